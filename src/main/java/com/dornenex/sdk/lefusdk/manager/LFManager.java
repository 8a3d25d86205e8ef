/*
 * Connects an app to Bluetooth body scales through one shared instance. It binds
 * BluetoothLeService, listens for its GATT broadcasts, turns each hex frame from a scale into
 * LFListener callbacks and sends commands back to the scale. Frames arrive through the service
 * callback and through ACTION_DATA_AVAILABLE broadcasts, and both paths end in dealData, which
 * routes by prefix and length to one parser per scale family. Profile fields from setUserInfo feed
 * the body-composition objects and the user-info command, while the send counter, the last
 * broadcast payload and the ADORE history buffer persist in fields between frames. Call init
 * first, then registerLF to get permissions and bind the service, and only then start or
 * startScan: scan and command methods return quietly while the service is unbound.
 */
package com.dornenex.sdk.lefusdk.manager;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.dornenex.sdk.lefusdk.advertise.BleAd;
import com.dornenex.sdk.lefusdk.ble.BluetoothLeContext;
import com.dornenex.sdk.lefusdk.ble.BluetoothLeService;
import com.dornenex.sdk.lefusdk.constant.BleStatus;
import com.dornenex.sdk.lefusdk.constant.Gender;
import com.dornenex.sdk.lefusdk.constant.UnitType;
import com.dornenex.sdk.lefusdk.dataParser.DataParserUtil;
import com.dornenex.sdk.lefusdk.dataParser.DeviceModel;
import com.dornenex.sdk.lefusdk.lefuPeopleGeneral.LFPeopleGeneral;
import com.dornenex.sdk.lefusdk.listener.LFListener;
import com.dornenex.sdk.lefusdk.permissionManager.CheckCallback;
import com.dornenex.sdk.lefusdk.permissionManager.PermissionManager;
import com.dornenex.sdk.lefusdk.utils.LogUtil;
import com.dornenex.sdk.lefusdk.utils.Tools;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class LFManager{

    /**
     * Set by init and used for bindService, registerReceiver and BLE advertising, so init must run
     * before registerLF or before a unit change on an LFScale.
     */
    private static Context mContext;
    private static LFManager instance;

    /**
     * 身高cm
     */
    private int heightCm;
    /**
     * 年龄
     */
    private int age;
    /**
     * 0:女性  1:男性
     */
    private Gender gender;
    /**
     * 1:外国人  0:中国人
     */
    private int group;
    /**
     * lfWaist腰围(cm)
     */
    private  double lfWaist;
    /**
     * lfHipLine臀围(cm)
     */
    private double lfHipLine;
    /**
     * unitType单位
     */
    public static UnitType unitType = UnitType.UNIT_KG;

    /**
     * Changed only through setisConnectState and separate from getBleConnectState, which asks the
     * bound service instead.
     */
    private static boolean isBleConnectState = false;
    
    /**
     * Filled by addListHistory, and the same list object is handed to the listener, so the next
     * f200 frame clears and refills it and f201 empties it.
     */
    private ArrayList<Map<String, Object>> mapArrayList = new ArrayList<Map<String, Object>>();

    /**
     * Read by the ADORE history check in dealConnectedHealthScaleData; both fields are static and
     * stay null until their setters are called.
     */
    public static String adoreBleName;
    public static String curDataMac;

    /**
     * Maps a zero-based index to a unit and forwards it to the singleton: 0 is kg, 1 is lb, 2 is
     * jin, and any other value, such as -1 or 3, falls back to kg. The static unitType field is
     * not changed.
     */
    public static void setUnitSwitch(int index){
        switch (index){
            case 0:
                LFManager.getInstance().unitConvert(UnitType.UNIT_KG);
                break;
            case 1:
                LFManager.getInstance().unitConvert(UnitType.UNIT_LB);
                break;
            case 2:
                LFManager.getInstance().unitConvert(UnitType.UNIT_JIN);
                break;
            default:
                LFManager.getInstance().unitConvert(UnitType.UNIT_KG);
                break;
        }
    }

    /**
     * 设置单位
     * @param type kg  lb  斤
     */
    public void unitConvert(UnitType type){
        // Nothing is sent until a DEVICE_INFO broadcast has supplied a named device model, and
        // that broadcast is only read while a listener is set.
        if(null==deviceModel||TextUtils.isEmpty(deviceModel.getName())){
            return;
        }
        // A scale named LFScale on API 21 or later gets the unit by BLE advertising, with its MAC
        // and a code 00, 01 or 02 packed by Tools.sendScaleData; every other scale gets the
        // matching index 0, 1 or 2 through the bound service.
        if(deviceModel.getName().equals("LFScale")&&Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
            String macAddress=deviceModel.getMacAddress();
            String data="";
            if(type==UnitType.UNIT_KG){
                data=Tools.sendScaleData(macAddress, "00");
            }else if(type==UnitType.UNIT_LB){
                data=Tools.sendScaleData(macAddress, "01");
            }else if(type==UnitType.UNIT_JIN){
                data=Tools.sendScaleData(macAddress, "02");
            }
            BleAd.getInstance(mContext).startAdvertising(data);
        }else{
            // Without a bound service the request is dropped.
            if(null==leService) return;
            if(type==UnitType.UNIT_KG){
                leService.unitConvert(0);
            }else if(type==UnitType.UNIT_LB){
                leService.unitConvert(1);
            }else if(type==UnitType.UNIT_JIN){
                leService.unitConvert(2);
            }
        }
    }
    /**
     * 获取单例
     */
    public static LFManager getInstance() {
        // The unlocked check avoids taking the lock on every call, and the second check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (LFManager.class) {
                if (instance == null) {
                    instance = new LFManager();
                }
            }
        }
        return instance;
    }

    public static boolean isBleConnectState(){
        return isBleConnectState;
    }

    public static void setisConnectState(boolean states){
        isBleConnectState = states;
    }

    public boolean getBleAdapterConnectState(){
    	// Before the service is bound this reports false.
    	return leService != null && leService.getBleAdapterState() == BluetoothAdapter.STATE_ON;
    }

    private LFManager() {
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // Replaces the shared instance with a new one, so profile, listener and bind settings must
        // be applied through getInstance after this call to be seen later.
        mContext = context;
        instance = new LFManager();
        BluetoothLeContext.getInstance().initialize(context);
    }

    /**
     * 是否需要获取设备的版本名称
     */
    private boolean isNeedGetVersionName = false;

    /**
     * Like every chained setter here, it returns the static instance rather than this, so a chain
     * continues on whatever getInstance returns.
     */
    public LFManager setIsNeedGetVersionName(boolean isNeedGetVersionName) {
        this.isNeedGetVersionName = isNeedGetVersionName;
        return instance;
    }

    public boolean isNeedGetVersionName() {
        return isNeedGetVersionName;
    }


    /**
     * 设置用户信息
     *
     * @param gender 性别
     * @param age    年龄
     * @param height 身高
     */
    public LFManager setUserInfo(Gender gender, int age, int height, int group, double waist, double hipLine) {
        // Stored without checks. Height is raised to 100 only on the paths that clamp it, group is
        // read only by indicateScale, and waist and hip line go into each LFPeopleGeneral.
        this.gender = gender;
        this.age = age;
        this.heightCm = height;
        this.group = group;
        this.lfWaist = waist;
        this.lfHipLine = hipLine;
        return instance;
    }
    /**
     * 绑定状态
     */
    private boolean isBindStatus = false;
    private List<String> macAddress;

    /**
     * 绑定的地址
     *
     * @param macs
     * @return
     */

    public LFManager setBindAddress(List<String> macs,boolean status) {
        // Stored by reference and read by isBindAddress on each ADORE lock frame; unregisterLF
        // resets only the status flag, not this list.
        macAddress = macs;
        this.isBindStatus = status;
        return instance;
    }

    public boolean isBindAddress(String macAddress) {
        // A null or empty list gives false without calling contains.
        return this.macAddress != null && !this.macAddress.isEmpty() && this.macAddress.contains(macAddress);
    }

    public boolean hasAdore() {
        // Exact, case-sensitive match on the name from setCurrentName; null or empty gives false.
        if (TextUtils.isEmpty(currentName)) {
            return false;
        } else if (currentName.equals("ADORE")) {
            return true;
        }
        return false;
    }

    /**
     * 绑定的连接方式：默认 2
     */
    private int connectedMethod = 2;

    /**
     * Only stored and returned in this class; unregisterLF resets it to 2.
     */
    public int getConnectedMethod() {
        return connectedMethod;
    }

    public LFManager setConnectedMethod(int method) {
        this.connectedMethod = method;
        return instance;
    }

    private String bleName = "";

    /**
     * 设置蓝牙名称
     */
    public LFManager setBleName(String name) {
        this.bleName = name;
        return instance;
    }

    public String getBleName() {
        return this.bleName;
    }

    /**
     * 获取绑定的状态
     *
     * @return
     */
    public boolean isBindStatus() {
        return this.isBindStatus;
    }

    private List<String> supportDevices;

    /**
     * 设置支持多设备测量
     */
    public LFManager setSupportMultiDevices(List<String> deviceNames) {
        // Stored by reference; isSupportMultipleDevices treats null or an empty list as no
        // support.
        supportDevices = deviceNames;
        return instance;
    }

    /**
     * 当前的设备是否支持多设备测量
     *
     * @param name
     * @return
     */
    public boolean isSupportMultipleDevices(String name) {
        return supportDevices != null && !supportDevices.isEmpty() && supportDevices.contains(name);
    }

    /**
     * 监听设备连接
     */
    private LFListener lfListener;

    /**
     * LFBroadcast ignores every action while this is null, so device info and connection states
     * are missed until a listener is set.
     */
    public LFManager setOnLFListener(LFListener lfListener) {
        this.lfListener = lfListener;
        return instance;
    }

    /**
     * Frames are still parsed after removal and ADORE frames are still buffered, but all callbacks
     * are skipped.
     */
    public void removeLFListener() {
        lfListener = null;
    }

    /**
     * 处理设备返回的数据
     */

    private void dealData(String backMsg) {
        // Reached from the service callback and from the data broadcast. The control frames below
        // are compared exactly and in lower case, and the checks run in this order.
        LogUtil.e("得到数据：" + backMsg);
        if (TextUtils.isEmpty(backMsg)) {
            return;
        }

        // For an electronic scale this frame makes indicateScale resend the user info while
        // sendCodeCount is 0, 1 or 2, so three times. The fourth such frame, or this frame from
        // any other scale, drops the link and starts a 365-day scan, which also resets the
        // counter.
        if(backMsg.equals("fd31000000000031") ){
            if(hasElectronic()&&sendCodeCount<=2){
                indicateScale();
                sendCodeCount++;
            }else{
                disconnect();
                start(1000L*60*60*24*365);
            }
            return;
        }
        // This frame resends the user info, which indicateScale skips unless the scale is
        // electronic; processing then continues into the dispatch below.
        if(!backMsg.equals("fd35000000000035")){
            if (backMsg.equals("fd33000000000033")) {
                indicateScale();
            }
        }

        //历史数据
        if(backMsg.equals("f200")){
            if(lfListener!=null){
                lfListener.onHistoryDataMapList(addListHistory(),backMsg);
            }
        }else if(backMsg.equals("f201") && !mapArrayList.isEmpty() &&!stringArrayList.isEmpty()){
            mapArrayList.clear();
            stringArrayList.clear();
        }

        //0:女性  1:男性
        int isGender = 0;
        if(gender == Gender.MAN){isGender = 1;}

        // Order matters. A cf frame of 32 or 34 characters is a fat-scale reading. A cf frame of
        // 22 or 40 characters, or any frame starting with ce whatever its length, goes to the
        // connected health parser before the 84 and 88 length checks run. A cf frame of 36
        // characters is ADORE history, and anything else is tried as a health broadcast.
        if (backMsg.length() == 32 && backMsg.startsWith("cf") || (backMsg.length() == 34 && backMsg.startsWith("cf"))) {
            //脂肪秤 cf..../cf......ff
            dealElectronicScaleData(backMsg,isGender,age,heightCm,lfWaist,lfHipLine);
        } else if ((backMsg.length() == 22 && backMsg.startsWith("cf")) || (backMsg.length() == 40 && backMsg.startsWith("cf")) || backMsg.startsWith("ce")) {
            //身高最小按 100cm 计算
            if(heightCm<100) heightCm=100;
            // The clamp above writes the field, so a height below 100 stays at 100 for later
            // frames and for indicateScale.
            dealConnectedHealthScaleData(backMsg,isGender,age,heightCm,lfWaist,lfHipLine);
        } else if (backMsg.length() == 84) {
            // The payload is extracted and reported only when it starts with CA.
            dealLeFuScaleData(backMsg);
        } else if (backMsg.length() == 88) {
            //立孚秤的广播包数据处理(健康体重秤)
            dealHealthBroadcastData(backMsg,isGender,age,heightCm,lfWaist,lfHipLine);
        } else if(backMsg.length()==36&&backMsg.startsWith("cf")){
            //ADORE BODY FAT SCALE
            dealAdoreBroadcastData(backMsg,isGender,age,heightCm,lfWaist,lfHipLine);
        } else {
            //接收到健康体重秤的数据
            //     1414c002cf02151B0000000000000000303030300108b32c5000000000
            //0014c0022902151A00000000000111113C3C452E3E7D544000000000
            dealLFScaleData(backMsg);
        }
    }

    //ADORE 历史数据
    private ArrayList<String> stringArrayList = new ArrayList<>();

    //发送用户信息的次数
    private int sendCodeCount=0;


    /**
     * Sends the stored profile as one command, and only to electronic scales. Height is raised to
     * 100 in the field first, and the unit index comes from getUnitType, so a unit set through
     * setUnitType is included.
     */
    public void indicateScale() {
        if(hasElectronic()){
            int iGender=gender==Gender.MAN?1:0;
            if(heightCm<100) heightCm=100;
            sendCommand(DataParserUtil.getUserInfo(iGender,heightCm,age,group,getUnitType()));
        }
    }
    /**
     * 开始扫描设备
     */
    public void start(long timeout) {
        // The running scan is stopped and the calling thread sleeps 100 ms before the restart. The
        // resend counter is reset, so the next device again gets three resends.
        if(null==leService) return ;
        leService.stopBleScan();
        try {
            Thread.sleep(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendCodeCount=0;
        leService.startBleScan(timeout);
    }

    private ArrayList<Map<String, Object>> addListHistory() {
      // Exact duplicate frames are dropped while arrival order is kept. mapArrayList is rebuilt
      // on each call, so a second "f200" before "f201" does not add the same records again.
      mapArrayList.clear();
      LinkedHashSet<String> linkedHashSet =new LinkedHashSet<String>(stringArrayList);
      ArrayList<String> arrayList = new ArrayList<String>(linkedHashSet);
    	if (!arrayList.isEmpty()) {
	    	for (int i = 0; i < arrayList.size(); i++) {
	    		// Each record is decoded from one frame: weight, unit and impedance by
	    		// DataParserUtil, and the date by dealDate, which needs at least 36 characters.
	    		Map<String, Object> map = new HashMap<String, Object>();
	    		map.put("weight", DataParserUtil.getHealthScaleWeight(arrayList.get(i)));
	    		String data=dealDate(arrayList.get(i));
	    		map.put("date", data);
	    		map.put("unit", DataParserUtil.getWeightUnit(arrayList.get(i)));
	    		map.put("impedance", DataParserUtil.getImpedance(arrayList.get(i)));
	    		mapArrayList.add(map);
			}
	    	LogUtil.e("=======addListHistory======"+mapArrayList.size());
    	}
		return mapArrayList;
	}

    private void dealElectronicScaleData(String backMsg,int isGender,int age,double height,double lfWaist,double lfHipLine) {//脂肪秤 cf..../cf......ff

        // Every body-composition value is read from the frame itself; only BMI is computed here,
        // from weight and height.
        double weight = DataParserUtil.getElectronicScaleWeightValue(backMsg);
        String scaleType = DataParserUtil.getScaleType(backMsg);

        //isGender 0:女性  1:男性
        LFPeopleGeneral general = new LFPeopleGeneral(weight, height, isGender, age, 0, lfWaist, lfHipLine);
        //体脂率 - （体脂肪）
        general.setLfBodyfatPercentage(DataParserUtil.getBodyfat(backMsg));
        //骨量 KG
        general.setLfBoneKg(DataParserUtil.getBone(backMsg));
        //肌肉量
        general.setLfMuscleKg(DataParserUtil.getMuscle(backMsg));
        //visceral_fat_level
        general.setLfVFAL(DataParserUtil.getVisceralfat(backMsg));
        //水分百分比
        general.setLfWaterPercentage(DataParserUtil.getWater(backMsg));
        //基础代谢率
        general.setLfBMR(DataParserUtil.getBmr(backMsg));
        //体质指数计算
        general.setLfBMI(DataParserUtil.getBMIValue(weight, height));


        // The pattern keeps the leading zero for weights below 1, so 0.4 formats as "0.4".
        DecimalFormat df1 = new DecimalFormat("#####0.0");
        // One decimal, so 65.27 becomes 65.3; the unit sent with it is always kg, whatever
        // unitType holds.
        String mWeight = df1.format(weight);
        if (backMsg.endsWith("f1")) {
            //检测到体脂，正在测量中
            if (lfListener != null)
                //正在测量中，返回
                lfListener.onMeasureUnstable(mWeight, "kg",scaleType);
        } else {
            if (lfListener != null)
                //测量完成
                lfListener.onMeasureStable(general, mWeight, "kg",scaleType);
        }

        // Runs after the stable or unstable callback, so a frame with zero body fat yields two
        // callbacks; general cannot be null here.
        if (general != null && general.getLfBodyfatPercentage() == 0) {
            if (lfListener != null)
                //异常，体脂率为0的情况
                lfListener.onMeasureError(general.getBodyfatParameters());
        }
    }


    /**
     * 健康体重秤会发一些锁定数据，数据稳定后会发送最后一组锁定数据。
     * @param backMsg
     * @param isGender
     * @param age
     * @param height
     * @param lfWaist
     * @param lfHipLine
     */
    private void dealConnectedHealthScaleData(String backMsg,int isGender,int age,double height,double lfWaist,double lfHipLine) {
        // Only frames that DataParserUtil.isLockData accepts build a full result with impedance;
        // other frames report just the weight as unstable.
        if (DataParserUtil.isLockData(backMsg)) {
        	//cf 01520121000000000000000000000000000000010000000000 带阻抗
        	LFPeopleGeneral general = new LFPeopleGeneral(DataParserUtil.getWeightValue(backMsg), height, isGender, age, DataParserUtil.getImpedance(backMsg), lfWaist, lfHipLine);                
            // A nonzero getBodyfatParameters is reported as an error, and the stable callback
            // below still follows with the same object.
            if (general != null && general.getBodyfatParameters() != 0) {
                if (lfListener != null)
                    //异常，体脂参数不为0的情况
                    lfListener.onMeasureError(general.getBodyfatParameters());
            }
            String weight;
            String scaleType = DataParserUtil.getScaleType(backMsg);
            // The energy-scale weight parser is chosen for scale type CA only while a listener is
            // set.
            if(scaleType.equals("CA") && lfListener != null){
            	weight = DataParserUtil.getEnergyScaleWeight(backMsg);
            }else{
            	weight = DataParserUtil.getHealthScaleWeight(backMsg);
            }
            if (lfListener != null)
                lfListener.onMeasureStable(general, weight, DataParserUtil.getWeightUnit(backMsg),DataParserUtil.getScaleType(backMsg));

            String deviceName = getAdoreBleName();
            String dataMac = getCurDataMac();
            LogUtil.d("dealConnectedHealthScaleData deviceName = "+deviceName);
            // History is requested only from a bound ADORE device, at most once per 5 seconds;
            // currentTime starts at 0, so the first lock frame always qualifies.
            if(deviceName != null && deviceName.equals("ADORE") && isBindAddress(dataMac)){
                if (System.currentTimeMillis() - currentTime > 5000) {
                    currentTime = System.currentTimeMillis();
                    // The current time from Tools goes out first with prefix F1, and F200 follows
                    // 100 ms later. new Handler() binds to the calling thread's Looper, so this
                    // path needs a thread that has one.
                    String time = "F1" + Tools.getDataTime10ToDateTime16();
                    LogUtil.e("发送指令: "+time);
                    //发送APP系统时间，查询历史
                    sendCommand(time);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendCommand("F200");
                        }
                    },100);
                    LogUtil.e("=======dealConnectedHealthScaleData======");
                }
            }

        } else {
            // Unsettled frames report weight, unit and scale type read from the same frame.
            String weight;
            String scaleType = DataParserUtil.getScaleType(backMsg);
            if(scaleType.equals("CA") && lfListener != null){
            	weight = DataParserUtil.getEnergyScaleWeight(backMsg);
            }else{
            	weight = DataParserUtil.getHealthScaleWeight(backMsg);
            }
            if (lfListener != null)
                lfListener.onMeasureUnstable(weight, DataParserUtil.getWeightUnit(backMsg),DataParserUtil.getScaleType(backMsg));
        }
    }

    private void dealLeFuScaleData(String backMsg) {
        // The CA check is case-insensitive, and payloads with any other prefix are ignored.
        String data = DataParserUtil.getEnergyScaleBroadcastData(backMsg);
        //立孚秤的广播包数据处理
        if (data.toUpperCase().startsWith("CA")) {
            if (lfListener != null) {
            	lfListener.onMeasureUnstable(DataParserUtil.getEnergyScaleWeight(data), DataParserUtil.getEnergyScaleUnit(data), "CA");
            }
        }
    }

    /**
     * height is the int field passed without the 100 cm clamp used on the connected path.
     */
    private void dealHealthBroadcastData(String backMsg,int isGender,int age,int height,double lfWaist,double lfHipLine) {
        String data = DataParserUtil.getEnergyScaleBroadcastData(backMsg);
        if (DataParserUtil.isLockData(data)) {
            //立孚秤的广播包数据处理(健康体重秤)
            if (data.equals("0000000000000000000000")) {
                return;
            }
            // Repeated broadcasts are filtered: a payload is reported when it differs from
            // curData, or when more than 3 seconds have passed and a listener is set. For example,
            // the same payload 1 s later is ignored and 3.5 s later is reported again; curData and
            // curTime change only when a payload is reported.
            if (curData.equals("") || !curData.equals(data) || ((System.currentTimeMillis() - curTime) > 3000 && lfListener != null)) {
                curData = data;
                curTime = System.currentTimeMillis();
                LFPeopleGeneral general = new LFPeopleGeneral(DataParserUtil.getWeightValue(data), height, isGender, age, DataParserUtil.getImpedance(data), lfWaist, lfHipLine);
                if (general != null && general.getBodyfatParameters() != 0) {
                    if (lfListener != null)
                        //异常，体脂参数不为0的情况
                        lfListener.onMeasureError(general.getBodyfatParameters());
                }
                if (lfListener != null)
                    lfListener.onMeasureStable(general, DataParserUtil.getHealthScaleWeight(curData), DataParserUtil.getWeightUnit(data),DataParserUtil.getScaleType(data));
            }
        } else {
            String weight = DataParserUtil.getHealthScaleWeight(data);
            // Unsettled payloads are reported only for a CF or CE prefix, in either letter case.
            if (data.toUpperCase().startsWith("CF")) {
                if (lfListener != null)
                    lfListener.onMeasureUnstable(weight, DataParserUtil.getWeightUnit(data), "CF");
                    
            }else if(data.toUpperCase().startsWith("CE")){
            	if (lfListener != null)
            		lfListener.onMeasureUnstable(weight, DataParserUtil.getWeightUnit(data), "CE");
            }
        }
    }

    //ADORE 的数据处理
    private void dealAdoreBroadcastData(String backMsg,int isGender,int age,int height,double lfWaist,double lfHipLine) {
       // Buffered only, with no callback; the listener gets them on f200, after addListHistory
       // removes duplicates.
       stringArrayList.add(backMsg);//adore 历史数据先放入集合
    }


    private void dealLFScaleData(String backMsg) {
        // Uses the health-broadcast extractor but the energy-scale weight and unit parsers on the
        // payload; only CF payloads are reported.
        String data = DataParserUtil.getHealthScaleBroadcastData(backMsg);
        //立孚秤的广播包数据处理
        if (data.toUpperCase().startsWith("CF")) {
            if (lfListener != null) {
                lfListener.onMeasureUnstable(DataParserUtil.getEnergyScaleWeight(data), DataParserUtil.getEnergyScaleUnit(data), "CF");
            }
        }
    }

    //获取单位
    public int getUnitType() {
        // Same order as setUnitSwitch: kg is 0, lb is 1 and any other unit is 2, so UNIT_LB gives
        // 1.
        return unitType == UnitType.UNIT_KG ? 0 : unitType == UnitType.UNIT_LB ? 1 : 2;
    }


    /**
     * Writes the static field, which in this class is read only by getUnitType for the user-info
     * command; the scale's display unit is changed through unitConvert.
     */
    public LFManager setUnitType(UnitType type) {
        //立孚秤的单位类型
        unitType = type;
        return instance;
    }

    /**
     * curTime and curData hold the last reported broadcast payload for dealHealthBroadcastData;
     * currentTime throttles ADORE history requests.
     */
    private long curTime = 0;
    private long currentTime = 0;
    private String curData = "";

    /**
     * Set only from DEVICE_INFO broadcasts; unitConvert reads its name and MAC.
     */
    private DeviceModel deviceModel;

    private String dateTime = "";
    /**
     * 解析历史数据中的日期时间（十六进制）
     */
    private String dealDate(String backMsg) {
        // Reads fixed positions: the year from three hex characters at index 23 to 25, then two
        // each for month, day, hour, minute and second up to index 35, so a shorter frame throws.
        // Month 0C becomes 12, and 5 is padded to 05.
        long year = Long.parseLong(backMsg.substring(23, 26),16);
        long month = Long.parseLong(backMsg.substring(26, 28),16);
        long day = Long.parseLong(backMsg.substring(28, 30),16);
        long hour = Long.parseLong(backMsg.substring(30, 32),16);
        long minutes = Long.parseLong(backMsg.substring(32, 34),16);
        long second = Long.parseLong(backMsg.substring(34, 36),16);
        dateTime = year+"-"+String.format("%02d", month) + "-" + String.format("%02d", day) + " " + String.format("%02d", hour) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", second);
        return dateTime;
    }

    public static String getAdoreBleName() {
        return adoreBleName;
    }

    public static void setAdoreBleName(String name) {
        adoreBleName = name;
    }

    public static String getCurDataMac() {
        return curDataMac;
    }

    public static void setCurDataMac(String mac) {
        curDataMac = mac;
    }

    /**
     * 是否已获得权限并启动服务
     */
    private boolean isCheckPermission = false;

    /**
     * 是否已注册服务（绑定后台服务）
     */
    private boolean isRegister = false;

    /**
     * Android 6.0 以上先申请定位权限，再启动蓝牙服务
     *
     * @param activity
     */
    public void registerLF(final Activity activity) {
        // Above API 22, coarse and fine location are requested first. On grant the service is
        // bound if Bluetooth is on; otherwise only the enable request runs, and binding waits for
        // a later registerLF call.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            PermissionManager.with(activity)
                    .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(new CheckCallback() {
                        @Override
                        public void onAllGranted() {
                            if (isBluetoothOn()){
                                startBleService();
                            }else {
                                openBLE(activity);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, List<String> granted) {
                            // The service stays unbound, and because isCheckPermission is false,
                            // unregisterLF skips its cleanup.
                            isCheckPermission = false;
                        }
                    });
        } else {
            if (isBluetoothOn()){
                startBleService();
            }else {
                openBLE(activity);
            }
        }
    }

    public boolean isBluetoothOn() {
        return BluetoothLeContext.getInstance().isBluetoothOn();
    }

    private void startBleService() {
        // Set before binding so that unregisterLF tries to release. Binding and receiver
        // registration happen together and only once, guarded by isRegister, which takes the
        // result of bindService.
        isCheckPermission = true;
        Intent intentSer = new Intent(mContext, BluetoothLeService.class);
        if (!isRegister) {
            isRegister = mContext.bindService(intentSer, mServiceConnection, Context.BIND_AUTO_CREATE);
            // From API 33 a runtime receiver must state its export status; RECEIVER_NOT_EXPORTED
            // accepts only broadcasts from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(receiver, Tools.makeGattUpdateIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(receiver, Tools.makeGattUpdateIntentFilter());
            }
        }
    }

    private void openBLE(Activity activity) {
        BluetoothLeContext.getInstance().openBLE(activity);
    }

    /**
     * 关闭电子秤，发送指令
     */

    public void shutdownElectronicScale() {
        // Sent only when hasElectronic is true; sendCommand drops it while no service is bound.
        if (hasElectronic()) sendCommand("FD35000000000035");
    }

    /**
     * 是否是电子秤连接
     *
     * @return
     */
    public boolean hasElectronic() {
        // True for the names Electronic Scale and Rollifit F6, matched exactly and
        // case-sensitively; null or empty gives false.
        return TextUtils.isEmpty(currentName) ? false : currentName.equals("Electronic Scale") ? true : hasRollifitF6() ? true : false;
    }

    public void sendCommand(String cmd) {
        // Null or empty commands, and commands while unbound, are dropped without error; the log
        // line appears only after the service has the command.
        if (TextUtils.isEmpty(cmd)) return;
        if (leService != null) {
            leService.sendCommand(cmd);
            LogUtil.e("发送指令：" + cmd);
        }
    }

    private String currentName;

    public String getCurrentName() {
        return currentName;
    }

    public void setCurrentName(String currentName) {
        this.currentName = currentName;
    }

    public boolean hasRollifitF6() {
        if (TextUtils.isEmpty(currentName)) {
            return false;
        } else if (currentName.equals("Rollifit F6")) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前是否是注册状态
     */
    public boolean getRegisterState() {
        return isRegister;
    }

    /**
     * 在注销时要调用此方法
     * unregisterReceiver(receiver);
     * unbindService(mServiceConnection);
     */
    public void unregisterLF() {
        // Runs only after startBleService. An exception from either call is printed, and the flag
        // resets after it are skipped.
        try {
            if (isCheckPermission) {//已启动服务
                if (receiver != null) mContext.unregisterReceiver(receiver);
                if (mServiceConnection != null) mContext.unbindService(mServiceConnection);
                isConnected = false;
                isRegister = false;
                connectedMethod = 2;
                isNeedGetVersionName = false;
                isBindStatus = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 断开连接并停止扫描
     */
    public void stop() {
        // Disconnects first, then stops scanning; disconnect does nothing when no link is open.
        disconnect();
        if (null == leService) return;
        leService.stopBleScan();
    }

    /**
     * 断开当前连接
     */
    private void disconnect() {
        // Disconnect, close and the counter reset all happen only on a live link.
        if (leService != null && leService.isConnected()) {
            leService.disconnect();
            leService.close();
            sendCodeCount=0;
        }
    }

    /**
     * 开始扫描
     */
    public void startScan() {
        if (null == leService) return;
        // A 365-day timeout in milliseconds. Unlike start, the running scan is not stopped first
        // and the resend counter is kept.
        long mScanTime = 1000L * 60 * 60 * 24 * 365;
        leService.startBleScan(mScanTime);
    }


    public void stopScan() {
        if (null == leService) return;
        leService.stopBleScan();
    }

    private BluetoothLeService leService;

    /**
     * 获取服务。
     * 得到服务之后，设置数据返回监听。
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast needs the service's LocalBinder, which a service in the same process
            // provides; after this, every frame the service reports reaches dealData.
            leService = ((BluetoothLeService.LocalBinder) iBinder).getService();

            //回调从设备获取到的数据
            leService.setCallBackBleData(callBackBleData);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

            // Calls into the service before dropping the reference; scans and commands then return
            // early until the next bind.
            leService.disconnect();
            leService.stopBleScan();
            leService = null;
        }
    };

    BluetoothLeService.CallBackBleData callBackBleData = new BluetoothLeService.CallBackBleData() {
        @Override
        public void onCallBack(String backMsg) {
            // Same entry point as ACTION_DATA_AVAILABLE, so both delivery paths are parsed the
            // same way.
            dealData(backMsg);
        }
    };

    private boolean isConnected = false;
    //BLE 广播
    private LFBroadcast receiver = new LFBroadcast();

    private class LFBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every action is ignored without a listener, including DEVICE_INFO, so deviceModel
            // keeps its old value.
            if (lfListener == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case BluetoothLeService.ACTION_GATT_CONNECTED:
                    //连接成功
                    isConnected = true;
                    lfListener.onConnectStatus(BleStatus.CONNECTED);

                    //电子秤连接后延时发送用户信息
                    if (hasElectronic()) new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    indicateScale();
                                }
                            }
                            , 500);
                    break;
                case BluetoothLeService.ACTION_GATT_DISCONNECTED:
                    // Reset so the next connection again gets three resends.
                    sendCodeCount=0;
                    //连接断开
                    isConnected = false;
                    lfListener.onConnectStatus(BleStatus.DISCONNECTED);
                    break;
                case BluetoothLeService.ACTION_GATT_CONNECTING:
                	//连接中
                    isConnected = false;
                    lfListener.onConnectStatus(BleStatus.CONNECTING);
                    break;
                case BluetoothLeService.ACTION_DATA_AVAILABLE:
                    // Each data broadcast first reports the connection state read from the
                    // service, then parses the frame.
                    if (getBleConnectState()) {
                        lfListener.onConnectStatus(BleStatus.CONNECTED);
                    } else {
                        lfListener.onConnectStatus(BleStatus.DISCONNECTED);
                    }

                    String data = intent.getStringExtra(BluetoothLeService.EXTRA_DATA);
                    dealData(data);
                    break;
                case BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED:
                	//连接到 GATT 服务器
                	lfListener.onConnectStatus(BleStatus.CONNECTING);
                    isConnected = false;
                    break;
                case BluetoothLeService.DEVICE_INFO://当前连接的设备
                    isConnected = true;
                    // Stored for unitConvert and handed to the listener; isConnected is set here
                    // as well as on GATT connect.
                    deviceModel = intent.getParcelableExtra(BluetoothLeService.DEVICE_INFO);
                    lfListener.onMeasureDeviceInfo(deviceModel);
                    break;
                //其余动作默认
            }
        }
    }

    /**
     * Asks the service directly and gives false while unbound; the receiver calls it on each data
     * broadcast.
     */
    public boolean getBleConnectState() {
        if (leService == null) {
            return false;
        }
        return leService.isConnected();
    }
}
