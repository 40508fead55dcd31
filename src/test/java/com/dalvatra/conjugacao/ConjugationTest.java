/*
 * Checks the indicative page for three kinds of verb, each submitted through the search bar: a
 * regular verb, a verb with stored irregular forms, and a defective one. Rows are compared by
 * their joined visible texts, and irregular forms also by their text colour.
 */
package com.dalvatra.conjugacao;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class ConjugationTest extends AppTestBase {

    /**
     * Uses page 0, the indicative, whose first row is the Presente header.
     */
    private static List<View> rowsOf(String verb) {
        SearchActivity activity = startSearch();
        submit(activity, verb);
        return conjugationRows(activity, 0);
    }

    /**
     * to is exclusive, so texts(rows, 0, 7) gives the header and the six persons.
     */
    private static List<String> texts(List<View> rows, int from, int to) {
        List<String> texts = new ArrayList<>();
        for (View row : rows.subList(from, to)) {
            texts.add(rowText(row));
        }
        return texts;
    }

    private static int color(View row) {
        return ((TextView) row.findViewById(R.id.textview_conjugacao_itemtimemodo)).getCurrentTextColor();
    }

    /** Conjugation: a regular verb's indicative present lists its six persons in black, with no observation footer. */
    @Test
    public void regularPresentListsPersons() {
        List<View> rows = rowsOf("falar");
        assertEquals(Arrays.asList("Presente", "Eu falo", "Tu falas", "Ele fala", "Nós falamos", "Vós falais", "Eles falam"),
                texts(rows, 0, 7));
        // 0xffee2b2a is the colour irregular forms get in the next test; a regular form must show
        // a different colour.
        assertNotEquals(0xffee2b2a, color(rows.get(1)));
        // The last row of a regular verb joins to an empty string, so there is no observation
        // footer.
        assertEquals("", rowText(rows.get(rows.size() - 1)));
    }

    /** Irregular overrides: the stored forms replace the regular ones, shown red, with the observation footer. */
    @Test
    public void irregularFormsShowRedWithObservation() {
        List<View> rows = rowsOf("ser");
        assertEquals(Arrays.asList("Eu sou", "Tu és", "Ele é", "Nós somos", "Vós sois", "Eles são"), texts(rows, 1, 7));
        assertEquals(0xffee2b2a, color(rows.get(1)));
        // For an irregular verb the last row is the footer holding the observation text.
        assertEquals(app().getString(R.string.observation_text), rowText(rows.get(rows.size() - 1)));
    }

    /** Defective verbs: forms the verb lacks are shown as dashes. */
    @Test
    public void defectiveFormsShowDashes() {
        List<View> rows = rowsOf("abolir");
        // Row 1 is the first person: both of its texts are dashes, joined as "-- --". The second
        // person still has a real form.
        assertEquals("-- --", rowText(rows.get(1)));
        assertEquals("Tu aboles", rowText(rows.get(2)));
    }
}
