/*
 * Static helpers for a body-fat scale app, grouped around the unit code, user ids and flags kept
 * in SettingManager. Weight text is formatted in that unit, a timestamp is packed into a hex
 * string, and scale readings are stored through DBManager and uploaded through LFApi. Readings and
 * user or device lists are fetched, copied into local rows and into SettingManager, and the newest
 * record is composed into share text. The save methods set a fresh info uid before building
 * entities so that every entity in one call carries the same id. The upload callbacks set a stored
 * row's flag to 1 only after the server replies with code 200.
 */
package com.dornenex.taiwuhealth.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.dornenex.sdk.lefusdk.lefuPeopleGeneral.LFPeopleGeneral;
import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.api.LFApi;
import com.dornenex.taiwuhealth.application.MyApplication;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.BodyFat;
import com.dornenex.taiwuhealth.entity.ComMsgCode;
import com.dornenex.taiwuhealth.entity.DeviceEntity;
import com.dornenex.taiwuhealth.entity.DeviceInfo;
import com.dornenex.taiwuhealth.entity.UploadBodyFatEntity;
import com.dornenex.taiwuhealth.entity.UserInfo;
import com.dornenex.taiwuhealth.entity.UserLoginBean;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Every member is static, so the class holds no state of its own; shared state lives in
 * SettingManager and in the DBManager tables.
 */
public class MyUtil {

    /**
     * Builds the string from a fixed "f1" prefix followed by hex fields for the current time, all
     * read from one currentTimeMillis value so the fields cannot straddle a tick. For example,
     * month 12 gives "0c", hour 9 gives "09" and minute 45 gives "2d". With a leading year half of
     * 16 or more the result is 16 characters long.
     */
    public static String getCurrentDate() {
        StringBuffer sb = new StringBuffer();
        long time = System.currentTimeMillis();
        sb.append("f1");
        // The year string is split into two two-digit halves, each encoded on its own; this needs
        // getYear to return at least four characters, or substring throws. The leading half gets
        // no zero padding, so a value of 20 becomes "14", but a value below 16 would take only one
        // character.
        int year1 = Integer.parseInt(DateUtil.getYear(time).substring(0, 2));
        String strHex1 = Integer.toHexString(year1);
        sb.append(strHex1);
        int year2 = Integer.parseInt(DateUtil.getYear(time).substring(2, 4));
        // A zero is added when the value is below 16, a single hex digit; each field relies on
        // this to keep a two-character width.
        if (year2 < 16) {
            sb.append("0");
        }
        String strHex2 = Integer.toHexString(year2);
        sb.append(strHex2);
        int month = Integer.parseInt(DateUtil.getMonth(time));
        if (month < 16) {
            sb.append("0");
        }
        String strHex3 = Integer.toHexString(month);
        sb.append(strHex3);
        int day = Integer.parseInt(DateUtil.getDay(time));
        if (day < 16) {
            sb.append("0");
        }
        String strHex4 = Integer.toHexString(day);
        sb.append(strHex4);
        int hour = Integer.parseInt(DateUtil.getHour(time));
        if (hour < 16) {
            sb.append("0");
        }
        String strHex5 = Integer.toHexString(hour);
        sb.append(strHex5);
        int minute = Integer.parseInt(DateUtil.getMinute(time));
        if (minute < 16) {
            sb.append("0");
        }
        String strHex6 = Integer.toHexString(minute);
        sb.append(strHex6);

        int second = Integer.parseInt(DateUtil.getSecond(time));
        if (second < 16) {
            sb.append("0");
        }
        String strHex7 = Integer.toHexString(second);
        sb.append(strHex7);
        // Fields are simply concatenated with no separators, so a reader of the string depends on
        // every padded field being exactly two characters wide.
        return sb.toString();
    }

    /**
     * The expression reduces algebraically to w * 0.1, so b cancels out whenever it is non-zero: w
     * = 25 with b = 600 gives 2.5 before rounding. When b is zero the division and the following
     * multiplication by zero give NaN, and that text is what reaches myroundString.
     */
    private static String getBone(int w, int b) {
        return UtilTooth.myroundString(w * 0.1 / (b * 0.1) * 100 * 0.01 * (b * 0.1) + "");
    }


