/*
 * Connects the views of an inflated home layout to the fields of a HomeFragment. Thirteen fields
 * are filled by looking each view up by id in source and casting it to the field's type. The icon
 * and the tv_SetGoal view also get a debouncing click listener that calls target.onViewClicked,
 * which has to branch on the view id. Those two views are held here so unbind can detach their
 * listeners, and unbind clears every bound field and may run only once.
 */
package com.dornenex.taiwuhealth.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.ui.widget.BazierAnimView;
import com.dornenex.taiwuhealth.ui.widget.CustomGridView;
import com.dornenex.taiwuhealth.ui.widget.SlideWeightLineBarView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target makes any later unbind throw.
   */
  private HomeFragment target;

  private View view7f0900aa;

  private View view7f09018a;

  /**
   * Every id must exist in source, or the lookup throws with the quoted description in its
   * message.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    target.tvBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_bobyWeight, "field 'tvBodyWeight'", TextView.class);
    target.tvWeightKg = Utils.findRequiredViewAsType(source, R.id.tv_weight_kg, "field 'tvWeightKg'", TextView.class);
    target.tvWUnit = Utils.findRequiredViewAsType(source, R.id.tvWUnit, "field 'tvWUnit'", TextView.class);
    // The icon is both a field and a click source, so it is looked up once, cast, and also kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view7f0900aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcvHome = Utils.findRequiredViewAsType(source, R.id.rcv_home, "field 'rcvHome'", CustomGridView.class);
    target.tvTargetWeight = Utils.findRequiredViewAsType(source, R.id.tv_targetWeight, "field 'tvTargetWeight'", TextView.class);
    target.tvLastMeasureTime = Utils.findRequiredViewAsType(source, R.id.tv_LastMeasureTime, "field 'tvLastMeasureTime'", TextView.class);
    target.tvDistanceTargetWeight = Utils.findRequiredViewAsType(source, R.id.tv_DistanceTargetWeight, "field 'tvDistanceTargetWeight'", TextView.class);
    target.bazi = Utils.findRequiredViewAsType(source, R.id.bazi, "field 'bazi'", BazierAnimView.class);
    target.slideLineBarView = Utils.findRequiredViewAsType(source, R.id.slideLineBarView, "field 'slideLineBarView'", SlideWeightLineBarView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'titleView'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_SetGoal binds only a click method; view7f09018a is the sole reference to it.
    view = Utils.findRequiredView(source, R.id.tv_SetGoal, "method 'onViewClicked'");
    view7f09018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a failure partway through still marks this binding
    // as used.
    this.target = null;

    target.tvName = null;
    target.tvBodyWeight = null;
    target.tvWeightKg = null;
    target.tvWUnit = null;
    target.ivIcon = null;
    target.rcvHome = null;
    target.tvTargetWeight = null;
    target.tvLastMeasureTime = null;
    target.tvDistanceTargetWeight = null;
    target.bazi = null;
    target.slideLineBarView = null;
    target.titleView = null;
    target.tvTitle = null;

    // Removing each listener drops its captured reference to the fragment.
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f09018a.setOnClickListener(null);
    view7f09018a = null;
  }
}
