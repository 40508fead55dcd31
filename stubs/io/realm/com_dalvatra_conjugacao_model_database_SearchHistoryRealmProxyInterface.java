// Small replacement for Realm, which cannot load on the JVM: the accessor interface of
// SearchHistory, under the name and with the members that Realm's annotation processor generates.
package io.realm;

public interface com_dalvatra_conjugacao_model_database_SearchHistoryRealmProxyInterface {
    String realmGet$query();

    void realmSet$query(String value);

    Long realmGet$timestamp();

    void realmSet$timestamp(Long value);
}
