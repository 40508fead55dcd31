package com.dalvatra.conjugacao.model.database;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.com_dalvatra_conjugacao_model_database_VerbRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

/**
 * Verbo Realm | RealmObject
 * Para acessar a database, é feito através de uma instância de {@link VerbRealm}
 */

@RealmClass(name = "Verbo")
public class VerbRealm extends RealmObject implements Parcelable, com_dalvatra_conjugacao_model_database_VerbRealmRealmProxyInterface {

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
        return realmGet$infinitive() != null && !realmGet$infinitive().isEmpty() ? realmGet$infinitive() : realmGet$gerund();
    }

    public String getPastParticiple() {
        return realmGet$pastParticiple();
    }

    public boolean isIrregular() {
        return realmGet$irregular();
    }

    public void setIrregular(boolean irregular) {
        realmSet$irregular(irregular);
    }

    public String getExample() {
        return realmGet$example();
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
        dest.writeInt(realmGet$id());
        dest.writeString(realmGet$infinitive());
        dest.writeString(realmGet$gerund());
        dest.writeString(realmGet$pastParticiple());
        // The flag is stored as one byte, 1 or 0, and reading treats any nonzero byte as true.
        dest.writeByte((byte) (realmGet$irregular() ? 1 : 0));
        dest.writeString(realmGet$meaning());
        dest.writeString(realmGet$example());
    }

    protected VerbRealm(Parcel in) {
        realmSet$id(in.readInt());
        realmSet$infinitive(in.readString());
        realmSet$gerund(in.readString());
        realmSet$pastParticiple(in.readString());
        realmSet$irregular(in.readByte() != 0);
        realmSet$meaning(in.readString());
        realmSet$example(in.readString());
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
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$infinitive(String infinitive) {
        this.infinitive = infinitive;
    }

    @Override
    public void realmSet$gerund(String gerund) {
        this.gerund = gerund;
    }

    @Override
    public void realmSet$irregular(boolean irregular) {
        this.irregular = irregular;
    }

    @Override
    public void realmSet$pastParticiple(String pastParticiple) {
        this.pastParticiple = pastParticiple;
    }

    @Override
    public void realmSet$meaning(String meaning) {
        this.meaning = meaning;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$example(String example) {
        this.example = example;
    }

    @Override
    public String realmGet$infinitive() {
        return infinitive;
    }

    @Override
    public String realmGet$gerund() {
        return gerund;
    }

    @Override
    public String realmGet$pastParticiple() {
        return pastParticiple;
    }

    @Override
    public boolean realmGet$irregular() {
        return irregular;
    }

    @Override
    public String realmGet$meaning() {
        return meaning;
    }

    @Override
    public String realmGet$example() {
        return example;
    }
}
