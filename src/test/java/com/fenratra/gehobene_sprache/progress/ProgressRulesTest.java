/*
 * Checks the rank thresholds and how ProgressTracker and BonusPackManager derive the current and
 * next goal, the correct answers still needed and the granted packs. Granting a pack grows the
 * dictionary, which raises the word count the next goal is measured against. The grant is read
 * back after a restart.
 */
package com.fenratra.gehobene_sprache.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenratra.gehobene_sprache.AppTestSupport;
import com.fenratra.gehobene_sprache.MainActivity;
import com.fenratra.gehobene_sprache.model.BonusPack;
import com.fenratra.gehobene_sprache.model.Rank;
import com.fenratra.gehobene_sprache.model.WordDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The rules the Statistik page rests on: ranks, goals, remaining count and granted packs. */
@RunWith(RobolectricTestRunner.class)
public class ProgressRulesTest {

    @Test
    public void rankFollowsTheThresholds() {
        // Anything below 6.5 points is Neuling, even negative input, and 100 or more is Allwissend
        // with no upper cap.
        assertEquals(Rank.NEULING, Rank.forPoints(-1));
        assertEquals(Rank.NEULING, Rank.forPoints(6.4f));
        assertEquals(Rank.DURCHSCHNITT, Rank.forPoints(6.5f));
        assertEquals(Rank.PRÜFLING, Rank.forPoints(20));
        assertEquals(Rank.GROßMEISTER, Rank.forPoints(99.9f));
        assertEquals(Rank.ALLWISSEND, Rank.forPoints(100));
        assertEquals(Rank.ALLWISSEND, Rank.forPoints(150));
    }

    @Test
    public void goalsAndRemainingCountFollowTheGrantedPacks() {
        AppTestSupport.start();
        ProgressTracker tracker = ProgressTracker.getInstance();
        assertEquals(17, tracker.getCurrentGoal().id);
        assertEquals(2, tracker.findNextGoal().id);
        assertEquals(27, tracker.getCorrectNeededForNextGoal()); // ceil(401 * 6.5%)

        // Granting adds 20 words, so 401 becomes 421, and the next goal moves from 6.5% to 13%.
        BonusPackManager.getInstance().grantNextPack();
        assertEquals(2, tracker.getCurrentGoal().id);
        assertEquals(3, tracker.findNextGoal().id);
        assertEquals(55, tracker.getCorrectNeededForNextGoal()); // ceil(421 * 13%)

        // With every pack granted there is no next goal, and -1 marks that nothing more is needed.
        for (BonusPack pack : BonusPackManager.getInstance().getPacks()) pack.granted = true;
        assertNull(tracker.findNextGoal());
        assertEquals(15, tracker.getCurrentGoal().id);
        assertEquals(-1, tracker.getCorrectNeededForNextGoal());
    }

    @Test
    public void grantedPacksStayGrantedAcrossRestarts() {
        ActivityController<MainActivity> controller = AppTestSupport.start();
        // Four packs already count as granted at start, yet the pack covering id 401 is not one of
        // them, and its words are absent from the database.
        assertEquals(4, BonusPackManager.getInstance().countGranted());
        assertFalse(BonusPackManager.getInstance().packForPosition(401).granted);
        assertNull(WordDatabase.getInstance().getWord(401));
        BonusPackManager.getInstance().grantNextPack();

        AppTestSupport.restart(controller);
        assertEquals(5, BonusPackManager.getInstance().countGranted());
        assertTrue(BonusPackManager.getInstance().packForPosition(420).granted);
        assertFalse(BonusPackManager.getInstance().packForPosition(421).granted);
        // A position beyond all packs yields a pack with id -1 rather than null.
        assertEquals(-1, BonusPackManager.getInstance().packForPosition(800).id);
        // 401 + 20 granted words = 421 after the restart.
        assertEquals(421, WordDatabase.getInstance().getWords().size());
    }
}
