/*
 * Keeps a daily like budget and the per-word like state on the shared Word objects. Construction
 * restores the budget, streak and sync time from preferences. It then applies cached counts from
 * likes_cached_file and the liked IDs. Next it grants the day's likes and, if the last fetch is
 * over a day old, asks the remote manager for fresh counts. Requests go out through setLike or
 * fetchLikesIfStale. Results come back on the likes.LikeListener callbacks, which update words,
 * preferences and the cache file before telling this package's LikeListener subscribers.
 */
package com.fenratra.gehobene_sprache.progress;

import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.util.Log;

import com.fenratra.gehobene_sprache.AppState;
import com.fenratra.gehobene_sprache.MainApplication;
import com.fenratra.gehobene_sprache.data.ReminderListLoader;
import com.fenratra.gehobene_sprache.data.ReminderListWriter;
import com.fenratra.gehobene_sprache.model.Word;
import com.fenratra.gehobene_sprache.model.WordDatabase;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Singleton that keeps the like budget, the liked-word set and per-word like counts in step with
 * preferences, the local cache file and likes.LikeManager, whose callbacks it receives.
 */
public class LikeManager implements com.fenratra.gehobene_sprache.likes.LikeListener {
    private static LikeManager instance;

    /**
     * Time of the last daily grant in epoch milliseconds. A value of 0 means no grant yet, which
     * lets grantDailyLikes run.
     */
    private long lastLikeDate = 0;
    /**
     * Consecutive-day count from 1 to 5 that sets how many likes a daily grant adds.
     */
    private int likeStreak = 0;

    private LikeManager() {
        ProgressTracker progressTracker = ProgressTracker.getInstance();
        SharedPreferences settings = AppState.getPreferences();
        // The defaults suit a fresh install: the first-grant bonus is pending, and a sync time of
        // 0 makes the fetch below run.
        AppState.firstLikeGrantPending = settings.getBoolean("key_first_like_granted", true);
        AppState.lastSyncTime = settings.getLong("key_cached_likes_last_fetch", 0);
        progressTracker.setLikes(settings.getInt("key_likes", 0));
        lastLikeDate = settings.getLong("key_like_date", 0);
        likeStreak = settings.getInt("key_like_streak", 0);

        // Cached counts are applied first, so words show the last known counts even when no fetch
        // runs or the fetch fails.
        loadCachedLikes();
        loadLikedSet();

        grantDailyLikes();
        fetchLikesIfStale();
    }

    private ArrayList<LikeListener> listeners = new ArrayList<>();

    public static LikeManager getInstance() {
        if (instance == null) {
            instance = new LikeManager();
        }
        return instance;
    }


    private void loadLikedSet() {
        SharedPreferences settings = AppState.getPreferences();
        // Works on a copy, since the set returned by getStringSet must not be changed in place.
        // IDs not found in the database are skipped.
        Set<String> likedSet = new HashSet<>(settings.getStringSet("key_liked_set", new HashSet<String>()));
        WordDatabase wordDatabase = WordDatabase.getInstance();
        HashMap<Integer, Word> words = wordDatabase.getWords();
        for (String likedWordId : likedSet) {
            Word word = words.get(Integer.parseInt(likedWordId));
            if (word != null) word.setLiked(true);
        }
    }

    /**
     * A missing cache file yields an empty map and leaves every count as it was. Entries for IDs
     * not in the database are ignored.
     */
    private void loadCachedLikes() {
        Log.d("+++++++++", "Loading cached Likes...");
        HashMap<Integer, Word> cachedLikes;

        try {
            FileInputStream inputStream = MainApplication.Companion.getInstance().openFileInput("likes_cached_file");
            cachedLikes = new ReminderListLoader().readCards(inputStream, "utf-8");
        } catch (FileNotFoundException e) {
            cachedLikes = new HashMap<>();
        }
        WordDatabase wordDatabase = WordDatabase.getInstance();
        HashMap<Integer, Word> words = wordDatabase.getWords();

        Log.d("+++++++++", "cached Likes Count: " + cachedLikes.size());
        for (Word cachedLike : cachedLikes.values()) {
            Word theWord = words.get(cachedLike.getId());
            if (theWord != null) {
                Log.d("+++++++++", "cachedLike: " + cachedLike.getId() + "/" + cachedLike.getWord() + "/" + cachedLike.getLikeCount());
                theWord.setLikeCount(cachedLike.getLikeCount());
            }
        }
    }

