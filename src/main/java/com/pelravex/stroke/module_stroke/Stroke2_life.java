/*
 * Shows and edits lifestyle answers (smoking, the drink, sport and diet fields of Stroke2Res's
 * info object) for the record named by strokeBaseInfoId. onCreateView binds the views, reads the
 * record id and a view-only flag from the arguments, installs the selection listeners and input
 * limits, then calls getInfo. getInfo posts the record id, keeps the parsed reply in res and
 * copies it into the views through fillData. On the save button, getVaule writes the views back
 * into that same info object and save posts it as JSON, so a save relies on res having been loaded
 * first. Answers travel as string codes such as "0" and "1", mapped to radio options in both
 * directions.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.module_stroke.res.Stroke2Res;
import com.pelravex.stroke.utils.InputUtil;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;
import com.pelravex.stroke.view.MyRadioGroup;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Uses InnerFragment's showPogress, disPogress, Toast and goNext for progress dialogs, messages
 * and moving on after a successful save.
 */
public class Stroke2_life extends InnerFragment {
    @BindView(R.id.rbmust1_1_yes)
    RadioButton rbmust11Yes;
    @BindView(R.id.rbmust1_1_no)
    RadioButton rbmust11No;
    @BindView(R.id.rgmust1_1)
    RadioGroup rgmust11;
    @BindView(R.id.lin_smoke_yes)
    LinearLayout linSmokeYes;
    @BindView(R.id.lin_smoke_no)
    LinearLayout linSmokeNo;
    @BindView(R.id.ed1_smokeperday)
    EditText ed1Smokeperday;
    @BindView(R.id.ed1_smokeperg)
    EditText ed1Smokeperg;
    @BindView(R.id.ed1_smokeyear)
    EditText ed1Smokeyear;
    @BindView(R.id.rb1_2_yes)
    RadioButton rb12Yes;
    @BindView(R.id.rb1_2_no)
    RadioButton rb12No;
    @BindView(R.id.rg1_2)
    RadioGroup rg12;
    @BindView(R.id.ed2_besmokeyear)
    EditText ed2Besmokeyear;
    @BindView(R.id.ed2_nosmokeyear)
    EditText ed2Nosmokeyear;
    @BindView(R.id.ed2_havesmokeyear)
    EditText ed2Havesmokeyear;
    @BindView(R.id.lin_besmoke_yes)
    LinearLayout linBesmokeYes;

    /**
     * Holds the whole reply from getInfo; fillData reads its info object and getVaule overwrites
     * that same object before save serializes it, so fields the form never touches go back to the
     * server exactly as they were loaded.
     */
    Stroke2Res res;

    @BindView(R.id.rbyinjiu_2_1)
    RadioButton rb221;
    @BindView(R.id.rbyinjiu_2_2)
    RadioButton rb222;
    @BindView(R.id.rbyinjiu_2_3)
    RadioButton rb223;
    @BindView(R.id.rbyinjiu_2_4)
    RadioButton rb224;
    @BindView(R.id.rg2_yinjiu)
    MyRadioGroup rg2Yinjiu;
    @BindView(R.id.ed3_yinjiunianxian1)
    EditText ed3Yinjiunianxian1;
    @BindView(R.id.ed3_yinjiunianxian2)
    EditText ed3Yinjiunianxian2;
    @BindView(R.id.ed3_jiejiu)
    EditText ed3Jiejiu;
    @BindView(R.id.rbyundong_1)
    RadioButton rbyundong1;
    @BindView(R.id.rbyundong_2)
    RadioButton rbyundong2;
    @BindView(R.id.rg_yundong)
    MyRadioGroup rgYundong;
    @BindView(R.id.ed_yundong1)
    EditText edYundong1;
    @BindView(R.id.ed_yundong2)
    EditText edYundong2;

