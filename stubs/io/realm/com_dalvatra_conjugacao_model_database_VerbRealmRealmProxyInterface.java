// Small replacement for Realm, which cannot load on the JVM: the accessor interface of VerbRealm,
// under the name and with the members that Realm's annotation processor generates for it.
package io.realm;

public interface com_dalvatra_conjugacao_model_database_VerbRealmRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int value);

    String realmGet$infinitive();

    void realmSet$infinitive(String value);

    String realmGet$plainInfinitive();

    void realmSet$plainInfinitive(String value);

    String realmGet$irregularForms();

    void realmSet$irregularForms(String value);

    boolean realmGet$favorite();

    void realmSet$favorite(boolean value);

    String realmGet$meaning();

    void realmSet$meaning(String value);

    String realmGet$details();

    void realmSet$details(String value);
}
