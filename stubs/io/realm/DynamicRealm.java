// Small replacement for Realm, which cannot load on the JVM: the schema-level view a migration
// receives.
package io.realm;

import java.util.Map;

public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(Map<String, Realm.Table> tables) {
        schema = new RealmSchema(tables);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