    @BindView(R.id.cb_shanchi_1)
    CheckBox cbShanchi1;
    @BindView(R.id.cb_shanchi_2)
    CheckBox cbShanchi2;
    @BindView(R.id.cb_shanchi_3)
    CheckBox cbShanchi3;
    @BindView(R.id.cb_shanchi_4)
    CheckBox cbShanchi4;
    @BindView(R.id.cb_shanchi_5)
    CheckBox cbShanchi5;
    @BindView(R.id.ed_kouwei)
    EditText edKouwei;
    @BindView(R.id.ed_shiyan)
    EditText edShiyan;
    @BindView(R.id.ed_jiucanrenshu)
    EditText edJiucanrenshu;
    @BindView(R.id.ed_hunsu)
    EditText edHunsu;
    @BindView(R.id.ed_shucai)
    EditText edShucai;
    @BindView(R.id.ed_shuiguo)
    EditText edShuiguo;
    @BindView(R.id.ed_niunai)
    EditText edNiunai;
    @BindView(R.id.rb_hunsu1)
    RadioButton rbHunsu1;
    @BindView(R.id.rb_hunsu2)
    RadioButton rbHunsu2;
    @BindView(R.id.rb_hunsu3)
    RadioButton rbHunsu3;
    @BindView(R.id.rg_hunsu)
    RadioGroup rgHunsu;
    @BindView(R.id.rb_shucai1)
    RadioButton rbShucai1;
    @BindView(R.id.rb_shucai2)
    RadioButton rbShucai2;
    @BindView(R.id.rb_shucai3)
    RadioButton rbShucai3;
    @BindView(R.id.rg_shucai)
    RadioGroup rgShucai;
    @BindView(R.id.rb_shuiguo1)
    RadioButton rbShuiguo1;
    @BindView(R.id.rb_shuiguo2)
    RadioButton rbShuiguo2;
    @BindView(R.id.rb_shuiguo3)
    RadioButton rbShuiguo3;
    @BindView(R.id.rg_shuiguo)
    RadioGroup rgShuiguo;
    @BindView(R.id.rb_niunai1)
    RadioButton rbNiunai1;
    @BindView(R.id.rb_niunai2)
    RadioButton rbNiunai2;
    @BindView(R.id.rb_niunai3)
    RadioButton rbNiunai3;
    @BindView(R.id.rg_niunai)
    RadioGroup rgNiunai;

    /**
     * Read from the fragment arguments; sent as the lookup parameter in getInfo and stamped onto
     * the info object in save.
     */
    private String strokeBaseInfoId;
    private String patientId;

    @BindView(R.id.btn_save)
    Button btnsave;

    /**
     * When true, onCreateView hides the save button; nothing else in this class reads it.
     */
    private boolean forshow;

