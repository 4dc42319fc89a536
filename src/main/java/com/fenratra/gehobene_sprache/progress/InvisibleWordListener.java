/*
 * InvisibleWordStore callback: one word hidden or unhidden, or a full refresh.
 */
package com.fenratra.gehobene_sprache.progress;

public interface InvisibleWordListener {
    void onWordChanged(int wordId, boolean isHidden);
    void onRefresh();
}
