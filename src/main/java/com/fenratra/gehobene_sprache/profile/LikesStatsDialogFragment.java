/*
 * Shows the up to 100 most-liked words as a dialog list, with a trend for each word measured
 * against the last saved ranking. onCreateView loads the previous list from the private file
 * "top_likes_file", builds the new top list from WordDatabase, saves it back to that file and
 * hands both lists to StatsAdapter. The class is its own comparator, ordering words by like count
 * from highest to lowest, and both lists are sorted with it. allStats is package-visible so
 * StatsItemClickListener can map a tapped row position to its word.
 */
package com.fenratra.gehobene_sprache.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.fenratra.gehobene_sprache.MainApplication;
import com.fenratra.gehobene_sprache.R;
import com.fenratra.gehobene_sprache.adapter.StatsAdapter;
import com.fenratra.gehobene_sprache.data.ReminderListLoader;
import com.fenratra.gehobene_sprache.data.ReminderListWriter;
import com.fenratra.gehobene_sprache.model.Word;
import com.fenratra.gehobene_sprache.model.WordDatabase;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LikesStatsDialogFragment extends androidx.fragment.app.DialogFragment implements Comparator<Word> {

    ArrayList<Word> allStats = new ArrayList<>();
    private ArrayList<Word> previousStats = new ArrayList<>();

    private ListView statsList;

    /**
     * Copies all words, sorts them by likes from highest to lowest and keeps the first min(limit,
     * count). For example, with limit 100 and 40 words, all 40 are kept. The result then
     * overwrites the saved file, so the next opening compares against this ranking.
     */
    private void loadTopStats(int limit) {
        List<Word> words = new ArrayList<>(WordDatabase.getInstance().
                getWords().values());

        Collections.sort(words, this);
        this.allStats.clear();

        int size = Math.min(limit, words.size());

        for (int i = 0; i < size; i++) {
            this.allStats.add(words.get(i));

            // Trends are updated only when a previous ranking exists; with none, words keep
            // whatever trend they already carry.
            if (this.previousStats.size() > 0) {
                this.updateRanks();
            }
        }

        this.saveStats();
    }

    /**
     * Sets each word's trend from how its position changed. A word missing from the previous list,
     * or now ranked higher (smaller index), gets 1. A word that dropped gets -1, and a word at the
     * same index keeps the trend stored on its previous copy. For example, a word previously at
     * index 3 and now at 5 gets -1, and one moving from 5 to 3 gets 1. Matching relies on indexOf,
     * and so on Word equality.
     */
    private void updateRanks() {
        int previousPosition, trend;

        for (int i = 0; i < this.allStats.size(); i++) {
            Word word = this.allStats.get(i);
            previousPosition = this.previousStats.indexOf(word);

            if (previousPosition >= 0 && previousPosition <= i) {
                if (i > previousPosition) {
                    word.setTrend(-1);
                } else if (previousPosition == -1) {
                    trend = 1;
                }
                else {
                    trend = this.previousStats
                            .get(this.previousStats.indexOf(word))
                            .getTrend();
                    word.setTrend(trend);
                }
            }
            else {
                trend = 1;
                word.setTrend(trend);
            }
        }
    }

    /**
     * A missing file gives an empty previous list, and other read failures are not caught here.
     * Sorting puts the loaded values into the same order as the new list, so the indices can be
     * compared directly.
     */
    private void loadPreviousStats() {
        try {
            FileInputStream fis = MainApplication.companion.getAppContext().openFileInput("top_likes_file");

            ReminderListLoader loader = new ReminderListLoader();

            this.previousStats = new ArrayList<>(loader.readCards(fis, "utf-8").values());
        } catch (FileNotFoundException ignored) {
            this.previousStats =  new ArrayList<>();
        }
        Collections.sort(this.previousStats, this);
    }

    private void saveStats() {
        new ReminderListWriter().saveCards(this.allStats, "top_likes_file");
    }

    /**
     * Subtracting a's count from b's puts the word with more likes first; equal counts compare as
     * equal.
     */
    @Override
    public int compare(Word a, Word b) {
        return b.getLikeCount() - a.getLikeCount();
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup rootView, Bundle savedInstances) {
        // The title feature must be requested before the dialog window receives content, so this
        // call comes before inflating the layout.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflator.inflate(R.layout.dialog_likes_stats, rootView);

        // The previous stats must be loaded before loadTopStats, because loadTopStats both
        // compares against them and overwrites the file they come from.
        this.loadPreviousStats();
        this.loadTopStats(100);

        this.statsList = view.findViewById(R.id.likes_stats_list_stats);
        this.statsList.setAdapter(new StatsAdapter(this.getContext(), allStats, previousStats));
        this.statsList.setOnItemClickListener(new StatsItemClickListener(this));

        view.setOnClickListener(new StatsDismissListener(this));

        return view;
    }
}
