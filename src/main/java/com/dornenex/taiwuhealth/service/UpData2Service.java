/*
 * Uploads records that exist only on the phone, marked with flag 0, in three steps: user profiles
 * with their head image, bound scales, and body-fat measurements. Each step picks the flag-0 rows
 * from DBManager and sends them through LFApi. When the server answers code 200, the step sets
 * flag 1 (and, for profiles and devices, the account email from settings) and writes the same
 * objects back, so later runs skip them. Rows whose upload fails keep flag 0 and are tried again
 * on the next intent. Downloaded rows stored by SQLite3Service already carry flag 1.
 */
package com.dornenex.taiwuhealth.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.dornenex.taiwuhealth.api.LFApi;
import com.dornenex.taiwuhealth.application.MyApplication;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.BodyFat;
import com.dornenex.taiwuhealth.entity.ComMsgCode;
import com.dornenex.taiwuhealth.entity.DeviceInfo;
import com.dornenex.taiwuhealth.entity.DeviceInfoEntity;
import com.dornenex.taiwuhealth.entity.UploadBodyFatEntity;
import com.dornenex.taiwuhealth.entity.UploadImage;
import com.dornenex.taiwuhealth.entity.UserInfo;
import com.dornenex.taiwuhealth.utils.FastJsonUtils;
import com.dornenex.taiwuhealth.utils.LogUtil;
import com.dornenex.taiwuhealth.utils.SettingManager;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpData2Service extends IntentService {

    /**
     * Gives the account email attached to every uploaded profile and device; set in onCreate
     * before any intent runs.
     */
    private SettingManager settingManager;

    public UpData2Service() {
        super("UpData2Service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        settingManager = SettingManager.getInstance(this);
    }

    /**
     * The steps start in this order but do not wait for each other's responses, since each result
     * is handled in its own callback; only the profile step blocks, by sleeping between uploads.
     */
    @Override
    protected void onHandleIntent(Intent intent) {


        //一：个人头像
        syncUserImgInfo();
        //二：同步设备信息
        syncDeviceInfo();
        //三:  体脂信息
        try {
            // The declared JSONException is caught here, so it only ends this last step.
            syncBodyFatInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void syncUserImgInfo() {
        // A cheap existence check comes first, so the full query runs only when something is
        // pending.
        if (!DBManager.hasFlag0UserInfo()) {
            return;
        }
        List<UserInfo> userInfoList = DBManager.queryFlag0UserInfoAll();
        if (userInfoList == null || userInfoList.isEmpty()) {
            return;
        }
        int size = userInfoList.size();
        // At most two profiles are sent per run; with five pending, two go now and three keep flag
        // 0 until later intents.
        if (size > 2) {
            size = 2;
        }
        for (int i = 0; i < size; i++) {
            syncUserInfo(userInfoList.get(i));
            try {
                // Waits three seconds after each upload, blocking this worker thread; an interrupt
                // is printed and the loop carries on.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 同步设备信息
     */
    private void syncDeviceInfo() {

        // Loads every device, synced or not; the flag-0 filter is applied in the loop.
        List<DeviceInfo> deviceInfoList = DBManager.queryDeviceInfoAll();
        if (deviceInfoList == null || deviceInfoList.isEmpty()) {
            return;
        }
        List<DeviceInfoEntity> deviceInfoArrayList = new ArrayList<>();
        // Holds the same DeviceInfo objects that are sent, so the callback can mark exactly those
        // rows once the server accepts them.
        final List<DeviceInfo> saveDeviceInfoList = new ArrayList<>();
        for (int i = 0; i < deviceInfoList.size(); i++) {
            if (deviceInfoList.get(i).getFlag() == 0) {
                DeviceInfo deviceInfo = deviceInfoList.get(i);
                saveDeviceInfoList.add(deviceInfo);
                DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity();
                deviceInfoEntity.setUid(deviceInfo.getUid());
                deviceInfoEntity.setEmail(settingManager.getEmail());
                deviceInfoEntity.setName(deviceInfo.getName());
                deviceInfoEntity.setCreateTime(deviceInfo.getCreateTime());
                deviceInfoEntity.setScaleType(deviceInfo.getScaleType());
                deviceInfoEntity.setAddress(deviceInfo.getAddress());
                deviceInfoArrayList.add(deviceInfoEntity);
            }
        }
        String json = MyApplication.getGson().toJson(deviceInfoArrayList);
        // With no flag-0 device the list is empty and Gson yields "[]", so no request is made.
        if (TextUtils.isEmpty(json) || json.equals("[]")) {
            return;
        }
        LFApi.getInstance().bindDevice(json, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ComMsgCode comMsgCode = FastJsonUtils.getJson(response.body(), ComMsgCode.class);
                // Any other code, or an error response, leaves the devices at flag 0 for the next
                // run.
                if (comMsgCode.getCode() == 200) {

                    for (int j = 0; j < saveDeviceInfoList.size(); j++) {
                        saveDeviceInfoList.get(j).setFlag(1);
                        saveDeviceInfoList.get(j).setEmail(settingManager.getEmail());
                    }
                    DBManager.updateDeviceInfo(saveDeviceInfoList);
                }
            }
        });
    }

    /**
     * 同步体脂信息
     */
    private void syncBodyFatInfo() throws JSONException {
        // Returns early when no row is pending; otherwise the whole table is read and filtered by
        // flag.
        if (!DBManager.hasFlag0BodyFat()) {
            return;
        }
        List<BodyFat> bodyFatList = DBManager.queryBodyFatAll();
        if (bodyFatList == null || bodyFatList.isEmpty()) {
            return;
        }
        List<UploadBodyFatEntity> uploadBodyFatEntityList = new ArrayList<>();
        final List<BodyFat> saveBodyFatList = new ArrayList<>();
        for (int i = 0; i < bodyFatList.size(); i++) {
            BodyFat bodyFat = bodyFatList.get(i);
            if (bodyFat.getFlag() == 0) {
                saveBodyFatList.add(bodyFat);
                UploadBodyFatEntity bodyFatEntity = new UploadBodyFatEntity();
                // Each value becomes a string by concatenation, so a value of 23.5 is sent as
                // "23.5".
                bodyFatEntity.setAge(bodyFat.getAge() + "");
                bodyFatEntity.setBodyAge(bodyFat.getBodyAge() + "");
                bodyFatEntity.setBodyType(bodyFat.getBodyType() + "");
                bodyFatEntity.setBodyScore(bodyFat.getBodyScore() + "");
                bodyFatEntity.setBoneKg(bodyFat.getBoneKg() + "");
                bodyFatEntity.setBmi(bodyFat.getBmi() + "");
                bodyFatEntity.setFat(bodyFat.getFat() + "");
                bodyFatEntity.setHeight(bodyFat.getHeight() + "");
                bodyFatEntity.setImpedance(bodyFat.getImpedance() + "");
                bodyFatEntity.setObsLevel(bodyFat.getObsLevel() + "");
                bodyFatEntity.setProtein(bodyFat.getProtein() + "");
                bodyFatEntity.setSex(bodyFat.getSex() + "");
                bodyFatEntity.setTimeStamp(bodyFat.getTimeStamp() + "");
                bodyFatEntity.setUid(bodyFat.getUid());
                bodyFatEntity.setInfoId(bodyFat.getInfoId());
                // The user type comes from settings, not from the row, so every record in one
                // batch carries the same value.
                bodyFatEntity.setUserType(SettingManager.getInstance(this).getUserType() + "");
                bodyFatEntity.setMetabolize(bodyFat.getMetabolize() + "");
                bodyFatEntity.setMuscleKg(bodyFat.getMuscleKg() + "");
                bodyFatEntity.setVisceralfat(bodyFat.getVisceralfat() + "");
                bodyFatEntity.setWatercontent(bodyFat.getWatercontent() + "");
                bodyFatEntity.setNofatWeightKg(bodyFat.getNofatWeightKg() + "");
                bodyFatEntity.setSubFat(bodyFat.getSubFat() + "");
                bodyFatEntity.setStandardWeightKg(bodyFat.getStandardWeightKg() + "");
                bodyFatEntity.setWeightKg(bodyFat.getWeightKg() + "");
                uploadBodyFatEntityList.add(bodyFatEntity);
            }
        }
        // Covers the case where the table had rows but none with flag 0.
        if (uploadBodyFatEntityList.isEmpty()) {
            return;
        }
        String json = MyApplication.getGson().toJson(uploadBodyFatEntityList);
        LFApi.getInstance().uploadUserWeightJson(json, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ComMsgCode comMsgCode = FastJsonUtils.getJson(response.body(), ComMsgCode.class);
                // Only code 200 marks the sent rows; on any other code they stay at flag 0 and are
                // uploaded again next time.
                if (comMsgCode.getCode() == 200) {

                    for (int j = 0; j < saveBodyFatList.size(); j++) {
                        saveBodyFatList.get(j).setFlag(1);

                    }
                    DBManager.updateBodyFat(saveBodyFatList);
                }
            }
        });
    }


    /**
     * Sends one profile as form fields, adding the picture as a file part when the stored image
     * path points into local storage under /storage/emulated/.
     */
    private void syncUserInfo(final UserInfo userInfo) {
        HttpParams params = new HttpParams();
        if (userInfo.getUserHeadImage().startsWith("/storage/emulated/")) {
            params.put("file", new File(userInfo.getUserHeadImage()));
        }
        params.put("uid", userInfo.getUid());
        params.put("email", settingManager.getEmail());
        params.put("userName", userInfo.getUserName());
        params.put("sex", userInfo.getSex() + "");
        params.put("heightCm", userInfo.getHeightCm() + "");
        params.put("targetWeightKg", userInfo.getTargetWeightKg() + "");
        params.put("age", userInfo.getAge() + "");
        // The birthday in milliseconds travels under the name timeStamp.
        params.put("timeStamp", userInfo.getBirthdayTimeStampMs() + "");
        // The stored path or address is also sent as text, whether or not a file part was added.
        params.put("headImage", userInfo.getUserHeadImage());
        params.put("userType", userInfo.getUserType() + "");
        LogUtil.e("***params-->" + params);
        LFApi.getInstance().addMoreUserInfo(params, this, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed request is only logged; the profile keeps flag 0 and is retried on a
                // later run.
                LogUtil.e("****response-->" + response.getException().toString());
            }

            @Override
            public void onSuccess(Response<String> response) {
                UploadImage uploadImage = MyApplication.getGson().fromJson(response.body(), UploadImage.class);
                LogUtil.e("****uploadImage-->" + uploadImage);
                // On code 200 the server's returned value replaces the stored head image, and the
                // profile is marked flag 1 with the account email.
                if (uploadImage != null && uploadImage.getCode() == 200) {
                    userInfo.setUserHeadImage(uploadImage.getObj());
                    userInfo.setFlag(1);
                    userInfo.setEmail(settingManager.getEmail());
                    LogUtil.e("***更新用户数据表userInfo-->" + userInfo);
                    DBManager.updateUserInfo(userInfo);
                }
            }
        });


    }

    /**
     * Sends a list of profiles as one JSON array text, with one object per profile carrying the
     * account email from settings. On code 200 it marks every profile in the list flag 1 and saves
     * them together.
     */
    private void syncUserInfo(final List<UserInfo> userInfoList) throws JSONException {
        if (userInfoList == null || userInfoList.isEmpty()) {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < userInfoList.size(); i++) {
            UserInfo userInfo = userInfoList.get(i);
            JSONObject obj = new JSONObject();
            obj.put("uid", userInfo.getUid());
            obj.put("email", settingManager.getEmail());
            obj.put("userName", userInfo.getUserName());
            obj.put("sex", userInfo.getSex());
            obj.put("heightCm", userInfo.getHeightCm());
            obj.put("age", userInfo.getAge());
            obj.put("createTime", userInfo.getCreateTime());
            obj.put("headImage", userInfo.getUserHeadImage());
            obj.put("userType", userInfo.getUserType());
            obj.put("targetWeightKg", userInfo.getTargetWeightKg());
            jsonArray.put(obj);
        }
        if (jsonArray.length() == 0) {
            return;
        }
        LFApi.getInstance().uploadUserInfo(jsonArray.toString(), this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ComMsgCode comMsgCode = FastJsonUtils.getJson(response.body(), ComMsgCode.class);
                if (comMsgCode.getCode() == 200) {

                    // The same objects that were serialized are updated, so the saved rows match
                    // what the server accepted.
                    for (int j = 0; j < userInfoList.size(); j++) {
                        userInfoList.get(j).setFlag(1);
                        userInfoList.get(j).setEmail(settingManager.getEmail());
                    }
                    DBManager.updateUserInfo(userInfoList);
                }
            }
        });
    }
}
