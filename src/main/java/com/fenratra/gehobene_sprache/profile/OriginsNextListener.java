/*
 * Moves the origins screen to the following entry when its next button is clicked.
 */
package com.fenratra.gehobene_sprache.profile;

import android.view.View;

class OriginsNextListener implements View.OnClickListener {

    final OriginsFragment origins;

    OriginsNextListener(OriginsFragment origins) {
        this.origins = origins;
    }

    @Override
    public void onClick(View v) {
        this.origins.showNext();
    }
}
