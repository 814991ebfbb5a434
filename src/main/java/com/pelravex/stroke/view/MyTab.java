/*
 * Title bar view that inflates its layout into itself and fills a left image, right image, center
 * title and right text from XML attributes. Each of the three clickable parts forwards to its own
 * optional listener. If no listener is set, the left image finishes the hosting Activity, but only
 * when a left image was configured. Setters change the title and right text or hide the right
 * image at runtime.
 */
package com.pelravex.stroke.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelravex.stroke.R;

public class MyTab extends RelativeLayout {
    private ImageView iv_left, iv_right;
    private TextView tv, mt_tab_text_right;
    /**
     * Kept so the left click handler can tell whether a left image was configured.
     */
    private Drawable left_image1;
    private Context context;
    private LeftClickListener leftlistener;
    private RightClickListener rightlistener;
    private TopbarRightText topbarRightText;

    public MyTab(Context context) {
        super(context);
        this.context = context;
        setView(null);
    }

    public MyTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setView(attrs);
    }

    public MyTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setView(attrs);
    }

    /**
     * Needs the context field set first, which is why each constructor assigns it before calling
     * this; the layout is attached to this view.
     */
    private void setView(AttributeSet attrs) {
        // 载入xml文件
        final View view = LayoutInflater.from(context).inflate(R.layout.my_tab,
                this, true);


        // 实例化控件
        iv_left = (ImageView) view.findViewById(R.id.mt_tab_image_left);
        iv_right = (ImageView) view.findViewById(R.id.mt_tab_image_right);
        tv = (TextView) view.findViewById(R.id.mt_tab_text);
        mt_tab_text_right = (TextView) view
                .findViewById(R.id.mt_tab_text_right);
        // 得到TypedArray,并读取里面的属性
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.my_tab);
        // Attributes with no value come back null and leave the layout's values untouched; the
        // TypedArray is recycled once all are read.
        Drawable left_image = ta.getDrawable(R.styleable.my_tab_mt_left_image);
        left_image1 = left_image;
        Drawable right_image = ta.getDrawable(R.styleable.my_tab_mt_right_image);
        String text_conter = ta.getString(R.styleable.my_tab_mt_text_center);

        String text_right = ta.getString(R.styleable.my_tab_mt_right_text);

        // 我们这里就是简简单单的设置一些控件的属性值就行了了
        if (null != left_image) {
            iv_left.setImageDrawable(left_image);
        }
        if (null != right_image) {
            iv_right.setImageDrawable(right_image);
        }
        if (null != text_conter) {
            tv.setText(text_conter);
        }
        if (null != text_right) {
            mt_tab_text_right.setText(text_right);
        }
        // 最后，ta结束时记得recycle
        ta.recycle();

        // A set listener wins; otherwise, and only when a left image was given, the context is
        // cast to Activity and finished, so it must be an Activity in that case.
        iv_left.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (leftlistener != null) {
                    leftlistener.leftClick();
                } else if (left_image1 != null) {
                    ((Activity) context).finish();
                }

            }
        });

        // Without a listener, tapping the right image does nothing.
        iv_right.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (rightlistener != null) {
                    rightlistener.rightClick();
                }

            }
        });
        mt_tab_text_right.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (topbarRightText != null) {
                    topbarRightText.rightTextClick();
                }

            }
        });
    }

    public interface LeftClickListener {
        public void leftClick();
    }

    public interface RightClickListener {
        public void rightClick();
    }

    public interface TopbarRightText {
        public void rightTextClick();
    }

    public void setText(String string) {
        tv.setText(string);
    }

    /**
     * Returns whatever the center text currently shows, whether from XML or from setText.
     */
    public String getTitle() {
        return tv.getText().toString();
    }

    /**
     * Passing null restores the left image's default finishing behaviour.
     */
    public void setOnClickLeftTab(LeftClickListener leftlistener) {
        this.leftlistener = leftlistener;
    }

    public void setOnClickRightTab(RightClickListener rightlistener) {
        this.rightlistener = rightlistener;
    }

    public void setRight(String string) {
        mt_tab_text_right.setText(string);
    }


    //去掉头部的那个右侧按钮
    public void setRightImageShow() {
        // Set to GONE, so the image also gives up its space in the layout.
        iv_right.setVisibility(View.GONE);
    }

    public void setTopbarRight(TopbarRightText topbarRightText) {
        this.topbarRightText = topbarRightText;
    }
}
