/*
 * Shows one origin entry at a time from OriginStore, with next and previous buttons, and remembers
 * the position between sessions. onCreateView reads the saved pointer from AppState preferences,
 * binds the views and buttons, and shows the entry at that pointer. Each render stores the shown
 * entry's level as the new saved pointer. Next and previous use the store's own navigation, so
 * this fragment only mirrors the position in originPointer. A banner ad is requested every time
 * and hidden for supporters.
 */
package com.fenratra.gehobene_sprache.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.fenratra.gehobene_sprache.AppState;
import com.fenratra.gehobene_sprache.MainActivity;
import com.fenratra.gehobene_sprache.R;
import com.fenratra.gehobene_sprache.model.Origin;
import com.fenratra.gehobene_sprache.model.OriginStore;

public class OriginsFragment extends androidx.fragment.app.Fragment {

    private MainActivity activity;

    private OriginStore originRepository;

    /**
     * Passed to originRepository.getAt. After each render it holds the shown entry's level, which
     * is the value saved under "origins_pointer".
     */
    private int originPointer = 0;

    private Origin currentOrigin;

    private RelativeLayout contentPanel;
    private TextView titleText;
    private TextView descriptionText;

    private ImageButton previousButton;
    private ImageButton nextButton;

    private AdView adView;

    private void loadOrigin() {
        currentOrigin = originRepository.getAt(originPointer);
        this.renderOrigin();
    }

    final void showNext() {
        currentOrigin = originRepository.next();
        this.renderOrigin();
    }

    /**
     * When the store returns null, the texts and the saved pointer stay as they were.
     */
    private void renderOrigin() {
        if(currentOrigin != null){

            titleText.setText(currentOrigin.getOrigin());
            descriptionText.setText(currentOrigin.getLabel());

        // The saved value is the entry's level, and loadOrigin passes it to getAt on the next
        // start. commit writes synchronously.
        originPointer = currentOrigin.getLevel();
        AppState.getPreferences().edit().putInt("origins_pointer", originPointer).commit();

        }
    }

    final void showPrevious() {
        currentOrigin = originRepository.previous();
        this.renderOrigin();
    }

    private void bindButtons() {
        nextButton.setOnClickListener(new OriginsNextListener(this));
        previousButton.setOnClickListener(new OriginsPreviousListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup rootView, Bundle savedInstanceState) {
        this.activity = (MainActivity) this.getActivity();
        this.originRepository = OriginStore.getInstance();

        this.originPointer = AppState.getPreferences().getInt("origins_pointer", 0);

        View view = inflator.inflate(R.layout.fragment_origins, rootView, false);

        contentPanel = view.findViewById(R.id.origins_relative_content_panel);

        titleText = view.findViewById(R.id.origins_text_title);
        descriptionText = view.findViewById(R.id.origins_text_description);

        previousButton = view.findViewById(R.id.origins_button_previous);
        nextButton = view.findViewById(R.id.origins_button_next);

        this.adView = view.findViewById(R.id.origins_adView);
        // Supporter status, set after a donation, only hides the view; the ad request below runs
        // either way.
        if (AppState.isSupporter) {
            this.adView.setVisibility(View.GONE);
        }

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Test device ids are read from string resources; requests from those devices receive test
        // ads.
        adRequestBuilder.addTestDevice(this.getResources().getString(R.string.test_id_s3_mini));
        adRequestBuilder.addTestDevice(this.getResources().getString(R.string.test_id_nexus_5));
        adRequestBuilder.addTestDevice(this.getResources().getString(R.string.test_id_xaver_s4));
        AdRequest adRequest = adRequestBuilder.build();

        this.adView.loadAd(adRequest);

        this.bindButtons();
        // loadOrigin runs after all views are bound, because renderOrigin writes into the title
        // and description texts.
        this.loadOrigin();

        return view;
    }

    @Override
    public void onDestroy() {
        // The ad view is null if onCreateView never ran; otherwise it is destroyed here to release
        // its resources.
        if (this.adView != null) {
            this.adView.destroy();
        }

        super.onDestroy();
    }
}
