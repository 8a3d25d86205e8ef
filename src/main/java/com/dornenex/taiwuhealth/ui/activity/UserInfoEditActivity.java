/*
 * A profile form that creates or edits a user: name, sex, avatar, age, target weight and height,
 * with the rulers shown in metric or imperial units according to settingManager's weight unit.
 * initView reads the mode from the intent and fills the rulers. The listeners in initEvent copy
 * each ruler value into its text view. Save reads those text views back, converts them to
 * centimetres and kilograms, and writes settingManager, the local database and, when logged in,
 * the server. The saved user is then handed to the scale SDK, and the screen either closes or
 * moves on to the main or device-binding screen.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.sdk.lefusdk.constant.Gender;
import com.dornenex.sdk.lefusdk.manager.LFManager;
import com.dornenex.sdk.lefusdk.utils.LogUtil;
import com.dornenex.sdk.lefusdk.utils.UnitUtils;
import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.api.LFApi;
import com.dornenex.taiwuhealth.application.MyApplication;
import com.dornenex.taiwuhealth.base.BaseActivity;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.ComMsgCode;
import com.dornenex.taiwuhealth.entity.UploadUserInfoEntity;
import com.dornenex.taiwuhealth.entity.UserInfo;
import com.dornenex.taiwuhealth.ui.MainActivity;
import com.dornenex.taiwuhealth.ui.widget.CustormRulerView;
import com.dornenex.taiwuhealth.utils.ActivityManager;
import com.dornenex.taiwuhealth.utils.CommonKit;
import com.dornenex.taiwuhealth.utils.DateUtil;
import com.dornenex.taiwuhealth.utils.FastJsonUtils;
import com.dornenex.taiwuhealth.utils.GlideUtil;
import com.dornenex.taiwuhealth.utils.SPUtils;
import com.dornenex.taiwuhealth.utils.ToastUtils;
import com.dornenex.taiwuhealth.utils.UtilTooth;
import com.dornenex.taiwuhealth.view.AgeRulerView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zkk.view.rulerview.RulerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Also acts as the sex radio group's listener, so changing sex also changes the default avatar.
 */
