package com.dornenex.taiwuhealth.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal level bar: one equal segment per colour with splitW dp gaps. Tagged true, it
 * draws a single fill of the first colour up to the given length over a grey track.
 */
public class LinearProgressView extends View {
    /** Gap between segments, in dp. */
    float splitW = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts empty, so nothing is drawn in segment mode until colours are set.
     */
    private int[] colors = new int[0];
    /**
     * Fill length in pixels, capped at the view width when drawn.
     */
    private float dimens;

    public LinearProgressView(Context context) {
        super(context);
    }

    public LinearProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    /**
     * @param px length of the fill, in pixels
     */
    public void setDimens(float px) {
        this.dimens = px;
        invalidate();
    }

    public int dip2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel, e.g. 2 dp at density 2.75 is 5.5 + 0.5, which
        // gives 6.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        // Only a Boolean true tag selects fill mode; a string "true" does not.
        if (Boolean.TRUE.equals(getTag())) {
            paint.setColor(Color.rgb(227, 227, 227));
            canvas.drawRect(0, 0, getWidth(), h, paint);
            // With no colours the fill is green.
            paint.setColor(colors.length > 0 ? colors[0] : Color.GREEN);
            canvas.drawRect(0, 0, Math.min(dimens, getWidth()), h, paint);
            return;
        }
        if (colors.length == 0) {
            return;
        }
        int gap = dip2px(splitW);
        // Example: width 300 px, 3 colours and a 6 px gap give (300 - 12) / 3 = 96 px per segment,
        // starting at 0, 102 and 204.
        float w = (getWidth() - gap * (colors.length - 1)) / (float) colors.length;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            float left = i * (w + gap);
            canvas.drawRect(left, 0, left + w, h, paint);
        }
    }
}
