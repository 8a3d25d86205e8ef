/*
 * Binds the five views of one expanded history row into a HistoryAdapter.ViewHolderSon by id and
 * later clears them. The constructor fills the holder's fields from the given row view. unbind
 * releases them once, and a second call throws because the stored target is already null.
 */
package com.dornenex.taiwuhealth.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornenex.taiwuhealth.R;

public class HistoryAdapter$ViewHolderSon_ViewBinding implements Unbinder {
  private HistoryAdapter.ViewHolderSon target;

  public HistoryAdapter$ViewHolderSon_ViewBinding(HistoryAdapter.ViewHolderSon target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is absent from the row, so the child layout must contain all
    // five ids with matching view types.
    target.viewItemChild = Utils.findRequiredView(source, R.id.view_item_child, "field 'viewItemChild'");
    target.iv_Icon = Utils.findRequiredViewAsType(source, R.id.iv_Icon, "field 'iv_Icon'", ImageView.class);
    target.tvBMI = Utils.findRequiredViewAsType(source, R.id.tv_BMI, "field 'tvBMI'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_Count, "field 'tvCount'", TextView.class);
    target.tvMeasure = Utils.findRequiredViewAsType(source, R.id.tv_Measure, "field 'tvMeasure'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.ViewHolderSon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewItemChild = null;
    target.iv_Icon = null;
    target.tvBMI = null;
    target.tvCount = null;
    target.tvMeasure = null;
  }
}
