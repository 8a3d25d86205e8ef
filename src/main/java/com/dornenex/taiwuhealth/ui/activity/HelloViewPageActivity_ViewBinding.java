/*
 * Binds a HelloViewPageActivity to its views. The back image is stored in the activity's field,
 * and both it and the btn_next view get debounced click listeners that call the same onViewClicked
 * with the tapped view. The one-argument constructor searches the window's decor view. unbind
 * nulls the field and detaches both listeners, and it throws if called again.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.taiwuhealth.R;

public class HelloViewPageActivity_ViewBinding implements Unbinder {
  private HelloViewPageActivity target;

  private View view7f0901b8;

  private View view7f090049;

  @UiThread
  public HelloViewPageActivity_ViewBinding(HelloViewPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelloViewPageActivity_ViewBinding(final HelloViewPageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'onViewClicked'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", ImageView.class);
    view7f0901b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_next has no field in the activity; this class keeps the view only so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view7f090049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelloViewPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail at the check above.
    this.target = null;

    target.tvLoginBack = null;

    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
    view7f090049.setOnClickListener(null);
    view7f090049 = null;
  }
}
