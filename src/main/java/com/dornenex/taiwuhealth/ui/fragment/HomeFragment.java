/*
 * Runs the home screen: the current user's name, avatar and target weight, the latest weight with
 * its change and date, a grid of body-composition cards, and a target-weight bar. On resume it
 * reads the saved profile and the newest local BodyFat record, and after 500 ms it fetches the
 * same data from the server when logged in. Each source builds an LFPeopleGeneral and passes it to
 * initBodyData, which posts UPDATE_VIEW so that MyHandler redraws everything in one place.
 * EventBus brings live scale results and a unit-switch notice, and stays registered from initView
 * until onDestroy. The fields weight, impedance and targetWeight are shared: the producers write
 * them and the handler reads them when it draws.
 */
package com.dornenex.taiwuhealth.ui.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.sdk.lefusdk.lefuPeopleGeneral.LFPeopleGeneral;
import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.adapter.GridViewAdapter;
import com.dornenex.taiwuhealth.api.LFApi;
import com.dornenex.taiwuhealth.application.MyApplication;
import com.dornenex.taiwuhealth.base.BaseFragment;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.BodyFat;
import com.dornenex.taiwuhealth.entity.BodyItem;
import com.dornenex.taiwuhealth.entity.HomeDataEntity;
import com.dornenex.taiwuhealth.entity.UserInfo;
import com.dornenex.taiwuhealth.ui.MainActivity;
import com.dornenex.taiwuhealth.ui.activity.FamilyActivity_2;
import com.dornenex.taiwuhealth.ui.activity.UserInfoEditActivity;
import com.dornenex.taiwuhealth.ui.widget.BazierAnimView;
import com.dornenex.taiwuhealth.ui.widget.CustomGridView;
import com.dornenex.taiwuhealth.ui.widget.SlideWeightLineBarView;
import com.dornenex.taiwuhealth.utils.CommonKit;
import com.dornenex.taiwuhealth.utils.DateUtil;
import com.dornenex.taiwuhealth.utils.GlideUtil;
import com.dornenex.taiwuhealth.utils.GoogleFitUtils;
import com.dornenex.taiwuhealth.utils.LocationUtil;
import com.dornenex.taiwuhealth.utils.LogUtil;
import com.dornenex.taiwuhealth.utils.MyUtil;
import com.dornenex.taiwuhealth.utils.SPUtils;
import com.dornenex.taiwuhealth.utils.StripedStand;
import com.dornenex.taiwuhealth.utils.SystemUtil;
import com.dornenex.taiwuhealth.view.CommonDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function: 首页分析
 */

public class HomeFragment extends BaseFragment {

