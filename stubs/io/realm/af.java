// Small replacement for Realm, which cannot load on the JVM: the accessor interface of
// SearchHistory.
package io.realm;

public interface af {
    String A_();

    Long B_();

    void b(Long timestamp);

    void b(String query);
}
