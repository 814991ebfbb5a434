/*
 * Binds the fields of a CardioResult screen to views in its layout, wires click handlers, and
 * later releases both. The constructor looks up every required view by id and stores it in a field
 * on target. For four sections (chol, hdl, cal, trig), the value text and the arrow image both
 * call that section's toggle method. The binding keeps its own references to these eight clickable
 * views so that unbind can detach their listeners. unbind can run only once, because a second call
 * throws.
 */
package com.pelravex.stroke.modulepinggu.CardioChek;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.stroke.R;
import com.pelravex.stroke.view.EaseTitleBar;
import com.pelravex.stroke.view.MyListView;

/**
 * Implements Unbinder, so the owner can release every field and listener set here with one call to
 * unbind.
 */
public class CardioResult_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private CardioResult target;

    /**
     * Each of these clickable views is kept only so unbind can remove its listener; target holds
     * the same views cast to their widget types.
     */
    private View txCholValueView;
    private View imgCholArrowView;
    private View txHdlValueView;
    private View imgHdlArrowView;
    private View txCalValueView;
    private View imgCalArrowView;
    private View txTrigValueView;
    private View imgTrigArrowView;

    @UiThread
    public CardioResult_ViewBinding(CardioResult target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardioResult_ViewBinding(final CardioResult target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.linchol = Utils.findRequiredViewAsType(source, R.id.lin_chol, "field 'linchol'", LinearLayout.class);
        target.listViewchol = Utils.findRequiredViewAsType(source, R.id.list_chol, "field 'listViewchol'", MyListView.class);
        target.txcholtip = Utils.findRequiredViewAsType(source, R.id.tx_chol_tip, "field 'txcholtip'", TextView.class);
        // view is reused as a scratch variable: it is found once, cast into the target field, kept
        // for unbind, and then given a click listener.
        View view = Utils.findRequiredView(source, R.id.tx_chol_value, "field 'txcholvalue' and method 'togglechol'");
        target.txcholvalue = Utils.castView(view, R.id.tx_chol_value, "field 'txcholvalue'", TextView.class);
        txCholValueView = view;
        // The debouncing listener ignores a click that arrives before the main thread has run
        // again after the last accepted one, so a fast double tap calls togglechol only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.togglechol();
            }
        });
        // The arrow image is a second entry point to the same toggle, so tapping either the value
        // or its arrow has the same effect.
        view = Utils.findRequiredView(source, R.id.img_arrow_chol, "field 'imgchol' and method 'togglechol'");
        target.imgchol = Utils.castView(view, R.id.img_arrow_chol, "field 'imgchol'", ImageView.class);
        imgCholArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.togglechol();
            }
        });
        // The dev text is bound only as a field and gets no click handling.
        target.tx_chol_dev = Utils.findRequiredViewAsType(source, R.id.tx_dev_chol, "field 'tx_chol_dev'", TextView.class);
        target.linhdl = Utils.findRequiredViewAsType(source, R.id.lin_hdl, "field 'linhdl'", LinearLayout.class);
        target.listViewhdl = Utils.findRequiredViewAsType(source, R.id.list_hdl, "field 'listViewhdl'", MyListView.class);
        target.txhdltip = Utils.findRequiredViewAsType(source, R.id.tx_hdl_tip, "field 'txhdltip'", TextView.class);
        // The hdl section repeats the chol pattern: its value text and arrow both call togglehdl.
        view = Utils.findRequiredView(source, R.id.tx_hdl_value, "field 'txhdlvalue' and method 'togglehdl'");
        target.txhdlvalue = Utils.castView(view, R.id.tx_hdl_value, "field 'txhdlvalue'", TextView.class);
        txHdlValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.togglehdl();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_arrow_hdl, "field 'imghdl' and method 'togglehdl'");
        target.imghdl = Utils.castView(view, R.id.img_arrow_hdl, "field 'imghdl'", ImageView.class);
        imgHdlArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.togglehdl();
            }
        });
        target.tx_hdl_dev = Utils.findRequiredViewAsType(source, R.id.tx_dev_hdl, "field 'tx_hdl_dev'", TextView.class);
        target.lincal = Utils.findRequiredViewAsType(source, R.id.lin_cal, "field 'lincal'", LinearLayout.class);
        target.listViewcal = Utils.findRequiredViewAsType(source, R.id.list_cal, "field 'listViewcal'", MyListView.class);
        target.txcaltip = Utils.findRequiredViewAsType(source, R.id.tx_cal_tip, "field 'txcaltip'", TextView.class);
        // The cal section follows the same pattern, with both views calling togglecal.
        view = Utils.findRequiredView(source, R.id.tx_cal_value, "field 'txcalvalue' and method 'togglecal'");
        target.txcalvalue = Utils.castView(view, R.id.tx_cal_value, "field 'txcalvalue'", TextView.class);
        txCalValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.togglecal();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_arrow_cal, "field 'imgcal' and method 'togglecal'");
        target.imgcal = Utils.castView(view, R.id.img_arrow_cal, "field 'imgcal'", ImageView.class);
        imgCalArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.togglecal();
            }
        });
        target.tx_cal_dev = Utils.findRequiredViewAsType(source, R.id.tx_dev_cal, "field 'tx_cal_dev'", TextView.class);
        target.lintrig = Utils.findRequiredViewAsType(source, R.id.lin_trig, "field 'lintrig'", LinearLayout.class);
        target.listViewtrig = Utils.findRequiredViewAsType(source, R.id.list_trig, "field 'listViewtrig'", MyListView.class);
        target.txtrigtip = Utils.findRequiredViewAsType(source, R.id.tx_trig_tip, "field 'txtrigtip'", TextView.class);
        // The trig section follows the same pattern, with both views calling toggletrig.
        view = Utils.findRequiredView(source, R.id.tx_trig_value, "field 'txtrigvalue' and method 'toggletrig'");
        target.txtrigvalue = Utils.castView(view, R.id.tx_trig_value, "field 'txtrigvalue'", TextView.class);
        txTrigValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggletrig();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_arrow_trig, "field 'imgtrig' and method 'toggletrig'");
        target.imgtrig = Utils.castView(view, R.id.img_arrow_trig, "field 'imgtrig'", ImageView.class);
        imgTrigArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggletrig();
            }
        });
        target.tx_trig_dev = Utils.findRequiredViewAsType(source, R.id.tx_dev_trig, "field 'tx_trig_dev'", TextView.class);

        // The four lin_dev containers are bound as plain fields with no listeners, so unbind only
        // nulls them.
        target.linDevChol = Utils.findRequiredViewAsType(source, R.id.lin_dev_chol, "field 'linDevChol'", LinearLayout.class);
        target.linDevTrig = Utils.findRequiredViewAsType(source, R.id.lin_dev_trig, "field 'linDevTrig'", LinearLayout.class);
        target.linDevHdl = Utils.findRequiredViewAsType(source, R.id.lin_dev_hdl, "field 'linDevHdl'", LinearLayout.class);
        target.linDevCal = Utils.findRequiredViewAsType(source, R.id.lin_dev_cal, "field 'linDevCal'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before clearing the field, so the fields below can still be
        // nulled; a repeated call finds null and throws instead.
        CardioResult target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the screen's references to the views; code in CardioResult must
        // not use these fields after unbind.
        target.titleBar = null;
        target.linchol = null;
        target.listViewchol = null;
        target.txcholtip = null;
        target.txcholvalue = null;
        target.imgchol = null;
        target.tx_chol_dev = null;
        target.linhdl = null;
        target.listViewhdl = null;
        target.txhdltip = null;
        target.txhdlvalue = null;
        target.imghdl = null;
        target.tx_hdl_dev = null;
        target.lincal = null;
        target.listViewcal = null;
        target.txcaltip = null;
        target.txcalvalue = null;
        target.imgcal = null;
        target.tx_cal_dev = null;
        target.lintrig = null;
        target.listViewtrig = null;
        target.txtrigtip = null;
        target.txtrigvalue = null;
        target.imgtrig = null;
        target.tx_trig_dev = null;
        target.linDevChol = null;
        target.linDevTrig = null;
        target.linDevHdl = null;
        target.linDevCal = null;

        // The anonymous handlers capture target, so removing them breaks the link from each view
        // back to the screen.
        txCholValueView.setOnClickListener(null);
        txCholValueView = null;
        imgCholArrowView.setOnClickListener(null);
        imgCholArrowView = null;
        txHdlValueView.setOnClickListener(null);
        txHdlValueView = null;
        imgHdlArrowView.setOnClickListener(null);
        imgHdlArrowView = null;
        txCalValueView.setOnClickListener(null);
        txCalValueView = null;
        imgCalArrowView.setOnClickListener(null);
        imgCalArrowView = null;
        txTrigValueView.setOnClickListener(null);
        txTrigValueView = null;
        imgTrigArrowView.setOnClickListener(null);
        imgTrigArrowView = null;
    }
}
