/*
 * Callback that AnswerStateManager invokes after answer states change.
 */
package com.fenratra.gehobene_sprache.progress;

public interface Refreshable {
    void refresh();
}
