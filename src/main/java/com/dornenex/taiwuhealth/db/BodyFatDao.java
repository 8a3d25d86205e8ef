/*
 * Maps BodyFat objects to rows of the BODY_FAT table for greenDAO. Properties gives each field an
 * ordinal and a column name, createTable lays out the columns in that same order, bindValues
 * writes an entity into an insert or update statement, and the two readEntity methods rebuild one
 * from a cursor row. Column position is the shared contract: property ordinal n is cursor column
 * offset + n and statement parameter n + 1. Adding, removing or reordering a field therefore means
 * changing Properties, createTable, both bindValues and both readEntity together.
 */
package com.dornenex.taiwuhealth.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.dornenex.taiwuhealth.entity.BodyFat;

/**
 * DAO for table "BODY_FAT", in greenDAO's generated form.
 */
public class BodyFatDao extends AbstractDao<BodyFat, Long> {

    /**
     * Name greenDAO uses in the SQL it builds; createTable and dropTable spell the same name out
     * literally, so all three must agree.
     */
    public static final String TABLENAME = "BODY_FAT";

    /**
     * Properties of entity BodyFat.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * ordinal is the column's position in createTable, so Bmi with ordinal 25 is the 26th
         * column. Queries refer to these objects, for example Properties.Uid.eq(uid).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property InfoId = new Property(2, String.class, "infoId", false, "INFO_ID");
        /**
         * From here on every field except ScaleType is a primitive, which is why the matching
         * columns are NOT NULL and are bound without a null check.
         */
        public final static Property Fat = new Property(3, double.class, "fat", false, "FAT");
        public final static Property MuscleKg = new Property(4, double.class, "muscleKg", false, "MUSCLE_KG");
        public final static Property Visceralfat = new Property(5, double.class, "visceralfat", false, "VISCERALFAT");
        public final static Property Metabolize = new Property(6, double.class, "metabolize", false, "METABOLIZE");
        public final static Property Watercontent = new Property(7, double.class, "watercontent", false, "WATERCONTENT");
        public final static Property BoneKg = new Property(8, double.class, "boneKg", false, "BONE_KG");
        public final static Property Protein = new Property(9, double.class, "protein", false, "PROTEIN");
        public final static Property NofatWeightKg = new Property(10, double.class, "nofatWeightKg", false, "NOFAT_WEIGHT_KG");
        /**
         * The int fields here, like BodyAge, Sex, Age, Impedance and Flag below, are stored as
         * INTEGER, bound with bindLong and read back with getInt.
         */
        public final static Property ObsLevel = new Property(11, int.class, "obsLevel", false, "OBS_LEVEL");
        public final static Property SubFat = new Property(12, double.class, "subFat", false, "SUB_FAT");
        public final static Property BodyAge = new Property(13, int.class, "bodyAge", false, "BODY_AGE");
        public final static Property BodyScore = new Property(14, int.class, "bodyScore", false, "BODY_SCORE");
        public final static Property BodyType = new Property(15, int.class, "bodyType", false, "BODY_TYPE");
        public final static Property StandardWeightKg = new Property(16, double.class, "standardWeightKg", false, "STANDARD_WEIGHT_KG");
        public final static Property WeightKg = new Property(17, double.class, "weightKg", false, "WEIGHT_KG");
        public final static Property Sex = new Property(18, int.class, "sex", false, "SEX");
        public final static Property Height = new Property(19, double.class, "height", false, "HEIGHT");
        public final static Property Age = new Property(20, int.class, "age", false, "AGE");
        public final static Property Impedance = new Property(21, int.class, "impedance", false, "IMPEDANCE");
        public final static Property Flag = new Property(22, int.class, "flag", false, "FLAG");
        /**
         * A long, bound and read with bindLong and getLong, so the full 64-bit value round-trips.
         */
        public final static Property TimeStamp = new Property(23, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property ScaleType = new Property(24, String.class, "scaleType", false, "SCALE_TYPE");
        public final static Property Bmi = new Property(25, double.class, "bmi", false, "BMI");
    }


    /**
     * Builds the DAO from its config alone, with no owning DaoSession.
     */
    public BodyFatDao(DaoConfig config) {
        super(config);
    }

