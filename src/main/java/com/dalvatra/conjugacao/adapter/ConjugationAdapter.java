/*
 * Builds the scrollable conjugation table for one verb in one mode (indicative, subjunctive or
 * imperative) inside a RecyclerView. The constructor picks an 11-row ending table from the
 * infinitive's last two letters. It then writes any per-verb full forms from the verb record into
 * that table, each marked with a leading "%". Positions come in groups of seven (one tense header
 * plus six persons), with an optional native-ad slot after the first group and an observation
 * footer at the end; getItemViewType and bindViewHolder both remove the ad offset to recover tense
 * and person. Binding a row joins stem and ending, or shows a stored full form in red, then
 * applies mode formatting and finally the dash rules for listed verbs, while the shared flag
 * hasIrregularForms records whether any full form has been drawn.
 */
package com.dalvatra.conjugacao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvatra.conjugacao.MainApplication;
import com.dalvatra.conjugacao.R;
import com.dalvatra.conjugacao.model.database.VerbRealm;
import com.dalvatra.conjugacao.storage.DimenUtils;
import com.dalvatra.conjugacao.storage.NativeAdPresenter;
import com.dalvatra.conjugacao.storage.StringUtils;

/**
 * Extends the raw RecyclerView.Adapter type, so onCreateViewHolder and onBindViewHolder take and
 * return plain RecyclerView.ViewHolder objects, and bindViewHolder casts them to BaseViewHolder
 * before doing any work.
 */
public class ConjugationAdapter extends RecyclerView.Adapter
{
    // Tense names for each mode
    private final String[] indicativeTenseNames           = {   "Presente",
                                                                "Pretérito Imperfeito",
                                                                "Pretérito Perfeito",
                                                                "Pretérito Mais-que-perfeito",
                                                                "Futuro do Presente",
                                                                "Futuro do Pretérito"
                                                            };


    /**
     * Three subjunctive header names; because six indicative tenses come first, the subjunctive
     * rows of every ending table start at index 6, and this array's length also fixes the
     * subjunctive item count (3 × 7).
     */
    private final String[] subjunctiveTenseNames          = {   "Presente",
                                                                "Pretérito Imperfeito",
                                                                "Futuro"
                                                            };

    /**
     * Two imperative header names, affirmative first; the index into this array is the row passed
     * to formatConjugationRow, where row 0 swaps form and pronoun and row 1 puts "Não" before the
     * form.
     */
    private final String[] imperativeNames                = {   "Imperativo Afirmativo",
                                                                "Imperativo Negativo"
                                                            };

    // Pronouns for the indicative and subjunctive modes
    private final String[] indicativePronouns             = {   "Eu",
                                                                "Tu",
                                                                "Ele",
                                                                "Nós",
                                                                "Vós",
                                                                "Eles"
                                                            };

    // Pronouns for the imperative mode
    private final String[] imperativePronouns             = {   "Eu",
                                                                "Tu",
                                                                "Você",
                                                                "Nós",
                                                                "Vós",
                                                                "Vocês"
                                                            };

    // Endings for -ar verbs for each tense
    private final String[] arPresentEndings               = {   "o",
                                                                "as",
                                                                "a",
                                                                "amos",
                                                                "ais",
                                                                "am"
                                                            };
    /**
     * Every ending array holds six entries indexed by person, 0 for "Eu" through 5 for "Eles", the
     * same index used into both pronoun arrays; row 1 of the -ar table.
     */
    private final String[] arImperfectEndings           = {   "ava",
                                                                "avas",
                                                                "ava",
                                                                "ávamos",
                                                                "áveis",
                                                                "avam"
                                                            };
    private final String[] arPerfectEndings               = {   "ei",
                                                                "aste",
                                                                "ou",
                                                                "amos",
                                                                "astes",
                                                                "aram"
                                                            };
    private final String[] arPluperfectEndings          = {   "ara",
                                                                "aras",
                                                                "ara",
                                                                "áramos",
                                                                "áreis",
                                                                "aram"
                                                            };
    /**
     * Future and conditional endings repeat the infinitive's last two letters because the stem
     * drops them, e.g. "falar" gives stem "fal", and "fal" + "arei" = "falarei".
     */
    private final String[] arFutureEndings                = {   "arei",
                                                                "arás",
                                                                "ará",
                                                                "aremos",
                                                                "areis",
                                                                "arão"
                                                            };
    /**
     * Row 5, the last indicative row, so the subjunctive offset in bindViewHolder is 6; e.g. "fal"
     * + "aríamos" = "falaríamos".
     */
    private final String[] arConditionalEndings         = {   "aria",
                                                                "arias",
                                                                "aria",
                                                                "aríamos",
                                                                "aríeis",
                                                                "ariam"
                                                            };

