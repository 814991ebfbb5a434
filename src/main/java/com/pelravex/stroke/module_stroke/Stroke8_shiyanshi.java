/*
 * Shows, edits and saves a stroke patient's lab results: fasting and post-meal blood sugar,
 * glycosylated hemoglobin, blood fats and homocysteine, each with a check time. onCreateView reads
 * the record ids from the arguments, sets input limits and calls getInfo. getInfo keeps the server
 * reply in res, and fillData copies it into the views. Tapping a check-time label opens a picker
 * that writes the chosen time back into that label. Save runs getData, which copies the form into
 * the same res info object and checks the required fields; save then posts that object as JSON.
 */
package com.pelravex.stroke.module_stroke;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.module_stroke.res.Stroke8Res;
import com.pelravex.stroke.utils.InputUtil;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONObject;

/**
 *
 * 实验室检查
 *
 */

public class Stroke8_shiyanshi extends InnerFragment {

    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * These ids and the read-only flag come from the fragment arguments in onCreateView. The two
     * ids go with the load request, and strokeBaseInfoId is also written into the save body.
     */
    private String strokeBaseInfoId;
    private String patientId;
    private boolean forshow;
    @BindView(R.id.tv_fastingSugarCheckTime)
    TextView tvFastingSugarCheckTime;
    @BindView(R.id.tv_fastingSugar)
    EditText tvFastingSugar;
    @BindView(R.id.tv_mealsSugarCheckTime)
    TextView tvMealsSugarCheckTime;
    @BindView(R.id.tv_mealsSugar)
    EditText tvMealsSugar;
    @BindView(R.id.tv_glycosylatedHemoglobinCheckTime)
    TextView tvGlycosylatedHemoglobinCheckTime;
    @BindView(R.id.tv_glycosylatedHemoglobin)
    EditText tvGlycosylatedHemoglobin;
    @BindView(R.id.tv_prompt_xuetang)
    TextView tvPromptXuetang;
    @BindView(R.id.tv_bloodFatCheckTime)
    TextView tvBloodFatCheckTime;
    @BindView(R.id.tv_triglyceride)
    EditText tvTriglyceride;
    @BindView(R.id.tv_cholesterol)
    EditText tvCholesterol;
    Unbinder unbinder;

    /**
     * All five picker callbacks share this formatter, so every check-time label holds the same
     * pattern, from four-digit year down to seconds. getData sends that text back unchanged.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @BindView(R.id.tv_lowCholesterol)
    EditText tvLowCholesterol;
    @BindView(R.id.tv_heightCholesterol)
    EditText tvHeightCholesterol;
    @BindView(R.id.tv_homocysteineCheckResult)
    EditText tvHomocysteineCheckResult;
    @BindView(R.id.tv_homocysteineCheckTime)
    TextView tvHomocysteineCheckTime;
    @BindView(R.id.tv_prompt_xuezhi)
    TextView tvPromptXuezhi;
    /**
     * Holds the parsed getInfo reply and stays null until one arrives. Until then getData returns
     * false, so pressing Save before loading only shows the incomplete-fields toast. Its info
     * object is edited in place and reused as the save body.
     */
    private Stroke8Res res;

    /**
     * Applies InputUtil limits to the sugar fields. Glycosylated hemoglobin gets 1 as the last
     * argument, where the two sugar values get 2.
     */
    private void initXuetang() {
        InputUtil.limitEdit(getActivity(), tvFastingSugar, 2, 2);
        InputUtil.limitEdit(getActivity(), tvMealsSugar, 2, 2);
        InputUtil.limitEdit(getActivity(), tvGlycosylatedHemoglobin, 2, 1);
    }

    private void initXuezhi() {
        InputUtil.limitEdit(getActivity(), tvTriglyceride, 2, 2);
        InputUtil.limitEdit(getActivity(), tvCholesterol, 2, 2);
        InputUtil.limitEdit(getActivity(), tvLowCholesterol, 2, 2);
        InputUtil.limitEdit(getActivity(), tvHeightCholesterol, 2, 2);
    }

