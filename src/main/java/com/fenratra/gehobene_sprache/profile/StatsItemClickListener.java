/*
 * Handles a tap on a row of the likes statistics list. It maps the row position to a word in
 * allStats, relying on the rows being in allStats order. It then passes that word to
 * ProgressTracker.notifyItemChanged and closes the dialog.
 */
package com.fenratra.gehobene_sprache.profile;

import android.view.View;
import android.widget.AdapterView;

import com.fenratra.gehobene_sprache.model.Word;
import com.fenratra.gehobene_sprache.progress.ProgressTracker;

class StatsItemClickListener implements AdapterView.OnItemClickListener {

    final LikesStatsDialogFragment statsFragment;

    StatsItemClickListener(LikesStatsDialogFragment fragment) {
        this.statsFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Word word = this.statsFragment.allStats.get(position);

        ProgressTracker.getInstance().notifyItemChanged(word);
        this.statsFragment.dismiss();
    }
}