    /**
     * Row 6 of the -ar table; every entry starts with "e", so a stem ending in "ç" is turned into
     * "c" here during binding, e.g. "começar" gives "comece".
     */
    private final String[] arSubjunctivePresentEndings    = {   "e",
                                                                "es",
                                                                "e",
                                                                "emos",
                                                                "eis",
                                                                "em"
                                                            };
    private final String[] arSubjunctiveImperfectEndings= {   "asse",
                                                                "asses",
                                                                "asse",
                                                                "ássemos",
                                                                "ásseis",
                                                                "assem"
                                                            };
    /**
     * Row 8, the last subjunctive row (offset 6 plus tense 2), matching code "14" in
     * applyIrregularForms.
     */
    private final String[] arSubjunctiveFutureEndings     = {   "ar",
                                                                "ares",
                                                                "ar",
                                                                "armos",
                                                                "ardes",
                                                                "arem"
                                                            };

    /**
     * Row 9, affirmative imperative; entry 0 is empty, and formatConjugationRow replaces column 0
     * with dashes on every imperative row, so the bare stem is never displayed.
     */
    private final String[] arImperativeEndings            = {   "",
                                                                "a",
                                                                "e",
                                                                "emos",
                                                                "ai",
                                                                "em"
                                                            };

    /**
     * Row 10, negative imperative; the bound form appears after "Não" with the lowercased pronoun
     * in the separate imperative pronoun view.
     */
    private final String[] arNegativeImperativeEndings    = {   "",
                                                                "es",
                                                                "e",
                                                                "emos",
                                                                "eis",
                                                                "em"
                                                            };


    // Endings for -er verbs for each time
    private final String[] erPresentEndings               = {   "o",
                                                                "es",
                                                                "e",
                                                                "emos",
                                                                "eis",
                                                                "em"
                                                            };

    private final String[] erImperfectEndings           = {   "ia",
                                                                "ias",
                                                                "ia",
                                                                "íamos",
                                                                "íeis",
                                                                "iam"
                                                            };

    private final String[] erPerfectEndings               = {   "i",
                                                                "este",
                                                                "eu",
                                                                "emos",
                                                                "estes",
                                                                "eram"
                                                            };

    private final String[] erPluperfectEndings          = {   "era",
                                                                "eras",
                                                                "era",
                                                                "êramos",
                                                                "êreis",
                                                                "eram"
                                                            };

    /**
     * Verbs ending in "or" or "ôr" also draw from this -er table through selectEndingTable, with
     * the stem still taken as the infinitive minus its last two characters.
     */
    private final String[] erFutureEndings                = {   "erei",
                                                                "erás",
                                                                "erá",
                                                                "eremos",
                                                                "ereis",
                                                                "erão"
                                                            };

    private final String[] erConditionalEndings         = {   "eria",
                                                                "erias",
                                                                "eria",
                                                                "eríamos",
                                                                "eríeis",
                                                                "eriam"
                                                            };

    /**
     * Row 6 for -er verbs; a stem ending in "ç" keeps it here, since the spelling rule in
     * bindViewHolder only fires before "e" or "i".
     */
    private final String[] erSubjunctivePresentEndings    = {   "a",
                                                                "as",
                                                                "a",
                                                                "amos",
                                                                "ais",
                                                                "am"
                                                            };
    private final String[] erSubjunctiveImperfectEndings= {   "esse",
                                                                "esses",
                                                                "esse",
                                                                "êssemos",
                                                                "êsseis",
                                                                "essem"
                                                            };
    private final String[] erSubjunctiveFutureEndings     = {   "er",
                                                                "eres",
                                                                "er",
                                                                "ermos",
                                                                "erdes",
                                                                "erem"
                                                            };

    /**
     * Row 9 for -er verbs; as in the other imperative arrays, index 0 is empty and column 0 is
     * dashed in formatConjugationRow.
     */
    private final String[] erImperativeEndings            = {   "",
                                                                "e",
                                                                "a",
                                                                "amos",
                                                                "ei",
                                                                "am"
                                                            };

    private final String[] erNegativeImperativeEndings    = {   "",
                                                                "as",
                                                                "a",
                                                                "amos",
                                                                "ais",
                                                                "am"
                                                            };

    // Endings for ir verbs
    private final String[] irPresentEndings               = {   "o",
                                                                "es",
                                                                "e",
                                                                "imos",
                                                                "is",
                                                                "em"
                                                            };
    private final String[] irImperfectEndings           = {   "ia",
                                                                "ias",
                                                                "ia",
                                                                "íamos",
                                                                "íeis",
                                                                "iam"
                                                            };
    private final String[] irPerfectEndings               = {   "i",
                                                                "iste",
                                                                "iu",
                                                                "imos",
                                                                "istes",
                                                                "iram"
                                                            };
    private final String[] irPluperfectEndings          = {   "ira",
                                                                "iras",
                                                                "ira",
                                                                "íramos",
                                                                "íreis",
                                                                "iram"
                                                            };
    private final String[] irFutureEndings                = {   "irei",
                                                                "irás",
                                                                "irá",
                                                                "iremos",
                                                                "ireis",
                                                                "irão"
                                                            };
    private final String[] irConditionalEndings         = {   "iria",
                                                                "irias",
                                                                "iria",
                                                                "iríamos",
                                                                "iríeis",
                                                                "iriam"
                                                            };

