/*
 * Wraps the app's HTTP calls in one shared LFApi object. Each method packs its arguments into form
 * parameters and posts them with OkGo, either to an endpoint from Url or, in setWeightData and
 * setFatData, to the Fitbit web API. Requests run asynchronously, and results reach the caller
 * only through the StringCallback it passes in. The exceptions are deletePrimaryUser,
 * setWeightData and setFatData, which supply their own callbacks and report nothing back. Every
 * request is tagged with the caller's Context, so that screen's pending requests can be cancelled
 * together by that tag. The two Fitbit uploads read an access token and a user id from SPUtils and
 * send nothing until both are stored.
 */
package com.dornenex.taiwuhealth.api;

import android.content.Context;
import android.text.TextUtils;

import com.dornenex.taiwuhealth.network.Url;
import com.dornenex.taiwuhealth.utils.DateUtil;
import com.dornenex.taiwuhealth.utils.LogUtil;
import com.dornenex.taiwuhealth.utils.SPUtils;
import com.dornenex.taiwuhealth.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no per-request state; its only field is the shared instance, so the request methods need
 * no set-up step and can be called in any order.
 */
public class LFApi {
    /**
     * Fitbit's web API, or the address that the setting "taiwuhealth.fitbit" gives.
     */
    public static final String FITBIT_API = System.getProperty("taiwuhealth.fitbit", "https://api.fitbit.com");
    /**
     * Read once when the class loads, and falls back to the Fitbit website address when the system
     * property is absent.
     */
    public static final String FITBIT_WEB = System.getProperty("taiwuhealth.fitbit", "https://www.fitbit.com");

    /**
     * Single shared instance, created by the first getInstance call and kept in this static field
     * from then on.
     */
    private static LFApi api;

    /**
     * Private, so getInstance is the only way to obtain an LFApi.
     */
    private LFApi() {

    }

    public static LFApi getInstance() {
        // Lazy creation: the first call builds the object, and every later call returns that same
        // reference.
        if (null == api) {
            api = new LFApi();
        }
        return api;
    }

    /**
     * describe :注册用户
     */
    public void addRegisterUser(String uid, String email, String password, String emailCode
            , Context context, StringCallback callback) {
        // The four values go out as form fields named by these keys, so the keys must match the
        // server's field names exactly.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("email", email);
        params.put("password", password);
        params.put("emailCode", emailCode);
        // The request is tagged with the Context so it can be cancelled with the screen that
        // started it; the callback receives the response body as a string.
        OkGo.<String>post(Url.USER_REGISTERED).tag(context)
                .cacheKey("addRegisterUser").cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(callback);
    }

    /**
     * describe :请求邮箱验证码
     */
    public void verificationCode(String email, String msgCode, String langue
            , Context context, StringCallback callback) {
        // msgCode and langue are sent under those exact key names, alongside the address that
        // receives the code.
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("msgCode", msgCode);
        params.put("langue", langue);
        OkGo.<String>post(Url.VERIFICATION_CODE).tag(context)
                .params(params).cacheKey("verificationCodeKey")
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }

    /**
     * describe :完善用户资料
     */
    public void addMoreUserInfo(HttpParams params, Context context, StringCallback callback) {
        // The caller builds the HttpParams, so the field names and values are its responsibility;
        // this method fixes only the endpoint, tag and cache settings.
        OkGo.<String>post(Url.ADD_MORE_USER_INFO).tag(context)
                .cacheKey("addMoreInfoKey").cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(callback);
    }

    /**
     * describe :上传用户信息
     */
    public void uploadUserInfo(String userInfoJson, Context context, StringCallback callback) {
        // The whole profile travels as one JSON string under the key userinfoJson, so the server,
        // not this method, splits it into fields.
        Map<String, String> params = new HashMap<>();
        params.put("userinfoJson", userInfoJson);
        OkGo.<String>post(Url.UPLOAD_USER_INFO).tag(context)
                .cacheKey("uploadUserInfoKey")
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(callback);
    }

