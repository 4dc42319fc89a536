/*
 * Click handler that only forwards the tap to its profile fragment's showLikeHelp; it keeps the
 * fragment in order to reach that method.
 */
package com.fenratra.gehobene_sprache.profile;

import android.view.View;

class LikeHelpClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    LikeHelpClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showLikeHelp();
    }
}
