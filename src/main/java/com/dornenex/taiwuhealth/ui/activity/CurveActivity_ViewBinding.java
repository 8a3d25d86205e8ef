/*
 * Binds the CurveActivity views by id and wires click handling, in the form ButterKnife's Unbinder
 * expects. The constructor looks each view up in the source view and stores it in the activity's
 * field, and for the four period tabs, the title and the close icon it attaches a debouncing
 * listener that forwards to onViewClicked. Those six clickable views are also kept here so unbind
 * can remove their listeners after nulling the activity's fields.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dornenex.taiwuhealth.R;

public class CurveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private CurveActivity target;

  /**
   * Held only so unbind can detach their click listeners.
   */
  private View dayClickView;
  private View weekClickView;
  private View monthClickView;
  private View yearClickView;
  private View weightClickView;
  private View closeClickView;

  /**
   * Searches from the activity's decor view, so the layout must already be set when this runs.
   */
  public CurveActivity_ViewBinding(CurveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CurveActivity_ViewBinding(final CurveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onViewClicked'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    dayClickView = view;
    // Clicks go through DebouncingOnClickListener, so rapid repeat taps are collapsed before they
    // reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onViewClicked'");
    target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
    weekClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    monthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    yearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is bound as a click target too, though onViewClicked has no case for it.
    view = Utils.findRequiredView(source, R.id.tv_weight, "field 'tvWeight' and method 'onViewClicked'");
    target.tvWeight = Utils.castView(view, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    weightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Radio buttons, group and chart are bound without listeners here; initEvent sets the group's
    // listener itself.
    target.rbWeight = Utils.findRequiredViewAsType(source, R.id.rb_weight, "field 'rbWeight'", RadioButton.class);
    target.rbBmi = Utils.findRequiredViewAsType(source, R.id.rb_bmi, "field 'rbBmi'", RadioButton.class);
    target.rbFat = Utils.findRequiredViewAsType(source, R.id.rb_fat, "field 'rbFat'", RadioButton.class);
    target.rbMoisturerate = Utils.findRequiredViewAsType(source, R.id.rb_moisturerate, "field 'rbMoisturerate'", RadioButton.class);
    target.rbMuscle = Utils.findRequiredViewAsType(source, R.id.rb_muscle, "field 'rbMuscle'", RadioButton.class);
    target.rgCurve = Utils.findRequiredViewAsType(source, R.id.rg_cuver, "field 'rgCurve'", RadioGroup.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.lc_lineChart, "field 'mChart'", LineChart.class);
    // The close icon gets a click handler but no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_quanping, "method 'onViewClicked'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CurveActivity target = this.target;
    // A second unbind throws instead of touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvWeight = null;
    target.rbWeight = null;
    target.rbBmi = null;
    target.rbFat = null;
    target.rbMoisturerate = null;
    target.rbMuscle = null;
    target.rgCurve = null;
    target.mChart = null;

    // Listeners are removed so these views no longer hold the activity through them.
    dayClickView.setOnClickListener(null);
    dayClickView = null;
    weekClickView.setOnClickListener(null);
    weekClickView = null;
    monthClickView.setOnClickListener(null);
    monthClickView = null;
    yearClickView.setOnClickListener(null);
    yearClickView = null;
    weightClickView.setOnClickListener(null);
    weightClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
