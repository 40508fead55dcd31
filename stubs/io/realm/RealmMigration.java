// Small replacement for Realm, which cannot load on the JVM: called when a file's stored schema
// version is lower than the configured one.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