    private final String[] irSubjunctivePresentEndings    = {   "a",
                                                                "as",
                                                                "a",
                                                                "amos",
                                                                "ais",
                                                                "am"
                                                            };
    private final String[] irSubjunctiveImperfectEndings= {   "isse",
                                                                "isses",
                                                                "isse",
                                                                "íssemos",
                                                                "ísseis",
                                                                "issem"
                                                            };
    private final String[] irSubjunctiveFutureEndings     = {   "ir",
                                                                "ires",
                                                                "ir",
                                                                "irmos",
                                                                "irdes",
                                                                "irem"
                                                            };


    /**
     * Declared with a trailing comma, which Java allows inside an array initializer; the array
     * still has exactly six entries, like every other ending array.
     */
    private final String[] irImperativeAffirmativeEndings = {   "",
                                                                "e",
                                                                "a",
                                                                "amos",
                                                                "i",
                                                                "am",
                                                            };

    /**
     * Row 10 of the -ir table, also six entries despite the trailing comma.
     */
    private final String[] irImperativeNegativeEndings    = {   "",
                                                                "as",
                                                                "a",
                                                                "amos",
                                                                "ais",
                                                                "am",
                                                            };


    /**
     * First rule list for applySuppressionRules, matched by exact equality with the display name;
     * whatever the infinitive's own ending, forms whose remainder after the stem starts with "a"
     * or "o" are replaced by dashes.
     */
    private final String[] irregularIrVerbs               = {   "abolir",
                                                                "aborrir",
                                                                "acupremir",
                                                                "aducir",
                                                                "adurir",
                                                                "aturdir",
                                                                "banir",
                                                                "barrir",
                                                                "bramir",
                                                                "brandir",
                                                                "branquir",
                                                                "buir",
                                                                "carpir",
                                                                "colorir",
                                                                "comburir",
                                                                "comedir",
                                                                "delinquir",
                                                                "delir",
                                                                "demolir",
                                                                "desaborrir",
                                                                "esculpir",
                                                                "espargir",
                                                                "estanguir",
                                                                "exaurir",
                                                                "excelir",
                                                                "explodir",
                                                                "extorquir",
                                                                "feder",
                                                                "fremer",
                                                                "fremir",
                                                                "fretenir",
                                                                "fulgir",
                                                                "ganir",
                                                                "haurir",
                                                                "impingir",
                                                                "jungir",
                                                                "languir",
                                                                "monir",
                                                                "premir",
                                                                "puir",
                                                                "recolorir",
                                                                "reflorir",
                                                                "relinquir",
                                                                "relir",
                                                                "retorquir",
                                                                "ruir",
                                                                "soer"

                                                            };


    /**
     * Second rule list: only forms whose remainder after the stem starts with "i" or "í" are kept,
     * and every other form is dashed.
     */
    private final String[] irregularIrVerbsSecond         = {   "adir",
                                                                "aguerrir",
                                                                "anadir",
                                                                "anhadir",
                                                                "asir",
                                                                "combalir",
                                                                "condir",
                                                                "demulcir",
                                                                "desasir",
                                                                "desempedernir",
                                                                "desgornir",
                                                                "despavorir",
                                                                "ebulir",
                                                                "embair",
                                                                "emolir",
                                                                "empedernir",
                                                                "esbaforir",
                                                                "escucir-se",
                                                                "espavorir",
                                                                "estresir",
                                                                "exinanir",
                                                                "exir",
                                                                "falir",
                                                                "florir",
                                                                "fornir",
                                                                "garnir",
                                                                "garrir",
                                                                "gornir",
                                                                "gualdir",
                                                                "guarnir",
                                                                "inanir",
                                                                "lenir",
                                                                "manutenir",
                                                                "moquir",
                                                                "mosquir",
                                                                "pertransir",
                                                                "remir",
                                                                "renhir",
                                                                "ressarcir",
                                                                "ressequir",
                                                                "retransir",
                                                                "revelir",
                                                                "susquir",
                                                                "transir",
                                                                "vagir"
                                                            };


    /**
     * Third rule list: outside the imperative only persons 2 and 5 keep their form, in every
     * tense; in the imperative every row is dashed.
     */
    private final String[] irregularErVerbs               = {   "aprazer",
                                                                "concernir",
                                                                "condoer",
                                                                "desaprazer",
                                                                "desprazer",
                                                                "doer",
                                                                "grassar",
                                                                "later",
                                                                "prazer",
                                                                "precluir"
                                                            };

