/*
 * Maps UserInfo objects to rows of the USER_INFO table for greenDAO. The same column order runs
 * through Properties, createTable, both bindValues overloads and both readEntity methods: ordinal
 * n is cursor column offset + n and statement parameter n + 1. The String fields are nullable
 * TEXT, and the int, double and long fields are NOT NULL columns bound without checks.
 */
package com.dornenex.taiwuhealth.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.dornenex.taiwuhealth.entity.UserInfo;

/**
 * DAO for table "USER_INFO", in greenDAO's generated form.
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * Must equal the literal name in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; queries
         * use these, for example Properties.Uid.eq(uid).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Email = new Property(2, String.class, "email", false, "EMAIL");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        /**
         * Sex and Age are int and HeightCm and TargetWeightKg are double, so they can never be
         * null and map to NOT NULL columns.
         */
        public final static Property Sex = new Property(4, int.class, "sex", false, "SEX");
        public final static Property HeightCm = new Property(5, double.class, "heightCm", false, "HEIGHT_CM");
        public final static Property TargetWeightKg = new Property(6, double.class, "targetWeightKg", false, "TARGET_WEIGHT_KG");
        public final static Property Age = new Property(7, int.class, "age", false, "AGE");
        public final static Property CreateTime = new Property(8, String.class, "createTime", false, "CREATE_TIME");
        /**
         * A long, stored in an INTEGER column and round-tripped with bindLong and getLong. The
         * code only moves the value and does not check that it is milliseconds.
         */
        public final static Property BirthdayTimeStampMs = new Property(9, long.class, "birthdayTimeStampMs", false, "BIRTHDAY_TIME_STAMP_MS");
        public final static Property UserHeadImage = new Property(10, String.class, "userHeadImage", false, "USER_HEAD_IMAGE");
        /**
         * UserType and Flag, the last two columns at ordinals 11 and 12, are plain ints with no
         * range enforced here.
         */
        public final static Property UserType = new Property(11, int.class, "userType", false, "USER_TYPE");
        public final static Property Flag = new Property(12, int.class, "flag", false, "FLAG");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * The form DaoSession uses, so the DAO belongs to that session.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // DaoMaster.OpenHelper passes false because its onCreate runs only for a new database;
        // CREATE TABLE without IF NOT EXISTS fails on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY AUTOINCREMENT gives each row with a null id a new key that is
        // not reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"UID\" TEXT," + //
                "\"EMAIL\" TEXT," + //
                "\"USER_NAME\" TEXT," + //
                "\"SEX\" INTEGER NOT NULL," + //
                "\"HEIGHT_CM\" REAL NOT NULL," + //
                "\"TARGET_WEIGHT_KG\" REAL NOT NULL," + //
                "\"AGE\" INTEGER NOT NULL," + //
                "\"CREATE_TIME\" TEXT," + //
                "\"BIRTHDAY_TIME_STAMP_MS\" INTEGER NOT NULL," + //
                "\"USER_HEAD_IMAGE\" TEXT," + //
                "\"USER_TYPE\" INTEGER NOT NULL," + //
                "\"FLAG\" INTEGER NOT NULL)");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true keeps the drop from failing on a database without the table, as during
        // DevOpenHelper's upgrade.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Statements are cached and reused, so all parameters are reset first. A null uid, email,
        // userName, createTime or userHeadImage is then left unbound and stored as NULL instead of
        // the last entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
        // Parameter index is ordinal plus one, since statement parameters start at 1; for example
        // Sex, ordinal 4, binds at 5.
        stmt.bindLong(5, entity.getSex());
        stmt.bindDouble(6, entity.getHeightCm());
        stmt.bindDouble(7, entity.getTargetWeightKg());
        stmt.bindLong(8, entity.getAge());
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
        // BirthdayTimeStampMs, ordinal 9, binds at 10 as a full long.
        stmt.bindLong(10, entity.getBirthdayTimeStampMs());
        String userHeadImage = entity.getUserHeadImage();
        if (userHeadImage != null) {
            stmt.bindString(11, userHeadImage);
        }
        stmt.bindLong(12, entity.getUserType());
        // Flag, ordinal 12, is the last parameter, 13, matching the 13 columns of createTable.
        stmt.bindLong(13, entity.getFlag());
    }

    /**
     * Android SQLiteStatement form of the method above; greenDAO calls it when the raw statement
     * is an SQLiteStatement, so both bodies must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
        stmt.bindLong(5, entity.getSex());
        stmt.bindDouble(6, entity.getHeightCm());
        stmt.bindDouble(7, entity.getTargetWeightKg());
        stmt.bindLong(8, entity.getAge());
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
        stmt.bindLong(10, entity.getBirthdayTimeStampMs());
        String userHeadImage = entity.getUserHeadImage();
        if (userHeadImage != null) {
            stmt.bindString(11, userHeadImage);
        }
        stmt.bindLong(12, entity.getUserType());
        stmt.bindLong(13, entity.getFlag());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key. The offset is where this entity's first column sits in the cursor, 0
        // for a query on this table alone.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the ordinals. isNull guards the id, so a NULL key becomes
        // null instead of 0, and guards the nullable Strings; the primitive columns are NOT NULL
        // and read directly.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
            cursor.getInt(offset + 4), //
            cursor.getDouble(offset + 5), //
            cursor.getDouble(offset + 6), //
            cursor.getInt(offset + 7), //
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), //
            cursor.getLong(offset + 9), //
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), //
            cursor.getInt(offset + 11), //
            cursor.getInt(offset + 12)
        );
        return entity;
    }

    /**
     * Overwrites every field of an object greenDAO already holds with the row's values, in the
     * same column order as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.getInt(offset + 4));
        entity.setHeightCm(cursor.getDouble(offset + 5));
        entity.setTargetWeightKg(cursor.getDouble(offset + 6));
        entity.setAge(cursor.getInt(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBirthdayTimeStampMs(cursor.getLong(offset + 9));
        entity.setUserHeadImage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserType(cursor.getInt(offset + 11));
        entity.setFlag(cursor.getInt(offset + 12));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Writes SQLite's new row id into the entity. An entity inserted with a null id that lands
        // in row 3 reports getId() 3 afterwards, so later updates and deletes find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        // A null entity gives back a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // A non-null id means the object already has a row; save() then updates it instead of
        // inserting.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write generated keys back into UserInfo objects, including
        // in batch inserts.
        return true;
    }

}
