/*
 * Builds one page that shows a verb's conjugations for a single mode, or a "not available" message
 * carrying the searched word. newInstance packs its inputs into the arguments bundle, and onCreate
 * unpacks them into fields. onAttach keeps the host activity, which the adapter receives.
 * createView then inflates the page layout and picks which of its two views to show.
 */
package com.dalvatra.conjugacao.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvatra.conjugacao.R;
import com.dalvatra.conjugacao.SearchActivity;
import com.dalvatra.conjugacao.adapter.ConjugationAdapter;
import com.dalvatra.conjugacao.model.database.VerbRealm;

public class ConjugationListFragment extends Fragment {

    private static final String ARG_MODO_TYPE = "ARG_MODO_TYPE";
    private static final String ARG_ERROR = "ARG_ERROR";
    private static final String ARG_QUERY = "ARG_QUERY";
    private static final String ARG_VERB_REALM = "ARG_VERB_REALM";
    private static final String ARG_DONOTSHOW = "ARG_DONOTSHOW";
    /**
     * Passed unchanged to ConjugationAdapter, which uses it to pick the mode to list.
     */
    private int modeType;
    /**
     * When true, createView skips both branches, so the list and the message keep the visibilities
     * set in the layout file.
     */
    private boolean doNotShow;
    private String query;
    private VerbRealm verbRealm;
    /**
     * Set in onAttach, which runs before onCreate and onCreateView, so it is ready by the time the
     * adapter is built.
     */
    private SearchActivity activity;
    private Context context;

    /**
     * The values go into arguments rather than fields so they can be restored when the fragment is
     * recreated; the verb is stored through VerbRealm's Parcelable support.
     */
    public static ConjugationListFragment newInstance(int modeType, boolean error, boolean doNotShow, String query, VerbRealm verbRealm) {
        ConjugationListFragment frag = new ConjugationListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ERROR, error);
        args.putBoolean(ARG_DONOTSHOW, doNotShow);
        args.putString(ARG_QUERY, query);
        args.putInt(ARG_MODO_TYPE, modeType);
        args.putParcelable(ARG_VERB_REALM, verbRealm);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assumes the fragment was built by newInstance: without arguments, args is null and
        // the reads below throw.
        Bundle args = getArguments();
        doNotShow = args.getBoolean(ARG_DONOTSHOW);
        modeType = args.getInt(ARG_MODO_TYPE);
        verbRealm = args.getParcelable(ARG_VERB_REALM);
        query = args.getString(ARG_QUERY);
        // getContext is non-null here because onAttach has already run.
        context = getContext();
    }

    @Override
    public void onAttach(Context _context) {
        super.onAttach(_context);
        // The host must be a SearchActivity; any other host makes this cast throw
        // ClassCastException.
        this.activity = (SearchActivity) _context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_viewpager_conjugacoes, container,
                false);

        LinearLayout notAvailable = rootView.findViewById(R.id.container_wordnotavailable);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview_sinonimosexemplos);
        recyclerView.setNestedScrollingEnabled(true);

        // Example: with doNotShow false and a verb present, the list is shown and the message
        // hidden; with doNotShow false and verbRealm null, the message shows the query instead.
        if (!doNotShow) {
            if (verbRealm != null) {
                ConjugationAdapter conjugationAdapter = new ConjugationAdapter(activity, modeType, verbRealm);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(conjugationAdapter);
                recyclerView.setHasFixedSize(false);
                // Starts the list at its first row.
                recyclerView.scrollToPosition(0);
                recyclerView.setVisibility(View.VISIBLE);
                notAvailable.setVisibility(View.GONE);
            } else {
                showNotAvailable(rootView, recyclerView, notAvailable, query);
            }
        }
        return rootView;
    }

    /**
     * Hides the list, shows the message container and writes the searched word into its text view;
     * a null word leaves the text empty.
     */
    private void showNotAvailable(View rootView, View recyclerView, LinearLayout notAvailable, String searchedWord) {
        // mostra a mensagem de erro
        recyclerView.setVisibility(View.GONE);
        notAvailable.setVisibility(View.VISIBLE);
        TextView mainText = rootView.findViewById(R.id.textview_verb_verbnotavailable);
        mainText.setText(searchedWord);
    }
}
