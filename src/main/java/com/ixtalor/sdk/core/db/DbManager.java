/*
 * Maps classes annotated with Table and Column onto tables of one SQLite database, and keeps one
 * manager per database file in a static map. open resolves the file path and reuses a manager that
 * is still open; otherwise it opens the file, runs the upgrade listener when the stored version
 * differs, stores the new version, runs the open listener and caches the manager. Each entity
 * operation first calls createTable, which creates the table if it is missing and returns the
 * annotated fields. saveOrUpdate and findFirst then copy values between those fields and the
 * columns. Android SQLException failures are wrapped in DbException.
 */
package com.ixtalor.sdk.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ixtalor.sdk.core.db.annotation.Column;
import com.ixtalor.sdk.core.db.annotation.Table;
import com.ixtalor.sdk.core.ex.DbException;
import com.ixtalor.sdk.core.provider.ApplicationWrapper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One SQLite database of the SDK, opened from a DaoConfig, and the entities mapped to its tables
 * by {@link Table} and {@link Column}.
 */
public class DbManager {
    /**
     * Holds one manager per full database path. Only open reads or writes it, and open is static
     * synchronized, so access is serialised on the class.
     */
    private static final Map<String, DbManager> OPENED = new HashMap<>();
    private final SQLiteDatabase database;

