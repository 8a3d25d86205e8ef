/*
 * Extends the library's RulerView so that label text depends on a unit type. In metric the
 * parent's labels are used. Otherwise each value is rounded to whole inches and formatted by
 * UtilTooth.in2FT_IN.
 */
package com.dornenex.taiwuhealth.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dornenex.taiwuhealth.utils.UtilTooth;
import com.zkk.view.rulerview.RulerView;

/**
 * The height ruler: centimetres in metric, inches labelled in feet and inches in imperial.
 */
public class CustormRulerView extends RulerView {
    /** 1 metric (cm), 0 imperial (inches). */
    private int unitType = 1;

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    public CustormRulerView(Context context) {
        super(context);
    }

    public CustormRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustormRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
        // Redraws at once so that the labels switch units without waiting for the next scroll.
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        // Adapts this class's listener type to the parent's listener through a method reference.
        // The reference evaluates listener at this point, so it must not be null.
        super.setOnValueChangeListener(listener::onValueChange);
    }

    @Override
    protected String formatLabel(float value) {
        // Any unitType other than 1 counts as imperial. For example, a value of 70.4 is rounded to
        // 70 and passed to in2FT_IN.
        return unitType == 1 ? super.formatLabel(value) : UtilTooth.in2FT_IN(Math.round(value));
    }
}
