/*
 * Activity that searches stroke screening records as the user types, switching between a saved
 * search history list and a results list. Each text change posts the current text to the record
 * list endpoint, and the callback replaces the result list and its adapter with whatever comes
 * back. Tapping a result saves the typed query into a history of at most five entries, stored as
 * JSON in preferences, then opens a record screen chosen by the record's status. The fields
 * searchhisdata, list and adapter are shared between the listeners and callbacks, which replace
 * them rather than edit them in place.
 */
package com.pelravex.stroke.module_stroke;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelravex.stroke.ApiService;
import com.pelravex.stroke.R;
import com.pelravex.stroke.base_module.BaseActivity;
import com.pelravex.stroke.module_stroke.adapter.SearchHisAdapter;
import com.pelravex.stroke.module_stroke.bean.submit_stroke_record;
import com.pelravex.stroke.utils.MyPreferenceManager;
import com.pelravex.stroke.utils.okhttp.OkHttpUtils;
import com.pelravex.stroke.utils.okhttp.callback.StringCallback;
import com.pelravex.stroke.view.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UserSearchForStroke extends BaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.ed_search)
    EditText edsearch;
    @BindView(R.id.listView_his)
    ListView list_his;

    @BindView(R.id.listView)
    ListView listview;
    SearchHisAdapter searchadapter;
    /**
     * History entries, most recent first; rebuilt from the stored JSON each time showHis runs.
     */
    List<String> searchhisdata=new ArrayList<>();
    /**
     * Current search results; the result click handler indexes into it, so it must be the same
     * list the listview adapter shows.
     */
    private  List<StrokeRecordsBean.DataBean.RecordsBean> list =new ArrayList<>();
    private String likeTextField="";
    private int pageNum=1;
    private StrokeRecordsAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usersearch);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        titleBar.setTitle("脑卒中筛查记录");
        // searchadapter is only assigned in showHis, so on a fresh create this loads the stored
        // history into list_his.
        if(searchadapter==null){
            showHis();
        }

        list_his.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Row 0 of list_his maps to no history entry, and row n maps to entry n-1. Setting
                // the text fires onTextChanged, which runs the search for that entry.
                if (position!=0){
                    String search=((String ) searchadapter.getItem(position-1));
                    edsearch.setText(search);
                }
            }
        });

        edsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change sends a request, including one with an empty string when the field
                // is cleared.
                likeTextField=charSequence.toString();
                getList(pageNum,likeTextField);
                // Non-empty text shows the results and hides the history; empty text does the
                // reverse.
                if(!TextUtils.isEmpty(charSequence.toString())){
                    list_his.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                }else {
                    list_his.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Hides the keyboard before leaving for the record screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edsearch.getWindowToken(), 0);
                String presearch=edsearch.getText().toString();
               // Saves what was typed, not the tapped record's name.
               saveHis(presearch);
                StrokeRecordsBean.DataBean.RecordsBean record=list.get(i);
                // Status "0" opens StrokeUserRecords; any other status opens StrokeContent in view
                // mode.
                if(record.getStatus().equals("0")){
                    StrokeUserRecords.LaunchForShow(mContext,record.getPatientId(),list.get(i).getUserName(),list.get(i).getStrokeBaseInfoId());
                }else {
                    //用查看的方式进入
                    StrokeContent.LaunchForShow(mContext,list.get(i).getStrokeBaseInfoId(),list.get(i).getPatientId(),list.get(i).getUserName());
                }
            }
        });
    }

    /**
     * Removes any existing copy first, so a repeated query moves to the front instead of appearing
     * twice. Example: [a,b,c,d,e] plus "c" gives [c,a,b,d,e]; adding "f" gives six entries,
     * trimmed to [f,c,a,b,d]. The list is then written under "StrokeSearchHis" and showHis reloads
     * it into a new adapter.
     */
    private void saveHis(String presearch) {
        searchhisdata.remove(presearch);
        searchhisdata.add(0,presearch);
        if(searchhisdata.size()>5){
            searchhisdata=searchhisdata.subList(0,5);
        }
        MyPreferenceManager.getInstance().setStringCache("StrokeSearchHis",new Gson().toJson(searchhisdata));
        showHis();
    }

    private void showHis() {
        String search=MyPreferenceManager.getInstance().getStringCache("StrokeSearchHis");
        searchhisdata=new Gson().fromJson(search,new TypeToken<List<String>>(){}.getType());
        Log.e(TAG,search);
        // With nothing stored, Gson returns null, so an empty list is used and the history shows
        // no entries.
        if(searchhisdata==null){
            searchhisdata=new ArrayList<>();
        }
        searchadapter=new SearchHisAdapter(this,searchhisdata);
        list_his.setAdapter(searchadapter);
    }

    /**
     * Sends the page number as a string, an empty size and commitStatus, and the search text as
     * likeTextField. Each callback dismisses the progress dialog and installs a new adapter.
     */
    public void getList(int current, String likeTextField) {
        submit_stroke_record create=new submit_stroke_record();
        create.current=String.valueOf(current);
        create.size="";
        create.params=new submit_stroke_record.Params();
        create.params.likeTextField=likeTextField;
        create.params.commitStatus="";
        OkHttpUtils .postString()
                .url(ApiService.startUrl + "/api/stk-cmt/record/list")
                .content(new Gson().toJson(create))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                disProgressDialog();
                // A failed request shows an empty result list and the "no patient found" toast.
                list =new ArrayList<>();
                adapter=new StrokeRecordsAdapter(mContext, list);
                listview.setAdapter(adapter);
                Toast("未找到相关患者");
            }

            @Override
            public void onResponse(String response, int id) {
                disProgressDialog();
                StrokeRecordsBean requesrBean=new Gson().fromJson(response, StrokeRecordsBean.class);
                // Result "1" counts as success; the returned records become the list, and the
                // toast appears only when that list is empty. Any other result clears the list and
                // shows the server's message.
                if (requesrBean.getResult().equals("1")) {
                    list =requesrBean.getData().getRecords();
                    adapter=new StrokeRecordsAdapter(mContext, list);
                    listview.setAdapter(adapter);
                    if(list!=null&&list.size()==0){
                        Toast("未找到相关患者");
                    }
                } else {
                    list =new ArrayList<>();
                    adapter=new StrokeRecordsAdapter(mContext, list);
                    listview.setAdapter(adapter);
                    Toast("服务器请求错误：" + requesrBean.getMessage());
                }
            }
        });

    }


}
