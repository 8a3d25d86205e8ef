/*
 * Drives one screen that serves both account registration and password reset, with intent extras
 * read in initView and initData choosing the mode, the title and whether the agreement row shows.
 * Clicks on the four bound views all go to onViewClicked, which re-reads the inputs, validates
 * them with checkEmail and checkPwd, then asks LFApi to send a code, reset a password or register.
 * Each request opens a loading dialog that its callback closes, turns the response code into a
 * toast, and on success saves email and password in settingManager before finishing or moving on.
 * A countdown on the send button starts after a code is sent and is cancelled in onDestroy.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.api.LFApi;
import com.dornenex.taiwuhealth.base.BaseActivity;
import com.dornenex.taiwuhealth.entity.ComMsgCode;
import com.dornenex.taiwuhealth.utils.CommonKit;
import com.dornenex.taiwuhealth.utils.CountDownTimerUtils;
import com.dornenex.taiwuhealth.utils.FastJsonUtils;
import com.dornenex.taiwuhealth.utils.FileUtils;
import com.dornenex.taiwuhealth.utils.LogUtil;
import com.dornenex.taiwuhealth.utils.LoginUtils;
import com.dornenex.taiwuhealth.utils.MyUtil;
import com.dornenex.taiwuhealth.utils.SPUtils;
import com.dornenex.taiwuhealth.utils.SettingManager;
import com.dornenex.taiwuhealth.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.UUID;

/**
 * 用户注册和修改密码
 */
public class RegisterActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * The view fields below are filled by RegisterActivity_ViewBinding from the layout; they are
     * null before binding and again after unbind.
     */
    @BindView(R.id.tv_loginBack)
    ImageView tvLoginBack;
    @BindView(R.id.tv_titleAttach)
    TextView titleAttach;
    @BindView(R.id.iv_title_share)
    ImageView ivTitleShare;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.rg_et_email)
    EditText rgEtEmail;
    @BindView(R.id.rg_et_upPassword)
    EditText rgEtUpPassword;
    @BindView(R.id.tv_rg_send)
    TextView tvRgSend;
    @BindView(R.id.rg_et_verification)
    EditText rgEtVerification;
    @BindView(R.id.mCbShowPsw)
    CheckBox mCbShowPsw;
    @BindView(R.id.rg_et_confirmPassword)
    EditText rgEtConfirmPassword;
    @BindView(R.id.mCbShowPsw1)
    CheckBox mCbShowPsw1;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_Deal)
    TextView tvDeal;
    @BindView(R.id.cb_login)
    CheckBox cbLogin;
    @BindView(R.id.llLaw)
    LinearLayout llLaw;

    /**
     * Last trimmed input values; onViewClicked refreshes all four on every click, and checkEmail
     * and checkPwd read their fields again before using them.
     */
    private String mEmail;
    private String mPassword;
    private String mConfirmPassword;
    private String mVerifyCode;
    /**
     * Created on the first successful code request and reused afterwards, so only one countdown is
     * ever tied to the send button.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Set from PARAMS_REPAIR_PASSWORD; selects the reset request over registration and sends code
     * type "1" instead of "0".
     */
    private boolean isRepairPwd = false;
    /**
     * Set from PARAMS_LOGIN_REGIST in initData; when it is 1, a successful registration returns
     * result 2 to the caller instead of opening LoginActivity.
     */
    private int isLogin = 0;
    /**
     * Set from PARAMS_LOGIN; only the value 1 selects the registration title and shows the
     * agreement row.
     */
    private int isRegist = 0;
    /**
     * Mirrors the agreement box; the confirm click stops with a toast while it is false. Reset
     * mode sets it true because the box is hidden there.
     */
    private boolean isChecked;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        setStartBarIsDark(false);
        ivTitleShare.setVisibility(View.GONE);
        tvLoginBack.setVisibility(View.VISIBLE);
        tvLoginBack.setImageBitmap(FileUtils.getBitmapStream(context, R.mipmap.navbar_btn_back_white));
        tvDeal.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        // The reset setup runs first and the PARAMS_LOGIN branch below runs after it, so when
        // PARAMS_LOGIN is 1 that branch decides the agreement row and isChecked even in reset
        // mode.
        isRepairPwd = getIntent().getBooleanExtra("PARAMS_REPAIR_PASSWORD", false);
        //true 修改密码 false 注册者
        if (isRepairPwd) {
            rgEtUpPassword.setHint(R.string.newPassword);
            llLaw.setVisibility(View.INVISIBLE);
            isChecked = true;
        }

