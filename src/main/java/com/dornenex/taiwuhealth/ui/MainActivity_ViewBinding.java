/*
 * Connects MainActivity's fields to views found under a root view, checking that each view exists
 * and has the expected type. It also installs click listeners on the two clickable views. The
 * constructor fills the fields and remembers the clickable views. unbind later nulls every field
 * and detaches those listeners, and it can run only once per binding.
 */
package com.dornenex.taiwuhealth.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.taiwuhealth.R;

/**
 * Binds the tab bar, the title bar and the scale button; the scale and share buttons go to
 * onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings have already been
   * cleared.
   */
  private MainActivity target;

  /**
   * Kept so that unbind can remove the listener installed on this view.
   */
  private View view_iv_scale;

  private View view_iv_title_share;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so it must run after the activity's content view is
    // set. Otherwise the required lookups fail and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbCurve = Utils.findRequiredViewAsType(source, R.id.rb_curve, "field 'rbCurve'", RadioButton.class);
    target.rbPersonal = Utils.findRequiredViewAsType(source, R.id.rb_personal, "field 'rbPersonal'", RadioButton.class);
    target.rgBt = Utils.findRequiredViewAsType(source, R.id.rg_bt, "field 'rgBt'", RadioGroup.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'titleView'", RelativeLayout.class);
    // Takes the untyped lookup because the raw View is also kept in view_iv_title_share and given
    // a listener; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_title_share, "field 'ivTitleShare' and method 'onViewClicked'");
    target.ivTitleShare = Utils.castView(view, R.id.iv_title_share, "field 'ivTitleShare'", ImageView.class);
    view_iv_title_share = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive before it re-enables
    // itself, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoginBack = Utils.findRequiredViewAsType(source, R.id.tv_loginBack, "field 'tvLoginBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_scale, "field 'ivScale' and method 'onViewClicked'");
    target.ivScale = Utils.castView(view, R.id.iv_scale, "field 'ivScale'", ImageView.class);
    view_iv_scale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onViewClicked, which has to tell them apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.homeContainer = Utils.findRequiredViewAsType(source, R.id.home_container, "field 'homeContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call fails at once instead of nulling the fields of an activity that is
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbHome = null;
    target.rbCurve = null;
    target.rbPersonal = null;
    target.rgBt = null;
    target.titleView = null;
    target.ivTitleShare = null;
    target.tvLoginBack = null;
    target.ivScale = null;
    target.tvTitle = null;
    target.homeContainer = null;

    // The anonymous listeners capture target. Detaching them lets views that outlive the binding
    // stop referencing the activity.
    view_iv_scale.setOnClickListener(null);
    view_iv_scale = null;
    view_iv_title_share.setOnClickListener(null);
    view_iv_title_share = null;
  }
}
