/*
 * Stores and queries body-composition readings (BodyFat), user profiles (UserInfo) and scale
 * devices (DeviceInfo) in a SQLite database through greenDAO, with every member static. init must
 * run first to store the Context. getDaoSession then lazily opens "nationalEnergy.db" the first
 * time any DAO-based method calls it. Readings are built from LFPeopleGeneral results plus profile
 * values from SettingManager, and a few extra figures (lean weight, subcutaneous fat, standard
 * weight) are derived here before insertOrReplace. The chart query and the UID listing skip the
 * session and run raw SQL through devOpenHelper, so they work only after the session has been set
 * up.
 */
package com.dornenex.taiwuhealth.db.manage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dornenex.sdk.lefusdk.lefuPeopleGeneral.LFPeopleGeneral;
import com.dornenex.taiwuhealth.db.BodyFatDao;
import com.dornenex.taiwuhealth.db.DaoMaster;
import com.dornenex.taiwuhealth.db.DaoSession;
import com.dornenex.taiwuhealth.db.UserInfoDao;
import com.dornenex.taiwuhealth.entity.BodyFat;
import com.dornenex.taiwuhealth.entity.DeviceInfo;
import com.dornenex.taiwuhealth.entity.UserInfo;
import com.dornenex.taiwuhealth.utils.DateUtil;
import com.dornenex.taiwuhealth.utils.LogUtil;
import com.dornenex.taiwuhealth.utils.NetworkUtil;
import com.dornenex.taiwuhealth.utils.SettingManager;
import com.dornenex.taiwuhealth.utils.StripedStand;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Holds no instance state: the static fields below are shared by every caller and are filled in by
 * init and setupDatabase.
 */
public class DBManager {

	/**
	 * Set only by init; used to open the database and by the single-reading insert to check
	 * network access.
	 */
	private static Context context;

	/**
	 * Kept so the raw-SQL queries can get a readable database from it; it stays null until
	 * setupDatabase has run.
	 */
	private static DaoMaster.DevOpenHelper devOpenHelper;
	private static DaoSession daoSession;
	/**
	 * Reassigned by setupDatabase to the writable database and by the raw-SQL queries to the
	 * readable one.
	 */
	private static SQLiteDatabase sqLiteDatabase;

