// Small replacement for Realm, which cannot load on the JVM: one stored class, changed by a
// migration.
package io.realm;

import java.util.Arrays;
import java.util.Map;

public class RealmObjectSchema {

    private final Realm.Table table;

    RealmObjectSchema(Realm.Table table) {
        this.table = table;
    }

    /** Every stored row gets the type's default: false, 0, or null for boxed types and String. */
    public RealmObjectSchema addField(String name, Class<?> type, FieldAttribute... attributes) {
        Object value = null;
        if (type == boolean.class) {
            value = false;
        } else if (type == int.class || type == long.class || type == short.class
                || type == byte.class) {
            value = 0;
        } else if (type == double.class || type == float.class) {
            value = 0.0;
        }
        // A column that already exists is overwritten and its rows reset to the default here;
        // Realm throws IllegalArgumentException for such a field.
        table.columns.put(name, type.getSimpleName());
        for (Map<String, Object> row : table.rows) {
            row.put(name, value);
        }
        if (Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY)) {
            table.primaryKey = name;
        }
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String field) {
        table.primaryKey = field;
        return this;
    }
}
