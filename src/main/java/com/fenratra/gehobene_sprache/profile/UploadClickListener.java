/*
 * Hands navigation to MainActivity.showPage with Screen.UPLOAD and no argument. The fragment must
 * be attached to a MainActivity: the cast fails on any other activity, and a detached fragment
 * yields null.
 */
package com.fenratra.gehobene_sprache.profile;

import android.view.View;

import com.fenratra.gehobene_sprache.MainActivity;
import com.fenratra.gehobene_sprache.data.Screen;

/**
 * Opens the upload form when the upload image on the profile page is tapped.
 */
class UploadClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    UploadClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).showPage(Screen.UPLOAD, null);
    }
}