    /**
     * describe :上传用户图像
     */
    public void uploadUserImage(File file, Context context, StringCallback callback) {
        // Sent as a multipart upload with the file under the part name file. Unlike the other
        // calls, it sets no cache key or cache mode, so OkGo's defaults apply.
        OkGo.<String>post(Url.UPLOAD_USER_IMAGE).tag(context).isMultipart(true)
                .params("file", file)
                .execute(callback);
    }

    /**
     * describe :获取历史体脂信息
     */
    public void getHistoryBodyFat(String url, String uid, String pageNo, String pageSize
            , Context context, StringCallback callback) {
        // The endpoint comes from the caller rather than from a Url constant. Only the uid and the
        // paging fields are fixed here, and pageNo and pageSize are passed through as the strings
        // given.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        OkGo.<String>post(url).tag(context)
                .cacheKey("getBodyFatKey")
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(callback);
    }

    /**
     * describe :修改密码
     */
    public void modifyUserPassword(String email, String oldPassword, String newPassword
            , String confirmPassword
            , Context context
            , StringCallback callback) {
        // Both the new password and its confirmation are sent. No comparison happens here, so any
        // check that they match must come from the caller or the server.
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        params.put("confirmPassword", confirmPassword);
        OkGo.<String>post(Url.MODIFY_USER_PASSWORD).tag(context)
                .cacheKey("modifyUserPasswordKey")
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(callback);
    }

    /**
     * describe :忘记密码
     */
    public void forgetUserPassword(String email, String code, String newPassword
            , String confirmPassword
            , Context context, StringCallback callback) {
        // Identifies the account by email plus code instead of the old password that
        // modifyUserPassword needs.
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("code", code);
        params.put("newPassword", newPassword);
        params.put("confirmPassword", confirmPassword);
        OkGo.<String>post(Url.FORGET_USER_PASSWORD).tag(context)
                .cacheKey("forgetUserPasswordKey")
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(callback);
    }

    /**
     * describe :添加主用户
     */
    public void addMainUser(String userInfoJson, Context context, StringCallback callback) {
        // Uses the same userinfoJson field as uploadUserInfo but posts to ADD_USER_INFO.
        Map<String, String> params = new HashMap<>();
        params.put("userinfoJson", userInfoJson);
        OkGo.<String>post(Url.ADD_USER_INFO).tag(context)
                .cacheKey("addMainUserKey")
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(callback);
    }

    /**
     * describe :编辑用户信息
     */
    public void editUserInfo(String uid, String userName, String sex
            , String heightCm, String targetWeightKg
            , String age, String headImage, String userType
            , Context context, StringCallback callback) {
        // All eight values are strings, so numeric fields such as heightCm, targetWeightKg and age
        // must already be formatted by the caller.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("userName", userName);
        params.put("sex", sex);
        params.put("heightCm", heightCm);
        params.put("targetWeightKg", targetWeightKg);
        params.put("age", age);
        params.put("headImage", headImage);
        params.put("userType", userType);
        OkGo.<String>post(Url.EDIT_USER_INFO).tag(context)
                .cacheKey("editUserInfoKey")
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(callback);
    }

    /**
     * describe :绑定设备
     */
    public void bindDevice(String deviceJson, Context context, StringCallback callback) {
        // The device details arrive already serialized as JSON under deviceJson, and this method
        // does not inspect them.
        Map<String, String> params = new HashMap<>();
        params.put("deviceJson", deviceJson);
        OkGo.<String>post(Url.BIND_DEVICE).tag(context)
                .cacheKey("bindDeviceKey")
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(callback);
    }

    /**
     * describe :解绑设备
     */
    public void unBindDevice(String email, String address, Context context
            , StringCallback callback) {
        // The device to unbind is identified by the account email plus the address, not by a
        // separate device id.
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("address", address);
        OkGo.<String>post(Url.UNBIND_DEVICE).tag(context)
                .cacheKey("unBindDeviceKey")
                .cacheMode(CacheMode.DEFAULT)
                .params(params).execute(callback);
    }

