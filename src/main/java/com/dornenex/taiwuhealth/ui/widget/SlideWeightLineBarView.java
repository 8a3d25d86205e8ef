/*
 * Shows a single green bar with a thumb image and a weight label. Both are moved to where
 * bmiWeight lies in a 40 kg window around normalWeight. setBMIData formats the label in the unit
 * from SettingManager, computes the fraction and sets the bar's filled length. It then posts a
 * task that, after layout, clamps the fraction to 0..1 and places the fill, the thumb and the
 * label within the bar width.
 */
package com.dornenex.taiwuhealth.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.utils.LogUtil;
import com.dornenex.taiwuhealth.utils.SettingManager;
import com.dornenex.taiwuhealth.utils.UtilTooth;

import java.util.Locale;

public class SlideWeightLineBarView extends RelativeLayout {
    private LinearProgressView linearProgressView;
    private TextView tvWeight;
    private ImageView thumbImage;

    private SettingManager settingManager;

    /**
     * Fraction of the bar to fill; it persists between calls, so a call with normalWeight below
     * 29.9 reuses the previous value (0 on the first call).
     */
    float weightProgress = 0f;

    public SlideWeightLineBarView(Context context) {
        this(context, null);
        settingManager = SettingManager.getInstance(context);
    }

    public SlideWeightLineBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        settingManager = SettingManager.getInstance(context);
    }

    public SlideWeightLineBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        settingManager = SettingManager.getInstance(context);

    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_slide_weight_line_layout, this);
        if (rootView != null) {
            linearProgressView = (LinearProgressView) rootView.findViewById(R.id.linearProgressView);
            thumbImage = (ImageView) rootView.findViewById(R.id.thumbImage);
            tvWeight = (TextView) rootView.findViewById(R.id.tv_weight);
        }
    }


    public synchronized void setBMIData(float normalWeight, double bmiWeight) {
        // Example: normalWeight 60 and bmiWeight 70 give (70 - 60 + 20) / 40 = 0.75; a bmiWeight
        // of 40 or less gives 0 or below, 80 or more gives 1 or above, clamped later.
        if (normalWeight >= 29.9) {
            String value = "";
            // Unit setting 0 shows kg with one decimal, 1 converts with kgToLB_ForFatScale and
            // adds lbs, and any other value uses kgToJin.
            if (settingManager.getWeightUnit() == 0) {
                value = String.format(Locale.UK, "%.1f", bmiWeight) + "kg";
            } else if (settingManager.getWeightUnit() == 1) {
                value = String.valueOf(UtilTooth.kgToLB_ForFatScale((float) bmiWeight) + "lbs");
            } else {
                value = String.valueOf(UtilTooth.kgToJin((float) bmiWeight) + "斤");
            }
            tvWeight.setText(value);
            // The bar spans 40 kg, centred on the normal weight
            weightProgress = (float) (bmiWeight - normalWeight + 20) / 40;
        }

        LogUtil.e("***weightProgress***" + weightProgress + "***linearProgressView.getWidth()***" + linearProgressView.getWidth());
        final int[] colors = new int[]{getResources().getColor(R.color.green_00e77d)};
        linearProgressView.setColors(colors);
        linearProgressView.setTag(true);
        // Before the first layout getWidth is 0, so this immediate setDimens may be 0; the posted
        // task sets it again from the real width.
        int linearProgressWidth = linearProgressView.getWidth();
        float progress = weightProgress * linearProgressWidth;
        linearProgressView.setDimens(progress);
        // Runs after layout so the bar, thumb and label widths are known.
        linearProgressView.post(new Runnable() {
            @Override
            public void run() {
                int dimens = linearProgressView.getWidth();
                weightProgress = Math.max(0, weightProgress);
                weightProgress = Math.min(1, weightProgress);
                LogUtil.e("***weightProgress***" + weightProgress + "***linearProgressView.getWidth()***" + linearProgressView.getWidth());
                float widthProgress = weightProgress * dimens;
                LogUtil.e("*****偏移量****" + widthProgress);
                linearProgressView.setDimens(widthProgress);
                int imageWidthPx = thumbImage.getWidth();
                LogUtil.e("****笑脸的宽度****" + imageWidthPx);
                // Example: progress 0.75 on a 400 px bar gives 300; a 40 px thumb's left edge then
                // goes to 280, pinned to 0 or 360 near the ends.
                float xTranslationX = widthProgress - imageWidthPx / 2;

                if (widthProgress >= imageWidthPx / 2 && widthProgress < (dimens - imageWidthPx / 2)) {
                    thumbImage.setTranslationX(xTranslationX);
                } else if (widthProgress < imageWidthPx / 2) {
                    thumbImage.setTranslationX(0);
                } else {
                    thumbImage.setTranslationX(dimens - imageWidthPx);
                }


                // Measures the label with no size limit to get the natural width of the text set
                // before posting.
                int wTextView = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                tvWeight.measure(wTextView, wTextView);
                wTextView = tvWeight.getMeasuredWidth();

                // Same clamping as the thumb: an 80 px label at 300 moves to 260, and at 380 it
                // pins at 320.
                if (widthProgress >= wTextView / 2 && widthProgress < (dimens - wTextView / 2)) {
                    tvWeight.setTranslationX(widthProgress - wTextView / 2);
                } else if (widthProgress < wTextView / 2) {
                    tvWeight.setTranslationX(0);
                } else {
                    tvWeight.setTranslationX(dimens - wTextView);
                }

                requestLayout();
            }
        });


    }


    /**
     * Right-aligned grey label; isShow true leaves its text empty.
     */
    private TextView createTextView(LinearLayout.LayoutParams params, final String text, boolean isShow) {
        LogUtil.e("***text-->" + text + "***isShow-->" + isShow);
        TextView changeValueText = new TextView(getContext());
        changeValueText.setGravity(Gravity.RIGHT);
        changeValueText.setTextColor(Color.parseColor("#999999"));
        changeValueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        if (params != null) {
            changeValueText.setLayoutParams(params);
        }
        if (text != null) {
            if (!isShow) {
                changeValueText.setText("" + text);
            } else {
                changeValueText.setText("");
            }
        }


        return changeValueText;
    }

    /**
     * Centred grey label that takes the given layout params when they are not null.
     */
    private TextView createTextView1(LinearLayout.LayoutParams params, final String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        if (params != null) {
            textView.setLayoutParams(params);
        }
        if (text != null) {
            textView.setText("" + text);
        }
        return textView;
    }


    /**
     * value1 equals param, so the first branch never runs; with value2 0 the result is width for
     * any param of 0 or more, and 0 for a negative one, e.g. width 400, param -5 gives 200 + 200 /
     * 5 * -5 = 0.
     */
    private double comTranslationX(int width, double param) {
        LogUtil.e("***计算出偏移量**width-->" + width + "**param-->" + param);
        double value1 = param;
        double value2 = 0;
        double trans = 0;

        LogUtil.e("***value2***" + value2);

        if (param < value1) {
            double calcuateValueWidth = width / 2;
            trans = calcuateValueWidth / value1 * param;
            LogUtil.e("***trans1***" + trans);
        } else {
            double calcuateValueWidth = width / 2;
            trans = calcuateValueWidth + (calcuateValueWidth / (value2 - value1) * param);
            if (param >= value2) {
                trans = width;
            }
            LogUtil.e("***trans2***" + trans);
        }
        LogUtil.e("***value1***" + value1 + "***value2:" + value2);
        return trans;
    }
}
