/*
 * Connects BindNewDeviceActivity's view fields and its onViewClicked handler to the views of its
 * layout using Butterknife's helpers. The constructor looks up each required view by id, casts it
 * to the field's type and attaches click listeners to the back and skip views. unbind clears those
 * fields and listeners so the views no longer point back to the activity.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.taiwuhealth.R;

public class BindNewDeviceActivity_ViewBinding implements Unbinder {
  private BindNewDeviceActivity target;

  private View loginBackView;

  private View tabEtView;

  public BindNewDeviceActivity_ViewBinding(BindNewDeviceActivity target) {
    // The one-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BindNewDeviceActivity_ViewBinding(final BindNewDeviceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'onViewClicked'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", ImageView.class);
    loginBackView = view;
    // The debouncing listener drops taps that arrive immediately after one already being handled
    // before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_et, "field 'tv_tab_et' and method 'onViewClicked'");
    target.tv_tab_et = Utils.castView(view, R.id.tv_tab_et, "field 'tv_tab_et'", TextView.class);
    tabEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleShare = Utils.findRequiredViewAsType(source, R.id.iv_title_share, "field 'ivTitleShare'", ImageView.class);
    target.tvScanContext = Utils.findRequiredViewAsType(source, R.id.tv_scan_context, "field 'tvScanContext'", TextView.class);
  }

  @Override
  public void unbind() {
    BindNewDeviceActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tv_tab_et = null;
    target.tvTitle = null;
    target.ivTitleShare = null;
    target.tvScanContext = null;

    loginBackView.setOnClickListener(null);
    loginBackView = null;
    tabEtView.setOnClickListener(null);
    tabEtView = null;
  }
}
