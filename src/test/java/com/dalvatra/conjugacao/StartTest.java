/*
 * Covers how SearchActivity starts. On a first run it finishes at once and starts
 * WelcomeScreenActivity. Pressing Done in the welcome screen starts SearchActivity again, and from
 * then on the screen opens with no redirect. A VIEW intent with a link opens the verb named in the
 * link even while the first-run flag is still set, and starts no welcome screen.
 */
package com.dalvatra.conjugacao;

import android.content.Intent;
import android.net.Uri;

import com.dalvatra.conjugacao.settings.SettingsStoreHolder;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    /** Start: the first run shows the welcome screen once, Done opens search, the next start shows search. */
    @Test
    public void firstRunShowsWelcomeOnceThenSearch() {
        // create() alone is enough: the first-run check finishes the activity and queues the
        // welcome intent before any later lifecycle step.
        SearchActivity first = Robolectric.buildActivity(SearchActivity.class).create().get();
        assertTrue(first.isFinishing());
        Intent welcome = shadowOf(app()).getNextStartedActivity();
        assertEquals(WelcomeScreenActivity.class.getName(), welcome.getComponent().getClassName());

        WelcomeScreenActivity intro = Robolectric.buildActivity(WelcomeScreenActivity.class, welcome).setup().get();
        // The Done button id comes from the intro library's own resources, not the app's.
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertTrue(intro.isFinishing());
        assertEquals(SearchActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        SearchActivity second = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertFalse(second.isFinishing());
        assertTrue(second.findViewById(R.id.floatingsearchview_search).isShown());
        // The second start must leave the started-activity queue empty, which shows the first run
        // was recorded as finished.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** Deep link: a link opens its verb after the entrance, even on a first run (no welcome screen). */
    @Test
    public void deepLinkOpensVerbAndSkipsWelcome() {
        assertTrue(SettingsStoreHolder.getInstance().isFirstRun(app()));
        // The verb is taken from the link's path segment, here partir.
        SearchActivity activity = startSearch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://verbs.example/partir")));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals("Partir", text(activity, R.id.verb_search));
        assertEquals("partir", searchInput(activity).getText().toString());
    }
}
