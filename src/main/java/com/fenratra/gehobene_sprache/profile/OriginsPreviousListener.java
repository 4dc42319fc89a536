/*
 * Moves the origins screen to the preceding entry when its previous button is clicked.
 */
package com.fenratra.gehobene_sprache.profile;

import android.view.View;

class OriginsPreviousListener implements View.OnClickListener {

    final OriginsFragment origins;

    OriginsPreviousListener(OriginsFragment origins) {
        this.origins = origins;
    }

    @Override
    public void onClick(View v) {
        this.origins.showPrevious();
    }
}
