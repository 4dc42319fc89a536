/*
 * Supplies a fragment pager with seven pages. A fixed list of Screen values maps each page
 * position to a fragment obtained from the hosting MainActivity, and a switch in getPageTitle
 * gives each page its German title. indexOfSection lets callers find the page position of a given
 * Screen.
 */
package com.fenratra.gehobene_sprache.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;

import com.fenratra.gehobene_sprache.MainActivity;
import com.fenratra.gehobene_sprache.data.Screen;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {

    MainActivity activity;
    ArrayList<Screen> sections;

    public MainPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        // The cast requires the context to be the MainActivity; any other context throws
        // ClassCastException here.
        activity = (MainActivity)context;
        sections = new ArrayList<Screen>();
        // The order of these adds fixes the page positions: ORIGINS is page 0, SEARCH page 1, up
        // to POLICY at 6, and the getPageTitle cases use the same numbering.
        sections.add(Screen.ORIGINS);
        sections.add(Screen.SEARCH);
        sections.add(Screen.SESSION);
        sections.add(Screen.REMINDER);
        sections.add(Screen.PROFILE);
        sections.add(Screen.BILLING);
        sections.add(Screen.POLICY);
    }

    // page count
    @Override
    public int getCount() {
        return 7;
    }

    public int indexOfSection(Screen s){
        // Returns -1 when the screen is not in the list, as ArrayList.indexOf does.
        return sections.indexOf(s);
    }

    // page title
    @Override
    public CharSequence getPageTitle(int index) {
        switch (index) {
            case 0:
                return "Redensarten";
            case 1:
                return "Synonyme";
            case 2:
                return "Wörterbuch";
            case 3:
                return "Merkliste";
            case 4:
                return "Statistik";
            case 5:
                return "Spenden";
            case 6:
                return "Privacy Policy";
        }
        // Positions outside 0 to 6 fall back to the base class title.
        return super.getPageTitle(index);
    }

    // fragment for a page
    @Override
    public Fragment getItem(int position) {
        // The position indexes sections directly, so it has to lie within 0 to 6.
        return activity.getFragment(sections.get(position));
    }
}
