/*
 * Drives a list of blood-sugar history rows, one xuetangbean per day, each with up to eight slot
 * readings and a flag icon ("hub") per slot. getView reuses recycled rows through Holder and
 * writes the day's month and day. Each slot then goes through the same steps: a placeholder with
 * cleared listeners when empty; otherwise the value, a color chosen through SystemConfig, hub
 * visibility from the slot's _up field, and click and long-click handlers. Those handlers post
 * XuetangEvent on the default EventBus for whoever is registered. The hub icons all share one
 * listener that shows a long Toast.
 */
package com.pelravex.stroke.modulepinggu.xuetang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelravex.stroke.R;
import com.pelravex.stroke.SystemConfig;
import com.pelravex.stroke.base_module.MyBaseAdapter;
import com.pelravex.stroke.event.XuetangEvent;
import com.pelravex.stroke.modeldb.Measurerecord;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Rows come from the inherited mList and are inflated with the inherited mcontext; this class only
 * adds the per-row binding and event posting.
 */
public class XuetangAdapter extends MyBaseAdapter<xuetangbean> {
    Context context;
    String username;

    /**
     * The hub listener is built here once and captures the constructor's context argument, so
     * every row and every hub icon reuses the same instance.
     */
    public XuetangAdapter(Context context, List<xuetangbean> mList, String username) {
        super(context, mList);
        this.username = username;
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "该条数据已上传居民健康档案", Toast.LENGTH_LONG).show();
            }
        };

    }

    /**
     * Shared hub-click handler; it is assigned in the constructor and attached to all eight hub
     * icons on every getView call.
     */
    View.OnClickListener listener;

    /**
     * Each call fully rebinds the row. Every slot sets its text, color, listeners and hub
     * visibility in both branches, so nothing from a recycled row's previous position survives.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflating with a null parent means layout params from the list are not applied to the
        // new row. The Holder is stored as the view's tag, so recycled views skip the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_xuetang_his_new, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // The hub listeners are set again on every bind, even though recycled rows already carry
        // the same shared listener.
        holder.tmorhub.setOnClickListener(listener);
        holder.tsleephub.setOnClickListener(listener);
        holder.tbbhub.setOnClickListener(listener);
        holder.tabhub.setOnClickListener(listener);
        holder.tblhub.setOnClickListener(listener);
        holder.talhub.setOnClickListener(listener);
        holder.tbdhub.setOnClickListener(listener);
        holder.tadhub.setOnClickListener(listener);
        // The month string gets the character "月" appended, so mouth "3" is shown as "3月".
        holder.tmouth.setText(mList.get(position).mouth + "月");
        holder.tday.setText(mList.get(position).day);

        // Placeholder text and neutral color shared by every empty slot in this row.
        String empstr = "- -";
        int defaultcolor = mcontext.getResources().getColor(R.color.tx_sub);
        // In the empty case the listeners are set to null and the hub is hidden because the row
        // may be recycled. Without this, an empty cell would still fire the previous position's
        // click events and show its hub icon.
        if (TextUtils.isEmpty(mList.get(position).va_a_bre)) {
            holder.tab.setText(empstr);
            holder.tab.setTextColor(defaultcolor);
            holder.tab.setOnLongClickListener(null);
            holder.tab.setOnClickListener(null);
            holder.tabhub.setVisibility(View.GONE);
        } else {
            holder.tab.setText(mList.get(position).va_a_bre);
            // The "1" argument is passed for the three after-meal slots (tab, tad, tal), while the
            // other slots pass "0". The returned index selects a color string from
            // SystemConfig.colors_xuetang, so an index of 2 would use colors_xuetang[2] parsed by
            // Color.parseColor.
            int cindex = SystemConfig.jisuanxuetang(mList.get(position).va_a_bre, "1");
            int color = Color.parseColor(SystemConfig.colors_xuetang[cindex]);
            holder.tab.setTextColor(color);
            // The hub icon is hidden only when the _up field is exactly "0"; any other value shows
            // it.
            if (mList.get(position).va_a_bre_up.equals("0")) {
                holder.tabhub.setVisibility(View.GONE);
            } else {
                holder.tabhub.setVisibility(View.VISIBLE);
            }
            // va is read back from the TextView just after setText, so it equals the displayed
            // reading. It is captured when the row is bound, whereas the record id inside the
            // listener is read from mList at click time.
            String va = holder.tab.getText().toString();
            // A tap posts the reading, the slot's Measurerecord constant, the same 1/0 flag used
            // for coloring and the record id, for subscribers to handle.
            holder.tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XuetangEvent event = new XuetangEvent(va, Measurerecord.T_A_breakfast, 1, mList.get(position).va_a_bre_id);
                    EventBus.getDefault().post(event);
                }
            });
            // A long press posts the two-argument event with only the record id and true.
            // Returning true consumes the press, so the tap listener does not also fire.
            holder.tab.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    XuetangEvent event = new XuetangEvent(mList.get(position).va_a_bre_id, true);
                    EventBus.getDefault().post(event);
                    return true;
                }
            });
        }
        // After-dinner slot; same steps as after-breakfast, with Measurerecord.T_A_dinner and flag
        // 1.
        if (TextUtils.isEmpty(mList.get(position).va_a_din)) {
            holder.tad.setText(empstr);
            holder.tad.setTextColor(defaultcolor);
            holder.tad.setOnLongClickListener(null);
            holder.tad.setOnClickListener(null);
            holder.tadhub.setVisibility(View.GONE);
        } else {
            holder.tad.setText(mList.get(position).va_a_din);
            int cindex = SystemConfig.jisuanxuetang(mList.get(position).va_a_din, "1");
            int color = Color.parseColor(SystemConfig.colors_xuetang[cindex]);
            holder.tad.setTextColor(color);
            if (mList.get(position).va_a_din_up.equals("0")) {
                holder.tadhub.setVisibility(View.GONE);
            } else {
                holder.tadhub.setVisibility(View.VISIBLE);
            }
            String va = holder.tad.getText().toString();
            holder.tad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XuetangEvent event = new XuetangEvent(va, Measurerecord.T_A_dinner, 1, mList.get(position).va_a_din_id);
                    EventBus.getDefault().post(event);
                }
            });
            holder.tad.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    XuetangEvent event = new XuetangEvent(mList.get(position).va_a_din_id, true);
                    EventBus.getDefault().post(event);
                    return true;
                }
            });

        }
        // After-lunch slot; same steps, with Measurerecord.T_A_lunch and flag 1.
        if (TextUtils.isEmpty(mList.get(position).va_a_lau)) {
            holder.tal.setText(empstr);
            holder.tal.setTextColor(defaultcolor);
            holder.tal.setOnLongClickListener(null);
            holder.tal.setOnClickListener(null);
            holder.talhub.setVisibility(View.GONE);
        } else {
            holder.tal.setText(mList.get(position).va_a_lau);
            int cindex = SystemConfig.jisuanxuetang(mList.get(position).va_a_lau, "1");
            int color = Color.parseColor(SystemConfig.colors_xuetang[cindex]);
            holder.tal.setTextColor(color);
            if (mList.get(position).va_a_lau_up.equals("0")) {
                holder.talhub.setVisibility(View.GONE);
            } else {
                holder.talhub.setVisibility(View.VISIBLE);
            }
            String va = holder.tal.getText().toString();
            holder.tal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XuetangEvent event = new XuetangEvent(va, Measurerecord.T_A_lunch, 1, mList.get(position).va_a_lau_id);
                    EventBus.getDefault().post(event);
                }
            });
            holder.tal.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    XuetangEvent event = new XuetangEvent(mList.get(position).va_a_lau_id, true);
                    EventBus.getDefault().post(event);
                    return true;
                }
            });
        }
        // From here on, the before-meal, morning and sleep slots pass "0" both to jisuanxuetang
        // and as the event flag, in contrast to the after-meal slots above.
        if (TextUtils.isEmpty(mList.get(position).va_b_bre)) {
            holder.tbb.setText(empstr);
            holder.tbb.setTextColor(defaultcolor);
            holder.tbb.setOnLongClickListener(null);
            holder.tbb.setOnClickListener(null);
            holder.tbbhub.setVisibility(View.GONE);
        } else {
            holder.tbb.setText(mList.get(position).va_b_bre);
            int cindex = SystemConfig.jisuanxuetang(mList.get(position).va_b_bre, "0");
            int color = Color.parseColor(SystemConfig.colors_xuetang[cindex]);
            holder.tbb.setTextColor(color);
            if (mList.get(position).va_b_bre_up.equals("0")) {
                holder.tbbhub.setVisibility(View.GONE);
            } else {
                holder.tbbhub.setVisibility(View.VISIBLE);
            }
            String va = holder.tbb.getText().toString();
            holder.tbb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag 0 here matches the "0" used to color this slot, so the event
                    // carries the same flag as the color choice.
                    XuetangEvent event = new XuetangEvent(va, Measurerecord.T_B_breakfast, 0, mList.get(position).va_b_bre_id);
                    EventBus.getDefault().post(event);
                }
            });
            holder.tbb.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    XuetangEvent event = new XuetangEvent(mList.get(position).va_b_bre_id, true);
                    EventBus.getDefault().post(event);
                    return true;
                }
            });
        }
        // Before-lunch slot; mirrors before-breakfast, with Measurerecord.T_B_lunch.
        if (TextUtils.isEmpty(mList.get(position).va_b_lau)) {
            holder.tbl.setText(empstr);
            holder.tbl.setTextColor(defaultcolor);
            holder.tbl.setOnLongClickListener(null);
            holder.tbl.setOnClickListener(null);
            holder.tblhub.setVisibility(View.GONE);
        } else {
            holder.tbl.setText(mList.get(position).va_b_lau);
            int cindex = SystemConfig.jisuanxuetang(mList.get(position).va_b_lau, "0");
            int color = Color.parseColor(SystemConfig.colors_xuetang[cindex]);
            holder.tbl.setTextColor(color);
            if (mList.get(position).va_b_lau_up.equals("0")) {
                holder.tblhub.setVisibility(View.GONE);
            } else {
                holder.tblhub.setVisibility(View.VISIBLE);
            }
            String va = holder.tbl.getText().toString();
            holder.tbl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XuetangEvent event = new XuetangEvent(va, Measurerecord.T_B_lunch, 0, mList.get(position).va_b_lau_id);
                    EventBus.getDefault().post(event);
                }
            });
            holder.tbl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    XuetangEvent event = new XuetangEvent(mList.get(position).va_b_lau_id, true);
                    EventBus.getDefault().post(event);
                    return true;
                }
            });
        }
        // Before-dinner slot; mirrors before-breakfast, with Measurerecord.T_B_dinner.
        if (TextUtils.isEmpty(mList.get(position).va_b_din)) {
            holder.tbd.setText(empstr);
            holder.tbd.setTextColor(defaultcolor);
            holder.tbd.setOnLongClickListener(null);
            holder.tbd.setOnClickListener(null);
            holder.tbdhub.setVisibility(View.GONE);
        } else {
            holder.tbd.setText(mList.get(position).va_b_din);
            int cindex = SystemConfig.jisuanxuetang(mList.get(position).va_b_din, "0");
            int color = Color.parseColor(SystemConfig.colors_xuetang[cindex]);
            holder.tbd.setTextColor(color);
            if (mList.get(position).va_b_din_up.equals("0")) {
                holder.tbdhub.setVisibility(View.GONE);
            } else {
                holder.tbdhub.setVisibility(View.VISIBLE);
            }
            String va = holder.tbd.getText().toString();
            holder.tbd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XuetangEvent event = new XuetangEvent(va, Measurerecord.T_B_dinner, 0, mList.get(position).va_b_din_id);
                    EventBus.getDefault().post(event);
                }
            });
            holder.tbd.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    XuetangEvent event = new XuetangEvent(mList.get(position).va_b_din_id, true);
                    EventBus.getDefault().post(event);
                    return true;
                }
            });
        }
        // Morning slot (tmor); same steps with flag 0 and Measurerecord.T_MOR.
        if (TextUtils.isEmpty(mList.get(position).va_mor)) {
            holder.tmor.setText(empstr);
            holder.tmor.setTextColor(defaultcolor);
            holder.tmor.setOnLongClickListener(null);
            holder.tmor.setOnClickListener(null);
            holder.tmorhub.setVisibility(View.GONE);
        } else {
            holder.tmor.setText(mList.get(position).va_mor);
            int cindex = SystemConfig.jisuanxuetang(mList.get(position).va_mor, "0");
            int color = Color.parseColor(SystemConfig.colors_xuetang[cindex]);
            holder.tmor.setTextColor(color);
            if (mList.get(position).va_mor_up.equals("0")) {
                holder.tmorhub.setVisibility(View.GONE);
            } else {
                holder.tmorhub.setVisibility(View.VISIBLE);
            }
            String va = holder.tmor.getText().toString();
            holder.tmor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XuetangEvent event = new XuetangEvent(va, Measurerecord.T_MOR, 0, mList.get(position).va_mor_id);
                    EventBus.getDefault().post(event);
                }
            });
            holder.tmor.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    XuetangEvent event = new XuetangEvent(mList.get(position).va_mor_id, true);
                    EventBus.getDefault().post(event);
                    return true;
                }
            });
        }
        // Sleep slot (tsleep); same steps with flag 0, and its events carry Measurerecord.T_NIG.
        if (TextUtils.isEmpty(mList.get(position).va_sleep)) {
            holder.tsleep.setText(empstr);
            holder.tsleep.setTextColor(defaultcolor);
            holder.tsleep.setOnLongClickListener(null);
            holder.tsleep.setOnClickListener(null);
            holder.tsleephub.setVisibility(View.GONE);
        } else {
            holder.tsleep.setText(mList.get(position).va_sleep);
            int cindex = SystemConfig.jisuanxuetang(mList.get(position).va_sleep, "0");
            int color = Color.parseColor(SystemConfig.colors_xuetang[cindex]);
            holder.tsleep.setTextColor(color);
            if (mList.get(position).va_sleep_up.equals("0")) {
                holder.tsleephub.setVisibility(View.GONE);
            } else {
                holder.tsleephub.setVisibility(View.VISIBLE);
            }
            String va = holder.tsleep.getText().toString();
            holder.tsleep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XuetangEvent event = new XuetangEvent(va, Measurerecord.T_NIG, 0, mList.get(position).va_sleep_id);
                    EventBus.getDefault().post(event);
                }
            });
            holder.tsleep.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    XuetangEvent event = new XuetangEvent(mList.get(position).va_sleep_id, true);
                    EventBus.getDefault().post(event);
                    return true;
                }
            });
        }
        // The same view is returned whether it was inflated or recycled; its Holder stays in the
        // tag for the next reuse.
        return convertView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XuetangEvent event) {
    }

    /**
     * Views of one row, looked up once per inflated layout. Fields stay package-visible because
     * the binding class assigns them directly.
     */
    class Holder {
        @BindView(R.id.xuetang_mouth)
        TextView tmouth;
        @BindView(R.id.xuetang_day)
        TextView tday;
        @BindView(R.id.xuetang_mor)
        TextView tmor;//早晨血糖
        @BindView(R.id.xuetang_sleep)
        TextView tsleep;//睡眠前血糖
        @BindView(R.id.xuetang_b_bre)
        TextView tbb;
        @BindView(R.id.xuetang_a_bre)
        TextView tab;
        @BindView(R.id.xuetang_b_lau)
        TextView tbl;
        @BindView(R.id.xuetang_a_lau)
        TextView tal;
        @BindView(R.id.xuetang_b_din)
        TextView tbd;
        @BindView(R.id.xuetang_a_din)
        TextView tad;

        @BindView(R.id.xuetang_mor_hub)
        ImageView tmorhub;//早晨血糖hub
        @BindView(R.id.xuetang_sleep_hub)
        ImageView tsleephub;//睡眠前血糖hub
        @BindView(R.id.xuetang_b_bre_hub)
        ImageView tbbhub;
        @BindView(R.id.xuetang_a_bre_hub)
        ImageView tabhub;
        @BindView(R.id.xuetang_b_lau_hub)
        ImageView tblhub;
        @BindView(R.id.xuetang_a_lau_hub)
        ImageView talhub;
        @BindView(R.id.xuetang_b_din_hub)
        ImageView tbdhub;
        @BindView(R.id.xuetang_a_din_hub)
        ImageView tadhub;

        /**
         * ButterKnife.bind resolves and runs XuetangAdapter$Holder_ViewBinding, which fills every
         * annotated field from view.
         */
        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
