/*
 * Connects RegisterActivity's view fields to a layout and routes clicks on four of those views to
 * onViewClicked. The one-argument constructor uses the window's decor view as the source; the
 * two-argument one looks up each id, assigns it to the target field, and keeps the four clickable
 * views so unbind can detach their listeners. unbind may run once: it nulls every target field and
 * listener, and a second call throws IllegalStateException.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.taiwuhealth.R;

public class RegisterActivity_ViewBinding implements Unbinder{
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f0901b8;

  private View view7f0901c4;

  private View view7f090196;

  private View view7f090184;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout without
    // this view stops binding at once.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'onViewClicked'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", ImageView.class);
    view7f0901b8 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handlers are looked up and cast in one step and are not kept here.
    target.titleAttach = Utils.findRequiredViewAsType(source, R.id.tv_titleAttach, "field 'titleAttach'", TextView.class);
    target.ivTitleShare = Utils.findRequiredViewAsType(source, R.id.iv_title_share, "field 'ivTitleShare'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.rgEtEmail = Utils.findRequiredViewAsType(source, R.id.rg_et_email, "field 'rgEtEmail'", EditText.class);
    target.rgEtVerification = Utils.findRequiredViewAsType(source, R.id.rg_et_verification, "field 'rgEtVerification'", EditText.class);
    // The send button is bound the same way as Back, with the same shared handler.
    view = Utils.findRequiredView(source, R.id.tv_rg_send, "field 'tvRgSend' and method 'onViewClicked'");
    target.tvRgSend = Utils.castView(view, R.id.tv_rg_send, "field 'tvRgSend'", TextView.class);
    view7f0901c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rgEtUpPassword = Utils.findRequiredViewAsType(source, R.id.rg_et_upPassword, "field 'rgEtUpPassword'", EditText.class);
    target.mCbShowPsw = Utils.findRequiredViewAsType(source, R.id.mCbShowPsw, "field 'mCbShowPsw'", CheckBox.class);
    target.mCbShowPsw1 = Utils.findRequiredViewAsType(source, R.id.mCbShowPsw1, "field 'mCbShowPsw1'", CheckBox.class);
    target.rgEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.rg_et_confirmPassword, "field 'rgEtConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f090196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The agreement link also forwards to onViewClicked, which opens PrivacyActivity for its id.
    view = Utils.findRequiredView(source, R.id.tv_Deal, "field 'tvDeal' and method 'onViewClicked'");
    target.tvDeal = Utils.castView(view, R.id.tv_Deal, "field 'tvDeal'", TextView.class);
    view7f090184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cbLogin = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'cbLogin'", CheckBox.class);
    target.llLaw = Utils.findRequiredViewAsType(source, R.id.llLaw, "field 'llLaw'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a failed unbind partway still marks the bindings as cleared.
    this.target = null;

    target.tvLoginBack = null;
    target.titleAttach = null;
    target.ivTitleShare = null;
    target.layoutTitle = null;
    target.rgEtEmail = null;
    target.rgEtVerification = null;
    target.tvRgSend = null;
    target.rgEtUpPassword = null;
    target.mCbShowPsw = null;
    target.mCbShowPsw1 = null;
    target.rgEtConfirmPassword = null;
    target.tvConfirm = null;
    target.tvDeal = null;
    target.cbLogin = null;
    target.llLaw = null;

    // Removing each listener drops the views' reference to the target activity.
    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
    view7f090196.setOnClickListener(null);
    view7f090196 = null;
    view7f090184.setOnClickListener(null);
    view7f090184 = null;
  }
}
