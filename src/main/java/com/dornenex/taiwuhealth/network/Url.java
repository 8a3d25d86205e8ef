package com.dornenex.taiwuhealth.network;

public class Url {

    /**
     * Base address for every endpoint below, from the setting "taiwuhealth.server" when it is
     * given; the constants are built from it once, when the class loads.
     */
    private static String URL = System.getProperty("taiwuhealth.server", "https://api.scale-service.example/rollifit/");


    private static String GET_URL() {
        return URL;
    }

    //注册
    public static String USER_REGISTERED = GET_URL() + "user/registerUser";
    //发送验证码
    public static String VERIFICATION_CODE = GET_URL() + "user/sendEmail";
    //上传用户信息
    public static String UPLOAD_USER_INFO = GET_URL() + "user/uploadUserinfo";
    //新增用户信息
    public static String ADD_MORE_USER_INFO = GET_URL() + "user/addUserInfo";
    //修改用户信息
    public static String ADD_USER_INFO = GET_URL() + "user/uploadUserinfo";
    //编辑用户信息
    public static String EDIT_USER_INFO = GET_URL() + "user/editUser";
    //上传图片
    public static String UPLOAD_USER_IMAGE = GET_URL() + "upload/uploadImage";
    //上传用户体重信息
    public static String UPLOAD_USER_WEIGHT = GET_URL() + "dataManager/uploadWeight";
    //用户邮箱登录
    public static String USER_EMAIL_LOGIN = GET_URL() + "user/login";
    //添加子用户
    public static String ADD_USER_SON = GET_URL() + "user/createSubAccount";
    //获取用户身体数据
    public static String GET_PAGE_BODY_DATA = GET_URL() + "dataManager/getSomatometryRecord";
    //修改密码
    public static String MODIFY_USER_PASSWORD = GET_URL() + "user/modifyPassword";
    //忘记密码
    public static String FORGET_USER_PASSWORD = GET_URL() + "user/forgetPassword";
    //主页面数据
    public static String HOME_DATA = GET_URL() + "user/getUserinfo";
    //删除子用户
    public static String DELETE_SON_USER = GET_URL() + "user/deleteSubAccount";
    //获取体脂历史数据
    public static String WEIGHT_HISTORY = GET_URL() + "dataManager/getWeightHistory";
    //根据id删除服务器上的体脂数据
    public static String DELETE_BODY_FAT = GET_URL() + "weight/delWeight";
    //获取绑定的设备
    public static String DEVICE_BIND = GET_URL() + "userBalance/selectUserBalances";
    //解绑定设备
    public static String UNBIND_DEVICE = GET_URL() + "userBalance/deleteUserBalance";
    //绑定设备
    public static String BIND_DEVICE = GET_URL() + "userBalance/insertUserBalance";


}