    private DbManager(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Opens (and creates) the database of config in the app's database folder. When its stored
     * version differs from the config's, the upgrade listener runs first (not for a new file);
     * then the open listener. A database stays open and is opened only once.
     */
    public static synchronized DbManager open(DaoConfig config) throws DbException {
        Context context = ApplicationWrapper.context();
        // The name is resolved against the app's database folder, so the cache key is the full
        // path rather than the bare name.
        String path = context.getDatabasePath(config.dbName).getPath();
        DbManager db = OPENED.get(path);
        // A cached manager whose database has been closed is not reused; the reopened one replaces
        // it in OPENED below.
        if (db != null && db.database.isOpen()) {
            return db;
        }
        try {
            db = new DbManager(context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null));
            int oldVersion = db.database.getVersion();
            if (oldVersion != config.dbVersion) {
                // A stored version of 0 means the file was just created, so only the version is
                // written. Any other difference, up or down, calls onUpgrade: stored 1 with config
                // 2 gives onUpgrade(db, 1, 2), then 2 is stored.
                if (oldVersion != 0 && config.dbUpgradeListener != null) {
                    config.dbUpgradeListener.onUpgrade(db, oldVersion, config.dbVersion);
                }
                // The version is written after onUpgrade, so an upgrade that throws leaves the old
                // version in place and the next open runs it again.
                db.database.setVersion(config.dbVersion);
            }
            if (config.dbOpenListener != null) {
                config.dbOpenListener.onDbOpened(db);
            }
        } catch (SQLException e) {
            // Only Android SQLException is wrapped here. A DbException from either listener passes
            // out unchanged, and the manager is not cached.
            throw new DbException(e);
        }
        OPENED.put(path, db);
        return db;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Inserts the entity, or replaces the row with the same id.
     */
    public void saveOrUpdate(Object entity) throws DbException {
        try {
            ContentValues values = new ContentValues();
            // createTable runs on every save, so the table exists before the insert; it also
            // supplies the fields to copy.
            for (Field field : createTable(entity.getClass())) {
                Column column = field.getAnnotation(Column.class);
                // An auto-numbered id is left out so that SQLite assigns it. Only an id with
                // autoGen false is written and can match an existing row's key.
                if (column.isId() && column.autoGen()) {
                    continue;
                }
                Object value = field.get(entity);
                if (value == null) {
                    values.putNull(column.name());
                } else if (value instanceof Boolean) {
                    values.put(column.name(), (Boolean) value);
                } else if (value instanceof Number) {
                    // Each non-Boolean Number is stored as a long, which matches the INTEGER
                    // columns that createTable gives int and long fields.
                    values.put(column.name(), ((Number) value).longValue());
                } else {
                    values.put(column.name(), value.toString());
                }
            }
            // On a primary-key clash, CONFLICT_REPLACE deletes the old row and inserts these
            // values.
            database.insertWithOnConflict(tableName(entity.getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (IllegalAccessException | SQLException e) {
            throw new DbException(e);
        }
    }

    /**
     * Reads the first row of the entity's table, or null when it holds none.
     */
    public <T> T findFirst(Class<T> entityType) throws DbException {
        try {
            List<Field> fields = createTable(entityType);
            // The limit "1" without an ORDER BY returns at most one row, in whatever order SQLite
            // scans the table.
            Cursor cursor = database.query(tableName(entityType), null, null, null, null, null, null, "1");
            try {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                // The entity needs a no-argument constructor that reflection can reach; otherwise
                // the ReflectiveOperationException is wrapped in DbException.
                T entity = entityType.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                    Class<?> type = field.getType();
                    if (type == int.class) {
                        field.setInt(entity, cursor.getInt(index));
                    } else if (type == long.class) {
                        field.setLong(entity, cursor.getLong(index));
                    } else if (type == boolean.class) {
                        // A boolean comes back as a nonzero-integer test. Any other field type is
                        // filled from the column's string.
                        field.setBoolean(entity, cursor.getInt(index) != 0);
                    } else {
                        field.set(entity, cursor.getString(index));
                    }
                }
                return entity;
            } finally {
                // Closing the cursor in finally releases it also when the method returns null for
                // an empty table.
                cursor.close();
            }
        } catch (ReflectiveOperationException | SQLException e) {
            throw new DbException(e);
        }
    }

    /**
     * Deletes every row of the entity's table.
     */
    public void delete(Class<?> entityType) throws DbException {
        try {
            // Creating the table first lets delete work for an entity that was never saved,
            // instead of failing on a missing table.
            createTable(entityType);
            database.delete(tableName(entityType), null, null);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /**
     * Drops every table of this database.
     */
    public void dropDb() throws DbException {
        try {
            // All names are read and the cursor closed before any DROP, so the schema does not
            // change while sqlite_master is being read.
            List<String> tables = new ArrayList<>();
            Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type = ?"
                    + " AND name NOT LIKE ? AND name <> ?", new String[]{"table", "sqlite_%", "android_metadata"});
            try {
                while (cursor.moveToNext()) {
                    tables.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
            for (String table : tables) {
                database.execSQL("DROP TABLE IF EXISTS \"" + table + "\"");
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private static String tableName(Class<?> entityType) {
        // entityType must carry Table; without it getAnnotation returns null and this line throws
        // NullPointerException.
        return entityType.getAnnotation(Table.class).name();
    }

    /**
     * Creates the entity's table when it is missing and gives its column fields.
     */
    private List<Field> createTable(Class<?> entityType) {
        List<Field> fields = new ArrayList<>();
        // For example, an int field with Column(name = "id", isId = true) and a String field named
        // "token" on table "user" give: CREATE TABLE IF NOT EXISTS "user" ("id" INTEGER PRIMARY
        // KEY AUTOINCREMENT, "token" TEXT).
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                .append(tableName(entityType)).append("\" (");
        for (Field field : entityType.getDeclaredFields()) {
            Column column = field.getAnnotation(Column.class);
            if (column == null) {
                continue;
            }
            // Making the field accessible lets saveOrUpdate and findFirst read and set private
            // fields.
            field.setAccessible(true);
            Class<?> type = field.getType();
            // int, long and boolean fields map to INTEGER; every other type maps to TEXT.
            boolean isInteger = type == int.class || type == long.class || type == boolean.class;
            // Only the first column is written without a leading comma.
            sql.append(fields.isEmpty() ? "\"" : ", \"").append(column.name()).append("\" ")
                    .append(isInteger ? "INTEGER" : "TEXT");
            if (column.isId()) {
                sql.append(column.autoGen() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            fields.add(field);
        }
        // IF NOT EXISTS leaves an existing table's columns unchanged when the entity gains fields.
        // A class with no Column fields yields "()", which SQLite rejects with an SQLException.
        database.execSQL(sql.append(")").toString());
        return fields;
    }

    public static class DaoConfig {
        private String dbName;
        /**
         * When setDbVersion is never called, the version is 1.
         */
        private int dbVersion = 1;
        private DbOpenListener dbOpenListener;
        private DbUpgradeListener dbUpgradeListener;

        public DaoConfig setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public DaoConfig setDbOpenListener(DbOpenListener dbOpenListener) {
            this.dbOpenListener = dbOpenListener;
            return this;
        }

        public DaoConfig setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            this.dbUpgradeListener = dbUpgradeListener;
            return this;
        }
    }

    public interface DbOpenListener {
        /**
         * A DbException thrown here propagates out of open.
         */
        void onDbOpened(DbManager db) throws DbException;
    }

    public interface DbUpgradeListener {
        /**
         * This runs before the new version is stored, and a DbException thrown here propagates out
         * of open.
         */
        void onUpgrade(DbManager db, int oldVersion, int newVersion) throws DbException;
    }
}
