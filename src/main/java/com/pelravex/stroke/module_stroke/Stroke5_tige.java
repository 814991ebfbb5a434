/*
 * Loads one strokeBaseInfoId's physical-examination record into a Gson JsonObject and fills text
 * fields, three date labels and two radio pairs from it. onCreateView sets input limits, attaches
 * a watcher that recomputes BMI from height and weight, and starts getInfo. Dates are chosen
 * through a picker and formatted as yyyy-MM-dd. submit checks the required fields and copies every
 * control, including a fresh BMI, back into the same object. save then posts it as a JSON body and
 * calls goNext when the reply's result is "1".
 */
package com.pelravex.stroke.module_stroke;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.utils.InputUtil;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Physical examination: height, weight, BMI, waist and neck circumference, two blood pressure and
 * pulse readings, and heart auscultation (rhythm, murmur).
 */
public class Stroke5_tige extends InnerFragment {

    @BindView(R.id.tv_signCheckTime_title)
    TextView tvSignCheckTimeTitle;
    @BindView(R.id.tv_signCheckTime)
    TextView tvSignCheckTime;
    @BindView(R.id.ll_signCheckTime)
    LinearLayout llSignCheckTime;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.tv_bmi_title)
    TextView tvBmiTitle;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.et_thewaist)
    EditText etThewaist;
    @BindView(R.id.tv_theneck)
    TextView tvTheneck;
    @BindView(R.id.et_theneck)
    EditText etTheneck;
    @BindView(R.id.tv_bloodPressureCheckTime_title)
    TextView tvBloodPressureCheckTimeTitle;
    @BindView(R.id.tv_bloodPressureCheckTime)
    TextView tvBloodPressureCheckTime;
    @BindView(R.id.ll_bloodPressureCheckTime)
    LinearLayout llBloodPressureCheckTime;
    @BindView(R.id.tv_firstHeightPressure_title)
    TextView tvFirstHeightPressureTitle;
    /**
     * Named with a tv prefix but bound as an EditText; all six pressure and pulse fields are typed
     * in.
     */
    @BindView(R.id.tv_firstHeightPressure)
    EditText tvFirstHeightPressure;
    @BindView(R.id.firstLowPressure_title)
    TextView firstLowPressureTitle;
    @BindView(R.id.tv_firstLowPressure)
    EditText tvFirstLowPressure;
    @BindView(R.id.firstPulse_title)
    TextView firstPulseTitle;
    @BindView(R.id.tv_firstPulse)
    EditText tvFirstPulse;
    @BindView(R.id.tv_secondHeightPressure_title)
    TextView tvSecondHeightPressureTitle;
    @BindView(R.id.tv_secondHeightPressure)
    EditText tvSecondHeightPressure;
    @BindView(R.id.tv_secondLowPressure_title)
    TextView tvSecondLowPressureTitle;
    @BindView(R.id.tv_secondLowPressure)
    EditText tvSecondLowPressure;
    @BindView(R.id.tv_second_pulse_title)
    TextView tvSecondPulseTitle;
    @BindView(R.id.tv_second_pulse)
    EditText tvSecondPulse;
    @BindView(R.id.ll_prompt)
    LinearLayout llPrompt;
    @BindView(R.id.tv_heart_check_time_title)
    TextView tvHeartCheckTimeTitle;
    @BindView(R.id.tv_heart_check_time)
    TextView tvHeartCheckTime;
    @BindView(R.id.ll_heart_check_time)
    LinearLayout llHeartCheckTime;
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
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Set in onCreateView and released in onDestroyView, after which the bound view fields are
     * null.
     */
    Unbinder unbinder;
    private String strokeBaseInfoId;
    /**
     * Data object of the load reply; it is null until a load with result "1" succeeds, and submit
     * refuses to save while it is null. It is modified in place, so keys not edited here are
     * posted back as loaded.
     */
    JsonObject info;
    /**
     * Shared by all three date labels: four-digit year, then two-digit month and day, joined by
     * hyphens.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stroke5_tige, null);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        strokeBaseInfoId = bundle.getString("strokeBaseInfoId");
        if (bundle.getBoolean("forshow")) {
            btnSave.setVisibility(View.GONE);
        }
        // limitEdit gets 3, 1 for the four body measurements and 3, 0 for the six pressure and
        // pulse fields; the two kinds differ only in the last argument.
        InputUtil.limitEdit(getActivity(), etHeight, 3, 1);
        InputUtil.limitEdit(getActivity(), etWeight, 3, 1);
        InputUtil.limitEdit(getActivity(), etThewaist, 3, 1);
        InputUtil.limitEdit(getActivity(), etTheneck, 3, 1);
        for (EditText et : new EditText[]{tvFirstHeightPressure, tvFirstLowPressure, tvFirstPulse,
                tvSecondHeightPressure, tvSecondLowPressure, tvSecondPulse}) {
            InputUtil.limitEdit(getActivity(), et, 3, 0);
        }
        // BMI = weight (kg) / height (m)², updated as the values are typed.
        TextWatcher bmiWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to height or weight, including the setText calls in
                // fillData, so a loaded record shows its BMI without any typing.
                tvBmi.setText(bmi());
            }
        };
        // Only height and weight feed BMI, so no other field gets the watcher.
        etHeight.addTextChangedListener(bmiWatcher);
        etWeight.addTextChangedListener(bmiWatcher);
        getInfo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Height is divided by 100 to turn centimetres into metres, and the result keeps one decimal.
     * Example: 170 and 65 give h = 1.7 and 65 / 2.89 ≈ 22.49, shown as 22.5. Empty or non-numeric
     * text throws NumberFormatException and yields "", and so does a height of 0 or below.
     */
    private String bmi() {
        try {
            double h = Double.parseDouble(etHeight.getText().toString()) / 100;
            double w = Double.parseDouble(etWeight.getText().toString());
            return h > 0 ? String.format(Locale.CHINA, "%.1f", w / (h * h)) : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Dispatches on the clicked view's id: each date row opens a picker for its own label, and the
     * save button runs submit.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_signCheckTime:
                choseTime(tvSignCheckTime);
                break;
            case R.id.ll_bloodPressureCheckTime:
                choseTime(tvBloodPressureCheckTime);
                break;
            case R.id.ll_heart_check_time:
                choseTime(tvHeartCheckTime);
                break;
            case R.id.btn_save:
                submit();
                break;
        }
    }

    /**
     * Hides the soft keyboard first, then opens a year-month-day picker whose chosen date is
     * written into tv using the shared format.
     */
    private void choseTime(final TextView tv) {
        InputUtil.hideinpput(getActivity());
        new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv.setText(sf.format(date));
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY).build().show();
    }

    private void getInfo() {
        showPogress(getActivity(), "加载中...");
        OkHttpUtils.post()
                .url(SystemConfig.BaseUrl + SystemConfig.stroke5_phc_get)
                .addParams("strokeBaseInfoId", strokeBaseInfoId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disPogress(getActivity());
                        e.printStackTrace();
                        Toast(getActivity(), "请求失败！");
                        if (getActivity() != null) {
                            // A failed load closes the hosting activity; the null check covers a
                            // fragment that is already detached.
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disPogress(getActivity());
                        // unbind nulls tvBasicSex, so a null value means the view was destroyed
                        // and the reply is dropped before fillData can touch released fields.
                        if (tvBasicSex == null) {
                            return;
                        }
                        JsonObject res = new JsonParser().parse(response).getAsJsonObject();
                        // data is used only when result is "1" and data is a JSON object; any
                        // other reply shows the failure toast and leaves info null.
                        if ("1".equals(res.get("result").getAsString()) && res.get("data").isJsonObject()) {
                            info = res.getAsJsonObject("data");
                            fillData();
                        } else {
                            Toast(getActivity(), "请求失败！");
                        }
                    }
                });
    }

    /**
     * A missing key and a JSON null both read as the empty string, so every setText in fillData
     * gets a non-null value.
     */
    private String get(String name) {
        return info.has(name) && !info.get(name).isJsonNull() ? info.get(name).getAsString() : "";
    }

    private void fillData() {
        // userSex "0" shows male, "1" female, and any other value leaves the label blank.
        tvBasicSex.setText("0".equals(get("userSex")) ? "男" : "1".equals(get("userSex")) ? "女" : "");
        tvSignCheckTime.setText(get("signCheckTime"));
        etHeight.setText(get("height"));
        etWeight.setText(get("weight"));
        etThewaist.setText(get("waist"));
        etTheneck.setText(get("neck"));
        tvBloodPressureCheckTime.setText(get("bloodPressureCheckTime"));
        tvFirstHeightPressure.setText(get("firstHeightPressure"));
        tvFirstLowPressure.setText(get("firstLowPressure"));
        tvFirstPulse.setText(get("firstPulse"));
        tvSecondHeightPressure.setText(get("secondHeightPressure"));
        tvSecondLowPressure.setText(get("secondLowPressure"));
        tvSecondPulse.setText(get("secondPulse"));
        tvHeartCheckTime.setText(get("heartCheckTime"));
        // Both pairs use "0" for the first button and "1" for the second, the same codes submit
        // writes back.
        check(get("heartRhythm"), rb11, rb12);
        check(get("heartMurmur"), rb21, rb22);
    }

    /**
     * Any value other than "0" or "1" leaves both buttons as they are.
     */
    private void check(String value, RadioButton first, RadioButton second) {
        if ("0".equals(value)) {
            first.setChecked(true);
        } else if ("1".equals(value)) {
            second.setChecked(true);
        }
    }

    /**
     * Trims so that text made only of spaces counts as empty in the required-field check.
     */
    private String value(EditText et) {
        return et.getText().toString().trim();
    }

    /**
     * Validates before changing info, so a refused save leaves the loaded object untouched; a
     * missing record is refused the same way as missing fields.
     */
    void submit() {
        // Height, weight and the first blood pressure are required.
        if (info == null || TextUtils.isEmpty(value(etHeight)) || TextUtils.isEmpty(value(etWeight))
                || TextUtils.isEmpty(value(tvFirstHeightPressure)) || TextUtils.isEmpty(value(tvFirstLowPressure))) {
            Toast(getActivity(), "必填项尚未填写完整");
            return;
        }
        info.addProperty("strokeBaseInfoId", strokeBaseInfoId);
        // Date labels are sent untrimmed, exactly as displayed.
        info.addProperty("signCheckTime", tvSignCheckTime.getText().toString());
        info.addProperty("height", value(etHeight));
        info.addProperty("weight", value(etWeight));
        // BMI is recomputed here rather than read from tvBmi, so it matches the height and weight
        // being saved; it is "" if either cannot be parsed.
        info.addProperty("bmi", bmi());
        info.addProperty("waist", value(etThewaist));
        info.addProperty("neck", value(etTheneck));
        info.addProperty("bloodPressureCheckTime", tvBloodPressureCheckTime.getText().toString());
        info.addProperty("firstHeightPressure", value(tvFirstHeightPressure));
        info.addProperty("firstLowPressure", value(tvFirstLowPressure));
        info.addProperty("firstPulse", value(tvFirstPulse));
        info.addProperty("secondHeightPressure", value(tvSecondHeightPressure));
        info.addProperty("secondLowPressure", value(tvSecondLowPressure));
        info.addProperty("secondPulse", value(tvSecondPulse));
        info.addProperty("heartCheckTime", tvHeartCheckTime.getText().toString());
        // An unanswered pair is sent as "" rather than omitted, so it replaces any loaded value.
        info.addProperty("heartRhythm", rb11.isChecked() ? "0" : rb12.isChecked() ? "1" : "");
        info.addProperty("heartMurmur", rb21.isChecked() ? "0" : rb22.isChecked() ? "1" : "");
        save();
    }

    private void save() {
        showPogress(getActivity(), "请稍候...");
        // Posts the entire info object as the body, keeping loaded keys this form does not edit.
        OkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + SystemConfig.stroke5_phc_save)
                .content(info.toString())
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
                            // Only result "1" advances with goNext; a missing result key throws
                            // and ends in the catch with the same toast as a rejection.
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
