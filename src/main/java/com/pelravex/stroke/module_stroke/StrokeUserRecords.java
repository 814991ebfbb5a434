/*
 * Shows the sections of one patient's stroke screening and submits the screening once every
 * section is complete. LaunchForShow puts the patient and screening ids into the intent, and
 * onCreate reads them and sets up the title bar. Each onResume calls getRecord, which fetches the
 * section states, may replace both ids with the server's values, and rebuilds the list. Tapping a
 * row opens StrokeContent for that position. The title bar's submit button checks the states with
 * isTabState and then calls submitRecord, which closes the screen on success.
 */
package com.pelravex.stroke.module_stroke;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.base_module.BaseActivity;
import com.pelravex.stroke.module_stroke.adapter.AdapterUserRecords;
import com.pelravex.stroke.module_stroke.res.IsSubmit;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;
import com.pelravex.stroke.view.EaseTitleBar;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class StrokeUserRecords extends BaseActivity {
    String patientId;
    String patientName;
    String strokeBaseInfoId;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    AdapterUserRecords adapterUserRecords;
    @BindView(R.id.listview)
    ListView listview;
    IsSubmit isSubmit;
    /**
     * patientId and patientname are read back in onCreate.
     */
    public static void LaunchForShow(Activity from, String patientId, String patientname,String strokeBaseInfoId) {
        Intent intent = new Intent(from, StrokeUserRecords.class);
        // This is only a starting value: getRecord overwrites it whenever the server returns a
        // non-empty strokeBaseInfoId.
        intent.putExtra("strokeBaseInfoId", strokeBaseInfoId);
        intent.putExtra("patientId", patientId);
        intent.putExtra("patientname", patientname);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stroke_userrecords);
        ButterKnife.bind(this);
        patientId = getIntent().getStringExtra("patientId");
        patientName = getIntent().getStringExtra("patientname");
        strokeBaseInfoId = getIntent().getStringExtra("strokeBaseInfoId");
        // A patient named "X" gives the title "X的脑卒中筛查".
        titleBar.setTitle(patientName + "的脑卒中筛查");
        titleBar.setRightText("提交");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isTabState reads isSubmit, which is set only when the getRecord response
                // arrives, so nothing is submitted before that.
                if(isSubmit!=null&&isSubmit.data!=null&&!isTabState()){
                    submitRecord();
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rebuilds the list from a fresh server response every time the screen
        // comes back to the foreground, for example after a section screen closes.
        getRecord();
    }

    private void submitRecord() {
        // Both callbacks dismiss this dialog, so it closes on failure as well as on success.
        showProgressDialog("请稍后...");
        OkHttpUtils.post()
                .url(SystemConfig.BaseUrl+"/api/stk-cmt/pull")
                .addParams("strokeBaseInfoId", strokeBaseInfoId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        disProgressDialog();
                        e.printStackTrace();
                        Toast("请求失败！");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        disProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getString throws JSONException when a key is missing; the catch
                            // below turns that into the failure toast.
                            String result = jsonObject.getString("result");
                            // "message" and "data" must be present, otherwise the save counts as failed
                            jsonObject.getString("message");
                            jsonObject.getString("data");
                            // Only result "1" counts as saved and closes the screen; any other
                            // value keeps it open so the user can retry.
                            if (TextUtils.equals(result, "1")) {
                                Toast("保存成功！");
                                finish();
                            } else {
                                Toast("保存失败！");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast("保存失败！");
                        }

                    }
                });
    }

    private void getRecord() {
        showProgressDialog("请稍候...");
        OkHttpUtils.post()//
                .url(SystemConfig.BaseUrl + "/api/stk-cmt/isSubmit")//
                .addParams("patientId", patientId)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disProgressDialog();
                        Toast("请求失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disProgressDialog();
                        try {
                            // A body Gson cannot parse sets isSubmit to null, which leads to the
                            // failure toast below and keeps the submit button inactive.
                            isSubmit = new Gson().fromJson(response, IsSubmit.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            isSubmit = null;
                        }
                        if (isSubmit != null && isSubmit.result.equals("1")) {
                            // Both ids are taken from the server together, and only when the
                            // screening id is non-empty, so they stay a matching pair.
                            if(!TextUtils.isEmpty(isSubmit.data.getStrokeBaseInfoId())){
                                strokeBaseInfoId=isSubmit.data.getStrokeBaseInfoId();
                                patientId =isSubmit.data.getPatientId();
                            }
                            // The list is built from the tabState entries, and the tapped position
                            // i is passed to StrokeContent.Launch as the section index.
                            adapterUserRecords = new AdapterUserRecords(StrokeUserRecords.this, isSubmit.data.getTabState());
                            listview.setAdapter(adapterUserRecords);
                            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // The fields are read at tap time, so the tap uses the ids
                                    // from the latest response.
                                    StrokeContent.Launch(StrokeUserRecords.this, strokeBaseInfoId, patientId, patientName,i);
                                }
                            });
                        } else {
                            Toast("请求失败！");
                        }
                    }
                });
    }
    /**
     * Returns true and shows a toast for the first entry equal to 1, counting from one: tabState
     * [0, 1, 1] shows "第2项尚未填写完毕". It returns false when no entry is 1, including for an empty
     * list. The caller submits only on false. It expects isSubmit.data to be non-null.
     */
    public boolean isTabState(){
        List<Integer> tab=isSubmit.data.getTabState();
        for(int i=0;i<tab.size();i++){
            if(tab.get(i)==1){
                Toast("第"+(i+1)+"项尚未填写完毕");
                return true;

            }
        }
        return false;
    }
}
