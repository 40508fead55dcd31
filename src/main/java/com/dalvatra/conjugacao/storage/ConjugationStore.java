/*
 * Gives the app one shared Realm database of verbs, favourites and search history. On first
 * creation it copies the bundled raw database into the app's files directory, then opens it at
 * schema version 4 with a migration. Verb lookups return either live RealmResults bound to this
 * Realm or detached copies made with copyFromRealm, and writes run in short transactions.
 * getInstance must be called before use, and close releases the Realm so the next getInstance
 * reopens it.
 */
package com.dalvatra.conjugacao.storage;

import android.content.Context;
import android.database.DatabaseUtils;

import com.dalvatra.conjugacao.MainApplication;
import com.dalvatra.conjugacao.R;
import com.dalvatra.conjugacao.model.database.SearchHistory;
import com.dalvatra.conjugacao.model.database.VerbRealm;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmResults;
import io.realm.RealmSchema;
import io.realm.Sort;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ConjugationStore {

    private static final String DB_NAME = "conjugacao3";
    private static final String DB_RAW = "conjugacao";
    private static final String DB_RAW2 = "conjugacao2";


    private static final String TAG = DatabaseUtils.class.getSimpleName();
    private static final Object LOCK = new Object();

    private static ConjugationStore instance;

    private final Realm realm;

    private ConjugationStore(Context context) {
        // Replace older database files with the bundled one on first run
        if (!fileExists(DB_NAME)) {
            deleteFile(DB_RAW);
            deleteFile(DB_RAW2);
            copyToFile(new BufferedInputStream(context.getResources().openRawResource(R.raw.conjugacao)), DB_NAME);
        }
        long v = 4;
        realm = Realm.getInstance(new RealmConfiguration.Builder()
                .directory(MainApplication.getInstance().getFilesDirectory())
                .name(DB_NAME)
                .schemaVersion(v)
                .migration(new RealmMigration() {
                    @Override
                    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
                        RealmSchema schema = realm.getSchema();
                        // Only a file at version 0 or below gets the HistoryQuery table and the
                        // extra Verbo key and fields; files at versions 1 to 3 open with no schema
                        // change.
                        if (oldVersion <= 0) {
                            defineSchema(schema);
                        }
                    }
                })
                .build());
    }

    /**
     * Realm's copyToRealmOrUpdate matches rows by primary key, which is why both tables get one
     * here: query for HistoryQuery and id for Verbo.
     */
    private void defineSchema(RealmSchema schema) {
        schema
                .create("HistoryQuery")
                .addField("query", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("timestamp", Long.class)
        ;

        schema
                .get("Verbo")
                .addPrimaryKey("id")
                .addField("dia", String.class)
                .addField("favorito", boolean.class)
        ;
    }

    /**
     * Builds the single instance under LOCK so concurrent first calls create only one; the context
     * is used only on that first call, to read the bundled resource.
     */
    public static ConjugationStore getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new ConjugationStore(context);
            }
            return instance;
        }
    }

    /**
     * After this, RealmResults returned earlier by findVerbs or getHistory belong to a closed
     * Realm and cannot be read.
     */
    public static void close() {
        if (instance != null) {
            instance.realm.close();
            instance = null;
        }
    }

    /**
     * Names are ordered by the accent-free verboLimpo field, not by the display name itself.
     */
    public ArrayList<String> getFavorites() {
        ArrayList<String> results = new ArrayList();
        RealmResults<VerbRealm> favorites = realm
                .where(VerbRealm.class)
                .equalTo("favorito", true)
                .sort("verboLimpo", Sort.ASCENDING)
                .findAll();
        for (Iterator result = favorites.iterator(); result.hasNext();) {
            VerbRealm r = (VerbRealm) result.next();
            results.add(r.getDisplayName());
        }
        return results;
    }

    public RealmResults<VerbRealm> findVerbs(String query) {
        // Lower-cases, decomposes to NFD and strips combining marks, so "Ação" becomes "acao",
        // which is then matched as a prefix of verboLimpo; the result is live and tied to this
        // Realm.
        String rmQuery =
                Normalizer.normalize(query.toLowerCase(), Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");

        return realm
                .where(VerbRealm.class)
                .beginsWith("verboLimpo", rmQuery)
                .sort("verboLimpo", Sort.ASCENDING)
                .findAll();
    }

    /**
     * copyToRealmOrUpdate overwrites a row with the same primary key instead of adding a
     * duplicate.
     */
    public void saveHistory(SearchHistory searchHistory) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(searchHistory);
        realm.commitTransaction();
    }

    public RealmResults<SearchHistory> getHistory() {
        return realm
                .where(SearchHistory.class)
                .sort("timestamp", Sort.DESCENDING)
                .findAll();
    }

    /**
     * Works on detached copies such as those from findVerb: the flag is set on the object and
     * copyToRealmOrUpdate writes it back to the row with the same primary key.
     */
    public void setFavorite(VerbRealm verb, Boolean favorite){
        realm.beginTransaction();
        verb.setFavorite(favorite);
        realm.copyToRealmOrUpdate(verb);
        realm.commitTransaction();
    }

    public VerbRealm findVerb(String verb) {
        // Unlike findVerbList, accents are kept, so the input must equal verbo, or equal
        // verboLimpo on a row whose verbo is not empty; the first match is returned as a detached
        // copy, or null.
        verb = verb.trim().toLowerCase();
        VerbRealm r = realm
                .where(VerbRealm.class)
                .beginGroup()
                .equalTo("verboLimpo", verb)
                .isNotEmpty("verbo")
                .endGroup()
                .or()
                .beginGroup()
                .equalTo("verbo", verb)
                .endGroup()
                .findFirst();
        if (r != null) {
            return realm.copyFromRealm(r);
        }
        return null;
    }

    public List<VerbRealm> findVerbList(String verb) {

        // Normalised as in findVerbs but matched for equality; every match is copied out, so the
        // list stays usable after close.
        verb = Normalizer.normalize(verb.trim().toLowerCase(), Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");


        List<VerbRealm> r = realm
                .where(VerbRealm.class)
                .equalTo("verboLimpo", verb)
                .findAll();
        if (r != null) {
            return realm.copyFromRealm(r);
        }
        return null;
    }

    /**
     * Draws uniformly from all verbs, repeating until a display name has at most length characters
     * and no space; for length 5, "falar" is kept while "conjugar" is drawn again. The result is a
     * detached copy.
     */
    public VerbRealm randomVerb(int length) {
        RealmResults<VerbRealm> r = realm
                .where(VerbRealm.class)
                .findAll();
        Random rand = new Random();
        VerbRealm vReal;
        // Pick random single-word verbs until one is short enough
        do{
            int n = rand.nextInt(r.size());
            vReal = r.get(n);
        } while(vReal.getDisplayName().length() > length || vReal.getDisplayName().contains(" "));
        if (vReal != null) {
            return realm.copyFromRealm(vReal);
        }
        return null;
    }

    private static boolean fileExists(String filename) {
        File file = new File(MainApplication.getInstance().getFilesDirectory(), filename);
        return file.exists();
    }

    private static boolean deleteFile(String filename) {
        File file = new File(MainApplication.getInstance().getFilesDirectory(), filename);
        return file.delete();
    }

    /**
     * Copies in 2048-byte chunks; try-with-resources closes both streams, and an IOException is
     * printed and not rethrown.
     */
    private static void copyToFile(BufferedInputStream in, String output) {
        int read;
        byte[] buffer = new byte[2048];

        File of = new File(MainApplication.getInstance().getFilesDirectory(), output);
        try (BufferedInputStream input = in;
             BufferedOutputStream ofstream = new BufferedOutputStream(new FileOutputStream(of))) {

            while((read = input.read(buffer)) > 0) {
                ofstream.write(buffer,0,read);
            }
            ofstream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