    // Grants likes once a day; consecutive days raise the streak up to 5.
    public void grantDailyLikes() {
        ProgressTracker progressTracker = ProgressTracker.getInstance();
        SharedPreferences settings = AppState.getPreferences();

        long currentDate = System.currentTimeMillis();
        long diffDate = currentDate - lastLikeDate;
        // Example: a last grant 30 hours ago gives 108000000 ms, which is above one day and below
        // 172800000, so the streak rises by one. A gap at or beyond 172800000 ms, or no earlier
        // grant, restarts the streak at 1. A streak of 5 stays 5, because Math.min caps the
        // increment.
        if (lastLikeDate == 0 || diffDate > DateUtils.DAY_IN_MILLIS) {
            if (diffDate < 172800000L) {
                likeStreak = Math.min(5, ++likeStreak);
            } else {
                likeStreak = 1;
            }
            settings.edit().putInt("key_like_streak", likeStreak).commit();
            // The first grant adds a fixed 5 likes instead of the streak value. It clears the
            // pending flag both in memory and in preferences, so this happens only once.
            if (AppState.firstLikeGrantPending) {
                progressTracker.setLikes(progressTracker.getLikes() + 5);
                AppState.firstLikeGrantPending = false;
                settings.edit().putBoolean("key_first_like_granted", false).apply();
            } else {
                progressTracker.setLikes(progressTracker.getLikes() + likeStreak);
            }
            // The grant time is saved, so the next grant needs more than a day to pass.
            lastLikeDate = System.currentTimeMillis();
            settings.edit().putLong("key_like_date", lastLikeDate).commit();
            AppState.showToast((likeStreak == 1 ? "1 Like erhalten. Verfügbare Likes: " : "Like-Serie! \n " + likeStreak + " Likes erhalten. Verfügbare Likes: ") + progressTracker.getLikes());
        }
    }

