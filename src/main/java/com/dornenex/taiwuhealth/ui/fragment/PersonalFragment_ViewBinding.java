/*
 * Wires the views of the personal screen's layout into a PersonalFragment. Seven views are stored
 * in the fragment's fields, and thirteen clickable views forward their clicks to the fragment's
 * one onViewClicked method. The constructor does all lookups and listener setup at once, keeping
 * each clickable view in a field of its own. unbind then clears the fragment's fields, detaches
 * every listener and nulls those fields. The two calls must come in that order, and unbind may run
 * only once.
 */
package com.dornenex.taiwuhealth.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.taiwuhealth.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null left afterwards is what unbind checks to
   * reject a second call.
   */
  private PersonalFragment target;

  /**
   * Each of these view fields holds a view that got a click listener, kept only so unbind can
   * detach it; the fragment never sees them.
   */
  private View viewPersonalName;

  private View viewLogin;

  private View viewSwitching;

  private View viewModify;

  private View viewBinding;

  private View viewFamily;

  private View viewGooleFit;

  private View viewFitBit;

  private View viewPrivacy;

  private View viewProblemEmail;

  private View viewPersonal;

  private View viewAbout;

  private View viewTermsServices;

  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source holds no view with this id and puts the quoted description
    // into the message, so a layout missing any of these ids fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_personal_name, "field 'tvPersonalName' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so a wrong widget type in the layout
    // also fails here.
    target.tvPersonalName = Utils.castView(view, R.id.tv_personal_name, "field 'tvPersonalName'", TextView.class);
    viewPersonalName = view;
    // Every listener here calls the same onViewClicked with the clicked view, so the fragment has
    // to branch on that view's id; the debouncing base swallows repeat clicks that arrive before
    // it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Login, "field 'btn_Login' and method 'onViewClicked'");
    target.btn_Login = Utils.castView(view, R.id.btn_Login, "field 'btn_Login'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3_switching, "field 'll3Switching' and method 'onViewClicked'");
    target.ll3Switching = Utils.castView(view, R.id.ll_3_switching, "field 'll3Switching'", LinearLayout.class);
    viewSwitching = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are bound as fields only, with no listener, so unbind has nothing to detach
    // for them beyond clearing the fragment's field.
    target.ivPersonalIcon = Utils.findRequiredViewAsType(source, R.id.iv_personal_icon, "field 'ivPersonalIcon'", ImageView.class);
    target.tbSwitching = Utils.findRequiredViewAsType(source, R.id.tb_switching, "field 'tbSwitching'", ToggleButton.class);
    target.tvGooleFit = Utils.findRequiredViewAsType(source, R.id.tv_goole_fit, "field 'tvGooleFit'", TextView.class);
    target.tvFitBit = Utils.findRequiredViewAsType(source, R.id.tv_fit_bit, "field 'tvFitBit'", TextView.class);
    // From here on the views are click-only: the fragment gets no field for them, just the
    // forwarded click.
    view = Utils.findRequiredView(source, R.id.ll_1_modify, "method 'onViewClicked'");
    viewModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2_binding, "method 'onViewClicked'");
    viewBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_4_family, "method 'onViewClicked'");
    viewFamily = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_5_goole_fit, "method 'onViewClicked'");
    viewGooleFit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_6_fit_bit, "method 'onViewClicked'");
    viewFitBit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_7_privacy, "method 'onViewClicked'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_8_problem_email, "method 'onViewClicked'");
    viewProblemEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_9_personal, "method 'onViewClicked'");
    viewPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_10_about, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_TermsServices, "method 'onViewClicked'");
    viewTermsServices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Works on a local copy so that target can be cleared first; a second unbind then finds null
    // and throws.
    PersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views of the layout being torn
    // down.
    target.tvPersonalName = null;
    target.btn_Login = null;
    target.ll3Switching = null;
    target.ivPersonalIcon = null;
    target.tbSwitching = null;
    target.tvGooleFit = null;
    target.tvFitBit = null;

    // Removing each listener drops the anonymous listener objects, which capture target, before
    // the stored view is released.
    viewPersonalName.setOnClickListener(null);
    viewPersonalName = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewSwitching.setOnClickListener(null);
    viewSwitching = null;
    viewModify.setOnClickListener(null);
    viewModify = null;
    viewBinding.setOnClickListener(null);
    viewBinding = null;
    viewFamily.setOnClickListener(null);
    viewFamily = null;
    viewGooleFit.setOnClickListener(null);
    viewGooleFit = null;
    viewFitBit.setOnClickListener(null);
    viewFitBit = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewProblemEmail.setOnClickListener(null);
    viewProblemEmail = null;
    viewPersonal.setOnClickListener(null);
    viewPersonal = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewTermsServices.setOnClickListener(null);
    viewTermsServices = null;
  }
}
