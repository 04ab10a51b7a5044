// Stand-in for the toggle library (com.github.angads25:toggle): a plain on/off switch view; a
// click toggles it; the track and knob are green when on and grey when off.
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LabeledSwitch extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean on;

    public LabeledSwitch(Context context) {
        this(context, null);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    @Override
    public boolean performClick() {
        setOn(!on);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (56 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws no label text, unlike the library's `LabeledSwitch`, which writes its on and off
        // labels on the track.
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(on ? Color.rgb(165, 214, 167) : Color.rgb(224, 224, 224));
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(on ? Color.rgb(46, 125, 50) : Color.rgb(117, 117, 117));
        canvas.drawCircle(on ? w - r : r, r, r * 0.8f, paint);
    }
}
