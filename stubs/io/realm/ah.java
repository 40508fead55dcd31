// Small replacement for Realm, which cannot load on the JVM: the accessor interface of VerbRealm.
package io.realm;

public interface ah {
    void a(int id);

    void a(String infinitive);

    void b(String gerund);

    void b(boolean irregular);

    void c(String pastParticiple);

    void d(String meaning);

    int e();

    void e(String example);

    String f();

    String g();

    String h();

    boolean i();

    String j();

    String k();
}
