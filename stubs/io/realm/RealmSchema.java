// Small replacement for Realm, which cannot load on the JVM: the stored classes of a file.
package io.realm;

import java.util.Map;

public class RealmSchema {

    private final Map<String, Realm.Table> tables;

    RealmSchema(Map<String, Realm.Table> tables) {
        this.tables = tables;
    }

    public RealmObjectSchema create(String className) {
        Realm.Table table = new Realm.Table();
        // Replaces a same-named class and its rows; Realm would throw instead.
        tables.put(className, table);
        return new RealmObjectSchema(table);
    }

    /** Null when the file has no such class. */
    public RealmObjectSchema get(String className) {
        Realm.Table table = tables.get(className);
        return table == null ? null : new RealmObjectSchema(table);
    }
}
