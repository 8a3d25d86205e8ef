/*
 * Shows a chart marker above the highlighted point, with text built from the entry. A candle entry
 * shows its high value. Any other entry shows its y value to one decimal, labelled by a metric
 * type read from the static bType of either CurveFragment or CurveActivity, chosen by index.
 * Weights carry the unit taken from SettingManager.
 */
package com.dornenex.taiwuhealth.ui.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.dornenex.sdk.lefusdk.utils.UnitUtils;
import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.ui.activity.CurveActivity;
import com.dornenex.taiwuhealth.ui.fragment.CurveFragment;
import com.dornenex.taiwuhealth.utils.LogUtil;
import com.dornenex.taiwuhealth.utils.SettingManager;

public class CustomMarkerView extends MarkerView {

    private TextView tvContent;
    private SettingManager settingManager;
    //为1时使用CurveActivity的类型，否则使用CurveFragment的类型
    private int index = 0;

    public CustomMarkerView(Context context, int index) {
        super(context, R.layout.custom_marker_view);
        settingManager = SettingManager.getInstance(context);

        tvContent = (TextView) findViewById(R.id.tvContent);
        this.index = index;
    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            // Chart library formatting with zero decimals and thousands separators.
            tvContent.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            LogUtil.e("*****e-->" + e.toString());
            int bType = CurveFragment.bType;
            if (index == 1) bType = CurveActivity.bType;
            // Types 0 to 4 are weight, BMI, body fat, body water and muscle mass; any other value
            // leaves the previous text in place.
            switch (bType) {
                case 0:
                    tvContent.setText(getContext().getString(R.string.weight) + ":" + UnitUtils.keep1Point(e.getY()) + getWeightUnit());
                    break;
                case 1:
                    tvContent.setText(getContext().getString(R.string.export_bmi) + UnitUtils.keep1Point(e.getY()));
                    break;
                case 2:
                    tvContent.setText(getContext().getString(R.string.export_body_Fat) + UnitUtils.keep1Point(e.getY()) + "%");
                    break;
                case 3:
                    tvContent.setText(getContext().getString(R.string.export_body_Water) + UnitUtils.keep1Point(e.getY()) + "%");
                    break;
                case 4:
                    tvContent.setText(getContext().getString(R.string.export_muscle_mass) + UnitUtils.keep1Point(e.getY()) + getWeightUnit());
                    break;
            }


        }

        // The base call runs after the text is set so the marker is measured and laid out with its
        // new content.
        super.refreshContent(e, highlight);
    }


    @Override
    public MPPointF getOffset() {

        // Shifts the marker left by half its width and up by its full height, so it sits centred
        // above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    private String getWeightUnit() {
        String unitstr = "kg";
        // Unknown unit ids fall back to kg.
        int id = settingManager.getWeightUnit();
        switch (id) {
            case 0:
                unitstr = "kg";
                break;
            case 1:
                unitstr = "lbs";
                break;
            case 2:
                unitstr = "st";
                break;
            case 3:
                unitstr = "斤";
                break;
        }
        return unitstr;
    }
}
