/*
 * A fragment that loads one heart-check record for the stroke record id passed in its arguments,
 * shows it in a form and posts the edited record back to the server. onCreateView binds the views,
 * reads the arguments and starts getInfo. The server reply is kept in res and copied into the
 * widgets by fillData. On save, submit calls getVaule to copy the widgets back into res.getInfo(),
 * then save sends that object as JSON. The server keeps dates as yyyy-MM-dd and the screen shows
 * them as yyyy/MM/dd.
 */
package com.pelravex.stroke.module_stroke;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.module_stroke.res.Stroke7Res;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 心电
 */
public class Stroke7_Xindian extends InnerFragment {

    /**
     * Set by Stroke7_Xindian_ViewBinding during ButterKnife.bind in onCreateView and set back to
     * null by unbind in onDestroyView, so these views can only be used between those two calls.
     */
    @BindView(R.id.tx_time1)
    TextView txTime1;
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

    /**
     * Shown or hidden by the rg11 listener set up in initListener.
     */
    @BindView(R.id.lin_yichangleixing)
    RelativeLayout linYichangleixing;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tx_doc)
    EditText txDoc;


    Unbinder unbinder;

    private String strokeBaseInfoId;
    private String patientId;
    private String docId;
    /**
     * Reply from getInfo, null until it arrives; getVaule and save write into its getInfo()
     * object, which is what gets posted.
     */
    Stroke7Res res;

    /**
     * sf1 matches the server's date text and sfdisplay matches the text shown in txTime1; the two
     * convert the check time in both directions.
     */
    SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sfdisplay = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Holds the last check time that getVaule parsed from txTime1.
     */
    Date date = new Date();

    private void initListener() {
        rg11.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only rb1_1 hides the abnormal-type section; any other id, including -1 when the
                // group is cleared, shows it. The rg11.check call in fillData fires this listener
                // too, so the section matches the loaded result.
                if (i == R.id.rb1_1) {
                    linYichangleixing.setVisibility(View.GONE);
                } else {
                    linYichangleixing.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.tx_time1)
    void choseTime() {
        // The soft keyboard is hidden first so it does not cover the picker. The chosen date is
        // written in display format, and getVaule parses it back later.
        KeyBoardCancle();
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                txTime1.setText(sfdisplay.format(date));
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY).build();
        pvTime.show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stroke_xindian, null);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // The fragment must be created with an arguments Bundle, because it is read here without a
        // null check.
        strokeBaseInfoId = bundle.getString("strokeBaseInfoId");
        patientId = bundle.getString("patientId");
        docId = bundle.getString("docId");

        boolean forshow = bundle.getBoolean("forshow");
        // With forshow set, the save button is hidden, but the fields stay editable.
        if (forshow) {
            btnSave.setVisibility(View.GONE);
        }
        initListener();
        getInfo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, which the getInfo reply handler checks through
        // txDoc before it fills the form.
        unbinder.unbind();

    }

    @OnClick(R.id.btn_save)
    void submit() {
        // save runs only when getVaule returns true, which also means res has already been loaded.
        if (getVaule()) {
            save();
        } else {
            Toast(getActivity(), "必填项尚未填写完整");
        }
    }

    private boolean getVaule() {
        // The checking doctor is the only required field. Returns false while res has not been
        // loaded by getInfo.
        if (res == null || TextUtils.isEmpty(txDoc.getText().toString())) return false;
        // rb11 checked stores "0"; any other state, including nothing checked, stores "1".
        res.getInfo().setCheckResult(rb11.isChecked() ? "0" : "1");
        res.getInfo().setCheckUser(txDoc.getText().toString());
        // The abnormal type is set only when the result is abnormal. If neither rb21 nor rb22 is
        // checked, the old value stays; a normal result clears it to "".
        if (rb12.isChecked()) {
            if (rb21.isChecked()) res.getInfo().setAbnormalType("0");
            if (rb22.isChecked()) res.getInfo().setAbnormalType("1");
        } else {
            res.getInfo().setAbnormalType("");
        }


        // If the time text does not parse, for example when it is empty, the exception is printed,
        // checkTime keeps its old value and the method still returns true.
        try {
            date = sfdisplay.parse(txTime1.getText().toString());
            res.getInfo().setCheckTime(sf1.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;


    }

    private void save() {
        showPogress(getActivity(), "请稍候...");
        // Sets the id from the arguments on the record before it is serialized, so the saved
        // record is linked to this stroke record.
        res.getInfo().setStrokeBaseInfoId(strokeBaseInfoId);
        OkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/api/stk/cmt/heart/save")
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
                            // The save counts as successful only when "result" is "1". A reply
                            // that is not JSON, or that lacks "result" or "message", throws and
                            // falls into the failure toast below.
                            JSONObject jsonObject = new JSONObject(s);
                            String result = jsonObject.getString("result");
                            jsonObject.getString("message");
                            if (TextUtils.equals(result, "1")) {
                                Toast(getActivity(), "保存成功！");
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

    @Override
    public boolean userFinish() {
        // Always returns true, whatever is in the form.
        return true;
    }

    private void fillData() {
        Date date = new Date();
        // If the stored check time is missing or does not parse, the current date is shown
        // instead.
        try {
            date = sf1.parse(res.getInfo().getCheckTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txDoc.setText(res.getInfo().getCheckUser());
        txTime1.setText(sfdisplay.format(date));
        rg11.check(res.getInfo().getCheckResult().equals("0") ? R.id.rb1_1 : R.id.rb1_2);
        // rb12 is already checked at this point because of the rg11.check above, so the
        // abnormal-type radios are set only for a result of "1".
        if (rb12.isChecked()) {
            if (res.getInfo().getAbnormalType().equals("0")) rb21.setChecked(true);
            if (res.getInfo().getAbnormalType().equals("1")) rb22.setChecked(true);
        }


    }

    private void getInfo() {
        showPogress(getActivity(), "加载中...");
        OkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/api/stk/cmt/heart/get")
                .addParams("strokeBaseInfoId", strokeBaseInfoId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // If the fragment is no longer attached, nothing happens; otherwise a
                        // failed load closes the hosting activity.
                        if (getActivity() == null) return;
                        disPogress(getActivity());
                        e.printStackTrace();
                        Toast(getActivity(), "请求失败！");
                        getActivity().finish();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        disPogress(getActivity());
                        // A null txDoc means the view was unbound before the reply came, so the
                        // form is not filled.
                        if (txDoc == null) return;
                        res = new Gson().fromJson(s, Stroke7Res.class);

                        // Only a reply whose type is "1" fills the form; anything else shows a
                        // failure toast.
                        if (res != null && res.getType().equals("1")) {
                            fillData();
                        } else {
                            Toast(getActivity(), "请求失败！");
                        }

                    }
                });
    }

    public void KeyBoardCancle() {
        //隐藏系统键盘
        View view = getActivity().getWindow().peekDecorView();
        // peekDecorView returns null before the window's decor view exists; in that case there is
        // no keyboard to hide.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