//        1 注册者  否则 忘记密码
        isRegist = getIntent().getIntExtra("PARAMS_LOGIN", 0);
        // Any other value, including the default 0 when the extra is absent, gives the
        // forgot-password title and hides the agreement row.
        if (isRegist == 1) {
            titleAttach.setText(getString(R.string.EnterYourAccountDetails));
            llLaw.setVisibility(View.VISIBLE);
            isChecked = false;
        } else {
            titleAttach.setText(getString(R.string.fp_title));
            llLaw.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 设置textView样式
     */
    private void initTextViewStyles(String s, Context context, TextView textViews) {
        // Colours from a fixed per-language start offset up to the TextView's current text length,
        // not the length of s; for "zh" the span starts at the fifth character. A language outside
        // the list still gets the text set, just without colour.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(s);
        switch (MyUtil.getLanguage(this)) {
            case "en":
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_profile_text)), 21, textViews.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            case "zh":
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_profile_text)), 4, textViews.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            case "fr":
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_profile_text)), 18, textViews.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            case "de":
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_profile_text)), 30, textViews.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            case "ja":
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_profile_text)), 9, textViews.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            case "it":
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_profile_text)), 22, textViews.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            case "ru":
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_profile_text)), 23, textViews.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            case "es":
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_profile_text)), 21, textViews.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            case "pt":
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_profile_text)), 22, textViews.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
        }
        textViews.setText(spannableString);
    }

    @Override
    protected void initData() {
        // Read here rather than in initView; it only matters when a registration succeeds.
        isLogin = getIntent().getIntExtra("PARAMS_LOGIN_REGIST", 0);
    }

    @Override
    protected void initEvent() {
        // The agreement box reports through this activity's onCheckedChanged, which keeps
        // isChecked in step.
        cbLogin.setOnCheckedChangeListener(this);
        // Each show-password box changes only its own field, switching between visible and masked
        // password input.
        mCbShowPsw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //如果选中，显示密码
                if (isChecked) {
                    rgEtUpPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //否则隐藏密码
                    rgEtUpPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // 保证光标在最后
                rgEtUpPassword.setSelection(rgEtUpPassword.getText().length());
            }
        });
        // Same toggle for the confirmation field, independent of the first one.
        mCbShowPsw1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //如果选中，显示密码
                if (isChecked) {
                    rgEtConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //否则隐藏密码
                    rgEtConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // 保证光标在最后
                rgEtConfirmPassword.setSelection(rgEtConfirmPassword.getText().length());
            }
        });
    }

    @OnClick({R.id.tv_loginBack, R.id.tv_rg_send, R.id.tv_confirm, R.id.tv_Deal})
    public void onViewClicked(View view) {
        // All four inputs are read on every click, even Back and the agreement link, so the fields
        // always hold the latest trimmed text.
        mEmail = rgEtEmail.getText().toString().trim();
        mVerifyCode = rgEtVerification.getText().toString().trim();
        mConfirmPassword = rgEtConfirmPassword.getText().toString().trim();
        mPassword = rgEtUpPassword.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_loginBack:
                //记录登录模式为0
                SPUtils.put(getApplication(), "login_model_key", "0");
                CommonKit.finishActivity(context);
                break;
            case R.id.tv_Deal:
                CommonKit.startActivity(this, PrivacyActivity.class, null, false);
                break;
            case R.id.tv_rg_send:
                LogUtil.e("****发送验证码****");
                // An empty or malformed email sends nothing and opens no dialog; checkEmail puts
                // the error on the field instead.
                if (checkEmail()) {
                    showLoadingDialog(getString(R.string.sending));
                    // "1" requests a password-reset code, "0" a registration code.
                    if (isRepairPwd) {
                        sendVerificationCode(mEmail, "1");
                    } else {
                        sendVerificationCode(mEmail, "0");
                    }
                }
                break;

            case R.id.tv_confirm:
                // Checks run in a fixed order, email, then code and passwords, then agreement; the
                // first failure shows its own message and no request is sent.
                if (!checkEmail()) {
                    return;
                }
                if (!checkPwd()) {
                    return;
                }
                if (!isChecked) {
                    ToastUtils.showShort(this, R.string.privacy_select);
                    return;
                }
                // The reset request sends both passwords, while registration sends only the one
                // already matched against the confirmation.
                if (isRepairPwd) {
                    userPwdRepair(mEmail, mVerifyCode, mPassword, mConfirmPassword);
                } else {
                    userRegister(mEmail, mPassword, mVerifyCode);
                }
                break;
        }
    }

    /**
     * 验证邮箱
     */
    private boolean checkEmail() {
        // Reads the field itself, so the result does not depend on onViewClicked having run.
        // Emptiness is tested before format, so blank input gets the "not empty" error rather than
        // "not valid".
        mEmail = rgEtEmail.getText().toString().trim();
        if (TextUtils.isEmpty(mEmail)) {
            rgEtEmail.setError(getString(R.string.emailNotEmpty));
            return false;
        }
        if (!LoginUtils.isEmail(mEmail)) {
            rgEtEmail.setError(getString(R.string.emailNotValid));
            return false;
        }
        return true;
    }

    /**
     * 发送验证码(注册验证码/密码修改验证码)
     *
     * @param email
     * @param msgCode "1" 修改密码, "0" 注册
     */
    private void sendVerificationCode(String email, String msgCode) {
        LogUtil.e("****发送验证码***mEmail-->" + email + "***msgCode-->" + msgCode);

        // Sends the app language from SettingManager with the email and code type; both callbacks
        // close the loading dialog the caller opened.
        LFApi.getInstance().verificationCode(email, msgCode, SettingManager.getInstance(this).getLanguage(), this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                closeLoadingDialog();
                // A body that does not parse gives null, and the method returns with no message.
                ComMsgCode comMsgCode = FastJsonUtils.getJson(response.body(), ComMsgCode.class);
                LogUtil.e("****comMsgCode-->" + comMsgCode);
                if (comMsgCode == null) {
                    return;
                }
                if (comMsgCode.getCode() == 200) {
                    //开始计时
                    if (mCountDownTimerUtils == null) {
                        mCountDownTimerUtils = new CountDownTimerUtils(RegisterActivity.this, tvRgSend, 60000L, 1000L);
                    }
                    mCountDownTimerUtils.start();
                    ToastUtils.showShort(RegisterActivity.this, getString(R.string.sendSuccess));
                } else if (isRepairPwd) {
                    if (comMsgCode.getCode() == 4010) {
                        ToastUtils.showShort(RegisterActivity.this, getString(R.string.sendFail));
                    } else {
                        ToastUtils.showShort(RegisterActivity.this, getString(R.string.emailNotRegister));
                    }
                } else if (comMsgCode.getCode() == 4001) {

                    ToastUtils.showShort(RegisterActivity.this, getString(R.string.emailIsRegister));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtil.e("****response-->" + response.getException().getMessage());
                closeLoadingDialog();
                ToastUtils.showShort(RegisterActivity.this, R.string.netError);
            }
        });
    }

    /**
     * 验证密码
     */
    private boolean checkPwd() {
        // Order: code present, password rule, confirmation rule, then equality. The two LoginUtils
        // checks show no message from this method, so any feedback for them comes from LoginUtils.
        mVerifyCode = rgEtVerification.getText().toString().trim();
        if (TextUtils.isEmpty(mVerifyCode)) {
            rgEtVerification.setError(getString(R.string.vCodeNotEmpty));
            return false;
        }
        mPassword = rgEtUpPassword.getText().toString().trim();
        if (!LoginUtils.checkPassword(mPassword, this)) {
            return false;
        }
        mConfirmPassword = rgEtConfirmPassword.getText().toString().trim();
        if (!LoginUtils.checkConfirmPassword(mConfirmPassword, this)) {
            return false;
        }
        // Both values are trimmed before comparing, so "abc " and "abc" count as equal.
        if (!mConfirmPassword.equals(mPassword)) {
            ToastUtils.showShort(this, R.string.pwdNotAgree);
            return false;
        }
        return true;
    }

    /**
     * 忘记密码后修改密码
     *
     * @param email
     * @param vCode
     * @param password        新密码
     * @param confirmPassword 确认密码
     */
    private void userPwdRepair(final String email, final String vCode, final String password, final String confirmPassword) {
        // The dialog opened here is closed in both the success and the error callback.
        showLoadingDialog(getString(R.string.updating));
        LFApi.getInstance().forgetUserPassword(email, vCode, password, confirmPassword, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                closeLoadingDialog();

                ComMsgCode comMsgCode = FastJsonUtils.getJson(response.body(), ComMsgCode.class);
                if (comMsgCode != null) {
                    // On 200 the email and new password are saved, result 3 is set and the screen
                    // closes. 4037 and 4044 both report a wrong code, and any other code or an
                    // unparsable body reports failure.
                    if (comMsgCode.getCode() == 200) {
                        ToastUtils.showShort(RegisterActivity.this, R.string.passwordRepairSuccess);
                        settingManager.setEmail(email);
                        settingManager.setPassword(password);

                        Intent intent = new Intent();
                        // The result carries an empty intent; the caller learns of success only
                        // from the code 3.
                        setResult(3, intent);
                        CommonKit.finishActivity(context);
                    } else if (comMsgCode.getCode() == 4037) {
                        ToastUtils.showShort(RegisterActivity.this, R.string.signCodeError);
                    } else if (comMsgCode.getCode() == 4044) {
                        ToastUtils.showShort(context, getString(R.string.signCodeError));
                    } else {
                        ToastUtils.showShort(RegisterActivity.this, R.string.passwordRepairFail);
                    }
                } else {
                    ToastUtils.showShort(RegisterActivity.this, R.string.passwordRepairFail);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeLoadingDialog();
                ToastUtils.showShort(RegisterActivity.this, R.string.passwordRepairFail);
            }
        });
    }

    /**
     * 用户注册
     *
     * @param email
     * @param password
     * @param vCode
     */
    private void userRegister(final String email, final String password, final String vCode) {
        showLoadingDialog(getString(R.string.registering));
        // Reuses the stored main uid when there is one; with an empty uid a fresh random UUID is
        // made on each registration attempt.
        String userId = TextUtils.isEmpty(settingManager.getMainUid()) ? UUID.randomUUID().toString() : settingManager.getMainUid();
        LFApi.getInstance().addRegisterUser(userId, email, password, vCode, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                closeLoadingDialog();
                ComMsgCode comMsgCode = FastJsonUtils.getJson(response.body(), ComMsgCode.class);
                if (comMsgCode.getCode() == 200) {
                    ToastUtils.showShort(getApplication(), getString(R.string.signInSuccess));
                    settingManager.setEmail(email);
                    settingManager.setPassword(password);
                    Bundle bundle = new Bundle();
                    // The bundle is used only on the LoginActivity path below.
                    bundle.putInt("REGIST_SUCCEED_TO_LOGIN", 1);

                    // isLogin 1 means the caller waits for a result, so code 2 is returned and the
                    // screen closes; otherwise LoginActivity is opened with the bundle.
                    if (isLogin == 1) {
                        Intent intent = new Intent();
                        setResult(2, intent);
                        CommonKit.finishActivity(context);
                    } else {
                        CommonKit.startActivity(RegisterActivity.this, LoginActivity.class, bundle, true);
                    }
                } else if (comMsgCode.getCode() == 4037) {
                    ToastUtils.showShort(context, getString(R.string.signCodeError));
                } else if (comMsgCode.getCode() == 4044) {
                    ToastUtils.showShort(context, getString(R.string.signCodeError));
                } else {
                    ToastUtils.showShort(context, getString(R.string.signInFail));
                }
            }

            @Override
            public void onError(Response<String> response) {
                closeLoadingDialog();
                ToastUtils.showShort(getApplication(), R.string.signInFail);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Called only by cbLogin; initView may set isChecked before any toggle happens.
        isChecked = checked;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The code countdown ends with the screen, so it no longer holds the destroyed views.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
    }

}
