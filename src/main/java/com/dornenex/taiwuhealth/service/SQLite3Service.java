/*
 * Replaces a user's locally stored body-fat history with the copy held on the server. When
 * started, the service reads the user id from settings and asks LFApi for the whole history. The
 * callback parses the JSON with Gson. On code 200 with a non-empty list, it deletes that user's
 * rows and inserts one BodyFat row per record. Rows are saved with flag 1, the same value the
 * upload service sets after a successful upload. The main screen's loading indicator is dismissed
 * on both success and error.
 */
package com.dornenex.taiwuhealth.service;

import android.app.IntentService;
import android.content.Intent;

import com.dornenex.taiwuhealth.api.LFApi;
import com.dornenex.taiwuhealth.application.MyApplication;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.BodyFat;
import com.dornenex.taiwuhealth.entity.BodyFatEntity;
import com.dornenex.taiwuhealth.ui.MainActivity;
import com.dornenex.taiwuhealth.utils.SettingManager;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SQLite3Service extends IntentService {

    public SQLite3Service() {
        super("SQLite3Service");
    }

    private SettingManager settingManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, before any intent is handled, because onHandleIntent reads the user id from
        // it.
        settingManager = SettingManager.getInstance(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Any exception from reading the uid or starting the request is printed, and the intent
        // ends without a retry.
        String uid = null;
        try {
            uid = settingManager.getUid();
            loadBodyFat(uid);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void loadBodyFat(final String uid) {
        // The answer comes back through the callback, so the database work below happens there,
        // not in onHandleIntent.
        LFApi.getInstance().weightAllHistoryData(uid, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BodyFatEntity bodyFatEntity = MyApplication.getGson().fromJson(response.body().toString(), BodyFatEntity.class);
                if (bodyFatEntity.getCode() == 200) {
                    BodyFatEntity.ObjBean objBean = bodyFatEntity.getObj();
                    if (objBean != null) {
                        List<BodyFatEntity.ObjBean.ListBean> list = objBean.getList();
                        if (list != null && !list.isEmpty()) {
                            // Old rows are cleared only once a non-empty list has arrived, so an
                            // error code or an empty list keeps the local history.
                            DBManager.deleteBodyFatByUid(uid);//清除数据库原有数据
                            for (int i = 0; i < list.size(); i++) {
                                BodyFatEntity.ObjBean.ListBean bean = list.get(i);
                                saveBodyFatData(bean);
                            }
                        }
                    }
                }
                MainActivity.dismissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                MainActivity.dismissLoading();
            }
        });
    }

    private void saveBodyFatData(BodyFatEntity.ObjBean.ListBean bean) {
        BodyFat bodyFat = new BodyFat();
        bodyFat.setAge(bean.getAge());
        bodyFat.setBodyAge(bean.getBodyAge());
        bodyFat.setBodyType(bean.getBodyType());
        bodyFat.setBodyScore(bean.getBodyScore());
        bodyFat.setBoneKg(bean.getBoneKg());
        bodyFat.setBmi(bean.getBmi());
        bodyFat.setFat(bean.getFat());
        // Flag 1 marks the row as already held by the server, so UpData2Service will not upload it
        // again.
        bodyFat.setFlag(1);
        bodyFat.setHeight(bean.getHeight());
        bodyFat.setImpedance(bean.getImpedance());
        bodyFat.setObsLevel(bean.getObsLevel());
        bodyFat.setProtein(bean.getProtein());
        bodyFat.setSex(bean.getSex());
        bodyFat.setTimeStamp(Long.parseLong(bean.getTimeStamp()));
        bodyFat.setUid(bean.getUid());
        bodyFat.setMetabolize((int) bean.getMetabolize());
        bodyFat.setMuscleKg(bean.getMuscleKg());
        bodyFat.setVisceralfat(bean.getVisceralfat());
        bodyFat.setWatercontent(bean.getWatercontent());
        bodyFat.setNofatWeightKg(bean.getNofatWeightKg());
        bodyFat.setSubFat(bean.getSubFat());
        bodyFat.setStandardWeightKg(bean.getStandardWeightKg());
        bodyFat.setWeightKg(bean.getWeightKg());
        bodyFat.setScaleType(bean.getScaleType());
        bodyFat.setInfoId(bean.getInfoId());
        DBManager.insertBodyFat(bodyFat);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
