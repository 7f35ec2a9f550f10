/*
 * Maps entity objects to and from database rows by reflection over their public fields, with each
 * column named after its field. toContentValues builds insert or update values, and fillFromCursor
 * sets fields from the cursor's current row. getTableName reads the table name from the class's
 * Label annotation. Fields marked ExcludeField are skipped in both directions.
 */
package com.valtatix.tubar.manager.cache2;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EntityMapper {
	/**
	 * Reads only public fields. double and int are stored as numbers; every other type goes
	 * through String.valueOf; a null field is stored as a database null.
	 */
	public static ContentValues toContentValues(Object entity) {
		ContentValues values = new ContentValues();
		Class<?> c = entity.getClass();
		Field[] fields = c.getFields();
		for (Field f : fields) {
			String name = f.getName();
			try {
				// Example: a boolean field holding true is stored as the text "true", and a long 5
				// as "5".
				if (!f.isAnnotationPresent(ExcludeField.class)) {
					Class<?> type = f.getType();
					if (type == double.class) {
						values.put(name, f.getDouble(entity));
					} else if (type == int.class) {
						values.put(name, f.getInt(entity));
					} else if (f.get(entity) == null) {
						values.putNull(name);
					} else {
						values.put(name, String.valueOf(f.get(entity)));
					}
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return values;
	}
	/**
	 * Fills fields from whatever row the cursor is on, so the caller positions it first. The try
	 * wraps the whole loop, so the first failure, such as a field type with no matching get method
	 * on the cursor's class, ends the fill and later fields keep their values.
	 */
	public static Object fillFromCursor(Object object, Cursor c) {
		Class<?> cc = object.getClass();
		Field[] fields = cc.getFields();
		try {
			for (Field field : fields) {
				if (field.isAnnotationPresent(ExcludeField.class)) {
					continue;
				}
				field.setAccessible(true);
				// Cursor getter is chosen by the field type, e.g. getInt or getString
				String typeName = field.getType().getSimpleName();
				String methodName = "get"
						+ typeName.substring(0, 1).toUpperCase()
						+ typeName.substring(1);
				Method method = c.getClass().getMethod(methodName, int.class);
				// getColumnIndex gives -1 when the cursor has no column with the field's name.
				field.set(object, method.invoke(c, c.getColumnIndex(field
						.getName())));
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return object;
	}
	/**
	 * Reads only the first annotation and casts it to Label. A class with no annotations gives
	 * null, and one whose first annotation is not a Label throws ClassCastException.
	 */
	public static String getTableName(Class entityType) {
		Annotation[] as = entityType.getAnnotations();
		String tableName = null;

		if (as.length > 0) {
			tableName = ((Label) as[0]).value();
		}
		return tableName;
	}
}
