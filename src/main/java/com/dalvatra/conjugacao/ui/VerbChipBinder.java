/*
 * Fills a FlowLayout with one inflated chip per verb string, each showing and tagged with its
 * verb. All chips share one internal listener that forwards clicks to whatever listener
 * setClickListener last stored.
 */
package com.dalvatra.conjugacao.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvatra.conjugacao.R;

import java.util.List;

public class VerbChipBinder {

    private FlowLayout flowLayout;
    private Context context;
    private View.OnClickListener clickListener;


    /**
     * Reads clickListener at click time, so a listener set after setVerbs still applies, and a
     * click with none set is ignored.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(clickListener!=null) {
                clickListener.onClick(v);
            }
        }
    };

    private VerbChipBinder(Context context, FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
        this.context = context;

    }

    public static VerbChipBinder create(Context context, FlowLayout flowLayout) {
        return new VerbChipBinder(context, flowLayout);
    }

    public VerbChipBinder setVerbs(final List<String> verbs){
        // Old chips are removed first, so each call replaces the list rather than appending.
        this.flowLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (String v : verbs) {
            // Passing the parent without attaching makes it build FlowLayoutParams for the chip,
            // which FlowLayout's casts require.
            ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.flowlayout_verb_item, this.flowLayout, false);
            TextView textView = viewGroup.findViewById(R.id.text);
            viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            textView.setText(v);
            viewGroup.setTag(v);
            viewGroup.setOnClickListener(itemClickListener);
            this.flowLayout.addView(viewGroup);
        }
        return this;
    }

    public VerbChipBinder setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

}