    /**
     * Wires the smoking section: rgmust11 switches between two panels, rg12 shows or hides the
     * passive panel, then the six smoking edits get their input limits.
     */
    private void initListener1() {

        // A "yes" shows linSmokeYes and hides linSmokeNo; any other id, including -1 when the
        // group is cleared, does the reverse.
        rgmust11.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbmust1_1_yes) {
                    linSmokeYes.setVisibility(View.VISIBLE);
                    linSmokeNo.setVisibility(View.GONE);
                } else {
                    linSmokeYes.setVisibility(View.GONE);
                    linSmokeNo.setVisibility(View.VISIBLE);
                }
            }
        });
        // rg12 only toggles linBesmokeYes here; its yes/no choice is read in getVaule only when
        // the smoker answer is not "yes".
        rg12.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb1_2_yes) {
                    linBesmokeYes.setVisibility(View.VISIBLE);
                } else {
                    linBesmokeYes.setVisibility(View.GONE);
                }
            }
        });
        // Each edit gets InputUtil.limitEdit with arguments 2 and 0, except ed1Smokeperg, which
        // gets 3 and 0.
        InputUtil.limitEdit(getActivity(), ed2Nosmokeyear, 2, 0);
        InputUtil.limitEdit(getActivity(), ed2Besmokeyear, 2, 0);
        InputUtil.limitEdit(getActivity(), ed2Havesmokeyear, 2, 0);
        InputUtil.limitEdit(getActivity(), ed1Smokeyear, 2, 0);
        InputUtil.limitEdit(getActivity(), ed1Smokeperday, 2, 0);
        InputUtil.limitEdit(getActivity(), ed1Smokeperg, 3, 0);
    }

    private void getVaule1() {

    }

    /**
     * Ties the four rg2Yinjiu options to three year edits and applies input limits to those edits.
     */
    private void initListeneryinjiu() {
        rg2Yinjiu.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Option 1 disables and clears all three edits; each of options 2 to 4 enables
                // exactly one edit and clears the other two, so after a user selection at most one
                // of minDrinkYear, maxDrinkYear and noDrinkYear can carry text.
                switch (checkedId) {
                    case R.id.rbyinjiu_2_1:
                        ed3Yinjiunianxian1.setEnabled(false);
                        ed3Yinjiunianxian2.setEnabled(false);
                        ed3Jiejiu.setEnabled(false);
                        ed3Yinjiunianxian1.setText("");
                        ed3Yinjiunianxian2.setText("");
                        ed3Jiejiu.setText("");
                        break;
                    // For example, switching from option 4 to option 2 clears ed3Jiejiu, keeps any
                    // text in ed3Yinjiunianxian1 and leaves only that edit enabled.
                    case R.id.rbyinjiu_2_2:
                        ed3Yinjiunianxian2.setText("");
                        ed3Jiejiu.setText("");
                        ed3Yinjiunianxian1.setEnabled(true);
                        ed3Yinjiunianxian2.setEnabled(false);
                        ed3Jiejiu.setEnabled(false);
                        break;
                    case R.id.rbyinjiu_2_3:
                        ed3Yinjiunianxian1.setText("");
                        ed3Jiejiu.setText("");
                        ed3Yinjiunianxian1.setEnabled(false);
                        ed3Yinjiunianxian2.setEnabled(true);
                        ed3Jiejiu.setEnabled(false);
                        break;
                    case R.id.rbyinjiu_2_4:
                        ed3Yinjiunianxian1.setText("");
                        ed3Yinjiunianxian2.setText("");
                        ed3Yinjiunianxian1.setEnabled(false);
                        ed3Yinjiunianxian2.setEnabled(false);
                        ed3Jiejiu.setEnabled(true);
                        break;
                }
            }
        });
        InputUtil.limitEdit(getActivity(), ed3Yinjiunianxian1, 2, 0);
        InputUtil.limitEdit(getActivity(), ed3Yinjiunianxian2, 2, 0);
        InputUtil.limitEdit(getActivity(), ed3Jiejiu, 2, 0);

    }

    private void getVauleyinjiu() {

    }

    /**
     * Sport section: edYundong1 belongs to rbyundong_1 and edYundong2 to the other option;
     * choosing one enables its edit and disables and clears the other.
     */
    private void initListenerYundong() {
        InputUtil.limitEdit(getActivity(), edYundong1, 2, 0);
        InputUtil.limitEdit(getActivity(), edYundong2, 2, 0);
        rgYundong.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if (checkedId == R.id.rbyundong_1) {
                    edYundong1.setEnabled(true);
                    edYundong2.setEnabled(false);
                    edYundong2.setText("");
                } else {
                    edYundong1.setEnabled(false);
                    edYundong2.setEnabled(true);
                    edYundong1.setText("");
                }
            }
        });
    }

    private void initDefaultYundong() {
        rgYundong.check(R.id.rbyundong_1);
    }

    private void initListenerShanshi() {
        rgHunsu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_hunsu1:
                        break;
                    case R.id.rb_hunsu2:
                        break;
                    case R.id.rb_hunsu3:
                        break;
                }
            }
        });
        rgShucai.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_shucai1:
                        break;
                    case R.id.rb_shucai2:
                        break;
                    case R.id.rb_shucai3:
                        break;
                }
            }
        });
        rgShuiguo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_shuiguo1:
                        break;
                    case R.id.rb_shuiguo2:
                        break;
                    case R.id.rb_shuiguo3:
                        break;
                }
            }
        });
        rgNiunai.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_niunai1:
                        break;
                    case R.id.rb_niunai2:
                        break;
                    case R.id.rb_niunai3:
                        break;
                }
            }
        });
        // The seven diet-related edits all get InputUtil.limitEdit with arguments 2 and 0; the
        // diet group choices themselves are read directly in getVaule.
        InputUtil.limitEdit(getActivity(), edKouwei, 2, 0);
        InputUtil.limitEdit(getActivity(), edShiyan, 2, 0);
        InputUtil.limitEdit(getActivity(), edJiucanrenshu, 2, 0);
        InputUtil.limitEdit(getActivity(), edHunsu, 2, 0);
        InputUtil.limitEdit(getActivity(), edShucai, 2, 0);
        InputUtil.limitEdit(getActivity(), edNiunai, 2, 0);
        InputUtil.limitEdit(getActivity(), edShuiguo, 2, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent and binds every @BindView field; binding must happen before
        // the argument handling and listener setup below touch the views.
        View view = inflater.inflate(R.layout.fragment_stroke2_life, null);
        ButterKnife.bind(this, view);
        // The arguments are expected to carry strokeBaseInfoId, patientId and forshow;
        // Bundle.getBoolean returns false for a missing key, so the save button stays visible by
        // default.
        Bundle bundle = getArguments();
        strokeBaseInfoId = bundle.getString("strokeBaseInfoId");
        patientId = bundle.getString("patientId");
        forshow = bundle.getBoolean("forshow");
        if (forshow) {
            btnsave.setVisibility(View.GONE);
        }
        // Listeners are installed before getInfo starts, so they are already in place when
        // fillData later checks the groups.
        initListener1();
        initListeneryinjiu();
        initListenerYundong();
        initListenerShanshi();
        getInfo();
        return view;
    }

    /**
     * Posts strokeBaseInfoId as a form parameter and, on a reply whose type is "1", stores it in
     * res and fills the views.
     */
    private void getInfo() {
        showPogress(getActivity(), "加载中...");
        OkHttpUtils
                .post()
                .url(SystemConfig.BaseUrl + "/api/stk/cmt/life/get")
                .addParams("strokeBaseInfoId", strokeBaseInfoId)
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The reply can arrive after the fragment has left its activity; then
                        // there is no dialog to dismiss or activity to finish, so the error is
                        // only logged.
                        if (getActivity() == null) {
                            e.printStackTrace();
                            return;
                        }
                        disPogress(getActivity());
                        e.printStackTrace();
                        Toast(getActivity(), "请求失败！");
                        // A failed load closes the hosting activity rather than leaving an empty
                        // form whose save would have no res to write into.
                        getActivity().finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disPogress(getActivity());
                        try {
                            // Any exception in this block, from parsing, a null type or fillData
                            // itself, is only logged, leaving the views partly or wholly unfilled
                            // with no message shown.
                            res = new Gson().fromJson(response, Stroke2Res.class);
                            // Only type "1" counts as success; any other type shows the failure
                            // toast, although res is still kept.
                            if (res != null && res.getType().equals("1"))
                                fillData();
                            else
                                Toast(getActivity(), "请求失败！");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick(R.id.btn_save)
    void submit() {
        // On false, getVaule has changed nothing in res, since all its writes sit behind the
        // flavor check.
        if (getVaule()) {
            save();
        } else
            Toast(getActivity(), "必填项尚未填写完整");
    }

    /**
     * Copies the views into res.getInfo() and reports whether the required part is present; that
     * part is only the flavor checkboxes, at least one of which must be ticked, and every other
     * field is written as found, empty or not.
     */
    private boolean getVaule() {
        boolean flag = false;
        // Builds a comma list of the ticked box indexes; for example, boxes 1, 3 and 5 give
        // "0,2,4," and the substring below drops the trailing comma to leave "0,2,4".
        String tasteStr = "";
        if (cbShanchi1.isChecked()) {
            tasteStr = tasteStr + "0,";
        }
        if (cbShanchi2.isChecked()) {
            tasteStr = tasteStr + "1,";
        }
        if (cbShanchi3.isChecked()) {
            tasteStr = tasteStr + "2,";
        }
        if (cbShanchi4.isChecked()) {
            tasteStr = tasteStr + "3,";
        }
        if (cbShanchi5.isChecked()) {
            tasteStr = tasteStr + "4,";
        }
        if (!TextUtils.isEmpty(tasteStr)) {
            tasteStr = tasteStr.substring(0, tasteStr.length() - 1);
            res.getInfo().setFlavor(tasteStr);
            // Smoker: the passive answers are blanked and the five active-smoking edits are saved,
            // including ed2Nosmokeyear and ed2Havesmokeyear.
            if (rbmust11Yes.isChecked()) {
                res.getInfo().setIsSmoke("1");
                res.getInfo().setIsPassiveSmoke("");
                res.getInfo().setPassiveSmokeYear("");
                res.getInfo().setCigarettes(getEdValue(ed1Smokeperday));
                res.getInfo().setTobaccoSmoke(getEdValue(ed1Smokeperg));
                res.getInfo().setSmokeYear(getEdValue(ed1Smokeyear));
                res.getInfo().setQuitSmokeYear(getEdValue(ed2Nosmokeyear));
                res.getInfo().setOnceSmokeYear(getEdValue(ed2Havesmokeyear));
            } else {
                res.getInfo().setIsSmoke("0");
                res.getInfo().setIsPassiveSmoke("");
                res.getInfo().setPassiveSmokeYear("");
                if (rb12No.isChecked()) {
                    res.getInfo().setIsPassiveSmoke("0");
                    res.getInfo().setPassiveSmokeYear("");
                }
                if (rb12Yes.isChecked()) {
                    res.getInfo().setIsPassiveSmoke("1");
                    res.getInfo().setPassiveSmokeYear(getEdValue(ed2Besmokeyear));
                }
                res.getInfo().setCigarettes("");
                res.getInfo().setTobaccoSmoke("");
                res.getInfo().setSmokeYear("");
                res.getInfo().setQuitSmokeYear("");
                res.getInfo().setOnceSmokeYear("");
            }

            // Codes "0" to "3" follow the order of the four options; with no option checked no
            // case matches and isDrink keeps the value loaded from the server.
            switch (rg2Yinjiu.getCheckedRadioButtonId()) {
                case R.id.rbyinjiu_2_1:
                    res.getInfo().setIsDrink("0");
                    break;
                case R.id.rbyinjiu_2_2:
                    res.getInfo().setIsDrink("1");
                    break;
                case R.id.rbyinjiu_2_3:
                    res.getInfo().setIsDrink("2");
                    break;
                case R.id.rbyinjiu_2_4:
                    res.getInfo().setIsDrink("3");
                    break;
            }
            // All three drink-year edits are saved whatever the option; the rg2Yinjiu listener
            // clears the ones not belonging to the chosen option whenever the choice changes.
            res.getInfo().setMinDrinkYear(getEdValue(ed3Yinjiunianxian1));
            res.getInfo().setMaxDrinkYear(getEdValue(ed3Yinjiunianxian2));
            res.getInfo().setNoDrinkYear(getEdValue(ed3Jiejiu));

            // rbyundong1 maps to "0" and anything else, including no choice, to "1"; edYundong1 is
            // stored as maxSportYear and edYundong2 as minSportYear, the same pairing fillData
            // reads back.
            res.getInfo().setIsSport(rbyundong1.isChecked() ? "0" : "1");
            res.getInfo().setMaxSportYear(getEdValue(edYundong1));
            res.getInfo().setMinSportYear(getEdValue(edYundong2));

            res.getInfo().setFlavorYear(getEdValue(edKouwei));
            res.getInfo().setSaltIntake(getEdValue(edShiyan));
            res.getInfo().setMealsNumber(getEdValue(edJiucanrenshu));



            // Each of the four diet groups maps its three options to "0", "1" and "2" in order and
            // is followed by its year edit; as with the drink group, an unchecked group leaves the
            // loaded code unchanged.
            switch (rgHunsu.getCheckedRadioButtonId()){
                case R.id.rb_hunsu1:
                    res.getInfo().setMeat("0");
                    break;
                case R.id.rb_hunsu2:
                    res.getInfo().setMeat("1");
                    break;
                case R.id.rb_hunsu3:
                    res.getInfo().setMeat("2");
                    break;
            }
            res.getInfo().setMeatYear(getEdValue(edHunsu));
            switch (rgShucai.getCheckedRadioButtonId()){
                case R.id.rb_shucai1:
                    res.getInfo().setVegetable("0");
                    break;
                case R.id.rb_shucai2:
                    res.getInfo().setVegetable("1");
                    break;
                case R.id.rb_shucai3:
                    res.getInfo().setVegetable("2");
                    break;
            }
            res.getInfo().setVegetableYear(getEdValue(edShucai));
            switch (rgShuiguo.getCheckedRadioButtonId()){
                case R.id.rb_shuiguo1:
                    res.getInfo().setFruit("0");
                    break;
                case R.id.rb_shuiguo2:
                    res.getInfo().setFruit("1");
                    break;
                case R.id.rb_shuiguo3:
                    res.getInfo().setFruit("2");
                    break;
            }
            res.getInfo().setFruitYear(getEdValue(edShuiguo));
            switch (rgNiunai.getCheckedRadioButtonId()){
                case R.id.rb_niunai1:
                    res.getInfo().setMilk("0");
                    break;
                case R.id.rb_niunai2:
                    res.getInfo().setMilk("1");
                    break;
                case R.id.rb_niunai3:
                    res.getInfo().setMilk("2");
                    break;
            }
            res.getInfo().setMilkYear(getEdValue(edNiunai));
            flag = true;
        }
        return flag;
    }

    /**
     * Stamps the record id onto the edited info object and posts it as a JSON string body; only
     * result "1" in the reply moves on via goNext.
     */
    private void save() {
        showPogress(getActivity(), "请稍候...");
        res.getInfo().setStrokeBaseInfoId(strokeBaseInfoId);
        OkHttpUtils
                .postString()
                .url(SystemConfig.BaseUrl + "/api/stk/cmt/life/save")
                .content(new Gson().toJson(res.getInfo()))
                .build()
                .execute(new StringCallback() {
                    // A transport failure keeps the user on the form with a toast, unlike a failed
                    // load, which finishes the activity.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disPogress(getActivity());
                        e.printStackTrace();
                        Toast(getActivity(), "保存失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disPogress(getActivity());
                        try {
                            // The reply must be a JSON object with both "result" and "message"
                            // keys; org.json's getString throws when either is missing, so such a
                            // reply is only logged and neither goNext nor the failure toast runs.
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            jsonObject.getString("message");
                            if (TextUtils.equals(result, "1")) {
                                goNext(getActivity());
                            } else {
                                Toast(getActivity(), "保存失败！");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Copies res.getInfo() into the views; each group is checked before its edits are filled, so
     * any clearing done by a selection listener happens before the loaded text is set rather than
     * after it.
     */
    private void fillData() {
        // Any isSmoke other than "0" selects "yes". The same applies to isSport below.
        // isPassiveSmoke checks a button only for "0" or "1".
        rgmust11.check(res.getInfo().getIsSmoke().equals("0") ? R.id.rbmust1_1_no : R.id.rbmust1_1_yes);
        if (res.getInfo().getIsPassiveSmoke().equals("0"))
            rg12.check(R.id.rb1_2_no);
        else if (res.getInfo().getIsPassiveSmoke().equals("1"))
            rg12.check(R.id.rb1_2_yes);
        ed2Besmokeyear.setText(res.getInfo().getPassiveSmokeYear() + "");
        ed1Smokeperday.setText(res.getInfo().getCigarettes() + "");
        ed1Smokeperg.setText(res.getInfo().getTobaccoSmoke() + "");
        ed1Smokeyear.setText(res.getInfo().getSmokeYear() + "");
        ed2Nosmokeyear.setText(res.getInfo().getQuitSmokeYear() + "");
        ed2Havesmokeyear.setText(res.getInfo().getOnceSmokeYear() + "");


        // isDrink codes "0" to "3" select the four options in order; any other value leaves the
        // group as it was.
        if (res.getInfo().getIsDrink().equals("0"))
            rg2Yinjiu.check(R.id.rbyinjiu_2_1);
        else if (res.getInfo().getIsDrink().equals("1"))
            rg2Yinjiu.check(R.id.rbyinjiu_2_2);
        else if (res.getInfo().getIsDrink().equals("2"))
            rg2Yinjiu.check(R.id.rbyinjiu_2_3);
        else if (res.getInfo().getIsDrink().equals("3"))
            rg2Yinjiu.check(R.id.rbyinjiu_2_4);
        ed3Yinjiunianxian1.setText(res.getInfo().getMinDrinkYear() + "");
        ed3Yinjiunianxian2.setText(res.getInfo().getMaxDrinkYear() + "");
        ed3Jiejiu.setText(res.getInfo().getNoDrinkYear() + "");

        rgYundong.check(res.getInfo().getIsSport().equals("0") ? R.id.rbyundong_1 : R.id.rbyundong_2);
        edYundong1.setText(res.getInfo().getMaxSportYear() + "");
        edYundong2.setText(res.getInfo().getMinSportYear() + "");

        // Each box is ticked when its digit appears anywhere in the string, so "1,3" ticks boxes 2
        // and 4; the + "" turns a null flavor into "null", which contains none of the digits and
        // ticks nothing.
        String tastestr = res.getInfo().getFlavor() + "";
        cbShanchi1.setChecked(tastestr.contains("0"));
        cbShanchi2.setChecked(tastestr.contains("1"));
        cbShanchi3.setChecked(tastestr.contains("2"));
        cbShanchi4.setChecked(tastestr.contains("3"));
        cbShanchi5.setChecked(tastestr.contains("4"));

        edKouwei.setText(res.getInfo().getFlavorYear() + "");
        edShiyan.setText(res.getInfo().getSaltIntake() + "");
        edJiucanrenshu.setText(res.getInfo().getMealsNumber() + "");

        // Meat, vegetable, fruit and milk use the same scheme: "0", "1" and "2" select the first,
        // second and third option of their group, and each group's year edit is filled right after
        // it.
        String hunsu = res.getInfo().getMeat() + "";
        // A null value becomes "null" here, which matches no case.
        switch (hunsu){
            case "0":
                rgHunsu.check(R.id.rb_hunsu1);
                break;
            case "1":
                rgHunsu.check(R.id.rb_hunsu2);
                break;
            case "2":
                rgHunsu.check(R.id.rb_hunsu3);
                break;
        }
        edHunsu.setText(res.getInfo().getMeatYear()+"");
        String shucai =res.getInfo().getVegetable() + "";
        switch (shucai){
            case "0":
                rgShucai.check(R.id.rb_shucai1);
                break;
            case "1":
                rgShucai.check(R.id.rb_shucai2);
                break;
            case "2":
                rgShucai.check(R.id.rb_shucai3);
                break;
        }
        edShucai.setText(res.getInfo().getVegetableYear()+"");
        String shuiguo =res.getInfo().getFruit() + "";
        switch (shuiguo){
            case "0":
                rgShuiguo.check(R.id.rb_shuiguo1);
                break;
            case "1":
                rgShuiguo.check(R.id.rb_shuiguo2);
                break;
            case "2":
                rgShuiguo.check(R.id.rb_shuiguo3);
                break;
        }
        edShuiguo.setText(res.getInfo().getFruitYear()+"");
        String niunai = res.getInfo().getMilk() + "";
        switch (niunai){
            case "0":
                rgNiunai.check(R.id.rb_niunai1);
                break;
            case "1":
                rgNiunai.check(R.id.rb_niunai2);
                break;
            case "2":
                rgNiunai.check(R.id.rb_niunai3);
                break;
        }
        edNiunai.setText(res.getInfo().getMilkYear()+"");
    }

    /**
     * Returns true on every call.
     */
    @Override
    boolean userFinish() {
        return true;
    }

    /**
     * Returns the trimmed text, so "  12 " becomes "12" and blank input becomes "".
     */
    private String getEdValue(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString().trim()) ? "" : editText.getText().toString().trim();
    }
}