    /**
     * new BigDecimal(double) keeps the exact binary value of the double, so half-up rounding acts
     * on that value. For example, 1.25 is exact and becomes 1.3, but 0.15 is stored just below
     * 0.15 and becomes 0.1.
     */
    public static double onePoint(double height) {
        BigDecimal bd = new BigDecimal(height);
        return bd.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * Maps unit text to the numeric code used throughout this class. Null or empty text gives 0.
     * The match is case-sensitive, so text such as "KG" or any unknown unit falls to the last
     * branch and gives 1, not 0.
     */
    public static int getWeightUnit(String unit) {
        if (TextUtils.isEmpty(unit)) {
            return 0;
        }
        if (unit.equals("kg")) {
            return 0;
        } else if (unit.equals("lbs") || unit.equals("lb")) {
            return 1;
        } else if (unit.equals("斤")) {
            return 2;
        } else if (unit.equals("st")) {
            return 3;
        } else {
            return 1;
        }

    }

    /**
     * Reverse of the text-to-code mapping. Code 3 yields "st:lb", which the String overload does
     * not match as "st" and so maps back to 1. Any code outside 0 to 3 yields "kg", because the
     * empty starting value plus "kg" is just "kg".
     */
    public static String getWeightUnit(SettingManager mSettingManager) {
        String unit = "";
        if (mSettingManager.getWeightUnit() == 0) {
            unit = "kg";
        } else if (mSettingManager.getWeightUnit() == 1) {
            unit = "lbs";
        } else if (mSettingManager.getWeightUnit() == 2) {
            unit = "斤";
        } else if (mSettingManager.getWeightUnit() == 3) {
            unit = "st:lb";
        }else {
            unit += "kg";
        }
        return unit;
    }


    /**
     * Only codes 0 and 1 get their own branch; every other code, including 3, is formatted as 斤
     * through kgToJin.
     */
    public static String getWeight(SettingManager mSettingManager, double weightKg) {
        if (mSettingManager.getWeightUnit() == 0) {
            return UtilTooth.keep1Point3(weightKg) + "kg";
        } else if (mSettingManager.getWeightUnit() == 1) {
            return UtilTooth.kgToLB_ForFatScale(weightKg) + "lbs";
        } else {
            return UtilTooth.kgToJin(weightKg) + "斤";
        }
    }

    /**
     * The pound branch casts the float from kgToLB to int, which truncates toward zero. For
     * example, a converted value of 154.9 is shown as "154lbs" while the kg branch keeps its
     * decimals.
     */
    public static String getTargetWeight(SettingManager mSettingManager, double targetWeightKg) {
        if (mSettingManager.getWeightUnit() == 0) {
            return UtilTooth.keep1Point3(targetWeightKg) + "kg";
        } else if (mSettingManager.getWeightUnit() == 1) {
            return (int) UtilTooth.kgToLB((float) targetWeightKg) + "lbs";
        } else {
            return UtilTooth.kgToJin(targetWeightKg) + "斤";
        }
    }

    //得到体重  没有带单位
    public static String getWeightNoUnit(SettingManager mSettingManager, double weightKg) {
        if (mSettingManager.getWeightUnit() == 0) {
            // String.format without a Locale uses the default locale, so the kg text may use a
            // comma as the decimal mark, for example "70,5". The other branches return UtilTooth's
            // strings unchanged.
            return String.format("%.1f",UtilTooth.keep1Point3(weightKg));
        } else if (mSettingManager.getWeightUnit() == 1) {
            return UtilTooth.kgToLB_ForFatScale(weightKg);
        } else {
            return UtilTooth.kgToJin(weightKg);
        }
    }

    /**
     * Same branches as getWeight, but the unit code is passed in, so it can format for a unit
     * other than the one currently saved in settings.
     */
    public static String getWeightExtra(int WeightUnit, double weightKg) {
        if (WeightUnit == 0) {
            return UtilTooth.keep1Point3(weightKg) + "kg";
        } else if (WeightUnit == 1) {
            return UtilTooth.kgToLB_ForFatScale(weightKg) + "lbs";
        } else {
            return UtilTooth.kgToJin(weightKg) + "斤";
        }
    }

    /**
     * The pound and 斤 branches parse UtilTooth's formatted strings back into floats.
     * Float.parseFloat throws NumberFormatException if that text is not a plain number, and the
     * value can only be as precise as the string it came from.
     */
    public static float getWeightValue(SettingManager settingManager, double weightKg) {
        if (settingManager.getWeightUnit() == 0) {
            return UtilTooth.keep1Point3(weightKg);
        } else if (settingManager.getWeightUnit() == 1) {
            return Float.parseFloat(UtilTooth.kgToLB_ForFatScale(weightKg));
        } else {
            return Float.parseFloat(UtilTooth.kgToJin(weightKg));
        }
    }

    /**
     * Returns only the ISO language part of the current configuration locale, such as "en" or
     * "zh", without region.
     */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getLanguage();
    }

