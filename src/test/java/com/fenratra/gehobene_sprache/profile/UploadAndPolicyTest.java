/*
 * Opens the upload form from the Statistik page and checks its fields, spinner choices, what shows
 * through it and how it closes on back. It also checks the browser intent sent by the Privacy
 * Policy button. The upload test runs in native graphics mode, so drawn renders real pixels and
 * the fragment container can be compared pixel by pixel with the form itself.
 */
package com.fenratra.gehobene_sprache.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Spinner;

import com.fenratra.gehobene_sprache.AppTestSupport;
import com.fenratra.gehobene_sprache.MainActivity;
import com.fenratra.gehobene_sprache.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The upload form, reached from the Statistik page, and the Privacy Policy page. */
@RunWith(RobolectricTestRunner.class)
public class UploadAndPolicyTest {

    private static Bitmap drawn(View view) {
        // The view must already be laid out, because createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Real drawing, so that what shows through the form can be seen. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void uploadImageOpensTheFormWithItsFieldsAndChoices() {
        MainActivity activity = AppTestSupport.start().get();
        AppTestSupport.showPage(activity, "Statistik");
        AppTestSupport.click(activity.findViewById(R.id.profile_image_upload));
        for (int id : new int[] {R.id.upload_edit_word, R.id.upload_edit_description, R.id.upload_edit_example}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        Spinner type = activity.findViewById(R.id.upload_spinner_type);
        assertEquals(3, type.getAdapter().getCount());
        assertEquals("Verb", type.getAdapter().getItem(0));
        Spinner frequency = activity.findViewById(R.id.upload_spinner_frequency);
        assertEquals(6, frequency.getAdapter().getCount());
        assertEquals("selten", frequency.getAdapter().getItem(0));

        View form = (View) activity.findViewById(R.id.upload_linear_input_panel).getParent();
        // Equal pixels mean the container shows nothing but the form, so nothing of the page
        // beneath shows through.
        assertTrue(drawn(activity.findViewById(R.id.fragment_container)).sameAs(drawn(form)));
        // After two back presses and an idle, the form's views are gone and the Statistik upload
        // image is shown again.
        activity.onBackPressed();
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(activity.findViewById(R.id.upload_edit_word));
        assertTrue(activity.findViewById(R.id.profile_image_upload).isShown());
    }

    @Test
    public void policyButtonOpensThePolicyPageInTheBrowser() {
        MainActivity activity = AppTestSupport.start().get();
        AppTestSupport.showPage(activity, "Privacy Policy");
        AppTestSupport.click(activity.findViewById(R.id.policy_button_policy));
        // Robolectric records the started activity instead of launching a browser, so its action
        // and data can be checked against the policy_url string.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.policy_url), intent.getDataString());
    }
}