    /**
     * describe :加载绑定的设备信息
     */
    public void loadDeviceInfo(String email, Context context, StringCallback callback) {
        // Only the email is sent; the callback must parse the list of bound devices from the raw
        // reply.
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        OkGo.<String>post(Url.DEVICE_BIND).tag(context)
                .cacheKey("loadDeviceInfoKey")
                .cacheMode(CacheMode.DEFAULT)
                .params(params).execute(callback);
    }

    /**
     * describe :上传用户体重信息
     */
    public void uploadUserWeightJson(String weightJson, Context context, StringCallback callback) {
        // Weight readings go up as one JSON string under weightJson; their structure is decided by
        // whoever builds that string.
        Map<String, String> params = new HashMap<>();
        params.put("weightJson", weightJson);
        OkGo.<String>post(Url.UPLOAD_USER_WEIGHT).tag(context)
                .cacheKey("uploadUserWeightJsonKey")
                .cacheMode(CacheMode.DEFAULT)
                .params(params).execute(callback);
    }

    /**
     * describe :用户登录
     */
    public void userEmailLogin(String email, String password, Context context
            , StringCallback callback) {
        // Credentials are posted as plain form fields; whatever session data the server returns is
        // left to the callback to store.
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        OkGo.<String>post(Url.USER_EMAIL_LOGIN).tag(context)
                .cacheKey("userEmailLoginKey")
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(callback);
    }

    /**
     * describe :主页的数据
     */
    public void homeData(String uid, String userType, Context context, StringCallback callback) {
        // Both uid and userType are sent, so one uid can yield different home data depending on
        // the userType passed.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("userType", userType);
        OkGo.<String>post(Url.HOME_DATA).tag(context)
                .cacheKey("homeDataKey")
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(callback);
    }

    /**
     * describe :添加次要用户
     */
    public void addPrimaryUser(String uid, String email, String height, String sex
            , String name, String age, String targetWeightKg, String imageUrl
            , Context context, StringCallback callback) {
        // The field names here are height, name and imageUrl, while editUserInfo uses heightCm,
        // userName and headImage, so maps built for one endpoint cannot be reused for the other.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("email", email);
        params.put("height", height);
        params.put("sex", sex);
        params.put("name", name);
        params.put("age", age);
        params.put("targetWeightKg", targetWeightKg);
        params.put("imageUrl", imageUrl);
        OkGo.<String>post(Url.ADD_USER_SON).tag(context)
                .cacheKey("addUserSonKey")
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(callback);
    }

    /**
     * describe :删除次要用户
     */
    public void deletePrimaryUser(String uid, Context context) {
        // Takes no callback from the caller.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // Fire-and-forget: the inner callback ignores the response, so callers learn nothing about
        // success or failure.
        OkGo.<String>post(Url.DELETE_SON_USER).tag(context)
                .cacheKey("deletePrimaryUser")
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }

    /**
     * describe :删除对应的体测数据
     */
    public void deleteOneBodyFat(String infoIds, Context context, StringCallback callback) {
        // infoIds is a single string, so how several ids are joined into it is up to the caller.
        Map<String, String> params = new HashMap<>();
        params.put("infoIds", infoIds);
        OkGo.<String>post(Url.DELETE_BODY_FAT).tag(context)
                .cacheKey("deleteOneBodyFatKey")
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(callback);
    }

    /**
     * describe :获取体重历史数据
     */
    public void weightHistory(String uid, String type, Context context, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", type);
        // Page 0 with a page size of 999999 asks for the whole history in one response rather than
        // paging through it.
        params.put("pageNo", String.valueOf(0));
        params.put("pageSize", String.valueOf(999999));
        // FIRST_CACHE_THEN_REQUEST returns any cached response before the network one. The
        // callback can therefore run twice, and callers must cope with seeing stale data first;
        // the key names the user and period, so the cached reply is never another one's.
        OkGo.<String>post(Url.WEIGHT_HISTORY).tag(context)
                .cacheKey("weightHistoryKey" + uid + type)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }

    /**
     * describe : 获取体重历史全部数据
     */
    public void weightAllHistoryData(String uid, Context context, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pageNo", String.valueOf(0));
        // Page 0 with a page size of 9999999 asks for all records at once from GET_PAGE_BODY_DATA,
        // the same endpoint weightPageHistoryData pages through.
        params.put("pageSize", String.valueOf(9999999));
        OkGo.<String>post(Url.GET_PAGE_BODY_DATA).tag(context)
                .cacheKey("weightAllHistoryData")
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(callback);
    }

