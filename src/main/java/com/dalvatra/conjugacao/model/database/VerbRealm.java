package com.dalvatra.conjugacao.model.database;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.ah;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

/**
 * Verbo Realm | RealmObject
 * Para acessar a database, é feito através de uma instância de {@link VerbRealm}
 */

@RealmClass(name = "Verbo")
public class VerbRealm extends RealmObject implements Parcelable, ah {

    @PrimaryKey
    private int id;
    @RealmField(name = "verbo")
    private String infinitive;
    @RealmField(name = "verboLimpo")
    private String gerund;
    private String pastParticiple;
    @RealmField(name = "favorito")
    private boolean irregular;
    private String meaning;
    private String example;

    /**
     * Returns the infinitive when it is non-null and non-empty, otherwise the gerund, which may
     * itself be null. For example, infinitive "" and gerund "x" gives "x".
     */
    public String getDisplayName() {
        return f() != null && !f().isEmpty() ? f() : g();
    }

    public String getPastParticiple() {
        return h();
    }

    public boolean isIrregular() {
        return i();
    }

    public void setIrregular(boolean irregular) {
        b(irregular);
    }

    public String getExample() {
        return k();
    }

    public VerbRealm() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, infinitive, gerund, past participle, irregular, meaning, example.
        // The Parcel constructor must read in exactly this order.
        dest.writeInt(e());
        dest.writeString(f());
        dest.writeString(g());
        dest.writeString(h());
        // The flag is stored as one byte, 1 or 0, and reading treats any nonzero byte as true.
        dest.writeByte((byte) (i() ? 1 : 0));
        dest.writeString(j());
        dest.writeString(k());
    }

    protected VerbRealm(Parcel in) {
        // The setter names do not follow the field order: b sets the gerund, c the past
        // participle, d the meaning and e the example.
        a(in.readInt());
        a(in.readString());
        b(in.readString());
        c(in.readString());
        b(in.readByte() != 0);
        d(in.readString());
        e(in.readString());
    }

    public static final Creator<VerbRealm> CREATOR = new Creator<VerbRealm>() {
        @Override
        public VerbRealm createFromParcel(Parcel in) {
            return new VerbRealm(in);
        }

        @Override
        public VerbRealm[] newArray(int size) {
            return new VerbRealm[size];
        }
    };

    @Override
    public void a(int id) {
        this.id = id;
    }

    @Override
    public void a(String infinitive) {
        this.infinitive = infinitive;
    }

    @Override
    public void b(String gerund) {
        this.gerund = gerund;
    }

    @Override
    public void b(boolean irregular) {
        this.irregular = irregular;
    }

    @Override
    public void c(String pastParticiple) {
        this.pastParticiple = pastParticiple;
    }

    @Override
    public void d(String meaning) {
        this.meaning = meaning;
    }

    @Override
    public int e() {
        return id;
    }

    @Override
    public void e(String example) {
        this.example = example;
    }

    @Override
    public String f() {
        return infinitive;
    }

    @Override
    public String g() {
        return gerund;
    }

    @Override
    public String h() {
        return pastParticiple;
    }

    @Override
    public boolean i() {
        return irregular;
    }

    @Override
    public String j() {
        return meaning;
    }

    @Override
    public String k() {
        return example;
    }
}
