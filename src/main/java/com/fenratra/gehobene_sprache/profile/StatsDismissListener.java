/*
 * Closes the likes statistics dialog when its root view is clicked; clicks on list rows go to
 * StatsItemClickListener instead.
 */
package com.fenratra.gehobene_sprache.profile;

import android.view.View;

class StatsDismissListener implements View.OnClickListener {

    final LikesStatsDialogFragment statsFragment;

    StatsDismissListener(LikesStatsDialogFragment fragment) {
        this.statsFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.statsFragment.dismiss();
    }
}
