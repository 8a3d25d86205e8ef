/*
 * Finds the answer screen's two text views and its back button in the activity's layout, assigns
 * them to its fields, and sends back-button taps to onViewClicked(). Every lookup is required, so
 * a missing id makes the constructor fail. unbind clears the fields, removes the listener, and
 * throws if called twice.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.taiwuhealth.R;

public class CommonDetailsActivity_ViewBinding implements Unbinder {

    private CommonDetailsActivity target;

    /**
     * Kept only so unbind can remove its listener.
     */
    private View loginBackView;

    public CommonDetailsActivity_ViewBinding(CommonDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommonDetailsActivity_ViewBinding(final CommonDetailsActivity target, View view) {
        this.target = target;

        target.tvCommonDetails = Utils.findRequiredViewAsType(view, R.id.tv_commonDetails, "field 'tvCommonDetails'", TextView.class);
        View loginBack = Utils.findRequiredView(view, R.id.tv_loginBack, "field 'tvLoginBack' and method 'onViewClicked'");
        target.tvLoginBack = Utils.castView(loginBack, R.id.tv_loginBack, "field 'tvLoginBack'", ImageView.class);
        loginBackView = loginBack;
        // The listener is debounced, so a fast double tap reaches onViewClicked once.
        loginBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        target.tvCommonDetails1 = Utils.findRequiredViewAsType(view, R.id.tv_commonDetails_1, "field 'tvCommonDetails1'", TextView.class);
    }

    @Override
    public void unbind() {
        CommonDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonDetails = null;
        target.tvLoginBack = null;
        target.tvCommonDetails1 = null;

        // Removing the listener frees its captured reference to the activity.
        loginBackView.setOnClickListener(null);
        loginBackView = null;
    }
}
