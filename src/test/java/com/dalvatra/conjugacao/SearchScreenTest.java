/*
 * Drives SearchActivity's search bar and its result panes through the inherited helpers
 * startSearch, submit, type, suggestions and text. Every test asserts on view state after a click,
 * a back press or a fixed idle period. The tests cover type-ahead and recent-search suggestions,
 * showing one verb, a list of matches or the not-found page, favourite chips, the random verb and
 * the verb of the day, voice input, and the back-press history. That history is kept across
 * successive searches on one activity, so the order of submit and onBackPressed calls in
 * backWalksSearchesThenLeaves is part of what is checked.
 */
package com.dalvatra.conjugacao;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import com.robinhood.ticker.TickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchScreenTest extends AppTestBase {

    /**
     * Every click is followed by a fixed idle(1000), so callers assert after the same idle period
     * each time.
     */
    private static void click(SearchActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle(1000);
    }

    /**
     * Only VISIBLE counts. INVISIBLE and GONE both give false, and a hidden parent is not
     * considered here, unlike isShown.
     */
    private static boolean visible(SearchActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String query(SearchActivity activity) {
        return searchInput(activity).getText().toString();
    }

    /** Type-ahead: a prefix offers the accent-insensitive matches; clearing the text clears them. */
    @Test
    public void typingOffersPrefixMatches() {
        SearchActivity activity = startSearch();
        searchInput(activity).requestFocus();
        idle(500);
        type(activity, "come");
        // Both words start with "come". The expected order, começar before comer, is not plain
        // String order: 'ç' has a higher char value than 'r', so compareTo would put comer first.
        assertEquals(Arrays.asList("começar", "comer"), suggestions(activity));
        type(activity, "");
        assertEquals(Collections.emptyList(), suggestions(activity));
    }

    /** Recent searches: focusing an empty search bar offers past queries newest first, each once. */
    @Test
    public void focusOffersRecentSearches() {
        SearchActivity activity = startSearch();
        submit(activity, "falar");
        submit(activity, "comer");
        // falar is submitted twice. The suggestions below list it once, in first place, because
        // its last submission is the newest.
        submit(activity, "falar");
        // The search-bar icon click empties the query, as the next assertion checks, so that
        // focusing shows recent searches rather than prefix matches.
        click(activity, R.id.imageview_dicio_search);
        assertEquals("", query(activity));
        searchInput(activity).requestFocus();
        idle(500);
        assertEquals(Arrays.asList("falar", "comer"), suggestions(activity));
    }

    /** Search: one match shows the verb card and tabs; several show the pick list; none shows "not available". */
    @Test
    public void searchShowsVerbListOrNotAvailable() {
        SearchActivity activity = startSearch();
        submit(activity, "falar");
        // The verb card shows the infinitive capitalised while the query stays lower case.
        assertEquals("Falar", text(activity, R.id.verb_search));
        assertTrue(text(activity, R.id.gerundio_search).contains("falando"));
        assertTrue(visible(activity, R.id.container_viewpager_search));
        TabLayout tabs = activity.findViewById(R.id.tablayout_search);
        assertEquals(3, tabs.getTabCount());
        assertEquals("indicativo", tabs.getTabAt(0).getText().toString());
        assertEquals("subjuntivo", tabs.getTabAt(1).getText().toString());
        assertEquals("imperativo", tabs.getTabAt(2).getText().toString());

        // averiguar has two matches, so the tabs are hidden, slots 1 and 2 are shown, and slot 3
        // stays hidden.
        submit(activity, "averiguar");
        assertFalse(visible(activity, R.id.container_viewpager_search));
        assertEquals("2 resultados encontrados", text(activity, R.id.textview_multipleresultstitle_search));
        assertTrue(visible(activity, R.id.container_multipleresult1_item_search));
        assertTrue(visible(activity, R.id.container_multipleresult2_item_search));
        assertFalse(visible(activity, R.id.container_multipleresult3_item_search));
        click(activity, R.id.container_multipleresult2_item_search);
        // The second match is the spelling with a diaeresis, and picking it brings the tabs back.
        assertEquals("Averigüar", text(activity, R.id.verb_search));
        assertTrue(visible(activity, R.id.container_viewpager_search));

        submit(activity, "xyzzy");
        // Page 0 of the conjugation pager shows the not-available container and repeats the
        // unmatched query.
        View page = conjugationPage(activity, 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.container_wordnotavailable).getVisibility());
        assertEquals("xyzzy", text(page, R.id.textview_verb_verbnotavailable));
    }

    /** Favourites: the star adds the shown verb to the home chips, a chip opens it, a second star removes it. */
    @Test
    public void starAddsAndRemovesFavourite() {
        SearchActivity activity = startSearch();
        submit(activity, "falar");
        // The floating button toggles the favourite state of the verb shown. The first press adds
        // it, the press at the chip step removes it, and each press has its own toast.
        click(activity, R.id.fab_search);
        assertEquals(activity.getString(R.string.toast_verb_added_favorites), ShadowToast.getTextOfLatestToast());
        // Back returns to the home content, where the favourite chips and their empty-state
        // placeholder live.
        activity.onBackPressed();
        ViewGroup chips = activity.findViewById(R.id.flowlayout_favoriteverbs_search);
        assertEquals(1, chips.getChildCount());
        assertEquals("falar", text(chips.getChildAt(0), R.id.text));
        assertFalse(visible(activity, R.id.container_nofavoriteverbsyet_search));

        // A chip click fills the search bar with the chip's text and opens that verb, as if it had
        // been submitted.
        chips.getChildAt(0).performClick();
        idle(1000);
        assertEquals("falar", query(activity));
        assertEquals("Falar", text(activity, R.id.verb_search));
        click(activity, R.id.fab_search);
        assertEquals(activity.getString(R.string.toast_verb_removed_favorites), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(visible(activity, R.id.container_nofavoriteverbsyet_search));
    }

    /** Random verb: generate shows a short one-word verb that "check definition" opens; the day's verb opens too. */
    @Test
    public void randomAndDaysVerbOpen() {
        SearchActivity activity = startSearch();
        click(activity, R.id.button_generate_verb);
        // The extra idle(2000) adds to the click's own 1000 before the ticker text is read.
        // Surrounding spaces are trimmed off before the checks.
        idle(2000);
        String shown = ((TickerView) activity.findViewById(R.id.tickerview_search)).getText().trim();
        assertFalse(shown.isEmpty());
        // The verb is one word of at most 15 characters, shown in upper case.
        assertTrue(shown.length() <= 15 && !shown.contains(" "));
        assertEquals(shown.toUpperCase(), shown);
        click(activity, R.id.button_checkdefinition_verb);
        // The verb card shows the verb capitalised, so it is upper-cased before comparing with the
        // ticker text.
        assertEquals(shown, text(activity, R.id.verb_search).toUpperCase());

        activity.onBackPressed();
        String daysVerb = text(activity, R.id.textview_daysverb_search);
        click(activity, R.id.textview_checkverb_search);
        // The link searches the day's verb exactly as displayed, so the query equals the label
        // text. The verb card matches it ignoring case.
        assertEquals(daysVerb, query(activity));
        assertTrue(text(activity, R.id.verb_search).equalsIgnoreCase(daysVerb));
    }

    /** Back: leaves a first list search with the home content whole; steps from a search to the previous one, from a picked verb to the list, then leaves search mode, past a search that found nothing. */
    @Test
    public void backWalksSearchesThenLeaves() {
        SearchActivity activity = startSearch();
        View home = activity.findViewById(R.id.container_daysverbdoubts_search);
        // The height is read before any search. The check that it is above zero, further down,
        // keeps the later equality from passing trivially as 0 == 0.
        int homeHeight = home.getHeight();
        submit(activity, "averiguar");
        // A list search collapses the home content to zero height. Back plus idle(500) must
        // restore both its height and its full opacity.
        assertEquals(0, home.getHeight());
        activity.onBackPressed();
        idle(500);
        assertTrue(homeHeight > 0);
        assertEquals(homeHeight, home.getHeight());
        assertEquals(1f, home.getAlpha(), 0f);

        submit(activity, "falar");
        submit(activity, "comer");
        // Back from the second search replays the first one: verb card and query both return to
        // falar.
        activity.onBackPressed();
        idle(500);
        assertEquals("Falar", text(activity, R.id.verb_search));
        assertEquals("falar", query(activity));

        submit(activity, "averiguar");
        click(activity, R.id.container_multipleresult1_item_search);
        assertTrue(visible(activity, R.id.container_viewpager_search));
        activity.onBackPressed();
        // isShown also checks the parents, so the list title must really be on screen again, not
        // merely marked visible.
        assertTrue(activity.findViewById(R.id.textview_multipleresultstitle_search).isShown());
        assertFalse(visible(activity, R.id.container_viewpager_search));

        // From the list, one back replays falar and the next leaves search mode, which empties the
        // query.
        activity.onBackPressed();
        activity.onBackPressed();
        idle(500);
        assertEquals("", query(activity));
        // A replayed search that finds nothing is not stacked again.
        submit(activity, "xyzzy");
        submit(activity, "falar");
        // The first back replays xyzzy and the second leaves search mode instead of landing on
        // xyzzy again. The activity is still open; only the third back finishes it.
        activity.onBackPressed();
        activity.onBackPressed();
        idle(500);
        assertEquals("", query(activity));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Voice search: the recognised phrase from the microphone action is searched. */
    @Test
    public void voiceResultOpensVerb() {
        SearchActivity activity = startSearch();
        ArrayList<View> mic = new ArrayList<>();
        // The microphone action is found by its content description, not by an id.
        activity.findViewById(R.id.floatingsearchview_search).findViewsWithText(mic,
                activity.getString(R.string.action_voice_rec_title), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        mic.get(0).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("comer", "correr")));
        // Two phrases come back; only the first, comer, is searched. The query stays lower case
        // and the card is capitalised.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        idle(1000);
        assertEquals("Comer", text(activity, R.id.verb_search));
        assertEquals("comer", query(activity));
    }
}
