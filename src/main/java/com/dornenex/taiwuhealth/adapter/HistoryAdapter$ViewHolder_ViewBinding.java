/*
 * Binds the eight views of a history group header row into a HistoryAdapter.ViewHolder and clears
 * them on unbind. The constructor resolves each id inside the given row view and casts it to the
 * field's type. A layout that lacks one of these ids, or holds another view type under it,
 * therefore fails when the holder is created rather than later. unbind works once: it empties the
 * stored target first, so a repeat call hits the null check and throws.
 */
package com.dornenex.taiwuhealth.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornenex.taiwuhealth.R;

public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.ViewHolder target;

  public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.viewItemGroup = Utils.findRequiredView(source, R.id.view_item_group, "field 'viewItemGroup'");
    target.ll_item_group = Utils.findRequiredViewAsType(source, R.id.ll_item_group, "field 'll_item_group'", LinearLayout.class);
    target.rlItemGroupHistory = Utils.findRequiredViewAsType(source, R.id.rlItemGroupHistory, "field 'rlItemGroupHistory'", RelativeLayout.class);
    target.tvHistoryData = Utils.findRequiredViewAsType(source, R.id.tv_history_data, "field 'tvHistoryData'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHistoryWeight = Utils.findRequiredViewAsType(source, R.id.tv_history_Weight, "field 'tvHistoryWeight'", TextView.class);
    target.tvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_historyTitle, "field 'tvHistoryTitle'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.ivDown, "field 'ivDown'", ImageView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields lets the holder be collected even if this
    // binding object is still referenced elsewhere.
    this.target = null;

    target.viewItemGroup = null;
    target.ll_item_group = null;
    target.rlItemGroupHistory = null;
    target.tvHistoryData = null;
    target.tvTime = null;
    target.tvHistoryWeight = null;
    target.tvHistoryTitle = null;
    target.ivDown = null;
  }
}
