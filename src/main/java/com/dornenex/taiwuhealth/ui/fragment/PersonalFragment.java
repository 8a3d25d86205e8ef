/*
 * Shows the personal settings page: it opens related screens from its rows, handles logging in and
 * out, switches the weight unit, and shows the avatar, name and sync states. Clicks on the listed
 * rows all arrive at onViewClicked, which picks the destination by view id; the login button
 * either confirms and performs a logout or opens the login screen. onResume re-reads login status,
 * avatar, name and the two stored sync flags each time the page returns, so changes made on other
 * screens appear. The unit toggle stores 0 for kg or 1 for lb in settingManager, tells a connected
 * scale, and posts an event.
 */
package com.dornenex.taiwuhealth.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dornenex.sdk.lefusdk.constant.UnitType;
import com.dornenex.sdk.lefusdk.manager.LFManager;
import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.base.BaseFragment;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.ui.activity.AboutActivity;
import com.dornenex.taiwuhealth.ui.activity.BindingDeviceActivity;
import com.dornenex.taiwuhealth.ui.activity.CommonIssueActivity;
import com.dornenex.taiwuhealth.ui.activity.ContactUsActivity;
import com.dornenex.taiwuhealth.ui.activity.FamilyActivity;
import com.dornenex.taiwuhealth.ui.activity.FitbitActivity;
import com.dornenex.taiwuhealth.ui.activity.GoogleFitActivity;
import com.dornenex.taiwuhealth.ui.activity.LoginActivity;
import com.dornenex.taiwuhealth.ui.activity.PrivacyActivity;
import com.dornenex.taiwuhealth.ui.activity.TermsServicesActivity;
import com.dornenex.taiwuhealth.ui.activity.UserInfoEditActivity;
import com.dornenex.taiwuhealth.utils.CommonKit;
import com.dornenex.taiwuhealth.utils.GlideUtil;
import com.dornenex.taiwuhealth.utils.SPUtils;
import com.dornenex.taiwuhealth.view.CommonDialog;

import org.greenrobot.eventbus.EventBus;

