// Small replacement for Realm, which cannot load on the JVM: the sort order of a query.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
