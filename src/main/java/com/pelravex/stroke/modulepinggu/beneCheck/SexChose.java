/*
 * Asks the user to choose a sex before the result screen and carries the measurement along. Launch
 * packs the value, user name, test id, date and device type into the intent. Each image click
 * reads them back, forwards them to UAresult with "0" for men or "1" for women, and then finishes.
 * Back presses only show a prompt, so the screen can be left only by making a choice.
 */
package com.pelravex.stroke.modulepinggu.beneCheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelravex.stroke.R;
import com.pelravex.stroke.base_module.BaseActivity;

public class SexChose extends BaseActivity  {

    public static void Launch(Activity context,String value,String username,String testid,String date ,int deviceType) {

        Intent starter = new Intent(context, SexChose.class);
        starter.putExtra("value",value);
        starter.putExtra("username",username);
        starter.putExtra("testid",testid);
        starter.putExtra("date",date);
        starter.putExtra("deviceType",deviceType);
        context.startActivity(starter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sex_chose);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.img_men)
    void choseMen(){
        Intent intent1 = getIntent();
        // deviceType falls back to 0 when the extra is absent, and missing string extras are
        // passed on as null.
        UAresult.Launch(SexChose.this,intent1.getStringExtra("value"),
                intent1.getStringExtra("username"),
                intent1.getStringExtra("testid"),intent1.getStringExtra("date"),"0",intent1.getIntExtra("deviceType",0));
        finish();
    }

    @OnClick(R.id.img_women)
    void choseWomen(){
        Intent intent1 = getIntent();
        UAresult.Launch(SexChose.this,intent1.getStringExtra("value"),
                intent1.getStringExtra("username"),
                intent1.getStringExtra("testid"),intent1.getStringExtra("date"),"1",intent1.getIntExtra("deviceType",0));
        finish();
    }

    @Override
    public void onBackPressed() {
        Toast("请选择用户性别！");
    }
}