public class UserInfoEditActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Extra keys shared with HeadSelectActivity; TAT_GET_IMAGE both sends the current avatar and
     * reads the chosen one back in onActivityResult.
     */
    public static final String TAT_SEX = "sex";
    public static final String TAT_GET_IMAGE = "typeImg";
    @BindView(R.id.tv_loginBack)
    ImageView tvLoginBack;
    @BindView(R.id.tv_tab_et)
    TextView tv_tab_et;
    @BindView(R.id.tv_tab_et_to)
    TextView tvTabEtTo;
    @BindView(R.id.iv_title_share)
    ImageView ivTitleShare;
    @BindView(R.id.tv_user_save)
    TextView tvProgileSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_profile_icon)
    ImageView ivProfileIcon;
    @BindView(R.id.tv_profile_name)
    TextView tvProfileName;
    @BindView(R.id.iv_profile_sex)
    ImageView ivProfileSex;
    @BindView(R.id.rb_profile_male)
    RadioButton rbProfileMale;
    @BindView(R.id.rb_profile_female)
    RadioButton rbProfileFemale;
    @BindView(R.id.rg_SelectSex)
    RadioGroup rgSelectSex;
    @BindView(R.id.tv_profile_age_to)
    TextView tvProfileAgeTo;
    @BindView(R.id.ruler_age)
    AgeRulerView rulerAge;
    @BindView(R.id.tv_profile_target_weight_to)
    TextView tvProfileTargetWeightTo;
    @BindView(R.id.tv_heightUnit)
    TextView tvheightUnit;

    @BindView(R.id.tv_profile_heigh_to)
    TextView tvProfileHeightTo;
    @BindView(R.id.ruler_weight)
    RulerView rulerWeight;
    @BindView(R.id.ruler_height)
    CustormRulerView rulerHeight;
    /**
     * Avatar reference saved with the user. It starts as the female default to match the
     * preselected female button, and is replaced by a sex change, a picker result or, in edit
     * mode, the stored image URL.
     */
    private String imgPath = "avatar_img_female";
    /**
     * 1 for male, 0 for female, as set in onCheckedChanged.
     */
    private int sex = 0;
    private int flag = 2; //1: add main user, 2: add primary user, 3: edit current user
    private String mWeight;
    private String mHeight;
    private String mAge;
    /**
     * Pattern with one fraction digit and no forced integer digit: 55 gives "55.0" and 0.5 gives
     * ".5".
     */
    DecimalFormat decimalFormat = new DecimalFormat(".0");
    private String mName;
    private int age = 24;
    private float targetWeight = 55f;
    private float heightCm = 168f;
    private String userName;
    /**
     * Database row id of the current user, looked up in initData and used by editUserInfo to
     * update that row; it stays 0 if no row is found.
     */
    private long id;
    /**
     * Read from the intent only in mode 1; a value of 1 sends an offline main-user save to the
     * main screen instead of device binding.
     */
    private int firstLaunchFlag = 0;
    /**
     * When true, enterBindNewDeviceActivity goes to the main screen instead of the binding screen.
     */
    private boolean flagRegisterUser = false;
    private int flagLogoutFromMyFragment = 0;
    @BindView(R.id.tvUnit)
    TextView tvUnit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    protected void initView() {
        // Read before the mode so that every later navigation step can use it.
        flagRegisterUser = getIntent().getBooleanExtra("FLAG_REGISTER_NEW_USER", false);
        // Female is preselected so the form agrees with the initial sex 0 and the female avatar.
        rbProfileFemale.setChecked(true);
        tvTitle.setText(R.string.profile_name);

        // Mode defaults to 2, adding another user, when the extra is absent.
        flag = getIntent().getIntExtra("UPDATE_ADD_DELETE_USER", 2);

        // Hidden here and not shown again in this class.
        tvTabEtTo.setVisibility(View.GONE);

        // Mode 1 hides the back button, so the main user has to be created before leaving; the
        // first-launch marker is read only in this mode.
        if (flag == 1) {
            firstLaunchFlag = getIntent().getIntExtra("FLAG_ADD_NEW_FIRST_LAUNCH", 0);
            age = age == 0 ? 24 : age;
            heightCm = heightCm == 0f ? 168f : heightCm;
            targetWeight = targetWeight == 0f ? 55f : targetWeight;
            initWeightUnit();
            rbProfileFemale.setChecked(true);
            tvLoginBack.setVisibility(View.GONE);
        } else if (flag == 3) {
            // Edit mode fills the fields and the form from the stored settings of the current
            // user.
            initUserInfo();
            tvLoginBack.setVisibility(View.VISIBLE);


        } else {
            age = age == 0 ? 24 : age;
            heightCm = heightCm == 0f ? 168f : heightCm;
            targetWeight = targetWeight == 0f ? 55f : targetWeight;
            initWeightUnit();
            rbProfileFemale.setChecked(true);
            tvLoginBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the current user from settingManager. A stored 0 counts as unset and is replaced by
     * the defaults 24 years, 168 cm and 55 kg.
     */
    private void initSetting() {
        sex = settingManager.getSex();
        age = settingManager.getAge();
        targetWeight = settingManager.getTargetWeight();
        heightCm = settingManager.getHeightCm();//厘米域
        userName = settingManager.getUserName();
        age = age == 0 ? 24 : age;
        heightCm = heightCm == 0f ? 168f : heightCm;
        targetWeight = targetWeight == 0f ? 55f : targetWeight;
    }

    private void initUserInfo() {
        initSetting();
        imgPath = settingManager.getImageUrl();
        tvProfileName.setText(userName);
        tvProfileAgeTo.setText(String.valueOf(age));

        initWeightUnit();

        GlideUtil.intoHead(context, imgPath, sex, ivProfileIcon);
        if (sex == 1) {
            rbProfileMale.setChecked(true);
        } else {
            rbProfileFemale.setChecked(true);
        }
    }

    /**
     * Fills the rulers and texts from age, targetWeight and heightCm. Metric clamps weight to at
     * least 30 kg and height to at least 100 cm. Imperial converts the weight to whole pounds and
     * the height to inches for the ruler.
     */
    private void initWeightUnit() {
        // Age ruler spans 10 to 99 in steps of 1.
        rulerAge.setValue(age, 10, 99, 1f);
        if (settingManager.getWeightUnit() == 0) {
            targetWeight = targetWeight < 30f ? 30f : targetWeight;


            // Height ruler unit type 1 goes with metric and 0 with imperial.
            rulerHeight.setUnitType(1);
            rulerWeight.setValue(targetWeight, 30f, 220f, 0.1f);
            // A weight of 55 is shown as "55.0"; 12 would first be raised to 30 and shown as
            // "30.0".
            tvProfileTargetWeightTo.setText(decimalFormat.format(targetWeight));

            heightCm = heightCm < 100f ? 100f : heightCm;

            tvProfileHeightTo.setText(String.valueOf((int) heightCm));
            tvUnit.setText("kg");
            rulerHeight.setValue(heightCm, 100f, 220f, 1f);
            tvheightUnit.setVisibility(View.VISIBLE);
        } else {
            rulerHeight.setUnitType(0);
            float tempW = UtilTooth.kgToLB(targetWeight);
            // Pounds are truncated so that the ruler and the text show the same whole number; the
            // range runs from 66 lb up to the pound value of 220 kg.
            rulerWeight.setValue((int) tempW, 66f, UtilTooth.kgToLB(220f), 1f);
            tvProfileTargetWeightTo.setText(String.valueOf((int) tempW));

            // Height is truncated to whole centimetres before the feet-and-inches text is built;
            // save parses this text back with ft_in2CM.
            tvProfileHeightTo.setText(String.valueOf(UtilTooth.cm2FT_IN(((int) heightCm))));
            rulerHeight.setValue(UtilTooth.cm2IN(heightCm), UtilTooth.cm2IN(100f), UtilTooth.cm2IN(220f), 1f);
            tvUnit.setText("lbs");
            tvheightUnit.setVisibility(View.GONE);
        }

    }

    /**
     * Finds the database id of the current uid for a later edit; any exception is printed and id
     * stays 0. Also reads whether the screen was reached by logging out from the My page.
     */
    @Override
    protected void initData() {
        try {
            if (settingManager.getUid() != null) {
                UserInfo info = DBManager.queryUserInfoOne(settingManager.getUid());
                if (info != null) {
                    id = info.getId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        flagLogoutFromMyFragment = getIntent().getIntExtra("LOGOUT_FROM_MY_FRAGMENT_TO_MAIN", 0);
    }

    @Override
    protected void initEvent() {
        rgSelectSex.setOnCheckedChangeListener(this);

        rulerHeight.setOnValueChangeListener(new CustormRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {

                // The unit is read on every change, so the text follows whatever setting is
                // current at that moment.
                if (settingManager.getWeightUnit() == 0) {

                    // Values under 100 cm are shown as 100; for example 95.6 is shown as "100" and
                    // 172.8 as "172".
                    value = value < 100f ? 100f : value;
                    tvProfileHeightTo.setText(String.valueOf((int) value));//cm域

                } else {
                    // In imperial mode the ruler value is in inches; it is truncated and shown as
                    // feet and inches.
                    tvProfileHeightTo.setText(String.valueOf(UtilTooth.in2FT_IN((int) value)));
                }
            }
        });

        rulerWeight.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override

            public void onValueChange(float value) {

                if (settingManager.getWeightUnit() == 0) {

                    // Metric weight keeps one decimal, for example 62.34 becomes "62.3".
                    tvProfileTargetWeightTo.setText(decimalFormat.format(value));

                } else {

                    // Imperial weight is shown as whole pounds with a floor of 66.
                    value = value < 66f ? 66f : value;
                    tvProfileTargetWeightTo.setText(String.valueOf((int) value));
                }
            }
        });

        rulerAge.setOnValueChangeListener(new AgeRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Age is truncated to a whole number for display; save parses this text.
                tvProfileAgeTo.setText(String.valueOf((int) value));

            }
        });
    }

    @OnClick({2131296696, 2131296712, 2131296719, 2131296711, 2131296545})
    public void onViewClicked(View view) {
        // Dispatches by the R.id of the clicked view.
        switch (view.getId()) {
            case R.id.tv_loginBack:
                CommonKit.finishActivity(context);
                break;
            // Opens login and passes the first-launch marker on only when this screen received it.
            case R.id.tv_tab_et_to:
                Bundle tb = new Bundle();
                tb.putInt("PARAMS_LOGIN", 0);
                tb.putBoolean("LOGIN_FLAG_FIRST", true);
                if (firstLaunchFlag == 1) {
                    tb.putInt("FLAG_ADD_NEW_FIRST_LAUNCH", 1);
                }
                CommonKit.startActivity(this, LoginActivity.class, tb, true);

                break;
            case R.id.rl_imageView:
                selectPhoto();
                break;
            // Save reads the displayed texts rather than the rulers, so the text views must hold
            // the latest ruler values.
            case R.id.tv_user_save:
                mWeight = tvProfileTargetWeightTo.getText().toString();
                // A locale may format the decimal point as a comma; Double.parseDouble accepts
                // only a dot, so "62,5" becomes "62.5".
                mWeight = mWeight.replace(',', '.');
                mHeight = tvProfileHeightTo.getText().toString();
                mAge = tvProfileAgeTo.getText().toString();
                mName = tvProfileName.getText().toString();

                // A name made only of spaces blocks the save with a toast.
                if (TextUtils.isEmpty(mName.trim())) {
                    Toast.makeText(this, R.string.inputUsername, Toast.LENGTH_SHORT).show();
                    return;
                }
                updateOrSaveUserInfo();
                break;
        }
    }

    /**
     * Opens the avatar picker with the current sex and image; the result comes back under request
     * code 2000.
     */
    private void selectPhoto() {
        Intent intent = new Intent(getApplication(), HeadSelectActivity.class);
        intent.putExtra(TAT_SEX, sex);
        intent.putExtra(TAT_GET_IMAGE, imgPath);
        startActivityForResult(intent, 2000);
    }


    /**
     * update or save user info
     */
    private void updateOrSaveUserInfo() {

        // Saves only when all four texts are non-empty; otherwise the method does nothing.
        if (!TextUtils.isEmpty(mWeight) && !TextUtils.isEmpty(mHeight)
                && !TextUtils.isEmpty(mAge) && !TextUtils.isEmpty(mName)) {
            UserInfo info = new UserInfo();
            info.setUserHeadImage(imgPath);
            info.setUserName(mName);
            info.setSex(sex);
            info.setAge(Integer.parseInt(mAge));
            // The first launch is marked done before the mode-specific save.
            settingManager.setFirstLauncher(false);
            // If a number fails to parse, the error is logged and the save goes on without setting
            // height and target weight on info.
            try {
                if (settingManager.getWeightUnit() == 1) {
                    // Imperial height is parsed from its feet-and-inches text. Pounds are
                    // converted with UnitUtils.lbToKg, which returns a string that is then parsed.
                    info.setHeightCm(UtilTooth.ft_in2CM(mHeight));
                    info.setTargetWeightKg(Double.parseDouble(UnitUtils.lbToKg(Float.parseFloat(mWeight))));
                } else {

                    info.setHeightCm(Double.parseDouble(mHeight));//cm域
                    info.setTargetWeightKg(Double.parseDouble(mWeight));


                }
            } catch (NumberFormatException e) {

                LogUtil.e("NumberFormatException" + e);
            }

            // The creation time is stored as the text of a millisecond count; addMainUser parses
            // it back for the upload timestamp.
            info.setCreateTime(String.valueOf(DateUtil.getCurTimeLong()));
            // Flag 0 marks a record the server has not confirmed; the callbacks change it to 1
            // only on reply code 200.
            info.setFlag(0);
            info.setEmail(settingManager.getEmail());
            // Modes 1 and 2 insert a new user; any other mode edits the current one.
            if (flag == 1 || flag == 2) {

                if (flag == 1) {
                    info.setUserType(1);
                    String uuid;
                    // An existing main uid is reused, otherwise a random UUID is created; the
                    // value becomes both the main and the current uid.
                    if (TextUtils.isEmpty(settingManager.getMainUid())) {
                        uuid = UUID.randomUUID().toString();
                    } else {
                        uuid = settingManager.getMainUid();
                    }
                    settingManager.setMainUid(uuid);
                    settingManager.setUid(uuid);
                    info.setUid(uuid);
                    settingManager.setImageUrl(imgPath);
                    settingManager.setSex(sex);
                    settingManager.setUserType(1);
                    // MAIN_USER_ID is written as 0 for the main user and as 1 when another user is
                    // added.
                    SPUtils.put(UserInfoEditActivity.this, "MAIN_USER_ID", 0);
                    DBManager.initPersonalInfo(settingManager, info);
                    settingManager.setGroup(0);
                    addMainUser(info);
                } else {
                    // Each additional user gets a fresh UUID and becomes the current user.
                    String UUid = UUID.randomUUID().toString();
                    info.setUid(UUid);
                    info.setUserType(0);
                    settingManager.setUid(UUid);
                    settingManager.setImageUrl(imgPath);
                    settingManager.setSex(sex);
                    long countUser = DBManager.queryUserInfoCount();
                    // The group cycles through 0 to 9 using the user count taken before the
                    // insert; with 13 users it is 3.
                    settingManager.setGroup((int) countUser % 10);
                    SPUtils.put(UserInfoEditActivity.this, "MAIN_USER_ID", 1);
                    addPrimaryUser(info);
                }

            } else {


                editUserInfo(info);
            }
            // Each branch above has already written sex to settingManager, so this reads the value
            // just chosen.
            Gender gender;
            if (settingManager.getSex() == 1) {

                gender = Gender.MAN;
            } else {
                gender = Gender.FEMALE;
            }

            // The scale SDK gets sex and group from the settings written above, and age and height
            // from this form, because a logged-in save writes those settings only when the server
            // answers. Height is cut to whole centimetres, so 168.7 is sent as 168.
            LFManager.getInstance().setUserInfo(gender, info.getAge(), (int) info.getHeightCm(), settingManager.getGroup(), 0.0, 0.0);

        }
    }


    /**
     * Offline with a stored user name, the user is inserted with flag 0 and the flow moves on at
     * once: on first launch to the main screen, otherwise to device binding. Online, the user is
     * uploaded and inserted with a flag that depends on the reply.
     */
    private void addMainUser(UserInfo info1) {

        if (!settingManager.getLoginStatus() && !TextUtils.isEmpty(settingManager.getUserName())) {
            info1.setFlag(0);
            DBManager.insertUserInfo(info1);
            if (firstLaunchFlag == 1) {
                first2Main2Bind();
                CommonKit.finishActivity(context);
            } else {
                enterBindNewDeviceActivity();
            }

            return;
        }
        showLoadingDialog(getString(R.string.dataService));
        UploadUserInfoEntity uu = new UploadUserInfoEntity();
        uu.setAge(info1.getAge());
        uu.setEmail(info1.getEmail());
        uu.setHeadImage(info1.getUserHeadImage());
        uu.setHeightCm(info1.getHeightCm());
        uu.setUid(info1.getUid());
        uu.setUserName(info1.getUserName());
        uu.setUserType(info1.getUserType());
        uu.setSex(info1.getSex());
        // Parses the millisecond text set in updateOrSaveUserInfo.
        uu.setTimeStamp(Long.parseLong(info1.getCreateTime()));
        uu.setTargetWeightKg(info1.getTargetWeightKg());
        List<UploadUserInfoEntity> addList = new ArrayList<>();
        addList.add(uu);
        // The server call takes a JSON list, here with the single new user.
        String userinfo = MyApplication.getGson().toJson(addList);

        LFApi.getInstance().addMainUser(userinfo, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                closeLoadingDialog();
                ComMsgCode code = FastJsonUtils.getJson(response.body(), ComMsgCode.class);
                if (code != null) {
                    // Only code 200 marks the record synced and sets the logged-in state.
                    if (code.getCode() == 200) {
                        info1.setFlag(1);
                        settingManager.setLoginStatus(true);
                        DBManager.insertUserInfo(info1);
                    } else {
                        info1.setFlag(0);
                        DBManager.insertUserInfo(info1);
                    }
                } else {
                    info1.setFlag(0);
                    DBManager.insertUserInfo(info1);
                }

                // Navigation happens whatever the reply, so a failed upload still moves on with a
                // local record.
                enterBindNewDeviceActivity();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeLoadingDialog();
                enterBindNewDeviceActivity();
                info1.setFlag(0);
                DBManager.insertUserInfo(info1);

            }
        });
    }


    /**
     * Offline, the user is stored and the screen closes. Online, the fields are sent as strings,
     * and every reply or error stores the user locally and closes, with flag 1 only for code 200.
     */
    private void addPrimaryUser(UserInfo info) {

        if (!settingManager.getLoginStatus()) {
            info.setFlag(0);
            DBManager.insertUserInfo(info);
            DBManager.initPersonalInfo(settingManager, info);
            CommonKit.finishActivity(context);
            return;
        }

        showLoadingDialog(getString(R.string.dataService));

        LFApi.getInstance().addPrimaryUser(info.getUid(), settingManager.getEmail(),
                String.valueOf(info.getHeightCm()), String.valueOf(info.getSex()),
                info.getUserName(), String.valueOf(info.getAge()),
                String.valueOf(info.getTargetWeightKg()), info.getUserHeadImage(), this,
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        closeLoadingDialog();
                        ComMsgCode code = FastJsonUtils.getJson(response.body(), ComMsgCode.class);
                        if (code != null) {
                            if (code.getCode() == 200) {
                                info.setFlag(1);
                                DBManager.insertUserInfo(info);
                            } else {
                                info.setFlag(0);
                                DBManager.insertUserInfo(info);
                            }
                        } else {
                            info.setFlag(0);
                            DBManager.insertUserInfo(info);
                        }

                        DBManager.initPersonalInfo(settingManager, info);

                        CommonKit.finishActivity(context);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeLoadingDialog();
                        info.setFlag(0);
                        DBManager.insertUserInfo(info);
                        DBManager.initPersonalInfo(settingManager, info);


                        CommonKit.finishActivity(context);
                    }
                });


    }


    /**
     * Copies the current user type, uid and row id into info so that the update targets the
     * existing row. Offline, the row is updated at once and the screen closes. Online, the server
     * is called first.
     */
    private void editUserInfo(UserInfo info) {

        info.setUserType(settingManager.getUserType());
        info.setUid(settingManager.getUid());
        info.setId(id);
        settingManager.setImageUrl(imgPath);
        settingManager.setSex(sex);


        if (!settingManager.getLoginStatus()) {
            info.setFlag(0);

            try {
                DBManager.initPersonalInfo(settingManager, info);
                DBManager.updateUserInfo(info);
            } catch (Exception e) {
                e.printStackTrace();
            }


            CommonKit.finishActivity(context);
            return;
        }

        showLoadingDialog(getString(R.string.dataService));

        LFApi.getInstance().editUserInfo(info.getUid(), info.getUserName(), "" + info.getSex(),
                "" + info.getHeightCm(), "" + info.getTargetWeightKg(), ""
                        + info.getAge(), info.getUserHeadImage(), "" + info.getUserType(), this,
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The same identity fields and settings are applied again after the reply,
                        // then the row is updated with the flag the reply gave.
                        closeLoadingDialog();
                        // A body that does not parse gives null, which is stored with flag 0.
                        ComMsgCode code = FastJsonUtils.getJson(response.body(), ComMsgCode.class);
                        if (code != null) {
                            if (code.getCode() == 200) {
                                info.setFlag(1);
                            } else {
                                info.setFlag(0);
                            }
                        } else {
                            info.setFlag(0);
                        }
                        try {
                            info.setUserType(settingManager.getUserType());
                            info.setUid(settingManager.getUid());
                            info.setId(id);
                            settingManager.setImageUrl(imgPath);
                            settingManager.setSex(sex);
                            DBManager.initPersonalInfo(settingManager, info);
                            DBManager.updateUserInfo(info);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CommonKit.finishActivity(context);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network error nothing is written and the screen stays open, so the
                        // user can save again.
                        super.onError(response);
                        closeLoadingDialog();
                        ToastUtils.showShort(UserInfoEditActivity.this, R.string.netError);
                    }
                });


    }


    /**
     * Opens the main screen with the first-launch marker and ends the welcome screen. The logout
     * marker is passed through MainActivity's static field rather than the bundle.
     */
    private void first2Main2Bind() {
        Bundle bd = new Bundle();
        bd.putInt("FLAG_ADD_NEW_FIRST_LAUNCH", 1);

        if (flagLogoutFromMyFragment == 1) {
            MainActivity.flagLogoutFromMyFragment = 1;
        }

        CommonKit.startActivity(this, MainActivity.class, bd, true);
        ActivityManager.getInstance().endActivity(WelcomeActivity.class);
    }

    /**
     * A new registration or a logout from the My page goes to the main screen; otherwise the
     * device-binding screen opens and the welcome screen ends.
     */
    private void enterBindNewDeviceActivity() {

        if (flagRegisterUser || flagLogoutFromMyFragment == 1) {
            first2Main2Bind();
            return;
        }

        // The isNoUserInfo extra sets the logged-in state before binding.
        if (getIntent().getBooleanExtra("isNoUserInfo", false)) {
            settingManager.setLoginStatus(true);
        }

        Bundle bd = new Bundle();
        bd.putInt("FLAG_ADD_NEW_FIRST_LAUNCH", 1);
        bd.putBoolean("isNoUserInfo", true);

        CommonKit.startActivity(this, BindNewDeviceActivity.class, bd, true);
        ActivityManager.getInstance().endActivity(WelcomeActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only an OK result for request 2000 that carries data; a missing image extra
        // leaves the avatar unchanged.
        if (requestCode == 2000 && data != null && resultCode
                == RESULT_OK) {
            String img = data.getStringExtra(TAT_GET_IMAGE);
            if (img != null) {
                LogUtil.d(" img = " + img);
                imgPath = img;
                GlideUtil.intoHead(context, imgPath, sex, ivProfileIcon);
            }
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Switching sex resets the avatar to that sex's default, replacing any image picked
        // earlier.
        switch (checkedId) {
            case R.id.rb_profile_male:
                imgPath = "avatar_img_male";
                sex = 1;
                GlideUtil.intoHead(context, imgPath, sex, ivProfileIcon);
                break;
            case R.id.rb_profile_female:
                imgPath = "avatar_img_female";
                sex = 0;
                GlideUtil.intoHead(context, imgPath, sex, ivProfileIcon);
                break;
            default:
                break;
        }
    }
}
