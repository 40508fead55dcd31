/*
 * Shows a single layout chosen by the caller. newInstance stores the resource id in the arguments,
 * onCreate reads it back, and onCreateView inflates it without attaching it to the container.
 */
package com.dalvatra.conjugacao.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment que apenas infla o layout recebido nos argumentos.
 */
public class LayoutResourceFragment extends Fragment {

    private static final String ARG_RESOURCE_ID = "layoutResId";

    private int layoutResId;

    public static LayoutResourceFragment newInstance(int layoutResId) {
        LayoutResourceFragment fragment = new LayoutResourceFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_RESOURCE_ID, layoutResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments or without the key, layoutResId stays 0, which is not a valid layout
        // id, so inflation in onCreateView fails.
        if (getArguments() != null && getArguments().containsKey(ARG_RESOURCE_ID)) {
            layoutResId = getArguments().getInt(ARG_RESOURCE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutResId, container, false);
    }
}