    /**
     * describe : 分页获取体重历史数据
     */
    public void weightPageHistoryData(String uid, Context context, int pageNo, int pageSize
            , StringCallback callback) {
        // Converts the caller's ints to strings; for example, pageNo 2 and pageSize 20 are sent as
        // "2" and "20".
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        OkGo.<String>post(Url.GET_PAGE_BODY_DATA).tag(context)
                .cacheKey("weightAllHistoryData")
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(callback);
    }

    /**
     * describe :通过Fitbit API上传体重数据
     */
    public void setWeightData(Context context, String weight) {
        // Proceeds only when both the stored access token and the Fitbit user id are non-empty. A
        // missing value defaults to "" and fails the check, so the method returns with no request
        // and no error.
        if (!TextUtils.isEmpty((String) SPUtils.get(context
                , "fit_bit_access_token", ""))
                && !TextUtils.isEmpty((String) SPUtils.get(context
                , "fit_bit_user_id", ""))) {
            HttpParams params = new HttpParams();
            params.put("weight", weight);
            params.put("date", TimeUtils.getStringDateShort());
            params.put("time", DateUtil.currentTime());
            LogUtil.e("****params-->" + params);
            // Builds FITBIT_API + "/1/user/" + stored user id + "/body/log/weight.json". The token
            // is read again for the Bearer header, so both stored values are looked up twice per
            // call. The body is sent as multipart form data.
            OkGo.<String>post(FITBIT_API + "/1/user/"
                    + SPUtils.get(context, "fit_bit_user_id", "") + "/body/log/weight.json")
                    .tag(context)
                    .headers("Authorization", "Bearer "
                            + SPUtils.get(context, "fit_bit_access_token", ""))
                    .params(params)
                    .isMultipart(true)
                    .cacheKey("setWeightDataKey")
                    .cacheMode(CacheMode.DEFAULT)
                    .execute(new StringCallback() {
                        // Only the success body is logged; the caller gets no result back.
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtil.e("onSuccess>>>>>>>>>" + response.body());
                        }
                    });
        }


    }

    /**
     * describe : 通过Fitbit API上传体脂数据
     */
    public void setFatData(Context context, String fat) {
        // Gate identical to setWeightData: with either stored value empty, nothing is sent.
        if (!TextUtils.isEmpty((String) SPUtils.get(context
                , "fit_bit_access_token", ""))
                && !TextUtils.isEmpty((String) SPUtils.get(context
                , "fit_bit_user_id", ""))) {
            // Holds the current time in the device's default time zone; its fields make up the
            // date string below.
            Calendar calendar = Calendar.getInstance();
            HttpParams params = new HttpParams();
            params.put("fat", fat);
            // Calendar.MONTH counts from 0, hence the +1: index 2 becomes month 3. Parts are
            // joined with "-" without zero padding, so month 3 and day 7 appear as 3 and 7 rather
            // than 03 and 07.
            params.put("date", calendar.get(Calendar.YEAR) + "-" + (calendar.get
                    (Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
            params.put("time", DateUtil.currentTime());
            LogUtil.e("***params-->" + params);
            // Same URL shape and Bearer header as setWeightData, ending in fat.json. This request
            // is not marked multipart, so the fields go out in OkGo's default form encoding.
            OkGo.<String>post(FITBIT_API + "/1/user/"
                    + SPUtils.get(context, "fit_bit_user_id", "") + "/body/log/fat.json")
                    .tag(context)
                    .headers("Authorization", "Bearer "
                            + SPUtils.get(context, "fit_bit_access_token", ""))
                    .params(params)
                    .cacheKey("setFatDataKey")
                    .cacheMode(CacheMode.DEFAULT)
                    .execute(new StringCallback() {
                        // As with the weight upload, only a successful body is logged and nothing
                        // reaches the caller.
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtil.e("onSuccess>>>>>>>>>" + response.body());
                        }
                    });
        }

    }
}
