/*
 * Stand-in for LitePal (not on Maven Central): each model class is one SQLite table named after
 * it, one column per instance field, with an "id" key.
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public final class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    private LitePal() {
    }

    /** Called once by the application: the database opens in its files. */
    public static synchronized void initialize(Context appContext) {
        context = appContext;
        database = null;
    }

    public static <T extends LitePalSupport> List<T> findAll(Class<T> type, long... ids) {
        StringBuilder where = new StringBuilder();
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "id IN (?" : ",?");
            args[i] = String.valueOf(ids[i]);
        }
        List<T> list = new ArrayList<>();
        try (Cursor cursor = table(type).query(type.getSimpleName(), null,
                ids.length == 0 ? null : where.append(')').toString(), args, null, null, "id")) {
            while (cursor.moveToNext()) {
                T item = type.getDeclaredConstructor().newInstance();
                for (Field field : columns(type)) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> kind = field.getType();
                    field.set(item, kind == int.class ? (Object) cursor.getInt(index)
                            : kind == long.class ? (Object) cursor.getLong(index) : cursor.getString(index));
                }
                item.baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /** Instance fields of the model, readable by reflection. */
    public static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The database, with the model's table created if it is not there yet. */
    public static synchronized SQLiteDatabase table(Class<?> type) {
        if (database == null) {
            database = context.openOrCreateDatabase("litepal.db", 0, null);
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + type.getSimpleName()
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            Class<?> kind = field.getType();
            sql.append(", ").append(field.getName())
                    .append(kind == int.class || kind == long.class ? " INTEGER" : " TEXT");
        }
        database.execSQL(sql.append(')').toString());
        return database;
    }
}
