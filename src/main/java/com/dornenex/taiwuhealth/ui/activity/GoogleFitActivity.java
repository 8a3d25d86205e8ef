/*
 * Screen with a single toggle that lets the app write weight data to Google Fit. initData turns
 * the toggle on only when Google Play services is usable, the signed-in account holds the
 * weight-write permission and a saved "isChecked" flag is true. Turning the toggle on checks Play
 * services first. It then either saves the flag at once or asks for the permission with request
 * code 1, and onActivityResult receives the answer and sets both the toggle and the flag. Turning
 * it off only saves the flag as false and asks for nothing.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.base.BaseActivity;
import com.dornenex.taiwuhealth.utils.CommonKit;
import com.dornenex.taiwuhealth.utils.LogUtil;
import com.dornenex.taiwuhealth.utils.SPUtils;

public class GoogleFitActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tv_loginBack)
    ImageView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_share)
    ImageView ivTitleShare;
    @BindView(R.id.tb_goolefit)
    ToggleButton tbGoolefit;
    /**
     * The one permission set that this class asks for and tests: write access to the weight data
     * type only.
     */
    private FitnessOptions fitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
            .build();
    /**
     * Saved preference read in initData; the toggle shows on only when this is true and the
     * permission is also held.
     */
    private boolean checked;

    @Override
    protected void initView() {
        tvLoginBack.setVisibility(View.VISIBLE);
        ivTitleShare.setVisibility(View.GONE);
        tvTitle.setText(R.string.goole_fit);

    }

    @Override
    protected void initData() {
        // A missing preference reads as false, so on a first visit the toggle starts off.
        checked = (boolean) SPUtils.get(this, "isChecked", false);
        if (!getGoogleFitService()) {
            tbGoolefit.setChecked(false);
        } else {
            if (GoogleSignIn.getLastSignedInAccount(this) != null) {
                GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(this));
            }
            // The same weight-write options as in onCheckedChanged decide whether access is held.
            if (GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(this), fitnessOptions) && checked) {
                tbGoolefit.setChecked(true);
            } else {
                tbGoolefit.setChecked(false);
            }
        }


    }

    /**
     * Returns true only when Play services reports SUCCESS. Otherwise it shows the service's own
     * error dialog with request code 2 if the user can resolve the problem, or calls
     * CommonKit.finishActivity if not. It returns false in both cases.
     */
    private boolean getGoogleFitService() {
        int isGPSServerAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (isGPSServerAvailable != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(GooglePlayServicesUtil.isGooglePlayServicesAvailable(this))) {
                //如果google版本不是最新的，则提示用户下载最新版本
                GooglePlayServicesUtil.getErrorDialog(GooglePlayServicesUtil.isGooglePlayServicesAvailable(this), this, 2).show();
            } else {
                CommonKit.finishActivity(context);
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void initEvent() {
        // The listener also fires when code calls setChecked and changes the state. So the
        // setChecked calls in onCheckedChanged and onActivityResult re-enter onCheckedChanged
        // whenever they flip the toggle.
        tbGoolefit.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.tv_loginBack)
    public void onViewClicked() {
        CommonKit.finishActivity(context);
    }

    /**
     * Toggle turned on while Play services is unusable: it shows the error dialog (request code
     * 2404) if the problem is resolvable, or else saves false. Then it forces the toggle off,
     * which re-enters here with false and saves false. Services usable: a missing permission
     * starts the request and leaves the flag alone until onActivityResult, while a held permission
     * saves true straight away.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogUtil.d(" isChecked = " + isChecked);
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        if (isChecked) {
            int isGPSServerAvailable = googleApiAvailability.isGooglePlayServicesAvailable(this);
            if (isGPSServerAvailable != ConnectionResult.SUCCESS) {
                if (googleApiAvailability.isUserResolvableError(isGPSServerAvailable)) {
                    //如果google版本不是最新的，则提示用户下载最新版本
                    googleApiAvailability.getErrorDialog(this, isGPSServerAvailable, 2404).show();
                } else {
                    SPUtils.put(this, "isChecked", false);
                }
                tbGoolefit.setChecked(false);
            } else {
                GoogleSignIn.getLastSignedInAccount(this);
                if (!GoogleSignIn.hasPermissions(
                        GoogleSignIn.getLastSignedInAccount(this), fitnessOptions)) {
                    GoogleSignIn.requestPermissions(
                            this,
                            1,
                            GoogleSignIn.getLastSignedInAccount(this),
                            fitnessOptions);
                } else {
                    SPUtils.put(this, "isChecked", true);
                }
            }


        } else {

            SPUtils.put(this, "isChecked", isChecked);

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the one given to requestPermissions, is handled here; request codes
        // 2 and 2404 from the error dialogs pass through with no effect.
        if (requestCode == 1)

        {

            GoogleSignInResult authResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            // Both branches set the toggle and the flag together so they stay in step; setChecked
            // also re-enters onCheckedChanged. A cancelled request brings no intent and no result.
            if (authResult != null && authResult.isSuccess()) {

                authResult.getSignInAccount();

                tbGoolefit.setChecked(true);
                SPUtils.put(this, "isChecked", true);
            } else {
                tbGoolefit.setChecked(false);
                SPUtils.put(this, "isChecked", false);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_googlefit;
    }


}
