// Small replacement for Realm, which cannot load on the JVM. It keeps every stored class in
// memory and saves them as one JSON text file: {"version": n, "classes": {name: {"primaryKey":
// column or null, "columns": {column: type}, "rows": [{column: value}]}}}. Objects map to rows by
// reflection on their declared non-static fields, named by @RealmClass and @RealmField.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    /** One stored class: its primary key column (or null), column types and rows. */
    static class Table {
        String primaryKey;
        final Map<String, String> columns = new LinkedHashMap<>();
        final List<Map<String, Object>> rows = new ArrayList<>();
    }

    private final File file;
    private final Map<String, Table> tables = new LinkedHashMap<>();
    private long version;

    private Realm(RealmConfiguration configuration) {
        file = configuration.file;
        version = configuration.schemaVersion;
        if (!file.exists()) {
            save();
            return;
        }
        load();
        // A file whose version is higher than the configured one opens as it is here; Realm
        // refuses it with an exception.
        if (version < configuration.schemaVersion) {
            if (configuration.migration != null) {
                configuration.migration.migrate(new DynamicRealm(tables), version,
                        configuration.schemaVersion);
            }
            version = configuration.schemaVersion;
            save();
        }
    }

    /**
     * Does nothing in this stub; Realm loads its native library and keeps the context here.
     */
    public static void init(Context context) {
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        // Each call reads the file into a new, separate instance; Realm shares one
        // reference-counted instance per thread and configuration.
        return new Realm(configuration);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        Table table = tables.get(className(clazz));
        return new RealmQuery<>(clazz, table == null ? new ArrayList<>() : table.rows);
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
        save();
    }

    public void close() {
    }

    /**
     * Stores a copy of the object, replacing the row with the same primary key. Columns the class
     * lacks stay on that row.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // Works outside a transaction in this stub; Realm throws IllegalStateException when no
        // write transaction is open.
        String name = className(object.getClass());
        Table table = tables.computeIfAbsent(name, n -> new Table());
        for (Field field : fields(object.getClass())) {
            table.columns.putIfAbsent(columnName(field), field.getType().getSimpleName());
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                table.primaryKey = columnName(field);
            }
        }
        Map<String, Object> values = toRow(object);
        Map<String, Object> row = null;
        for (Map<String, Object> stored : table.rows) {
            if (table.primaryKey != null
                    && RealmQuery.same(stored.get(table.primaryKey), values.get(table.primaryKey))) {
                row = stored;
            }
        }
        // For a class without a primary key each call appends a new row here; Realm rejects
        // copyToRealmOrUpdate for such a class.
        if (row == null) {
            row = new LinkedHashMap<>();
            table.rows.add(row);
        }
        row.putAll(values);
        // Returns a detached copy in this stub; Realm returns the managed object.
        return copyFromRealm(object);
    }

    /** A detached copy of one object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        // Accepts any object, managed or not; Realm copies only valid managed objects.
        return fromRow((Class<E>) object.getClass(), toRow(object));
    }

    /** Detached copies of the objects, in order. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    static String className(Class<?> clazz) {
        RealmClass annotation = clazz.getAnnotation(RealmClass.class);
        return annotation != null ? annotation.name() : clazz.getSimpleName();
    }

    private static String columnName(Field field) {
        RealmField annotation = field.getAnnotation(RealmField.class);
        return annotation != null ? annotation.name() : field.getName();
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Map<String, Object> toRow(Object object) {
        Map<String, Object> row = new LinkedHashMap<>();
        try {
            for (Field field : fields(object.getClass())) {
                row.put(columnName(field), field.get(object));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return row;
    }

    static <E> E fromRow(Class<E> clazz, Map<String, Object> row) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            for (Field field : fields(clazz)) {
                Object value = row.get(columnName(field));
                Class<?> type = field.getType();
                if (value instanceof Number && (type == int.class || type == Integer.class)) {
                    value = ((Number) value).intValue();
                } else if (value instanceof Number && (type == long.class || type == Long.class)) {
                    value = ((Number) value).longValue();
                }
                if (value != null || !type.isPrimitive()) {
                    field.set(object, value);
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void load() {
        try {
            JSONObject root = new JSONObject(
                    new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            version = root.getLong("version");
            JSONObject classes = root.getJSONObject("classes");
            for (Iterator<String> names = classes.keys(); names.hasNext();) {
                String name = names.next();
                JSONObject stored = classes.getJSONObject(name);
                Table table = new Table();
                table.primaryKey =
                        stored.isNull("primaryKey") ? null : stored.getString("primaryKey");
                JSONObject columns = stored.getJSONObject("columns");
                for (Iterator<String> keys = columns.keys(); keys.hasNext();) {
                    String column = keys.next();
                    table.columns.put(column, columns.getString(column));
                }
                JSONArray rows = stored.getJSONArray("rows");
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject storedRow = rows.getJSONObject(i);
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (Iterator<String> keys = storedRow.keys(); keys.hasNext();) {
                        String column = keys.next();
                        row.put(column, storedRow.isNull(column) ? null : storedRow.get(column));
                    }
                    table.rows.add(row);
                }
                tables.put(name, table);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private void save() {
        try {
            JSONObject classes = new JSONObject();
            for (Map.Entry<String, Table> entry : tables.entrySet()) {
                Table table = entry.getValue();
                JSONArray rows = new JSONArray();
                for (Map<String, Object> row : table.rows) {
                    JSONObject storedRow = new JSONObject();
                    for (Map.Entry<String, Object> value : row.entrySet()) {
                        storedRow.put(value.getKey(),
                                value.getValue() == null ? JSONObject.NULL : value.getValue());
                    }
                    rows.put(storedRow);
                }
                JSONObject stored = new JSONObject();
                stored.put("primaryKey",
                        table.primaryKey == null ? JSONObject.NULL : table.primaryKey);
                stored.put("columns", new JSONObject(table.columns));
                stored.put("rows", rows);
                classes.put(entry.getKey(), stored);
            }
            JSONObject root = new JSONObject();
            root.put("version", version);
            root.put("classes", classes);
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(root.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
