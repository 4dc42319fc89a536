/*
 * Shows a sequence of feature images, one per tap, and closes after the last one. featureIndex is
 * the 1-based current page and featureCount is the last page. onCreateView shows page 1, and each
 * click calls nextFeature, which dismisses the dialog once the index passes the count. showFeature
 * handles only page 1, so any other index also dismisses. With featureCount 1, the first tap
 * raises the index to 2 and closes the dialog.
 */
package com.fenratra.gehobene_sprache.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.fenratra.gehobene_sprache.R;

public class NewFeaturesDialogFragment extends androidx.fragment.app.DialogFragment {

    int featureCount = 1;

    private ImageView featureImage;
    int featureIndex = 1;

    private void showFeature(int pos) {
        this.featureIndex = pos;

        switch (this.featureIndex) {
            case 1: {
                this.featureImage.setImageResource(R.drawable.new_feature);
                break;
            }
            default: {
                this.dismiss();
            }
        }
    }

    final void nextFeature() {
        this.featureIndex++;

        if (this.featureIndex > this.featureCount) {
            this.dismiss();
        } else {
            this.showFeature(this.featureIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup rootView, Bundle savedInstances) {
        View view = inflator.inflate(R.layout.dialog_new_features, rootView);
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        this.featureImage = view.findViewById(R.id.new_feature_image_image);

        this.showFeature(1);

        view.setOnClickListener(new NewFeaturesClickListener(this));

        return view;
    }
}
