/*
 * Receives LikeManager's results: a confirmed like change, an error message, or freshly fetched
 * counts.
 */
package com.fenratra.gehobene_sprache.progress;

import com.fenratra.gehobene_sprache.model.Word;

import java.util.HashMap;

public interface LikeListener {
    void onLikeCountChanged(int wordId, boolean liked);

    void onLikeError(String message);

    void onLikesLoaded(HashMap<Integer, Word> likes);
}
