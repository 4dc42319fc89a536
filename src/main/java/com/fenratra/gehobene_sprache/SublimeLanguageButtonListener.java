package com.fenratra.gehobene_sprache;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SublimeLanguageButtonListener implements View.OnClickListener {

    final MainActivity activity;

    SublimeLanguageButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the store's search for the english app "sophisticated language".
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=sophisticated language")));
    }
}
