/*
 * Loads one stroke risk rating record by strokeBaseInfoId and shows its ten yes/no answers and its
 * risk level. On save, the edited answers are written back into the same loaded object, which is
 * posted as JSON. buttons() and values() list the ten groups in the same order, and onViewClicked
 * relies on that order again through answers[0] to answers[9], so all three must change together.
 * res holds the loaded record, and saving is refused while it is still null. With the "forshow"
 * argument the save button is hidden. A successful save calls goNext.
 */
package com.pelravex.stroke.module_stroke;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.module_stroke.res.Stroke10Res;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Stroke risk rating: ten risk factors (in each group the first choice is "0" no and the second "1"
 * yes) and the rating result (cb_1_1~3: low risk "0", medium risk "1", stroke "2", the same as in
 * the record list).
 */
public class Stroke10_pingji extends InnerFragment {

    @BindView(R.id.tv_basic_sex)
    TextView tvBasicSex;
    @BindView(R.id.rb1_1)
    RadioButton rb11;
    @BindView(R.id.rb1_2)
    RadioButton rb12;
    @BindView(R.id.rg1_1)
    RadioGroup rg11;
    @BindView(R.id.rb2_1)
    RadioButton rb21;
    @BindView(R.id.rb2_2)
    RadioButton rb22;
    @BindView(R.id.rg2_1)
    RadioGroup rg21;
    @BindView(R.id.rb3_1)
    RadioButton rb31;
    @BindView(R.id.rb3_2)
    RadioButton rb32;
    @BindView(R.id.rg3_1)
    RadioGroup rg31;
    @BindView(R.id.rb4_1)
    RadioButton rb41;
    @BindView(R.id.rb4_2)
    RadioButton rb42;
    @BindView(R.id.rg4_1)
    RadioGroup rg41;
    @BindView(R.id.rb5_1)
    RadioButton rb51;
    @BindView(R.id.rb5_2)
    RadioButton rb52;
    @BindView(R.id.rg5_1)
    RadioGroup rg51;
    @BindView(R.id.rb6_1)
    RadioButton rb61;
    @BindView(R.id.rb6_2)
    RadioButton rb62;
    @BindView(R.id.rg6_1)
    RadioGroup rg61;
    @BindView(R.id.rb7_1)
    RadioButton rb71;
    @BindView(R.id.rb7_2)
    RadioButton rb72;
    @BindView(R.id.rg7_1)
    RadioGroup rg71;
    @BindView(R.id.rb8_1)
    RadioButton rb81;
    @BindView(R.id.rb8_2)
    RadioButton rb82;
    @BindView(R.id.rg8_1)
    RadioGroup rg81;
    @BindView(R.id.rb9_1)
    RadioButton rb91;
    @BindView(R.id.rb9_2)
    RadioButton rb92;
    @BindView(R.id.rg9_1)
    RadioGroup rg91;
    @BindView(R.id.rb10_1)
    RadioButton rb101;
    @BindView(R.id.rb10_2)
    RadioButton rb102;
    @BindView(R.id.rg10_1)
    RadioGroup rg101;
    @BindView(R.id.cb_1_1)
    CheckBox cb11;
    @BindView(R.id.cb_1_2)
    CheckBox cb12;
    @BindView(R.id.cb_1_3)
    CheckBox cb13;
    @BindView(R.id.rb11_1)
    RadioButton rb111;
    @BindView(R.id.rb11_2)
    RadioButton rb112;
    @BindView(R.id.rg11_1)
    RadioGroup rg111;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound fields.
     */
    Unbinder unbinder;
    private String strokeBaseInfoId;
    private String patientId;
    /**
     * Holds the parsed load response; it is null until a response arrives, and onViewClicked
     * refuses to save while it is null.
     */
    Stroke10Res res;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stroke10_pingji, null);
        unbinder = ButterKnife.bind(this, view);
        // The arguments bundle must carry strokeBaseInfoId and patientId; both are kept for the
        // load request and for the saved object.
        Bundle bundle = getArguments();
        strokeBaseInfoId = bundle.getString("strokeBaseInfoId");
        patientId = bundle.getString("patientId");
        // With forshow the answers are still shown, but the save button is hidden.
        if (bundle.getBoolean("forshow")) {
            btnSave.setVisibility(View.GONE);
        }
        // Loading starts once the views are bound, because fillData writes into them.
        getInfo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Row i holds the "0" (no) button and then the "1" (yes) button of factor i, in the same order
     * as values().
     */
    private RadioButton[][] buttons() {
        return new RadioButton[][]{{rb11, rb12}, {rb21, rb22}, {rb31, rb32}, {rb41, rb42}, {rb51, rb52},
                {rb61, rb62}, {rb71, rb72}, {rb81, rb82}, {rb91, rb92}, {rb101, rb102}};
    }

    private String[] values() {
        // Order: past stroke, ptc, hypertension, blood fat, sugar, heart, smoking, BMI, sport,
        // family history; it matches the button rows and the setters in onViewClicked.
        Stroke10Res.InfoBean info = res.getInfo();
        return new String[]{info.getPastStroke(), info.getPtc(), info.getIsHyper(), info.getIsBloodFat(), info.getIsSugar(),
                info.getIsHeart(), info.getIsSmoke(), info.getIsBmi(), info.getIsSport(), info.getIsFamilyHistory()};
    }

    private void getInfo() {
        showPogress(getActivity(), "加载中...");
        OkHttpUtils.post()
                .url(SystemConfig.BaseUrl + SystemConfig.stroke10_result_get)
                .addParams("strokeBaseInfoId", strokeBaseInfoId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load closes the hosting activity, since there is no record to
                        // show or save.
                        disPogress(getActivity());
                        e.printStackTrace();
                        Toast(getActivity(), "请求失败！");
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disPogress(getActivity());
                        // Once the view is destroyed, the bound fields are null, so a late
                        // response is dropped.
                        if (getView() == null) {
                            return;
                        }
                        res = new Gson().fromJson(response, Stroke10Res.class);
                        // Only type "1" with an info object counts as success; any other reply
                        // shows a toast but keeps the screen open.
                        if (res != null && "1".equals(res.getType()) && res.getInfo() != null) {
                            fillData();
                        } else {
                            Toast(getActivity(), "请求失败！");
                        }
                    }
                });
    }

    private void fillData() {
        RadioButton[][] buttons = buttons();
        String[] values = values();
        // For example, values[2] = "1" checks rb32. Any value other than "0" or "1", null
        // included, leaves both buttons of that group unchecked.
        for (int i = 0; i < buttons.length; i++) {
            if ("0".equals(values[i])) {
                buttons[i][0].setChecked(true);
            } else if ("1".equals(values[i])) {
                buttons[i][1].setChecked(true);
            }
        }
        String level = res.getInfo().getRiskLevel();
        // Each checkbox is set from level, so exactly one is checked for "0", "1" or "2", and none
        // for any other value.
        cb11.setChecked("0".equals(level));
        cb12.setChecked("1".equals(level));
        cb13.setChecked("2".equals(level));
    }

    /**
     * Requires an answer in every group and a risk level, copies them into the loaded info object,
     * then calls save.
     */
    public void onViewClicked() {
        if (res == null) {
            Toast(getActivity(), "必填项尚未填写完整");
            return;
        }
        RadioButton[][] buttons = buttons();
        String[] answers = new String[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            // The first button gives "0" and the second gives "1"; a group with neither checked
            // gives "", which stops the save with a toast.
            answers[i] = buttons[i][0].isChecked() ? "0" : buttons[i][1].isChecked() ? "1" : "";
            if (TextUtils.isEmpty(answers[i])) {
                Toast(getActivity(), "必填项尚未填写完整");
                return;
            }
        }
        // The checkboxes can be checked together, and the highest one wins: with low risk and
        // stroke both checked, level is "2".
        String level = cb13.isChecked() ? "2" : cb12.isChecked() ? "1" : cb11.isChecked() ? "0" : "";
        if (TextUtils.isEmpty(level)) {
            Toast(getActivity(), "必填项尚未填写完整");
            return;
        }
        // The loaded object is changed in place, so fields this screen does not show keep their
        // loaded values in the saved JSON.
        Stroke10Res.InfoBean info = res.getInfo();
        // Both ids come from the fragment's arguments, not from the load response.
        info.setStrokeBaseInfoId(strokeBaseInfoId);
        info.setPatientId(patientId);
        info.setPastStroke(answers[0]);
        info.setPtc(answers[1]);
        info.setIsHyper(answers[2]);
        info.setIsBloodFat(answers[3]);
        info.setIsSugar(answers[4]);
        info.setIsHeart(answers[5]);
        info.setIsSmoke(answers[6]);
        info.setIsBmi(answers[7]);
        info.setIsSport(answers[8]);
        info.setIsFamilyHistory(answers[9]);
        info.setRiskLevel(level);
        save();
    }

    private void save() {
        showPogress(getActivity(), "请稍候...");
        // postString sends the whole info object as the JSON request body.
        OkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + SystemConfig.stroke10_result_save)
                .content(new Gson().toJson(res.getInfo()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        disPogress(getActivity());
                        e.printStackTrace();
                        Toast(getActivity(), "保存失败！");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        disPogress(getActivity());
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only a "result" of "1" counts as saved; a reply without that key
                            // makes getString throw, which the catch below reports as a failure.
                            if (TextUtils.equals(jsonObject.getString("result"), "1")) {
                                goNext(getActivity());
                            } else {
                                Toast(getActivity(), "保存失败！");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast(getActivity(), "保存失败！");
                        }
                    }
                });
    }
}
