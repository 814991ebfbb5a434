/*
 * Builds a new resident record from the screen's fields and posts it to the server's
 * patient-create endpoint. The ID number, sex and birth date come from an ID-entry dialog or from
 * OCR of a photographed ID card front. The ethnicity comes back from SelectNationActivity as a
 * NationEvent. All these sources write into the same string fields. The btn_next handler checks
 * those fields in a fixed order before CreateResident sends them. A successful reply opens a
 * dialog that can hand the new patient's id and name to HealthZhinengNewActivity.
 */
package com.pelravex.stroke.module_stroke;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.Gson;
import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.base_module.BaseActivity;
import com.pelravex.stroke.event.NationEvent;
import com.pelravex.stroke.module_stroke.bean.CreateBean;
import com.pelravex.stroke.modulepinggu.HealthZhinengNewActivity;
import com.pelravex.stroke.utils.FileUtil;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;
import com.pelravex.stroke.view.BottomDialog;
import com.pelravex.stroke.view.DialogInputIdcard;
import com.pelravex.stroke.view.MyTab;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//新建居民接口
public class CreateResidentActivity extends BaseActivity {
    /**
     * Bound by ButterKnife.bind in onCreate, so none of these views may be touched before that
     * call. Sex, birth, ID and nation are TextViews filled by pickers or OCR rather than typed.
     */
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.myTab)
    MyTab myTab;
    @BindView(R.id.ed_user)
    EditText edUser;
    @BindView(R.id.ed_sex)
    TextView edSex;
    @BindView(R.id.ed_birth)
    TextView edBirth;
    @BindView(R.id.ed_idcard)
    TextView edIdcard;
    @BindView(R.id.ed_nation)
    TextView edNation;
    @BindView(R.id.img_scan)
    ImageView imgScan;
    /**
     * Form state that btn_next validates and CreateResident sends. Each starts empty, and an empty
     * value means the item has not been supplied yet.
     */
    String userid = "";
    String username = "";
    String usersex = "";//0表示是男，1表示是女
    String userbirth = "";
    String useridcard = "";
    /**
     * Set only by OnNationEvent, so it stays empty until a nation is picked on
     * SelectNationActivity.
     */
    String nationCode = "";

    /**
     * Kept as a field so the dialog's own yes and no listeners in celiang can dismiss it.
     */
    BottomDialog bottomDialog;

    /**
     * format1 parses the compact birthday that OCR returns, and format2 renders the dashed form
     * that is stored and sent. For example, "19900102" becomes "1990-01-02".
     */
    SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_resident);
        ButterKnife.bind(this);
        // Registration lets the NationEvent posted by SelectNationActivity reach OnNationEvent. It
        // is paired with the unregister in onDestroy so a destroyed screen gets no more events.
        EventBus.getDefault().register(this);
        myTab.setOnClickLeftTab(new MyTab.LeftClickListener() {
            @Override
            public void leftClick() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it writes to a view. It keeps the displayed name and
     * the code that is sent in step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNationEvent(NationEvent event) {
        edNation.setText(event.name);
        nationCode = event.code;
    }

    /**
     * Dispatches on view id. Ids that match no case fall through and do nothing.
     */
    @OnClick({R.id.ed_nation, R.id.ed_sex, R.id.ed_birth, R.id.ed_idcard, R.id.img_scan, 2131231093, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ed_nation:
                Intent intent = new Intent(mContext, SelectNationActivity.class);
                startActivity(intent);
                break;
            case R.id.ed_idcard:
                // The dialog reports sex as "0" or "1" together with birth and id. The sex label
                // is derived from it: "0" shows 男, and any other value shows 女.
                final DialogInputIdcard dialogInputIdcard = new DialogInputIdcard(mContext);
                dialogInputIdcard.setLisenter(new DialogInputIdcard.IdcardCheckedLisenter() {
                    @Override
                    public void rightIdcard(String sex, String birth, String id) {
                        userbirth = birth;
                        usersex = sex;
                        useridcard = id;
                        edIdcard.setText(id);
                        edSex.setText(usersex.equals("0") ? "男" : "女");
                        edBirth.setText(birth);
                    }
                });
                dialogInputIdcard.show();
                break;
            case R.id.btn_next:
                // The checks run in the order name, ID, sex, birth, nation. The first empty one
                // shows its toast and returns, so only one message appears per tap.
                username = edUser.getEditableText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    Toast("请填写居民姓名");
                    return;
                }
                // Re-read from the label, so the ID sent is whatever is displayed, whether it came
                // from the dialog or from OCR.
                useridcard = edIdcard.getText().toString().trim();
                if (TextUtils.isEmpty(useridcard)) {
                    Toast("请输入身份证号！");
                    return;
                }

                // Sex and birth are never read from views. They are set only by the dialog
                // callback or by the OCR result.
                if (TextUtils.isEmpty(usersex)) {
                    Toast("请选择性别");
                    return;
                }
                if (TextUtils.isEmpty(userbirth)) {
                    Toast("请选择出生日期！");
                    return;
                }
                if (TextUtils.isEmpty(nationCode)) {
                    Toast("请选择民族！");
                    return;
                }
                CreateResident();
                break;
            case R.id.img_scan:
                idcard();
                break;
        }
    }

    /**
     * Matched in onActivityResult to recognise the camera's result.
     */
    private static final int REQUEST_CODE_CAMERA = 102;

    /**
     * Opens the OCR camera in ID-card-front mode and tells it to write the photo to
     * FileUtil.getSaveFile. onActivityResult later reads the image back from that same path.
     */
    private void idcard() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(mContext.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                true);
        intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL,
                true);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to this request that carries data goes on. The returned content
        // type selects the front or back side, and an empty or unknown type is ignored.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                // The same file path that idcard handed to the camera, so this is the photo just
                // taken.
                String filePath = FileUtil.getSaveFile(mContext.getApplicationContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                    }
                }
            }
        }
    }

    /**
     * Sends the image for ID-card recognition asynchronously. The listener fills the form fields
     * and their matching state strings from the result.
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));

        // 设置身份证正反面
        param.setIdCardSide(idCardSide);

        // 设置方向检测
        param.setDetectDirection(true);

        // 设置图像压缩质量
        param.setImageQuality(20);

        OCR.getInstance(mContext).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // Each field sits in its own try block, so one bad field only shows the failure
                // toast while the others are still applied. The success toast still follows. A
                // null result shows nothing at all.
                if (result != null) {
                    Log.e(TAG, "onResult: " + result);
                    try {
                        if (result.getName() != null) {
                            edUser.setText(result.getName().getWords());
                            username = result.getName().getWords();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast("身份证识别失败！");
                    }
                    try {
                        if (result.getIdNumber() != null) {
                            edIdcard.setText(result.getIdNumber().getWords());
                            useridcard = result.getIdNumber().getWords();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Toast("身份证识别失败！");
                    }
                    try {
                        if (result.getGender() != null) {
                            edSex.setText(result.getGender().getWords());
                            // The word 男 maps to "0", and any other gender word maps to "1",
                            // matching the sexCode sent on create.
                            if (result.getGender().getWords().equals("男")) {
                                usersex = "0";
                            } else {
                                usersex = "1";
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Toast("身份证识别失败！");
                    }
                    try {
                        if (result.getBirthday() != null) {
                            // Converts the compact date into the dashed form; for example,
                            // "19900102" becomes "1990-01-02". An unparseable date lands in the
                            // catch and leaves userbirth unchanged.
                            Date date = format1.parse(result.getBirthday().getWords());
                            userbirth = format2.format(date);
                            edBirth.setText(userbirth);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Toast("身份证识别失败！");
                    }
                    Toast("身份证识别成功，请核对信息后提交！");
                }
            }

            @Override
            public void onError(OCRError error) {
                // Shows the OCR error message; the form is left unchanged.
                Toast(error.getMessage());
            }

        });
    }

    /**
     * Posts the five form values to BaseUrl plus the create path. Both callbacks call
     * disProgressDialog before reporting.
     */
    private void CreateResident() {
        OkHttpUtils
                .post()
                .url(SystemConfig.BaseUrl + "/api/mpi-patient/create")
                .addParams("name", username)
                .addParams("sexCode", usersex)//0表示是男，1表示是女
                .addParams("birthDate", userbirth)
                .addParams("idcard", useridcard)
                .addParams("nationCode", nationCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        disProgressDialog();
                        Toast("创建失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disProgressDialog();
                        Log.e(TAG, "getTeamInfo:" + response);
                        try {
                            CreateBean createBean=new Gson().fromJson(response,CreateBean.class);
                            // The result is compared as the string "1". Any other result does
                            // nothing visible, and a parse failure or missing data shows 创建失败.
                            if (TextUtils.equals(createBean.result,"1")){
                                Toast(createBean.message);
                                celiang(createBean.data.patientId,createBean.data.name);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast("创建失败！");
                        }


                    }
                });
    }

    /**
     * Asks whether to go and measure. Confirming opens HealthZhinengNewActivity with the patient
     * id under the "userid" key and the name under "name". Cancelling only closes the dialog.
     */
    private void celiang(final String patientId,final String name) {
        bottomDialog = new BottomDialog(mContext, 0);
        bottomDialog.setMessage("去测量");
        bottomDialog.setYesOnclickListener("确定", new BottomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent(mContext, HealthZhinengNewActivity.class);
                intent.putExtra("userid", patientId);
                intent.putExtra("name", name);
                startActivity(intent);
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setNoOnclickListener("取消", new BottomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                bottomDialog.dismiss();

            }
        });
        bottomDialog.show();
    }
}
