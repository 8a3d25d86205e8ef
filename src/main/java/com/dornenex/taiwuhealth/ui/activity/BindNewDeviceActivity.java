/*
 * Drives a Bluetooth scale scan to bind a new scale and save its first stable weigh-in. initData
 * registers the user's gender, age, height and group with the LFManager singleton. onResume sets
 * the listener, device names and display unit, then starts scanning after a short delay; onPause
 * and onDestroy stop it. Readings arrive through the LFListener callbacks: onMeasureDeviceInfo
 * stores the scale in device, and onMeasureStable throttles readings and asks the user whether to
 * save. The save path writes the scale and body-fat record locally, or binds the scale on the
 * server first when logged in, and enterActivity then opens MainActivity or closes this screen.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dornenex.taiwuhealth.api.LFApi;
import com.dornenex.taiwuhealth.application.MyApplication;
import com.dornenex.taiwuhealth.base.BaseActivity;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.ComMsgCode;
import com.dornenex.taiwuhealth.entity.DeviceInfo;
import com.dornenex.taiwuhealth.entity.DeviceInfoEntity;
import com.dornenex.taiwuhealth.ui.MainActivity;
import com.dornenex.taiwuhealth.utils.CommonKit;
import com.dornenex.taiwuhealth.utils.DateUtil;
import com.dornenex.taiwuhealth.utils.FastJsonUtils;
import com.dornenex.taiwuhealth.utils.LogUtil;
import com.dornenex.taiwuhealth.utils.MyUtil;
import com.dornenex.taiwuhealth.utils.NetworkUtil;
import com.dornenex.taiwuhealth.view.CommonDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindNewDeviceActivity extends BaseActivity implements LFListener {


    @BindView(R.id.tv_loginBack)
    ImageView tvLoginBack;
    @BindView(R.id.tv_tab_et)
    TextView tv_tab_et;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_share)
    ImageView ivTitleShare;
    @BindView(R.id.tv_scan_context)
    TextView tvScanContext;
    /**
     * 判断是否是第一次启动app
     */
    private int firstLaunchFlag = 0;
    /**
     * True when the screen should end by opening MainActivity instead of just closing. It is set
     * for the first-launch flow and whenever the BIND_SCALE extra is true, which the add-device
     * button in BindingDeviceActivity always passes.
     */
    private boolean isStepOne;

    /**
     * Last scale reported by onMeasureDeviceInfo, null until then; the save paths store no device
     * while it is null.
     */
    private DeviceModel device;
    private DeviceInfo deviceInfo;
    /**
     * Time in milliseconds of the last stable reading that was handled; starting at 0 lets the
     * first stable reading through at once.
     */
    private long currentTime = 0;
    /**
     * Set when the latest unstable reading came in a unit other than scanUnit; enterActivity then
     * leaves the scanner running.
     */
    private boolean changedUnit = false;
    /**
     * User's weight unit, read again on each onResume: 0 is kg, 1 is lb, and any other value is
     * treated as jin.
     */
    private int scanUnit = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_new_devices;
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.bind_new_devices_title);
        ivTitleShare.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        //****判断是否是第一次启动
        firstLaunchFlag = getIntent().getIntExtra("FLAG_ADD_NEW_FIRST_LAUNCH", 0);
        // Flag 1 means the first launch, so there is nowhere to go back to: the back arrow is
        // hidden and a skip button is shown instead.
        if (firstLaunchFlag == 1) {
            tvLoginBack.setVisibility(View.GONE);
            isStepOne = true;
            tv_tab_et.setVisibility(View.VISIBLE);
            tv_tab_et.setText(R.string.skip);
        } else {
            tvLoginBack.setVisibility(View.VISIBLE);
            tv_tab_et.setVisibility(View.GONE);
            isStepOne = getIntent().getBooleanExtra("BIND_SCALE", false);
        }

        settingManager.setHistoricalState(false);
        //2.1注册sdk监听器,并传入参数user info
        Gender gender;
        // Any sex value other than 1 is sent to the SDK as female.
        gender = settingManager.getSex() == 1 ? Gender.MAN : Gender.FEMALE;
        // An empty bind-address list is passed, then the profile; the cast truncates the height to
        // whole centimetres, so 175.8 becomes 175.
        LFManager.getInstance().setBindAddress(new ArrayList<>(), false)
                .setUserInfo(gender, settingManager.getAge(), (int) settingManager.getHeightCm(), settingManager.getGroup(), 0.0, 0.0)
                .registerLF(this);
    }

    @Override
    protected void onResume() {
        // Unit and listener are set here rather than in initData so that a unit changed on another
        // screen applies on return, and so the listener removed by onPause is restored.
        scanUnit = settingManager.getWeightUnit();
        //2.2设置注册监听器
        UnitType type =  (settingManager.getWeightUnit() == 0)?(UnitType.UNIT_KG):(settingManager.getWeightUnit() == 1?UnitType.UNIT_LB:UnitType.UNIT_JIN);
        LFManager.getInstance().setOnLFListener(this)
                //支持的蓝牙设备名称列表
                .setSupportMultiDevices(MyUtil.allDevicesNameList())
                .setUnitType(type)
                .setConnectedMethod(2);
        // The scan start is posted 150 ms later on mHandler; onPause removes it if the screen
        // leaves before it fires.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //2.2.1开始扫描
                LFManager.getInstance().start(-1L);
            }
        }, 150);

        super.onResume();
    }

    @OnClick({R.id.tv_loginBack, R.id.tv_tab_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.tv_loginBack:
                CommonKit.finishActivity(context);
                break;
            case R.id.tv_tab_et:// 跳过
                // Skip acts only in step-one mode, going straight to MainActivity marked as having
                // no user info.
                if (isStepOne) {
                    //跳过第一步，跳过第二步，直接进入Main
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isNoUserInfo", true);
                    CommonKit.startActivity(BindNewDeviceActivity.this, MainActivity.class, bundle, true);
                }
                break;
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When request 2001 returns OK, the SDK listener is registered again; any other result
        // leaves it as it was.
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            LFManager.getInstance().registerLF(this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConnectStatus(BleStatus bleStatus) {
    }

    @Override
    public void onMeasureUnstable(String weightStr, String unit, String scaleType) {
        // Guards against a reading that arrives after the views were unbound.
        if(tvScanContext != null){
            int useUnit = MyUtil.getWeightUnit(unit);
            // When the scale's unit matches the user's, the scale's string is shown as it came,
            // with "lb" written as "lbs".
            if(scanUnit == useUnit){
                changedUnit = false;
                tvScanContext.setText(weightStr +  (unit.equals("lb")?"lbs":unit));
            }else{
                changedUnit = true;
                // Commas become dots so that a reading such as "62,5" parses as 62.5.
                weightStr = weightStr.replace(",",".");
                // Only kg-to-lb and lb-to-kg are converted; any other unit pair leaves the
                // previous text on screen.
                if(useUnit == 0 && scanUnit == 1){
                    tvScanContext.setText(MyUtil.getWeightExtra(scanUnit,Double.parseDouble(weightStr)));
                }else if(useUnit == 1 && scanUnit == 0)
                    tvScanContext.setText(UnitUtils.lbToKg_new(Float.parseFloat(weightStr)) +"kg");
            }
        }

    }

    /**
     * A stable reading is handled only if more than 4000 ms have passed since the last handled
     * one: with one at t, another at t + 3000 is ignored and one at t + 4500 opens a new dialog.
     * The shown weight is formatted from the kilogram value in the user's unit, not from the
     * scale's string.
     */
    @Override
    public void onMeasureStable(final LFPeopleGeneral lfPeopleGeneral, String weightStr, String unit, String scaleType) {
                //稳定数据4秒内只处理一次，并弹窗询问是否保存
                if (System.currentTimeMillis() - currentTime > 4000  && tvScanContext != null) {
                    // The timestamp is updated before the dialog opens, so readings arriving while
                    // it is open within 4 seconds are dropped.
                    currentTime = System.currentTimeMillis();
                    String weight = MyUtil.getWeightExtra(scanUnit,lfPeopleGeneral.lfWeightKg);
                    tvScanContext.setText(weight);
                    showDialog(lfPeopleGeneral,weight,scaleType);

                }

    }

    @Override
    public void onMeasureError(int errorType) {
    }

    @Override
    public void onMeasureDeviceInfo(DeviceModel device) {
        // Kept for the save step, which takes the scale's MAC address and name from here.
        this.device = device;
    }

    @Override
    public void onHistoryDataMapList(ArrayList<Map<String, Object>> list, String scaleType) {

    }

    /**
     * Confirm saves the reading. Cancel stops the SDK and restarts scanning 300 ms later on
     * mHandler, so another stable reading can be offered. The dialog is dismissed in both cases.
     */
    private void showDialog(final LFPeopleGeneral lfPeopleGeneral, String weight,String scaleType) {
        showDialog(getString(R.string.save_current_weight) + "\t" + weight, new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    saveDeviceAndBodyFat(scaleType,lfPeopleGeneral);
                } else {
                    LFManager.getInstance().stop();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LFManager.getInstance().startScan();
                        }
                    },300);

                }

                dialog.dismiss();
            }
        });
    }


    /**
     * 根据登录状态保存设备和体脂数据
     *
     * @param scaleType
     * @param lfPeopleGeneral
     * @return
     */
    private boolean saveDeviceAndBodyFat(String scaleType, LFPeopleGeneral lfPeopleGeneral) {
        //是否登录
        if (!settingManager.getLoginStatus()) {
            //保存本地数据
            //设备为空的情况下直接返回
            if (device == null) {
                // With no scale known, the method returns true without saving anything or leaving
                // the screen; every other path returns false.
                return true;
            }
            //保存本地数据库

            deviceInfo = DBManager.queryOneDeviceInfo(device.getMacAddress());
            // The scale is stored once per MAC address; an existing row is reused and not updated.
            // Flag 0 marks a scale saved only on this device.
            if (deviceInfo == null) {
                deviceInfo = new DeviceInfo();
                deviceInfo.setUid(settingManager.getUid());
                deviceInfo.setCreateTime(DateUtil.getCurTimeLong() + "");
                deviceInfo.setEmail(settingManager.getEmail());
                deviceInfo.setName(device.getName());
                deviceInfo.setScaleType(scaleType);
                deviceInfo.setAddress(device.getMacAddress());
                deviceInfo.setFlag(0);
                DBManager.insertDeviceInfo(deviceInfo);
            }
            //保存体脂数据到本地数据库
            DBManager.insertBodyFat(lfPeopleGeneral, settingManager, lfPeopleGeneral.getImpedance(), 0, scaleType);
            enterActivity();
            return false;
        } else {//登录了的处理state
            // saveDevice may finish later in the server callback, so the body-fat save below
            // starts before the bind result is known, and enterActivity runs from that callback.
            saveDevice(scaleType);
            // Which saver runs depends on whether the SDK reports an electronic scale; only the
            // other branch passes the reading's impedance.
            if (LFManager.getInstance().hasElectronic()) {
                MyUtil.saveCommonBodyFat(BindNewDeviceActivity.this, scaleType, 0, settingManager, lfPeopleGeneral);
            } else {
                MyUtil.saveBodyFat(BindNewDeviceActivity.this,scaleType, lfPeopleGeneral.getImpedance(), settingManager, lfPeopleGeneral, new ArrayList<>());
            }
            return false;
        }
    }

    /**
     * 跳到首页
     */
    private void enterActivity() {
        // BIND_SCALE marks entry from the device list, so MainActivity is flagged and told by an
        // event to refresh its users.
        if(getIntent().getBooleanExtra("BIND_SCALE",false)){
            MainActivity.flagPerson2Main = true;
            //通知主界面更新用户
            EventBus.getDefault().post("UPDATE_ADD_DELETE_USER");
        }
        // The scan is stopped here only when no unit mismatch was seen; onPause stops it in every
        // case once the screen goes away.
        if(!changedUnit){
            LFManager.getInstance().stop();
        }

        // Step-one mode opens MainActivity; otherwise the screen just closes and the caller
        // resumes.
        if (isStepOne) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isNoUserInfo", true);
            CommonKit.startActivity(BindNewDeviceActivity.this, MainActivity.class, bundle, true);
        } else {
            CommonKit.finishActivity(context);
        }
    }

    /**
     * 登录了的处理state
     */
    private void saveDevice(String scaleType) {
        // With no scale known, nothing is stored and enterActivity is not called, so the screen
        // stays open.
        if (device == null) {
            return;
        }
        // A row already saved for this MAC address means the scale is bound: a toast says so and
        // no server call is made.
        deviceInfo = DBManager.queryOneDeviceInfo(device.getMacAddress());
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
            deviceInfo.setUid(settingManager.getUid());
            deviceInfo.setCreateTime(DateUtil.getCurTimeLong() + "");
            deviceInfo.setEmail(settingManager.getEmail());
            deviceInfo.setName(device.getName());
            deviceInfo.setScaleType(scaleType);
            deviceInfo.setAddress(device.getMacAddress());
            // The entity mirrors deviceInfo's fields and is sent as a one-element JSON array.
            DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity();
            deviceInfoEntity.setUid(settingManager.getUid());
            deviceInfoEntity.setCreateTime(deviceInfo.getCreateTime());
            deviceInfoEntity.setEmail(settingManager.getEmail());
            deviceInfoEntity.setScaleType(scaleType);
            deviceInfoEntity.setAddress(device.getMacAddress());
            deviceInfoEntity.setName(device.getName());

            List<DeviceInfoEntity> deviceInfoEntityList = new ArrayList<>();
            deviceInfoEntityList.add(deviceInfoEntity);
            //登陆了去绑定设备到服务器
            if (settingManager.getLoginStatus()) {
                String sendData = MyApplication.getGson().toJson(deviceInfoEntityList);
                // The loading dialog is shown only with a network connection, but both callbacks
                // close it either way.
                if (NetworkUtil.isConnectNet(this)) {
                    showLoadingDialog(getString(R.string.dataService));
                }
                LFApi.getInstance().bindDevice(sendData, this, new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        closeLoadingDialog();
                        ComMsgCode comMsgCode = FastJsonUtils.getJson(response.body(), ComMsgCode.class);
                        LogUtil.e("*****comMsgCode-->" + comMsgCode);
                        // Code 200 marks the device as synced with flag 1; any other reply, or a
                        // body that does not parse, stores it with flag 0. Either way the local
                        // row is written and the screen moves on.
                        if (comMsgCode != null && comMsgCode.getCode() == 200) {
                            deviceInfo.setFlag(1);
                        } else {
                            deviceInfo.setFlag(0);
                        }
                        DBManager.insertDeviceInfo(deviceInfo);
                        enterActivity();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtil.e("*****response-->" + response.getException().getMessage());
                        closeLoadingDialog();
                        // A failed request still saves the scale locally with flag 0.
                        deviceInfo.setFlag(0);
                        DBManager.insertDeviceInfo(deviceInfo);
                        enterActivity();
                    }
                });
            } else {//没有登陆保存本地
                deviceInfo.setFlag(0);
                DBManager.insertDeviceInfo(deviceInfo);
                enterActivity();
            }
        } else {
            //已经存在
            //需要提示一下已经绑定
            Toast.makeText(this, R.string.boundDevice, Toast.LENGTH_SHORT).show();
            enterActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The scan and listener are released when the screen leaves the foreground, and onResume
        // sets them up again; a scan start still waiting from onResume is dropped.
        mHandler.removeCallbacksAndMessages(null);
        LFManager.getInstance().stop();
        //3.销毁注册监听器
        LFManager.getInstance().removeLFListener();
    }

    /**
     * The SDK is stopped and its listener removed here as well, and any open dialog is dismissed
     * so it does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LFManager.getInstance().stop();
        //3.销毁注册监听器
        LFManager.getInstance().removeLFListener();
        dismissDialog();
    }
}
