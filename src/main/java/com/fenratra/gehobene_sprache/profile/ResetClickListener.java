package com.fenratra.gehobene_sprache.profile;

import android.view.View;

import com.fenratra.gehobene_sprache.progress.ProgressTracker;

/**
 * Click handler that calls reset on the shared ProgressTracker for the reset button.
 */
class ResetClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    ResetClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onClick(View v) {
        ProgressTracker.getInstance().reset();
    }
}
