/*
 * Draws a ring of dashes: a grey full circle underneath, and a blue arc over it whose length
 * follows value out of a fixed max of 300. setValue clamps the value and redraws, and onDraw fits
 * both arcs inside the padding.
 */
package com.pelravex.stroke.view.dashedcircularprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed ring progress: a full grey dashed circle as the base, and a blue dashed arc for the
 * current value (0 to max, the cuff pressure of the blood pressure monitor in mmHg).
 */
public class DashedCircularProgress extends View {
    private float value;
    private float max = 300f;
    private final Paint base = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progress = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public DashedCircularProgress(Context context) {
        this(context, null);
    }

    public DashedCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 12dp, and each dash and gap is a third of it: at density 2 that is 24px,
        // with 8px dashes and gaps.
        float stroke = 12 * getResources().getDisplayMetrics().density;
        DashPathEffect dash = new DashPathEffect(new float[]{stroke / 3, stroke / 3}, 0);
        base.setStyle(Paint.Style.STROKE);
        base.setStrokeWidth(stroke);
        base.setColor(Color.parseColor("#dddddd"));
        base.setPathEffect(dash);
        progress.setStyle(Paint.Style.STROKE);
        progress.setStrokeWidth(stroke);
        progress.setColor(Color.parseColor("#3281ff"));
        progress.setPathEffect(dash);
    }

    public void setValue(float value) {
        // Clamped into the range 0 to max, so the arc never sweeps backwards or past a full turn.
        this.value = Math.max(0, Math.min(value, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = base.getStrokeWidth() / 2;
        // Insetting by half the stroke keeps the thick line inside the padded area.
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, base);
        // Starts at the top, at -90 degrees, and sweeps clockwise; value 150 gives 360 * 150 / 300
        // = 180 degrees, which is half the ring.
        canvas.drawArc(oval, -90, 360 * value / max, false, progress);
    }
}
