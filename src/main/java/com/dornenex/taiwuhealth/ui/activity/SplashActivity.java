/*
 * Routes the user to the first real screen once location permission is settled. On Android 6.0
 * (API 23) and later, initView starts the permission check. When fine location is granted,
 * gotoNextPage runs after 800 ms. When it is permanently refused, a dialog offers the system
 * settings, and isSettingPermission makes onResume rerun the check on return. Otherwise the
 * activity shows a toast and finishes. gotoNextPage reads stored uid, login flags and names from
 * settingManager to choose between the welcome, user-info editing, login and main screens.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.base.BasePermissionActivity;
import com.dornenex.taiwuhealth.ui.MainActivity;
import com.dornenex.taiwuhealth.utils.CommonKit;
import com.dornenex.taiwuhealth.utils.LanguAgeUtils;
import com.dornenex.taiwuhealth.utils.LocationUtil;
import com.dornenex.taiwuhealth.utils.ToastUtils;
import com.dornenex.taiwuhealth.view.CommonDialog;

public class SplashActivity extends BasePermissionActivity {

    /**
     * Set only when the user chooses to open the settings screen from the denial dialog, so the
     * next onResume knows to check the permission again.
     */
    boolean isSettingPermission = false;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        // Runtime permissions exist only from API 23, so older devices skip the check and route
        // after the same 800 ms delay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermission();
        } else {
            // The 800 ms delay keeps the splash layout on screen briefly before leaving.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gotoNextPage();
                }
            }, 800);
        }
    }

    @Override
    protected void initData() {
        // Passes the current resource configuration's language code, for example "zh" or "en", to
        // LanguAgeUtils.
        String language = getResources().getConfiguration().locale.getLanguage();
        LanguAgeUtils.setLanguAge(language, SplashActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isSettingPermission) {
            // Cleared before rechecking, so later resumes that do not come from the settings
            // screen do not repeat the check.
            isSettingPermission = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkPermission();
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gotoNextPage();
                    }
                }, 800);
            }

        }
    }

    /**
     * Example trace: an empty uid, getFromLogin false and getFirstLauncher true open
     * WelcomeActivity. A stored uid, login status false, getFromLogin false, and both user name
     * and main uid present open MainActivity.
     */
    private void gotoNextPage() {
        // No stored uid and no pending login flag is treated as an app without any account yet.
        if (TextUtils.isEmpty(settingManager.getUid()) && !settingManager.getFromLogin()) {
            //判断为第一次进入应用
            if (settingManager.getFirstLauncher()) {

                CommonKit.startActivity(SplashActivity.this, WelcomeActivity.class, null, true);

            } else {
                // These two flags are the same ones passed when the second branch of the
                // neither-logged-in-nor-from-login case opens the profile editor for a new user.
                Bundle bundle = new Bundle();
                bundle.putInt("UPDATE_ADD_DELETE_USER", 1);
                bundle.putInt("FLAG_ADD_NEW_FIRST_LAUNCH", 1);
                CommonKit.startActivity(SplashActivity.this, UserInfoEditActivity.class, bundle, true);

            }
        } else {
            if (settingManager.getLoginStatus()) {
                // Even when logged in, a missing user name or main uid forces the login screen,
                // with PARAMS_SPLASH marking that it was opened from here.
                if (TextUtils.isEmpty(settingManager.getUserName()) || TextUtils.isEmpty(settingManager.getMainUid())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PARAMS_LOGIN", 0);
                    bundle.putBoolean("PARAMS_SPLASH", true);
                    CommonKit.startActivity(SplashActivity.this, LoginActivity.class, bundle, true);
                } else {
                    CommonKit.startActivity(SplashActivity.this, MainActivity.class, null, true);
                }
            } else {

                if (settingManager.getFromLogin()) {
                    if (TextUtils.isEmpty(settingManager.getUserName()) || TextUtils.isEmpty(settingManager.getMainUid())) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("PARAMS_LOGIN", 0);
                        bundle.putBoolean("PARAMS_SPLASH", true);
                        CommonKit.startActivity(SplashActivity.this, LoginActivity.class, bundle, true);

                    } else {
                        CommonKit.startActivity(SplashActivity.this, MainActivity.class, null, true);
                    }
                } else {
                    // Neither logged in nor coming from login: an incomplete profile sends the
                    // user to create one, while a complete one goes straight to the main screen.
                    if (TextUtils.isEmpty(settingManager.getMainUid()) || TextUtils.isEmpty(settingManager.getUserName())) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("UPDATE_ADD_DELETE_USER", 1);
                        bundle.putInt("FLAG_ADD_NEW_FIRST_LAUNCH", 1);
                        CommonKit.startActivity(SplashActivity.this, UserInfoEditActivity.class, bundle, true);
                    } else {
                        CommonKit.startActivity(SplashActivity.this, MainActivity.class, null, true);
                    }
                }
            }
        }

    }

    @Override
    protected void havePermissionCallBack(String permission) {
        // Only a fine-location grant moves on; a storage grant is accepted without any action.
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gotoNextPage();
                }
            }, 800);

        } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {


        }

    }

    @Override
    protected void noHavePermissionCallBack(String permission) {
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // After a denial, false here means the system will no longer show its permission
                // prompt (for example "don't ask again"), so the only way forward is the settings
                // screen.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showDialog(getString(R.string.turnOnLocationlimit), getString(R.string.openthetargetingpermissiontousethesoftwarenormally), getString(R.string.setting), new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // Set before leaving for settings so that onResume repeats the
                                // check when the user returns.
                                isSettingPermission = true;
                                LocationUtil.gotoPermissionSetting(SplashActivity.this);
                            } else {
                                ToastUtils.showLong(SplashActivity.this, getString(R.string.promptUserPermission));
                                finish();
                            }
                            dialog.dismiss();

                        }
                    });

                } else {
                    // The user denied the request but can still be asked, so the activity only
                    // explains and closes.
                    ToastUtils.showLong(SplashActivity.this, getString(R.string.promptUserPermission));
                    finish();
                }
            } else {
                // Before API 23 there is no runtime denial to handle, so routing continues.
                gotoNextPage();
            }


        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;

    }
}
