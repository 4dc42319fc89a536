/*
 * Shows the help layout as a dialog and closes it on any tap on its root view, through
 * HelpDismissListener.
 */
package com.fenratra.gehobene_sprache.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenratra.gehobene_sprache.R;

public class HelpDialogFragment extends androidx.fragment.app.DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup rootView, Bundle savedInstances) {
        View view = inflator.inflate(R.layout.dialog_like_help, rootView);
        view.setOnClickListener(new HelpDismissListener(this));
        return view;
    }
}
