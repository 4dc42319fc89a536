/*
 * Builds the form for submitting a word: text fields for the word, description and example,
 * spinners for type and frequency filled from string-array resources, and a send button.
 * onCreateView binds all views and then fills the spinners; setupNothing has an empty body.
 * Nothing here reads the fields or the spinner selections.
 */
package com.fenratra.gehobene_sprache.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.fenratra.gehobene_sprache.MainActivity;
import com.fenratra.gehobene_sprache.R;

public class UploadFragment extends androidx.fragment.app.Fragment {

    private MainActivity activity;

    private EditText wordInput;
    private EditText descriptionInput;
    private EditText exampleInput;

    private Spinner typeSpinner;
    private Spinner frequencySpinner;

    private ImageButton sendButton;

    private void setupNothing() {

    }

    /**
     * Each spinner gets its own adapter over a string array, with rows drawn from
     * list_spinner_item; the entries appear in the same order as in the array resource.
     */
    private void setupSpinners() {
        ArrayAdapter<String> adapter = new ArrayAdapter(
                this.activity,
                R.layout.list_spinner_item,
                this.getResources().getStringArray(R.array.type_array));
        this.typeSpinner.setAdapter(adapter);

        adapter = new ArrayAdapter(
                this.activity,
                R.layout.list_spinner_item,
                this.getResources().getStringArray(R.array.frequency_array));
        this.frequencySpinner.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup rootView, Bundle savedInstanceState) {
        // The activity is the context for the spinner adapters, so it must be set before
        // setupSpinners runs.
        this.activity = (MainActivity) this.getActivity();

        View view = inflator.inflate(R.layout.fragment_upload, rootView, false);

        wordInput = view.findViewById(R.id.upload_edit_word);
        descriptionInput = view.findViewById(R.id.upload_edit_description);
        typeSpinner = view.findViewById(R.id.upload_spinner_type);
        frequencySpinner = view.findViewById(R.id.upload_spinner_frequency);
        exampleInput = view.findViewById(R.id.upload_edit_example);
        sendButton = view.findViewById(R.id.upload_button_send);

        this.setupNothing();
        this.setupSpinners();

        return view;
    }
}
