/*
 * resetProcess uses reflection to clear each listed singleton's static instance field and
 * MainActivity's back-press time, and it resets the static AppState and BonusPackManager flags.
 * start calls resetProcess, builds MainActivity through its lifecycle up to visible, and then
 * drains the main looper. showPage and click also drain the looper, so a test's next line sees the
 * posted work already done.
 */
package com.fenratra.gehobene_sprache;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * Shared by the tests: Robolectric keeps static singletons between tests in one JVM, so each test
 * starts the app from a clean process state; restart() does the same within a test, while the
 * stored preferences and files stay, as after the process ended.
 */
public final class AppTestSupport {

    /**
     * Class names relative to the app package; each class must declare a static field named
     * instance, or resetProcess fails with an AssertionError.
     */
    private static final String[] SINGLETONS = {
            "model.OriginStore", "model.WordDatabase", "reminder.ReminderManager",
            "progress.AnswerStateManager", "progress.BonusPackManager", "progress.InvisibleWordStore",
            "progress.LikeManager", "progress.ProgressTracker", "likes.LikeManager"};

    private AppTestSupport() {
    }

    /** Forgets every singleton and static flag, as a new process would. */
    public static void resetProcess() {
        try {
            for (String name : SINGLETONS) {
                Field field = Class.forName("com.fenratra.gehobene_sprache." + name).getDeclaredField("instance");
                field.setAccessible(true);
                // The target is null because the field is static.
                field.set(null, null);
            }
            Field backPress = MainActivity.class.getDeclaredField("lastBackPressTime");
            backPress.setAccessible(true);
            backPress.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            // A renamed or removed field becomes a test failure that carries the cause.
            throw new AssertionError(e);
        }
        com.fenratra.gehobene_sprache.progress.BonusPackManager.bonusUnlocked = false;
        AppState.isFirstStart = false;
        AppState.firstLikeGrantPending = false;
        // The only flag reset to true rather than false or zero.
        AppState.showNewFeature = true;
        AppState.likeInTransfer = false;
        AppState.lastSyncTime = 0;
        AppState.isSupporter = false;
        AppState.billingHelper = null;
    }

    /** Starts the app from its launcher activity, the way Android does. */
    public static ActivityController<MainActivity> start() {
        resetProcess();
        // setup() runs create, start, postCreate, resume and visible in turn.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Ends the running activity and process state, then starts the app again. */
    public static ActivityController<MainActivity> restart(ActivityController<MainActivity> running) {
        // Takes the old activity through its full lifecycle first, so it finishes before the
        // statics are cleared.
        running.pause().stop().destroy();
        return start();
    }

    /** Turns the start screen's pager to the page with the given title. */
    public static void showPage(MainActivity activity, String title) {
        ViewPager pager = activity.findViewById(R.id.start_pager_main);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // contentEquals compares the CharSequence title without converting it. If no page
            // matches, the loop ends and an AssertionError follows.
            if (title.contentEquals(pager.getAdapter().getPageTitle(i))) {
                // Passing false switches pages without animation, so the page is current at once.
                pager.setCurrentItem(i, false);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no page " + title);
    }

    /** Clicks a view and lets the main looper run what it posted. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
