// Small replacement for Realm, which cannot load on the JVM: the base class of stored models.
package io.realm;

public abstract class RealmObject {
}
