/*
 * Runs ConjugationStore against the app from AppTestBase. It covers prefix, exact and list
 * searches, favourites that persist across a close and reopen, one history row per query,
 * migration of a version-0 data file, and randomVerb's length limit. Every call goes through the
 * instance from getInstance, and ConjugationStore.close() followed by store() is how a test sees
 * the store reload from its file.
 */
package com.dalvatra.conjugacao.storage;

import com.dalvatra.conjugacao.AppTestBase;
import com.dalvatra.conjugacao.MainApplication;
import com.dalvatra.conjugacao.model.database.SearchHistory;
import com.dalvatra.conjugacao.model.database.VerbRealm;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ConjugationStoreTest extends AppTestBase {

    /**
     * The instance is fetched on every call rather than kept in a field, so a call made after
     * ConjugationStore.close() reaches the reopened store.
     */
    private static ConjugationStore store() {
        return ConjugationStore.getInstance(app());
    }

    /**
     * Reduces verbs to their display names so that lists compare as plain strings, with their
     * order included.
     */
    private static List<String> names(List<VerbRealm> verbs) {
        List<String> names = new ArrayList<>();
        for (VerbRealm verb : verbs) {
            names.add(verb.getDisplayName());
        }
        return names;
    }

    private static SearchHistory history(String query, long timestamp) {
        SearchHistory history = new SearchHistory();
        history.setQuery(query);
        history.setTimestamp(timestamp);
        return history;
    }

    /** Prefix search ignores case and accents and sorts by the accentless name. */
    @Test
    public void findVerbsMatchesAccentlessPrefix() {
        // "Pô" is lower-cased and stripped to "po", and it must find "pôr" through that verb's
        // accentless form.
        assertEquals(Arrays.asList("pôr"), names(store().findVerbs("Pô")));
        // The sort uses the accentless names "comecar" and "comer", which differ at the fifth
        // letter: 'c' comes before 'r', so "começar" is first. Sorting by the accented 'ç' would
        // put it after 'r'.
        assertEquals(Arrays.asList("começar", "comer"), names(store().findVerbs("come")));
    }

    /** findVerb matches the accented or the accentless name; findVerbList returns every accentless match. */
    @Test
    public void exactAndListSearch() {
        assertEquals("pôr", store().findVerb("pôr").getDisplayName());
        // Case and the surrounding spaces are dropped before matching, so " Por " finds the verb
        // stored as "pôr".
        assertEquals("pôr", store().findVerb(" Por ").getDisplayName());
        assertNull(store().findVerb("xyz"));
        // "averigüar" strips to "averiguar", which matches both spellings, and both are returned.
        assertEquals(Arrays.asList("averiguar", "averigüar"), names(store().findVerbList("averigüar")));
    }

    /** Favourites are saved to the file and come back sorted after the store is reopened. */
    @Test
    public void favoritesSurviveRestart() {
        store().setFavorite(store().findVerb("viver"), true);
        store().setFavorite(store().findVerb("amar"), true);
        store().setFavorite(store().findVerb("beber"), true);
        // Clearing the flag on "beber" must remove it from the favourites, so only "amar" and
        // "viver" remain.
        store().setFavorite(store().findVerb("beber"), false);
        // Dropping the instance makes the next store() read the favourites back from the file
        // rather than from memory.
        ConjugationStore.close();
        // The list comes back sorted, not in the order the verbs were marked ("viver" was marked
        // first).
        assertEquals(Arrays.asList("amar", "viver"), store().getFavorites());
        assertTrue(store().findVerb("amar").isFavorite());
    }

    /** One history row per query, newest first. */
    @Test
    public void historyIsKeyedByQuery() {
        store().saveHistory(history("falar", 1L));
        store().saveHistory(history("comer", 2L));
        // The second "falar" replaces its existing row instead of adding a new one. Its newer
        // timestamp, 3, puts it ahead of "comer" at 2.
        store().saveHistory(history("falar", 3L));
        List<String> queries = new ArrayList<>();
        for (SearchHistory history : store().getHistory()) {
            queries.add(history.getQuery());
        }
        assertEquals(Arrays.asList("falar", "comer"), queries);
    }

    /** A version-0 file is kept, not replaced by the bundled data, and migrated to the current schema. */
    @Test
    public void versionZeroFileIsMigrated() throws Exception {
        // The file is written before this test's first store() call, so opening the store finds
        // this file.
        File file = new File(MainApplication.getInstance().getFilesDirectory(), "conjugacao3");
        // In version 0 the Verbo class has no primary key, no favorito or dia columns and no
        // HistoryQuery class. Its two rows fill only some of the declared columns.
        String old = "{\"version\": 0, \"classes\": {\"Verbo\": {\"primaryKey\": null, \"columns\": "
                + "{\"id\": \"int\", \"verbo\": \"String\", \"verboLimpo\": \"String\", \"pastParticiple\": "
                + "\"String\", \"meaning\": \"String\", \"example\": \"String\"}, \"rows\": ["
                + "{\"id\": 1, \"verbo\": \"amar\", \"verboLimpo\": \"amar\", \"pastParticiple\": \"\"},"
                + "{\"id\": 2, \"verbo\": \"beber\", \"verboLimpo\": \"beber\", \"pastParticiple\": \"\"}]}}}";
        Files.write(file.toPath(), old.getBytes(StandardCharsets.UTF_8));

        // The old rows carry no favourite flag, so after migration none of them is a favourite.
        assertTrue(store().getFavorites().isEmpty());
        JSONObject classes = new JSONObject(new String(Files.readAllBytes(file.toPath()),
                StandardCharsets.UTF_8)).getJSONObject("classes");
        JSONObject verbo = classes.getJSONObject("Verbo");
        // After migration the file has id as the primary key and a dia column, every old row has
        // favorito set to false, and there is a HistoryQuery class keyed by query.
        assertEquals("id", verbo.getString("primaryKey"));
        assertTrue(verbo.getJSONObject("columns").has("dia"));
        assertFalse(verbo.getJSONArray("rows").getJSONObject(0).getBoolean("favorito"));
        assertEquals("query", classes.getJSONObject("HistoryQuery").getString("primaryKey"));

        store().setFavorite(store().findVerb("beber"), true);
        store().saveHistory(history("amar", 5L));
        assertEquals(Arrays.asList("beber"), store().getFavorites());
        assertEquals("amar", store().getHistory().get(0).getQuery());
        // An empty prefix matches every verb. Getting back only "amar" and "beber" shows that the
        // old file's rows were kept.
        assertEquals(Arrays.asList("amar", "beber"), names(store().findVerbs("")));
    }

    /** randomVerb returns only single-word names no longer than the limit. */
    @Test
    public void randomVerbRespectsLength() {
        // The pick is random, so the check is repeated; a single call could pass by chance.
        for (int i = 0; i < 20; i++) {
            String name = store().randomVerb(5).getDisplayName();
            assertTrue(name, name.length() <= 5 && !name.contains(" "));
        }
        // A limit of 2 leaves "ir" as the only candidate, so this random pick has exactly one
        // possible result.
        assertEquals("ir", store().randomVerb(2).getDisplayName());
    }
}
