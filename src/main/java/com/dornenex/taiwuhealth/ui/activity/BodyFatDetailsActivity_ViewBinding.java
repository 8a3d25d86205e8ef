/*
 * Finds the body-fat detail screen's back button, title views, tab strip and pager in the
 * activity's layout and stores them in its fields. Taps on the back button go to onViewClicked(),
 * which takes no argument. unbind clears these fields and the listener, and works only once.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dornenex.taiwuhealth.R;

public class BodyFatDetailsActivity_ViewBinding implements Unbinder {

    private BodyFatDetailsActivity target;

    /**
     * Held so unbind can remove the click listener set here.
     */
    private View loginBackView;

    public BodyFatDetailsActivity_ViewBinding(BodyFatDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BodyFatDetailsActivity_ViewBinding(final BodyFatDetailsActivity target, View view) {
        this.target = target;

        // Throws an exception quoting this description if the id is not in the layout.
        View loginBack = Utils.findRequiredView(view, R.id.tv_loginBack, "field 'tvLoginBack' and method 'onViewClicked'");
        target.tvLoginBack = Utils.castView(loginBack, R.id.tv_loginBack, "field 'tvLoginBack'", ImageView.class);
        loginBackView = loginBack;
        // Taps that repeat in quick succession are dropped, so one tap finishes the screen through
        // one call.
        loginBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitleShare = Utils.findRequiredViewAsType(view, R.id.iv_title_share, "field 'ivTitleShare'", ImageView.class);
        target.tl_body_fat_tabs = Utils.findRequiredViewAsType(view, R.id.tl_body_fat_tabs, "field 'tl_body_fat_tabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        BodyFatDetailsActivity target = this.target;
        // Stops a second unbind from running on state that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoginBack = null;
        target.tvTitle = null;
        target.ivTitleShare = null;
        target.tl_body_fat_tabs = null;
        target.viewPager = null;

        loginBackView.setOnClickListener(null);
        loginBackView = null;
    }
}
