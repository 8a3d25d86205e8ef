/*
 * Binds WebViewFitBitActivity's web view, back button and title into its fields and wires the back
 * button's debounced click to the activity's no-argument onViewClicked; unbind reverses this, once
 * only.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.taiwuhealth.R;

public class WebViewFitBitActivity_ViewBinding implements Unbinder {
    private WebViewFitBitActivity target;
    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View viewLoginBack;

    public WebViewFitBitActivity_ViewBinding(WebViewFitBitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebViewFitBitActivity_ViewBinding(final WebViewFitBitActivity target, View source) {
        this.target = target;

        View view;
        // A missing webView id, or a view of another type, throws IllegalStateException here at
        // bind time.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'onViewClicked'");
        target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", ImageView.class);
        viewLoginBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no view, so the clicked view is dropped here.
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        WebViewFitBitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind throw at the check above.
        this.target = null;

        target.webView = null;
        target.tvLoginBack = null;
        target.tvTitle = null;

        viewLoginBack.setOnClickListener(null);
        viewLoginBack = null;
    }
}
