/*
 * Runs the app end to end in Robolectric and prints what the search screen shows for one verb. It
 * goes through the first-start welcome flow and submits the verb. It then prints whichever of
 * three outcomes appears: the multiple-results list, the word-not-available panel, or the verb
 * header followed by every row of the three mode pages.
 */
package com.dalvatra.conjugacao;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as Android would and looks up one verb, typed into the search
 * bar: {@code mvn -B -q test -Dtest=AppLauncher -Dverb=falar}. Not one of the tests.
 */
public class AppLauncher extends AppTestBase {

    @Test
    public void launch() {
        // A first start opens the welcome screen and finishes in onCreate, so Android stops it there;
        // the welcome screen's Done opens the search screen.
        Robolectric.buildActivity(SearchActivity.class).create().destroy();
        Intent welcome = shadowOf(app()).getNextStartedActivity();
        Robolectric.buildActivity(WelcomeScreenActivity.class, welcome).setup().get().onDonePressed();
        SearchActivity activity = startSearch(shadowOf(app()).getNextStartedActivity());

        // The verb comes from the verb system property and falls back to falar.
        submit(activity, System.getProperty("verb", "falar"));
        View results = activity.findViewById(R.id.textview_multipleresultstitle_search);
        // When the multiple-results title is on screen, the texts of its parent are printed and
        // the run ends there.
        if (results != null && results.isShown()) {
            print((View) results.getParent());
            return;
        }
        // An empty verb_search text is taken to mean no verb was shown, so page 0's
        // word-not-available panel is printed instead.
        if (text(activity, R.id.verb_search).isEmpty()) {
            print(conjugationPage(activity, 0).findViewById(R.id.container_wordnotavailable));
            return;
        }
        print(activity.findViewById(R.id.appbarlayout_search));
        // Labels for pages 0, 1 and 2, in the order conjugationPage numbers them.
        String[] modes = {"INDICATIVO", "SUBJUNTIVO", "IMPERATIVO"};
        for (int mode = 0; mode < modes.length; mode++) {
            System.out.println("\n" + modes[mode]);
            for (View row : conjugationRows(activity, mode)) {
                // Rows whose visible texts are all empty join to an empty string and are skipped.
                if (!rowText(row).isEmpty()) {
                    System.out.println("  " + rowText(row));
                }
            }
        }
    }

    /** Prints the texts shown in a view tree, one a line. */
    private static void print(View view) {
        // Walks the children depth-first in child order. Only shown, non-empty TextViews are
        // printed, so hidden text never appears in the output.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
    }
}
