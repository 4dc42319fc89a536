/*
 * Checks the Redensarten page: the idiom shown first and its description, stepping back and
 * forward with wrap-around, and that the current idiom comes back after a restart. Idioms are read
 * from origins_file, and the page's position is stored, so the restart finds the same idiom again.
 */
package com.fenratra.gehobene_sprache.profile;

import static com.fenratra.gehobene_sprache.AppTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fenratra.gehobene_sprache.AppTestSupport;
import com.fenratra.gehobene_sprache.MainActivity;
import com.fenratra.gehobene_sprache.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Redensarten page: idioms from origins_file, stepping with wrap-around, kept across restarts. */
@RunWith(RobolectricTestRunner.class)
public class OriginsPageTest {

    private static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.origins_text_title)).getText().toString();
    }

    @Test
    public void idiomsStepAroundAndKeepPosition() {
        ActivityController<MainActivity> app = AppTestSupport.start();
        MainActivity activity = app.get();
        AppTestSupport.showPage(activity, "Redensarten");
        // The page opens on this idiom, whose description starts with its meaning and goes on with
        // more text.
        assertEquals("jemandem den Kopf waschen", title(activity));
        String description = ((TextView) activity.findViewById(R.id.origins_text_description)).getText().toString();
        assertTrue(description, description.startsWith("Bedeutung: jemanden scharf zurechtweisen.")
                && description.contains("gründlichen"));

        // Previous from the first idiom gives Oberwasser haben; two taps on next then end one
        // idiom past the first.
        click(activity.findViewById(R.id.origins_button_previous));
        assertEquals("Oberwasser haben", title(activity));
        click(activity.findViewById(R.id.origins_button_next));
        click(activity.findViewById(R.id.origins_button_next));
        assertEquals("etwas auf dem Kerbholz haben", title(activity));

        // restart hands back a new controller; the page must be opened again because the app
        // starts on Wörterbuch.
        activity = AppTestSupport.restart(app).get();
        AppTestSupport.showPage(activity, "Redensarten");
        assertEquals("etwas auf dem Kerbholz haben", title(activity));
    }
}
