/*
 * Click handler that forwards any click on its view to the owning profile fragment's
 * showLikesStats dialog opener.
 */
package com.fenratra.gehobene_sprache.profile;

import android.view.View;

class LikesStatsClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    LikesStatsClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLikesStats();
    }
}