public class PersonalFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Checked means kg and unchecked means lb, matching stored unit values 0 and 1.
     */
    @BindView(R.id.tb_switching)
    ToggleButton tbSwitching;
    @BindView(R.id.tv_goole_fit)
    TextView tvGooleFit;
    @BindView(R.id.tv_personal_name)
    TextView tvPersonalName;
    @BindView(R.id.tv_fit_bit)
    TextView tvFitBit;

    @BindView(R.id.btn_Login)
    Button btn_Login;

    @BindView(R.id.iv_personal_icon)
    ImageView ivPersonalIcon;

    /**
     * Made visible only for a Japanese locale; otherwise it keeps the visibility set in the
     * layout.
     */
    @BindView(R.id.ll_3_switching)
    LinearLayout ll3Switching;

    


    /**
     * One handler serves every listed id; plain navigation passes false as the last argument to
     * CommonKit.startActivity, unlike the logout path.
     */
    @OnClick({R.id.ll_1_modify, R.id.ll_2_binding, R.id.ll_4_family, R.id.ll_5_goole_fit
            , R.id.ll_6_fit_bit, R.id.ll_7_privacy, R.id.ll_8_problem_email, R.id.ll_9_personal
            , R.id.ll_10_about, R.id.ll_TermsServices, R.id.tv_loginBack, R.id.btn_Login,R.id.ll_once_issue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1_modify:
                Bundle bundle = new Bundle();
                bundle.putInt("UPDATE_ADD_DELETE_USER", 3);
                CommonKit.startActivity(getActivity(), UserInfoEditActivity.class, bundle, false);
                break;
            case R.id.ll_2_binding:
                CommonKit.startActivity(getActivity(), BindingDeviceActivity.class, null, false);
                break;

            case R.id.ll_4_family:
                Bundle bundle_colorTag = new Bundle();
                bundle_colorTag.putInt("colorTag", 1);
                CommonKit.startActivity(getActivity(), FamilyActivity.class, bundle_colorTag, false);
                break;
            case R.id.ll_5_goole_fit:
                CommonKit.startActivity(getActivity(), GoogleFitActivity.class, null, false);
                break;
            case R.id.ll_6_fit_bit:
                CommonKit.startActivity(getActivity(), FitbitActivity.class, null, false);
                break;
            case R.id.ll_7_privacy:
                CommonKit.startActivity(getActivity(), PrivacyActivity.class, null, false);
                break;
            case R.id.ll_8_problem_email:
                CommonKit.startActivity(getActivity(), ContactUsActivity.class, null, false);
                break;
            case R.id.ll_9_personal:
                CommonKit.startActivity(getActivity(), CommonIssueActivity.class, null, false);
                break;
            case R.id.ll_10_about:
                CommonKit.startActivity(getActivity(), AboutActivity.class, null, false);
                break;
            case R.id.ll_TermsServices:
                CommonKit.startActivity(getActivity(), TermsServicesActivity.class, null, false);
                break;
            case R.id.tv_loginBack:
                break;
            case R.id.btn_Login:
                // When logged in, the button asks before logging out; when logged out, it opens
                // the login screen directly.
                if (settingManager.getLoginStatus()) {
                    showDialog(getString(R.string.isLoginOut), new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // Logout wipes settings, the database and both sync flags, so both
                                // integrations show as closed the next time onResume runs.
                                settingManager.clean();
                                DBManager.deleteAll();
                                SPUtils.put(PersonalFragment.this.getContext(), "fit_bit_isChecked", false);
                                SPUtils.put(PersonalFragment.this.getContext(), "isChecked", false);
                                // Glide's disk cache clearing may not run on the main thread, so
                                // it goes to a worker thread, while memory clearing must stay on
                                // the main thread. The worker takes the application context, as
                                // the fragment may be detached by the time it runs.
                                final Context appContext = getContext().getApplicationContext();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.get(appContext).clearDiskCache();
                                    }
                                }).start();
                                Glide.get(getContext()).clearMemory();
                                Bundle bundle1 = new Bundle();
                                bundle1.putInt("PARAMS_LOGIN", 2);
                                bundle1.putInt("LOGOUT_FROM_MY_FRAGMENT_TO_MAIN", 1);
                                // Uses mActivity rather than getActivity, and true as the last
                                // argument where every other start here passes false.
                                CommonKit.startActivity(mActivity, LoginActivity.class, bundle1, true);
                            }
                            // The dialog closes whether or not the user confirmed.
                            dialog.dismiss();
                        }
                    });

                } else {
                    CommonKit.startActivity(getActivity(), LoginActivity.class, null, false);
                }
                break;
        }
    }

    /**
     * The guard below skips locale handling when the fragment is not attached or its activity is
     * destroyed, since getResources needs an attached context.
     */
    @Override
    protected void initView() {
        /** 支持日文显示 */
        if(getActivity()!=null && !getActivity().isDestroyed() && isAdded()) {
            String language = getResources().getConfiguration().locale.getLanguage();
            // Only the exact language code "ja" shows the row; every other locale leaves it as
            // laid out.
            if (language.equals("ja")) {
                ll3Switching.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    protected void initData() {
        // Any unit value other than 0 unchecks the toggle; if the listener from initEvent is
        // already registered, a change here also runs onCheckedChanged.
        if (settingManager.getWeightUnit() == 0) { //kg
            tbSwitching.setChecked(true);
        } else {
            tbSwitching.setChecked(false);
        }
    }

    /**
     * Returns three newlines followed by the phone model and the Android release, each placed
     * after its string-resource label.
     */
    private String getModelPhoneInfo() {
        return "\n\n\n" + getString(R.string.phoneModel) + "\n" + Build.MODEL
                + getString(R.string.systemVersion) + "\n" + Build.VERSION.RELEASE;
    }

    @Override
    protected void initEvent() {
        // From here on, every change to the toggle, including ones made in code, runs
        // onCheckedChanged.
        tbSwitching.setOnCheckedChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same attachment guard as initView, since getResources and getText need an attached
        // context.
        if(getActivity()!=null && !getActivity().isDestroyed() && isAdded()) {
            if (settingManager.getLoginStatus()) {
                btn_Login.setText(getResources().getText(R.string.loginOut));
            } else {
                btn_Login.setText(getResources().getText(R.string.login));
            }

            String iconUrl = settingManager.getImageUrl();
            int sex = settingManager.getSex();
            // A null or empty URL falls back to a placeholder drawn as the background; otherwise
            // GlideUtil loads the URL and is also given the sex value.
            if (TextUtils.isEmpty(iconUrl)) {
                // An avatar loaded earlier would cover the placeholder background.
                ivPersonalIcon.setImageDrawable(null);
                // Sex 0 picks the female placeholder; any other value picks the male one.
                if (sex == 0) {
                    ivPersonalIcon.setBackgroundResource(R.mipmap.avatar_img_female);
                } else {
                    ivPersonalIcon.setBackgroundResource(R.mipmap.avatar_img_male);
                }
            } else {
                GlideUtil.intoHead(getContext(), iconUrl, sex, ivPersonalIcon);
            }

            // An empty name leaves whatever text the view already shows.
            if (!TextUtils.isEmpty(settingManager.getUserName())) {
                tvPersonalName.setText(settingManager.getUserName());
            }
            // Both flags read as false when never stored; the Google Fit state is kept under the
            // plain key "isChecked".
            boolean fit_bit_isChecked = (boolean) SPUtils.get(getActivity(), "fit_bit_isChecked", false);
            boolean set = (boolean) SPUtils.get(getActivity(), "isChecked", false);
            if (set) {
                tvGooleFit.setText(R.string.open);

            } else {
                tvGooleFit.setText(R.string.close);

            }
            if (fit_bit_isChecked) {
                tvFitBit.setText(R.string.open);
            } else {
                tvFitBit.setText(R.string.close);
            }
        }
    }

    /**
     * 单位切换
     *
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The kg and lb branches differ only in the stored value and the unit passed to the scale.
        if (isChecked) {//kg
            settingManager.setWeightUnit(0);
            /**如果是kg，通知体脂秤更改单位*/
            if (LFManager.getInstance().getBleConnectState()) {

                // The scale gets a command only while Bluetooth reports it connected; when
                // hasElectronic is true, indicateScale is sent instead of a unit-specific command,
                // so one call serves both units.
                if (LFManager.getInstance().hasElectronic()) {
                    LFManager.getInstance().indicateScale();
                } else {
                    LFManager.getInstance().unitConvert(UnitType.UNIT_KG);
                }


            }
        } else {
            settingManager.setWeightUnit(1);
            /**如果是lb，通知体脂秤更改单位*/
            if (LFManager.getInstance().getBleConnectState()) {

                if (LFManager.getInstance().hasElectronic()) {
                    LFManager.getInstance().indicateScale();
                } else {
                    LFManager.getInstance().unitConvert(UnitType.UNIT_LB);
                }

            }
        }
        // Posted on every change, whether or not a scale is connected; subscribers match on the
        // plain string WEIGHT_UNIT_SWITCH.
        EventBus.getDefault().post("WEIGHT_UNIT_SWITCH");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

  
}
