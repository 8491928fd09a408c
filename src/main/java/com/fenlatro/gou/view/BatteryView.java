/*
 * Draws a battery with a white outline, a solid cap at the right end and a green bar whose length
 * is power percent of the inside width. setPower stores the level and invalidates, and onDraw
 * scales every size from the view's current width and height.
 */
package com.fenlatro.gou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * desc:水平电池，按电量（0 到 100）填满
 */
public class BatteryView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int power;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getHeight() / 10f;
        float capWidth = getWidth() / 12f;
        float right = getWidth() - capWidth;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawRect(stroke / 2, stroke / 2, right - stroke / 2, getHeight() - stroke / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(right, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, paint);
        paint.setColor(Color.GREEN);
        // With width 120 and height 40, stroke is 4, the cap is 10 and right is 110, so inner is
        // 98. Power 50 then fills x 6 to 55, and power 100 stops at 104, 1.5 strokes inside the
        // outline, as on the left.
        float inner = right - 3 * stroke;
        canvas.drawRect(stroke * 1.5f, stroke * 1.5f, stroke * 1.5f + inner * power / 100f, getHeight() - stroke * 1.5f, paint);
    }
}
