/*
 * Drives the app's main screen. A floating search box looks up verbs in the local conjugation
 * store and shows one of three results: one verb's details and conjugation pager, a pick list of
 * up to five matches, or an empty result. Below the search box, the resting screen holds a
 * random-verb ticker, favorite chips and invite, ad and settings cards; focusing the search box
 * animates that content away and sets inSearchMode, and exitSearchMode animates it back. Every
 * search runs through performSearch, which records history, chooses exact or list lookup and ends
 * in renderVerb or the pick list, while renderVerb pushes the query onto an in-memory back stack
 * that exitSearchMode walks. Favorites are mirrored to a cloud database when a user is signed in,
 * and deep links and voice results join the same search path.
 */
package com.dalvatra.conjugacao;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatDelegate;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.crashlytics.android.Crashlytics;
import com.github.stkent.amplify.tracking.interfaces.IEvent;
import com.github.stkent.amplify.prompt.DefaultLayoutPromptView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.robinhood.ticker.TickerView;
import com.dalvatra.conjugacao.adapter.ConjugationPagerAdapter;
import com.dalvatra.conjugacao.analytics.EventLogger;
import com.dalvatra.conjugacao.base.GooglePlayBaseActivity;
import com.dalvatra.conjugacao.model.QuerySuggestion;
import com.dalvatra.conjugacao.model.SearchSuggestion;
import com.dalvatra.conjugacao.model.database.SearchHistory;
import com.dalvatra.conjugacao.model.database.VerbRealm;
import com.dalvatra.conjugacao.settings.SettingsStoreHolder;
import com.dalvatra.conjugacao.storage.ConjugationStore;
import com.dalvatra.conjugacao.storage.DimenUtils;
import com.dalvatra.conjugacao.storage.FavoritesSync;
import com.dalvatra.conjugacao.storage.StringUtils;
import com.dalvatra.conjugacao.ui.FlowLayout;
import com.dalvatra.conjugacao.ui.VerbChipBinder;

import io.realm.OrderedRealmCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Main search activity
 * Where the platform starts
 */

/**
 * Atividade principal- Onde a Plataforma começa!
 */

public class SearchActivity extends GooglePlayBaseActivity {
    /**
     * Makes the entrance animation run only once, on the first time the window gains focus; later
     * focus changes, such as returning from a dialog, do nothing.
     */
    private boolean windowFocusHandled = false;

    private FloatingSearchView searchView;
    private View topBackground;
    private NestedScrollView scrollView;
    private AppBarLayout appBar;

    private TextView verbText;
    private TextView infoText;
    private TextView gerundText;
    private TextView pastParticipleText;
    private TextView infinitiveText;
    private TextView verbTypeText;
    private TextView transitivityText;
    private TextView separationText;
    private View pagerContainer;
    private View dicioImage;

    private TextView generateButton;
    private TextView definitionButton;
    private TickerView ticker;
    private TextView generatingText;
    private ObjectAnimator rotationAnimator;

    private ViewPager viewPager;
    private ConjugationPagerAdapter pagerAdapter;
    private FloatingActionButton favoriteFab;

    private TextView dateText;
    private TextView daysVerbText;
    private View noFavoritesContainer;
    private FlowLayout favoriteVerbsLayout;

    private LinearLayout multipleResultsLayout;
    private ViewStub multipleResultsStub;

    //Indica se está no modo pesquisa ou não
    private boolean inSearchMode = false;
    /**
     * True while a verb opened from the pick list is on screen, so the next back press reopens the
     * pick list instead of popping the back stack. performSearch resets it to false on every
     * search.
     */
    private boolean showingMultipleResults = false;
    /**
     * Holds the most recent suggestion body or lower-cased typed text; suggestSearch and
     * onSuggestionClicked overwrite it, and onSuggestionClicked passes it to performSearch.
     */
    private String lastQuery = "";

    //Muda a posição do conteiner superior quando maximizado.  Muda a posição do nome do App DICIO.
    private int statusBarOffset = 0;
    /**
     * Height of the top background just before search mode opened, saved by animateSearchOpen so
     * exitSearchMode can grow the background back to the same height.
     */
    private int collapsedHeight;
    /**
     * Set once a deep link starts a search; from then on, back presses go to the default handler
     * instead of leaving search mode step by step.
     */
    private boolean openedFromLink = false;

    // Desativa o botão de gerar verbo enquanto a animação do ticker está rodando
    private boolean generateEnabled = true;

    /**
     * In-memory back stack of displayed queries. renderVerb pushes each query that is not
     * internal, and exitSearchMode pops it so that back steps through earlier verbs before search
     * mode closes.
     */
    private Stack<String> searchHistory = new Stack<>();

