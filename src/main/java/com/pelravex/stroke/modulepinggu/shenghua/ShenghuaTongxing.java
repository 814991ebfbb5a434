/*
 * Shows one test result in an activity: the type name, value, unit and tip. LaunchForShow packs
 * the value, a type index, a result index and the unit into an Intent with a "forshow" flag.
 * onCreate binds the views, reads the flag and a date, and fills the views from those extras only
 * in show mode. The result index picks one color from colors_shenghua for both the value and the
 * tip text; the tip text itself is set only when the type is 26.
 */
package com.pelravex.stroke.modulepinggu.shenghua;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.base_module.BaseActivity;
import com.pelravex.stroke.view.EaseTitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShenghuaTongxing extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tx_shenghua_type)
    TextView tx_leixing;
    @BindView(R.id.tx_shenghua_value)
    TextView tx_value;
    @BindView(R.id.tx_shenghua_danwei)
    TextView tx_danwei;
    @BindView(R.id.tx_shenghua_tip)
    TextView tx_tip;

    float value;
    int result;
    int testtype;
    int testchildtype;
    String testid;
    String unit;
    String date;
    /**
     * The pattern gives minute precision, with no seconds.
     */
    SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
    String save;

    /**
     * Set from the "forshow" extra; when it is false, onCreate leaves the bound views as the
     * layout defines them.
     */
    boolean show = false;

    /**
     * value is passed as a string and shown as is. type and result are later used as array
     * indexes, so they must be in range for the SystemConfig arrays or onCreate throws.
     */
    public static void LaunchForShow(Activity activity, String value, int type, int result, String unit) {
        Intent i = new Intent(activity, ShenghuaTongxing.class);
        i.putExtra("showva", value);
        i.putExtra("showtype", type);
        i.putExtra("showres", result);
        i.putExtra("showunit", unit);
        i.putExtra("forshow", true);
        activity.startActivity(i);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_shenghua_tongxing);

        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; titleBar is used on the next line.
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        show = getIntent().getBooleanExtra("forshow", false);
        date=getIntent().getStringExtra("date");

        // LaunchForShow never adds a "date" extra, so launches made through it fall back to the
        // current time.
        if (TextUtils.isEmpty(date)) {
            date = format.format(new Date());
        }

        if (show) {
            // Missing extras default to 0, so a launch that sets only forshow shows index 0 of
            // each array.
            testchildtype = getIntent().getIntExtra("showtype", 0);
            tx_leixing.setText(SystemConfig.shenghuaName[getIntent().getIntExtra("showtype", 0)]);
            tx_value.setText(getIntent().getStringExtra("showva"));
            tx_danwei.setText(getIntent().getStringExtra("showunit"));
            // This local shadows the result field, which keeps its default of 0.
            int result = getIntent().getIntExtra("showres", 0);
            tx_value.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[result]));
            tx_tip.setTextColor(Color.parseColor(SystemConfig.colors_shenghua[result]));
            // Without braces only the setText depends on the type; for other types the tip keeps
            // its layout text but is still recolored.
            if(testchildtype==26)
            tx_tip.setText(SystemConfig.shenghua_tanghuadanbai[result]);

        }

    }


}
