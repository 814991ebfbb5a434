package com.pelravex.stroke.modulepinggu;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The guide pages of the measuring steps, each with a picture and a line of hint.
 */
public class MyPageAdapter extends PagerAdapter {
    private List<Integer> images;
    private List<String> tips;
    private Context context;

    public MyPageAdapter(List<Integer> images, List<String> tips, Context context) {
        this.images = images;
        this.tips = tips;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(context);
        image.setImageResource(images.get(position));
        page.addView(image);
        TextView tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        if (position < tips.size()) {
            tip.setText(tips.get(position));
        }
        page.addView(tip);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
