/*
 * Callbacks that report the outcome of one like change and of loading all liked words keyed by ID.
 */
package com.fenratra.gehobene_sprache.likes;

import com.fenratra.gehobene_sprache.model.Word;

import java.util.HashMap;

public interface LikeListener {
    void onLikeChanged(boolean success, int likeChange, int wordID, String errorMsg);
    void onLikesLoaded(boolean success, HashMap<Integer, Word> likes, String errorMsg);
}
