/*
 * Connects TermsServicesActivity's fields to views in its layout and routes back-button taps to
 * onViewClicked. unbind reverses this by clearing the fields and removing the listener.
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

public class TermsServicesActivity_ViewBinding implements Unbinder {
  private TermsServicesActivity target;

  private View loginBackView;

  public TermsServicesActivity_ViewBinding(TermsServicesActivity target) {
    // Uses the window's decor view as the root to search for the annotated view IDs.
    this(target, target.getWindow().getDecorView());
  }

  public TermsServicesActivity_ViewBinding(final TermsServicesActivity target, View source) {
    this.target = target;

    // A required view missing from the layout makes this lookup throw instead of leaving the field
    // null.
    target.webViewPrivacy = Utils.findRequiredViewAsType(source, R.id.webViewPrivacy, "field 'webViewPrivacy'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'onViewClicked'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", ImageView.class);
    // The view is kept so that unbind can detach its click listener later.
    loginBackView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps, so onViewClicked does not run
    // twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TermsServicesActivity target = this.target;
    // A second unbind call fails loudly because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewPrivacy = null;
    target.tvLoginBack = null;
    target.tvTitle = null;

    // Removing the listener drops the view's reference back to the activity.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
  }
}
