/*
 * Scales and fades each ViewPager page by its distance from the centre.
 */
package com.dornenex.taiwuhealth.ui.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks and fades the pages beside the current one.
 */
public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // factor is 1 at the centre and 0 one page away or more. For example, position 0.5 gives
        // factor 0.5, scale 0.925 and alpha 0.8.
        float factor = 1 - Math.min(1, Math.abs(position));
        float scale = MIN_SCALE + (1 - MIN_SCALE) * factor;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * factor);
    }
}
