/*
 * Draws a segmented scale from a BMIEntity list. Each entry gives one coloured segment of a
 * LinearProgressView, an optional value label and name label, and its wight field becomes that
 * segment's upper bound in dataList. setBMIData fills the colours and labels, then posts a task
 * that runs once the bar is laid out. That task maps the measured value onto the bar through
 * comTranslationX and moves the thumb image there. setShowTipText has to come before setBMIData,
 * because labels are built only while isShowTipValue is set. createTextView also records the width
 * of each label it measures in textWidthPx, which setBMIData then uses to shift the value row.
 */
package com.dornenex.taiwuhealth.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.entity.BMIEntity;
import com.dornenex.taiwuhealth.utils.LogUtil;
import com.dornenex.taiwuhealth.utils.SettingManager;
import com.dornenex.taiwuhealth.utils.UtilTooth;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Children are inflated from view_slide_line_layout in the constructor, so the view fields below
 * are set only after initView has run.
 */
public class SlideLineBarView extends RelativeLayout {
    private LinearLayout bmiValueLayout;
    private LinearLayout bmiNameLayout;
    private LinearProgressView linearProgressView;
    private ImageView thumbImage;

    /**
     * Upper bounds of the segments in list order, rebuilt by each setBMIData call; comTranslationX
     * handles only sizes 2 to 6 and returns 0 for any other size.
     */
    private List<Double> dataList = new ArrayList<>();
    /**
     * Pixel width of the last label measured by createTextView; it stays 0 until a label is built
     * with isShow false.
     */
    private int textWidthPx = 0;
    /**
     * Used only for measuring label text; its text size is copied from each TextView before
     * measuring.
     */
    private Paint paintMeasure;

    /**
     * Read inside the setBMIData loop, so it must be set before that call for any labels to be
     * built.
     */
    private boolean isShowTipValue = false;

    /**
     * The measured value divided by the last segment's bound; assigned only while labels are
     * shown, and clamped to 0..1 in the posted task.
     */
    float weightProgress = 0f;

    /**
     * Assigned after initView in the three-argument constructor; setBMIData reads it only when
     * bmiWeightUnit is 1, to pick the weight unit.
     */
    private SettingManager settingManager;

    /**
     * Chains to the three-argument constructor, which already sets settingManager, so this
     * assignment sets the same instance again.
     */
    public SlideLineBarView(Context context) {
        this(context, null);
        settingManager = SettingManager.getInstance(context);
    }

