/*
 * Loads one survey record's answers to four yes/no treatment questions, shows them as radio
 * choices, and posts the edited record back. onCreateView binds the views and starts getInfo,
 * whose response stores the server's data object in info; fillData then checks the matching
 * buttons. submit copies each group's choice into that same info object and calls save, which
 * sends the whole object as the body and moves on through goNext when the server answers "1".
 * FIELDS and groups() are paired by index throughout.
 */
package com.pelravex.stroke.module_stroke;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Surgery or interventional treatment of vascular disease during the survey. Each treatment is one
 * radio group: "0" no, "1" yes.
 */
public class Stroke6_xueguan extends InnerFragment {

    /** The field names, in the same order as the radio groups. */
    private static final String[] FIELDS = {"carotidEndarterectomy", "carotidStent", "intracranialIntervention", "coronaryIntervention"};

    @BindView(R.id.rg_carotid_endarterectomy)
    RadioGroup rgCarotidEndarterectomy;
    @BindView(R.id.rg_carotid_stent)
    RadioGroup rgCarotidStent;
    @BindView(R.id.rg_intracranial)
    RadioGroup rgIntracranial;
    @BindView(R.id.rg_coronary)
    RadioGroup rgCoronary;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Set in onCreateView and released in onDestroyView; after unbinding, the bound view fields
     * are null.
     */
    Unbinder unbinder;
    private String strokeBaseInfoId;
    /**
     * Null until a load succeeds; it keeps every field the server returned, so a save sends those
     * back along with the four answers.
     */
    JsonObject info;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stroke6_xueguan, null);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // The arguments must carry strokeBaseInfoId; forshow reads as false when it is absent.
        strokeBaseInfoId = bundle.getString("strokeBaseInfoId");
        // With forshow set the save button is gone, so submit cannot be reached and the page only
        // displays the loaded answers.
        if (bundle.getBoolean("forshow")) {
            btnSave.setVisibility(View.GONE);
        }
        // Runs after binding because its callback fills the bound radio groups.
        getInfo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Builds a new array on each call; index i must hold the group for FIELDS[i], so a new
     * question needs an entry at the same position in both.
     */
    private RadioGroup[] groups() {
        return new RadioGroup[]{rgCarotidEndarterectomy, rgCarotidStent, rgIntracranial, rgCoronary};
    }

    private void getInfo() {
        showPogress(getActivity(), "加载中...");
        OkHttpUtils.post()
                .url(SystemConfig.BaseUrl + SystemConfig.stroke6_vl_vl)
                .addParams("strokeBaseInfoId", strokeBaseInfoId)
                .build()
                .execute(new StringCallback() {
                    // A failed load closes the host activity; info stays null and submit would
                    // refuse to save anyway.
                    @Override
                    public void onError(Call call, Exception e, int id) {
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
                        // The response can arrive after onDestroyView has nulled the bound groups;
                        // this check keeps fillData away from them.
                        if (getView() == null) {
                            return;
                        }
                        try {
                            JsonObject res = new JsonParser().parse(response).getAsJsonObject();
                            // Requires result "1" and data as a JSON object; a missing result
                            // throws and lands in the catch, which shows the same failure toast.
                            if ("1".equals(res.get("result").getAsString()) && res.get("data").isJsonObject()) {
                                info = res.getAsJsonObject("data");
                                fillData();
                            } else {
                                Toast(getActivity(), "请求失败！");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast(getActivity(), "请求失败！");
                        }
                    }
                });
    }

    private void fillData() {
        RadioGroup[] groups = groups();
        for (int i = 0; i < FIELDS.length; i++) {
            // A missing or JSON-null field becomes "", which leaves that group unchecked.
            String value = info.has(FIELDS[i]) && !info.get(FIELDS[i]).isJsonNull() ? info.get(FIELDS[i]).getAsString() : "";
            // matches needs the whole string to fit, so only "0" or "1" pass: "1" checks the
            // group's second child, while "2" or "10" leave the group blank. The children must be
            // RadioButtons ordered no, yes.
            if (value.matches("[0-1]")) {
                ((RadioButton) groups[i].getChildAt(Integer.parseInt(value))).setChecked(true);
            }
        }
    }

    @OnClick(R.id.btn_save)
    void submit() {
        // Without a loaded info object there is nothing to merge the answers into, so the save is
        // refused with the incomplete-form message.
        if (info == null) {
            Toast(getActivity(), "必填项尚未填写完整");
            return;
        }
        RadioGroup[] groups = groups();
        for (int i = 0; i < FIELDS.length; i++) {
            // With nothing checked the id is -1, findViewById returns null and indexOfChild gives
            // -1; otherwise the child position is the stored value, e.g. the second button checked
            // gives "1".
            int index = groups[i].indexOfChild(groups[i].findViewById(groups[i].getCheckedRadioButtonId()));
            // Groups before this one are already written into info; the next tap rewrites them.
            if (index < 0) {
                Toast(getActivity(), "必填项尚未填写完整");
                return;
            }
            info.addProperty(FIELDS[i], String.valueOf(index));
        }
        // The request body is info alone, so the record id has to travel inside it.
        info.addProperty("strokeBaseInfoId", strokeBaseInfoId);
        save();
    }

    private void save() {
        showPogress(getActivity(), "请稍候...");
        OkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + SystemConfig.stroke6_vl_save)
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
                            // Only result "1" moves on through goNext; any other result or
                            // unparsable text shows the save-failure toast and stays on the page.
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