    /**
     * Searches, with an exact match, the text currently shown as the verb of the day.
     */
    private View.OnClickListener checkVerbListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String tag = daysVerbText.getText().toString();
            search(tag, true);
            EventLogger.logViewShuffledClick();
        }
    };

    /**
     * The tag read here is the display name that generateListener stores on the definition button
     * each time it rolls a new random verb.
     */
    private View.OnClickListener definitionListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String tag = (String) view.getTag();
            search(tag, true);
            EventLogger.logViewShuffledClick();
        }
    };

    /**
     * Order matters: search runs performSearch, which clears showingMultipleResults, so the flag
     * must be set true afterwards for back to return to the pick list.
     */
    private View.OnClickListener multipleResultListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String tag = (String) view.getTag();
            search(tag, true);
            setShowingMultipleResults(true);
        }
    };

    /**
     * Each favorite chip carries its verb name as a tag, so a tap opens that verb with an exact
     * lookup.
     */
    private View.OnClickListener favoriteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String tag = (String) view.getTag();
            search(tag, true);
            EventLogger.logAddFavorite(tag);
        }
    };

    /**
     * The theme and night mode are set before super.onCreate so the first inflation already uses
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setTheme(R.style.BaseTheme);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        super.onCreate(savedInstanceState);

        // A deep-link launch skips the welcome check. Otherwise, on a first run the welcome screen
        // is started and this activity finishes without inflating its layout, so none of the setup
        // below runs.
        if (!isVerbViewIntent(getIntent()) && showWelcomeIfFirstRun(this)) {
            finish();
        } else {
            setContentView(R.layout.activity_search);

            // Views must be found before the favorites, ticker and settings setup, which all use
            // fields that initViews assigns. The cloud favorites load runs last and calls
            // refreshFavorites again when its data arrives.
            checkAppVersion();
            initViews();
            refreshFavorites();
            setupTicker();
            setupSettingsRows();
            setupFeedbackPrompt(savedInstanceState);
            loadFavoritesFromServer();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Runs on every resume, so the ad card reflects the current ads-removed state and the
     * favorites reflect changes made elsewhere. The invite card's listeners are also attached
     * again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        setupRemoveAdsCard();
        setupInviteCard();
        refreshFavorites();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Closes the shared conjugation store when this activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        ConjugationStore.close();

        super.onDestroy();
    }

    /**
     * Inside search mode, back is handled by exitSearchMode, which may restore the pick list, step
     * back through history or close search mode. A deep-link session instead uses the default back
     * behavior.
     */
    @Override
    public void onBackPressed() {
        if (inSearchMode && !openedFromLink) {
            exitSearchMode();
        } else {
            super.onBackPressed();
        }
    }

    // AnimatedView Entrada da Act
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The first focus gain is used instead of onCreate because views have their measured
        // heights by then, and the entrance animations start from those heights.
        if (hasFocus && !windowFocusHandled) {
            windowFocusHandled = true;
            animateEntrance();

            super.onWindowFocusChanged(hasFocus);
        }
    }

    /*
        -------------------------------------------------------------------------------------------------------
        SETUP
        -------------------------------------------------------------------------------------------------------
    */
    //Pra receber
    @Override
    protected void onNewIntent(Intent intent) {
        // Only a VIEW intent with a non-empty last path segment starts a search. Other intents
        // that reach a running instance are ignored.
        if (isVerbViewIntent(intent)) {
            handleDeepLink(intent);
        }
    }

    //Encontrar todas as exibições
    private void initViews() {
        //Todos as Views principais
        searchView = findViewById(R.id.floatingsearchview_search);
        topBackground = findViewById(R.id.container_top_background_search);
        scrollView = findViewById(R.id.container_daysverbdoubts_search);
        appBar = findViewById(R.id.appbarlayout_search);
        //Informações do VERBO
        verbText = findViewById(R.id.verb_search);
        infoText = findViewById(R.id.infoverb_search);
        gerundText = findViewById(R.id.gerundio_search);
        pastParticipleText = findViewById(R.id.partpassado_search);
        infinitiveText = findViewById(R.id.infinitivo_search);
        verbTypeText = findViewById(R.id.tipoverbo_search);
        transitivityText = findViewById(R.id.transitividade_search);
        separationText = findViewById(R.id.separacao_search);
        pagerContainer = findViewById(R.id.container_viewpager_search);
        dicioImage = findViewById(R.id.imageview_dicio_search);
        //DAYS VERB
        dateText = findViewById(R.id.textview_date_search);
        daysVerbText = findViewById(R.id.textview_daysverb_search);
        noFavoritesContainer = findViewById(R.id.container_nofavoriteverbsyet_search);
        favoriteVerbsLayout = findViewById(R.id.flowlayout_favoriteverbs_search);
        multipleResultsStub = findViewById(R.id.stub_container_multipleresults_search);

        // Besides finding views, the listeners wired here share this activity's state: the left
        // action leaves search mode, and the favorite button and logo read the tags and back stack
        // that the search path keeps.
        TextView checkDaysButton = findViewById(R.id.textview_checkverb_search);
        checkDaysButton.setOnClickListener(checkVerbListener);

        findViewById(R.id.left_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitSearchMode();
            }
        });

        viewPager = findViewById(R.id.viewpager_search);
        pagerAdapter = new ConjugationPagerAdapter(getSupportFragmentManager());
        // The pager and its tabs are optional in the layout. When the pager is missing, the
        // adapter is created anyway, so renderVerb can still call setVerb on it.
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);

            TabLayout tabLayout = findViewById(R.id.tablayout_search);
            tabLayout.setupWithViewPager(viewPager);
        }

        // The button's tag holds the VerbRealm set by renderVerb. It is null when the last search
        // found no verb, so a tap then does nothing.
        favoriteFab = findViewById(R.id.fab_search);
        favoriteFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VerbRealm verb = (VerbRealm) view.getTag();
                if (verb != null)
                    {
                    // The new state is the inverse of the stored one. A starred verb gets the
                    // light-gray tint and an unstarred one the accent tint, matching what
                    // renderVerb applies when it shows a verb.
                    boolean starred = !verb.isFavorite();
                    ConjugationStore.getInstance(SearchActivity.this).setFavorite(verb, starred);

                    if (starred) {
                        favoriteFab.setBackgroundTintList(getResources().getColorStateList(R.color.light_gray));
                        Toast.makeText(SearchActivity.this, R.string.toast_verb_added_favorites, Toast.LENGTH_SHORT).show();
                    } else {
                        favoriteFab.setBackgroundTintList(getResources().getColorStateList(R.color.colorAccent));
                        Toast.makeText(SearchActivity.this, R.string.toast_verb_removed_favorites, Toast.LENGTH_SHORT).show();
                        }

                    //Atualizar lista Firebase Favorites

                    if (SettingsStoreHolder.getInstance().getCurrentUser(SearchActivity.this) != null
                            && FirebaseAuth.getInstance().getCurrentUser() != null) {
                        EventLogger.logCloudFavoritesUse(verb.getDisplayName());

                        String userId = FirebaseAuth.getInstance().getCurrentUser().getUid();

                        if (starred) {
                            FavoritesSync.addFavorite(userId, verb.getDisplayName());
                        } else {
                            FavoritesSync.removeFavorite(userId, verb.getDisplayName());
                        }
                    }
                }
            }
        });

        //Click volta pro estado inicial
        dicioImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the logo returns to the start screen only after at least one search.
                // Emptying the stack makes onBackPressed reach the final branch of exitSearchMode,
                // or the default back when opened from a link.
                if(searchHistory.size() > 0){
                    searchHistory.clear();
                    setShowingMultipleResults(false);
                    onBackPressed();
                }
            }
        });

        setupSearchView(searchView);
        applyStatusBarMargin();
    }

    //Aplicar margem para a posição de texto de nome
    private void applyStatusBarMargin() {
        // Example: with a screen height of 1920 and a status bar of 72, the offset is 1848. The
        // logo's top margin is set to that value, and animateEntrance later moves it up by the
        // same amount.
        statusBarOffset = DimenUtils.getScreenHeight(this) - DimenUtils.getStatusBarHeight(this);

        android.widget.RelativeLayout.LayoutParams dicioParams = (android.widget.RelativeLayout.LayoutParams) dicioImage.getLayoutParams();
        dicioParams.setMargins(0, statusBarOffset, 0, 0);
    }

    //Variaveis setada quando mudar o foco do View
    private void setupSearchView(final FloatingSearchView searchView) {
        // Wires every search-box callback. Typing fills suggestions, focus opens search mode with
        // recent history, and picking or submitting a query runs performSearch.
        if (searchView != null) {
            searchView.setDismissFocusOnItemSelection(true);

            searchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
                @Override
                public void onSearchTextChanged(String oldQuery, String newQuery) {
                    // Clearing non-empty text empties the suggestion list instead of querying the
                    // store. Any other change, including empty to empty, runs a lookup.
                    if (!oldQuery.equals("") && newQuery.equals("")) {
                        searchView.clearSuggestions();
                    } else {
                        suggestSearch(newQuery, searchView);
                    }
                }
            });

            searchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public void onFocus() {
                    // Focusing again while already in search mode does not replay the open
                    // animation. That animation moves views by relative amounts, so running it
                    // twice would shift them further.
                    if (!inSearchMode) {
                        animateSearchOpen(searchView);
                    }

                    showRecentSuggestions(searchView);
                }

                @Override
                public void onFocusCleared() {
                }
            });

            searchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
                @Override
                public void onSuggestionClicked(com.arlib.floatingsearchview.suggestions.model.SearchSuggestion searchSuggestion) {

                    SearchSuggestion castSuggestion = (SearchSuggestion) searchSuggestion;

                    // A suggestion from the verb list triggers an exact lookup, while a history
                    // entry does a list lookup that may end in the pick list. History is saved in
                    // both cases, because performedInternally is false.
                    boolean save = !castSuggestion.getHistory();
                    lastQuery = searchSuggestion.getBody();

                    searchView.setSearchText(lastQuery);
                    performSearch(lastQuery, save, false);

                    EventLogger.logSearch(lastQuery);
                }

                @Override
                public void onSearchAction(String query) {
                    // An empty submit is ignored. A typed submit always uses list lookup, so a
                    // partial word can bring up the pick list.
                    if (!query.isEmpty()) {
                        searchView.setSearchText(query);
                        performSearch(query, false, false);

                        EventLogger.logSearch(query);
                    }
                }
            });

            searchView.setOnBindSuggestionCallback(new com.arlib.floatingsearchview.suggestions.SearchSuggestionsAdapter.OnBindSuggestionCallback() {
                @Override
                public void onBindSuggestion(View suggestionView, ImageView leftIcon, TextView textView, com.arlib.floatingsearchview.suggestions.model.SearchSuggestion suggestion, int position) {
                    SearchSuggestion item = (SearchSuggestion) suggestion;
                    // History entries show a dimmed history icon in dark gray text. Verb entries
                    // hide the icon with zero alpha and no drawable, because suggestion rows can
                    // be reused for either kind.
                    if (item.getHistory()) {
                        textView.setTextColor(Color.DKGRAY);
                        leftIcon.setImageDrawable(leftIcon.getResources().getDrawable(R.drawable.ic_history_black_24dp));
                        leftIcon.setAlpha(.6f);
                    } else {
                        leftIcon.setAlpha(0f);
                        leftIcon.setImageDrawable(null);
                    }

                    // Pattern.quote treats the typed text literally, and quoteReplacement keeps $
                    // and backslashes literal in the replacement. Example: typing "am" turns the
                    // body "amar" into the font-tagged "am" followed by "ar". Matching is
                    // case-sensitive, so "Am" leaves "amar" unmarked.
                    Pattern pattern = Pattern.compile(Pattern.quote(searchView.getQuery()));
                    String text = item.getBody();
                    //Destaca o trecho digitado
                    String queryVerb = pattern.matcher(text).replaceFirst("<font color=\"#787878\">" + Matcher.quoteReplacement(searchView.getQuery()) + "</font>");

                    textView.setText(Html.fromHtml(queryVerb));
                }
            });

            searchView.setOnMenuItemClickListener(new FloatingSearchView.OnMenuItemClickListener() {
                @Override
                public void onActionMenuItemSelected(MenuItem menuItem) {
                    int id = menuItem.getItemId();

                    if (id == R.id.action_voice_rec) {
                        startVoiceRecognition();
                    }
                }
            });

            // The box rests at y = dp(60). animateSearchOpen and exitSearchMode animate its
            // translation away from and back to that offset.
            searchView.setShowSearchKey(true);
            searchView.setY(DimenUtils.dp(60));
        }
    }

    //Faz o carregamento da lista de Favoritos vindo da nuvem.
    private void loadFavoritesFromServer() {
        // Needs both a signed-in settings user and a Firebase auth user. Without them, no cloud
        // read happens and only local favorites appear.
        if (SettingsStoreHolder.getInstance().getCurrentUser(this) != null
                && FirebaseAuth.getInstance().getCurrentUser() != null) {
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

            // Reads once, and does not keep listening, from favorites/<uid>/favorites. Only the
            // map keys are used as verb names; the values are ignored.
            database.getReference().child("favorites").child(user.getUid()).child("favorites").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    GenericTypeIndicator<Map<String, Object>> t = new GenericTypeIndicator<Map<String, Object>>() {
                    };

                    Map<String, Object> favorites = dataSnapshot.getValue(t);
                    if (favorites != null) {
                        Set<String> verbNames = favorites.keySet();
                        // Merges by adding only: each name found locally is starred, names missing
                        // from the store are skipped, and local favorites absent from the cloud
                        // are kept.
                        for (String verbName : verbNames) {
                            VerbRealm verb = ConjugationStore.getInstance(SearchActivity.this).findVerb(verbName);
                            if (verb != null) {
                                ConjugationStore.getInstance(SearchActivity.this).setFavorite(verb, true);
                            }
                        }
                    }

                    // Runs even when the snapshot is empty, so the chips always match the store
                    // after the read. A cancelled read leaves the list unchanged.
                    refreshFavorites();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        }
    }

    //Mostrar preview do VERBO do Dicio
    private void showVerb(VerbRealm verb) {
        // Fills the header card for one verb from two sources: a meaning read from a content
        // provider and the verb's pipe-separated details string. A meaning stored in the details
        // wins over the provider's.
        Cursor c = null;
        Uri myUri;

        myUri = Uri.parse("content://com.dalvatra.dicio.provider/" + verb.getDisplayName());
        String significado = "";
        try {
            // The first column of the first row is taken as the meaning. A missing provider or
            // failed query is only printed, and the finally block closes the cursor in all cases.
            c = getContentResolver().query(myUri, null, null, null, null);

            if (c != null) {
                if (c.getCount() >= 1) {
                    c.moveToFirst();
                    String startName = c.getString(0);
                    if (startName != null)
                        significado = "<b> Significado Dicio: </b> " + startName;
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }


        String text = verb.getDetails();
        // The limit of -1 keeps trailing empty fields. Example: "amar|amando|amado|regular||"
        // gives six parts, with empty transitivity and separation, and no seventh part, so the
        // stored meaning is "". The code needs at least six fields, because parts[0] to parts[5]
        // are read without a check.
        String[] parts = text.split("\\|", -1);

        final String capitalizedVerb = StringUtils.capitalize(verb.getDisplayName());
        String infinitive = parts[0];
        String gerund = parts[1];
        String pastParticiple = parts[2];
        String verbType = parts[3];
        String transitivity = parts[4];
        String separation = parts[5];
        final String dictionaryMeaning = parts.length > 6 ? parts[6] : "";

        // A meaning stored in the details' seventh field takes precedence over the one read from
        // the Dicio provider.
        if (!dictionaryMeaning.isEmpty()) {
            significado = parts[6];
        }

        verbText.setText(getString(R.string.label_verb, capitalizedVerb));




        // With no meaning, the info line is hidden and the app bar expands. With a meaning, it is
        // shown and the bar collapses, leaving room for the longer text.
        if (significado.isEmpty())
            {
            infoText.setVisibility(View.GONE);
            appBar.setExpanded(true, true);
            } else
            {
            infoText.setVisibility(View.VISIBLE);
            infoText.setText(Html.fromHtml(significado));

            appBar.setExpanded(false, true);
            }

            final Resources r = getResources();
                String textoGerundio = r.getString(R.string.label_gerundio, gerund);
            gerundText.setText(Html.fromHtml(textoGerundio));


            String textoParticipio = r.getString(R.string.label_partpassado, pastParticiple);
            pastParticipleText.setText(Html.fromHtml(textoParticipio));

            String textoInfinitivo = r.getString(R.string.label_infinitivo, infinitive);
            infinitiveText.setText(Html.fromHtml(textoInfinitivo));

            String textoTipoVerbo = r.getString(R.string.label_tipoverbo, verbType);
            verbTypeText.setText(Html.fromHtml(textoTipoVerbo));

            // An empty transitivity or separation hides that row. A non-empty one shows it again,
            // because these views are reused from the previous verb.
            if (transitivity.isEmpty())
                {
                transitivityText.setVisibility(View.GONE);
                }
                else
                {
                transitivityText.setVisibility(View.VISIBLE);

                String textoTransitividade = r.getString(R.string.label_transitividade, transitivity);
                transitivityText.setText(Html.fromHtml(textoTransitividade));
                }


            if (separation.isEmpty())
                {
                separationText.setVisibility(View.GONE);
                }
                else
                {
                separationText.setVisibility(View.VISIBLE);

                // The separation field may carry markup, so it is parsed before being placed in
                // the label and the whole label is parsed again for display.
                String textoSeparacao = r.getString(R.string.label_separacao, Html.fromHtml(separation));
                separationText.setText(Html.fromHtml(textoSeparacao));
                }
    }


            //Atualizar exibição dos favoritos
            private void refreshFavorites() {
        // Rebuilds the chips from the store each time it runs, with one chip per favorite name.
        // With no favorites, the chip layout is hidden and the empty-state container is shown
        // instead.
        ArrayList<String> favoriteVerbs = ConjugationStore.getInstance(this).getFavorites();

        if (favoriteVerbs.size() > 0) {
            VerbChipBinder.create(this, favoriteVerbsLayout).
                    setVerbs(favoriteVerbs).
                    setClickListener(favoriteClickListener);

            noFavoritesContainer.setVisibility(View.GONE);
            favoriteVerbsLayout.setVisibility(View.VISIBLE);
        } else {
            noFavoritesContainer.setVisibility(View.VISIBLE);
            favoriteVerbsLayout.setVisibility(View.GONE);
        }
    }

    //Grafico da exibição do Verbo aleatorio
    private void setupTicker() {
        // Sets up the random-verb ticker. generateListener sets new text and the listener below
        // toggles generateEnabled, so another roll can start only after the previous ticker
        // animation ends.
        generatingText = findViewById(R.id.textview_generating_search);

        ticker = findViewById(R.id.tickerview_search);
        // The characters each ticker column can scroll through. A letter missing from this list
        // cannot animate into place.
        ticker.setCharacterList(new char[]{
                (char) 0,
                ' ',
                'A', 'À', 'Á', 'Â', 'Ã',
                'B',
                'C', 'Ç',
                'D',
                'E', 'È', 'É', 'Ê',
                'F',
                'G',
                'H',
                'I', 'Ì', 'Í', 'Î',
                'J',
                'K',
                'L',
                'M',
                'N',
                'O', 'Ó', 'Ô','Ö', 'Õ', 'Ò',
                'P',
                'Q',
                'R',
                'S',
                'T',
                'U', 'Ù','Ú', 'Ü',
                'V',
                'W',
                'X',
                'Y',
                'Z',
                '-', '+', '\'', '.',
                '1', '2', '9', '0','º',
        });
        ticker.setAnimationDuration(1000);
        // A blank starting text, set without animation, gives the first roll empty columns to
        // scroll from.
        ticker.setText("          ", false);

        ticker.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Clicks are ignored while the ticker animates, and the label fades in over 200
                // ms.
                generateEnabled = false;

                generatingText.setAlpha(0);
                generatingText.setVisibility(View.VISIBLE);
                generatingText.animate()
                        .alpha(1f)
                        .setDuration(200)
                        .setListener(null)
                        .start();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                generateEnabled = true;

                // The view's property animator keeps its listener between runs, so the listener is
                // cleared before this fade-out gets its own. The fade-in above also sets null, so
                // this hide-on-end listener cannot fire after a later fade-in and hide the label.
                generatingText.setAlpha(1);
                generatingText.animate().setListener(null);
                generatingText.animate()
                        .alpha(0)
                        .setDuration(200)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                generatingText.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                            })
                        .start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        // A short wobble in degrees, from 0 through -5, 3, -3, 2, -1 and back to 0 over 750 ms. It
        // starts 600 ms into each roll, while the letters are still scrolling.
        rotationAnimator = ObjectAnimator.ofFloat(ticker, "rotation", 0, -5, 3, -3, 2, -1, 0);
        rotationAnimator.setDuration(750);
        rotationAnimator.setStartDelay(600);
        rotationAnimator.setTarget(ticker);

        generateButton = findViewById(R.id.button_generate_verb);
        generateButton.setOnClickListener(generateListener);
        // Clicks the button once, 1000 ms after setup, so a random verb appears without user
        // action.
        generateButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                generateButton.performClick();
            }
        }, 1000);

        definitionButton = findViewById(R.id.button_checkdefinition_verb);
        definitionButton.setOnClickListener(definitionListener);
    }

    /**
     * Each row is optional in the layout; a missing one is skipped. Each click opens its target
     * and then logs an analytics event.
     */
    private void setupSettingsRows() {
        View settingsContainer = findViewById(R.id.container_settings_search);
        if (settingsContainer != null) {
            settingsContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsActivity.start(SearchActivity.this);

                    EventLogger.logSettingsClick();
                }
            });
        }

        View classifyContainer = findViewById(R.id.container_classify_search);
        if (classifyContainer != null) {
            classifyContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsActivity.openPlayStore(SearchActivity.this);

                    EventLogger.logSortClick();
                }
            });
        }

        View emailContainer = findViewById(R.id.container_email_search);
        if (emailContainer != null) {
            emailContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsActivity.sendFeedbackEmail(SearchActivity.this);

                    EventLogger.logEmailClick();
                }
            });
        }
    }

    private void setupInviteCard() {
        //Instala camada de UI se a Act ainda não abriu e verifica o ID e checa as texto  button
        ViewStub inviteStub = findViewById(R.id.stub_container_cardviewinvites_search);
        View inviteContainer = findViewById(R.id.container_cardviewinvites_search);

        if (inviteContainer == null) {
            inviteContainer = inviteStub.inflate();
        }

        View facebookContainer = inviteContainer.findViewById(R.id.container_facebook);
        View whatsappContainer = inviteContainer.findViewById(R.id.container_whatsapp);
        View otherContainer = inviteContainer.findViewById(R.id.container_others);

        if (otherContainer != null) {
            otherContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("utm_source", "firebase_invites");

                    // Request code 2 is used here. onActivityResult only handles code 0, so the
                    // invite result is ignored. A device without a handler gets a toast, and the
                    // error is logged.
                    Intent intent = new com.google.android.gms.appinvite.AppInviteInvitation.IntentBuilder(getString(R.string.invitation_title))
                            .setMessage(getString(R.string.invitation_message))
                            .setCustomImage(Uri.parse(getString(R.string.invitation_custom_image)))
                            .setCallToActionText(getString(R.string.invitation_cta))
                            .setDeepLink(Uri.parse("verbs.example"))
                            .build();

                    try {
                        SearchActivity.this.startActivityForResult(intent, 2);
                    } catch (ActivityNotFoundException noSuchActivity) {
                        Crashlytics.logException(noSuchActivity);
                        Toast.makeText(SearchActivity.this,
                                R.string.toast_no_app_suitable_action_text,
                                Toast.LENGTH_SHORT)
                                .show();
                    }

                    EventLogger.logInviteClick();
                }
            });
        }

        if (facebookContainer != null) {
            facebookContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareToApps("com.facebook.katana", "com.facebook.orca");
                }
            });
        }

        if (whatsappContainer != null) {
            whatsappContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareToApps("com.whatsapp");
                }
            });
        }
    }

    //Integração com redes sociais, tais como facebook e whatsapp
    private void shareToApps(String... appIds) {
        // Sends a plain-text invitation with the store address. Each id is matched as a substring
        // of the lower-cased package names of apps that accept the send; when several match, the
        // last one wins. When none match, the intent stays unpinned.
        String storeURL = getString(R.string.app_store_url);
        String appName = getString(R.string.app_name_store);
        String message = getString(R.string.invitation_message) + " " + storeURL;

        Intent inv = new Intent();
        inv.setAction(Intent.ACTION_SEND);
        inv.setType("text/plain");
        inv.putExtra(Intent.EXTRA_SUBJECT, appName);
        inv.putExtra(Intent.EXTRA_TEXT, message);
        inv.putExtra(Intent.EXTRA_STREAM, storeURL);

        PackageManager pm = getPackageManager();
        List<ResolveInfo> appsList = pm.queryIntentActivities(inv, 0);

        for (String targetedShareIds : appIds) {
            for (ResolveInfo info : appsList) {
                if (info.activityInfo.packageName.toLowerCase().contains(targetedShareIds)) {
                    inv.setPackage(info.activityInfo.packageName);
                }
            }
        }

        startActivity(inv);
    }

    /**
     * Runs on each resume. Once ads are removed, the label and card stay hidden; otherwise both
     * are shown and the button opens settings at the remove-ads step.
     */
    private void setupRemoveAdsCard() {
        View adLabelContainer = findViewById(R.id.label_removeads_search);
        View adContainer = findViewById(R.id.container_removeads_search);
        View removeAdButton = findViewById(R.id.button_removeads_search);

        if (MainApplication.getInstance().isAdsRemoved()) {
            adLabelContainer.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
        } else {
            adLabelContainer.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.VISIBLE);

            if (removeAdButton != null) {
                removeAdButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SettingsActivity.startWithRemoveAds(SearchActivity.this, true);

                        EventLogger.logRemoveAdsClick();
                    }
                });
            }
        }
    }

    /**
     * Runs only on a fresh start, not on recreation with saved state, so the prompt is not
     * requested again after a rotation.
     */
    private void setupFeedbackPrompt(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            DefaultLayoutPromptView rootView =
                    findViewById(R.id.promptview_amplifyfeedback);

            rootView.addPromptEventListener(new com.github.stkent.amplify.tracking.interfaces.IEventListener() {
                @Override
                public void notifyEventTriggered(IEvent event) {
                    //Log apenas eventos específicos
                    if (event != com.github.stkent.amplify.tracking.PromptViewEvent.PROMPT_SHOWN
                            && event != com.github.stkent.amplify.tracking.PromptViewEvent.PROMPT_DISMISSED
                            && event != com.github.stkent.amplify.tracking.PromptViewEvent.THANKS_SHOWN) {
                        EventLogger.logAmplifyEvent(event.getTrackingKey());
                    }
                }
            });

            com.github.stkent.amplify.tracking.Amplify.getSharedInstance().promptIfReady(rootView);
        }
    }
        /*
            ---------------------------------------------------------------------------------------------------
            Animações
                        ---------------------------------------------------------------------------------------------------
            */

    //Animação quando altera pesquisa pesquisa
    //O grid de contêiner no fundo
            private void animateSearchOpen(FloatingSearchView searchView) {
                // Enters search mode. The search box moves up to dp(60) / 2.5, the logo shrinks to
                // 60% and moves up dp(15), the resting content collapses to zero height, and the
                // top background shrinks to dp(88). All steps take 300 ms.
                int translationDistance = DimenUtils.dp(60);
                searchView.animate()
                    .translationY(translationDistance / 2.5f)
                    .setDuration(300)
                    .setStartDelay(0)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();

                dicioImage.animate()
                    .scaleY(0.6f)
                    .scaleX(0.6f)
                    .translationYBy(-DimenUtils.dp(15))
                    .setDuration(300)
                    .start();

                // Holds the starting height, used as the alpha divisor. Example: from 800 px, a
                // frame at 400 px gives alpha 0.5, so the content fades as it collapses.
                final float startingAlpha = scrollView.getHeight();
                ValueAnimator heightAnimator = android.animation.ValueAnimator.ofInt(scrollView.getHeight(), 0);
                heightAnimator.setDuration(300);
                heightAnimator.setInterpolator(new android.support.v4.view.animation.LinearOutSlowInInterpolator());
                heightAnimator.start();
                heightAnimator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        Integer value = (Integer) valueAnimator.getAnimatedValue();
                        scrollView.getLayoutParams().height = value;
                        scrollView.setAlpha(value / startingAlpha);
                        scrollView.requestLayout();
                    }
                });

                // Saved before the shrink so exitSearchMode can animate back to this height.
                this.collapsedHeight = topBackground.getHeight();
                ValueAnimator topBackgroundHeightAnimator = android.animation.ValueAnimator.ofInt(this.collapsedHeight, DimenUtils.dp(88));
                topBackgroundHeightAnimator.setDuration(300);
                topBackgroundHeightAnimator.setInterpolator(new android.support.v4.view.animation.LinearOutSlowInInterpolator());
                topBackgroundHeightAnimator.start();
                topBackgroundHeightAnimator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        Integer value = (Integer) valueAnimator.getAnimatedValue();
                        topBackground.getLayoutParams().height = value;
                        scrollView.requestLayout();
                    }
                });

                // Set right away, not when the animation ends, so a second focus during the 300 ms
                // does not start the animation again.
                inSearchMode = true;
            }

    //Volta para o estado inicial da main activity
            private void exitSearchMode() {
                // Back runs through three cases in order: restore the pick list if a verb was
                // opened from it, step back one query if the stack holds more than one entry, and
                // otherwise close search mode.
                if (showingMultipleResults) {
                    multipleResultsLayout.setVisibility(View.VISIBLE);
                    pagerContainer.setVisibility(View.GONE);
                    setShowingMultipleResults(false);
                } else if (searchHistory.size() > 1) {
                    // Example: with a stack of amar then ver and "ver" on screen, ver is popped,
                    // equals the query, and amar is peeked and shown, leaving one entry. The next
                    // back press reaches the final branch.
                    String query = searchHistory.pop();
                    if (searchView.getQuery().equals(query)) {
                        query = searchHistory.peek();
                    }

                    searchView.setSearchText(query);
                    // performedInternally is true, so this redisplay neither saves history nor
                    // pushes onto the stack again.
                    performSearch(query, false, true);
                } else {
                    searchHistory.clear();

                    // Reverses animateSearchOpen, with translationYBy(+dp(15)) undoing the earlier
                    // -dp(15). The guard keeps an unpaired call from moving the logo further down.
                    if (inSearchMode) {
                        searchView.clearSearchFocus();
                        searchView.clearQuery();
                        searchView.animate()
                                .translationY(DimenUtils.dp(60))
                                .setDuration(300)
                                .setStartDelay(0)
                                .start();

                        dicioImage.animate()
                                .scaleY(1f)
                                .scaleX(1f)
                                .translationYBy(DimenUtils.dp(15))
                                .setDuration(300)
                                .start();

                        // The resting content grows from 0 to the pager container's current
                        // height, with alpha set to the ratio of the two.
                        final float startingAlpha = pagerContainer.getHeight();

                        ValueAnimator heightAnimator = android.animation.ValueAnimator.ofInt(0, pagerContainer.getHeight());
                        heightAnimator.setDuration(300);
                        heightAnimator.setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator());
                        heightAnimator.start();
                        heightAnimator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                Integer value = (Integer) valueAnimator.getAnimatedValue();
                                scrollView.getLayoutParams().height = value;
                                scrollView.setAlpha(value / startingAlpha);
                                scrollView.requestLayout();
                            }
                        });

                        ValueAnimator topBackgroundHeightAnimator = android.animation.ValueAnimator.ofInt(topBackground.getHeight(), this.collapsedHeight);
                        topBackgroundHeightAnimator.setDuration(300);
                        topBackgroundHeightAnimator.setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator());
                        topBackgroundHeightAnimator.start();
                        topBackgroundHeightAnimator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                Integer value = (Integer) valueAnimator.getAnimatedValue();
                                topBackground.getLayoutParams().height = value;
                                scrollView.requestLayout();
                            }
                        });

                        // refreshFavorites runs after a session, so chips match any stars toggled
                        // during it.
                        inSearchMode = false;
                        refreshFavorites();
                    }
                }
            }


    //Animação de entrada do App
            private void animateEntrance() {
                // Opening animation: the top background grows to dp(95), the logo moves up by
                // statusBarOffset to undo its large top margin, and the search box then the
                // resting content fade in at 600 ms and 1000 ms.
                ValueAnimator topBackgroundHeightAnimator = android.animation.ValueAnimator.ofInt(topBackground.getHeight(), DimenUtils.dp(95));
                topBackgroundHeightAnimator.setStartDelay(300);
                topBackgroundHeightAnimator.setDuration(750);
                topBackgroundHeightAnimator.setInterpolator(new DecelerateInterpolator(1.2f));
                topBackgroundHeightAnimator.start();
                topBackgroundHeightAnimator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        Integer value = (Integer) valueAnimator.getAnimatedValue();
                        topBackground.getLayoutParams().height = value;
                        topBackground.requestLayout();
                    }
                });

                int offset = statusBarOffset;
                // A screen height of 0 means the offset cannot be trusted, so the logo is left
                // where it is.
                if (DimenUtils.getScreenHeight(this) == 0) {
                    offset = 0;
                }

                //Anima a solicitação de contêiner
                dicioImage.animate()
                        .translationYBy(-offset)
                        .setDuration(750)
                        .start();

                searchView.animate()
                        .alpha(1)
                        .setStartDelay(600)
                        .setDuration(500)
                        .setInterpolator(new DecelerateInterpolator())
                        .start();

                scrollView.animate()
                        .alpha(1)
                        .setStartDelay(1000)
                        .setDuration(500)
                        .setInterpolator(new DecelerateInterpolator())
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // A deep link is handled only after the last entrance animation
                                // ends, so its search-mode animation does not clash with the
                                // entrance.
                                handleLaunchIntent();
                            }

                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                            })
                        .start();
            }


            //Para verar audio em texto
            private void startVoiceRecognition() {
                // Request code 0 ties the result to onActivityResult. A device with no speech
                // recognizer throws on start, and the error is shown as a toast.
                try {
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    startActivityForResult(intent, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(SearchActivity.this, R.string.toast_no_app_suitable_action_text, Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Only a successful voice result is used: its first match runs a list lookup and
                // is recorded as history.
                if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
                    ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    search(matches.get(0), false);
                }
                super.onActivityResult(requestCode, resultCode, data);
            }

                    /*
                ---------------------------------------------------------------------------------------------------
                CardView VERB
                ---------------------------------------------------------------------------------------------------
            */
            //Define uma pesquisa
            private void search(String query, boolean exactMatch) {
                // Entry point for programmatic searches from chips, buttons, voice and deep links.
                // It opens search mode if needed, returns to the first tab, puts the text in the
                // box and runs performSearch as a user search.
                if (!inSearchMode) {
                    animateSearchOpen(searchView);
                }

                //Mudanças da  tag nos Tabs
                if (viewPager != null) {
                    viewPager.setCurrentItem(0, true);
                }

                searchView.clearSearchFocus();
                searchView.setSearchText(query);

                performSearch(query, exactMatch, false);
            }

            //Atualizar resultados
            private void suggestSearch(String input, FloatingSearchView searchView) {
                // The lookup text is lower-cased, and at most 50 matches are offered, in the
                // store's order.
                String query = input.toLowerCase();
                lastQuery = query;

                OrderedRealmCollection<VerbRealm> matches = ConjugationStore.getInstance(this).findVerbs(query);
                ArrayList<SearchSuggestion> responses = new ArrayList<SearchSuggestion>(50);
                for (int i = 0; i < 50 && i < matches.size(); i++) {
                    responses.add(new QuerySuggestion(matches.get(i).getDisplayName(), false));
                }

                searchView.swapSuggestions(responses);
            }

            //Salvar histórico de pesquisa
            private void saveHistory(String query) {
                // Stores the query with the current time in milliseconds; showRecentSuggestions
                // reads these records back.
                SearchHistory history = new SearchHistory();
                history.setQuery(query);
                history.setTimestamp(System.currentTimeMillis());
                ConjugationStore.getInstance(this).saveHistory(history);
            }

            //Atualizar lista de histórico do usuário
            private void showRecentSuggestions(FloatingSearchView searchView) {
                // Offers at most four history entries, in the order the store returns them, each
                // flagged as history for the row styling.
                OrderedRealmCollection<SearchHistory> historyList = ConjugationStore.getInstance(this).getHistory();

                ArrayList<SearchSuggestion> responses = new ArrayList<SearchSuggestion>(4);
                for (int i = 0; i < 4 && i < historyList.size(); i++) {
                    responses.add(new QuerySuggestion(historyList.get(i).getQuery(), true));
                }

                searchView.swapSuggestions(responses);
            }

            /**
             * exactMatch chooses findVerb over findVerbList. A list with exactly one verb is shown
             * directly, more than one opens the pick list, and none renders an empty result.
             * performedInternally is true only for back navigation, and then neither history nor
             * the stack is touched.
             */
            private void performSearch(String query, boolean exactMatch, boolean performedInternally) {
                if (!performedInternally) {
                    saveHistory(query);
                }

                setShowingMultipleResults(false);

                if (exactMatch) {
                    VerbRealm verb = ConjugationStore.getInstance(this).findVerb(query);
                    showVerbResult(query, verb, performedInternally);
                } else {
                    List<VerbRealm> verbList = ConjugationStore.getInstance(this).findVerbList(query);
                    if (verbList.size() == 1) {
                        showVerbResult(query, verbList.get(0), performedInternally);
                    } else if (verbList.size() > 1) {
                        showMultipleResults(verbList);
                    } else {
                        renderVerb(null, query, performedInternally);
                    }
                }
            }

            // Resultado Múltiplo
            private void showMultipleResults(List<VerbRealm> verbList) {
                // Shows at most five matches. All five slots are hidden first so unused ones from
                // a longer earlier list do not stay visible. Example: seven matches fill all five
                // slots, and the title count shows 5.
                if (multipleResultsLayout == null) {
                    multipleResultsLayout = (LinearLayout) multipleResultsStub.inflate();
                }

                int[] subviewIds = {
                        R.id.container_multipleresult1_item_search,
                        R.id.container_multipleresult2_item_search,
                        R.id.container_multipleresult3_item_search,
                        R.id.container_multipleresult4_item_search,
                        R.id.container_multipleresult5_item_search
                };

                for (int i = 0; i < subviewIds.length; i++) {
                    multipleResultsLayout.findViewById(subviewIds[i]).setVisibility(View.GONE);
                }

                for (int i = 0; i < verbList.size() && i < subviewIds.length; i++) {
                    View result = multipleResultsLayout.findViewById(subviewIds[i]);
                    result.setVisibility(View.VISIBLE);
                    result.setTag(verbList.get(i).getDisplayName());
                    result.setOnClickListener(multipleResultListener);

                    TextView textView = result.findViewById(R.id.textview_multipleresultssverb_search);
                    textView.setText(verbList.get(i).getDisplayName());
                }

                TextView titleTextView = multipleResultsLayout.findViewById(R.id.textview_multipleresultstitle_search);
                titleTextView.setText(
                        Html.fromHtml(
                                getString(R.string.multiple_results_search, String.valueOf(Math.min(verbList.size(), subviewIds.length)))));

                multipleResultsLayout.setVisibility(View.VISIBLE);
                pagerContainer.setVisibility(View.GONE);
            }

            /**
             * Hides the pick list and shows the pager. Header fields are refreshed only when a
             * verb was found; otherwise the pager is told there is none.
             */
            private void showVerbResult(String query, VerbRealm verb, boolean performedInternally) {
                if (multipleResultsLayout != null) {
                    multipleResultsLayout.setVisibility(View.GONE);
                }

                pagerContainer.setVisibility(View.VISIBLE);
                if (verb != null) {
                    showVerb(verb);
                    renderVerb(verb, query, performedInternally);
                } else {
                    renderVerb(null, query, performedInternally);
                }
            }

            /**
             * The single place that pushes onto the back stack. Failures while updating the pager
             * or button are printed and reported to Crashlytics, not thrown, leaving the screen
             * partly updated.
             */
            private void renderVerb(VerbRealm verb, String query, boolean performedInternally) {
                if (!performedInternally) {
                    pushHistory(query);
                }

                try {
                    searchView.hideProgress();

                    showVerbPanel();
                    pagerAdapter.setVerb(query, verb);

                    // The tag is read by the favorite button's click handler. The tint shows the
                    // current star state, with light gray meaning starred.
                    favoriteFab.setTag(verb);
                    if (verb != null && verb.isFavorite()) {
                        favoriteFab.setBackgroundTintList(getResources().getColorStateList(R.color.light_gray));
                    } else {
                        favoriteFab.setBackgroundTintList(getResources().getColorStateList(R.color.colorAccent));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }

            private void showVerbPanel() {
                if (multipleResultsLayout != null) {
                    multipleResultsLayout.setVisibility(View.GONE);
                }

                pagerContainer.setVisibility(View.VISIBLE);
            }

            private void setShowingMultipleResults(boolean showingMultipleResults) {
                this.showingMultipleResults = showingMultipleResults;
            }

            private boolean showWelcomeIfFirstRun(Context context) {
                // The first-run flag is cleared as soon as the welcome screen starts, so later
                // launches proceed normally.
                Boolean firstRun = SettingsStoreHolder.getInstance().isFirstRun(context);
                if (firstRun) {
                    context.startActivity(new Intent(context, WelcomeScreenActivity.class));
                    SettingsStoreHolder.getInstance().setFirstRun(context, false);
                }

                return firstRun;
            }

            private void pushHistory(String query) {
                this.searchHistory.push(query);
            }

            //Metodo para startar activity
            public static void launch(Context context) {
                // Starts this activity with a plain intent, without deep-link data.
                Intent launchIntent = new Intent(context, SearchActivity.class);
                context.startActivity(launchIntent);
            }

            private void handleDeepLink(Intent intent) {
                if (isVerbViewIntent(intent)) {
                    openedFromLink = true;
                    // The last path segment is the search text. Example: a data URI ending in
                    // /cantar searches "cantar" with list lookup.
                    search(intent.getData().getLastPathSegment(), false);
                }
            }

            private void handleLaunchIntent() {
                // Reads the intent that created this activity; onNewIntent handles intents that
                // reach a running instance.
                final Intent launchIntent = getIntent();
                if (isVerbViewIntent(launchIntent)) {
                    handleDeepLink(launchIntent);
                }
            }

            private boolean isVerbViewIntent(Intent intent) {
                final String action = intent.getAction();
                final Uri data = intent.getData();

                // All three conditions must hold: a VIEW action, non-null data and a non-empty
                // last path segment.
                return Intent.ACTION_VIEW.equals(action)
                        && data != null
                        && !StringUtils.isEmpty(data.getLastPathSegment());
            }

            //Gerando novo Verbo! E Exibindo!
            private android.view.View.OnClickListener generateListener = new android.view.View.OnClickListener() {
                // AccelerateDecelerate fills three of the six slots, so it is picked with odds of
                // 3 in 6, or one half. Each of the other three interpolators has odds of 1 in 6.
                android.view.animation.Interpolator[] ANIMATION_INTERPOLATORS = {
                        new android.view.animation.AccelerateDecelerateInterpolator(),
                        new android.view.animation.OvershootInterpolator(),
                        new android.view.animation.AccelerateDecelerateInterpolator(),
                        new android.view.animation.AnticipateOvershootInterpolator(),
                        new android.view.animation.AccelerateDecelerateInterpolator(),
                        new android.view.animation.DecelerateInterpolator()
                };

                @Override
                public void onClick(View view) {
                    // Clicks while the ticker animates are dropped. This includes the automatic
                    // first click if it comes during an animation.
                    if (generateEnabled) {
                        int displayWidth = 15;
                        // The width is passed to the store and used to center the name. The name
                        // is padded with spaces to 15 characters and upper-cased before the ticker
                        // animates to it.
                        VerbRealm verb = ConjugationStore.getInstance(SearchActivity.this).randomVerb(displayWidth);

                        definitionButton.setEnabled(true);
                        // The definition button now opens this verb. It keeps this tag until the
                        // next roll.
                        definitionButton.setTag(verb.getDisplayName());

                        String randomName = StringUtils.center(verb.getDisplayName(), displayWidth, ' ');
                        int randomIndex = new Random().nextInt(ANIMATION_INTERPOLATORS.length);

                        ticker.setAnimationInterpolator(ANIMATION_INTERPOLATORS[randomIndex]);
                        ticker.setText(randomName.toUpperCase(), true);

                        rotationAnimator.start();

                        EventLogger.logShuffleClick();
                    }
                }
            };
        }