    /**
     * Fourth rule list, with tense-specific rules applied in applySuppressionRules; tenses that no
     * rule mentions keep their regular or overridden forms.
     */
    private final String[] irregularAverVerbs             = {   "precaver",
                                                                "reaver"
                                                            };



    // Tables of endings: each row corresponds to a tense
    private final String[][] arEndingTable                = {   arPresentEndings,
                                                                arImperfectEndings,
                                                                arPerfectEndings,
                                                                arPluperfectEndings,
                                                                arFutureEndings,
                                                                arConditionalEndings,
                                                                arSubjunctivePresentEndings,
                                                                arSubjunctiveImperfectEndings,
                                                                arSubjunctiveFutureEndings,
                                                                arImperativeEndings,
                                                                arNegativeImperativeEndings
                                                            };

    /**
     * Row order is fixed: six indicative rows, three subjunctive rows, two imperative rows. The
     * timeMode offsets in bindViewHolder and the row numbers in applyIrregularForms both depend on
     * this order, so it must not be changed alone.
     */
    private final String[][] erEndingTable                = {   erPresentEndings,
                                                                erImperfectEndings,
                                                                erPerfectEndings,
                                                                erPluperfectEndings,
                                                                erFutureEndings,
                                                                erConditionalEndings,
                                                                erSubjunctivePresentEndings,
                                                                erSubjunctiveImperfectEndings,
                                                                erSubjunctiveFutureEndings,
                                                                erImperativeEndings,
                                                                erNegativeImperativeEndings
                                                            };

    /**
     * Same eleven-row order; the rows are this instance's own arrays, created by the field
     * initializers, so overrides written through conjugationTable change them for this adapter
     * only.
     */
    private final String[][] irEndingTable                = {   irPresentEndings,
                                                                irImperfectEndings,
                                                                irPerfectEndings,
                                                                irPluperfectEndings,
                                                                irFutureEndings,
                                                                irConditionalEndings,
                                                                irSubjunctivePresentEndings,
                                                                irSubjunctiveImperfectEndings,
                                                                irSubjunctiveFutureEndings,
                                                                irImperativeAffirmativeEndings,
                                                                irImperativeNegativeEndings
                                                            };

    
    /**
     * Points at one of the three ending tables once selectEndingTable has run; it stays a zero-row
     * array when the display name matches none of the suffixes.
     */
    private String[][] conjugationTable = new String[0][];

    /**
     * Becomes true while binding a "%"-marked cell and is not reset afterwards; the last-row
     * divider and the footer title read it, so what they show depends on which rows have already
     * been bound.
     */
    private boolean hasIrregularForms = false;
    /**
     * Kept for NativeAdPresenter when the ad slot is bound.
     */
    private Context context;
    private LayoutInflater inflater;
    private VerbRealm verb;
    /**
     * 0, 1 or 2; selects the tense-name array, the item count, the row offset into the ending
     * table and the extra formatting applied on bind.
     */
    private int mode;
    /**
     * Read once in the constructor; getItemCount and adPosition both depend on it, so a later
     * change to the ad setting does not move items in this adapter.
     */
    private boolean adFree;
    /**
     * Seven positions per tense: the header at offset 0 and the six persons at offsets 1 to 6.
     */
    final int groupSize = 7;
    /**
     * Adapter position of the ad: 7 (right after the first group) when ads show, Integer.MAX_VALUE
     * when they are removed, so no position equals or exceeds it and no shift is ever applied.
     */
    private int adPosition = 0;


    /**
     * The call order matters: the ending table must be chosen before overrides are written into
     * it, and both must finish before any row is bound.
     */
    public ConjugationAdapter(Context context, int mode, VerbRealm verb)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.verb = verb;
        this.mode = mode;
        selectEndingTable();
        applyIrregularForms();
        hasIrregularForms = false;

