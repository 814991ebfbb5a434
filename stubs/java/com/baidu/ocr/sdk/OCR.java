// Stand-in for the Baidu OCR cloud SDK (com.baidu.ocr.sdk.OCR, a cloud service that no registry serves).
// Instead of the cloud it hands the picture to Debian's tesseract (packages tesseract-ocr and
// tesseract-ocr-chi-sim) and reads the name, sex, birth date and 18-digit number from its text.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OCR {
    private static OCR instance;
    private AccessToken accessToken;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** Checks that the local engine runs and answers with a token made on this machine. */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        try {
            tesseract("--version");
            accessToken = new AccessToken("local-tesseract");
            listener.onResult(accessToken);
        } catch (Exception e) {
            listener.onError(new OCRError("tesseract 不可用", e));
        }
    }

    /** The licence the camera's quality-control model is started with: the token, null before it. */
    public String getLicense() {
        return accessToken == null ? null : accessToken.getAccessToken();
    }

    public void recognizeIDCard(final IDCardParams params, final OnResultListener<IDCardResult> listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (accessToken == null) {
                        throw new OCRError("token未初始化", null);
                    }
                    File file = params.getImageFile();
                    if (file == null || !file.isFile()) {
                        throw new OCRError("图片文件不存在", null);
                    }
                    // This stub reads only the image file from the params, so the card side and
                    // other options are ignored. Only the front side's name, sex, birth date and
                    // number come back.
                    final IDCardResult result = parse(tesseract(file.getAbsolutePath(), "stdout", "-l", "chi_sim+eng"));
                    if (result.getName() == null && result.getIdNumber() == null) {
                        throw new OCRError("未识别到身份证信息", null);
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResult(result);
                        }
                    });
                } catch (Exception e) {
                    final OCRError error = e instanceof OCRError ? (OCRError) e : new OCRError("识别失败: " + e.getMessage(), e);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(error);
                        }
                    });
                }
            }
        }).start();
    }

    private static String tesseract(String... args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = "tesseract";
        System.arraycopy(args, 0, command, 1, args.length);
        ProcessBuilder builder = new ProcessBuilder(command);
        builder.environment().put("OMP_THREAD_LIMIT", "1"); // its threads crawl on a busy machine
        Process process = builder.start();
        InputStream in = process.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        if (process.waitFor() != 0) {
            throw new OCRError("tesseract exit " + process.exitValue(), null);
        }
        return out.toString("UTF-8");
    }

    /** Reads the front side's fields from the recognised text, one line at a time. */
    static IDCardResult parse(String text) {
        Word name = null, number = null, gender = null, birthday = null;
        Pattern id = Pattern.compile("(?<![0-9])[0-9]{17}[0-9Xx](?![0-9])");
        Pattern date = Pattern.compile("([0-9]{4})[^0-9]+([0-9]{1,2})[^0-9]+([0-9]{1,2})");
        for (String line : text.split("\n")) {
            String s = line.replaceAll("\\s+", "");
            Matcher m = id.matcher(s);
            if (number == null && m.find()) {
                number = new Word(m.group().toUpperCase());
            } else if (name == null && s.contains("姓名")) {
                String rest = s.substring(s.indexOf("姓名") + 2).replaceAll("[^\\p{IsHan}·]", "");
                if (!rest.isEmpty()) {
                    name = new Word(rest);
                }
            }
            if (gender == null && s.contains("性别")) {
                Matcher g = Pattern.compile("[男女]").matcher(s.substring(s.indexOf("性别") + 2));
                if (g.find()) {
                    gender = new Word(g.group());
                }
            }
            Matcher d = date.matcher(s);
            if (birthday == null && s.contains("出生") && d.find()) {
                birthday = new Word(String.format("%s%02d%02d", d.group(1),
                        Integer.parseInt(d.group(2)), Integer.parseInt(d.group(3))));
            }
        }
        return new IDCardResult(name, number, gender, birthday);
    }
}
