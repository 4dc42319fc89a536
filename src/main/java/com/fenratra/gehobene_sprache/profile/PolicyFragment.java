/*
 * Inflates the policy layout without attaching it to the container and connects its single button
 * to a PolicyClickListener built with this fragment; that listener decides what the click does.
 */
package com.fenratra.gehobene_sprache.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenratra.gehobene_sprache.R;

public class PolicyFragment extends androidx.fragment.app.Fragment {

    private Button policyButton;

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup rootView, Bundle savedInstanceState) {
        View view = inflator.inflate(R.layout.fragment_policy, rootView, false);

        this.policyButton = view.findViewById(R.id.policy_button_policy);
        this.policyButton.setOnClickListener(new PolicyClickListener(this));

        return view;
    }
}
