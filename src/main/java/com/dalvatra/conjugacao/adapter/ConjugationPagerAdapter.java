/*
 * Serves three fixed pages, each a ConjugationListFragment built from the page position, the
 * current verb and query, and two display flags. setVerb stores a new verb and query, resets both
 * flags and notifies the pager, which then rebuilds every page with the new data. Until setVerb
 * runs, pages receive a null verb and an empty query.
 */
package com.dalvatra.conjugacao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalvatra.conjugacao.model.database.VerbRealm;
import com.dalvatra.conjugacao.fragments.ConjugationListFragment;

public class ConjugationPagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * Page count and titles both come from this array, so positions run from 0 to 2.
     */
    private final String         modes[] = { "indicativo", "subjuntivo", "imperativo" };
    private       boolean        showPronouns = false;
    private       boolean        showNegatives = false;
    private       String         query = "";
    private       VerbRealm      verb;


    public ConjugationPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }


    @Override
    public int getCount()
    {
        return modes.length;
    }


    @Override
    public Fragment getItem(int position)
    {
        return ConjugationListFragment.newInstance(position,
                                                   showPronouns,
                                                   showNegatives,
                                                   query,
                                                   verb);
    }


    @Override
    public CharSequence getPageTitle(int position)
    {
        return modes[position];
    }


    /**
     * Takes effect through notifyDataSetChanged, which makes the pager query getItemPosition again
     * for each existing page.
     */
    public void setVerb(String query, VerbRealm verb)
    {
        showPronouns = false;
        showNegatives = false;
        this.query = query;
        this.verb = verb;
        notifyDataSetChanged();
    }


    @Override
    public int getItemPosition(Object object)
    { // forces every page to be recreated when the data changes
        return POSITION_NONE;
    }
}