    /**
     * The form DaoSession uses; it passes itself so the DAO works inside that session and its
     * identity scope.
     */
    public BodyFatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, CREATE TABLE fails when BODY_FAT already exists.
        // DaoMaster.OpenHelper passes false because onCreate runs only on a newly created database
        // file.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, an insert with a null id gets a new
        // row id that is not reused. Only UID, INFO_ID and SCALE_TYPE may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BODY_FAT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"UID\" TEXT," + //
                "\"INFO_ID\" TEXT," + //
                "\"FAT\" REAL NOT NULL," + //
                "\"MUSCLE_KG\" REAL NOT NULL," + //
                "\"VISCERALFAT\" REAL NOT NULL," + //
                "\"METABOLIZE\" REAL NOT NULL," + //
                "\"WATERCONTENT\" REAL NOT NULL," + //
                "\"BONE_KG\" REAL NOT NULL," + //
                "\"PROTEIN\" REAL NOT NULL," + //
                "\"NOFAT_WEIGHT_KG\" REAL NOT NULL," + //
                "\"OBS_LEVEL\" INTEGER NOT NULL," + //
                "\"SUB_FAT\" REAL NOT NULL," + //
                "\"BODY_AGE\" INTEGER NOT NULL," + //
                "\"BODY_SCORE\" INTEGER NOT NULL," + //
                "\"BODY_TYPE\" INTEGER NOT NULL," + //
                "\"STANDARD_WEIGHT_KG\" REAL NOT NULL," + //
                "\"WEIGHT_KG\" REAL NOT NULL," + //
                "\"SEX\" INTEGER NOT NULL," + //
                "\"HEIGHT\" REAL NOT NULL," + //
                "\"AGE\" INTEGER NOT NULL," + //
                "\"IMPEDANCE\" INTEGER NOT NULL," + //
                "\"FLAG\" INTEGER NOT NULL," + //
                "\"TIME_STAMP\" INTEGER NOT NULL," + //
                "\"SCALE_TYPE\" TEXT," + //
                "\"BMI\" REAL NOT NULL)");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the drop does nothing on a database that lacks the table;
        // DevOpenHelper passes true when upgrading.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BODY_FAT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BodyFat entity) {
        // greenDAO reuses compiled statements, so the bindings are cleared first. A null String
        // field below is then simply skipped and stays NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which the AUTOINCREMENT key turns into a fresh row id
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        String infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindString(3, infoId);
        }
        // The parameter index is the property ordinal plus one because SQLite statement parameters
        // start at 1; for example Fat, ordinal 3, binds at 4.
        stmt.bindDouble(4, entity.getFat());
        stmt.bindDouble(5, entity.getMuscleKg());
        stmt.bindDouble(6, entity.getVisceralfat());
        stmt.bindDouble(7, entity.getMetabolize());
        stmt.bindDouble(8, entity.getWatercontent());
        stmt.bindDouble(9, entity.getBoneKg());
        stmt.bindDouble(10, entity.getProtein());
        stmt.bindDouble(11, entity.getNofatWeightKg());
        // The int widens to long without loss; the INTEGER column takes it as is.
        stmt.bindLong(12, entity.getObsLevel());
        stmt.bindDouble(13, entity.getSubFat());
        stmt.bindLong(14, entity.getBodyAge());
        stmt.bindLong(15, entity.getBodyScore());
        stmt.bindLong(16, entity.getBodyType());
        stmt.bindDouble(17, entity.getStandardWeightKg());
        stmt.bindDouble(18, entity.getWeightKg());
        stmt.bindLong(19, entity.getSex());
        stmt.bindDouble(20, entity.getHeight());
        stmt.bindLong(21, entity.getAge());
        stmt.bindLong(22, entity.getImpedance());
        stmt.bindLong(23, entity.getFlag());
        stmt.bindLong(24, entity.getTimeStamp());
        String scaleType = entity.getScaleType();
        if (scaleType != null) {
            stmt.bindString(25, scaleType);
        }
        // Bmi, ordinal 25, is the last parameter, 26, matching the 26 columns of createTable.
        stmt.bindDouble(26, entity.getBmi());
    }

    /**
     * The same bindings for Android's own SQLiteStatement. greenDAO calls this overload when the
     * raw statement is an SQLiteStatement and the DatabaseStatement one otherwise, so the two
     * bodies must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BodyFat entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        String infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindString(3, infoId);
        }
        stmt.bindDouble(4, entity.getFat());
        stmt.bindDouble(5, entity.getMuscleKg());
        stmt.bindDouble(6, entity.getVisceralfat());
        stmt.bindDouble(7, entity.getMetabolize());
        stmt.bindDouble(8, entity.getWatercontent());
        stmt.bindDouble(9, entity.getBoneKg());
        stmt.bindDouble(10, entity.getProtein());
        stmt.bindDouble(11, entity.getNofatWeightKg());
        stmt.bindLong(12, entity.getObsLevel());
        stmt.bindDouble(13, entity.getSubFat());
        stmt.bindLong(14, entity.getBodyAge());
        stmt.bindLong(15, entity.getBodyScore());
        stmt.bindLong(16, entity.getBodyType());
        stmt.bindDouble(17, entity.getStandardWeightKg());
        stmt.bindDouble(18, entity.getWeightKg());
        stmt.bindLong(19, entity.getSex());
        stmt.bindDouble(20, entity.getHeight());
        stmt.bindLong(21, entity.getAge());
        stmt.bindLong(22, entity.getImpedance());
        stmt.bindLong(23, entity.getFlag());
        stmt.bindLong(24, entity.getTimeStamp());
        String scaleType = entity.getScaleType();
        if (scaleType != null) {
            stmt.bindString(25, scaleType);
        }
        stmt.bindDouble(26, entity.getBmi());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. The offset is where this entity's columns start in the
        // cursor: 0 for a plain query, further right when they follow another table's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BodyFat readEntity(Cursor cursor, int offset) {
        // Passes the columns to the all-arguments constructor in ordinal order. The id is checked
        // with isNull so a NULL key becomes null rather than 0, and the nullable Strings get the
        // same check.
        BodyFat entity = new BodyFat( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.getDouble(offset + 3), //
            cursor.getDouble(offset + 4), //
            cursor.getDouble(offset + 5), //
            cursor.getDouble(offset + 6), //
            cursor.getDouble(offset + 7), //
            cursor.getDouble(offset + 8), //
            cursor.getDouble(offset + 9), //
            cursor.getDouble(offset + 10), //
            cursor.getInt(offset + 11), //
            cursor.getDouble(offset + 12), //
            cursor.getInt(offset + 13), //
            cursor.getInt(offset + 14), //
            cursor.getInt(offset + 15), //
            cursor.getDouble(offset + 16), //
            cursor.getDouble(offset + 17), //
            cursor.getInt(offset + 18), //
            cursor.getDouble(offset + 19), //
            cursor.getInt(offset + 20), //
            cursor.getInt(offset + 21), //
            cursor.getInt(offset + 22), //
            cursor.getLong(offset + 23), //
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), //
            cursor.getDouble(offset + 25)
        );
        return entity;
    }

    /**
     * Overwrites every field of an object greenDAO already holds, such as when reloading it. It
     * reads the same columns in the same order as the constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, BodyFat entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInfoId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFat(cursor.getDouble(offset + 3));
        entity.setMuscleKg(cursor.getDouble(offset + 4));
        entity.setVisceralfat(cursor.getDouble(offset + 5));
        entity.setMetabolize(cursor.getDouble(offset + 6));
        entity.setWatercontent(cursor.getDouble(offset + 7));
        entity.setBoneKg(cursor.getDouble(offset + 8));
        entity.setProtein(cursor.getDouble(offset + 9));
        entity.setNofatWeightKg(cursor.getDouble(offset + 10));
        entity.setObsLevel(cursor.getInt(offset + 11));
        entity.setSubFat(cursor.getDouble(offset + 12));
        entity.setBodyAge(cursor.getInt(offset + 13));
        entity.setBodyScore(cursor.getInt(offset + 14));
        entity.setBodyType(cursor.getInt(offset + 15));
        entity.setStandardWeightKg(cursor.getDouble(offset + 16));
        entity.setWeightKg(cursor.getDouble(offset + 17));
        entity.setSex(cursor.getInt(offset + 18));
        entity.setHeight(cursor.getDouble(offset + 19));
        entity.setAge(cursor.getInt(offset + 20));
        entity.setImpedance(cursor.getInt(offset + 21));
        entity.setFlag(cursor.getInt(offset + 22));
        entity.setTimeStamp(cursor.getLong(offset + 23));
        entity.setScaleType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setBmi(cursor.getDouble(offset + 25));
     }

    @Override
    protected final Long updateKeyAfterInsert(BodyFat entity, long rowId) {
        // rowId is what SQLite returned for the insert. Writing it back means an entity inserted
        // with a null id that received row 42 afterwards reports getId() 42, so it can be updated
        // or deleted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BodyFat entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BodyFat entity) {
        // Tells greenDAO whether the object already has a row key; save() uses this to choose
        // update over insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write values such as the generated id back into BodyFat
        // objects, including during batch inserts.
        return true;
    }

}