    private void initGuangansuan() {
        InputUtil.limitEdit(getActivity(), tvHomocysteineCheckResult, 2, 2);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stroke8_shiyanshi, null);
        // Binding must come before initView and fillData, because both use the bound fields. The
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        // The fragment must be created with an arguments Bundle, or getArguments() is null here.
        // getString yields null for an absent key.
        strokeBaseInfoId = bundle.getString("strokeBaseInfoId");
        patientId = bundle.getString("patientId");
        forshow = bundle.getBoolean("forshow");
        // In display mode this code hides only the save button; the input fields stay editable.
        if (forshow) {
            btnSave.setVisibility(View.GONE);
        }
        initView();
        getInfo();
        return view;
    }

    private void initView() {
        initXuetang();
        initXuezhi();
        initGuangansuan();
    }

    @Override
    boolean userFinish() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, which is why getInfo's callback checks getView()
        // before filling them.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_fastingSugarCheckTime, R.id.tv_mealsSugarCheckTime, R.id.tv_glycosylatedHemoglobinCheckTime, R.id.tv_bloodFatCheckTime, R.id.tv_homocysteineCheckTime, R.id.btn_save})
    public void onViewClicked(View view) {
        // Each of the five check-time labels opens the picker for that same label, and the save
        // button goes to submit. No other ids are bound to this method.
        switch (view.getId()) {

            case R.id.tv_fastingSugarCheckTime:
                showTimePickerView(tvFastingSugarCheckTime);
                break;
            case R.id.tv_mealsSugarCheckTime:
                showTimePickerView(tvMealsSugarCheckTime);
                break;
            case R.id.tv_glycosylatedHemoglobinCheckTime:
                showTimePickerView(tvGlycosylatedHemoglobinCheckTime);
                break;
            case R.id.tv_bloodFatCheckTime:
                showTimePickerView(tvBloodFatCheckTime);
                break;

            case R.id.btn_save:
                submit();
                break;
            case R.id.tv_homocysteineCheckTime:
                showTimePickerView(tvHomocysteineCheckTime);
                break;
        }
    }

    private void submit() {
        // getData both validates the form and copies it into res, so save always sends exactly
        // what was just checked.
        if (getData()) {
            save();
        } else {
            Toast(getActivity(), "必填项尚未填写完整");
        }
    }

    private void showTimePickerView(final TextView tv) {
        // Closes any soft keyboard an EditText opened before the picker is shown.
        KeyBoardCancle();
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen Date is formatted with the shared pattern and replaces whatever the
                // label held before.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                tv.setText(simpleDateFormat.format(calendar.getTime()));
            }
        }).setType(TimePickerView.Type.ALL)
                .build();
        pvTime.show();
    }

    /**
     * Posts the two ids as form parameters and fills the views from the reply. The progress dialog
     * is dismissed first on both the error and the response path.
     */
    public void getInfo() {
        showPogress(getActivity(), "加载中...");
        OkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/api/stk/cmt/lab/get")
                .addParams("strokeBaseInfoId", strokeBaseInfoId)
                .addParams("patientId", patientId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disPogress(getActivity());
                        e.printStackTrace();
                        Toast(getActivity(), "请求失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disPogress(getActivity());
                        res = new Gson().fromJson(response, Stroke8Res.class);
                        // A reply that Gson maps to null, or whose type is anything but "1", shows
                        // the failure toast and leaves the form unfilled. res is assigned before
                        // this check, so a rejected but parsed reply still counts as loaded for
                        // getData.
                        if (res == null || !res.getType().equals("1")) {
                            Toast(getActivity(), "请求失败！");
                            return;
                        }
                        // The reply can arrive after onDestroyView has unbound the views;
                        // returning here keeps fillData from writing to nulled fields.
                        if (getView() == null) {
                            return;
                        }
                        fillData();
                    }
                });
    }

    /**
     * Copies the server values into the views. A null value from a getter leaves that view showing
     * empty text.
     */
    private void fillData() {

        tvFastingSugarCheckTime.setText(res.getInfo().getFastingSugarCheckTime());
        tvFastingSugar.setText(res.getInfo().getFastingSugar());
        tvMealsSugarCheckTime.setText(res.getInfo().getMealsSugarCheckTime());
        tvMealsSugar.setText(res.getInfo().getMealsSugar());
        tvGlycosylatedHemoglobinCheckTime.setText(res.getInfo().getGlycosylatedHemoglobinCheckTime());
        tvGlycosylatedHemoglobin.setText(res.getInfo().getGlycosylatedHemoglobin());
        // The sugar prompt appears when either sugar value is missing, and it uses the text the
        // layout gives it.
        if (TextUtils.isEmpty(res.getInfo().getFastingSugar()) ||
                TextUtils.isEmpty(res.getInfo().getMealsSugar())) {
            tvPromptXuetang.setVisibility(View.VISIBLE);
        }

        tvBloodFatCheckTime.setText(res.getInfo().getBloodFatCheckTime());
        tvTriglyceride.setText(res.getInfo().getTriglyceride());
        tvCholesterol.setText(res.getInfo().getCholesterol());
        tvLowCholesterol.setText(res.getInfo().getLowCholesterol());
        tvHeightCholesterol.setText(res.getInfo().getHeightCholesterol());
        // Picks one of three messages: both values missing, only triglyceride missing, or only
        // cholesterol missing. When both are present, the prompt is left as the layout set it.
        if (TextUtils.isEmpty(res.getInfo().getTriglyceride()) &&
                TextUtils.isEmpty(res.getInfo().getCholesterol())) {
            tvPromptXuezhi.setVisibility(View.VISIBLE);
            tvPromptXuezhi.setText("缺少甘油三酯、胆固醇测量值，请先给居民测量之后，再继续筛查！");
        } else if (TextUtils.isEmpty(res.getInfo().getTriglyceride())) {
            tvPromptXuezhi.setVisibility(View.VISIBLE);
            tvPromptXuezhi.setText("缺少甘油三酯测量值，请先给居民测量之后，再继续筛查！");
        } else if (TextUtils.isEmpty(res.getInfo().getCholesterol())) {
            tvPromptXuezhi.setVisibility(View.VISIBLE);
            tvPromptXuezhi.setText("缺少胆固醇测量值，请先给居民测量之后，再继续筛查！");
        }

        tvHomocysteineCheckTime.setText(res.getInfo().getHomocysteineCheckTime());
        tvHomocysteineCheckResult.setText(res.getInfo().getHomocysteineCheckResult());
    }

    /**
     * Each group is copied into res and then checked, so a failed sugar check returns before the
     * blood-fat and homocysteine fields are copied. Required fields are both sugar values with
     * their times, plus the blood-fat time, triglyceride and cholesterol. Example: fasting sugar
     * is filled but the meal-sugar time is blank, so this returns false and submit shows the
     * toast.
     */
    public boolean getData() {
        if (res == null || res.getInfo() == null) {
            return false;
        }

        res.getInfo().setFastingSugarCheckTime(getTvValue(tvFastingSugarCheckTime));
        res.getInfo().setFastingSugar(getEdValue(tvFastingSugar));
        res.getInfo().setMealsSugarCheckTime(getTvValue(tvMealsSugarCheckTime));
        res.getInfo().setMealsSugar(getEdValue(tvMealsSugar));
        res.getInfo().setGlycosylatedHemoglobinCheckTime(getTvValue(tvGlycosylatedHemoglobinCheckTime));
        res.getInfo().setGlycosylatedHemoglobin(getEdValue(tvGlycosylatedHemoglobin));
        if (TextUtils.isEmpty(res.getInfo().getFastingSugar()) ||
                TextUtils.isEmpty(res.getInfo().getFastingSugarCheckTime()) ||
                TextUtils.isEmpty(res.getInfo().getMealsSugar()) ||
                TextUtils.isEmpty(res.getInfo().getMealsSugarCheckTime())) {
            return false;
        }

        res.getInfo().setBloodFatCheckTime(getTvValue(tvBloodFatCheckTime));
        res.getInfo().setTriglyceride(getEdValue(tvTriglyceride));
        res.getInfo().setCholesterol(getEdValue(tvCholesterol));
        res.getInfo().setLowCholesterol(getEdValue(tvLowCholesterol));
        res.getInfo().setHeightCholesterol(getEdValue(tvHeightCholesterol));
        if (TextUtils.isEmpty(res.getInfo().getBloodFatCheckTime()) ||
                TextUtils.isEmpty(res.getInfo().getTriglyceride()) ||
                TextUtils.isEmpty(res.getInfo().getCholesterol())) {
            return false;
        }

        res.getInfo().setHomocysteineCheckTime(getTvValue(tvHomocysteineCheckTime));
        res.getInfo().setHomocysteineCheckResult(getEdValue(tvHomocysteineCheckResult));

        return true;
    }

    private void save() {
        showPogress(getActivity(), "请稍后...");
        // The argument id overwrites whatever the loaded info carried. Gson then serialises the
        // whole info object as the JSON body.
        res.getInfo().setStrokeBaseInfoId(strokeBaseInfoId);
        OkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/api/stk/cmt/lab/save")
                .content(new Gson().toJson(res.getInfo()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disPogress(getActivity());
                        e.printStackTrace();
                        Toast(getActivity(), "请求失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disPogress(getActivity());
                        // Success needs a result field equal to "1". A body that is not JSON, or
                        // that lacks result or message, makes getString throw inside the try, and
                        // the save-failed toast is shown.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            jsonObject.getString("message");
                            if (TextUtils.equals(result, "1")) {
                                Toast(getActivity(), "保存成功！");
                                // goNext is reached only after the server confirms the save.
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

    /**
     * Returns the trimmed text, so a field holding only spaces reads as empty and fails the
     * required checks.
     */
    private String getEdValue(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString().trim()) ? "" : editText.getText().toString().trim();
    }

    /**
     * Trims the check-time labels the same way; these are filled by the picker or by fillData.
     */
    private String getTvValue(TextView textView) {
        return TextUtils.isEmpty(textView.getText().toString().trim()) ? "" : textView.getText().toString().trim();
    }

    /**
     * 取消键盘
     */
    public void KeyBoardCancle() {
        // peekDecorView returns null while the window has no decor yet, and in that case nothing
        // is hidden.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
