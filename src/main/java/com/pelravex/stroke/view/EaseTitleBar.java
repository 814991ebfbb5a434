/*
 * Draws a title bar by inflating its own layout into this RelativeLayout and keeping references to
 * the child views. Screens can then set the texts and the right icon, change visibility, and
 * attach the left and right click listeners. XML attributes can preset the title and the left
 * text.
 */
package com.pelravex.stroke.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelravex.stroke.R;

/**
 * The title bar: a left button, a title, a subtitle, and an icon and text on the right.
 */
public class EaseTitleBar extends RelativeLayout {
    private RelativeLayout leftLayout;
    private android.widget.LinearLayout rightLayout;
    private ImageView rightImage;
    private TextView titleView;
    private TextView subTitleView;
    private TextView rightText;

    public EaseTitleBar(Context context) {
        // Passes null attributes, so no XML title or left text is read.
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching the layout to this makes its views children of the bar, so the findViewById
        // calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.ease_widget_title_bar, this);
        leftLayout = findViewById(R.id.left_layout);
        rightLayout = findViewById(R.id.right_layout);
        rightImage = findViewById(R.id.right_image);
        titleView = findViewById(R.id.title);
        subTitleView = findViewById(R.id.sub_title);
        rightText = findViewById(R.id.right_text);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EaseTitleBar);
            // A missing title attribute gives null, which shows as empty text.
            titleView.setText(ta.getString(R.styleable.EaseTitleBar_titleBarTitle));
            if (ta.hasValue(R.styleable.EaseTitleBar_titleBarLeftText)) {
                ((TextView) findViewById(R.id.left_text)).setText(ta.getString(R.styleable.EaseTitleBar_titleBarLeftText));
            }
            // The TypedArray is recycled once both attributes have been read.
            ta.recycle();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubText(String subText) {
        subTitleView.setText(subText);
        // Null or empty text hides the subtitle completely, so it takes no space; any other text
        // shows it.
        subTitleView.setVisibility(subText == null || subText.length() == 0 ? GONE : VISIBLE);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }
}