    /**
     * Asks the server for the devices registered to the stored email. Local device rows are
     * replaced only when the reply has code 200 and a non-empty list. A null parse, another code
     * or an empty list all leave the existing rows untouched.
     */
    public static void saveDeviceInfo(Context context,SettingManager settingManager){
        LFApi.getInstance().loadDeviceInfo(settingManager.getEmail(),context, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Gson returns null for an empty body, hence the null check before getCode.
                DeviceEntity entity = MyApplication.getGson().fromJson(response.body().toString(), DeviceEntity.class);
                if (null==entity){
                    return;
                }
                if (entity.getCode() == 200) {
                    List<DeviceEntity.ObjBean> objBeans = entity.getObj();
                    if (objBeans == null || objBeans.isEmpty()) {
                        return;
                    }
                    // All rows are deleted before the loop inserts the new ones, so the table ends
                    // up matching the server list without duplicates. Each inserted row gets flag
                    // 1.
                    DBManager.deleteDeviceInfoAll();
                    for (int i = 0; i < objBeans.size(); i++) {
                        DeviceEntity.ObjBean objBean = objBeans.get(i);
                        DeviceInfo deviceInfo = new DeviceInfo();
                        deviceInfo.setName(objBean.getName());
                        deviceInfo.setAddress(objBean.getAddress());
                        deviceInfo.setUid(objBean.getUid());
                        deviceInfo.setFlag(1);
                        deviceInfo.setScaleType(objBean.getScaleType());
                        deviceInfo.setCreateTime(objBean.getCreateTime());
                        deviceInfo.setEmail(objBean.getEmail());
                        DBManager.insertDeviceInfo(deviceInfo);
                    }
                }
            }
        });

    }

    /**
     * Uploads and stores a measurement. With historical state on, each non-zero entry of dateList
     * is recomputed through LFPeopleGeneral and stored locally, with no upload. Otherwise the
     * single reading held in peopleGeneral is stored and uploaded.
     */
    public static void saveBodyFat(final Context context, String address, int type, final SettingManager settingManager, LFPeopleGeneral peopleGeneral, ArrayList<Map<String, Object>> dateList) {
        if (null == peopleGeneral || null == settingManager) {
            return;
        }
        final List<UploadBodyFatEntity> uploadBodyFatEntities = new ArrayList<>();
        final BodyFat bodyFat;
        // A new random info uid is written to settings before any entity is built, and every
        // entity below reads it back through getInfoUid, so all records saved by one call share
        // that id.
        settingManager.setInfoUid(UUID.randomUUID().toString());
        // dateList is dereferenced without a null check, so callers must pass a list, even an
        // empty one, to reach the single-reading branch.
        if (!dateList.isEmpty()) {
            if (settingManager.getHistoricalState()) {
                for (int i = 0; i < dateList.size(); i++) {
                    UploadBodyFatEntity bodyFatEntity = new UploadBodyFatEntity();
                    // An entry is skipped when its weight value equals the string "0.0"; this test
                    // is a String comparison, so a weight stored as a number object never matches
                    // it.
                    if (
                            dateList.get(i).get("weight").equals("0.0")
                            ) {
                        continue;
                    }
                    // Each stored entry is recomputed with its own weight and impedance but with
                    // the user's current height, sex and age from settings. Impedance must parse
                    // as an int or parseInt throws.
                    LFPeopleGeneral lfPeopleGeneral = new LFPeopleGeneral(Double.parseDouble(String.valueOf(dateList.get(i).get("weight")).trim()), settingManager.getHeightCm(), settingManager.getSex(), settingManager.getAge(), Integer.parseInt(String.valueOf(dateList.get(i).get("impedance"))), 0D, 0D);
                    // The return value is not used; the call is made on lfPeopleGeneral before the
                    // getters below read their values from it.
                    lfPeopleGeneral.getBodyfatParameters();
                    // Historical entries keep the time parsed from their stored date string, while
                    // the single-reading branch stamps the current time.
                    bodyFatEntity.setTimeStamp(DateUtil.dateToStamp((String) dateList.get(i).get("date")));

                    bodyFatEntity.setUid((String) dateList.get(i).get("uid"));
                    bodyFatEntity.setWeightKg(String.valueOf(dateList.get(i).get("weight")).trim());
                    bodyFatEntity.setImpedance(String.valueOf(dateList.get(i).get("impedance")));

                    bodyFatEntity.setAge(lfPeopleGeneral.getLfAge() + "");
                    bodyFatEntity.setBodyAge(lfPeopleGeneral.getLfBodyAge() + "");
                    bodyFatEntity.setBodyType(lfPeopleGeneral.getLfBodyType() + "");
                    bodyFatEntity.setBodyScore(lfPeopleGeneral.getLfBodyScore() + "");
                    bodyFatEntity.setBoneKg(lfPeopleGeneral.getLfBoneKg() + "");
                    bodyFatEntity.setBmi(lfPeopleGeneral.getLfBMI() + "");
                    bodyFatEntity.setFat(lfPeopleGeneral.getLfBodyfatPercentage() + "");
                    bodyFatEntity.setHeight(lfPeopleGeneral.getLfHeightCm() + "");
                    bodyFatEntity.setObsLevel(StripedStand.obsInt(lfPeopleGeneral.getLfBMI()) + "");
                    bodyFatEntity.setProtein(lfPeopleGeneral.getLfProteinPercentage() + "");
                    bodyFatEntity.setSex(lfPeopleGeneral.getLfSex() + "");
                    bodyFatEntity.setInfoId(settingManager.getInfoUid());
                    bodyFatEntity.setUserType(settingManager.getUserType() + "");
                    bodyFatEntity.setMetabolize(lfPeopleGeneral.getLfBMR() + "");
                    bodyFatEntity.setMuscleKg(lfPeopleGeneral.getLfMuscleKg() + "");
                    bodyFatEntity.setVisceralfat(lfPeopleGeneral.getLfVFAL() + "");
                    bodyFatEntity.setWatercontent(lfPeopleGeneral.getLfWaterPercentage() + "");
                    // Lean mass is weight scaled by the fraction left after removing the body-fat
                    // percentage.
                    bodyFatEntity.setNofatWeightKg(lfPeopleGeneral.getLfWeightKg() * (1 - (lfPeopleGeneral.getLfBodyfatPercentage() / 100)) + "");
                    bodyFatEntity.setSubFat(2 * lfPeopleGeneral.getLfBodyfatPercentage() / 3 + "");
                    // Standard weight is 21.75 times height in metres squared. For example, 170 cm
                    // gives 170 × 21.75 × 170 / 10000 = 62.8575, and the 21.75 literal keeps the
                    // arithmetic in double even if height is an integer.
                    bodyFatEntity.setStandardWeightKg(lfPeopleGeneral.getLfHeightCm() * 21.75 * lfPeopleGeneral.getLfHeightCm() / 10000 + "");
                    uploadBodyFatEntities.add(bodyFatEntity);
                }
            }
        } else {
            UploadBodyFatEntity bodyFatEntity = new UploadBodyFatEntity();
            // Only a positive weight produces an entity. Otherwise the list stays empty and
            // strInfo below remains null.
            if (peopleGeneral.getLfWeightKg() > 0) {
                bodyFatEntity.setWeightKg(peopleGeneral.getLfWeightKg() + "");
                // The type argument is what gets sent as the impedance field in this branch.
                bodyFatEntity.setImpedance(type + "");
                bodyFatEntity.setUid(settingManager.getUid());

                bodyFatEntity.setTimeStamp(DateUtil.getCurTimeLong() + "");

                bodyFatEntity.setAge(peopleGeneral.getLfAge() + "");
                bodyFatEntity.setBodyAge(peopleGeneral.getLfBodyAge() + "");
                bodyFatEntity.setBodyType(peopleGeneral.getLfBodyType() + "");
                bodyFatEntity.setBodyScore(peopleGeneral.getLfBodyScore() + "");
                bodyFatEntity.setBoneKg(peopleGeneral.getLfBoneKg() + "");
                bodyFatEntity.setBmi(peopleGeneral.getLfBMI() + "");
                bodyFatEntity.setFat(peopleGeneral.getLfBodyfatPercentage() + "");
                bodyFatEntity.setHeight(peopleGeneral.getLfHeightCm() + "");
                bodyFatEntity.setObsLevel(StripedStand.obsInt(peopleGeneral.getLfBMI()) + "");
                bodyFatEntity.setProtein(peopleGeneral.getLfProteinPercentage() + "");
                bodyFatEntity.setSex(peopleGeneral.getLfSex() + "");
                bodyFatEntity.setInfoId(settingManager.getInfoUid());
                bodyFatEntity.setUserType(settingManager.getUserType() + "");
                bodyFatEntity.setMetabolize(peopleGeneral.getLfBMR() + "");
                bodyFatEntity.setMuscleKg(peopleGeneral.getLfMuscleKg() + "");
                bodyFatEntity.setVisceralfat(peopleGeneral.getLfVFAL() + "");
                bodyFatEntity.setWatercontent(peopleGeneral.getLfWaterPercentage() + "");
                bodyFatEntity.setNofatWeightKg(peopleGeneral.getLfWeightKg() * (1 - (peopleGeneral.getLfBodyfatPercentage() / 100)) + "");
                bodyFatEntity.setSubFat(2 * peopleGeneral.getLfBodyfatPercentage() / 3 + "");
                bodyFatEntity.setStandardWeightKg(peopleGeneral.getLfHeightCm() * 21.75 * peopleGeneral.getLfHeightCm() / 10000 + "");
                uploadBodyFatEntities.add(bodyFatEntity);
            }
        }

        // strInfo stays null when no entity was built, and it is passed to the upload as is.
        String strInfo = null;
        if (!uploadBodyFatEntities.isEmpty()) {
            strInfo = MyApplication.getGson().toJson(uploadBodyFatEntities);
        }
        // The historical state picks the path. When it is off, a single row is inserted and then
        // uploaded. When it is on, the whole dateList goes to insertAdoreBodyFat and nothing is
        // uploaded.
        if (!settingManager.getHistoricalState()) {
            // bodyFat is final so the anonymous callback can capture it. The row is inserted
            // before the request starts, so it exists locally whether or not the upload succeeds.
            bodyFat = DBManager.insertBodyFat(peopleGeneral, settingManager, type, 0, address);
            LFApi.getInstance().uploadUserWeightJson(strInfo, context, new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    LogUtil.e("****response-->" + response.getException().getMessage());
                }

                @Override
                public void onSuccess(Response<String> response) {
                    ComMsgCode comMsgCode = FastJsonUtils.getJson(response.body(), ComMsgCode.class);
                    LogUtil.e("****comMsgCode-->" + comMsgCode);
                    if (null == comMsgCode) {
                        return;
                    }
                    if (comMsgCode.getCode() == 200) {
                        // The historical state is read again when the reply arrives, so if it was
                        // switched on while the request ran, the row's flag is not changed.
                        if (!settingManager.getHistoricalState()) {
                            if (null != bodyFat) {
                                // Only a 200 reply sets the flag to 1. On error, a null parse or
                                // any other code, the row keeps the flag insertBodyFat gave it.
                                bodyFat.setFlag(1);
                                DBManager.updateBodyFat(bodyFat);
                            }
                        }
                    }
                }
            });
        } else {
            DBManager.insertAdoreBodyFat(peopleGeneral, settingManager, type, 0, address, dateList);
        }

    }

    /**
     * Always builds exactly one entry from peopleGeneral, with no weight check, then stores it locally and
     * uploads it.
     */
    public static void saveCommonBodyFat(final Context context, String address, int type, final SettingManager settingManager, LFPeopleGeneral peopleGeneral) {
        if (null == peopleGeneral || null == settingManager) {
            return;
        }
        final BodyFat bodyFat;
        settingManager.setInfoUid(UUID.randomUUID().toString());
        // Unlike saveBodyFat, there is no dateList or historical branch here. Even a zero weight
        // is sent, and the list always holds this single entity.
        List<UploadBodyFatEntity> uploadBodyFatEntities = new ArrayList<>();
        UploadBodyFatEntity bodyFatEntity = new UploadBodyFatEntity();
        bodyFatEntity.setWeightKg(peopleGeneral.getLfWeightKg() + "");
        bodyFatEntity.setImpedance(type + "");
        bodyFatEntity.setUid(settingManager.getUid());
        bodyFatEntity.setTimeStamp(DateUtil.getCurTimeLong() + "");

        bodyFatEntity.setAge(peopleGeneral.getLfAge() + "");
        bodyFatEntity.setBodyAge(peopleGeneral.getLfBodyAge() + "");
        bodyFatEntity.setBodyType(peopleGeneral.getLfBodyType() + "");
        bodyFatEntity.setBodyScore(peopleGeneral.getLfBodyScore() + "");
        bodyFatEntity.setBoneKg(peopleGeneral.getLfBoneKg() + "");
        bodyFatEntity.setBmi(peopleGeneral.getLfBMI() + "");
        bodyFatEntity.setFat(peopleGeneral.getLfBodyfatPercentage() + "");
        bodyFatEntity.setHeight(peopleGeneral.getLfHeightCm() + "");
        bodyFatEntity.setObsLevel(StripedStand.obsInt(peopleGeneral.getLfBMI()) + "");
        bodyFatEntity.setProtein(peopleGeneral.getLfProteinPercentage() + "");
        bodyFatEntity.setSex(peopleGeneral.getLfSex() + "");
        bodyFatEntity.setInfoId(settingManager.getInfoUid());
        bodyFatEntity.setUserType(settingManager.getUserType() + "");
        bodyFatEntity.setMetabolize(peopleGeneral.getLfBMR() + "");
        bodyFatEntity.setMuscleKg(peopleGeneral.getLfMuscleKg() + "");
        bodyFatEntity.setVisceralfat(peopleGeneral.getLfVFAL() + "");
        bodyFatEntity.setWatercontent(peopleGeneral.getLfWaterPercentage() + "");
        bodyFatEntity.setNofatWeightKg(peopleGeneral.getLfWeightKg() * (1 - (peopleGeneral.getLfBodyfatPercentage() / 100)) + "");
        bodyFatEntity.setSubFat(2 * peopleGeneral.getLfBodyfatPercentage() / 3 + "");
        bodyFatEntity.setStandardWeightKg(peopleGeneral.getLfHeightCm() * 21.75 * peopleGeneral.getLfHeightCm() / 10000 + "");
        uploadBodyFatEntities.add(bodyFatEntity);
        String strInfo = MyApplication.getGson().toJson(uploadBodyFatEntities);
        // The third argument is 0 here rather than type, though the upload still sends type as
        // impedance.
        bodyFat = DBManager.insertBodyFat(peopleGeneral, settingManager, 0, 0, address);
        // Only onSuccess is overridden, so a failed request leaves the row's flag as inserted,
        // with nothing logged.
        LFApi.getInstance().uploadUserWeightJson(strInfo, context, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ComMsgCode comMsgCode = FastJsonUtils.getJson(response.body(), ComMsgCode.class);
                if (null == comMsgCode) {
                    return;
                }
                if (comMsgCode.getCode() == 200) {
                    if (!settingManager.getHistoricalState()) {
                        if (null != bodyFat) {
                            bodyFat.setFlag(1);
                            DBManager.updateBodyFat(bodyFat);
                        }
                    }
                }
            }
        });
    }

    /**
     * 共享数据
     */
    public static void shareData(Activity activity, SettingManager settingManager) {
        //查询最近一条数据
        BodyFat bodyFat = DBManager.queryRecentlyBodyFatOne(settingManager.getUid());
        // With no stored record for the current uid, a toast is shown and no share intent is
        // started.
        if (null == bodyFat) {
            Toast.makeText(activity, R.string.pleaseUpScale, Toast.LENGTH_SHORT).show();
            return;
        }
        // Each appended line ends with "\n" and pairs a label with a value and, for most metrics,
        // a level text from StripedStand.
        StringBuffer sb = new StringBuffer();
        sb.append(activity.getString(R.string.export_name) + settingManager.getUserName() + "\n");
        String str = TimeUtils.dateToString(bodyFat.getTimeStamp());
        sb.append(activity.getString(R.string.export_time) + str + "\n");

        // Code 2 prints 斤 as getWeight does and code 3 prints through lbozToString, following
        // the unit mapping of getWeightUnit. A code outside 0 to 3 leaves the weight line out.
        if (settingManager.getWeightUnit() == 0) {
            sb.append(activity.getString(R.string.weight) + ":" + UtilTooth.keep1Point(bodyFat.getWeightKg()) + "kg" + "\n");
        } else if (settingManager.getWeightUnit() == 1) {
            // The pound branch turns the stored value into text and back into a float, then takes
            // its absolute value, so a negative stored weight is shared as positive.
            sb.append(activity.getString(R.string.weight) + ":" + UtilTooth.kgToLB_ForFatScale(Math.abs(Float.parseFloat(bodyFat.getWeightKg() + ""))) + "lbs" + "\n");
        } else if (settingManager.getWeightUnit() == 3) {
            sb.append(activity.getString(R.string.weight) + ":" + UtilTooth.lbozToString(bodyFat.getWeightKg()) + "\n");
        } else if (settingManager.getWeightUnit() == 2) {
            sb.append(activity.getString(R.string.weight) + ":" + UtilTooth.kgToJin(bodyFat.getWeightKg()) + "斤" + "\n");
        }
        sb.append(activity.getString(R.string.export_bmi) + UtilTooth.keep1Point(bodyFat.getBmi()) + "  " + (StripedStand.getInstance(activity).bmiLevel(bodyFat.getBmi())) + "\n");
        sb.append(activity.getString(R.string.export_body_Fat) + UtilTooth.keep1Point(bodyFat.getFat()) + "%" + "   " + StripedStand.getInstance(activity).bftLevel(bodyFat.getSex(), bodyFat.getAge(), bodyFat.getFat()) + "\n");

        // Muscle mass follows the same unit branches as weight, so a unit code outside 0 to 3 also
        // leaves this line out.
        if (settingManager.getWeightUnit() == 0) {
            sb.append(activity.getString(R.string.export_muscle_mass) + UtilTooth.keep1Point(bodyFat.getMuscleKg()) + "kg" + "  " + StripedStand.getInstance(activity).muscleLevel(bodyFat.getSex(), bodyFat.getHeight(), bodyFat.getMuscleKg()) + "\n");
        } else if (settingManager.getWeightUnit() == 1) {
            sb.append(activity.getString(R.string.export_muscle_mass) + UtilTooth.kgToLB_ForFatScale(Math.abs(Float.parseFloat(bodyFat.getMuscleKg() + ""))) + "lbs" + "  " + StripedStand.getInstance(activity).muscleLevel(bodyFat.getSex(), bodyFat.getHeight(), bodyFat.getMuscleKg()) + "\n");
        } else if (settingManager.getWeightUnit() == 3) {
            sb.append(activity.getString(R.string.export_muscle_mass) + UtilTooth.lbozToString(bodyFat.getMuscleKg()) + "  " + StripedStand.getInstance(activity).muscleLevel(bodyFat.getSex(), bodyFat.getHeight(), bodyFat.getMuscleKg()) + "\n");
        } else if (settingManager.getWeightUnit() == 2) {
            sb.append(activity.getString(R.string.export_muscle_mass) + UtilTooth.kgToJin(bodyFat.getMuscleKg()) + "斤" + "  " + StripedStand.getInstance(activity).muscleLevel(bodyFat.getSex(), bodyFat.getHeight(), bodyFat.getMuscleKg()) + "\n");
        }

        sb.append(activity.getString(R.string.export_body_Water) + UtilTooth.keep1Point(bodyFat.getWatercontent()) + "%" + "   " + StripedStand.getInstance(activity).waterLevel(bodyFat.getSex(), bodyFat.getWatercontent()) + "\n");
        sb.append(activity.getString(R.string.export_visceral_fat) + UtilTooth.keep1Point(bodyFat.getVisceralfat()) + "  " + StripedStand.getInstance(activity).visceralLevel(bodyFat.getVisceralfat()) + "\n");

        // Bone mass uses the same unit branches; its level text is derived from sex, total weight
        // and bone mass rather than height.
        if (settingManager.getWeightUnit() == 0) {
            sb.append(activity.getString(R.string.boneMass) + ":" + UtilTooth.keep1Point(bodyFat.getBoneKg()) + "kg" + "  " + StripedStand.getInstance(activity).boneLevel(bodyFat.getSex(), bodyFat.getWeightKg(), bodyFat.getBoneKg()) + "\n");
        } else if (settingManager.getWeightUnit() == 1) {
            sb.append(activity.getString(R.string.boneMass) + ":" + UtilTooth.kgToLB_ForFatScale(Math.abs(Float.parseFloat(bodyFat.getBoneKg() + ""))) + "lbs" + "  " + StripedStand.getInstance(activity).boneLevel(bodyFat.getSex(), bodyFat.getWeightKg(), bodyFat.getBoneKg()) + "\n");
        } else if (settingManager.getWeightUnit() == 3) {
            sb.append(activity.getString(R.string.boneMass) + ":" + UtilTooth.lbozToString(bodyFat.getBoneKg()) + "  " + StripedStand.getInstance(activity).boneLevel(bodyFat.getSex(), bodyFat.getWeightKg(), bodyFat.getBoneKg()) + "\n");
        } else if (settingManager.getWeightUnit() == 2) {
            sb.append(activity.getString(R.string.boneMass) + ":" + UtilTooth.kgToJin(bodyFat.getBoneKg()) + "斤" + "  " + StripedStand.getInstance(activity).boneLevel(bodyFat.getSex(), bodyFat.getWeightKg(), bodyFat.getBoneKg()) + "\n");
        }

        // BMR is printed to one decimal with no unit suffix, and its level is derived from sex,
        // age, weight and BMR.
        sb.append(activity.getString(R.string.export_bmr) + UtilTooth.keep1Point(bodyFat.getMetabolize()) + "  " + StripedStand.getInstance(activity).bmrLevel(bodyFat.getSex(), bodyFat.getAge(), bodyFat.getWeightKg(), bodyFat.getMetabolize()) + "\n");

        // A plain-text ACTION_SEND intent is started directly from the activity, with the whole
        // report as EXTRA_TEXT.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        shareIntent.setType("text/plain");
        activity.startActivity(shareIntent);
    }

    public static void loadUserInfo(Context context, SettingManager settingManager) {
        // When hasFlag0UserInfo reports true, no login request is made and local user rows and
        // settings stay as they are. User rows built from a server reply in this class always
        // carry flag 1.
        if (DBManager.hasFlag0UserInfo()) return;
        // Logs in again with the stored email and password. Only a 200 reply rebuilds the user
        // rows and sets the login status to true.
        LFApi.getInstance().userEmailLogin(settingManager.getEmail(),
                settingManager.getPassword(), context, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UserLoginBean userLoginBean = FastJsonUtils.getJson(response.body(), UserLoginBean.class);
                        if (userLoginBean.getCode() == 200) {
                            loadUserInfo(settingManager, userLoginBean);
                            settingManager.setLoginStatus(true);
                        }
                    }
                });
    }

    /**
     * All user rows are deleted first, then the main user and then the list of other users are
     * inserted. Settings are refreshed from whichever of these has the uid currently held in
     * settings, and the main user is checked first.
     */
    private static void loadUserInfo(SettingManager settingManager, UserLoginBean userLoginBean) {
        if (null == userLoginBean) {
            return;
        }
        UserLoginBean.ObjBean objBean = userLoginBean.getObj();
        if (null == objBean) {
            return;
        }
        DBManager.deleteUserInfoAll();
        UserLoginBean.ObjBean.FatherBean fatherBean = objBean.getFather();
        UserInfo info = getMainUserInfo(fatherBean);
        // The main uid is always taken from the main user, even when the current uid belongs to
        // another user in the reply.
        settingManager.setMainUid(fatherBean.getUid());
        // fatherBean is used without a null check, so a reply with an object but no main user
        // throws here.
        if (settingManager.getUid().equals(fatherBean.getUid())) {
            initSettings(settingManager, info);
        }
        DBManager.insertUserInfo(info);
        List<UserLoginBean.ObjBean.SonBean> list = objBean.getSon();
        List<UserInfo> list1 = getPrimaryUserInfo(list);
        // getPrimaryUserInfo returns null for an absent or empty list, hence the null check. Only
        // the first entry with a matching uid refreshes settings.
        if (list1 != null && !list1.isEmpty()) {
            for (int i = 0; i < list1.size(); i++) {
                if (list1.get(i).getUid().equals(settingManager.getUid())) {
                    initSettings(settingManager, list1.get(i));
                    break;
                }
            }
        }
        DBManager.insertUserInfoList(list1);
    }

    /**
     * Copies the main user's fields into a new row marked with flag 1. The birthday field is
     * filled from getCreateTimeStampMs.
     */
    public static UserInfo getMainUserInfo(UserLoginBean.ObjBean.FatherBean fatherBean) {
        UserInfo info = new UserInfo();
        info.setUid(fatherBean.getUid());
        info.setEmail(fatherBean.getEmail());
        info.setUserName(fatherBean.getUserName());
        info.setSex(fatherBean.getSex());
        info.setHeightCm(fatherBean.getHeightCm());
        info.setTargetWeightKg(fatherBean.getTargetWeightKg());
        info.setAge(fatherBean.getAge());
        info.setCreateTime(fatherBean.getCreateTime());
        info.setBirthdayTimeStampMs(fatherBean.getCreateTimeStampMs());
        info.setUserHeadImage(fatherBean.getHeadImage());
        info.setUserType(fatherBean.getUserType());
        info.setFlag(1);
        return info;
    }

    /**
     * Overwrites the current user's identity and body data in settings. Height and target weight
     * are narrowed to float, and a null info leaves settings untouched.
     */
    public static void initSettings(SettingManager settingManager, UserInfo info) {
        if (info == null) return;
        settingManager.setUid(info.getUid());
        settingManager.setUserType(info.getUserType());
        settingManager.setUserName(info.getUserName());
        settingManager.setAge(info.getAge());
        settingManager.setHeight((float) info.getHeightCm());
        settingManager.setBirthTimeStamp(info.getBirthdayTimeStampMs()+"");
        settingManager.setEmail(info.getEmail());
        settingManager.setSex(info.getSex());
        settingManager.setImageUrl(info.getUserHeadImage());
        settingManager.setTargetWeight((float) info.getTargetWeightKg());
    }

    /**
     * Builds one flag-1 row per entry with the same field copy as getMainUserInfo. It returns null
     * rather than an empty list for null or empty input, so callers must check for null.
     */
    public static List<UserInfo> getPrimaryUserInfo(List<UserLoginBean.ObjBean.SonBean> list) {
        List<UserInfo> list1 = new ArrayList<>();
        if (list == null || list.isEmpty())
            return null;
        for (int i = 0; i < list.size(); i++) {
            UserInfo info = new UserInfo();
            UserLoginBean.ObjBean.SonBean sonBean = list.get(i);
            info.setUid(sonBean.getUid());
            info.setEmail(sonBean.getEmail());
            info.setUserName(sonBean.getUserName());
            info.setSex(sonBean.getSex());
            info.setHeightCm(sonBean.getHeightCm());
            info.setTargetWeightKg(sonBean.getTargetWeightKg());
            info.setAge(sonBean.getAge());
            info.setCreateTime(sonBean.getCreateTime());
            info.setBirthdayTimeStampMs(sonBean.getCreateTimeStampMs());
            info.setUserHeadImage(sonBean.getHeadImage());
            info.setUserType(sonBean.getUserType());
            info.setFlag(1);
            list1.add(info);
        }
        return list1;
    }

    /**
     * Returns a new list of nine fixed names on every call, in the order added, so callers may
     * change their copy without affecting later calls.
     */
    public static ArrayList<String> allDevicesNameList() {
        ArrayList<String> devicesLists = new ArrayList<>();
        devicesLists.add("ADORE");
        devicesLists.add("Health Scale");
        devicesLists.add("Rollifit F8");
        devicesLists.add("Energy Scale");
        devicesLists.add("Lefu Scale");
        devicesLists.add("LFScale");
        devicesLists.add("Electronic Scale");
        devicesLists.add("Rollifit F6");
        devicesLists.add("Smart Scale");
        return devicesLists;
    }
}