    public void addListener(LikeListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void setLike(Word word, boolean isLike) {
        // The remote manager reports back through onLikeChanged. The word and the budget change
        // only when that callback arrives with success.
        com.fenratra.gehobene_sprache.likes.LikeManager likeManager = com.fenratra.gehobene_sprache.likes.LikeManager.getInstance();
        likeManager.addListener(this);
        likeManager.changeLike(word, isLike);
    }

    /**
     * Applies a confirmed like or unlike. The word's count moves by +1 or -1, its liked flag
     * follows, and the liked set is saved. One like is spent from the budget, or refunded. An
     * unknown ID changes nothing and shows no toast.
     */
    public void updateLike(String wordId, boolean likeActive) {
        Word theWord = WordDatabase.getInstance().getWords().get(Integer.parseInt(wordId));
        if (theWord != null) {
            theWord.setLikeCount(theWord.getLikeCount() + (likeActive ? 1 : -1));

            theWord.setLiked(likeActive);

            SharedPreferences settings = AppState.getPreferences();
            // The ID string is stored as given, which is the form loadLikedSet parses back with
            // Integer.parseInt.
            Set<String> likedSet = new HashSet<>(settings.getStringSet("key_liked_set", new HashSet<String>()));
            if (likeActive) {
                likedSet.add(wordId);
            } else {
                likedSet.remove(wordId);
            }
            settings.edit().putStringSet("key_liked_set", likedSet).apply();

            ProgressTracker progressTracker = ProgressTracker.getInstance();

            if(likeActive) {
                progressTracker.setLikes(progressTracker.getLikes() - 1);
                AppState.showToast(theWord.getWord() + " geliked. Likes übrig: " + progressTracker.getLikes());
            } else {
                progressTracker.setLikes(progressTracker.getLikes() + 1);
                AppState.showToast(theWord.getWord() + " disliked. Likes übrig: " + progressTracker.getLikes());
            }
        }
    }

    @Override
    public void onLikeChanged(boolean success, int changed, int wordId, String response) {
        handleLikeResponse(success, changed, wordId, response);
    }

    @Override
    public void onLikesLoaded(boolean success, HashMap<Integer, Word> likes, String response) {
        handleFetchResponse(success, likes, response);
    }

    public void handleLikeResponse(boolean success, int changed, int wordId, String response) {
        // Any positive change counts as a like, and zero or a negative value counts as an unlike.
        boolean likeActive = (changed > 0);
        if (success) {
            updateLike(String.valueOf(wordId), likeActive);

            // The flag is cleared after updateLike has run, and likewise on the failure path
            // below, so it is reset whichever way the request ends.
            AppState.likeInTransfer = false;
            notifyLikeCountChanged(wordId, likeActive);
        } else {
            AppState.showToast("Keine Verbindung zum Server. \n Bitte prüfen Sie Ihre Internetverbindung. Eventuell ist der Server ausgelastet");
            AppState.likeInTransfer = false;
            notifyError(response);
        }
    }

    public void handleFetchResponse(boolean success, HashMap<Integer, Word> likes, String response) {
        if (success) {
            HashMap<Integer, Word> cachedLikes = new HashMap<>();
            WordDatabase wordDatabase = WordDatabase.getInstance();
            // Known words get the fetched count. The cache keeps every returned ID, including IDs
            // the database lacks, each stored as a Word holding only ID and count.
            for (Integer wordId : likes.keySet()) {
                Integer likeCount = likes.get(wordId).getLikeCount();
                Word theWord = wordDatabase.getWords().get(wordId);
                if (theWord != null){
                    theWord.setLikeCount(likeCount);
                    Log.d("+++++++++", "Setting likes: "+theWord.getLikeCount());
                }

                Word likeCacheCard = new Word();
                likeCacheCard.setId(wordId);
                likeCacheCard.setLikeCount(likeCount);
                cachedLikes.put(wordId, likeCacheCard);
            }
           ReminderListWriter cacheWriter = new ReminderListWriter();
            cacheWriter.saveCardMap(cachedLikes, "likes_cached_file");
            // The sync time is set only on success, so after a failure fetchLikesIfStale requests
            // again on its next call.
            AppState.lastSyncTime = System.currentTimeMillis();
            AppState.getPreferences().edit().putLong("key_cached_likes_last_fetch", AppState.lastSyncTime).apply();
            // Subscribers receive the cache map, not the database words.
            notifyLikesLoaded(cachedLikes);
        } else {
            Log.d("+++++++","Fehler beim laden der Likes:"+response);
            AppState.showToast("Die Likes konnten nicht geladen werden.");
            notifyError(response);
        }
    }

    private void notifyLikeCountChanged(int wordId, boolean liked) {
        for (LikeListener likeListener : listeners) {
            likeListener.onLikeCountChanged(wordId, liked);
        }
    }

    private void notifyError(String message) {
        for (LikeListener likeListener : listeners) {
            likeListener.onLikeError(message);
        }
    }

    private void notifyLikesLoaded(HashMap<Integer, Word> likes) {
        for (LikeListener likeListener : listeners) {
            likeListener.onLikesLoaded(likes);
        }
    }

    public boolean removeListener(LikeListener likeListener) {
        return listeners.remove(likeListener);
    }

    public void fetchLikesIfStale() {
        // Example: a last fetch 25 hours ago is more than one day old, so a request goes out. The
        // stored time is 0 until the first success, so a fresh install fetches.
        if (System.currentTimeMillis() - AppState.lastSyncTime > DateUtils.DAY_IN_MILLIS) {
            com.fenratra.gehobene_sprache.likes.LikeManager likeManager = com.fenratra.gehobene_sprache.likes.LikeManager.getInstance();
            likeManager.addListener(this);
            likeManager.fetchLikesTable();
        }
    }
}
