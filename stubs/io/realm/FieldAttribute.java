// Small replacement for Realm, which cannot load on the JVM: attributes of a field added in a
// migration.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
