// Replacement for zkk RulerView (not served by any registry): a horizontal tick ruler that is
// dragged to pick a value between a minimum and a maximum in steps.
package com.zkk.view.rulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

public class RulerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float selectorValue = 50f;
    private float minValue = 0f;
    private float maxValue = 100f;
    private float perValue = 1f;
    private float lastX;
    private OnValueChangeListener listener;

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Custom XML attributes are not read in this stub. The zkk RulerView takes its line spacing,
     * colours, text size and value range from them, but here those come only from the fixed
     * drawing code and setValue.
     */
    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setValue(float selectorValue, float minValue, float maxValue, float perValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.perValue = perValue <= 0 ? 1f : perValue;
        this.selectorValue = clamp(selectorValue);
        notifyValue();
        invalidate();
    }

    public float getValue() {
        return selectorValue;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private float clamp(float v) {
        float steps = Math.round((v - minValue) / perValue);
        return Math.max(minValue, Math.min(maxValue, minValue + steps * perValue));
    }

    private void notifyValue() {
        if (listener != null) {
            listener.onValueChange(selectorValue);
        }
    }

    /**
     * The label under a long tick.
     */
    protected String formatLabel(float value) {
        return perValue < 1 ? String.format(Locale.US, "%.0f", value) : String.valueOf(Math.round(value));
    }

    private float gap() {
        return 10 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getWidth() / 2f;
        float gap = gap();
        int half = (int) (center / gap) + 1;
        float density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * density);
        for (int i = -half; i <= half; i++) {
            float value = selectorValue + i * perValue;
            if (value < minValue - perValue / 2 || value > maxValue + perValue / 2) {
                continue;
            }
            long index = Math.round((value - minValue) / perValue);
            boolean longTick = index % 10 == 0;
            float x = center + i * gap;
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(density);
            canvas.drawLine(x, 0, x, (longTick ? 0.5f : 0.3f) * getHeight(), paint);
            if (longTick) {
                canvas.drawText(formatLabel(value), x, getHeight() - 4 * density, paint);
            }
        }
        paint.setColor(Color.rgb(0, 227, 109));
        paint.setStrokeWidth(3 * density);
        canvas.drawLine(center, 0, center, 0.6f * getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int steps = Math.round((lastX - event.getX()) / gap());
                if (steps != 0) {
                    float value = clamp(selectorValue + steps * perValue);
                    lastX -= steps * gap();
                    if (value != selectorValue) {
                        selectorValue = value;
                        notifyValue();
                        invalidate();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
