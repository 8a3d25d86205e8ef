/*
 * Gives the age ruler the inherited RulerView behaviour and its own one-method value listener. The
 * setter adapts that listener into the one RulerView's setter takes.
 */
package com.dornenex.taiwuhealth.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zkk.view.rulerview.RulerView;

/**
 * The age ruler: a RulerView of whole years.
 */
public class AgeRulerView extends RulerView {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    public AgeRulerView(Context context) {
        super(context);
    }

    public AgeRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AgeRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        // The method reference forwards each value unchanged; a null listener throws
        // NullPointerException when the reference is evaluated.
        super.setOnValueChangeListener(listener::onValueChange);
    }
}