	/**
	 * Only stores the context; no database file is opened until the first getDaoSession call.
	 */
	public static void init(Context mContext) {
		context = mContext;
		return;
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * 插入单行身体数据
	 *
	 * @param bodyFat
	 *            ：历史记录对象
	 */
	public static void insertBodyFat(BodyFat bodyFat) {
		BodyFatDao userDao = getDaoSession().getBodyFatDao();
		userDao.insertOrReplace(bodyFat);// 先尝试插入，如果已经插入了该条数据，那么则使用新的数据取代
	}

	/**
	 * Every DAO method goes through here, so whichever call comes first builds the session. If
	 * setupDatabase fails, daoSession stays null, this returns null, and the next call tries to
	 * open the database again.
	 */
	public static DaoSession getDaoSession() {
		if (daoSession == null) {
			setupDatabase("nationalEnergy.db", context);
		}
		return daoSession;
	}

	/**
	 * Replaces all three static database fields, so calling it again switches every later call to
	 * the new database. DevOpenHelper is greenDAO's development helper, which drops and recreates
	 * the tables on a schema version upgrade.
	 */
	public static void setupDatabase(String dbName, Context context) {
		// 创建数据库
		try {
			devOpenHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
			// Opening the writable database creates the file and tables on first use; greenDAO
			// then builds the session on top of it.
			sqLiteDatabase = devOpenHelper.getWritableDatabase();
			// 获取dao对象管理者
			DaoMaster daoMaster = new DaoMaster(sqLiteDatabase);
			// 获取dao对象的管理者
			daoSession = daoMaster.newSession();
		} catch (Exception e) {
			// Failures are only printed, leaving the previous fields (or nulls) in place.
			e.printStackTrace();
		}
	}

	/**
	 * 批量插入
	 *
	 * @param refrence
	 * @param settingManager
	 * @param impedance
	 * @param flag
	 * @param deviceName
	 * @param adoreMap
	 * @return
	 */
	public static ArrayList<BodyFat> insertAdoreBodyFat(LFPeopleGeneral refrence,
			SettingManager settingManager, int impedance, int flag,
			String deviceName, ArrayList<Map<String, Object>> adoreMap) {
		// With a null profile source or calculator the result is null, not an empty list, so
		// callers must check for both.
		if (refrence == null || settingManager == null) {
			return null;
		}
		BodyFat m = null;
		ArrayList<BodyFat> arrMap = new ArrayList<BodyFat>();
		// An empty input list gives an empty result with nothing written.
		if (!adoreMap.isEmpty()) {
			// 判断是否同步历史数据
			boolean state = settingManager.getHistoricalState();
			// When the historical-sync setting is off, nothing is converted or stored and the
			// returned list is empty.
			if (state) {
				// 执行同步数据
				for (int i = 0; i < adoreMap.size(); i++) {
					m = new BodyFat();
					// An entry is skipped only when its weight value equals the string "0.0";
					// every other entry is recalculated and stored.
					if (!adoreMap.get(i).get("weight").equals("0.0")) {

						// Body composition is recalculated from each entry's own weight and
						// impedance, combined with the height, sex and age currently held in
						// SettingManager, not values stored with the entry.
						LFPeopleGeneral the_reference = new LFPeopleGeneral(
								Double.parseDouble(String
										.valueOf(adoreMap.get(i).get("weight"))
										.trim()),
								settingManager.getHeightCm(),
								settingManager.getSex(),
								settingManager.getAge(),
								Integer.parseInt(String
										.valueOf(adoreMap.get(i).get(
												"impedance"))), 0.0, 0.0);
						// Called for its effect before any of the getLf getters below are read;
						// the return value is not used.
						the_reference.getBodyfatParameters();
						String timeStamp = (String) adoreMap.get(i).get("date");
						// The entry's date string is turned into a timestamp string by DateUtil
						// and then parsed. A non-numeric result throws here, ending the loop
						// before the batch insert, so none of the entries are stored.
						m.setTimeStamp(Long.parseLong(DateUtil.dateToStamp(timeStamp)));

						m.setWeightKg(Double.parseDouble(String
								.valueOf(adoreMap.get(i).get("weight"))
								.trim()));
						// Uid
						m.setUid((String) adoreMap.get(i).get("uid"));
						m.setImpedance((Integer.parseInt(String.valueOf(adoreMap.get(i).get("impedance")))));
						m.setAge(settingManager.getAge());
						m.setBodyAge(the_reference.getLfBodyAge());
						m.setBodyType(the_reference.getLfBodyType());
						m.setBodyScore(the_reference.getLfBodyScore());
						m.setBoneKg(the_reference.getLfBoneKg());
						m.setBmi(the_reference.getLfBMI());
						m.setFat(the_reference.getLfBodyfatPercentage());
						m.setFlag(flag);
						m.setHeight(the_reference.getLfHeightCm());
						m.setObsLevel(StripedStand.obsInt(the_reference
								.getLfBMI()));
						m.setProtein(the_reference.getLfProteinPercentage());
						m.setSex(the_reference.getLfSex());

						// Each history row gets its own random infoId.
						m.setInfoId(UUID.randomUUID().toString());

						m.setMetabolize(the_reference.getLfBMR());
						m.setMuscleKg(the_reference.getLfMuscleKg());
						m.setVisceralfat(the_reference.getLfVFAL());
						m.setWatercontent(the_reference
								.getLfWaterPercentage());
						// Lean weight is weight times the non-fat fraction, e.g. 70 kg at 25 % fat
						// gives 70 × 0.75 = 52.5 kg.
						double nofat = the_reference.getLfWeightKg()
								* (1 - the_reference
										.getLfBodyfatPercentage() / 100);
						m.setNofatWeightKg(nofat);

						// Subcutaneous fat is taken as two thirds of the body-fat percentage, e.g.
						// 24 % gives 16.
						double SubFat = the_reference
								.getLfBodyfatPercentage()
								* 2
								/ 3;
						m.setSubFat(SubFat);

						// Height in cm squared times 21.75 / 10000, i.e. the weight at BMI 21.75.
						// For 170 cm: 170 × 21.75 × 170 / 10000 ≈ 62.86 kg.
						double Standard_Weight = the_reference
								.getLfHeightCm()
								* 21.75
								* the_reference.getLfHeightCm()
								/ 10000;
						m.setStandardWeightKg(Standard_Weight);

						m.setScaleType(deviceName);
						arrMap.add(m);
						LogUtil.e("==========BodyFat=======" + m);
					}
				}

				// All converted rows are written in one transaction, and rows whose primary key
				// already exists are overwritten. The returned list holds the same objects that
				// were written.
				getDaoSession().getBodyFatDao().insertOrReplaceInTx(arrMap);
			}
		}
		return arrMap;
	}

	/**
	 * 插入单行身体数据,国能
	 *
	 * @param pg_heath
	 *            ：健康指标计算器的结果
	 * @param settingManager
	 *            ：用户信息类
	 * @param impedance
	 *            ：阻抗
	 * @return
	 */
	public static BodyFat insertBodyFat(LFPeopleGeneral pg_heath,
			SettingManager settingManager, int impedance, int flag,
			String deviceName) {
				// Builds one reading from an already computed calculator result and stamps it with
				// the current time rather than a time from the scale.
				BodyFat bodyFat = new BodyFat();
				bodyFat.setAge(settingManager.getAge());
				bodyFat.setBodyAge(pg_heath.getLfBodyAge());
				bodyFat.setBodyType(pg_heath.getLfBodyType());
				bodyFat.setBodyScore(pg_heath.getLfBodyScore());
				bodyFat.setBoneKg(pg_heath.getLfBoneKg());
				bodyFat.setBmi(pg_heath.getLfBMI());
				bodyFat.setFat(pg_heath.getLfBodyfatPercentage());
				bodyFat.setFlag(flag);
				bodyFat.setHeight(pg_heath.getLfHeightCm());
				// Impedance comes from the parameter, not from the calculator object.
				bodyFat.setImpedance(impedance);
				bodyFat.setObsLevel(StripedStand.obsInt(pg_heath.getLfBMI()));
				bodyFat.setProtein(pg_heath.getLfProteinPercentage());
				bodyFat.setSex(pg_heath.getLfSex());
				bodyFat.setTimeStamp(DateUtil.getCurTimeLong());
				bodyFat.setUid(settingManager.getUid());

				// The infoId is taken from SettingManager only when the user is logged in and the
				// network is reachable. Otherwise it gets a fresh random UUID.
				boolean networkFlag = NetworkUtil.isConnectNet(getContext());
				if (settingManager.getLoginStatus() && networkFlag) {
					bodyFat.setInfoId(settingManager.getInfoUid());
				} else {

					bodyFat.setInfoId(UUID.randomUUID().toString());
				}

				bodyFat.setMetabolize(pg_heath.getLfBMR());
				bodyFat.setMuscleKg(pg_heath.getLfMuscleKg());
				bodyFat.setVisceralfat(pg_heath.getLfVFAL());
				bodyFat.setWatercontent(pg_heath.getLfWaterPercentage());
				double nofat = pg_heath.getLfWeightKg()
						* (1 - pg_heath.getLfBodyfatPercentage() / 100);
				bodyFat.setNofatWeightKg(nofat);

				double SubFat = pg_heath.getLfBodyfatPercentage() * 2 / 3;
				bodyFat.setSubFat(SubFat);

				double Standard_Weight = pg_heath.getLfHeightCm() * 21.75
						* pg_heath.getLfHeightCm() / 10000;
				bodyFat.setStandardWeightKg(Standard_Weight);
				bodyFat.setWeightKg(pg_heath.getLfWeightKg());
				bodyFat.setScaleType(deviceName);
				LogUtil.e("==========BodyFatTo=======" + bodyFat);
				// A reading with zero or negative weight is not stored, but it is still returned,
				// so callers can receive an object that never reached the database.
				if (bodyFat.getWeightKg() > 0) {
					getDaoSession().getBodyFatDao().insertOrReplace(bodyFat);
				}
				return bodyFat;
			}

	/**
	 * 插入单行身体数据,ad独有
	 *
	 * @param pg_heath
	 *            ：健康指标计算器的结果
	 * @param settingManager
	 *            ：用户信息类
	 * @param impedance
	 *            ：阻抗
	 * @return
	 */
	public static BodyFat insertBody_1Fat(LFPeopleGeneral pg_heath,
			SettingManager settingManager, int impedance, int flag,
			String deviceName) {
		// Unlike the method above, null inputs give null. This version reads the calculator's
		// public lf fields directly, always uses a random infoId, and stores the row whatever the
		// weight.
		if (pg_heath == null || settingManager == null) {
			return null;
		}
		BodyFat bodyFat = new BodyFat();
		bodyFat.setAge(settingManager.getAge());
		bodyFat.setBodyAge(pg_heath.lfBodyAge);
		bodyFat.setBodyType(pg_heath.lfBodyType);
		bodyFat.setBodyScore(pg_heath.lfBodyScore);
		bodyFat.setBoneKg(pg_heath.lfBoneKg);
		bodyFat.setBmi(pg_heath.lfBMI);
		bodyFat.setFat(pg_heath.lfBodyfatPercentage);
		bodyFat.setFlag(flag);
		bodyFat.setHeight(pg_heath.lfHeightCm);
		bodyFat.setImpedance(impedance);
		bodyFat.setObsLevel(StripedStand.obsInt(pg_heath.lfBMI));
		bodyFat.setProtein(pg_heath.lfProteinPercentage);
		bodyFat.setSex(pg_heath.lfSex);
		bodyFat.setTimeStamp(DateUtil.getCurTimeLong());
		bodyFat.setUid(settingManager.getUid());

		bodyFat.setInfoId(UUID.randomUUID().toString());

		bodyFat.setMetabolize(pg_heath.lfBMR);
		bodyFat.setMuscleKg(pg_heath.lfMuscleKg);
		bodyFat.setVisceralfat(pg_heath.lfVFAL);
		bodyFat.setWatercontent(pg_heath.lfWaterPercentage);
		double nofat = pg_heath.lfWeightKg
				* (1 - pg_heath.lfBodyfatPercentage / 100);
		bodyFat.setNofatWeightKg(nofat);

		double SubFat = pg_heath.lfBodyfatPercentage * 2 / 3;
		bodyFat.setSubFat(SubFat);

		double Standard_Weight = pg_heath.lfHeightCm * 21.75
				* pg_heath.lfHeightCm / 10000;
		bodyFat.setStandardWeightKg(Standard_Weight);
		bodyFat.setWeightKg(pg_heath.lfWeightKg);
		bodyFat.setScaleType(deviceName);
		// insertOrReplace overwrites an existing row with the same primary key.
		getDaoSession().getBodyFatDao().insertOrReplace(bodyFat);
		return bodyFat;
	}

	/**
	 * 根据主键删除一行身体数据
	 *
	 * @param id
	 * 
	 */
	public static void deleteBodyFatById(Long id) {
		// deleteByKey takes the greenDAO primary key, not the user uid.
		getDaoSession().getBodyFatDao().deleteByKey(id);
	}

	/**
	 * 删除对应的一行身体数据
	 *
	 * @param bodyFat
	 *
	 */
	public static void deleteBodyFat(BodyFat bodyFat) {
		getDaoSession().getBodyFatDao().delete(bodyFat);
	}

	/**
	 * 根据Uid删除属于该用户所有历史数据
	 *
	 * @param uid
	 * 
	 */
	public static void deleteBodyFatByUid(String uid) {

		try {
			// Matching rows are loaded first and then removed in one transaction, so either all of
			// the user's rows go or none do. Errors are printed and swallowed.
			BodyFatDao bodyFatDao = getDaoSession().getBodyFatDao();
			List<BodyFat> list = bodyFatDao.queryBuilder()
					.where(BodyFatDao.Properties.Uid.eq(uid)).list();
			if (list.size() > 0) {
				bodyFatDao.deleteInTx(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除所有身体历史数据
	 *
	 */
	public static void deleteBodyFatAll() {
		// Clears readings of every user.
		getDaoSession().getBodyFatDao().deleteAll();
	}

	/**
	 * 更新身体历史数据
	 *
	 */
	public static void updateBodyFat(List<BodyFat> bodyFatList) {
		// updateInTx matches rows by primary key in one transaction; entities without a key cannot
		// be matched.
		getDaoSession().getBodyFatDao().updateInTx(bodyFatList);
	}

	/**
	 * 更新身体历史数据,国能
	 *
	 */
	public static void updateBodyFat(BodyFat bodyFat) {
		getDaoSession().getBodyFatDao().update(bodyFat);
	}

	/**
	 * 更新身体历史数据，ad独有
	 *
	 */
	public static void updateAdoreBodyFat(ArrayList<BodyFat> bodyFatList) {
		getDaoSession().getBodyFatDao().updateInTx(bodyFatList);
	}

	/**
	 * 查询所有身体历史数据
	 *
	 */
	public static List<BodyFat> queryBodyFatAll() {
		return getDaoSession().getBodyFatDao().loadAll();
	}

	/**
	 * 查询该用户从某一偏移量开始的10行身体历史数据
	 *
	 * @param uid
	 * @param page
	 *            ：偏移量
	 * @return
	 */
	public static List<BodyFat> queryBodyFat(String uid, int page) {
		// page is a row offset, not a page number: page 20 returns rows 21–30 counting from the
		// newest. Rows whose sex is neither "0" nor "1" are left out.
		BodyFatDao bodyFatDao = getDaoSession().getBodyFatDao();
		if (bodyFatDao == null) {
			return null;
		}
		QueryBuilder<BodyFat> queryBuilder = bodyFatDao
				.queryBuilder()
				.where(BodyFatDao.Properties.Uid.eq(uid),
						BodyFatDao.Properties.Sex.in("0", "1"))
				.orderDesc(BodyFatDao.Properties.TimeStamp);// 以时间降序排列
		queryBuilder.offset(page).limit(10);
		return queryBuilder.list();
	}

	/**
	 * Returns the weight of the user's newest reading, or 0.0 when the user has none.
	 */
	public static double queryBodyFat_1Size(String uid) {
		BodyFatDao bodyFatDao = getDaoSession().getBodyFatDao();
		if (bodyFatDao == null) {
			return Double.parseDouble(null);
		}
		QueryBuilder<BodyFat> queryBuilder = bodyFatDao
				.queryBuilder()
				.where(BodyFatDao.Properties.Uid.eq(uid),
						BodyFatDao.Properties.Sex.in("0", "1"))
				.orderDesc(BodyFatDao.Properties.TimeStamp);// 以时间降序排列
		// Offset 0 and limit 1 fetch only the newest row under the descending time order.
		queryBuilder.offset(0).limit(1);
		List<BodyFat> temps = queryBuilder.list();
		double weightKg = 0.0;
		if (temps != null && !temps.isEmpty()) {
			BodyFat bf = temps.get(0);
			if (bf == null) {
				return 0.0;
			}
			weightKg = bf.getWeightKg();
		}
		return weightKg;
	}

	/**
	 * 查询该用户全部的身体历史数据
	 *
	 * @param uid
	 * @return
	 */
	public static List<BodyFat> queryBodyFatByUid(String uid) {
		BodyFatDao bodyFatDao = getDaoSession().getBodyFatDao();
		if (bodyFatDao == null) {
			return null;
		}
		// No order is applied, so rows come back in whatever order SQLite returns them.
		QueryBuilder<BodyFat> queryBuilder = bodyFatDao
				.queryBuilder()
				.where(BodyFatDao.Properties.Uid.eq(uid),
						BodyFatDao.Properties.Sex.in("0", "1"));
		return queryBuilder.list();
	}

	/**
	 * 查询该用户的全部身体历史数据,接口
	 *
	 * @param uid
	 * @param timeType
	 *            ：0--显示组日平均(今天取最近的一条)；1--显示组星期平均；2--显示组月平均；3--显示组年平均
	 * @return
	 */
	public static List<BodyFat> queryBodyFatAll(String uid, int timeType) {
		// Builds chart points by grouping the user's readings on a text key made from the local
		// time of TIME_STAMP (milliseconds, divided by 1000 for unixepoch) and averaging weight,
		// BMI, fat, water and muscle per group.
		String sql = "";
		List<BodyFat> bodyFat = new ArrayList<BodyFat>();
		// The keys are day "YYYY-MM-DD", week "YYYY-WW", month "YYYY-MM" and year "YYYY". Because
		// each key starts with the year, sorting by tDate as text is also sorting by time. For
		// weeks, 'weekday 6' first moves the date forward to Saturday, so a Sunday counts with the
		// week that follows it, giving Sunday-to-Saturday groups.
		if (timeType == 0) {
			// 显示组日平均,今天除外
			sql = "select strftime('%Y-%m-%d',datetime(TIME_STAMP/1000, 'unixepoch', 'localtime')) tDate"
					+ ", TIME_STAMP"
					+ ", AVG(WEIGHT_KG) weightAvg"
					+ ", AVG(BMI) bmiAvg"
					+ ", AVG(FAT) fatAvg"
					+ ", AVG(WATERCONTENT) waterAvg"
					+ ", AVG(MUSCLE_KG) muscleAvg"
					+ " from BODY_FAT where UID=? and tDate<>date('now', 'localtime') GROUP BY tDate ORDER BY tDate ASC";
		} else if (timeType == 1) {
			// 显示组星期平均; the year goes with the week number, so weeks of different years stay
			// apart and sort by date
			sql = "select (strftime('%Y-%W',datetime(TIME_STAMP/1000, 'unixepoch', 'localtime')," +
					"'weekday 6'))  tDate"
					+ ", TIME_STAMP"
					+ ", AVG(WEIGHT_KG) weightAvg"
					+ ", AVG(BMI) bmiAvg"
					+ ", AVG(FAT) fatAvg"
					+ ", AVG(WATERCONTENT) waterAvg"
					+ ", AVG(MUSCLE_KG) muscleAvg"
					+ " from BODY_FAT where UID=? " +
					" GROUP BY tDate ORDER BY tDate ASC";
		} else if (timeType == 2) {
			// 显示组月平均
			sql = "select strftime('%Y-%m',datetime(TIME_STAMP/1000, 'unixepoch', 'localtime')) tDate"
					+ ", TIME_STAMP"
					+ ", AVG(WEIGHT_KG) weightAvg"
					+ ", AVG(BMI) bmiAvg"
					+ ", AVG(FAT) fatAvg"
					+ ", AVG(WATERCONTENT) waterAvg"
					+ ", AVG(MUSCLE_KG) muscleAvg"
					+ " from BODY_FAT where UID=?" +
					" GROUP BY tDate  ORDER BY tDate ASC";
		} else if (timeType == 3) {
			// 显示组年平均
			sql = "select strftime('%Y',datetime(TIME_STAMP/1000, 'unixepoch', 'localtime')) tDate"
					+ ", TIME_STAMP"
					+ ", AVG(WEIGHT_KG) weightAvg"
					+ ", AVG(BMI) bmiAvg"
					+ ", AVG(FAT) fatAvg"
					+ ", AVG(WATERCONTENT) waterAvg"
					+ ", AVG(MUSCLE_KG) muscleAvg"
					+ " from BODY_FAT where UID=?" +
					" GROUP BY tDate  ORDER BY tDate ASC";
		} else {
			// Any other timeType falls back to daily groups that include today and add no separate
			// today row.
			sql = "select strftime('%Y-%m-%d',datetime(TIME_STAMP/1000, 'unixepoch', 'localtime')) tDate"
					+ ", TIME_STAMP"
					+ ", AVG(WEIGHT_KG) weightAvg"
					+ ", AVG(BMI) bmiAvg"
					+ ", AVG(FAT) fatAvg"
					+ ", AVG(WATERCONTENT) waterAvg"
					+ ", AVG(MUSCLE_KG) muscleAvg"
					+ " from BODY_FAT"
					+ " where UID=?"
					+ " GROUP BY tDate ORDER BY tDate ASC";
		}

		// Uses devOpenHelper directly, so getDaoSession or setupDatabase must already have run. It
		// also replaces the shared sqLiteDatabase with the readable instance.
		sqLiteDatabase = devOpenHelper.getReadableDatabase();
		// The uid is bound as a parameter rather than concatenated into the SQL.
		Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[] { uid });

		// TIME_STAMP is not aggregated, so SQLite returns it from one row of the group. It marks
		// where the point sits, not an average time. Example: readings of 70 and 72 kg on the same
		// local day become one point with weightAvg 71.
		while (cursor.moveToNext()) {
			String dates = cursor.getString(cursor.getColumnIndex("tDate"));
			Long timeStamp = cursor.getLong(cursor.getColumnIndex("TIME_STAMP"));
			double weightAvg = cursor.getDouble(cursor.getColumnIndex("weightAvg"));
			double bmiAvg = cursor.getDouble(cursor.getColumnIndex("bmiAvg"));
			double fatAvg = cursor.getDouble(cursor.getColumnIndex("fatAvg"));
			double waterAvg = cursor.getDouble(cursor.getColumnIndex("waterAvg"));
			double muscleAvg = cursor.getDouble(cursor.getColumnIndex("muscleAvg"));
			// Only time, weight, BMI, fat, water and muscle are set; every other field keeps its
			// default.
			BodyFat m = new BodyFat();
			m.setTimeStamp(timeStamp);
			m.setWeightKg(weightAvg);
			m.setBmi(bmiAvg);
			m.setFat(fatAvg);
			m.setWatercontent(waterAvg);
			m.setMuscleKg(muscleAvg);
			bodyFat.add(m);// 显示在图表上的平均值
			LogUtil.e("***tDate-->" + dates + "***timeStamp-->" + timeStamp
					+ "***weightAvg-->" + weightAvg + "***bmiAvg-->" + bmiAvg
					+ "***fatAvg-->" + fatAvg + "***waterAvg-->" + waterAvg
					+ "***muscleAvg-->" + muscleAvg);
		}
		cursor.close();

		// The newest reading of today (local date): ordered by time, and the limit keeps a single
		// row. The values are raw readings, not averages, even though they are stored in the same
		// fields as the averages.
		if (timeType == 0) {
			// The dates column is "YYYY-MM-DD HH:MM:SS" text, so ordering it descending as text
			// puts the latest time first.
			sql = "select "
					+ "strftime('%Y-%m-%d', datetime(TIME_STAMP/1000, 'unixepoch', 'localtime')) tDate"
					+ ", datetime(TIME_STAMP/1000, 'unixepoch', 'localtime') dates"
					+ ", TIME_STAMP"
					+ ", WEIGHT_KG"
					+ ", BMI"
					+ ", FAT"
					+ ", WATERCONTENT"
					+ ", MUSCLE_KG"
					+ " from BODY_FAT"
					+ " where UID=? and tDate=date('now', 'localtime')"
					+ " ORDER BY dates DESC "
					+ " limit 0 , 1";// 今天最近的一条数据
		}
		// The today point is appended after the past-day points, which keeps the list in ascending
		// date order. If there is no reading today, nothing is added.
		if (timeType == 0) {
			Cursor todayCursor = sqLiteDatabase.rawQuery(sql, new String[] { uid });
			while (todayCursor.moveToNext()) {
				String tDate = todayCursor.getString(todayCursor.getColumnIndex("tDate"));
				String dates = todayCursor.getString(todayCursor.getColumnIndex("dates"));
				Long timeStamp = todayCursor.getLong(todayCursor.getColumnIndex("TIME_STAMP"));
				double weightAvg = todayCursor.getDouble(todayCursor.getColumnIndex("WEIGHT_KG"));
				double bmiAvg = todayCursor.getDouble(todayCursor.getColumnIndex("BMI"));
				double fatAvg = todayCursor.getDouble(todayCursor.getColumnIndex("FAT"));
				double waterAvg = todayCursor.getDouble(todayCursor.getColumnIndex("WATERCONTENT"));
				double muscleAvg = todayCursor.getDouble(todayCursor.getColumnIndex("MUSCLE_KG"));
				BodyFat m = new BodyFat();
				m.setTimeStamp(timeStamp);
				m.setWeightKg(weightAvg);
				m.setBmi(bmiAvg);
				m.setFat(fatAvg);
				m.setWatercontent(waterAvg);
				m.setMuscleKg(muscleAvg);
				bodyFat.add(m);

				LogUtil.e("***dates-->" + dates + "***tDate-->" + tDate
						+ "***timeStamp-->" + timeStamp + "***weightAvg-->"
						+ weightAvg + "***bmiAvg-->" + bmiAvg + "***fatAvg-->"
						+ fatAvg + "***waterAvg-->" + waterAvg
						+ "***muscleAvg-->" + muscleAvg);
			}
			todayCursor.close();
		}
		return bodyFat;
	}

	/**
	 * Returns null if either side is null. Measured values are the mean of the two readings
	 * (weights 70 and 71 give 70.5), while age, body type, flag, height, sex, time, uid and
	 * similar fields come from mCurrent. infoId is not copied.
	 */
	private static BodyFat contactBodyFat(BodyFat mLast, BodyFat mCurrent) {
		if (mLast == null || mCurrent == null) {
			return null;
		}
		BodyFat bodyFat = new BodyFat();
		bodyFat.setAge(mCurrent.getAge());
		bodyFat.setBodyAge(mCurrent.getBodyAge());
		bodyFat.setBodyType(mCurrent.getBodyType());
		bodyFat.setBodyScore(mCurrent.getBodyScore());
		bodyFat.setBoneKg(mCurrent.getBoneKg());
		bodyFat.setWeightKg((mLast.getWeightKg() + mCurrent.getWeightKg()) / 2);
		bodyFat.setBmi((mLast.getBmi() + mCurrent.getBmi()) / 2);
		bodyFat.setFat((mLast.getFat() + mCurrent.getFat()) / 2);
		bodyFat.setMetabolize((mLast.getMetabolize() + mCurrent.getMetabolize()) / 2);
		bodyFat.setVisceralfat((mLast.getVisceralfat() + mCurrent.getVisceralfat()) / 2);
		bodyFat.setProtein((mLast.getProtein() + mCurrent.getProtein()) / 2);
		bodyFat.setMuscleKg((mLast.getMuscleKg() + mCurrent.getMuscleKg()) / 2);
		bodyFat.setWatercontent((mLast.getWatercontent() + mCurrent
				.getWatercontent()) / 2);
		bodyFat.setNofatWeightKg((mLast.getNofatWeightKg() + mCurrent
				.getNofatWeightKg()) / 2);
		bodyFat.setSubFat((mLast.getSubFat() + mCurrent.getSubFat()) / 2);
		bodyFat.setStandardWeightKg((mLast.getStandardWeightKg() + mCurrent
				.getStandardWeightKg()) / 2);
		bodyFat.setFlag(mCurrent.getFlag());
		bodyFat.setHeight(mCurrent.getHeight());
		bodyFat.setImpedance(mCurrent.getImpedance());
		bodyFat.setObsLevel(mCurrent.getObsLevel());
		bodyFat.setSex(mCurrent.getSex());
		bodyFat.setTimeStamp(mCurrent.getTimeStamp());
		bodyFat.setUid(mCurrent.getUid());
		bodyFat.setScaleType(mCurrent.getScaleType());
		return bodyFat;
	}

	/**
	 * 查询对应的一行身体数据
	 *
	 * @param id
	 * @return
	 */
	public static BodyFat queryBodyFatOne(Long id) {
		// greenDAO's load returns null when no row has this primary key.
		return getDaoSession().getBodyFatDao().load(id);
	}

	/**
	 * 查看是否有未同步到服务器上的历史记录(flag==0代表本地未同步服务器的数据)
	 *
	 *
	 * @return true---有；false---没有
	 */
	public static boolean hasFlag0BodyFat() {
		BodyFatDao bodyFatDao = getDaoSession().getBodyFatDao();
		if (bodyFatDao == null) {
			return false;
		}
		// count() lets SQLite do the counting instead of loading the rows. Only rows with flag 0
		// and sex 0 or 1 are counted.
		QueryBuilder<BodyFat> queryBuilder = bodyFatDao.queryBuilder().where(
				BodyFatDao.Properties.Flag.eq(0),
				BodyFatDao.Properties.Sex.in(0, 1));
		return queryBuilder.count() > 0;
	}

	/**
	 * 插入之前判断数据库中是否存在该历史记录
	 *
	 * @param uid
	 * @param timeStamp
	 * @return true---有；false---没有
	 */
	public static boolean hasTheBodyFat(String uid, String timeStamp) {
		BodyFatDao bodyFatDao = getDaoSession().getBodyFatDao();
		if (bodyFatDao == null) {
			return false;
		}
		// timeStamp is passed as a string and compared to the stored column. The result is true
		// when at least one row matches both uid and time.
		QueryBuilder<BodyFat> queryBuilder = bodyFatDao
				.queryBuilder()
				.where(BodyFatDao.Properties.Uid.eq(uid),
						BodyFatDao.Properties.TimeStamp.eq(timeStamp));
		List<BodyFat> temps = queryBuilder.orderAsc(BodyFatDao.Properties.TimeStamp).list();
		if (temps == null || temps.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 查询当前登录用户的最新的一条历史数据
	 *
	 * @param uid
	 *            ：用户id
	 * @return
	 */
	public static BodyFat queryRecentlyBodyFatOne(String uid) {
		List<BodyFat> temps;
		try {
			// All of the user's rows are loaded and sorted newest first, and only the first is
			// kept. Any query exception returns null, the same as having no readings.
			temps = getDaoSession()
					.getBodyFatDao()
					.queryBuilder()
					.where(BodyFatDao.Properties.Uid.eq(uid),
							BodyFatDao.Properties.Sex.in("0", "1"))
					.orderDesc(BodyFatDao.Properties.TimeStamp).list();
		} catch (Exception e) {
			return null;
		}
		if (temps != null && !temps.isEmpty()) {
			return temps.get(0);
		}
		return null;
	}

	/**
	 * 获取最新体重和前一次体重之差，只有一条数据时返回该体重
	 * 
	 * @param uid
	 * @return
	 */
	public static double queryRecentlyCompareWeight(String uid){
		// Example: newest 70.2 kg and previous 71.0 kg give about −0.8 (binary floating point).
		// Exceptions and empty results both give 0, which cannot be told apart from an unchanged
		// weight.
		try {
			List<BodyFat> temps = getDaoSession()
					.getBodyFatDao()
					.queryBuilder()
					.where(BodyFatDao.Properties.Uid.eq(uid),
							BodyFatDao.Properties.Sex.in("0", "1"))
					.orderDesc(BodyFatDao.Properties.TimeStamp).list();
			if(temps !=null && !temps.isEmpty()) {
				if (temps.size() ==1){
					return  temps.get(0).getWeightKg();
				}
				if (temps.size() >1){
					BodyFat newFat = temps.get(0);
					BodyFat oldFat = temps.get(1);
					return newFat.getWeightKg() - oldFat.getWeightKg();
				}
			}
		} catch (Exception e) {

		}
		return 0;
	}


	/**
	 * 获取前一次测量数据的时间
	 *
	 * @param uid
	 * @return
	 */
	public static long queryLastMesureTime(String uid){
		try {
			List<BodyFat> temps = getDaoSession()
					.getBodyFatDao()
					.queryBuilder()
					.where(BodyFatDao.Properties.Uid.eq(uid),
							BodyFatDao.Properties.Sex.in("0", "1"))
					.orderDesc(BodyFatDao.Properties.TimeStamp).list();
			if(temps !=null && !temps.isEmpty()) {
				if (temps.size() >1){
					// The time of the measurement before the newest one; with a single one, its
					// own time.
					return temps.get(1).getTimeStamp();
				}
				if (temps.size() == 1){
					return temps.get(0).getTimeStamp();
				}
			}
		} catch (Exception e) {

		}

		// Reached when the user has no readings or the query threw.
		return 0;
	}

	/**
	 * 返回历史记录条数
	 * 
	 * @return
	 */
	public static long countBodyFat() {
		// Counts readings of all users with no sex filter, unlike the per-user queries.
		return getDaoSession().getBodyFatDao().count();
	}

	/**
	 * Copies the server profile into SettingManager; the uid is not set here. Height and target
	 * weight are narrowed to float, and the birthday is stored as a string.
	 */
	public static void initPersonalInfo(SettingManager settingManager,
			UserInfo userinfo) {
		settingManager.setImageUrl(userinfo.getUserHeadImage());
		settingManager.setUserName(userinfo.getUserName());
		settingManager.setSex(userinfo.getSex());
		settingManager.setHeight((float) userinfo.getHeightCm());
		settingManager.setAge(userinfo.getAge());
		settingManager.setTargetWeight((float) userinfo.getTargetWeightKg());
		settingManager.setBirthTimeStamp(userinfo.getBirthdayTimeStampMs()+"");
		settingManager.setUserType(userinfo.getUserType());
	}
	
	/**
	 * 添加一个用户信息
	 *
	 * @param userInfo
	 */
	public static void insertUserInfo(UserInfo userInfo) {
		// insertOrReplace overwrites a user row with the same primary key.
		getDaoSession().getUserInfoDao().insertOrReplace(userInfo);
	}

	/**
	 * 批量插入用户
	 *
	 * @param userInfoList
	 */
	public static void insertUserInfoList(List<UserInfo> userInfoList) {
		if (userInfoList != null && !userInfoList.isEmpty()) {
			// Uses plain insertInTx rather than insertOrReplace, and a null or empty list is
			// ignored without touching the database.
			getDaoSession().getUserInfoDao().insertInTx(userInfoList);
		}
	}

	/**
	 * 根据id删除一个用户信息
	 *
	 * @param id
	 *
	 */
	public static void deleteUserInfoByKey(long id) {
		getDaoSession().getUserInfoDao().deleteByKey(id);
	}

	/**
	 * 删除一个用户信息
	 *
	 * @param userInfo
	 *
	 */
	public static void deleteUserInfo(UserInfo userInfo) {
		getDaoSession().getUserInfoDao().delete(userInfo);
	}

	/**
	 * 删除所有用户信息
	 *
	 */
	public static void deleteUserInfoAll() {
		getDaoSession().getUserInfoDao().deleteAll();
	}

	/**
	 * 修改用户信息
	 *
	 */
	public static void updateUserInfo(List<UserInfo> userInfos) {
		getDaoSession().getUserInfoDao().updateInTx(userInfos);
	}

	public static void updateUserInfo(UserInfo userInfo) {
		getDaoSession().getUserInfoDao().update(userInfo);
	}

	/**
	 * 根据uid查询用户信息
	 * 
	 * @param uid
	 * @return
	 */
	public static UserInfo queryUserInfoOne(String uid) {
		try {
			// A null or empty uid returns null without querying.
			if (TextUtils.isEmpty(uid)) {
				return null;
			}
			// If several rows share the uid, the first one returned is used. Exceptions are
			// printed, and the method then returns null.
			List<UserInfo> userInfos = getDaoSession().getUserInfoDao()
					.queryRaw("where UID = ?", uid);
			if (userInfos != null && !userInfos.isEmpty()) {
				return userInfos.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 查询所有用户信息
	 * 
	 * @return
	 */
	public static List<UserInfo> queryUserInfoAll() {
		return getDaoSession().getUserInfoDao().loadAll();
	}

	/**
	 * 查询所有flag为0的用户信息
	 * 
	 * @return
	 */
	public static List<UserInfo> queryFlag0UserInfoAll() {
		UserInfoDao userInfoDao = getDaoSession().getUserInfoDao();
		if (userInfoDao == null) {
			return null;
		}
		// Lists users with flag 0 whose sex is 0 or 1; others are left out.
		QueryBuilder<UserInfo> queryBuilder = userInfoDao
				.queryBuilder()
				.where(UserInfoDao.Properties.Flag.eq(0),
						UserInfoDao.Properties.Sex.in(0, 1));
		return queryBuilder.list();
	}

	/**
	 * 查询所有用户的UID
	 *
	 * @return
	 */
	public static List<String> queryUserInfoAllUid() {
		List<String> uids = new ArrayList<String>();
		// Depends on devOpenHelper being set, like the chart query. Every UID row is returned,
		// with no flag or sex filter and duplicates kept.
		sqLiteDatabase = devOpenHelper.getReadableDatabase();
		Cursor infoCur = sqLiteDatabase.rawQuery("select UID from USER_INFO",
				null);
		while (infoCur.moveToNext()) {
			uids.add(infoCur.getString(infoCur.getColumnIndex("UID")));
		}
		infoCur.close();
		return uids;
	}

	/**
	 * 返回用户的数量
	 * 
	 * @return
	 */
	public static long queryUserInfoCount() {
		return getDaoSession().getUserInfoDao().count();
	}

	/**
	 * 查看是否有flag==0的用户信息
	 * 
	 * @return
	 */
	public static boolean hasFlag0UserInfo() {
		UserInfoDao userInfoDao = getDaoSession().getUserInfoDao();
		if (userInfoDao == null) {
			return false;
		}
		QueryBuilder<UserInfo> queryBuilder = userInfoDao
				.queryBuilder()
				.where(UserInfoDao.Properties.Flag.eq(0),
						UserInfoDao.Properties.Sex.in(0, 1));
		// Counts with the same filter as queryFlag0UserInfoAll without loading the rows.
		return queryBuilder.count() > 0;
	}

	/**
	 * 添加一个设备
	 *
	 * @param deviceInfo
	 */
	public static void insertDeviceInfo(DeviceInfo deviceInfo) {
		// A device with the same primary key is replaced.
		getDaoSession().getDeviceInfoDao().insertOrReplace(deviceInfo);
	}

	/**
	 * 根据id删除该设备
	 *
	 * @param id
	 */
	public static void deleteDeviceInfoByKey(long id) {
		getDaoSession().getDeviceInfoDao().deleteByKey(id);
	}

	/**
	 * 删除该设备
	 *
	 * @param deviceInfo
	 */
	public static void deleteDeviceInfo(DeviceInfo deviceInfo) {
		getDaoSession().getDeviceInfoDao().delete(deviceInfo);
	}

	/**
	 * 删除所有设备
	 */
	public static void deleteDeviceInfoAll() {
		getDaoSession().getDeviceInfoDao().deleteAll();
	}

	/**
	 * 修改设备
	 */
	public static void updateDeviceInfo(List<DeviceInfo> deviceInfos) {
		getDaoSession().getDeviceInfoDao().updateInTx(deviceInfos);
	}

	/**
	 * 修改设备
	 */
	public static void updateDeviceInfo(DeviceInfo deviceInfo) {
		getDaoSession().getDeviceInfoDao().update(deviceInfo);
	}

	/**
	 * 查询设备
	 */
	public static DeviceInfo queryDeviceInfoOne(Long id) {
		return getDaoSession().getDeviceInfoDao().load(id);
	}

	/**
	 * 查询所有设备
	 * 
	 * @return
	 */
	public static List<DeviceInfo> queryDeviceInfoAll() {
		return getDaoSession().getDeviceInfoDao().loadAll();
	}

	/**
	 * 查询所有设备的地址
	 * 
	 * @return
	 */
	public static List<String> queryDeviceAddressAll() {
		List<DeviceInfo> devices = getDaoSession().getDeviceInfoDao()
				.loadAll();
		// With no devices the result is null, not an empty list. Otherwise the addresses are in
		// loadAll order.
		if (devices != null && !devices.isEmpty()) {
			List<String> adresses = new ArrayList<String>();
			for (int i = 0; i < devices.size(); i++) {
				adresses.add(devices.get(i).getAddress());
			}
			return adresses;
		}
		return null;
	}

	/**
	 * 以设备mac地址判断该设备之前是否被连上
	 *
	 * @param mac
	 *            :设备的mac地址
	 * @return
	 */
	public static DeviceInfo queryOneDeviceInfo(String mac) {
		// An empty or null MAC returns null without querying. If several rows share the address,
		// the first is returned.
		if (TextUtils.isEmpty(mac)) {
			return null;
		}
		List<DeviceInfo> devices = getDaoSession().getDeviceInfoDao()
				.queryRaw("where ADDRESS = ?", mac);
		if (devices != null && !devices.isEmpty()) {
			return devices.get(0);
		}
		return null;
	}

	/**
	 * 返回设备数量
	 * 
	 * @return
	 */
	public static long countDeviceInfoAll() {
		return getDaoSession().getDeviceInfoDao().count();
	}

	/**
	 * 清除所有数据
	 */
	public static void deleteAll() {
		// Each delete runs on its own, not in one transaction, so a failure part-way leaves the
		// earlier tables already cleared.
		deleteUserInfoAll();
		deleteBodyFatAll();
		deleteDeviceInfoAll();
	}

	/**
	 * 清除所有数据,设备数据除外
	 */
	public static void deleteAllExceptDevice() {
		// Device rows are kept so known scales remain paired.
		deleteUserInfoAll();
		deleteBodyFatAll();
	}

	/**
	 * 查询该用户的200行身体历史数据
	 *
	 * @param uId
	 * @param page
	 *            ：偏移量
	 * @return
	 */
	public static List<BodyFat> queryBodyFatTo(String uId, int page) {
		BodyFatDao bodyFatDao = getDaoSession().getBodyFatDao();
		if (bodyFatDao == null) {
			return null;
		}
		// Oldest first, unlike the paged query above. page is a row offset, and up to 200 rows are
		// returned.
		QueryBuilder<BodyFat> queryBuilder = bodyFatDao
				.queryBuilder()
				.where(BodyFatDao.Properties.Uid.eq(uId),
						BodyFatDao.Properties.Sex.in("0", "1"))
				.orderAsc(BodyFatDao.Properties.TimeStamp);
		queryBuilder.offset(page).limit(200);
		return queryBuilder.list();
	}

	/**
	 * 插入list<BodyFat>多行身体数据,国能
	 *
	 * @param list
	 */
	public void insertBodyFatList(List<BodyFat> list) {
		// An instance method, unlike the rest, so it needs a DBManager object. A null or empty
		// list is ignored, and the rows go through plain insert in one transaction.
		if (list != null && !list.isEmpty()) {
			getDaoSession().getBodyFatDao().insertInTx(list);
		}
	}

	/**
	 * 插入list<DeviceInfo>多行设备数据,国能
	 *
	 * @param list
	 */
	public void insertDeviceInfoList(List<DeviceInfo> list) {
		// Same pattern as insertBodyFatList, for device rows.
		if (list != null && !list.isEmpty()) {
			getDaoSession().getDeviceInfoDao().insertInTx(list);
		}
	}
}
