/*
 * Hosts the main ViewPager and a debug button. onCreateView binds the views, attaches an
 * OpenQuizClickListener to the debug button, and builds a MainPagerAdapter on the child fragment
 * manager that opens at page 2 without animation. Other code navigates through showSection, which
 * asks the adapter for the page of a Screen and moves there with animation, or through setPage
 * directly. Both need onCreateView to have run first, since the pager and adapter are set there.
 */
package com.fenratra.gehobene_sprache.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.fenratra.gehobene_sprache.MainActivity;
import com.fenratra.gehobene_sprache.R;
import com.fenratra.gehobene_sprache.adapter.MainPagerAdapter;
import com.fenratra.gehobene_sprache.data.Screen;

public class StartFragment extends androidx.fragment.app.Fragment {

    MainActivity activity;

    private ViewPager pager;
    private MainPagerAdapter adapter;

    private Button debugButton;

    private void setupPager() {
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        this.adapter = new MainPagerAdapter(this.activity, this.getChildFragmentManager());
        this.pager.setAdapter(this.adapter);
        this.pager.setCurrentItem(2, false);
    }

    private void setupListeners() {
        this.debugButton.setOnClickListener(new OpenQuizClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup rootView, Bundle savedInstanceState) {
        this.activity = (MainActivity) this.getActivity();

        View view = inflator.inflate(R.layout.fragment_start, rootView, false);

        this.pager = view.findViewById(R.id.start_pager_main);
        this.debugButton = view.findViewById(R.id.start_button_debug);

        this.setupListeners();
        this.setupPager();

        return view;
    }

    public void showSection(Screen section) {
        int pos = this.adapter.indexOfSection(section);

        // A section the adapter does not know returns INVALID_POSITION, and the pager stays where
        // it is.
        if (pos != AdapterView.INVALID_POSITION) {
            this.setPage(pos);
        }
    }

    public void setPage(int page) {
        this.pager.setCurrentItem(page, true);
    }
}
