/*
 * Renders each Word of a search result as a row inflated from list_search_item. Each row fills six
 * text views with the word, its hint and its translation, plus labelled type, frequency and
 * example lines. The list passed in also backs the ArrayAdapter, so the adapter's count and
 * getView read the same list.
 */
package com.fenratra.gehobene_sprache.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenratra.gehobene_sprache.MainActivity;
import com.fenratra.gehobene_sprache.R;
import com.fenratra.gehobene_sprache.model.Word;

import java.util.ArrayList;

public class SearchAdapter extends ArrayAdapter<Word> {

    ArrayList<Word> items;
    Context context;

    MainActivity activity;

    private TextView wordText;
    private TextView phoneticText;
    private TextView descriptionText;
    private TextView exampleText;
    private TextView frequencyText;
    private TextView typeText;

    public SearchAdapter(Context context, ArrayList<Word> items) {
        super(context, R.layout.list_search_item, items);
        this.items = items;
        this.context = context;
        // Requires the context to be a MainActivity; any other context makes the constructor throw
        // ClassCastException.
        this.activity = (MainActivity) context;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and ignores convertView; the ViewHolder lint check that
        // flags this is suppressed above.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.list_search_item, parent, false);

        // These fields are overwritten on every getView call, so they hold the views of the most
        // recently built row only.
        wordText = itemView.findViewById(R.id.search_text_word);
        phoneticText = itemView.findViewById(R.id.search_text_lautschrift);
        descriptionText = itemView.findViewById(R.id.search_text_description);
        typeText = itemView.findViewById(R.id.search_text_type);
        frequencyText = itemView.findViewById(R.id.search_text_frequency);
        exampleText = itemView.findViewById(R.id.search_text_example);

        final Word item = items.get(position);
        wordText.setText(item.getWord());
        phoneticText.setText(item.getHint());
        descriptionText.setText(item.getTranslation());
        // These three lines prefix the raw getter value with German labels: Art (type), Verwendung
        // (usage) and Beispiel (example).
        typeText.setText("Art: "+item.getWordType());
        frequencyText.setText("Verwendung: "+item.getFrequencyName());
        exampleText.setText("Beispiel: "+item.getExample());

        return itemView;
    }
}