        // With ads the slot sits at position 7, so indicative positions 0 to 6 hold the first
        // tense, 7 is the ad and the second tense header moves to 8.
        adFree = MainApplication.getInstance().isAdsRemoved();
        if(adFree) {
            adPosition = Integer.MAX_VALUE;
        } else {
            adPosition = groupSize;
        }
    }


    /**
     * Suffixes are tested in the order "ar", "er", "ir", then "or"/"ôr", which reuse the -er
     * table, e.g. "compor" gets erEndingTable. Any other ending leaves conjugationTable empty.
     */
    private void selectEndingTable()
    {
        if(verb.getDisplayName().endsWith("ar")) {
            conjugationTable = arEndingTable;
        } else if(verb.getDisplayName().endsWith("er")) {
            conjugationTable = erEndingTable;
        } else if(verb.getDisplayName().endsWith("ir")) {
            conjugationTable = irEndingTable;
        } else if(verb.getDisplayName().endsWith("or") || verb.getDisplayName().endsWith("ôr")) {
            conjugationTable = erEndingTable;
        }
    }


    /**
     * Reads per-verb overrides from getIrregularForms. Entries are separated by "$" and each has
     * the form "code#pairs". Pairs are separated by "|", and each pair is "person:form" with a
     * 1-based person. Example: "6#1:abc|3:def" stores "%abc" in row 0 column 0 and "%def" in row 0
     * column 2. The "%" prefix marks a full form that replaces stem plus ending when bound. An
     * empty string changes nothing.
     */
    private void applyIrregularForms()
    {
        // Must not be null, since isEmpty is called on it directly; an empty string skips all
        // parsing.
        String irregular = verb.getIrregularForms();
        if (!irregular.isEmpty()) {
            // "$" is a regex metacharacter in split, hence the escape; the same holds for "|"
            // below.
            String[] needToChange = irregular.split("\\$");
            for (String s : needToChange) {
                String[] temp = s.split("#");
                String timeCode = temp[0];
                // Each entry needs a "#", because the values part is read before any code check.
                String values = temp[1];
                // 20 is a sentinel for an unrecognised code; entries that keep it are skipped by
                // the check below.
                int time = 20;
                // Maps each code to a row of the ending table, e.g. "6" → row 0 (present), "5" →
                // row 6 (first subjunctive row), "12" and "11" → rows 9 and 10 (the two
                // imperatives).
                if (timeCode.equals("6")) {
                    time = 0;
                } else if (timeCode.equals("4")) {
                    time = 1;
                } else if (timeCode.equals("1")) {
                    time = 2;
                } else if (timeCode.equals("2")) {
                    time = 3;
                } else if (timeCode.equals("16")) {
                    time = 4;
                } else if (timeCode.equals("15")) {
                    time = 5;
                } else if (timeCode.equals("5")) {
                    time = 6;
                } else if (timeCode.equals("3")) {
                    time = 7;
                } else if (timeCode.equals("14")) {
                    time = 8;
                } else if (timeCode.equals("12")) {
                    time = 9;
                } else if (timeCode.equals("11")) {
                    time = 10;
                }

                if (time != 20) {
                    // A failure inside one entry (missing ":", non-numeric person, person outside
                    // 1..6, or an empty table) prints the stack trace and drops that entry's
                    // remaining pairs; pairs already written stay, and later entries are still
                    // processed.
                    try {
                        String[] personEndings = values.split("\\|");
                        for (int i = 0; i < personEndings.length; i++) {
                            String[] irregulars = personEndings[i].split(":");
                            
                            // A later pair for the same row and person overwrites an earlier one;
                            // the leading "%" is what bindViewHolder tests to show the form whole.
                            conjugationTable[time][Integer.parseInt(irregulars[0])-1] = "%" + irregulars[1];
                        }
                    } catch (Exception e) {e.printStackTrace();}
                }
            }
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createItemViewHolder(parent, viewType);
    }


    /**
     * Types 1 and 2 both build a HeaderViewHolder and differ only in layout. The LinearLayout
     * casts require those layouts' root views to be LinearLayouts, and any type outside 0..3
     * returns null.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        BaseViewHolder baseViewHolder = null;

        switch(viewType) {
            case 0:
                View view0 = inflater.inflate(R.layout.item_conjuga_modo, parent, false);
                baseViewHolder = new TimeViewHolder(view0);
                break;
            case 1:
                LinearLayout  view1 = (LinearLayout) inflater.inflate(R.layout.item_time_modo, parent, false);
                baseViewHolder = new HeaderViewHolder(view1);
                break;
            case 2:
                LinearLayout view2 = (LinearLayout) inflater.inflate(R.layout.item_observation_modo, parent, false);
                baseViewHolder = new HeaderViewHolder(view2);
                break;
            case 3:
                LinearLayout view3 = (LinearLayout) inflater.inflate(R.layout.item_recyclerview_nativeads, parent, false);
                baseViewHolder = new AdViewHolder(view3);
                break;
            default:
                break;
        }
        return baseViewHolder;
    }


    /**
     * Seven positions per tense, plus one for the ad when ads show, plus one for the footer; e.g.
     * indicative with ads is 6 × 7 + 1 + 1 = 44, and the imperative without ads is 2 × 7 + 1 = 15.
     * A mode outside 0..2 leaves only the ad and the footer.
     */
    @Override
    public int getItemCount()
    {
        int count = 0;
        switch (mode) {
            case 0:
                count = indicativeTenseNames.length * groupSize;
                break;
            case 1:
                count = subjunctiveTenseNames.length * groupSize;
                break;
            case 2:
                count = imperativeNames.length * groupSize;
                break;
        }

        int adDeltaCount = !adFree ? 1 : 0;
        count += adDeltaCount;
        return count + 1;
    }


    /**
     * Called for every bind, and recomputes getItemCount each time.
     */
    @Override
    public int getItemViewType(int position)
    {
        // Positions after the ad, and the footer index, are shifted down by one so the modulo test
        // sees ad-free positions; e.g. indicative with ads: position 8 → 7 → header of the second
        // tense, and 43 → 42 = finalPos → footer.
        int finalPos = this.getItemCount() - 1;
        if (position == adPosition) {
            return 3;
        } else if (position > adPosition) {
            --position;
            --finalPos;
        }

        // The shifted footer index is itself a multiple of 7 (tenses × 7), so it has to be
        // excluded from the header test.
        if (position % groupSize == 0 && position != finalPos) {
            return 1;
        } else if (position == finalPos) {
            return 2;
        } else {
            return 0;
        }
    }


    /**
     * Every holder passed in comes from createItemViewHolder, so the cast to BaseViewHolder holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position)
    {
        bindViewHolder((BaseViewHolder) baseViewHolder, position);
    }


    /**
     * Dispatches on getItemViewType with the unshifted position; each branch that needs tense or
     * person removes the ad offset itself.
     */
    public void bindViewHolder(BaseViewHolder baseViewHolder, int position)
    {
        if (getItemViewType(position) == 1) {
            // If the item is after the ad, then the adapter position is one more than
            // the regular position
            if (position > adPosition) {
                --position;
            }
            // Set the tense name at title
            String tenseName = "";
            switch (mode) {
                case 0:
                    // Example: indicative with ads, position 8 → 7 → 7 / 7 = 1 → "Pretérito
                    // Imperfeito".
                    tenseName = indicativeTenseNames[position / groupSize];
                    break;
                case 1:
                    tenseName = subjunctiveTenseNames[position / groupSize];
                    break;
                case 2:
                    tenseName = imperativeNames[position / groupSize];
                    break;
            }
            ((HeaderViewHolder) baseViewHolder).titleView.setText(tenseName);

        } else if (getItemViewType(position) == 3) {
            AdViewHolder adViewHolder = (AdViewHolder) baseViewHolder;
            // The ad container and divider are handed over on every bind of the slot, including
            // after the view is recycled.
            NativeAdPresenter.showNativeAdWithAnimation(context, inflater, adViewHolder.adContainer,
                                            adViewHolder.adDivider);

        } else if (getItemViewType(position) != 2) {
            // If the item is after the ad, then the adapter position is one more than
            // the conjugation position
            if (position > adPosition) {
                --position;
            }

            // Example: indicative with ads, position 10 → 9 → tense 9 / 7 = 1, person 9 % 7 − 1 =
            // 1, so "Tu" with the imperfect ending. Offsets 1..6 are the only ones reaching here,
            // so person stays within 0..5.
            final int tense = position / groupSize; // Which verb tense/mode
            final int person = (position % groupSize) - 1; // Which person (row within the group of 7)
            String pronoun = indicativePronouns[person]; // Get indicative default pronoun

            // Hide divider on the last item of a tense unless irregular forms were shown
            final TimeViewHolder holder = (TimeViewHolder) baseViewHolder;
            // (position + 1) % 7 == 0 picks offset 6, the last person of a tense. Visibility is
            // set on every bind, so a recycled view does not keep its previous state.
            if (((position + 1) % groupSize == 0) && (!hasIrregularForms)) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }

            // Fetch pronoun depending on selected mode
            int timeMode = 0;
            // Offset of this mode's first row in the 11-row table: 0, 6 (after six indicative
            // tenses) or 9 (six plus three). The imperative also switches to its own pronoun list
            // here.
            switch (mode) {
                case 0:
                    timeMode = 0;
                    break;
                case 1:
                    timeMode = indicativeTenseNames.length;
                    break;
                case 2:
                    pronoun = imperativePronouns[person];
                    timeMode = indicativeTenseNames.length + subjunctiveTenseNames.length;
                    break;
            }
            // Example: subjunctive tense 2 → 6 + 2 = row 8, the subjunctive future endings.
            int timeIndex = timeMode + tense;
            // Stem is the display name minus its last two characters, e.g. "falar" → "fal"; a name
            // shorter than two characters makes substring throw.
            String stem = verb.getDisplayName().substring(0, verb.getDisplayName().length() - 2);

            String conjugation;
            // A "%" cell holds a full form written by applyIrregularForms, and it is shown without
            // the stem.
            if (conjugationTable[timeIndex][person].startsWith("%")) {
                // red irregular conjugation
                hasIrregularForms = true;
                // The red here is later read by formatConjugationRow to move the colour to the
                // left view in the affirmative imperative.
                holder.conjugationView.setTextColor(Color.parseColor("#ee2b2a"));
                conjugation = conjugationTable[timeIndex][person].substring(1);

            } else {
                // black regular conjugation
                int stemLength = stem.length();
                // Only the first letter of the ending matters for the spelling rule; empty endings
                // (imperative person 0) and an empty stem skip it.
                String nextLetter = conjugationTable[timeIndex][person];
                if ((nextLetter.length() > 0) && (stem.length() > 0)) {
                    nextLetter = nextLetter.substring(0, 1);
                    if (stem.substring(stemLength - 1).equals("ç")) {
                        if (nextLetter.equals("e") || nextLetter.equals("i")) {
                            // Example: "começ" + "ei" → "comecei". replace swaps every "ç" in the
                            // stem, not only the last one.
                            stem = stem.replace('ç', 'c');
                        }
                    }
                }
                conjugation = stem + conjugationTable[timeIndex][person];
                // Set explicitly because recycled views may still carry red from an earlier
                // override.
                holder.conjugationView.setTextColor(Color.BLACK);
            }

            // Cleared on every bind, because only the negative imperative fills it, in
            // formatConjugationRow.
            holder.imperativePronounView.setText("");
            holder.pronounView.setText(pronoun);
            holder.conjugationView.setText(conjugation);

            // Some formatting tweaks
            if (mode == 1) {
                // The subjunctive keeps the form and replaces the pronoun with a lowercased one
                // behind a conjunction chosen by tense.
                setSubjunctivePronoun(holder, pronoun, tense);

            } else if (mode == 2) {
                // formatConjugationRow gets its own copy of the reference, so the local
                // conjugation stays the plain form even when the views are swapped.
                formatConjugationRow(holder, tense, conjugation, pronoun, person);
            }
            // Runs last so its dashes overwrite anything set above; it tests the unswapped form
            // against the raw display name.
            applySuppressionRules(holder, verb.getDisplayName(), conjugation, mode, person, tense);
        } else {
            // Show observations for the mode
            if (!hasIrregularForms) {
                ((HeaderViewHolder) baseViewHolder).titleView.setVisibility(View.GONE);
            } else {
                ((HeaderViewHolder) baseViewHolder).titleView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Checks the four lists in order; the first list that contains the infinitive decides, and the
     * method returns without looking at the rest. Infinitives in no list are left exactly as
     * bound.
     */
    private void applySuppressionRules(TimeViewHolder holder, String inf, String conjugation, int mode,
                                       int person, int tense)
    {
        boolean found = false;
        for (String s : irregularIrVerbs) {
            if (s.equals(inf)) {
                found = true;
                // finale is the form with every occurrence of the stem removed, e.g. "abolir":
                // "abolo" → "o" → dashed, while "abolimos" → "imos" → kept. A full override that
                // lacks the stem is tested as a whole.
                String finale = conjugation.replace(inf.substring(0, inf.length() - 2), "");
                if (finale.startsWith("a") || finale.startsWith("o")) {
                    showDashes(holder);
                }
                break;
            }
        }
        if (found) {
            return;
        }

        for (String irregularIrVerb : irregularIrVerbsSecond) {
            if (irregularIrVerb.equals(inf)) {
                found = true;
                String finale = conjugation.replace(inf.substring(0, inf.length() - 2), "");
                // Inverse test: only remainders starting with "i" or "í" stay, e.g. "falir" keeps
                // "falimos" and "falíamos" but dashes "falo".
                if (finale.startsWith("i") || finale.startsWith("í")) {
                } else {
                    showDashes(holder);
                }
                break;
            }
        }
        if (found) {
            return;
        }

        for (String irregularErVerb : irregularErVerbs) {
            if (irregularErVerb.equals(inf)) {
                found = true;
                if (mode != 2) {
                    // (person + 1) % 3 == 0 holds only for persons 2 and 5, so just the "Ele" and
                    // "Eles" rows keep their forms.
                    if ((person + 1) % 3 == 0) {
                    } else {
                        showDashes(holder);
                    }
                } else {
                    showDashes(holder);
                }
                break;
            }
        }
        if (found) {
            return;
        }

        for (String irregularAverVerb : irregularAverVerbs) {
            if (irregularAverVerb.equals(inf)) {
                found = true;
                // Indicative: only the present tense is touched, and Nós and Vós (persons 3 and 4)
                // stay, e.g. "reaver" keeps "reavemos".
                if (mode == 0) {
                    if (tense == 0) {
                        if (person == 3 || person == 4) {
                        } else {
                            showDashes(holder);
                        }
                    }
                } else if (mode == 1) {
                    // Subjunctive: the present is fully dashed, while imperfect and future stay.
                    if (tense == 0) {
                        showDashes(holder);
                    }
                } else if (mode == 2) {
                    // Imperative: the affirmative keeps only Vós (person 4), and the negative is
                    // fully dashed.
                    if ((tense == 0) && (person != 4)) {
                        showDashes(holder);
                    } else if (tense == 1) {
                        showDashes(holder);
                    }
                }
                break;
            }
        }
    }


    /**
     * The leading spaces belong to the strings and match the dashes set for column 0 in
     * formatConjugationRow. Colours go back to black so no override red remains, while typefaces
     * are left as they were.
     */
    private void showDashes(TimeViewHolder holder)
    {
        holder.pronounView.setText("  --");
        holder.pronounView.setTextColor(Color.BLACK);
        holder.conjugationView.setText("      --");
        holder.conjugationView.setTextColor(Color.BLACK);
        holder.imperativePronounView.setText("");
        holder.imperativePronounView.setTextColor(Color.BLACK);
    }


    /**
     * row is the subjunctive tense: 0 → "Que", 1 → "Se", 2 → "Quando", e.g. "Nós" in the future →
     * "Quando nós". Any other row keeps the pronoun unchanged.
     */
    private void setSubjunctivePronoun(TimeViewHolder holder, String pronoun, int row)
    {
        if (row == 0) {
            pronoun = "Que " + pronoun.toLowerCase();

        } else if (row == 1) {
            pronoun = "Se " + pronoun.toLowerCase();

        } else if (row == 2) {
            pronoun = "Quando " + pronoun.toLowerCase();
        }
        holder.pronounView.setText(pronoun);
    }


    private void formatConjugationRow(TimeViewHolder holder, int row, String conjugation,
                                      String pronoun, int column)
    {
        // Layout params are rebuilt on every imperative bind, placing the form right of the
        // pronoun with 30 dp of left padding.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, holder.pronounView.getId());
        holder.conjugationView.setLayoutParams(layoutParams);
        holder.conjugationView.setPadding(DimenUtils.dpToPx(30), 0, 0, 0);

        // Affirmative: the verb form moves, capitalized, to the bold left view and the pronoun
        // goes to the right, e.g. "Fala" then "tu". If the form was red, the red moves with it to
        // the left view; otherwise the left view is black.
        if (row == 0) {
            // Affirmative imperative shows the verb form first and the pronoun after it
            String lowerPronoun = pronoun.toLowerCase();
            pronoun = StringUtils.capitalize(conjugation);
            holder.pronounView.setTypeface(null, Typeface.BOLD);
            holder.conjugationView.setTypeface(null, Typeface.NORMAL);
            holder.pronounView.setTextColor(Color.BLACK);
            // The colour test relies on bindViewHolder having just set the form's view to red for
            // an override or to black otherwise.
            if (holder.conjugationView.getCurrentTextColor() != Color.BLACK) {
                holder.conjugationView.setTextColor(Color.BLACK);
                holder.pronounView.setTextColor(Color.parseColor("#ee2b2a"));
            }
            conjugation = lowerPronoun;

        } else if (row == 1) {
            // Negative: "Não" on the left in normal weight, the form in bold, and the lowercased
            // pronoun in the third view. The form view keeps the colour bindViewHolder gave it, so
            // overrides stay red.
            holder.pronounView.setTextColor(Color.BLACK);
            holder.pronounView.setTypeface(null, Typeface.NORMAL);
            holder.conjugationView.setTypeface(null, Typeface.BOLD);
            if (column != 0) {
                holder.imperativePronounView.setText(pronoun.toLowerCase());
            }
            pronoun = "Não";
        }
        // Column 0 ("Eu") shows dashes in both rows; they replace the text chosen above, while the
        // typeface and colour settings already made stay.
        if (column == 0) {
            pronoun = "  --";
            conjugation = "      --";
        }
        holder.pronounView.setText(pronoun);
        holder.conjugationView.setText(conjugation);
    }


    /**
     * View Holders
     */
    class BaseViewHolder extends RecyclerView.ViewHolder
    {
        BaseViewHolder(View itemView)
        {
            super(itemView);
        }
    }



    /**
     * Serves both the tense header and the footer layouts; bindViewHolder writes to titleView for
     * both, so both layouts need that id.
     */
    class HeaderViewHolder extends BaseViewHolder
    {
        private TextView titleView;

        HeaderViewHolder(View v)
        {
            super(v);
            titleView = v.findViewById(R.id.textview_time_itemtimemodo);
        }
    }


    /**
     * Extends HeaderViewHolder, so its constructor also looks up the title id in the row layout,
     * although row binding never touches that title.
     */
    private class TimeViewHolder extends HeaderViewHolder
    {
        private TextView pronounView;
        private TextView conjugationView;
        private TextView imperativePronounView;
        private View dividerView;

        TimeViewHolder(View v)
        {
            super(v);
            pronounView            = v.findViewById(R.id.textview_pronome_itemtimemodo);
            conjugationView        = v.findViewById(R.id.textview_conjugacao_itemtimemodo);
            imperativePronounView  = v.findViewById(R.id.textview_imperapronome_itemtimemodo);
            dividerView            = v.findViewById(R.id.view_divider_itemtimemodo);
        }
    }


    /**
     * Holds the container and divider that NativeAdPresenter receives each time the ad slot is
     * bound.
     */
    class AdViewHolder extends BaseViewHolder
    {
        private FrameLayout adContainer;
        private View  adDivider;

        AdViewHolder(View v)
        {
            super(v);
            adContainer = v.findViewById(R.id.container_nativeads);
            adDivider = v.findViewById(R.id.view_divider_item);
        }
    }
}