    /**
     * The only message code MyHandler acts on; any other message is ignored.
     */
    private static final int UPDATE_VIEW = 2;


    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_bobyWeight)
    TextView tvBodyWeight;
    @BindView(R.id.tvWUnit)
    TextView tvWUnit;
    @BindView(R.id.tv_Name) TextView tvName;
    @BindView(R.id.tv_LastMeasureTime)
    TextView tvLastMeasureTime;

    @BindView(R.id.slideLineBarView)
    SlideWeightLineBarView slideLineBarView;
    @BindView(R.id.tv_targetWeight)
    TextView tvTargetWeight;   // 目标体重
    @BindView(R.id.tv_DistanceTargetWeight)
    TextView tvDistanceTargetWeight;   // 距离目标体重

    private GridViewAdapter bodyFatAdapter;
    /**
     * One list reused for every redraw: initBodyIndex clears and refills it, and the handler then
     * wraps it in a new adapter.
     */
    private ArrayList<BodyItem> bodyItems = new ArrayList<>();
    @BindView(R.id.rcv_home)
    CustomGridView rcvHome;
    @BindView(R.id.layout_title)
    RelativeLayout titleView;
    @BindView(R.id.tv_weight_kg)
    TextView tvWeightKg;
    @BindView(R.id.bazi)
    BazierAnimView bazi;
    /**
     * Holds the latest calculation object; initBodyFat and the server response each replace it.
     */
    private LFPeopleGeneral lfPeopleGeneral;
    /**
     * Created when the fragment is constructed, so it is bound to the looper of that thread.
     */
    private MyHandler handler = new MyHandler(this);
    /**
     * Last impedance from the local record, the server or a scale event; zero when there is no
     * record.
     */
    private int impedance = 0;
    /**
     * Weight in kg that the handler shows at the top and saves to settings; the handler reads this
     * field, not the message object.
     */
    private double weight = 0;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Default until initPersonInfo loads the saved target, which the distance text and slide bar
     * then use.
     */
    private float targetWeight = 55.0f;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Registers for EventBus here; onDestroy unregisters, so events arrive for the whole view
     * lifetime.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        rcvHome.setFocusable(false);

        // getResources needs an attached, live host, so the title logo is set only in that state.
        if (getActivity() != null && !getActivity().isDestroyed() && isAdded()) {
            tvTitle.setBackground(getResources().getDrawable(R.mipmap.home_img_logo));
        }

        SystemUtil.setMargins(titleView, 0, 88, 0, 0);

        // The host is captured once here; the grid click later calls startMeasure on it.
        final MainActivity activity = (MainActivity) getActivity();
        rcvHome.setOnImageClick(new CustomGridView.OnImageClick() {
            @Override
            public void onClick() {
                // Measuring needs location services. When they are off, a dialog offers the
                // settings screen: confirming opens it, and either choice dismisses the dialog.
                boolean locationEnabled = LocationUtil.isLocationEnabled(getActivity());
                if (!locationEnabled) {
                    // On releases below KitKat no dialog is built, so a click with location off
                    // does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        showDialog(getString(R.string.manuallyTurnOnLocationServices), getString(R.string.turnOnLocationServices), getString(R.string.setting), new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    LocationUtil.openLocation(getActivity());
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                } else {
                    activity.startMeasure();
                }

            }
        });

    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {


    }

    /**
     * Runs the steps in order: header from settings, grid from the local record, grid animation,
     * then a delayed server refresh. Any exception skips the remaining steps and is only printed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            initPersonInfo();
            initBodyFat();
            CustomGridView.start();
            // Login is checked when the runnable fires after 500 ms, not when it is posted, so a
            // logout in between prevents the request.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (settingManager.getLoginStatus()) {
                        // The numeric user type is sent as a string by concatenation.
                        homeData(settingManager.getUid(), "" + settingManager.getUserType());
                    }
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns quietly when there are no settings or the views are not bound yet (tvName null). It
     * also refreshes the targetWeight field that later redraws use.
     */
    private void initPersonInfo() {
        if (settingManager == null) {
            return;
        }

        if (tvName == null) {
            return;
        }
        tvName.setText(settingManager.getUserName());
        targetWeight = settingManager.getTargetWeight();
        // MyUtil formats the stored kg target in the user's chosen unit.
        tvTargetWeight.setText(getString(R.string.Target) + MyUtil.getTargetWeight(settingManager, targetWeight));
        String imageUrl = settingManager.getImageUrl();
        int sex = settingManager.getSex();

        // Without an image URL a bundled avatar is chosen: sex 1 gets the male one and every other
        // value the female one.
        if (TextUtils.isEmpty(imageUrl)) {
            if (sex == 1) {
                ivIcon.setBackgroundResource(R.mipmap.avatar_img_male);
            } else {
                ivIcon.setBackgroundResource(R.mipmap.avatar_img_female);
            }
        } else {
            GlideUtil.intoHead(getContext(), imageUrl, sex, ivIcon);
        }

    }

    /**
     * Finds the newest local record for the current uid; with none, weight and impedance become 0
     * and the calculation runs on zeros.
     */
    private void initBodyFat() {
        BodyFat bodyFat = DBManager.queryRecentlyBodyFatOne(settingManager.getUid());
        if (bodyFat == null) {
            weight = 0;
            impedance = 0;
        } else {
            weight = bodyFat.getWeightKg();
            impedance = bodyFat.getImpedance();
        }
        // Height, sex and age come from settings; the two trailing 0.0 arguments are passed as
        // they are.
        lfPeopleGeneral = new LFPeopleGeneral(weight, settingManager.getHeightCm(), settingManager.getSex(), settingManager.getAge(), impedance, 0.0, 0.0);

        // Stored values are copied only when the record has a fat figure and zero impedance; in
        // every other case getBodyfatParameters computes them. Example: fat 22.5 with impedance 0
        // is copied, while fat 22.5 with impedance 480 is recomputed.
        if (bodyFat != null) {
            if (bodyFat.getFat() != 0.0 && bodyFat.getImpedance() == 0) {
                lfPeopleGeneral.setLfBodyfatPercentage(bodyFat.getFat());
                lfPeopleGeneral.setLfBoneKg(bodyFat.getBoneKg());
                lfPeopleGeneral.setLfMuscleKg(bodyFat.getMuscleKg());
                // Visceral fat is truncated to an int, so 9.8 becomes 9.
                lfPeopleGeneral.setLfVFAL((int) bodyFat.getVisceralfat());
                lfPeopleGeneral.setLfWaterPercentage(bodyFat.getWatercontent());
                lfPeopleGeneral.setLfBMR(bodyFat.getMetabolize());
                lfPeopleGeneral.setLfBMI(bodyFat.getBmi());
                initBodyData(lfPeopleGeneral);
            } else {
                lfPeopleGeneral.getBodyfatParameters();
                initBodyData(lfPeopleGeneral);
            }
        } else {
            lfPeopleGeneral.getBodyfatParameters();
            initBodyData(lfPeopleGeneral);
        }
    }

    /**
     * Only a parsed reply with code 200 and a non-null obj is used. The user block overwrites
     * every saved profile field and reruns initPersonInfo. The body-fat block then repeats
     * initBodyFat's choice with server values.
     */
    private void homeData(String uid, String userType) {
        LFApi.getInstance().homeData(uid, userType, getActivity(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                HomeDataEntity homeDataEntity = MyApplication.getGson().fromJson(response.body().toString(), HomeDataEntity.class);
                if (homeDataEntity != null && homeDataEntity.getCode() == 200) {
                    HomeDataEntity.ObjBean obj = homeDataEntity.getObj();
                    if (obj != null) {
                        HomeDataEntity.ObjBean.UserBean user = obj.getUser();
                        // The profile is saved only when both the user block and the settings
                        // object exist.
                        if (user != null && settingManager != null) {
                            settingManager.setUid(user.getUid());
                            settingManager.setUserType(user.getUserType());
                            settingManager.setUserName(user.getUserName());
                            settingManager.setAge(user.getAge());
                            settingManager.setHeight((float) user.getHeightCm());
                            settingManager.setBirthTimeStamp(user.getTimeStamp());
                            settingManager.setEmail(user.getEmail());
                            settingManager.setSex(user.getSex());
                            settingManager.setImageUrl(user.getHeadImage());
                            settingManager.setUserName(user.getUserName());
                            settingManager.setUserType(user.getUserType());
                            settingManager.setTargetWeight((float) user.getTargetWeightKg());
                            initPersonInfo();
                        }

                        // When the reply has no body-fat block, the grid from the local record
                        // stays as it is.
                        HomeDataEntity.ObjBean.BodyFatBean bodyFat = obj.getBodyFat();
                        if (bodyFat != null) {
                            weight = bodyFat.getWeightKg();
                            impedance = bodyFat.getImpedance();
                            // Height, sex and age are read from settings that the user block above
                            // may have just updated.
                            lfPeopleGeneral = new LFPeopleGeneral(weight, settingManager.getHeightCm(), settingManager.getSex(), settingManager.getAge(), impedance, 0.0, 0.0);
                            if (bodyFat.getFat() != 0.0 && bodyFat.getImpedance() == 0) {
                                lfPeopleGeneral.setLfBodyfatPercentage(bodyFat.getFat());
                                lfPeopleGeneral.setLfBoneKg(bodyFat.getBoneKg());
                                lfPeopleGeneral.setLfMuscleKg(bodyFat.getMuscleKg());
                                lfPeopleGeneral.setLfVFAL((int) bodyFat.getVisceralfat());
                                lfPeopleGeneral.setLfWaterPercentage(bodyFat.getWatercontent());
                                // Basal metabolism is truncated here, so 1350.7 becomes 1350.
                                lfPeopleGeneral.setLfBMR((int) bodyFat.getMetabolize());
                                lfPeopleGeneral.setLfBMI(bodyFat.getBmi());
                                initBodyData(lfPeopleGeneral);
                            } else {
                                lfPeopleGeneral.getBodyfatParameters();
                                initBodyData(lfPeopleGeneral);
                            }
                        }


                    }
                }

            }
        });
    }

    /**
     * Does no view work itself; it queues the object as UPDATE_VIEW so every source redraws
     * through the handler. Messages are handled in order, so the last one posted is what stays on
     * screen.
     */
    private void initBodyData(LFPeopleGeneral peopleGeneral) {
        Message msg = handler.obtainMessage(UPDATE_VIEW);
        msg.obj = peopleGeneral;
        handler.sendMessage(msg);
    }

    /**
     * Holds the fragment only through a WeakReference and drops messages once it is collected.
     */
    private class MyHandler extends Handler {
        private final WeakReference<Fragment> mReference;

        public MyHandler(Fragment fragment) {
            mReference = new WeakReference<Fragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mReference.get() == null) {
                return;
            }
            switch (msg.what) {
                case UPDATE_VIEW:
                    // Returns when the views are not bound (tvWeightKg null), for example after
                    // the view is gone.
                    if (null == tvWeightKg) {
                        return;
                    }
                    // Reads the time of the last measurement from the database; it is shown as an
                    // English date after "on ".
                    long l = DBManager.queryLastMesureTime(settingManager.getUid());
                    // Saves the weight field, not the weight in the message, as the user's current
                    // weight.
                    settingManager.setWeight((float) weight);
                    tvWeightKg.setVisibility(View.VISIBLE);
                    setCompareWeight();
                    tvWUnit.setText(MyUtil.getWeightUnit(settingManager));
                    // The gap to the target ignores direction. Example: weight 60.4 and target 55
                    // give 5.4 kg, which MyUtil then converts to the user's unit.
                    tvDistanceTargetWeight.setText("" + MyUtil.getWeight(settingManager, Math.abs(weight - targetWeight)));
                    tvLastMeasureTime.setText("on " + DateUtil.getEnglishDate(l));

                    // The grid is built from the object in the message, while the header above
                    // uses the shared fields.
                    LFPeopleGeneral peopleGeneral = (LFPeopleGeneral) msg.obj;
                    initBodyIndex(peopleGeneral);
                    bodyFatAdapter = new GridViewAdapter(getContext(), bodyItems);
                    rcvHome.setAdapter(bodyFatAdapter);

                    // Sync runs on each redraw, but pushes data only when the upScale preference
                    // is set.
                    addGoogleFitAndFitBitData(peopleGeneral);

                    slideLineBarView.setBMIData(targetWeight, weight);


                    break;
            }
        }

    }

    /**
     * Builds eight cards in a fixed order: weight, bone, metabolism, BMI, water, fat, muscle,
     * visceral fat. Their ids (0, 7, 2, 1, 3, 4, 5, 6) differ from their list positions. Each card
     * gets a level from StripedStand, a background chosen from that level, and its raw inputs in
     * the Ht setters.
     */
    private void initBodyIndex(LFPeopleGeneral peopleGeneral) {
        if (!bodyItems.isEmpty() || bodyItems != null) {
            bodyItems.clear();
        }

        BodyItem bodyItem = new BodyItem();
        bodyItem.setId(0);
        bodyItem.setName(getString(R.string.weight));
        String weightLevel = StripedStand.getInstance(getContext()).weightLevel(peopleGeneral.getLfSex(),
                (float) peopleGeneral.getLfHeightCm(), peopleGeneral.getLfWeightKg());
        bodyItem.setBodyIndex(weightLevel);
        // Masses (weight, bone, muscle) are converted to the user's unit without a suffix; the
        // unit goes in a separate field.
        bodyItem.setValue(MyUtil.getWeightNoUnit(settingManager, peopleGeneral.getLfWeightKg()));
        bodyItem.setUnit(MyUtil.getWeightUnit(settingManager));
        bodyItem.setImgId(R.mipmap.home_ic_weight);
        bodyItem.setHtWeightKg(peopleGeneral.getLfWeightKg());
        bodyItem.setHtSex(peopleGeneral.getLfSex());
        bodyItem.setHtHeightCm(peopleGeneral.getLfHeightCm());
        bodyItem.setBodyId(StripedStand.getBackgroundByDetail(weightLevel, getContext()));
        bodyItems.add(bodyItem);

        bodyItem = new BodyItem();
        bodyItem.setId(7);
        bodyItem.setHtSex(peopleGeneral.getLfSex());
        bodyItem.setHtBoneKg(peopleGeneral.getLfBoneKg());
        bodyItem.setHtWeightKg(peopleGeneral.getLfWeightKg());
        bodyItem.setHtBMI(peopleGeneral.getLfBMI());
        bodyItem.setName(getString(R.string.boneMass));
        String boneLevel = StripedStand.getInstance(getContext()).boneLevel(peopleGeneral.getLfSex(), peopleGeneral.getLfWeightKg(), peopleGeneral.getLfBoneKg());

        bodyItem.setBodyIndex(boneLevel);
        bodyItem.setValue(MyUtil.getWeightNoUnit(settingManager, peopleGeneral.getLfBoneKg()));
        bodyItem.setUnit(MyUtil.getWeightUnit(settingManager));
        bodyItem.setImgId(R.mipmap.home_ic_bonemass);
        bodyItem.setBodyId(StripedStand.getBackgroundByDetail(boneLevel, getContext()));
        bodyItems.add(bodyItem);

        bodyItem = new BodyItem();
        bodyItem.setId(2);
        bodyItem.setHtSex(peopleGeneral.getLfSex());
        bodyItem.setHtAge(peopleGeneral.getLfAge());
        bodyItem.setHtHeightCm(peopleGeneral.getLfHeightCm());
        bodyItem.setHtWeightKg(peopleGeneral.getLfWeightKg());
        bodyItem.setHtBMR(peopleGeneral.getLfBMR());
        bodyItem.setName(getString(R.string.basicMetabolism));
        String bmrLevel = StripedStand.getInstance(getContext()).bmrLevel(peopleGeneral.getLfSex(), peopleGeneral.getLfAge(), peopleGeneral.getLfWeightKg(), peopleGeneral.getLfBMR());

        bodyItem.setBodyIndex(bmrLevel);
        // A fixed locale keeps a dot as the decimal sign on any device language, so 1350 becomes
        // "1350.0"; the water and fat cards use Locale.UK, which also uses a dot.
        bodyItem.setValue(String.format(Locale.US, "%.1f", peopleGeneral.getLfBMR()));
        bodyItem.setUnit(getString(R.string.kcal));
        bodyItem.setImgId(R.mipmap.history_ic_bmr);
        bodyItem.setBodyId(StripedStand.getBackgroundByDetail(bmrLevel, getContext()));
        bodyItems.add(bodyItem);

        bodyItem = new BodyItem();
        bodyItem.setId(1);
        bodyItem.setName(getString(R.string.bmi));
        bodyItem.setHtBMI(peopleGeneral.getLfBMI());
        String bmiLevel = StripedStand.getInstance(getContext()).bmiLevel(peopleGeneral.getLfBMI());
        bodyItem.setBodyIndex(bmiLevel);
        bodyItem.setValue(String.format(Locale.US, "%.1f", peopleGeneral.getLfBMI()));
        bodyItem.setUnit("");
        bodyItem.setImgId(R.mipmap.home_ic_bmi_1);
        bodyItem.setBodyId(StripedStand.getBackgroundByDetail(bmiLevel, getContext()));
        bodyItems.add(bodyItem);

        bodyItem = new BodyItem();
        bodyItem.setId(3);
        bodyItem.setName(getString(R.string.BodyMoistureRate));
        bodyItem.setHtSex(peopleGeneral.getLfSex());
        bodyItem.setHtWaterPercentage(peopleGeneral.getLfWaterPercentage());
        String waterLevel = StripedStand.getInstance(getContext()).waterLevel(peopleGeneral.getLfSex(), peopleGeneral.getLfWaterPercentage());
        bodyItem.setBodyIndex(waterLevel);
        bodyItem.setValue(String.format(Locale.UK, "%.1f", peopleGeneral.getLfWaterPercentage()));
        bodyItem.setUnit("%");
        bodyItem.setImgId(R.mipmap.history_ic_moisturerate);
        bodyItem.setBodyId(StripedStand.getBackgroundByDetail(waterLevel, getContext()));
        bodyItems.add(bodyItem);

        bodyItem = new BodyItem();
        bodyItem.setId(4);
        bodyItem.setHtSex(peopleGeneral.getLfSex());
        bodyItem.setHtAge(peopleGeneral.getLfAge());
        bodyItem.setHtHeightCm(peopleGeneral.getLfHeightCm());
        bodyItem.setHtBodyfatPercentage(peopleGeneral.getLfBodyfatPercentage());
        bodyItem.setName(getString(R.string.bodyFat));
        String bftLevel = StripedStand.getInstance(getContext()).bftLevel(peopleGeneral.getLfSex(), peopleGeneral.getLfAge(), peopleGeneral.getLfBodyfatPercentage());

        bodyItem.setBodyIndex(bftLevel);
        bodyItem.setValue(String.format(Locale.UK, "%.1f", peopleGeneral.getLfBodyfatPercentage()));
        bodyItem.setUnit("%");
        bodyItem.setImgId(R.mipmap.home_ic_fat);
        bodyItem.setBodyId(StripedStand.getBackgroundByDetail(bftLevel, getContext()));
        bodyItems.add(bodyItem);

        bodyItem = new BodyItem();
        bodyItem.setId(5);
        bodyItem.setHtSex(peopleGeneral.getLfSex());
        bodyItem.setHtHeightCm(peopleGeneral.getLfHeightCm());
        bodyItem.setHtMuscleKg(peopleGeneral.getLfMuscleKg());
        bodyItem.setName(getString(R.string.muscleMass));
        String muscleLevel = StripedStand.getInstance(getContext()).muscleLevel(peopleGeneral.getLfSex(), peopleGeneral.getLfHeightCm(), peopleGeneral.getLfMuscleKg());

        bodyItem.setBodyIndex(muscleLevel);
        bodyItem.setValue(MyUtil.getWeightNoUnit(settingManager, peopleGeneral.getLfMuscleKg()));
        bodyItem.setUnit(MyUtil.getWeightUnit(settingManager));
        bodyItem.setImgId(R.mipmap.home_ic_muscle);
        bodyItem.setBodyId(StripedStand.getBackgroundByDetail(muscleLevel, getContext()));
        bodyItems.add(bodyItem);

        bodyItem = new BodyItem();
        bodyItem.setId(6);
        bodyItem.setHtVFAL(peopleGeneral.getLfVFAL());
        bodyItem.setName(getString(R.string.visceralFat));
        String vfalLevel = StripedStand.getInstance(getContext()).visceralLevel(peopleGeneral.getLfVFAL());

        bodyItem.setBodyIndex(vfalLevel);
        // Visceral fat is an int, so it is shown with no decimals.
        bodyItem.setValue("" + peopleGeneral.getLfVFAL());
        bodyItem.setUnit("");
        bodyItem.setImgId(R.mipmap.home_ic_visceralfat);
        bodyItem.setBodyId(StripedStand.getBackgroundByDetail(vfalLevel, getContext()));
        bodyItems.add(bodyItem);
    }


    /**
     * Pairs with the registration in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Receives scale results on the main thread. Null results, and results whose weight is 0 or
     * less, are logged and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LFPeopleGeneral peopleGeneral) {

        if (peopleGeneral == null) {
            return;
        }

        final double weightKg = peopleGeneral.getLfWeightKg();
        LogUtil.e("HomeFragment onEvent() WeightKg=" + String.valueOf(weightKg));
        if (weightKg <= 0.0) {
            LogUtil.e("HomeFragment onEvent(): WeightKg is not correct! abandoned！");
            return;
        }

        // A result is shown only while MainActivity.flagUpScale is set. The flag is cleared first,
        // so one set shows one result and later ones are ignored until it is set again.
        if (MainActivity.flagUpScale) {
            MainActivity.flagUpScale = false;
            initBodyData(peopleGeneral);
            // These fields are set after posting; when the handler runs on the main looper, the
            // message is handled after this method returns, so the redraw sees the new weight.
            weight = peopleGeneral.getLfWeightKg();
            impedance = peopleGeneral.getImpedance();
        }
    }


    /**
     * Any String event arrives here, but only "WEIGHT_UNIT_SWITCH" acts. It rebuilds the grid from
     * the local record and rewrites the target label so both use the new unit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCurveData(String refreshCurve) {

        if (refreshCurve.equals("WEIGHT_UNIT_SWITCH")) {

            initBodyFat();
            targetWeight = settingManager.getTargetWeight();
            tvTargetWeight.setText(getString(R.string.Target) + MyUtil.getTargetWeight(settingManager, targetWeight));
        }
    }

    /**
     * A four-card layout built from the object's public fields: weight, BMI, an obesity rating and
     * a standard weight.
     */
    private void initBodyIndexError(LFPeopleGeneral peopleGeneral) {
        if (!bodyItems.isEmpty() || bodyItems != null) {
            bodyItems.clear();
        }
        BodyItem bodyItem = new BodyItem();
        bodyItem.setId(0);
        bodyItem.setName(getString(R.string.weight));
        String weightLevel = StripedStand.getInstance(getContext()).weightLevel(peopleGeneral.lfSex,
                (float) peopleGeneral.lfHeightCm, peopleGeneral.lfWeightKg);
        bodyItem.setBodyIndex(weightLevel);
        bodyItem.setValue(MyUtil.getWeightNoUnit(settingManager, peopleGeneral.lfWeightKg));
        bodyItem.setUnit(MyUtil.getWeightUnit(settingManager));
        bodyItem.setImgId(R.mipmap.home_ic_weight);
        bodyItem.setHtWeightKg(peopleGeneral.lfWeightKg);
        bodyItem.setHtSex(peopleGeneral.lfSex);
        bodyItem.setHtHeightCm(peopleGeneral.lfHeightCm);
        bodyItem.setBodyId(StripedStand.getBackgroundByDetail(weightLevel, getContext()));
        bodyItems.add(bodyItem);

        bodyItem = new BodyItem();
        bodyItem.setId(0);
        bodyItem.setName(getString(R.string.bmi));
        bodyItem.setHtBMI(peopleGeneral.lfBMI);
        String bmiLevel = StripedStand.getInstance(getContext()).bmiLevel(peopleGeneral.lfBMI);
        bodyItem.setBodyIndex(bmiLevel);
        bodyItem.setValue(String.format(Locale.UK, "%.1f", peopleGeneral.lfBMI));
        bodyItem.setUnit("");
        bodyItem.setImgId(R.mipmap.home_ic_bmi_1);
        bodyItem.setBodyId(StripedStand.getBackgroundByDetail(bmiLevel, getContext()));
        bodyItems.add(bodyItem);

        bodyItem = new BodyItem();
        bodyItem.setId(1);
        bodyItem.setHtBMI(peopleGeneral.lfBMI);
        bodyItem.setName(getString(R.string.obesityLevels));
        // The obesity text serves as both the shown value and the level that picks the background.
        String obsLevelDetail = StripedStand.getObsLevelDetail(getContext(), peopleGeneral.lfBMI);
        bodyItem.setValue(obsLevelDetail);
        bodyItem.setImgId(R.mipmap.home_ic_obesityrating);
        bodyItem.setBodyIndex(obsLevelDetail);
        bodyItem.setBodyId(StripedStand.getBackgroundByDetail(obsLevelDetail, getContext()));
        bodyItems.add(bodyItem);

        bodyItem = new BodyItem();
        bodyItem.setId(2);
        bodyItem.setName(getString(R.string.standardWeight));
        // Standard weight is BMI 21.75 times height in metres squared. Example: 170 cm gives 21.75
        // × 2.89 = 62.86 kg. This card gets no level or unit.
        float standardWeight = 21.75f * settingManager.getHeightCm() * settingManager.getHeightCm() / 10000;
        bodyItem.setValue(MyUtil.getWeight(settingManager, standardWeight));
        bodyItem.setImgId(R.mipmap.home_ic_standardweight);
        bodyItems.add(bodyItem);
    }

    /**
     * The avatar opens FamilyActivity_2 with no extras; "Set goal" opens UserInfoEditActivity with
     * UPDATE_ADD_DELETE_USER set to 3.
     */
    @OnClick({R.id.iv_icon, R.id.tv_SetGoal})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_icon:
                CommonKit.startActivity(getActivity(), FamilyActivity_2.class, null, false);
                break;
            case R.id.tv_SetGoal:
                bundle = new Bundle();
                bundle.putInt("UPDATE_ADD_DELETE_USER", 3);
                CommonKit.startActivity(getActivity(), UserInfoEditActivity.class, bundle, false);
                break;
        }
    }

    /**
     * Pushes the shown measurement to Google Fit and the server. It returns early when no users
     * are stored.
     */
    private void addGoogleFitAndFitBitData(final LFPeopleGeneral peopleGeneral) {
        List<UserInfo> userInfos = DBManager.queryUserInfoAll();
        if (userInfos.isEmpty()) {
            return;
        }

        // Only the main account's measurements are synced
        if (!userInfos.get(0).getUid().equals(settingManager.getUid())) {
            return;
        }

        // The upScale preference gates the upload. It is reset at the end, but not on the early
        // returns above, so it stays set until the first stored user's data is drawn.
        boolean upScale = (boolean) SPUtils.get(getActivity(), "upScale", false);
        if (upScale) {
            if (GoogleFitUtils.isGoogleFit(getActivity())) {
                // Google Fit gets the weight only when GoogleFitUtils reports it is enabled; the
                // server upload does not depend on that.
                GoogleFitUtils.addGoogleFitData(getActivity(), (float) peopleGeneral.getLfWeightKg());
            }

            LFApi.getInstance().setWeightData(getActivity(), peopleGeneral.getLfWeightKg() + "");
            double bodyfatPercentage = peopleGeneral.getLfBodyfatPercentage();
            // A body-fat figure of 0 or less is not uploaded; a positive one is sent from a new
            // thread.
            if (bodyfatPercentage > 0.0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        LFApi.getInstance().setFatData(getContext(), peopleGeneral.getLfBodyfatPercentage() + "");
                    }
                }).start();
            }
        }
        SPUtils.put(getActivity(), "upScale", false);
    }

    /**
     * Shows the change against an earlier weight taken from the database. The size of the change
     * is formatted and a minus sign is added back for losses. Example: -1.2 kg shows as "-1.2",
     * while a gain gets no plus sign.
     */
    private void setCompareWeight() {
        double v = DBManager.queryRecentlyCompareWeight(settingManager.getUid());
        String weight;
        if (v >= 0) {
            weight = MyUtil.getWeightNoUnit(settingManager, v);
        } else {
            weight = "-" + MyUtil.getWeightNoUnit(settingManager, Math.abs(v));
        }

        tvWeightKg.setText(weight);

    }
}
