/*
 * Loads the family-history record for one strokeBaseInfoId and shows it as four rows of controls,
 * indexed by relation 0 to 3; each row has a stroke checkbox, a coronary heart disease checkbox
 * and a persons count. onCreateView reads the id and the forshow flag from the arguments and
 * starts getInfo. getInfo parses the reply into the res field, and fillData copies its rows into
 * the views. submit rebuilds all four rows from the views into res, and save posts them as a JSON
 * array, calling goNext when the reply's result is "1". The three array helpers share one index
 * order, so index i in each refers to the same relation.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.module_stroke.res.Stroke3Res;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Family history for four kinds of relatives, father, mother, siblings and children (relation
 * "0"~"3"). Each records whether they had stroke or coronary heart disease, and how many had it.
 */
public class Stroke3_family extends InnerFragment {

    /**
     * Row controls for relation 0; rows 1 to 3 follow the same pattern, and the array helpers
     * below group them by index.
     */
    @BindView(R.id.cb_stroke_0)
    CheckBox cbStroke0;
    @BindView(R.id.cb_chd_0)
    CheckBox cbChd0;
    @BindView(R.id.ed_persons_0)
    EditText edPersons0;
    @BindView(R.id.cb_stroke_1)
    CheckBox cbStroke1;
    @BindView(R.id.cb_chd_1)
    CheckBox cbChd1;
    @BindView(R.id.ed_persons_1)
    EditText edPersons1;
    @BindView(R.id.cb_stroke_2)
    CheckBox cbStroke2;
    @BindView(R.id.cb_chd_2)
    CheckBox cbChd2;
    @BindView(R.id.ed_persons_2)
    EditText edPersons2;
    @BindView(R.id.cb_stroke_3)
    CheckBox cbStroke3;
    @BindView(R.id.cb_chd_3)
    CheckBox cbChd3;
    @BindView(R.id.ed_persons_3)
    EditText edPersons3;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Set in onCreateView and released in onDestroyView, after which the bound view fields are
     * null.
     */
    Unbinder unbinder;
    /**
     * Record key from the fragment arguments; it is sent with the load request and copied into
     * every saved row.
     */
    private String strokeBaseInfoId;
    /**
     * Parsed load reply; it stays null if the load fails or its JSON does not parse, and then
     * submit refuses to save. submit replaces its info list with the four rows read from the
     * views.
     */
    Stroke3Res res;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stroke3_family, null);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        strokeBaseInfoId = bundle.getString("strokeBaseInfoId");
        // In read-only mode the save button is hidden, so submit cannot be reached through it; the
        // data is still loaded.
        if (bundle.getBoolean("forshow")) {
            btnSave.setVisibility(View.GONE);
        }
        getInfo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields, which is why the load callback checks getView before writing
        // into them.
        unbinder.unbind();
    }

    /**
     * Builds a fresh array on each call, in relation order 0 to 3; fillData and submit index it
     * with the relation number.
     */
    private CheckBox[] strokeBoxes() {
        return new CheckBox[]{cbStroke0, cbStroke1, cbStroke2, cbStroke3};
    }

    private CheckBox[] chdBoxes() {
        return new CheckBox[]{cbChd0, cbChd1, cbChd2, cbChd3};
    }

    private EditText[] personsEdits() {
        return new EditText[]{edPersons0, edPersons1, edPersons2, edPersons3};
    }

    /**
     * Posts strokeBaseInfoId as a form parameter to the family get endpoint and shows a progress
     * dialog until a callback arrives.
     */
    private void getInfo() {
        showPogress(getActivity(), "加载中...");
        OkHttpUtils.post()
                .url(SystemConfig.BaseUrl + SystemConfig.au_stk_cmt_family_get)
                .addParams("strokeBaseInfoId", strokeBaseInfoId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disPogress(getActivity());
                        e.printStackTrace();
                        Toast(getActivity(), "请求失败！");
                        // A failed load closes the hosting activity; the null check covers a
                        // fragment that is already detached.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disPogress(getActivity());
                        // Drops the reply when the view was destroyed in the meantime, since
                        // fillData writes into the bound views.
                        if (getView() == null) {
                            return;
                        }
                        // Malformed JSON is treated like a failed reply: res becomes null and the
                        // failure toast is shown.
                        try {
                            res = new Gson().fromJson(response, Stroke3Res.class);
                        } catch (JsonSyntaxException e) {
                            res = null;
                        }
                        // Only type "1" fills the form, but res is kept for any other type, so
                        // submit will still proceed with it.
                        if (res != null && "1".equals(res.getType())) {
                            fillData();
                        } else {
                            Toast(getActivity(), "请求失败！");
                        }
                    }
                });
    }

    /**
     * Copies each server row into the controls of its relation index, so relations missing from
     * the reply leave their row untouched, and if two rows share a relation the later one wins.
     * Example: relation "2" with isStroke "1", isChd "0" and persons "3" checks cbStroke2,
     * unchecks cbChd2 and puts 3 into edPersons2.
     */
    private void fillData() {
        if (res.getInfo() == null) {
            return;
        }
        for (Stroke3Res.InfoBean bean : res.getInfo()) {
            int i;
            try {
                // Integer.parseInt throws NumberFormatException for null and for non-numeric text,
                // so such rows are skipped along with those outside 0 to 3.
                i = Integer.parseInt(bean.getRelation());
            } catch (NumberFormatException e) {
                continue;
            }
            if (i < 0 || i > 3) {
                continue;
            }
            // Any flag other than the string "1", including null, unchecks the box.
            strokeBoxes()[i].setChecked("1".equals(bean.getIsStroke()));
            chdBoxes()[i].setChecked("1".equals(bean.getIsChd()));
            personsEdits()[i].setText(bean.getPersons());
        }
    }

    @OnClick(R.id.btn_save)
    void submit() {
        // Without a loaded reply there is no object to attach the rows to, so the save is refused
        // with a toast.
        if (res == null) {
            Toast(getActivity(), "必填项尚未填写完整");
            return;
        }
        ArrayList<Stroke3Res.InfoBean> list = new ArrayList<>();
        // Always builds all four relations in order 0 to 3, filled in or not; unchecked boxes
        // become "0" and an empty persons field becomes an empty string.
        for (int i = 0; i < 4; i++) {
            Stroke3Res.InfoBean bean = new Stroke3Res.InfoBean();
            bean.setStrokeBaseInfoId(strokeBaseInfoId);
            bean.setRelation(String.valueOf(i));
            bean.setIsStroke(strokeBoxes()[i].isChecked() ? "1" : "0");
            bean.setIsChd(chdBoxes()[i].isChecked() ? "1" : "0");
            bean.setPersons(personsEdits()[i].getText().toString().trim());
            list.add(bean);
        }
        // The rows from the server are discarded, and save serializes only this list.
        res.setInfo(list);
        save();
    }

    private void save() {
        showPogress(getActivity(), "请稍候...");
        // Sends the rows as a raw JSON array body of four objects rather than as form parameters.
        OkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + SystemConfig.au_stk_cmt_family_save)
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
                            // Only result "1" advances with goNext; a missing result key makes
                            // getString throw, which lands in the catch with the same toast as a
                            // rejection.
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
