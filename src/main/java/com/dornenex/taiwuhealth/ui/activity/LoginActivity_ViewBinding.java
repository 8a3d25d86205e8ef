/*
 * Binds LoginActivity's views by id into its fields and sends clicks on four views (back, sign-up,
 * change password and the login button) to onViewClicked. It keeps a reference to each clickable
 * view so unbind can remove its listener. The constructor does every lookup at once. unbind clears
 * the fields and listeners and may run only once.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornenex.taiwuhealth.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses its null value to detect a second
   * call.
   */
  private LoginActivity target;

  /**
   * These view references are held only so that unbind can remove their click listeners.
   */
  private View loginBackView;

  private View signUpView;

  private View amendPwdView;

  private View loginBtnView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Lookups start from the window's decor view, so the layout must already be set; if a required
    // id is missing, the lookup fails with the given description.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'onViewClicked'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", ImageView.class);
    loginBackView = view;
    // ButterKnife's debouncing listener ignores repeated clicks that come in quick succession, so
    // one tap cannot start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleShare = Utils.findRequiredViewAsType(source, R.id.iv_title_share, "field 'ivTitleShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onViewClicked'");
    target.tvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNoAccount = Utils.findRequiredViewAsType(source, R.id.tv_noAccount, "field 'tvNoAccount'", TextView.class);
    target.loginEtEmail = Utils.findRequiredViewAsType(source, R.id.login_et_email, "field 'loginEtEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_amendPwd, "field 'tvAmendPwd' and method 'onViewClicked'");
    target.tvAmendPwd = Utils.castView(view, R.id.tv_amendPwd, "field 'tvAmendPwd'", TextView.class);
    amendPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCbShowPsw = Utils.findRequiredViewAsType(source, R.id.mCbShowPsw, "field 'mCbShowPsw'", CheckBox.class);
    // The login button has no field in the activity; only its listener is bound, and it is kept in
    // loginBtnView.
    view = Utils.findRequiredView(source, R.id.tv_login_btn, "method 'onViewClicked'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.ivTitleShare = null;
    target.tvSignUp = null;
    target.tvNoAccount = null;
    target.loginEtEmail = null;
    target.etPassword = null;
    target.tvAmendPwd = null;
    target.mCbShowPsw = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    amendPwdView.setOnClickListener(null);
    amendPwdView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
