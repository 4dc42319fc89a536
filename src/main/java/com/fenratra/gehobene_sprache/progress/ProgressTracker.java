/*
 * Derives the user's rank from the share of counted words answered correctly, and tracks the like
 * budget and bonus-pack goals. At construction it subscribes to reminder lists, hidden words,
 * bonus packs and answer states. Each change recomputes the percentage through updateLevel, stores
 * it in preferences and refreshes ProgressListener subscribers. A rank change is announced only
 * for some events. The counts come from the AnswerState tallies kept by AnswerStateManager and
 * from countMastered, which also sizes the next goal.
 */
package com.fenratra.gehobene_sprache.progress;

import com.fenratra.gehobene_sprache.AppState;
import com.fenratra.gehobene_sprache.reminder.ReminderList;
import com.fenratra.gehobene_sprache.reminder.ReminderListener;
import com.fenratra.gehobene_sprache.reminder.ReminderManager;
import com.fenratra.gehobene_sprache.model.AnswerState;
import com.fenratra.gehobene_sprache.model.BonusPack;
import com.fenratra.gehobene_sprache.model.Rank;
import com.fenratra.gehobene_sprache.model.Word;
import com.fenratra.gehobene_sprache.model.WordDatabase;

import java.util.ArrayList;

public class ProgressTracker implements ReminderListener, InvisibleWordListener, BonusPackListener, Refreshable {
    private static ProgressTracker instance;

    private Rank currentLevel = Rank.NEULING;
    /**
     * Highest percentage reached. The rank is derived from this value, not from the current one.
     */
    private float maxPercentage = 0;
    private float currentPercentage = 0;
    /**
     * Like budget, changed by LikeManager and saved under key_likes on each set.
     */
    private int likes = 0;
    private ArrayList<ProgressListener> listeners = new ArrayList<>();

    /**
     * Getting AnswerStateManager here creates it if needed, which loads the saved answer states
     * before this tracker starts listening.
     */
    private ProgressTracker() {
        ReminderManager.getInstance().addListener(this);
        InvisibleWordStore.getInstance().addListener(this);
        BonusPackManager.getInstance().addListener(this);
        AnswerStateManager.getInstance().addStateListener(this);
    }

    public static ProgressTracker getInstance() {
        if (instance == null) instance = new ProgressTracker();
        return instance;
    }

    private void notifyLevelChanged(Rank oldLevel, Rank newLevel) {
        for (ProgressListener listener : listeners) {
            listener.onLevelChanged(oldLevel, newLevel);
        }
    }

    private void onLevelChanged(Rank oldLevel, Rank newLevel) {
        notifyLevelChanged(oldLevel, newLevel);
    }
    private void notifyGoalChanged(BonusPack goal) {
        for (ProgressListener listener : listeners) {
            listener.onGoalChanged(goal);
        }
    }

    /**
     * Example: 30 correct of 120 counted words gives 25.0. With 0 counted words it gives 0.
     */
    private float computePercentage() {
        int total = countMastered();
        return total == 0 ? 0 : AnswerState.CORRECT.count * 100f/total;
    }

    private void notifyReset() {
        for (ProgressListener listener : listeners) {
            listener.onReset();
        }
    }

    private void notifyRefresh() {
        for (ProgressListener listener : listeners) {
            listener.onRefresh();
        }
    }

    private void saveCurrentPercentage() {
        AppState.getPreferences().edit().putFloat("key_user_current_percentage", getCurrentPercentage()).commit();
    }

    private void saveMaxPercentage() {
        AppState.getPreferences().edit().putFloat("key_user_max_percentage", getMaxPercentage()).commit();
    }

    /**
     * Rank follows the maximum percentage, so a falling current percentage never lowers it here.
     * Listeners refresh after the rank is recomputed, so they show the new rank.
     */
    public Rank updateLevel(boolean notify) {
        setCurrentPercentage(computePercentage());
        if (getCurrentPercentage() > getMaxPercentage()) {
            setMaxPercentage(getCurrentPercentage());
        }
        // Example: a current 40 after a peak of 55 keeps the rank for 55.
        Rank newLevel = Rank.forPoints(getMaxPercentage());
        Rank oldLevel = currentLevel;
        currentLevel = newLevel;
        notifyRefresh();
        // With notify false, only the refresh goes out, so the rank changes silently.
        if(notify && !newLevel.equals(oldLevel)) {
            onLevelChanged(oldLevel, newLevel);
        }
        return currentLevel;
    }

