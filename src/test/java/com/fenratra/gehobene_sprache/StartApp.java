/*
 * Builds MainActivity with Robolectric, drains the main looper, and prints the application and
 * activity class names with the title. It then walks the decor view tree depth first. Only views
 * that are shown and have a visible rectangle are printed, together with their subtrees. Text
 * views print their text, and pagers list every page title and the current one.
 */
package com.fenratra.gehobene_sprache;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android would (application and launcher activity from the manifest) and prints
 * what the start screen shows. Not a test (surefire skips the name); run it with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Unlike AppTestSupport.start, this resets no statics, so state left by earlier tests in
        // the same JVM can show up.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("=== " + activity.getApplication().getClass().getSimpleName() + " / "
                + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view cuts off its whole subtree, since children are visited only after this
        // check.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            PagerAdapter adapter = ((ViewPager) view).getAdapter();
            StringBuilder titles = new StringBuilder();
            for (int i = 0; i < adapter.getCount(); i++) {
                // Puts a separator before every title but the first; three pages print A | B | C.
                titles.append(i == 0 ? "" : " | ").append(adapter.getPageTitle(i));
            }
            int current = ((ViewPager) view).getCurrentItem();
            System.out.println("Pager: " + titles + "; current page " + current + " = " + adapter.getPageTitle(current));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
