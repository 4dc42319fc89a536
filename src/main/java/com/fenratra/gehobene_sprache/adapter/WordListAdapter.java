/*
 * Shows a list of RemindedEntry records as rows, each with a word and an icon for its answer
 * state. An entry carries a word id, and getView resolves that id through the WordDatabase
 * singleton each time a row is drawn. The text and icon therefore show the word as it stands at
 * draw time.
 */
package com.fenratra.gehobene_sprache.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratra.gehobene_sprache.R;
import com.fenratra.gehobene_sprache.model.Word;
import com.fenratra.gehobene_sprache.model.WordDatabase;
import com.fenratra.gehobene_sprache.reminder.RemindedEntry;

import java.util.List;

public class WordListAdapter extends ArrayAdapter<RemindedEntry> {

    Context context;
    List<RemindedEntry> items;

    private TextView wordText;
    private ImageView stateImage;

    public WordListAdapter(Context context, List<RemindedEntry> items) {
        super(context, R.layout.list_word_item, items);
        this.items = items;
        this.context = context;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.list_word_item, parent, false);

        wordText = itemView.findViewById(R.id.list_text_word);
        stateImage = itemView.findViewById(R.id.list_image_answer_state);

        int wordId = items.get(position).getWordId();
        // Because the word is looked up on every draw, a change to its state appears the next time
        // the list redraws this row.
        Word word = WordDatabase.getInstance().getWord(wordId);

        wordText.setText(word.getWord());

        // CORRECT shows the correct-answer drawable, FALSE the wrong-answer one, and UNANSWERED
        // clears the image; since each row is freshly inflated, no image from an earlier row
        // carries over.
        switch (word.getState()) {
            case CORRECT:
                stateImage.setImageResource(R.drawable.ic_answer_correct);
                break;
            case FALSE:
                stateImage.setImageResource(R.drawable.ic_answer_wrong);
                break;
            case UNANSWERED:
                stateImage.setImageDrawable(null);
                break;
        }

        return itemView;
    }
}
