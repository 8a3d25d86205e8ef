/*
 * Binds HistoryActivity's annotated view fields by resource id and routes clicks on the back and
 * share buttons to its onViewClicked through debounced listeners. The one-argument constructor
 * looks the views up under the window's decor view. unbind nulls every bound field and detaches
 * both listeners; a second call throws IllegalStateException because target is already cleared.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.taiwuhealth.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  /**
   * Kept so that unbind can detach the back button's listener.
   */
  private View view7f0901b8;

  /**
   * Kept so that unbind can detach the share button's listener.
   */
  private View view7f0900ba;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'onViewClicked'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", ImageView.class);
    view7f0901b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'expandableListView'", ExpandableListView.class);
    target.refreshHistoricData = Utils.findRequiredViewAsType(source, R.id.refreshHistoricData, "field 'refreshHistoricData'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_share, "field 'iv_title_share' and method 'onViewClicked'");
    target.iv_title_share = Utils.castView(view, R.id.iv_title_share, "field 'iv_title_share'", ImageView.class);
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any further unbind call fails the check above.
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tvNoData = null;
    target.expandableListView = null;
    target.refreshHistoricData = null;
    target.iv_title_share = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
