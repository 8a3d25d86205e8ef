/*
 * Binds a GoogleFitActivity to its views. The constructor finds the back image, the title text,
 * the share image and the ToggleButton under the source view, writes them into the activity's
 * fields, and hooks taps on the back image to onViewClicked. With no source given, it searches the
 * window's decor view. unbind nulls those fields and removes the click listener; calling it a
 * second time throws.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.taiwuhealth.R;

public class GoogleFitActivity_ViewBinding implements Unbinder {
  private GoogleFitActivity target;

  private View view7f0901b8;

  @UiThread
  public GoogleFitActivity_ViewBinding(GoogleFitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoogleFitActivity_ViewBinding(final GoogleFitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'onViewClicked'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", ImageView.class);
    view7f0901b8 = view;
    // The debouncing listener lets a fast double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleShare = Utils.findRequiredViewAsType(source, R.id.iv_title_share, "field 'ivTitleShare'", ImageView.class);
    target.tbGoolefit = Utils.findRequiredViewAsType(source, R.id.tb_goolefit, "field 'tbGoolefit'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoogleFitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared first, so any later unbind call fails at the check above.
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.ivTitleShare = null;
    target.tbGoolefit = null;

    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
  }
}
