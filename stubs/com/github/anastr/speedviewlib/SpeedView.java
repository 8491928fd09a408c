// Stand-in for the SpeedView gauge of com.github.anastr:speedviewlib, which no registry serves: a
// plain dial from the min to the max speed, with numbered ticks and a needle at the speed.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SpeedView extends View {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minSpeed = 0;
    private float maxSpeed = 100;
    private float speed = 0;
    private int tickNumber = 0;
    private boolean tickRotation = false;
    private boolean withIndicatorLight = false;

    /**
     * Reads none of the gauge's own XML attributes, unlike the library's SpeedView, which takes
     * settings such as max speed and tick number from the layout; here those settings come only
     * from the setters.
     */
    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getSpeed() {
        return speed;
    }

    /** Moves the needle to the speed, kept within min and max; the duration is not animated. */
    public void speedTo(float speed, long moveDuration) {
        this.speed = Math.max(minSpeed, Math.min(maxSpeed, speed));
        invalidate();
    }

    public void setMinSpeed(float minSpeed) {
        this.minSpeed = minSpeed;
        invalidate();
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        invalidate();
    }

    public void setTickNumber(int tickNumber) {
        this.tickNumber = tickNumber;
        invalidate();
    }

    public void setTickRotation(boolean tickRotation) {
        this.tickRotation = tickRotation;
        invalidate();
    }

    public void setWithIndicatorLight(boolean withIndicatorLight) {
        this.withIndicatorLight = withIndicatorLight;
        invalidate();
    }

    private float angleOf(float value) {
        return START_ANGLE + SWEEP_ANGLE * (value - minSpeed) / (maxSpeed - minSpeed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 12);
        paint.setColor(Color.DKGRAY);
        RectF dial = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(dial, START_ANGLE, SWEEP_ANGLE, false, paint);
        paint.setColor(Color.CYAN);
        canvas.drawArc(dial, START_ANGLE, angleOf(speed) - START_ANGLE, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(radius / 8);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < tickNumber; i++) {
            float value = minSpeed + (maxSpeed - minSpeed) * i / Math.max(1, tickNumber - 1);
            float angle = angleOf(value);
            canvas.save();
            canvas.rotate(angle + 90, cx, cy);
            if (!tickRotation) {
                canvas.rotate(-(angle + 90), cx, cy - radius * 0.75f);
            }
            canvas.drawText(String.valueOf((int) value), cx, cy - radius * 0.75f, paint);
            canvas.restore();
        }

        canvas.save();
        canvas.rotate(angleOf(speed), cx, cy);
        if (withIndicatorLight) {
            paint.setColor(Color.argb(80, 255, 0, 0));
            canvas.drawRect(cx, cy - radius / 15, cx + radius * 0.85f, cy + radius / 15, paint);
        }
        paint.setColor(Color.RED);
        canvas.drawRect(cx, cy - radius / 60, cx + radius * 0.85f, cy + radius / 60, paint);
        canvas.restore();
    }
}