    public SlideLineBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        settingManager = SettingManager.getInstance(context);
    }

    public SlideLineBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        settingManager = SettingManager.getInstance(context);

    }

    /**
     * Inflating with this view as root attaches the layout and returns this view, so the lookups
     * below find the inflated children by id.
     */
    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_slide_line_layout, this);
        if (rootView != null) {
            bmiValueLayout = (LinearLayout) rootView.findViewById(R.id.bmiValueLayout);
            bmiNameLayout = (LinearLayout) rootView.findViewById(R.id.bmiNameLayout);
            linearProgressView = (LinearProgressView) rootView.findViewById(R.id.linearProgressView);
            thumbImage = (ImageView) rootView.findViewById(R.id.thumbImage);
        }

        paintMeasure = new Paint();
    }

    /**
     * 设置是否显示提示文字
     */
    public void setShowTipText(boolean flag) {
        // GONE rather than INVISIBLE, so hidden rows take no space in the layout.
        isShowTipValue = flag;

        bmiValueLayout.setVisibility(isShowTipValue ? VISIBLE : GONE);
        bmiNameLayout.setVisibility(isShowTipValue ? VISIBLE : GONE);
    }

    /**
     * Only the image resource changes, so the translation set by setBMIData is kept.
     */
    public void setThumbImageXiao() {
        thumbImage.setImageResource(R.mipmap.smile);
    }

    public void setThumbImageKu() {
        thumbImage.setImageResource(R.mipmap.side);
    }


    /**
     * A null list does nothing. bmiWeight is the measured value placed on the scale. bmiWeightUnit
     * picks the label suffix: 1 weight, 2 percent, 3 kcal, anything else a bare number.
     */
    public void setBMIData(final ArrayList<BMIEntity> list, final double bmiWeight, final int bmiWeightUnit) {
        if (list != null) {
            // One colour slot per entry, handed to the bar after the loop.
            final int[] colors = new int[list.size()];
            // Old labels are removed first, so repeated calls do not stack extra columns.
            bmiValueLayout.removeAllViews();
            bmiNameLayout.removeAllViews();
            // The bounds of an earlier call are dropped, so a repeated call maps on its own list.
            dataList.clear();
            BMIEntity entity = null;
            for (int i = 0; i < list.size(); i++) {
                entity = list.get(i);
                dataList.add(entity.wight);
                if (entity != null) {
                    colors[i] = entity.bmiColor;
                    if (isShowTipValue) {
                        if (i < list.size()) {
                            // Every value label gets weight 1, so the row splits into equal
                            // columns that line up with the equal-width segments.
                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            params1.gravity = Gravity.CENTER;
                            params1.weight = 1;

                            String value = "";

                            // Example: wight 24.0 with unit 2 gives "24.0%"; Locale.UK keeps a dot
                            // as the decimal separator whatever the device locale.
                            switch (bmiWeightUnit) {
                                case 1:
                                    // Weight unit setting 0 shows kg with one decimal, 1 converts
                                    // with kg2lb_new and adds lbs, and any other value uses
                                    // kgToJin with the 斤 suffix.
                                    if (settingManager.getWeightUnit() == 0) {
                                        value = String.format(Locale.UK,"%.1f",entity.wight) + "kg";
                                    } else if (settingManager.getWeightUnit() == 1) {
                                        value = String.valueOf(UtilTooth.kg2lb_new((float) entity.wight) + "lbs");
                                    } else {
                                        value = String.valueOf(UtilTooth.kgToJin((float) entity.wight) + "斤");
                                    }
                                    break;
                                case 2:
                                    value = String.format(Locale.UK,"%.1f",entity.wight) + "%";
                                    break;
                                case 3:
                                    value = String.format(Locale.UK,"%.1f",entity.wight) + getContext().getString(R.string.kcal);
                                    break;

                                default:
                                    value = String.format(Locale.UK,"%.1f",entity.wight);
                                    break;
                            }

                            // The last entry gets an empty label through createTextView's isShow
                            // flag, so only the inner segment boundaries carry a value.
                            if (i == list.size() - 1) {
                                bmiValueLayout.addView(createTextView(params1, value, true));
                            } else {
                                bmiValueLayout.addView(createTextView(params1, value, false));
                            }

                        }
                        // Name labels are built for every entry, including the last.
                        bmiNameLayout.addView(createTextView1(String.valueOf(entity.bmiName)));

                        // Example: bmiWeight 30 with a last bound of 40 gives 0.75; a bound of 0
                        // or below gives 0 instead of dividing by it.
                        if (i == list.size() - 1) {
                            if (entity.wight > 0) {
                                weightProgress = (float) (bmiWeight / entity.wight);
                            } else {
                                weightProgress = 0;
                            }
                        }

                    }
                }

            }
            // Shifts the value row right by half the last measured label width, so right-aligned
            // values sit roughly centred on their segment boundaries; textWidthPx / 2 is integer
            // division, so 45 px gives 22.
            bmiValueLayout.setTranslationX(textWidthPx / 2);
            linearProgressView.setColors(colors);
            // Posting defers the work until after layout, so getWidth returns real sizes rather
            // than 0.
            linearProgressView.post(new Runnable() {
                @Override
                public void run() {
                    int w = linearProgressView.getWidth();
                    int splitWidth = (w - linearProgressView.dip2px(linearProgressView.splitW) * list.size()) / list.size() + (linearProgressView.dip2px(linearProgressView.splitW));
                    int divide = splitWidth / 2;
                    // Clamps weightProgress into 0..1 before it is logged.
                    weightProgress = Math.max(0, weightProgress);
                    weightProgress = Math.min(1, weightProgress);
                    LogUtil.e("***weightProgress***" + weightProgress + "***linearProgressView.getWidth()***" + linearProgressView.getWidth());
                    int dimens = linearProgressView.getWidth();
                    // Centre x of the thumb in bar pixels; comTranslationX reads dataList, so it
                    // sees the bounds filled by this call.
                    double translationX = comTranslationX(dimens, bmiWeight);
                    float xTranslationX = (float) translationX;
                    LogUtil.e("*****偏移量****" + xTranslationX);
                    int imageWidthPx = thumbImage.getWidth();
                    LogUtil.e("****笑脸的宽度****" + imageWidthPx);
                    // Turns the centre into a left edge: with dimens 600, a 40 px thumb and a
                    // centre of 300, the thumb moves to 280; imageWidthPx / 2 is integer division.
                    xTranslationX = xTranslationX - imageWidthPx / 2 ;
                    // Clamps the thumb into the bar: near the left edge it pins at 0, within half
                    // its width of the right end it pins at dimens - imageWidthPx, except a zero
                    // weight pins it at 0.
                    if (translationX >= imageWidthPx / 2 && translationX < (dimens - imageWidthPx / 2)) {
                        thumbImage.setTranslationX(xTranslationX);
                    } else if (translationX < imageWidthPx / 2) {
                        thumbImage.setTranslationX(0);
                    } else{
                        if (bmiWeight == 0){
                            thumbImage.setTranslationX(0);
                        } else {
                            thumbImage.setTranslationX(dimens - imageWidthPx);
                        }
                    }

                    // Asks for a new layout pass after the translations change.
                    requestLayout();
                }
            });

        }
    }

    /**
     * Builds a right-aligned value label; when isShow is true the text stays empty and textWidthPx
     * is left unchanged.
     */
    private TextView createTextView(LinearLayout.LayoutParams params, final String text, boolean isShow) {
        LogUtil.e("***text-->" + text + "***isShow-->" + isShow);
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.RIGHT);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        if (params != null) {
            textView.setLayoutParams(params);
        }
        if (text != null) {
            if (!isShow) {
                textView.setText("" +  text);

                // getTextSize returns pixels after the 11 dip setting, so the paint measures at
                // on-screen size and textWidthPx ends up in pixels.
                float testTextSize = textView.getTextSize();
                paintMeasure.setTextSize(testTextSize);
                textWidthPx = (int) paintMeasure.measureText(text, 0, text.length());
            } else {
                textView.setText("");
            }
        }


        return textView;
    }

    /**
     * Weight 1 and centred text give each name an equal share of the row, under the middle of its
     * segment.
     */
    private TextView createTextView1(final String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        textView.setLayoutParams(params);
        if (text != null) {
            textView.setText("" + text);
        }
        return textView;
    }


    // Each segment of the bar gets an equal share of the width; the value is interpolated within its segment.
    private double comTranslationX(int width, double param) {
        LogUtil.e("***计算出偏移量**width-->" + width + "**param-->" + param);
        double value1 = 0;
        double value2 = 0;
        double value3 = 0;
        double value4 = 0;
        double value5 = 0;

        double trans = 0;
        // Any list size other than 2 to 6 leaves trans at 0, pinning the thumb left; width / n is
        // int division before widening, so width 601 with 6 segments gives 100 px per segment.
        switch (dataList.size()) {
            case 6:
                value1 = dataList.get(0);
                value2 = dataList.get(1);
                value3 = dataList.get(2);
                value4 = dataList.get(3);
                value5 = dataList.get(4);
                double value6 = dataList.get(5);

                 // A value below the first bound is scaled from 0, so the first segment covers 0
                 // to value1; for example width 600, value1 18.5 and param 9.25 give 50.
                 if (param < value1) {
                     double calcuateValueWidth = width / 6;
                     trans = calcuateValueWidth / value1 * param;
                     LogUtil.e("***trans6***" + trans);
                } else if (param >= value1 && param < value2) {
                     double calcuateValueWidth = width / 6;
                     trans = calcuateValueWidth + (calcuateValueWidth / (value2 - value1) * (param - value1));
                     LogUtil.e("***trans5***" + trans);

                } else if (param >= value2 && param < value3) {
                     double calcuateValueWidth = width / 6;
                     trans = calcuateValueWidth * 2 + (calcuateValueWidth / (value3 - value2) * (param - value2));
                     LogUtil.e("***trans***" + trans);
                } else if (param >= value3 && param < value4) {
                    double calcuateValueWidth = width / 6;
                    trans = calcuateValueWidth * 3 + (calcuateValueWidth / (value4 - value3) * (param - value3));
                    LogUtil.e("***trans5***" + trans);
                } else if (param >= value4 && param < value5) {
                    double calcuateValueWidth = width / 6;
                    trans = calcuateValueWidth * 4 + (calcuateValueWidth / (value5 - value4) * (param - value4));
                    LogUtil.e("***trans5***" + trans);
                } else {
                    // From value5 on, the last segment; a param past value6 runs beyond the width
                    // and the caller pins the thumb at the right end.
                    double calcuateValueWidth = width / 6;
                    trans = calcuateValueWidth * 5 + (calcuateValueWidth / (value6 - value5) * (param - value5));
                    LogUtil.e("***trans5***" + trans);
                }

                break;
            case 5:
                 value1 = dataList.get(0);
                 value2 = dataList.get(1);
                 value3 = dataList.get(2);
                 value4 = dataList.get(3);
                 value5 = dataList.get(4);

                 // Five segments: any param from value4 up falls in the last one, so a param past
                 // value5 also runs beyond width and the caller pins the thumb.
                 if (param < value1) {
                     double calcuateValueWidth = width / 5;
                     trans = calcuateValueWidth / value1 * param;
                     LogUtil.e("***trans5***" + trans);
                } else if (param >= value1 && param < value2) {
                     double calcuateValueWidth = width / 5;
                     trans = calcuateValueWidth + (calcuateValueWidth / (value2 - value1) * (param - value1));
                     LogUtil.e("***trans5***" + trans);

                } else if (param >= value2 && param < value3) {
                     double calcuateValueWidth = width / 5;
                     trans = calcuateValueWidth * 2 + (calcuateValueWidth / (value3 - value2) * (param - value2));
                     LogUtil.e("***trans***" + trans);
                } else if (param >= value3 && param < value4) {
                    double calcuateValueWidth = width / 5;
                    trans = calcuateValueWidth * 3 + (calcuateValueWidth / (value4 - value3) * (param - value3));
                    LogUtil.e("***trans5***" + trans);
                } else {
                    double calcuateValueWidth = width / 5;
                    trans = calcuateValueWidth * 4 + (calcuateValueWidth / (value5 - value4) * (param - value4));
                    LogUtil.e("***trans5***" + trans);
                }
                break;
            case 4:
                value1 = dataList.get(0);
                value2 = dataList.get(1);
                value3 = dataList.get(2);
                value4 = dataList.get(3);
                // Example: width 400, bounds 18.5, 24, 28, 35 and param 21.25 fall in the second
                // segment, giving 100 + 100 / 5.5 * 2.75 = 150.
                if (param < value1) {
                    double calcuateValueWidth = width / 4;
                    trans = calcuateValueWidth / value1 * param;
                    LogUtil.e("***trans1***" + trans);

                } else if (param >= value1 && param < value2) {
                    double calcuateValueWidth = width / 4;
                    trans = calcuateValueWidth + (calcuateValueWidth / (value2 - value1) * (param - value1));
                    LogUtil.e("***trans2***" + trans);

                } else if (param >= value2 && param < value3) {
                    double calcuateValueWidth = width / 4;
                    trans = calcuateValueWidth * 2 + (calcuateValueWidth / (value3 - value2) * (param - value2));
                    LogUtil.e("***trans3***" + trans);
                } else {
                    double calcuateValueWidth = width / 4;
                    trans = calcuateValueWidth * 3 + (calcuateValueWidth / (value4 - value3) * (param - value3));
                    LogUtil.e("***trans4***" + trans);
                }
                break;
            case 3:
                value1 = dataList.get(0);
                value2 = dataList.get(1);
                value3 = dataList.get(2);
                // Three segments of width / 3; a param at or beyond value2 goes to the last, and
                // runs past width once it exceeds value3.
                if (param < value1) {
                    double calcuateValueWidth = width / 3;
                    trans = calcuateValueWidth / value1 * param;
                    LogUtil.e("***trans1***" + trans);
                } else if (param >= value1 && param < value2) {
                    double calcuateValueWidth = width / 3;
                    trans = calcuateValueWidth + (calcuateValueWidth / (value2 - value1) * (param - value1));
                    LogUtil.e("***trans222***" + trans);
                } else {
                    double calcuateValueWidth = width / 3;
                    trans = calcuateValueWidth * 2 + (calcuateValueWidth / (value3 - value2) * (param - value2));
                    LogUtil.e("***trans222***" + trans);
                }
                break;
            case 2:
                value1 = dataList.get(0);
                value2 = dataList.get(1);
                LogUtil.e("***value2***" + value2);

                // Below value1 the first half is scaled from 0, as in the other cases.
                if (param < value1) {
                    double calcuateValueWidth = width / 2;
                    trans = calcuateValueWidth / value1 * param;
                    LogUtil.e("***trans1***" + trans);
                } else {
                    // The second segment takes the second half, from value1 to value2, and stops
                    // at width once param reaches value2.
                    double calcuateValueWidth = width / 2;
                    trans = calcuateValueWidth + (calcuateValueWidth / (value2 - value1) * (param - value1));
                    if (param >= value2) {
                        trans = width;
                    }
                    LogUtil.e("***trans2***" + trans);
                }
                break;
        }
        LogUtil.e("***value1***" + value1 + "***value2:" + value2 + "***value3***" + value3 + "***value4***" + value4 + "***value5***" + value5 );
        // A centre position in pixels; it is below 0 only for a negative param, and the caller
        // clamps it into the bar.
        return trans;
    }
}
