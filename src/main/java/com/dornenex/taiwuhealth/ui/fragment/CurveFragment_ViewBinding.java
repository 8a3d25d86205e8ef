/*
 * Connects the views of an inflated curve layout to the fields of a CurveFragment and routes their
 * clicks back to the fragment. The constructor looks up each view by id in source, casts it to its
 * field type and assigns it. Seven views get a debouncing click listener that calls
 * target.onViewClicked, so that one method must tell the sources apart by view id. Each clickable
 * view is also held in a field here so unbind can detach its listener, and unbind clears the
 * fragment's fields and may run only once.
 */
package com.dornenex.taiwuhealth.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dornenex.taiwuhealth.R;

public class CurveFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and a null here is how a repeated unbind is
   * detected.
   */
  private CurveFragment target;

  /**
   * Clickable views are kept here so unbind can remove their listeners even after the fragment's
   * own fields are cleared.
   */
  private View view7f0901d2;

  private View view7f0900a7;

  private View view7f09019a;

  private View view7f0901d1;

  private View view7f0901bc;

  private View view7f0901d5;

  private View view7f0900b8;

  public CurveFragment_ViewBinding(final CurveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description text names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_weight, "field 'tvWeight' and method 'onViewClicked'");
    target.tvWeight = Utils.castView(view, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view7f0901d2 = view;
    // The listener captures target, so it keeps the fragment reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_explain, "field 'ivExplain' and method 'onViewClicked'");
    target.ivExplain = Utils.castView(view, R.id.iv_explain, "field 'ivExplain'", ImageView.class);
    view7f0900a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onViewClicked'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    view7f09019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onViewClicked'");
    target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
    view7f0901d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view7f0901bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    view7f0901d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The radio group and the chart take no click handler, so no view field is kept for them.
    target.rgCurve = Utils.findRequiredViewAsType(source, R.id.rg_curve, "field 'rgCurve'", RadioGroup.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.char_view, "field 'mChart'", LineChart.class);
    // This view has no fragment field; the field below is the only reference used later to detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_screen_transfer, "method 'onViewClicked'");
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CurveFragment target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeight = null;
    target.ivExplain = null;
    target.tvDay = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.rgCurve = null;
    target.mChart = null;

    // Listeners are removed before the references are dropped, since each one still holds the
    // fragment.
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f09019a.setOnClickListener(null);
    view7f09019a = null;
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
    view7f0901bc.setOnClickListener(null);
    view7f0901bc = null;
    view7f0901d5.setOnClickListener(null);
    view7f0901d5 = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
  }
}
