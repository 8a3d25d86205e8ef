/*
 * Maps DeviceInfo objects to rows of the DEVICE_INFO table for greenDAO. The column order set by
 * the Properties ordinals is shared by createTable, both bindValues overloads and both readEntity
 * methods: ordinal n is cursor column offset + n and statement parameter n + 1. Seven of the eight
 * columns are nullable, so the null handling on write and read is most of the code.
 */
package com.dornenex.taiwuhealth.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.dornenex.taiwuhealth.entity.DeviceInfo;

/**
 * DAO for table "DEVICE_INFO", in greenDAO's generated form.
 */
public class DeviceInfoDao extends AbstractDao<DeviceInfo, Long> {

    /**
     * Must match the literal table name in createTable and dropTable.
     */
    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; Flag,
         * ordinal 7, is the eighth and last column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Email = new Property(2, String.class, "email", false, "EMAIL");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property ScaleType = new Property(5, String.class, "scaleType", false, "SCALE_TYPE");
        public final static Property CreateTime = new Property(6, String.class, "createTime", false, "CREATE_TIME");
        /**
         * Flag is the only primitive field, hence the only NOT NULL column besides the key.
         */
        public final static Property Flag = new Property(7, int.class, "flag", false, "FLAG");
    }


    public DeviceInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * The form DaoSession uses; the DAO then works inside that session.
     */
    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // DaoMaster.OpenHelper passes false because onCreate runs only on a new database file;
        // with false, the statement fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CREATE_TIME is kept as TEXT, matching the String field, so the code imposes no date
        // format on it.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"UID\" TEXT," + //
                "\"EMAIL\" TEXT," + //
                "\"NAME\" TEXT," + //
                "\"ADDRESS\" TEXT," + //
                "\"SCALE_TYPE\" TEXT," + //
                "\"CREATE_TIME\" TEXT," + //
                "\"FLAG\" INTEGER NOT NULL)");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the drop succeeds even when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfo entity) {
        // Clearing matters because statements are reused: any of the six String fields that is
        // null is not bound and must end up NULL, not the value from the entity bound before it.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT key assigns a new row id on
        // insert.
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
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
        String scaleType = entity.getScaleType();
        if (scaleType != null) {
            stmt.bindString(6, scaleType);
        }
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
        // Flag, ordinal 7, binds at parameter 8; the int is widened to long.
        stmt.bindLong(8, entity.getFlag());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        // Android SQLiteStatement twin of the method above; greenDAO picks one by statement type,
        // so both must stay identical.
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
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
        String scaleType = entity.getScaleType();
        if (scaleType != null) {
            stmt.bindString(6, scaleType);
        }
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
        stmt.bindLong(8, entity.getFlag());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset shifts every column index when this entity's columns do not start at cursor
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // The constructor takes the columns in ordinal order. The id is checked with isNull so a
        // NULL key is null rather than 0.
        DeviceInfo entity = new DeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), //
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), //
            cursor.getInt(offset + 7)
        );
        return entity;
    }

    /**
     * Refreshes an object greenDAO already holds, overwriting every field from the row in the same
     * order as above.
     */
    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScaleType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFlag(cursor.getInt(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // Stores the row id SQLite returned, so an entity inserted with a null id gets its key:
        // row 7 makes getId() return 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DeviceInfo entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceInfo entity) {
        // save() uses this to update an object that has a key and insert one that does not.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to write the generated id back into DeviceInfo objects after inserts.
        return true;
    }

}
