/*
 * Shows a bottom menu as a fragment with no view of its own: Builder collects titles, colours and
 * a listener, and show adds a new sheet to the FragmentManager. When the view is created, it
 * builds a dimmed full-window layer with one button per option plus a cancel button and adds it
 * straight to the activity's decor view. A button press, or a backdrop tap if allowed, removes the
 * fragment, and onDestroyView takes the layer off and tells the listener whether the sheet was
 * cancelled.
 */
package com.pelravex.stroke.module_stroke.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A bottom action menu: a few option buttons and a cancel button, laid over the bottom of the
 * current screen.
 */
public class MyActionSheet extends Fragment implements View.OnClickListener {

    private static final int CANCEL_ID = 100;
    private Builder builder;
    private ViewGroup decor;
    private View sheetView;
    /**
     * dismissed starts true and only show sets it false, so dismiss does nothing on a sheet not
     * opened through show, and a second dismiss is ignored.
     */
    private boolean dismissed = true;
    /**
     * isCancel stays true unless an option button is pressed, so the cancel button and a backdrop
     * tap both report a cancel.
     */
    private boolean isCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // builder is set only in Builder.show, so a sheet the framework recreates without it
        // removes itself instead of drawing.
        if (builder == null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        Context context = getActivity();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.parseColor("#80000000"));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.cancelableOnTouchOutside) {
                    dismiss();
                }
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        String[] titles = builder.otherButtonTitles == null ? new String[0] : builder.otherButtonTitles;
        for (int i = 0; i < titles.length; i++) {
            Button button = new Button(context);
            // Option ids start just above CANCEL_ID so onClick can tell them from the cancel
            // button and turn an id back into its index.
            button.setId(CANCEL_ID + 1 + i);
            button.setText(titles[i]);
            // Colours are resource ids resolved with getColor; an option beyond the end of the
            // colour array keeps the default text colour.
            if (builder.otherButtonTitlesColors != null && i < builder.otherButtonTitlesColors.length) {
                button.setTextColor(getResources().getColor(builder.otherButtonTitlesColors[i]));
            }
            button.setOnClickListener(this);
            panel.addView(button);
        }
        Button cancel = new Button(context);
        cancel.setId(CANCEL_ID);
        cancel.setText(builder.cancelButtonTitle);
        // 0 is the field's default, so it stands for no colour set.
        if (builder.cancelButtonTitleColor != 0) {
            cancel.setTextColor(getResources().getColor(builder.cancelButtonTitleColor));
        }
        cancel.setOnClickListener(this);
        panel.addView(cancel);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        sheetView = root;
        decor = (ViewGroup) getActivity().getWindow().getDecorView();
        decor.addView(sheetView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != CANCEL_ID) {
            if (builder.listener != null) {
                // The index is the id minus CANCEL_ID minus 1, so the third option, id 103,
                // reports index 2.
                builder.listener.onOtherButtonClick(this, v.getId() - CANCEL_ID - 1);
            }
            isCancel = false;
        }
        dismiss();
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        // The layer lives in the decor view, not in the fragment, so it must be removed here or it
        // would stay on screen after the fragment is gone.
        if (decor != null && sheetView != null) {
            decor.removeView(sheetView);
        }
        if (builder != null && builder.listener != null) {
            // onDismiss fires whenever the view is destroyed, including after an option was
            // already reported through onOtherButtonClick.
            builder.listener.onDismiss(this, isCancel);
        }
        super.onDestroyView();
    }

    public interface ActionSheetListener {
        void onDismiss(MyActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(MyActionSheet actionSheet, int index);
    }

    public static class Builder {
        private final Context context;
        private final FragmentManager fragmentManager;
        private String cancelButtonTitle;
        private String[] otherButtonTitles;
        private int[] otherButtonTitlesColors;
        private int cancelButtonTitleColor;
        private boolean cancelableOnTouchOutside;
        private ActionSheetListener listener;

        public Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            otherButtonTitles = titles;
            return this;
        }

        public Builder setmOtherButtonTitlesColors(int... colorRes) {
            otherButtonTitlesColors = colorRes;
            return this;
        }

        public Builder setmCancelButtonTitleColor(int colorRes) {
            cancelButtonTitleColor = colorRes;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public MyActionSheet show() {
            MyActionSheet sheet = new MyActionSheet();
            sheet.builder = this;
            sheet.dismissed = false;
            // The sheet is added without a container, and commitAllowingStateLoss lets show run
            // even after state has been saved.
            fragmentManager.beginTransaction().add(sheet, "actionSheet").commitAllowingStateLoss();
            return sheet;
        }
    }
}
