/*
 * Dialog where the user types an ID card number and has the server check it. Tapping OK with an
 * empty field shows a toast; otherwise the number is POSTed with type 1 to the verify endpoint
 * under SystemConfig.BaseUrl. When the JSON reply has result "1", the birth date and sex are read
 * out of the number and passed to the listener, and the dialog closes. Any other result shows the
 * server's message and leaves the dialog open for another try.
 */
package com.pelravex.stroke.view;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogInputIdcard extends Dialog {
    Context context;
    Button btok;
    ImageView btcancel;
    EditText editText;
    public IdcardCheckedLisenter idcardCheckedLisenter;
    /**
     * Parses the eight-digit birth date cut from the number; dateFormat1 below reformats it with
     * dashes for the listener.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");

    public void setLisenter(IdcardCheckedLisenter lisenter) {
        idcardCheckedLisenter = lisenter;
    }

    /**
     * The title bar is removed in the constructor because window features must be requested before
     * onCreate sets the content view.
     */
    public DialogInputIdcard(@NonNull Context ctx) {
        super(ctx, R.style.MyDialog);
        this.context = ctx;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @TargetApi(22)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_idcard_input);
        int width = context.getResources().getDisplayMetrics().widthPixels; // 屏幕宽度（像素）
        // Width is 94% of the screen's pixel width, for example 1080 gives 1015, and the height
        // wraps the content.
        getWindow().setLayout((int) (width * 0.94), WindowManager.LayoutParams.WRAP_CONTENT);
        editText = (EditText) findViewById(R.id.ed_idcardinput);
        btok = (Button) findViewById(R.id.id_ok);
        btcancel = (ImageView) findViewById(R.id.btn_cancel);
        btcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogInputIdcard.this.dismiss();
            }
        });
        btok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected; spaces or a number of any length still go to
                // the server.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    Toast.makeText(context, "请输入身份证号！", Toast.LENGTH_LONG).show();
                } else {
                    // Final so the response callback can use the same string for extracting the
                    // date and sex.
                    final String idcard = editText.getText().toString();
                    VerIdcard(idcard);

                }
            }
        });
    }

    private void VerIdcard(final String idcard) {
        OkHttpUtils
                .post()
                .url(SystemConfig.BaseUrl+"/api/mpi-patient/verify/idcard")
                .addParams("idCard", idcard)
                .addParams("type","1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Toast.makeText(context, "网络请求失败，请稍后重试！", Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("ver id card", response);
                        try {
                            // getString throws if either key is absent, even on success, which
                            // sends the reply to the JSONException branch and its generic toast.
                            JSONObject jsonObject = new JSONObject(response);
                            String result=jsonObject.getString("result");
                            String message=jsonObject.getString("message");
                            if ("1".equals(result)){
                                String date, sex;
                                // A 15-character number holds a yyMMdd date at positions 6 to 11,
                                // so "19" is prepended, and its last character gives sex; any
                                // other length is read with yyyyMMdd at 6 to 13 and sex at 16. For
                                // example, date characters "850312" become "19850312".
                                if (idcard.length() == 15) {
                                    date = "19" + idcard.substring(6, 12);
                                    sex = idcard.substring(14, 15);
                                } else {
                                    date = idcard.substring(6, 14);
                                    sex = idcard.substring(16, 17);
                                }
                                //得到性别，并判断
                                if (Integer.parseInt(sex) % 2 == 1) {
                                    // An odd digit becomes "0" and an even one "1", the coding
                                    // rightIdcard documents; for example, digit 7 gives "0".
                                    sex = "0";
                                } else {
                                    sex = "1";
                                }
                                //将日期格式转化
                                try {
                                    // If the digits do not parse, the exception is only logged and
                                    // date keeps its raw yyyyMMdd form, so the listener gets it
                                    // without dashes.
                                    Date date1 = dateFormat.parse(date);
                                    date = dateFormat1.format(date1);
                                } catch (ParseException e1) {
                                    e1.printStackTrace();
                                }
                                if (idcardCheckedLisenter != null) {
                                    idcardCheckedLisenter.rightIdcard(sex, date, idcard);
                                }
                                // Dismissed only after success, so after a failure the number can
                                // be corrected in place.
                                dismiss();
                            }else {
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "服务器返回数据异常，请稍后重试！", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * 是否重绘宽度
     *
     * @param ctx 上下文
     */
    private void setDialogSize(Context ctx, int count) {
        // Reads and writes the window's single attributes object, setting the width to 60% of the
        // display width, for example 600 pixels on a 1000-pixel display.
        WindowManager wm = (WindowManager) ctx.getSystemService(ctx.WINDOW_SERVICE);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        Display d = wm.getDefaultDisplay();
        //获取
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.getWidth() * 0.6);
        this.onWindowAttributesChanged(wl);
    }

    public interface IdcardCheckedLisenter {
        /**
         * @param sex      0为男性，1为女性
         * @param birthday yyyy-MM-dd
         */
        void rightIdcard(String sex, String birthday,String idcard);
    }
}
