/*
 * Runs the app's main screen: three tab fragments, plus a Bluetooth scale measurement session
 * driven through the LFManager singleton. Tapping the scale icon opens device binding when no
 * device is stored; otherwise it shows a full-screen popup and starts scanning, with this activity
 * as the listener. Unstable readings update the popup's weight text, converting between kg and lb
 * when the scale's unit differs from the preferred one. Stable readings are debounced and shown,
 * then saved either at once or after a confirmation dialog. Stored history records are matched to
 * users by weight. A timer-driven countdown dialog sends the closing scale commands in order.
 */
package com.dornenex.taiwuhealth.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.sdk.lefusdk.constant.BleStatus;
import com.dornenex.sdk.lefusdk.constant.Gender;
import com.dornenex.sdk.lefusdk.constant.UnitType;
import com.dornenex.sdk.lefusdk.dataParser.DeviceModel;
import com.dornenex.sdk.lefusdk.lefuPeopleGeneral.LFPeopleGeneral;
import com.dornenex.sdk.lefusdk.listener.LFListener;
import com.dornenex.sdk.lefusdk.manager.LFManager;
import com.dornenex.sdk.lefusdk.utils.UnitUtils;
import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.base.BaseActivity;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.UserInfo;
import com.dornenex.taiwuhealth.service.SQLite3Service;
import com.dornenex.taiwuhealth.service.UpData2Service;
import com.dornenex.taiwuhealth.ui.activity.AdoreDataActivity;
import com.dornenex.taiwuhealth.ui.activity.BindNewDeviceActivity;
import com.dornenex.taiwuhealth.ui.activity.HistoryActivity;
import com.dornenex.taiwuhealth.ui.fragment.CurveFragment;
import com.dornenex.taiwuhealth.ui.fragment.HomeFragment;
import com.dornenex.taiwuhealth.ui.fragment.PersonalFragment;
import com.dornenex.taiwuhealth.ui.widget.CustomGridView;
import com.dornenex.taiwuhealth.utils.CommonKit;
import com.dornenex.taiwuhealth.utils.LogUtil;
import com.dornenex.taiwuhealth.utils.MyUtil;
import com.dornenex.taiwuhealth.utils.NetworkUtil;
import com.dornenex.taiwuhealth.utils.SPUtils;
import com.dornenex.taiwuhealth.utils.SystemUtil;
import com.dornenex.taiwuhealth.utils.UtilTooth;
import com.dornenex.taiwuhealth.view.CommonDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.toptas.fancyshowcase.FancyShowCaseView;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves both as the listener of the bottom radio group and as the LFListener that LFManager calls
 * back with readings, device info and history records.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, LFListener {
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_curve)
    RadioButton rbCurve;
    @BindView(R.id.rb_personal)
    RadioButton rbPersonal;
    @BindView(R.id.rg_bt)
    RadioGroup rgBt;
    @BindView(R.id.layout_title)
    RelativeLayout titleView;
    @BindView(R.id.iv_title_share)
    ImageView ivTitleShare;
    @BindView(R.id.tv_loginBack)
    ImageView tvLoginBack;
    @BindView(R.id.iv_scale)
    ImageView ivScale;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.home_container)
    FrameLayout homeContainer;

    /**
     * Fragments added to home_container so far, in order of first display; showFragment hides
     * every entry except the one it shows.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private HomeFragment homeFragment;
    private CurveFragment curveFragment;
    private PersonalFragment personalFragment;
    private TextView tvWeightKg;
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * Read from the isNoUserInfo extra; when true, initData skips loading network user info and
     * registering with LFManager.
     */
    private boolean isStep = false;
    /**
     * Selected tab: 0 home, 1 curve, 2 personal. onViewClicked uses it to choose between sharing
     * and opening history.
     */
    private int index = 0;
    private int stateBarHeight;
    /**
     * Time of the last accepted stable reading; onMeasureStable ignores stable readings that
     * arrive within 3000 ms of it.
     */
    private long currentTime = 0;
    /**
     * Read from FLAG_ADD_NEW_FIRST_LAUNCH. A value of 1 suppresses the showcase mask, makes
     * initData start the scale flow at once, and is passed on to the bind screen; the first
     * onResume then resets it to 0.
     */
    private int firstLaunchFlag = 0;

    /**
     * Static, so dismissLoading can be called without a reference to an activity.
     */
    private static Dialog loadingDialog;
    /**
     * Nothing in this class changes it, so onResume shows the mask whenever firstLaunchFlag is 0.
     */
    private boolean flagMaskShown = true;
    /**
     * Set to true, and mirrored into the upScale preference, each time the measurement popup
     * opens.
     */
    public static boolean flagUpScale = false;
    /**
     * When another screen sets it, the next onResume reloads user info, returns to the home tab
     * and clears it.
     */
    public static boolean flagPerson2Main = false;
    /**
     * A value of 1 makes the next onResume start the scale flow and reset it to 0.
     */
    public static int flagLogoutFromMyFragment = 0;
    /**
     * Time of the previous back press, used for the double-press exit window of 2000 ms.
     */
    private long firstTime = 0;

    /**
     * Countdown dialog shown after a stable reading from an ADORE-named scale; while it is
     * showing, back presses and onPause leave the popup and the connection alone.
     */
    private static Dialog historyLoadingDlg;
    /**
     * Request code for AdoreDataActivity; its result ends history handling.
     */
    public static final int HISTORY_HANDLING_RET = 2012;
    /**
     * True while unmatched history records are out with AdoreDataActivity; during that time the
     * countdown sends no stop commands.
     */
    private boolean flagHistoryHandling = false;

    private Timer historyTimer;
    private TimerTask historyTimerTask;
    private TextView historyTextView;
    /**
     * Whole seconds left in the countdown, recomputed on every timer tick.
     */
    private long timeHistoryLeft;
    private long startHistoryTime;
    private long currentHistoryTime;
    /**
     * Created on the main thread in showHistoryLoading, so the timer thread hands its text updates
     * to it instead of touching views.
     */
    private Handler historyHandler;

    // BT scanning monitor
    private ScanMonitorThread scanMonitorThread;
    /**
     * Toggled on each monitor tick while the popup shows and no connection exists, so ticks
     * alternate between stopping and restarting the scan.
     */
    private boolean flagStart = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Request code for the system prompt that asks to enable Bluetooth.
     */
    public static final int REQUEST_ENABLE_BT_RET = 2002;
    private static final long LOCAL_BT_STOP_DELAY = 1000;
    private static final long F300_COMMAND_DELAY = 1000;
    /**
     * Countdown and stop duration used on API levels up to LOLLIPOP_MR1.
     */
    private static final long LONGER_DELAY_STOP_DURATION = 12000;
    /**
     * Countdown and stop duration used on API levels above LOLLIPOP_MR1.
     */
    private static final long SHORTER_DELAY_STOP_DURATION = 8000;


    /**
     * Creates all three fragments at once but adds only the home fragment here; the others are
     * added on their first tab selection through showFragment.
     */
    @Override
    protected void initView() {
        tvTitle.setText("");
        tvTitle.setBackground(getResources().getDrawable(R.mipmap.home_img_logo));
        homeFragment = new HomeFragment();
        curveFragment = new CurveFragment();
        personalFragment = new PersonalFragment();
        // The status bar height is kept for the title bar's top margin, which onCheckedChanged
        // applies on every tab change.
        stateBarHeight = SystemUtil.getStateBarHeight(context);
        titleView.setVisibility(View.GONE);
        showFragment(homeFragment);
        rbHome.setChecked(true);

        // The popup is built once here and reused by every later measurement.
        initPopWindow();

    }

    /**
     * Adds the fragment on first use only, then hides every other added fragment and shows this
     * one, so switching tabs keeps each fragment's state instead of replacing it. Every step
     * commits its own transaction.
     */
    private void showFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.home_container, fragment).commit();
            fragments.add(fragment);
        }
        for (Fragment fragment1 : fragments) {
            if (fragment1 != fragment) {
                getSupportFragmentManager().beginTransaction().hide(fragment1).commit();
            }
        }
        getSupportFragmentManager().beginTransaction().show(fragment).commit();

    }


    /**
     * Builds the full-screen measurement popup. Because it is neither focusable nor
     * outside-touchable, it closes only through the delete icon, a back press, onPause or a stable
     * reading.
     */
    private void initPopWindow() {
        //设置contentView
        contentView = LayoutInflater.from(this).inflate(R.layout.bind_scale_dialog, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);

        // 设置动画
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        //初始化控件并绑定事件
        ImageView deleteView = contentView.findViewById(R.id.iv_scale_del);
        // Kept as a field so the measurement callbacks can write the live weight into the popup.
        tvWeightKg = contentView.findViewById(R.id.tv_weight_kg);

        //导入字体文件
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/font01.OTF");
        tvWeightKg.setTypeface(typeface);// 设置字体

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disPopWindow();
            }
        });

    }

    /**
     * Stopping Bluetooth is tied to closing the popup, so calling this while the popup is hidden
     * does nothing at all.
     */
    private void disPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
           LFBT_stop_directly();
        }
    }

    /**
     * For an ADORE-named scale or an electronic one, any pending delayed-stop timer is cancelled
     * and LFManager is fully stopped; for other scales only scanning stops. In both cases the
     * listener is removed, so no further readings reach this activity.
     */
    private void LFBT_stop_directly() {
        if (isAdoreScale() || LFManager.getInstance().hasElectronic()) {
            if (delayStopTimer != null) {
                delayStopTimer.cancel();
                delayStopTimer = null;
                delayStopTimerTask = null;
            }
            LFManager.getInstance().stop();
        } else {
            LFManager.getInstance().stopScan();
        }
        LFManager.getInstance().removeLFListener();
        LogUtil.e("MainActivity: ===LFBT_stop_directly()====");
    }


    /**
     * Refreshed from LFManager on every isAdoreScale call.
     */
    private String deviceName;

    /**
     * True only when LFManager's stored name is exactly "ADORE" and the current data MAC is
     * non-null and bound. onMeasureDeviceInfo sets both values.
     */
    private boolean isAdoreScale() {
        deviceName = LFManager.getAdoreBleName();
        String curDataMac = LFManager.getCurDataMac();
        return (deviceName != null) && deviceName.equals("ADORE") && (curDataMac != null) && LFManager.getInstance().isBindAddress(curDataMac);
    }

    @Override
    protected void initData() {

        firstLaunchFlag = getIntent().getIntExtra("FLAG_ADD_NEW_FIRST_LAUNCH", 0);

        MyUtil.saveDeviceInfo(this, settingManager);
        isStep = getIntent().getBooleanExtra("isNoUserInfo", false);

        // The showcase mask is skipped on a first launch that goes straight into the scale flow.
        if (firstLaunchFlag == 0)
            showMask();

        // With user info present, profile loading and a one-time registration with LFManager
        // happen before the scale profile is set.
        if (!isStep) {
            LogUtil.i("MainActivity: initData(): isStep = " + isStep);
            loadNetUserInfo();
            if(!LFManager.getInstance().getRegisterState()) {
                LogUtil.i("MainActivity: initData(): getRegisterState is false");
                LFManager.getInstance().registerLF(MainActivity.this);
            }
        }
        // Runs whether or not isStep is set, so the SDK always has a profile before any
        // measurement.
        initBleUserInfo();

        // Simulates a tap on the scale icon, which runs startMeasure through onViewClicked.
        if (firstLaunchFlag == 1)
            ivScale.callOnClick();
    }


    @Override
    protected void initEvent() {
        rgBt.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        try {
            // The history countdown and the static dialogs go with this screen, so no timer
            // sends commands and no dialog holds it after teardown.
            if (historyTimer != null) {
                historyTimer.cancel();
            }
            dismissHistoryLoading();
            // Only a dialog owned by this instance is dismissed and cleared, so another instance's
            // static dialog is left in place.
            if (loadingDialog != null && loadingDialog.getOwnerActivity() == this) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            // For an ADORE-named scale LFBT_Stop only sends a command, so a full stop and
            // unregistration follow regardless of scale type.
            LFBT_Stop();
            LFManager.getInstance().stop();
            LFManager.getInstance().unregisterLF();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * While the countdown dialog shows, back is ignored. An open popup is closed first. Otherwise
     * two presses within 2000 ms exit: presses at 0 and 1500 ms leave the screen, while presses at
     * 0 and 2500 ms show the toast again.
     */
    @Override
    public void onBackPressed() {
        if (historyLoadingDlg != null && historyLoadingDlg.isShowing()) {
            return;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            disPopWindow();
        } else {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                Toast.makeText(this, R.string.exitApp, Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
            } else {
                super.onBackPressed();
            }
        }
    }


    /**
     * Leaving the screen closes the popup and stops Bluetooth, except while the countdown dialog
     * is showing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (historyLoadingDlg == null || !historyLoadingDlg.isShowing()) {
            disPopWindow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The upload service starts on every resume for a logged-in user, or when an email is
        // stored.
        if (settingManager.getLoginStatus() || !TextUtils.isEmpty(settingManager.getEmail())) {
            startService(new Intent(MainActivity.this, UpData2Service.class));
        }

        // Any resume after a first-launch entry clears the flag, so later resumes can show the
        // mask.
        if (flagMaskShown && firstLaunchFlag == 0) {
            showMask();
        } else {
            firstLaunchFlag = 0;
        }

        if (flagPerson2Main) {
            loadNetUserInfo();
            titleView.setVisibility(View.GONE);
            showFragment(homeFragment);
            rbHome.setChecked(true);
            flagPerson2Main = false;
        }

        if (flagLogoutFromMyFragment == 1) {
            ivScale.callOnClick();
            flagLogoutFromMyFragment = 0;
        }

    }

    /**
     * Synchronized because it is reached from UI callbacks and, through onActivityResult and
     * saveData, from several flows. For an ADORE-named scale it only sends the F300 command and
     * keeps the listener. Other scales are stopped, fully when electronic and by scan only
     * otherwise, and their listener is removed.
     */
    private synchronized void LFBT_Stop() {

        if (isAdoreScale()) {
            LFBT_Send_disconnect_cmd();
        } else {
            if (LFManager.getInstance().hasElectronic())
                LFManager.getInstance().stop();
            else
                LFManager.getInstance().stopScan();
            LFManager.getInstance().removeLFListener();
        }
        LogUtil.e("MainActivity: LFBT_Stop() 01");
    }

    private void LFBT_Send_disconnect_cmd() {
        LFManager.getInstance().sendCommand("F300");
    }

    /**
     * Shows the showcase once per app version: with 0 stored and version code 5 installed, it
     * shows and stores 5, and the next call finds 5 > 5 false.
     */
    private void showMask() {
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            if (versionCode > (int) SPUtils.get(this, "versionCode_key", 0)) {
                SPUtils.put(this, "versionCode_key", versionCode);
                new FancyShowCaseView.Builder(this).customView(R.layout.show_case, null).build().show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only for a logged-in user. When DBManager reports no flag-0 body fat record, the loading
     * dialog appears and the SQLite3Service start is deferred to a later turn of the main thread's
     * message queue.
     */
    private void  loadNetUserInfo() {
        if (settingManager.getLoginStatus()) {
            if(!DBManager.hasFlag0BodyFat()) {
                showLoading(null);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        startService(new Intent(MainActivity.this, SQLite3Service.class));
                    }
                });
            }
            MyUtil.loadUserInfo(this, settingManager);
        }
    }
    private void initBleUserInfo() {
        // Sex value 1 maps to MAN; any other value maps to FEMALE.
        Gender gender = settingManager.getSex() == 1 ? Gender.MAN : Gender.FEMALE;
        // Height is cast to whole centimetres, so 172.8 becomes 172.
        LFManager.getInstance().setUserInfo(gender, settingManager.getAge(), (int) settingManager.getHeightCm(), settingManager.getGroup(), 0, 0);
    }

    private void showLoading(String tip) {
        try {
            // A dialog that is already showing is left as it is, so repeated calls do not stack.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                return;
            }
            View contentView = LayoutInflater.from(context).inflate(R.layout.mdroid_load_dialog, null);
            TextView tipView = contentView.findViewById(R.id.tipTextView);
            // A null or empty tip hides the tip line and shows only the spinner.
            if (tip == null || "".equals(tip)) {
                tipView.setVisibility(View.GONE);
            } else {
                tipView.setText(tip);
                tipView.setVisibility(View.VISIBLE);
            }
            // The dialog is static and built once per screen (onDestroy drops it), so the tip set
            // on later calls goes to a view that is never attached.
            if (loadingDialog == null) {
                loadingDialog = new Dialog(context, R.style.dialogStyle);
                loadingDialog.setCancelable(true);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            try {
                // Showing is skipped after destruction, since a window cannot be added for a
                // destroyed activity.
                if (!isDestroyed()) {
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses without clearing the static field, so a later showLoading reuses the same dialog.
     */
    public static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Closes the popup after a stable reading. An ADORE-named scale keeps its connection while a
     * countdown runs for the stop duration plus 1000 ms: 9000 ms above LOLLIPOP_MR1 and 13000 ms
     * otherwise. Other non-electronic scales stop at once. Electronic scales are left to saveData.
     */
    private void disPopWindowExtra() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();

            if (isAdoreScale()) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    showHistoryLoading(SHORTER_DELAY_STOP_DURATION + 1000);
                } else {
                    showHistoryLoading(LONGER_DELAY_STOP_DURATION + 1000);
                }
            } else if (!LFManager.getInstance().hasElectronic()) {
                LFBT_stop_directly();
            }
        }
    }

    /**
     * Each tab sets index, title visibility and the status-bar margin. The home tab restarts
     * CustomGridView; the other two stop any scale session and cancel it.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_home:
                index = 0;
                titleView.setVisibility(View.GONE);
                SystemUtil.setMargins(titleView, 0, stateBarHeight, 0, 0);
                showFragment(homeFragment);
                CustomGridView.start();
                break;
            case R.id.rb_curve:
                index = 1;
                tvTitle.setText(R.string.curve_);
                tvTitle.setBackgroundResource(R.color.transparent);
                titleView.setVisibility(View.VISIBLE);
                ivTitleShare.setImageResource(R.mipmap.curve_btn_history);
                ivTitleShare.setVisibility(View.VISIBLE);
                SystemUtil.setMargins(titleView, 0, stateBarHeight, 0, 0);
                showFragment(curveFragment);
                // Leaving the home tab ends any measurement still running.
                LFBT_Stop();
                CustomGridView.cancel();
                break;
            case R.id.rb_personal:
                index = 2;
                ivTitleShare.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
                SystemUtil.setMargins(titleView, 0, stateBarHeight, 0, 0);
                showFragment(personalFragment);
                LFBT_Stop();
                CustomGridView.cancel();
                break;
        }
    }

    @OnClick({R.id.iv_scale, R.id.iv_title_share})
    public void onViewClicked(View view) {
        // Index 0 shares data, index 1 opens the history screen, and index 2 does nothing.
        switch (view.getId()) {
            case R.id.iv_scale:
                startMeasure();
                break;
            case R.id.iv_title_share:
                if (index == 0) {
                    MyUtil.shareData(this, settingManager);
                } else if (index == 1) {
                    CommonKit.startActivity(this, HistoryActivity.class, null, false);
                }
                break;
        }

    }

    // 连接设备
    public void startMeasure() {
        // The preferred unit is captured once per session; every reading callback compares against
        // and converts to it.
        upScaleUnit = settingManager.getWeightUnit();
        // With Bluetooth off, the system prompt is shown instead; onActivityResult clicks the
        // scale icon again after the user accepts.
        if (LFManager.getInstance().isBluetoothOn()) {
            initBleUserInfo();
            long result = DBManager.countDeviceInfoAll();
            // With no stored device, the bind screen opens with BIND_SCALE set and the
            // first-launch flag passed through.
            if (result == 0) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("BIND_SCALE", true);
                if (firstLaunchFlag == 1)
                    bundle.putInt("FLAG_ADD_NEW_FIRST_LAUNCH", 1);
                else
                    bundle.putInt("FLAG_ADD_NEW_FIRST_LAUNCH", 0);
                CommonKit.startActivity(this, BindNewDeviceActivity.class, bundle, false);
            } else {
                showPopWindow();
            }
        } else {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, REQUEST_ENABLE_BT_RET);
        }
    }

    private void showPopWindow() {
        // Does nothing while the popup is already open, so repeated taps do not restart the scan.
        if (popupWindow != null && !popupWindow.isShowing()) {
            // Clears the previous session's weight before the new scan begins.
            tvWeightKg.setText("0.0");
            popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
            flagUpScale = true;
            SPUtils.put(this, "upScale", true);
            LFBT_Start_Scan();
        }
    }

    /**
     * Stops any earlier session first, then registers this listener and every stored device
     * address before starting. The SDK unit type is set even when Bluetooth is off.
     */
    private void LFBT_Start_Scan() {
        LFBT_Stop();
        LogUtil.e("MainActivity: LFBT_Start_Scan() setOnLFListener start!");
        LFManager.getInstance().setOnLFListener(this);
        LFManager.getInstance().setBindAddress(DBManager.queryDeviceAddressAll(), true);
        if (LFManager.getInstance().isBluetoothOn()) {
            LFManager.getInstance().setSupportMultiDevices(MyUtil.allDevicesNameList()).start(31536000000L);

        }

        LFManager.unitType = getUnitType(settingManager.getWeightUnit());
    }

    /**
     * Maps the stored unit index 0, 1 or 2 to kg, lb or jin; any other value falls back to kg.
     */
    private UnitType getUnitType(int index) {
        switch (index) {
            case 0:
                return UnitType.UNIT_KG;
            case 1:
                return UnitType.UNIT_LB;
            case 2:
                return UnitType.UNIT_JIN;
        }
        return UnitType.UNIT_KG;
    }

    @SuppressLint("HandlerLeak")
    private void LFBT_Scan_Monitor() {
        if (isAdoreScale() || LFManager.getInstance().hasElectronic()) {
            scanMonitorHandler = new ScanMonitorHandler(this);
            scanMonitorThread = new ScanMonitorThread();
            new Thread(scanMonitorThread).start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 2001 with RESULT_OK registers this activity with LFManager again.
        if (requestCode == 2001 && resultCode == Activity.RESULT_OK) {
            LFManager.getInstance().registerLF(MainActivity.this);
        } else if (requestCode == REQUEST_ENABLE_BT_RET) {
            // A declined Bluetooth request ends here; otherwise the scale button is
            // clicked again to resume.
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            ivScale.performClick();
        } else if (requestCode == HISTORY_HANDLING_RET) {
            // Clearing the flag lets any running countdown send its stop commands again before the
            // scale is told to stop here.
            flagHistoryHandling = false;
            LFBT_Send_disconnect_cmd();
            LFBT_Stop_Delay(2000);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void LFBT_Stop_Delay(long delayTime) {
        LFBT_Stop();
    }

    private int upScaleUnit;
    private boolean changedUnit;

    /**
     * When the scale's unit matches the preferred one, the text is shown as sent, with lb written
     * as lbs. Otherwise commas become dots so that "72,5" parses as 72.5. A kg reading with lb
     * preferred is formatted by getWeightExtra, and an lb reading with kg preferred is converted
     * to kg. Other pairs, such as jin, are only logged and leave the text unchanged.
     */
    @Override
    public void onMeasureUnstable(String weightStr, String unitStr, String scaleType) {
        if (tvWeightKg != null) {
            // The unit string is mapped to the same index scheme as upScaleUnit, so the two can be
            // compared directly.
            int unit = MyUtil.getWeightUnit(unitStr);
            if (upScaleUnit == unit) {
                changedUnit = false;
                if (unitStr.equals("lb"))
                    unitStr = "lbs";
                String str = weightStr + unitStr;
                tvWeightKg.setText(str);
                // The connected method is set to -1 for matching units and 1 for converted ones,
                // unless LFManager reports hasAdore.
                if (!LFManager.getInstance().hasAdore())
                    LFManager.getInstance().setConnectedMethod(-1);
            } else {
                changedUnit = true;
                weightStr = weightStr.replace(",", ".");
                if (unit == 0 && upScaleUnit == 1)
                    tvWeightKg.setText(MyUtil.getWeightExtra(upScaleUnit, Double.parseDouble(weightStr)));
                else if (unit == 1 && upScaleUnit == 0) {
                    float weightLb = Float.parseFloat(weightStr);
                    String str = UnitUtils.lbToKg_new(weightLb) + "kg";
                    tvWeightKg.setText(str);
                } else {
                    LogUtil.e("===MainActivity: onMeasureUnstable() upScaleUnit=" + upScaleUnit + " unit=" + unit);
                }
                if (!LFManager.getInstance().hasAdore())
                    LFManager.getInstance().setConnectedMethod(1);
            }
        } else {
            LogUtil.e("===MainActivity: onMeasureUnstable() tvWeightKg == null !");
        }

    }

    /**
     * Null readings and weights of 0 or less are dropped. The debounce runs after the historical
     * state is reset. An accepted reading is shown, the popup closes, and the weight is compared
     * with the stored one: with 70.0 stored, 71.2 asks for confirmation, 70.5 saves directly, and
     * a stored 0 always saves.
     */
    @Override
    public void onMeasureStable(LFPeopleGeneral lfPeopleGeneral, String weightStr, String unitStr, String scaleType) {
        try {
            if (lfPeopleGeneral == null) {
                LogUtil.e("MainActivity onMeasureStable(): lfPeopleGeneral == null");
                return;
            }
            double tempWeightKg = lfPeopleGeneral.getLfWeightKg();
            LogUtil.e("MainActivity onMeasureStable() + " + String.valueOf(tempWeightKg));
            if (tempWeightKg <= 0) {
                LogUtil.e("MainActivity onMeasureStable(): tempWeightKg is not correct! abandoned！");
                return;
            }

            // Kept so that later history records are saved with the scale type of the latest
            // stable reading.
            this.scaleType = scaleType;
            settingManager.setHistoricalState(false);
            // Repeats within 3000 ms of the last accepted reading return here, after the
            // historical state has already been cleared.
            if (System.currentTimeMillis() - currentTime <= 3000) {
                return;
            }
            LFManager.getInstance().indicateScale();
            currentTime = System.currentTimeMillis();
            String weight = MyUtil.getWeightExtra(upScaleUnit, tempWeightKg);
            if (tvWeightKg != null) {
                tvWeightKg.setText(weight);
            }
            disPopWindowExtra();
            float currentWeight = settingManager.getWeight();
            // The rounded value of keep1Point3 is what gets compared with the stored weight, not
            // the raw reading.
            float weightNoUnit = UtilTooth.keep1Point3(tempWeightKg);
            LogUtil.d("currentWeight =  " + currentWeight + "  weightNoUnit = " + weightNoUnit);
            if (currentWeight != 0 && Math.abs(weightNoUnit - currentWeight) >= 1) {
                showDialog(lfPeopleGeneral, weight, upScaleUnit, scaleType);
            } else {
                saveData(lfPeopleGeneral, scaleType);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The failure path also closes the popup so the screen is not left waiting on a dead
            // session.
            disPopWindowExtra();
        }

    }

    /**
     * Asks whether the reading belongs to the current user. The unit suffix is KG for 0, LBS for
     * 1, and 斤 otherwise. Confirming saves the reading, declining discards it, and both close the
     * dialog.
     */
    private void showDialog(LFPeopleGeneral lfPeopleGeneral, String weight, int unit, String scaleType) {
        showDialog(settingManager.getUserName() + getResources().getString(R.string.thisIsWeight), weight, getString(R.string.no),
                getString(R.string.yes), unit == 0 ? " KG" : unit == 1 ? " LBS" : " 斤",
                getResources().getColor(R.color.green_00e36d),
                getResources().getColor(R.color.green_1C87FE),
                getResources().getColor(R.color.color_bodyDetails_1),
                new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            saveData(lfPeopleGeneral, scaleType);
                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Scale type from the latest stable reading, used as the type argument when saving matched
     * history.
     */
    private String scaleType;

    /**
     * The second parameter receives the scale type from every caller. A connected scale that is
     * not ADORE-named is signalled, by indicateScale when electronic or by a unit switch
     * otherwise, and then stopped. The reading goes out on EventBus together with a curve refresh
     * event, then is saved remotely when logged in and online, or locally otherwise.
     */
    private void saveData(LFPeopleGeneral lfPeopleGeneral, String weightStr) {

        if (!isAdoreScale() && LFManager.getInstance().getBleConnectState()) {
            if (LFManager.getInstance().hasElectronic())
                LFManager.getInstance().indicateScale();
            else
                LFManager.setUnitSwitch(upScaleUnit);
            LFBT_Stop_Delay(500);
        }

        EventBus.getDefault().post(lfPeopleGeneral);
        EventBus.getDefault().post("REFRESH_CURVE_DATA");

        if (settingManager.getLoginStatus() && NetworkUtil.isConnectNet(this)) {
            // Remote saves use the common format for electronic scales, with impedance 0, and the
            // impedance-bearing format with an empty history list for others.
            if (LFManager.getInstance().hasElectronic()) {// General data
                MyUtil.saveCommonBodyFat(this, weightStr, 0, settingManager, lfPeopleGeneral);
            } else {
                MyUtil.saveBodyFat(this, weightStr, lfPeopleGeneral.getImpedance(), settingManager, lfPeopleGeneral, new ArrayList<Map<String, Object>>());
            }
        } else { // save data locally
            DBManager.insertBodyFat(lfPeopleGeneral, settingManager, lfPeopleGeneral.getImpedance(), 0, weightStr);
        }
    }

    @Override
    public void onConnectStatus(BleStatus status) {

    }

    @Override
    public void onMeasureError(int errorType) {

    }

    /**
     * Name and MAC are stored only for bound addresses; they are the values isAdoreScale reads.
     */
    @Override
    public void onMeasureDeviceInfo(DeviceModel deviceInfo) {
        if (deviceInfo != null) {
            String address = deviceInfo.getMacAddress();
            String Name = deviceInfo.getName();
            if (Name != null && address != null && LFManager.getInstance().isBindAddress(address)) {
                LFManager.setAdoreBleName(Name);
                LFManager.setCurDataMac(address);
            }
        }
    }


    private List<UserInfo> userInfos;
    /**
     * Number of users whose stored weight matched the history record being processed.
     */
    private int count;
    private ScanMonitorHandler scanMonitorHandler;
    private Timer delayStopTimer;
    private TimerTask delayStopTimerTask;

    @Override
    public void onHistoryDataMapList(final ArrayList<Map<String, Object>> mapList, String weightAdd) {
        ArrayList<Map<String, Object>> mapsListMatch = new ArrayList<>();
        final ArrayList<Map<String, Object>> mapsListUndoAdore = new ArrayList<Map<String, Object>>();

        // Query user information
        userInfos = DBManager.queryUserInfoAll();

        // Re-stores the current unit and tells the scale to convert for kg and lb; a jin setting
        // leaves the scale unchanged.
        switch (settingManager.getWeightUnit()) {
            case 0:
                settingManager.setWeightUnit(0);
                LFManager.getInstance().unitConvert(UnitType.UNIT_KG);
                break;
            case 1:
                settingManager.setWeightUnit(1);
                LFManager.getInstance().unitConvert(UnitType.UNIT_LB);
                break;
        }
        if (!mapList.isEmpty()) {
            double diffValue;
            // Marks the stored state as historical while records are processed; onMeasureStable
            // clears it on the next live reading.
            settingManager.setHistoricalState(true);
            LogUtil.e("===onHistoryDataMapList>>> Start handle history data");


            for (int i = 0; i < mapList.size(); i++) {

                count = 0;
                String weightStr = String.valueOf(mapList.get(i).get("weight")).trim();
                String weightUnit = (String) mapList.get(i).get("unit");
                String dateStr = (String) mapList.get(i).get("date");
                String impedance = String.valueOf(mapList.get(i).get("impedance"));

                //lb conversion unit
                if (weightUnit.equals("lb")) {
                    weightStr = UnitUtils.lbToKg(Float.parseFloat(String.valueOf(weightStr)));
                }

                Map<String, Object> historyMap = new HashMap<>();

                // A user matches when the record differs by less than 2.0 from the value
                // DBManager.queryBodyFat_1Size returns for that uid; if several users match, the
                // last one's uid stays in the map. A 65.0 record with users at 64.2 and 70.1 gives
                // one match, while users at 64.2 and 66.0 give two.
                for (int j = 0; j < userInfos.size(); j++) {
                    String uid = userInfos.get(j).getUid();
                    double oldWeightFloat = DBManager.queryBodyFat_1Size(uid);
                    diffValue = Math.abs(Double.parseDouble(weightStr) - oldWeightFloat); // 差值算法(当前数据与数据库记录进行差值<2.0)

                    if (diffValue < 2.0) {
                        count++;
                        historyMap.put("uid", uid);
                        historyMap.put("weight", weightStr);
                        historyMap.put("impedance", impedance);
                        historyMap.put("date", dateStr);
                    }

                }

                // Exactly one matching user
                if (count == 1) {
                    mapsListMatch.add(historyMap);
                } else {
                    // No unique matching user
                    historyMap.put("weight", weightStr);
                    historyMap.put("impedance", impedance);
                    historyMap.put("date", dateStr);
                    historyMap.put("unit", weightUnit);
                    mapsListUndoAdore.add(historyMap);
                }
            }
        }

        LogUtil.e("=======mapsListMatch=======" + mapsListMatch.size());
        LogUtil.e("=======mapsListNotMatch=======" + mapsListUndoAdore.size());
        // Matched records are saved with the last stable reading's scale type, remotely when
        // logged in and online, or locally otherwise.
        if (!mapsListMatch.isEmpty()) {
            if (settingManager.getLoginStatus() && NetworkUtil.isConnectNet(this)) {
                MyUtil.saveBodyFat(this, scaleType, 0, settingManager, new LFPeopleGeneral(), mapsListMatch);
            } else { // save data locally
                DBManager.insertAdoreBodyFat(new LFPeopleGeneral(), settingManager, 0, 0, scaleType, mapsListMatch);
            }

            mapsListMatch.clear();
        }

        // F201 is sent whether or not any record matched or was saved.
        LFManager.getInstance().sendCommand("F201");

        if (!mapsListUndoAdore.isEmpty()) {
            // The flag keeps the countdown from sending stop commands while AdoreDataActivity is
            // open. The handoff waits 2000 ms, and its result arrives with HISTORY_HANDLING_RET.
            flagHistoryHandling = true;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dismissHistoryLoading();
                    Intent intent = new Intent(getApplicationContext(), AdoreDataActivity.class);
                    intent.putExtra("mapList", mapsListUndoAdore);
                    startActivityForResult(intent, HISTORY_HANDLING_RET);
                    overridePendingTransition(R.anim.push_bottom_in, R.anim.push_left_out_al);
                }
            }, 2000);
        } else {
            // With no unmatched records, a scale that is not ADORE-named is stopped here; an
            // ADORE-named one is left to the countdown.
            if (!isAdoreScale()) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    LFBT_Stop_Delay(SHORTER_DELAY_STOP_DURATION);
                } else {
                    LFBT_Stop_Delay(LONGER_DELAY_STOP_DURATION);
                }
                LogUtil.e("=======null=======");
            }
        }


    }

    /**
     * The dialog field is cleared after dismissal, so the next showHistoryLoading builds a fresh
     * dialog and text view.
     */
    public void dismissHistoryLoading() {
        if (historyLoadingDlg != null && historyLoadingDlg.isShowing()) {
            historyLoadingDlg.dismiss();
            historyLoadingDlg = null;
        }
    }

    /**
     * Returns at once while a countdown is showing. Otherwise the timer fires immediately and then
     * every 1000 ms, with remaining seconds equal to (duration minus elapsed) divided by 1000. For
     * 9000 ms, the value 2 switches units, 1 sends F300 and 0 stops directly, the last two only
     * when no handoff is active. Because the division truncates toward zero, -1 appears only once
     * elapsed reaches 10000 ms, which sends the final F300 and ends the countdown.
     */
    private void showHistoryLoading(final long duration) {
        if (historyLoadingDlg != null && historyLoadingDlg.isShowing()) {
            return;
        }
        if (historyLoadingDlg == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.history_loading_dialog, null);
            historyTextView = contentView.findViewById(R.id.tipTextView);

            historyLoadingDlg = new Dialog(context, R.style.dialogStyle);
            historyLoadingDlg.setCancelable(false);
            historyLoadingDlg.setCanceledOnTouchOutside(false);
            historyLoadingDlg.setContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        }
        historyLoadingDlg.show();
        // A new handler per countdown, created on the calling thread, carries the text updates
        // back from the timer thread.
        historyHandler = new HistoryLoadingHandler();
        historyTextView.setText("");
        timeHistoryLeft = duration;
        startHistoryTime = System.currentTimeMillis();
        currentHistoryTime = startHistoryTime;
        historyTimer = new Timer();
        historyTimerTask = new TimerTask() {
            @Override
            public void run() {
                currentHistoryTime = System.currentTimeMillis();
                timeHistoryLeft = (duration - (currentHistoryTime - startHistoryTime)) / 1000;

                if (timeHistoryLeft >= 0) {
                    String timerHistoryLeftStr = getResources().getString(R.string.dataHandling) + " (" + String.valueOf(timeHistoryLeft) + "s)";

                    Message msg = historyHandler.obtainMessage();
                    msg.what = 5596;
                    msg.obj = timerHistoryLeftStr;
                    historyHandler.sendMessage(msg);
                    if (timeHistoryLeft == 2) {
                        LFManager.setUnitSwitch(upScaleUnit);
                        LogUtil.e("===Send unit convert===");
                    } else if (timeHistoryLeft == 1 && !flagHistoryHandling) {
                        LFBT_Send_disconnect_cmd();
                    } else if (timeHistoryLeft == 0 && !flagHistoryHandling) {
                        LFBT_stop_directly();
                    }
                } else {
                    if (!flagHistoryHandling)
                        LFBT_Send_disconnect_cmd();
                    dismissHistoryLoading();
                    // Cancels the timer from inside its own task, which makes this the final tick.
                    historyTimer.cancel();
                }

            }
        };
        historyTimer.schedule(historyTimerTask, 0, 1000);
    }

    /**
     * Skips the superclass call, so neither the view state nor the fragment state is written to
     * outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Do nothing
    }

    @SuppressLint("HandlerLeak")
    private class HistoryLoadingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Message code 5596 carries the countdown text built on the timer thread.
            if (msg.what == 5596) {
                String x = (String) msg.obj;
                historyTextView.setText(x);
            }
        }
    }

    /**
     * Loops with a 3000 ms wait and posts a 5598 tick after each wait. stop sets the finish flag
     * under the lock but does not notify, so the loop ends after the current wait times out and
     * one more tick has been posted.
     */
    private class ScanMonitorThread implements Runnable {
        private boolean mFinish = false;
        private final Object mPauseLock = new Object();

        public ScanMonitorThread() {
            super();
        }

        public void stop() {
            synchronized (mPauseLock) {
                mFinish = true;
            }
        }

        @Override
        public void run() {
            while (true) {
                synchronized (mPauseLock) {
                    try {
                        mPauseLock.wait(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Message msg = scanMonitorHandler.obtainMessage();
                msg.what = 5598;
                msg.obj = 1;
                scanMonitorHandler.sendMessage(msg);
                if (mFinish) {
                    break;
                }
            }
        }
    }

    /**
     * On each tick while the popup shows and no connection exists, alternates between stopping and
     * restarting the scan, so a restart comes on every second tick. Once the popup is gone, the
     * monitor loop is told to stop.
     */
    @SuppressLint("HandlerLeak")
    private class ScanMonitorHandler extends Handler {
        private WeakReference<MainActivity> refMainActivity;
        private MainActivity mainActivity;

        ScanMonitorHandler(MainActivity activity) {
            this.refMainActivity = new WeakReference<MainActivity>(activity);
            this.mainActivity = this.refMainActivity.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 5598) {
                if (mainActivity.popupWindow != null && mainActivity.popupWindow.isShowing()) {
                    if (!LFManager.getInstance().getBleConnectState()) {
                        if (flagStart) {
                            LogUtil.e("===Current status is error, need to restart BT to scan...");
                            LFManager.getInstance().setOnLFListener(mainActivity);
                            LFManager.getInstance().setSupportMultiDevices(MyUtil.allDevicesNameList()).start(31536000000L);
                            flagStart = false;
                        } else {
                            LFManager.getInstance().stop();
                            LFManager.getInstance().removeLFListener();
                            flagStart = true;
                        }
                    }
                } else {
                    mainActivity.scanMonitorThread.stop();
                }
            }
        }
    }
}