    /**
     * Sets the maximum directly, which can lower it, then recomputes without announcing a rank
     * change. A current percentage above the new value becomes the maximum again.
     */
    public void applyPercentage(float percent) {
        setMaxPercentage(percent);
        updateLevel(false);
    }

    @Override
    public void onWordChanged(int wordId, String fromList, boolean added) {
        boolean first = false;
        Integer wordCount = ReminderManager.getInstance().getWordCounts().get(wordId);
        if(wordCount != null && added && wordCount == 1) {
            first = true;
        }
        updateLevel(first);
    }

    public void addListener(ProgressListener listener) {
        if(!listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public void onPackUpdated(BonusPack pack) {
        notifyGoalChanged(pack);
    }

    public void notifyItemChanged(Word theWord) {
        for (ProgressListener listener : listeners) {
            listener.onItemChanged(theWord);
        }
    }

    @Override
    public void onListsUpdated() {
        updateLevel(false);
    }

    @Override
    public void onListChanged(ReminderList reminderList) {

    }

    public void setCurrentPercentage(float currentPercentage) {
        this.currentPercentage = currentPercentage;
        saveCurrentPercentage();
    }

    /**
     * Saved under key_likes, the key that LikeManager reads at construction.
     */
    public void setLikes(int likes) {
        this.likes = likes;
        AppState.getPreferences().edit().putInt("key_likes", this.likes).commit();
    }

    @Override
    public void onWordChanged(int id, boolean hide) {
        updateLevel(hide);
    }

    public boolean removeListener(ProgressListener listener) {
        return listeners.remove(listener);
    }

    public void setMaxPercentage(float maxPercentage) {
        this.maxPercentage = maxPercentage;
        saveMaxPercentage();
    }

    /**
     * Called by AnswerStateManager after each answer state change, so answering a question can
     * announce a rank change.
     */
    @Override
    public void refresh() {
        updateLevel(true);
    }

    public float getCurrentPercentage() {
        return currentPercentage;
    }

    // Counts words that are enabled or already answered correctly.
    public int countMastered() {
        int i = 0;
        WordDatabase wordDB = WordDatabase.getInstance();

        for (Word word : wordDB.getWords().values()) {
            // A disabled word still counts once it is answered correctly, so correct answers stay
            // in the total.
            if (word.isEnabled() || word.getState().equals(AnswerState.CORRECT)) {
                i++;
            }
        }

        return i;
    }

    public int getLikes() {
        return likes;
    }

    public float getMaxPercentage() {
        return maxPercentage;
    }

    @Override
    public void onRefresh() {
        updateLevel(false);
    }


    /**
     * Example: 130 counted words and a 25 percent goal give 32.5, which rounds up to 33. Returns
     * -1 once every pack is granted.
     */
    public int getCorrectNeededForNextGoal() {
        BonusPack nextGoal = findNextGoal();
        if (nextGoal != null) {
            float percentage = nextGoal.percentage;
            int totalCount = countMastered();
            return (int) Math.round(Math.ceil(totalCount * percentage / 100));
        } else {
            return -1;
        }
    }

    /**
     * Returns the last granted pack before the first ungranted one. If the first pack is
     * ungranted, that pack is returned. Example: granted A, granted B and open C give B. The pack
     * list must not be empty.
     */
    public BonusPack getCurrentGoal() {
        BonusPack goal = BonusPackManager.getInstance().getPacks().get(0);
        for (BonusPack bonusPack : BonusPackManager.getInstance().getPacks()) {
            if (!bonusPack.granted) {
                return goal;
            } else {
                goal = bonusPack;
            }
        }
        return goal;
    }

    /**
     * Returns the first ungranted pack in list order, or null when all packs are granted.
     */
    public BonusPack findNextGoal() {
        for (BonusPack bonusPack : BonusPackManager.getInstance().getPacks()) {
            if (!bonusPack.granted) {
                return bonusPack;
            }
        }
        return null;
    }

    public Rank getCurrentLevel() {
        return currentLevel;
    }

    /**
     * Only tells listeners. No percentage, rank or like value is cleared here.
     */
    public void reset() {
        notifyReset();
    }
}
