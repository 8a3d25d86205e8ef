/*
 * Connects FamilyActivity's title bar and grid fields to its layout and routes taps on back, edit
 * and add to onViewClicked. tv_loginBack and tv_tab_et are both a field and a click target, so
 * each is looked up once, cast to its field type, and also given a listener. iv_addPerson is only
 * a click target. unbind clears all six fields and the three listeners, and it can be called only
 * once.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.taiwuhealth.R;

public class FamilyActivity_ViewBinding implements Unbinder {
    private FamilyActivity target;

    /**
     * The three saved views exist only so that unbind can remove their listeners.
     */
    private View view7f0901b8;
    private View view7f0901c7;
    private View view7f0900a3;

    public FamilyActivity_ViewBinding(FamilyActivity target) {
        // With no root view given, the lookups run against the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public FamilyActivity_ViewBinding(final FamilyActivity target, View source) {
        this.target = target;

        View view;
        // The description covers both the field and the method, so an error names both uses of
        // this view.
        view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'onViewClicked'");
        // castView fails with that description if the view is not an ImageView.
        target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", ImageView.class);
        view7f0901b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitleShare = Utils.findRequiredViewAsType(source, R.id.iv_title_share, "field 'ivTitleShare'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_tab_et, "field 'tvTabEt' and method 'onViewClicked'");
        target.tvTabEt = Utils.castView(view, R.id.tv_tab_et, "field 'tvTabEt'", TextView.class);
        view7f0901c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
        target.familyRcv = Utils.findRequiredViewAsType(source, R.id.family_rcv, "field 'familyRcv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_addPerson, "method 'onViewClicked'");
        view7f0900a3 = view;
        // Taps are debounced, so a quick double tap on the add button calls onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FamilyActivity target = this.target;
        // unbind is single use: a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoginBack = null;
        target.tvTitle = null;
        target.ivTitleShare = null;
        target.tvTabEt = null;
        target.layoutTitle = null;
        target.familyRcv = null;

        // The listeners are removed before the saved references are cleared.
        view7f0901b8.setOnClickListener(null);
        view7f0901b8 = null;
        view7f0901c7.setOnClickListener(null);
        view7f0901c7 = null;
        view7f0900a3.setOnClickListener(null);
        view7f0900a3 = null;
    }
}
