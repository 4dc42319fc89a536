/*
 * Renders a ranked list of Words as rows from list_likes_stats_item, showing each entry's 1-based
 * rank, its word and its like count. Rows are tinted in three shades by position: the top three,
 * then the rest of the upper half, then the lower half. An arrow image reflects each word's trend
 * flag. The rank shown follows the order of the items list as given, because the adapter does no
 * sorting itself.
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

import com.fenratra.gehobene_sprache.MainActivity;
import com.fenratra.gehobene_sprache.R;
import com.fenratra.gehobene_sprache.model.Word;

import java.util.ArrayList;

public class StatsAdapter extends ArrayAdapter<Word> {

    ArrayList<Word> sourceItems;
    ArrayList<Word> items;
    Context context;

    MainActivity activity;

    private TextView rankText;
    private TextView wordText;
    private TextView likesText;
    private ImageView trendImage;

    public StatsAdapter(Context context, ArrayList<Word> items, ArrayList<Word> sourceItems) {
        // The base adapter is given list_search_item, but getView inflates list_likes_stats_item
        // itself, so the layout passed here does not shape the rows.
        super(context, R.layout.list_search_item, items);
        this.items = items;
        this.sourceItems = sourceItems;
        this.context = context;
        this.activity = (MainActivity) context;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.list_likes_stats_item, parent, false);

        rankText = itemView.findViewById(R.id.likes_stats_text_rank);
        wordText = itemView.findViewById(R.id.likes_stats_text_word);
        likesText = itemView.findViewById(R.id.likes_stats_text_likes);
        trendImage = itemView.findViewById(R.id.likes_stats_image_trend);

        final Word item = items.get(position);
        // The rank is position plus one, so the first row shows 1; concatenating with the empty
        // string turns the int into text.
        rankText.setText(""+(1+position));
        wordText.setText(item.getWord());
        likesText.setText(""+item.getLikeCount());

        int color;
        // With 10 items, positions 0-2 get the darkest shade, 3-4 the middle one (items.size()/2
        // is 5), and 5-9 the lightest. With 4 items the half is 2, so positions 0-2 are dark and
        // position 3 is light.
        if(position < 3) {
            color = 0xff95b3d7;
        } else if(position < items.size()/2) {
            color = 0xffb8cce4;
        } else {
            color = 0xffdce6f1;
        }
        itemView.setBackgroundColor(color);

        // The trend flag: 1 shows an up arrow, -1 a down arrow, and any other value leaves the
        // layout's default image.
        if(item.getTrend() == 1) {
            trendImage.setImageResource(R.drawable.trend_up);
        } else if(item.getTrend() == -1) {
            trendImage.setImageResource(R.drawable.trend_down);
        }

        return itemView;
    }
}
