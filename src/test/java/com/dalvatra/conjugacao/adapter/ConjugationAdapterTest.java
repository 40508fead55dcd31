/*
 * Builds ConjugationAdapter directly, for a verb from ConjugationStore or for a hand-made
 * VerbRealm, and binds rows with the inherited bind and rowText helpers. The tests pin down row
 * positions and view types. In the indicative list (mode 0) and the subjunctive list (mode 1),
 * each tense is a block of 7: a header, then Eu to Eles at offsets 1 to 6, with a footer last.
 * When ads are not removed, one ad row sits at 7. The tests check endings chosen by the
 * infinitive, irregular-form override strings, the ç to c spelling rule, defective verbs,
 * imperative layout, text colour and style, and the divider and footer state. MainApplication's
 * ads flag is global, so it is set before each test.
 */
package com.dalvatra.conjugacao.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvatra.conjugacao.AppTestBase;
import com.dalvatra.conjugacao.MainApplication;
import com.dalvatra.conjugacao.R;
import com.dalvatra.conjugacao.model.database.VerbRealm;
import com.dalvatra.conjugacao.storage.ConjugationStore;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class ConjugationAdapterTest extends AppTestBase {

    /**
     * Full ARGB values with alpha 0xff, compared with getCurrentTextColor.
     */
    private static final int RED = 0xffee2b2a;
    private static final int BLACK = 0xff000000;

    /**
     * Ads are turned off before every test so positions have no ad row.
     * itemCountAndViewTypesFollowAdRow turns them back on for its first half.
     */
    @Before
    public void noAds() {
        MainApplication.getInstance().setAdsRemoved(true);
    }

    /**
     * The mode values 0, 1 and 2 give the indicative, subjunctive and imperative rows, as the row
     * texts below show.
     */
    private static ConjugationAdapter adapter(String verb, int mode) {
        return new ConjugationAdapter(app(), mode, ConjugationStore.getInstance(app()).findVerb(verb));
    }

    /**
     * Builds an unsaved VerbRealm with only an infinitive and an override string, always in mode
     * 0. An empty override string means no overrides.
     */
    private static ConjugationAdapter adapter(String name, String overrides) {
        VerbRealm verb = new VerbRealm();
        verb.realmSet$infinitive(name);
        verb.realmSet$irregularForms(overrides);
        return new ConjugationAdapter(app(), 0, verb);
    }

    /**
     * Each bind gets a fresh FrameLayout as parent, so no row view is reused between calls.
     */
    private static View bind(RecyclerView.Adapter adapter, int position) {
        return bind(adapter, new FrameLayout(app()), position);
    }

    private static String row(ConjugationAdapter adapter, int position) {
        return rowText(bind(adapter, position));
    }

    private static TextView view(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    private static int style(View row, int id) {
        return view(row, id).getTypefaceStyle();
    }

    /** The ending table follows the infinitive: -ar, -er, -ir, and -or/-ôr take the -er endings. */
    @Test
    public void endingTableFollowsInfinitiveEnding() {
        // Position 4 is the Nós row of the first tense block: header 0, Eu 1, Tu 2, Ele 3, Nós 4.
        assertEquals("Nós falamos", row(adapter("falar", 0), 4));
        assertEquals("Nós bebemos", row(adapter("beber", 0), 4));
        assertEquals("Nós partimos", row(adapter("partir", 0), 4));
        // Position 13 is Eles in the second block: header 7, then Eu at 8 to Eles at 13.
        assertEquals("Se eles partissem", row(adapter("partir", 1), 13));
        // The last two letters are dropped and the -er ending added: compor gives "comp" + "emos".
        // depôr, with the circumflex, gives "dep" + "emos" the same way.
        assertEquals("Nós compemos", row(adapter("compor", ""), 4));
        assertEquals("Nós depemos", row(adapter("depôr", ""), 4));
    }

    /** Overrides replace cells in red; a bad pair ends only its own entry; unknown codes are skipped. */
    @Test
    public void overridesReplaceCellsAndBadPairEndsOnlyItsEntry() {
        // Entries are split on '$' into "code#pairs", and pairs are split on '|' into "row:form".
        // In the first entry, 1:abc replaces Eu. Then x:def is not a number, so that entry stops
        // there and 3:jkl is never applied. Code 1 places ghi at Tu of the block that starts at
        // 14. Code 99 matches no block and is skipped.
        ConjugationAdapter adapter = adapter("falar", "6#1:abc|x:def|3:jkl$1#2:ghi$99#1:zzz");
        View eu = bind(adapter, 1);
        assertEquals("Eu abc", rowText(eu));
        // A replaced cell is drawn in red, and the unchanged Ele row next to it stays black.
        assertEquals(RED, view(eu, R.id.textview_conjugacao_itemtimemodo).getCurrentTextColor());
        assertEquals("Tu falas", row(adapter, 2));
        View ele = bind(adapter, 3);
        assertEquals("Ele fala", rowText(ele));
        assertEquals(BLACK, view(ele, R.id.textview_conjugacao_itemtimemodo).getCurrentTextColor());
        assertEquals("Tu ghi", row(adapter, 16));
        assertEquals("Eu falei", row(adapter, 15));
    }

    /** A stem ending in ç is written with c before e or i only. */
    @Test
    public void cedillaBecomesCBeforeEOrI() {
        ConjugationAdapter indicative = adapter("começar", 0);
        // The ç stays before o and a (começo, começasse) and becomes c before e (comecei, comece).
        assertEquals("Eu começo", row(indicative, 1));
        assertEquals("Eu comecei", row(indicative, 15));
        ConjugationAdapter subjunctive = adapter("começar", 1);
        assertEquals("Que eu comece", row(subjunctive, 1));
        assertEquals("Se eu começasse", row(subjunctive, 8));
    }

    /** Each of the four defective lists dashes its own rows and keeps the rest. */
    @Test
    public void defectiveListsDashTheirRows() {
        ConjugationAdapter abolir = adapter("abolir", 0);
        // A dashed row shows "--" in both the pronoun and the form column.
        assertEquals("-- --", row(abolir, 1));
        assertEquals("Nós abolimos", row(abolir, 4));

        ConjugationAdapter falir = adapter("falir", 0);
        assertEquals("-- --", row(falir, 1));
        assertEquals("-- --", row(falir, 2));
        assertEquals("Nós falimos", row(falir, 4));
        assertEquals("Vós falis", row(falir, 5));

        ConjugationAdapter aprazer = adapter("aprazer", 0);
        assertEquals("-- --", row(aprazer, 1));
        assertEquals("Ele apraz", row(aprazer, 3));
        assertEquals("Eles aprazem", row(aprazer, 6));
        // aprazer keeps Ele and Eles in the indicative but is dashed at Eles in the imperative.
        assertEquals("-- --", row(adapter("aprazer", 2), 6));

        ConjugationAdapter precaver = adapter("precaver", 0);
        assertEquals("-- --", row(precaver, 1));
        assertEquals("Nós precavemos", row(precaver, 4));
        assertEquals("Vós precaveis", row(precaver, 5));
        assertEquals("Eu precavia", row(precaver, 8));
        ConjugationAdapter precaverSubjunctive = adapter("precaver", 1);
        assertEquals("-- --", row(precaverSubjunctive, 3));
        assertEquals("Se eu precavesse", row(precaverSubjunctive, 8));
        ConjugationAdapter precaverImperative = adapter("precaver", 2);
        assertEquals("-- --", row(precaverImperative, 2));
        assertEquals("Precavei vós", row(precaverImperative, 5));
        assertEquals("-- --", row(precaverImperative, 12));
    }

    /** Subjunctive rows get their tense prefix; imperative rows are laid out, Eu is dashed, a reused row loses its red. */
    @Test
    public void subjunctiveAndImperativeLayout() {
        ConjugationAdapter subjunctive = adapter("falar", 1);
        // The subjunctive blocks start at 7 and 14, so Eu sits at 1, 8 and 15, prefixed by Que, Se
        // and Quando.
        assertEquals("Que eu fale", row(subjunctive, 1));
        assertEquals("Se eu falasse", row(subjunctive, 8));
        assertEquals("Quando eu falar", row(subjunctive, 15));

        ConjugationAdapter imperative = adapter("falar", 2);
        // In the imperative, Eu is always dashed, at 1 in the affirmative block and at 8 in the
        // negative block.
        assertEquals("-- --", row(imperative, 1));
        View affirmative = bind(imperative, 2);
        assertEquals("Fala tu", rowText(affirmative));
        // In the affirmative block the pronoun is bold. In the negative block the form is bold and
        // the pronoun normal.
        assertEquals(Typeface.BOLD, style(affirmative, R.id.textview_pronome_itemtimemodo));
        assertEquals("-- --", row(imperative, 8));
        View negative = bind(imperative, 9);
        assertEquals("Não fales tu", rowText(negative));
        assertEquals(Typeface.BOLD, style(negative, R.id.textview_conjugacao_itemtimemodo));
        assertEquals(Typeface.NORMAL, style(negative, R.id.textview_pronome_itemtimemodo));

        ConjugationAdapter dormir = adapter("dormir", 2);
        // The holder is created and bound by hand so the same row view can be bound a second time
        // below.
        RecyclerView.ViewHolder holder = dormir.createViewHolder(new FrameLayout(app()), dormir.getItemViewType(3));
        dormir.bindViewHolder(holder, 3);
        assertEquals("Durma você", rowText(holder.itemView));
        // For dormir the irregular cell at Você is the pronoun column, which turns red while the
        // form stays black.
        assertEquals(RED, view(holder.itemView, R.id.textview_pronome_itemtimemodo).getCurrentTextColor());
        assertEquals(BLACK, view(holder.itemView, R.id.textview_conjugacao_itemtimemodo).getCurrentTextColor());
        // A reused row view turns black again for a regular form.
        dormir.bindViewHolder(holder, 2);
        // Rebinding the red holder with a regular form must reset its colour to black, or the red
        // from position 3 would remain on the reused view.
        assertEquals("Dorme tu", rowText(holder.itemView));
        assertEquals(BLACK, view(holder.itemView, R.id.textview_pronome_itemtimemodo).getCurrentTextColor());
    }

    /** With ads one ad row sits at 7 and shifts the rest; without it the footer may fall on a multiple of 7. */
    @Test
    public void itemCountAndViewTypesFollowAdRow() {
        MainApplication.getInstance().setAdsRemoved(false);
        ConjugationAdapter ads = adapter("falar", 0);
        // 44 = 6 blocks of 7 + 1 ad + 1 footer. View types are 1 for a header, 0 for a person row,
        // 3 for the ad and 2 for the footer. Every row from 8 on moves down by one.
        assertEquals(44, ads.getItemCount());
        int[] types = {ads.getItemViewType(0), ads.getItemViewType(1), ads.getItemViewType(7),
                ads.getItemViewType(8), ads.getItemViewType(43)};
        assertEquals("[1, 0, 3, 1, 2]", java.util.Arrays.toString(types));
        assertNotNull(bind(ads, 7));
        assertEquals("Pretérito Imperfeito", row(ads, 8));
        assertEquals("Eu falava", row(ads, 9));
        // The subjunctive with ads has 23 = 3 blocks of 7 + 1 ad + 1 footer.
        assertEquals(23, adapter("falar", 1).getItemCount());

        MainApplication.getInstance().setAdsRemoved(true);
        ConjugationAdapter noAds = adapter("falar", 0);
        // Without ads the footer falls on 42 = 6 × 7. In the imperative it falls on 14 = 2 × 7,
        // after a count of 15.
        assertEquals(43, noAds.getItemCount());
        assertEquals(1, noAds.getItemViewType(7));
        assertEquals(2, noAds.getItemViewType(42));
        assertEquals("Pretérito Imperfeito", row(noAds, 7));
        assertEquals("Eu falava", row(noAds, 8));
        ConjugationAdapter imperative = adapter("falar", 2);
        assertEquals(15, imperative.getItemCount());
        assertEquals(2, imperative.getItemViewType(14));
    }

    /** Once an irregular form is bound, the last row of a tense keeps its divider and the footer shows. */
    @Test
    public void irregularFormsShowDividerAndFooter() {
        ConjugationAdapter regular = adapter("falar", 0);
        assertEquals(View.VISIBLE, bind(regular, 5).findViewById(R.id.view_divider_itemtimemodo).getVisibility());
        // In a regular verb the divider shows between rows but is hidden on Eles, the last row of
        // a block, and the footer's time text is gone.
        assertEquals(View.GONE, bind(regular, 6).findViewById(R.id.view_divider_itemtimemodo).getVisibility());
        assertEquals(View.GONE, view(bind(regular, 42), R.id.textview_time_itemtimemodo).getVisibility());

        ConjugationAdapter irregular = adapter("ser", 0);
        // Row 1 of ser must be bound first. The divider on row 6 and the footer text only appear
        // once an irregular form has been bound, so this call order matters.
        bind(irregular, 1);
        assertEquals(View.VISIBLE, bind(irregular, 6).findViewById(R.id.view_divider_itemtimemodo).getVisibility());
        assertEquals(View.VISIBLE, view(bind(irregular, 42), R.id.textview_time_itemtimemodo).getVisibility());
    }
}
