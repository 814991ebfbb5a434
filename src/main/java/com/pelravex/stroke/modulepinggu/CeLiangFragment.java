/*
 * Offers four buttons, each opening a different entry activity for one user. The user id and
 * display name come from the fragment's arguments and are passed on with every launch. An empty id
 * is replaced by HealthJiance.suijiUser before the launch.
 */
package com.pelravex.stroke.modulepinggu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelravex.stroke.R;
import com.pelravex.stroke.modulepinggu.beneCheck.BeneCheckActivity;
import com.pelravex.stroke.modulepinggu.ebelter.EbelterActivity;
import com.pelravex.stroke.modulepinggu.shenghua.EntryShenghua;
import com.pelravex.stroke.modulepinggu.xueya.EntryXueya;

public class CeLiangFragment extends Fragment {

    String username = "";
    String name = "";

    /**
     * The id is stored under the key userid, which onCreateView reads back.
     */
    public static CeLiangFragment newInstatnce(String username, String name) {
        Bundle bd = new Bundle();
        bd.putString("userid", username);
        bd.putString("name", name);
        CeLiangFragment fragment = new CeLiangFragment();
        fragment.setArguments(bd);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ce_liang, container, false);
        username = getArguments().getString("userid");
        name = getArguments().getString("name");
        // Missing arguments become empty strings, so the launch methods can compare with ""
        // without null checks.
        if (username == null) {
            username = "";
        }

        if (name == null) {
            name = "";
        }


        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.btn_xueya)
    void goxueya() {
        // An empty username is replaced by HealthJiance.suijiUser; the other three buttons do the
        // same.
        startActivity(new Intent(getActivity(), EntryXueya.class).putExtra("name", name).putExtra("username", TextUtils.equals(username, "") ? HealthJiance.suijiUser : username));
    }

    @OnClick(R.id.btn_beitaixueya)
    void gobeitaixueya() {
        startActivity(new Intent(getActivity(), EbelterActivity.class).putExtra("name", name).putExtra("username", TextUtils.equals(username, "") ? HealthJiance.suijiUser : username));
    }

    @OnClick(R.id.btn_shenghua)
    void goshenghua() {
        startActivity(new Intent(getActivity(), EntryShenghua.class).putExtra("name", name).putExtra("username", TextUtils.equals(username, "") ? HealthJiance.suijiUser : username));
    }

    @OnClick(R.id.btn_bj)
    void goshenghua_bj() {
        startActivity(new Intent(getActivity(), BeneCheckActivity.class).putExtra("name", name).putExtra("username", TextUtils.equals(username, "") ? HealthJiance.suijiUser : username));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
