/*
 * Stand-in for LitePal's model base class (LitePal is not on Maven Central): saves and deletes
 * one row of the model's SQLite table.
 */
package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Field;

import org.litepal.LitePal;

public class LitePalSupport {
    /** The row's id, 0 while unsaved. */
    public transient long baseObjId;

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                values.put(field.getName(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (baseObjId > 0) {
            values.put("id", baseObjId);
        }
        baseObjId = LitePal.table(getClass()).replace(getClass().getSimpleName(), null, values);
        return baseObjId > 0;
    }

    public int delete() {
        int rows = LitePal.table(getClass()).delete(getClass().getSimpleName(), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
