/*
 * Click handler that forwards any click on its view to the owning profile fragment's
 * openBonusPack, whatever view fired it.
 */
package com.fenratra.gehobene_sprache.profile;

import android.view.View;

class BonusClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    BonusClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openBonusPack();
    }
}
