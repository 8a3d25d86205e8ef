/*
 * Binds a HeadSelectActivity to its RecyclerView and its llParent layout, searching the window's
 * decor view when no source view is given; no listeners are attached here. unbind nulls both
 * fields and throws if called a second time.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornenex.taiwuhealth.R;

public class HeadSelectActivity_ViewBinding implements Unbinder {
  private HeadSelectActivity target;

  @UiThread
  public HeadSelectActivity_ViewBinding(HeadSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadSelectActivity_ViewBinding(HeadSelectActivity target, View source) {
    this.target = target;

    // Binding fails with an exception naming the field if either view is absent or is of another
    // class.
    target.familyRcv2 = Utils.findRequiredViewAsType(source, R.id.family_rcv_2, "field 'familyRcv2'", RecyclerView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.familyRcv2 = null;
    target.llParent = null;
  }
}
