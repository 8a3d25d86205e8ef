/*
 * Fills a BindingDeviceActivity's fields with views from its layout and sends taps on the back
 * button and the add-device button to onViewClicked(View). That method receives the tapped view,
 * so it can tell the two buttons apart. The constructor needs the layout to be inflated already,
 * because every lookup is required. unbind reverses all of this and can run only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BindingDeviceActivity_ViewBinding implements Unbinder {

    private BindingDeviceActivity target;

    /**
     * Kept so unbind can remove the back button's listener; addDeviceView does the same for the
     * add button.
     */
    private View loginBackView;

    private View addDeviceView;

    public BindingDeviceActivity_ViewBinding(BindingDeviceActivity target) {
        // Searches the whole window, so the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BindingDeviceActivity_ViewBinding(final BindingDeviceActivity target, View view) {
        this.target = target;

        // If the id is not in the layout, this throws an exception that quotes this description,
        // so the field is never left null.
        View loginBack = Utils.findRequiredView(view, R.id.tv_loginBack, "field 'tvLoginBack' and method 'onViewClicked'");
        target.tvLoginBack = Utils.castView(loginBack, R.id.tv_loginBack, "field 'tvLoginBack'", ImageView.class);
        loginBackView = loginBack;
        // The debouncing listener ignores taps that repeat in quick succession, so one tap leads
        // to one onViewClicked call.
        loginBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTitleShare = Utils.findRequiredViewAsType(view, R.id.iv_title_share, "field 'ivTitleShare'", ImageView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(view, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);

        View addDevice = Utils.findRequiredView(view, R.id.tv_add_device, "field 'tvAddDevice' and method 'onViewClicked'");
        target.tvAddDevice = Utils.castView(addDevice, R.id.tv_add_device, "field 'tvAddDevice'", TextView.class);
        addDeviceView = addDevice;
        addDevice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.rcvBinding = Utils.findRequiredViewAsType(view, R.id.rcv_binding, "field 'rcvBinding'", RecyclerView.class);
        target.srlBinding = Utils.findRequiredViewAsType(view, R.id.srl_binding, "field 'srlBinding'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BindingDeviceActivity target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoginBack = null;
        target.tvTitle = null;
        target.ivTitleShare = null;
        target.layoutTitle = null;
        target.tvAddDevice = null;
        target.rcvBinding = null;
        target.srlBinding = null;

        // Removing the listener drops the anonymous class's hold on the activity, so the view no
        // longer keeps it alive.
        loginBackView.setOnClickListener(null);
        loginBackView = null;

        addDeviceView.setOnClickListener(null);
        addDeviceView = null;
    }
}
