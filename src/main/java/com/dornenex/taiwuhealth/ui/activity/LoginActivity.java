/*
 * Runs the sign-in screen, where the user enters an email and password. Intent extras and settings
 * decide which navigation controls are visible. The login button checks the input, may ask for
 * confirmation, and then calls the email-login API. On a 200 code the activity stores the
 * credentials and account data, then opens either HelloViewPageActivity or MainActivity. The
 * isRegist field links these steps: it comes from the intent or from RegisterActivity's result,
 * and when it is 1 the success path keeps the local database and fills only missing uids instead
 * of wiping and reloading it.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.api.LFApi;
import com.dornenex.taiwuhealth.base.BaseActivity;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.UserInfo;
import com.dornenex.taiwuhealth.entity.UserLoginBean;
import com.dornenex.taiwuhealth.ui.MainActivity;
import com.dornenex.taiwuhealth.utils.ActivityManager;
import com.dornenex.taiwuhealth.utils.CommonKit;
import com.dornenex.taiwuhealth.utils.FastJsonUtils;
import com.dornenex.taiwuhealth.utils.FileUtils;
import com.dornenex.taiwuhealth.utils.LogUtil;
import com.dornenex.taiwuhealth.utils.LoginUtils;
import com.dornenex.taiwuhealth.utils.MyUtil;
import com.dornenex.taiwuhealth.utils.SPUtils;
import com.dornenex.taiwuhealth.utils.ToastUtils;
import com.dornenex.taiwuhealth.view.CommonDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity {

    // 导航栏
    @BindView(R.id.tv_loginBack)
    ImageView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_share)
    ImageView ivTitleShare;
    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;
    // 登录页面
    @BindView(R.id.tv_noAccount)
    TextView tvNoAccount;
    @BindView(R.id.login_et_email)
    EditText loginEtEmail;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_amendPwd)
    TextView tvAmendPwd;
    @BindView(R.id.mCbShowPsw)
    CheckBox mCbShowPsw;
    /**
     * Both are reassigned from the trimmed text fields on every click, including back and sign-up,
     * and the login calls and the confirmation callback read them from here.
     */
    private String mEmail;
    private String mPassword;
    /**
     * Read from the PERSON_LOGIN_TO_MAIN extra in initData; when it is 1, a fresh login sets
     * MainActivity.flagPerson2Main before opening MainActivity.
     */
    private int flagPerson2Main = 0;
    /**
     * From the FLAG_ADD_NEW_FIRST_LAUNCH extra; a value of 1 hides the back button.
     */
    private int firstLaunchFlag = 0;
    /**
     * When it is 1, sign-up forwards the LOGOUT_FROM_MY_FRAGMENT_TO_MAIN extra and also sets
     * MainActivity.flagPerson2Main.
     */
    private int flagLogoutFromMyFragment = 0;
    /**
     * From the PARAMS_LOGIN extra; a value of 2 hides the back button.
     */
    private int fromFlag;
    /**
     * It is 1 when the activity opens with REGIST_SUCCEED_TO_LOGIN set to 1 or when
     * RegisterActivity returns result 2, and 3 on result 3. Only the value 1 changes behaviour (no
     * confirmation dialog, database kept), so 3 acts like the default 0.
     */
    private int isRegist = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setStartBarIsDark(false);
        fromFlag = getIntent().getIntExtra("PARAMS_LOGIN", 0);
        isRegist = getIntent().getIntExtra("REGIST_SUCCEED_TO_LOGIN", 0);

        // The back button shows only when the user is logged out and the screen was not opened
        // from the splash.
        boolean loginStatus = settingManager.getLoginStatus();
        boolean flag_splash = getIntent().getBooleanExtra("PARAMS_SPLASH", false);
        if (!loginStatus && !flag_splash) {
            tvLoginBack.setVisibility(View.VISIBLE);
            Bitmap bitmap = FileUtils.getBitmapStream(context, R.mipmap.navbar_btn_back_white);
            tvLoginBack.setImageBitmap(bitmap);
        } else {
            tvLoginBack.setVisibility(View.GONE);
        }

        // This check overrides the one above. For example, a logged-out user with PARAMS_LOGIN = 2
        // has the button set to VISIBLE first and then GONE.
        firstLaunchFlag = getIntent().getIntExtra("FLAG_ADD_NEW_FIRST_LAUNCH", 0);
        if (fromFlag == 2 || firstLaunchFlag == 1) {
            tvLoginBack.setVisibility(View.GONE);
        }
        tvTitle.setVisibility(View.GONE);
        ivTitleShare.setVisibility(View.GONE);
        // INVISIBLE hides the sign-up prompt on first launch but keeps its space in the layout.
        if (settingManager.getFirstLauncher()) {
            tvNoAccount.setVisibility(View.INVISIBLE);
            tvSignUp.setVisibility(View.INVISIBLE);
        }
        //从注册界面返回
        if (isRegist == 1) {
            // Prefills both fields from settings; an empty stored value becomes "".
            String email = settingManager.getEmail();
            loginEtEmail.setText(TextUtils.isEmpty(email) ? "" : email);
            String password = settingManager.getPassword();
            etPassword.setText(TextUtils.isEmpty(password) ? "" : password);
        }
    }

    @Override
    protected void initData() {
        // These flags are only read later, in the click handler and the login callback.
        flagPerson2Main = getIntent().getIntExtra("PERSON_LOGIN_TO_MAIN", 0);
        flagLogoutFromMyFragment = getIntent().getIntExtra("LOGOUT_FROM_MY_FRAGMENT_TO_MAIN", 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void initEvent() {
        mCbShowPsw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switches between masked and visible text. The selection call then puts the
                // cursor back at the end of the text after the input type changes.
                etPassword.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etPassword.setSelection(etPassword.getText().length());
            }
        });
    }

    @OnClick({R.id.tv_amendPwd, R.id.tv_loginBack, R.id.tv_login_btn, R.id.tv_sign_up})
    public void onViewClicked(View view) {
        mEmail = loginEtEmail.getText().toString().trim();
        mPassword = etPassword.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_loginBack:
                CommonKit.finishActivity(context);
                break;
            case R.id.tv_login_btn:
                // checkInfo shows its own message on failure, so the click just ends here.
                if (!checkInfo()) {
                    return;
                }
                // There are three paths. First launch or arrival from registration logs in at
                // once. Otherwise, if settings say no earlier login came from here and
                // LOGIN_FLAG_FIRST is not true, a loginWarn dialog must be confirmed first. In all
                // other cases login runs directly.
                if (settingManager.getFirstLauncher() || isRegist == 1) {
                    showLoadingDialog(getString(R.string.loginIng));
                    login(mEmail, mPassword);
                } else {
                    if (!settingManager.getFromLogin() && !getIntent().getBooleanExtra("LOGIN_FLAG_FIRST", false)) {
                        showDialog(getString(R.string.loginWarn), new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                // Cancelling only dismisses the dialog; the loading dialog and the
                                // request start only on confirm.
                                if (confirm) {
                                    showLoadingDialog(getString(R.string.loginIng));
                                    login(mEmail, mPassword);
                                }
                                dialog.dismiss();
                            }
                        });
                    } else {
                        showLoadingDialog(getString(R.string.loginIng));
                        login(mEmail, mPassword);
                    }
                }
                break;
            case R.id.tv_sign_up:
                Bundle bundle = new Bundle();
                // RegisterActivity is opened with request code 1000; its result comes back through
                // onActivityResult.
                bundle.putInt("PARAMS_LOGIN", 1);
                if (flagLogoutFromMyFragment == 1) {
                    MainActivity.flagPerson2Main = true;
                    bundle.putInt("LOGOUT_FROM_MY_FRAGMENT_TO_MAIN", 1);
                }
                bundle.putInt("PARAMS_LOGIN_REGIST", 1);
                CommonKit.startActivityForResult(this, RegisterActivity.class, bundle, 1000);
                break;
            case R.id.tv_amendPwd:
                Bundle bundle1 = new Bundle();
                // Uses the same activity and request code as sign-up, but with
                // PARAMS_REPAIR_PASSWORD in the bundle.
                bundle1.putBoolean("PARAMS_REPAIR_PASSWORD", true);
                CommonKit.startActivityForResult(this, RegisterActivity.class, bundle1, 1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both sign-up and change password use code 1000. Result 2 refills the fields and sets
        // isRegist to 1, so the next login keeps the local database. Result 3 refills them but
        // takes the normal path. Any other result leaves the fields unchanged.
        if (requestCode == 1000) {
            if (resultCode == 2) {
                String email = settingManager.getEmail();
                loginEtEmail.setText(TextUtils.isEmpty(email) ? "" : email);
                String password = settingManager.getPassword();
                etPassword.setText(TextUtils.isEmpty(password) ? "" : password);
                isRegist = 1;
            } else if (resultCode == 3) {
                String email = settingManager.getEmail();
                loginEtEmail.setText(TextUtils.isEmpty(email) ? "" : email);
                String password = settingManager.getPassword();
                etPassword.setText(TextUtils.isEmpty(password) ? "" : password);
                isRegist = 3;
            }
        }
    }

    /**
     * 检查该登录信息的合规性
     */
    private boolean checkInfo() {
        // Only the email is read again here; the password check uses mPassword, so onViewClicked
        // must have set it first. Returns true only when the email is non-empty, has a valid
        // format and passes LoginUtils.checkPassword.
        mEmail = loginEtEmail.getText().toString().trim();
        if (TextUtils.isEmpty(mEmail)) {
            ToastUtils.showShort(this, R.string.emailNotEmpty);
            return false;
        } else if (!LoginUtils.isEmail(mEmail)) {
            ToastUtils.showShort(this, R.string.emailNotValid);
            return false;
        }
        if (!LoginUtils.checkPassword(mPassword, this)) {
            return false;
        }
        return true;
    }


    /**
     * 登陆接口
     */
    private void login(final String mEmail, final String mPassword) {
        // The response body is parsed into UserLoginBean. A code of 200 counts as success, any
        // other code shows loginFail, and a network error shows netError. The loading dialog is
        // closed in each of these cases.
        LFApi.getInstance().userEmailLogin(mEmail, mPassword, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> stringResponse) {
                String s = stringResponse.body();
                UserLoginBean userLoginBean = FastJsonUtils.getJson(s, UserLoginBean.class);
                if (userLoginBean.getCode() == 200) {
                    ToastUtils.showShort(LoginActivity.this, getString(R.string.loginSuccess));
                    // The login status is set before either branch, so both the fresh and the
                    // registration paths record it.
                    settingManager.setLoginStatus(true);
                    LogUtil.d("login-  isRegist = " + isRegist);
                    // For a fresh login, all tables are emptied and the DAO session's cached
                    // entities are cleared and detached. This stops objects from an earlier
                    // account being served from the session cache.
                    if (isRegist != 1) {
                        // 清空原数据
                        DBManager.deleteAll();
                        DBManager.getDaoSession().clear();
                        DBManager.getDaoSession().getBodyFatDao().detachAll();

                        settingManager.setEmail(mEmail);
                        settingManager.setPassword(mPassword);
                        // Setting fromLogin to true makes later logins skip the confirmation
                        // dialog in onViewClicked.
                        settingManager.setFromLogin(true);
                        // The boolean result is ignored. The next branch reads the user name from
                        // settings after loadUserInfo has saved its data.
                        loadUserInfo(userLoginBean);
                        String mainUserName = settingManager.getUserName();
                        // Without a stored user name the account is treated as new and goes to
                        // HelloViewPageActivity; the row count is only logged.
                        if (mainUserName == null || TextUtils.isEmpty(mainUserName)) {
                            long count = DBManager.queryUserInfoCount();
                            LogUtil.d(" count = " + count);
                            CommonKit.startActivity(LoginActivity.this, HelloViewPageActivity.class, null, true);
                        } else {
                            if (flagPerson2Main == 1) {
                                MainActivity.flagPerson2Main = true;
                            }
                            CommonKit.startActivity(LoginActivity.this, MainActivity.class, null, true);
                            // 关闭欢迎页面
                            ActivityManager.getInstance().endActivity(WelcomeActivity.class);
                        }
                    } else {
                        /**
                        *  从注册界面返回，更新用户设置信息
                        */

                        if (userLoginBean != null) {
                            UserLoginBean.ObjBean objBean = userLoginBean.getObj();
                            if (objBean != null) {
                                //父亲信息Bean
                                UserLoginBean.ObjBean.FatherBean father = objBean.getFather();
                                // Existing uids are kept and only empty ones take the father's
                                // uid. For example, with mainUid "" and uid "" both become the
                                // father's uid, while a stored mainUid stays as it is.
                                String mainUid = TextUtils.isEmpty(settingManager.getMainUid()) ? father.getUid() : settingManager.getMainUid();
                                String uid = TextUtils.isEmpty(settingManager.getUid()) ? father.getUid() : settingManager.getUid();
                                settingManager.setMainUid(mainUid);
                                settingManager.setUid(uid);
                            }
                        }
                        // Unlike the fresh path, this path does not clear the database and does
                        // not set fromLogin.
                        settingManager.setEmail(mEmail);
                        settingManager.setPassword(mPassword);

                        // The next screen depends on whether any local user rows exist.
                        if (DBManager.queryUserInfoCount() == 0) {
                            // 没有本地用户数据
                            CommonKit.startActivity(LoginActivity.this, HelloViewPageActivity.class, null, true);
                        } else {
                            CommonKit.startActivity(LoginActivity.this, MainActivity.class, null, true);
                        }
                    }
                } else {
                    // 登录失败
                    ToastUtils.showShort(LoginActivity.this, R.string.loginFail);
                }
                closeLoadingDialog();
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtils.showShort(LoginActivity.this, R.string.netError);
                closeLoadingDialog();
            }
        });
    }

    /* *
     * 加载用户信息
     */
    public boolean loadUserInfo(UserLoginBean userLoginBean) {
        // Returns true only when the response has an obj and the converted main user has a
        // non-empty name; a null bean, a null obj or an empty name gives false. MAIN_USER_ID is
        // reset to 0, both uids are overwritten with the father's uid, and settings are
        // initialised from the main user. That user is stored only if the father has a name, while
        // the son list is always inserted.
        if (userLoginBean != null) {
            //回传的数据信息
            UserLoginBean.ObjBean objBean = userLoginBean.getObj();
            if (objBean != null) {
                SPUtils.put(this, "MAIN_USER_ID", 0);
                //父亲信息Bean
                UserLoginBean.ObjBean.FatherBean father = objBean.getFather();
                //转为本地对象
                UserInfo userInfo = MyUtil.getMainUserInfo(father);
                settingManager.setMainUid(father.getUid());
                settingManager.setUid(father.getUid());
                //保存设置信息
                MyUtil.initSettings(settingManager, userInfo);
                // 先插入用户的基本信息
                if (!TextUtils.isEmpty(father.getUserName())) {
                    DBManager.insertUserInfo(userInfo);
                }

                // 插入子账号信息
                DBManager.insertUserInfoList(MyUtil.getPrimaryUserInfo(objBean.getSon()));

                if (!TextUtils.isEmpty(userInfo.getUserName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
