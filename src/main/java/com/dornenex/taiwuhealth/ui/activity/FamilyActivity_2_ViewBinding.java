/*
 * Connects FamilyActivity_2's view fields to its layout and sends taps on iv_cancel and
 * iv_addPerson to onViewClicked. The two-argument constructor does the lookups in the given root
 * view; unbind reverses them.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.taiwuhealth.R;

public class FamilyActivity_2_ViewBinding implements Unbinder {
    private FamilyActivity_2 target;

    /**
     * Held only so that unbind can detach their click listeners.
     */
    private View view7f0900a5;
    private View view7f0900a3;

    public FamilyActivity_2_ViewBinding(FamilyActivity_2 target) {
        // With no root view given, the lookups run against the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public FamilyActivity_2_ViewBinding(final FamilyActivity_2 target, View source) {
        this.target = target;

        // A missing view or one of the wrong type fails at once, and the quoted description names
        // the field in the error.
        target.familyRcv2 = Utils.findRequiredViewAsType(source, R.id.family_rcv_2, "field 'familyRcv2'", RecyclerView.class);
        target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", RelativeLayout.class);
        target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
        view7f0900a5 = view;
        // The debouncing listener suppresses rapid repeat taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_addPerson, "method 'onViewClicked'");
        view7f0900a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FamilyActivity_2 target = this.target;
        // A second unbind throws instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.familyRcv2 = null;
        target.llParent = null;
        target.llMenu = null;

        // Removing the listeners stops these views from calling back into the unbound activity.
        view7f0900a5.setOnClickListener(null);
        view7f0900a5 = null;
        view7f0900a3.setOnClickListener(null);
        view7f0900a3 = null;
    }
}
