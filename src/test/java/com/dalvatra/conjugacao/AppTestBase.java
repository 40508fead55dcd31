/*
 * Base for the app's Robolectric tests. It starts the search screen, drives it through its real
 * views, and reads back texts, suggestion lists and conjugation rows. Time is simulated: after
 * each action the helpers idle the main looper for fixed spans, so posted work and animations
 * finish before the next read. ConjugationStore and the database favourites are reset after every
 * test, so a test may change favourites freely.
 */
package com.dalvatra.conjugacao;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvatra.conjugacao.settings.SettingsStoreHolder;
import com.dalvatra.conjugacao.storage.ConjugationStore;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would: Robolectric builds MainApplication and the activities from the
 * manifest; the helpers type into the search bar and read what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @After
    public void resetSharedState() {
        // The store and the stand-in database tree are static; each test starts from the bundled data.
        ConjugationStore.close();
        // Removing the whole favorites node clears every user's cloud favourites that a test
        // wrote.
        FirebaseDatabase.getInstance().getReference().child("favorites").removeValue();
    }

    protected static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    protected static void idle(long millis) {
        // Advances the main looper's clock by millis and runs everything due by then, with no real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the search screen as a returning user does, past its entrance animation. */
    protected static SearchActivity startSearch() {
        // Storing first run as false sends the start straight to search, skipping the welcome
        // screen that a first start opens.
        SettingsStoreHolder.getInstance().setFirstRun(app(), false);
        return startSearch(new Intent(app(), SearchActivity.class));
    }

    protected static SearchActivity startSearch(Intent intent) {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Window focus is handed to the activity explicitly. Then 2000 ms of simulated time let
        // the entrance animation finish before anything is read.
        activity.onWindowFocusChanged(true);
        idle(2000);
        return activity;
    }

    protected static String text(View root, int id) {
        // Looks the id up under root, so the same helper reads both single rows and whole screens.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(SearchActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static EditText searchInput(SearchActivity activity) {
        // The text field lives inside the floating search view, so the lookup goes through that
        // view first.
        return (EditText) activity.findViewById(R.id.floatingsearchview_search).findViewById(R.id.search_bar_text);
    }

    /** Focuses the search bar and types the text. */
    protected static void type(SearchActivity activity, String query) {
        EditText input = searchInput(activity);
        // Focus comes first, as with real typing. The 500 ms idle then lets work posted by the
        // text change, such as suggestion updates, run.
        input.requestFocus();
        input.setText(query);
        idle(500);
    }

    /** Types the query and presses the keyboard's search key. */
    protected static void submit(SearchActivity activity, String query) {
        type(activity, query);
        // A single ENTER key-down stands for the keyboard's search key. The 1000 ms after it let
        // the results and pages settle.
        searchInput(activity).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle(1000);
    }

    /** The texts the search bar offers now, top to bottom (it lays its list out bottom-up, reversed). */
    protected static List<String> suggestions(SearchActivity activity) {
        RecyclerView list = activity.findViewById(R.id.floatingsearchview_search).findViewById(R.id.suggestions_list);
        List<String> texts = new ArrayList<>();
        for (View row : bindAll(list)) {
            // Each row's body text is taken as that suggestion's label.
            texts.add(text(row, R.id.body));
        }
        // With reverse layout, adapter position 0 is drawn at the bottom. Positions a, b, c read
        // c, b, a on screen, so reversing gives top-to-bottom order.
        if (((LinearLayoutManager) list.getLayoutManager()).getReverseLayout()) {
            Collections.reverse(texts);
        }
        return texts;
    }

    /** The page of one mode (0 indicative, 1 subjunctive, 2 imperative), brought on screen. */
    protected static View conjugationPage(SearchActivity activity, int mode) {
        ViewPager pager = activity.findViewById(R.id.viewpager_search);
        // Passing false switches pages at once, without scrolling. The 100 ms then let the new
        // page's fragment bind its views.
        pager.setCurrentItem(mode, false);
        idle(100);
        // The page's root view comes from the fragment the adapter returns for that position.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, mode)).getView();
    }

    /** Every row of one mode's conjugation page, bound in order as scrolling would bind them. */
    protected static List<View> conjugationRows(SearchActivity activity, int mode) {
        // The list id is the same on every mode page, so one lookup serves all three.
        return bindAll((RecyclerView) conjugationPage(activity, mode).findViewById(R.id.recyclerview_sinonimosexemplos));
    }

    /** A conjugation row as its texts joined by spaces, e.g. "Eu falo" or "Presente". */
    protected static String rowText(View row) {
        StringBuilder joined = new StringBuilder();
        for (int id : new int[] {R.id.textview_time_itemtimemodo, R.id.textview_pronome_itemtimemodo,
                R.id.textview_conjugacao_itemtimemodo, R.id.textview_imperapronome_itemtimemodo}) {
            TextView view = row.findViewById(id);
            // Missing, hidden or empty texts are skipped. A header row gives just its time label,
            // and a row with nothing visible gives an empty string.
            if (view != null && view.getVisibility() == View.VISIBLE && view.length() > 0) {
                // Texts are trimmed and joined with single spaces, so "Eu" and " falo " give "Eu
                // falo".
                joined.append(joined.length() > 0 ? " " : "").append(view.getText().toString().trim());
            }
        }
        return joined.toString();
    }

    private static List<View> bindAll(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        // Every adapter position is bound, not only the rows on screen, so long pages are read in
        // full.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            rows.add(bind(list.getAdapter(), list, position));
        }
        return rows;
    }

    /** Creates and binds the row at position as the list would, in parent. */
    @SuppressWarnings("unchecked")
    protected static View bind(RecyclerView.Adapter adapter, ViewGroup parent, int position) {
        // The holder is created for the position's own view type, so header rows and person rows
        // each get their proper layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
