/*
 * Click handler that forwards any click on its view to the owning profile fragment's loseBonus,
 * which clears the bonus flag.
 */
package com.fenratra.gehobene_sprache.profile;

import android.view.View;

class LooseBonusClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    LooseBonusClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loseBonus();
    }
}
