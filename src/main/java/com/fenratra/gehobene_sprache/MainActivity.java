/*
 * Hosts the app's single fragment container and routes navigation: getFragment lazily caches one
 * fragment per Screen, and showPage either puts START or UPLOAD into the container through
 * replaceFragment or asks the start fragment to show a section. From onResume until onStop it is
 * registered as a ProgressListener. It answers rank changes with a level-up dialog, word changes
 * by moving to the reminder or session page or by offering a restore dialog, and resets with a
 * confirmation dialog. onCreate copies persisted flags from shared preferences into AppState and
 * the singleton managers before the start screen is added. It also keeps an interstitial ad
 * reloading through AdLoadListener and passes activity results to the billing helper, which
 * onDestroy disposes.
 */
package com.fenratra.gehobene_sprache;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.fenratra.gehobene_sprache.data.Screen;
import com.fenratra.gehobene_sprache.model.BonusPack;
import com.fenratra.gehobene_sprache.model.Rank;
import com.fenratra.gehobene_sprache.model.Word;
import com.fenratra.gehobene_sprache.profile.BillingFragment;
import com.fenratra.gehobene_sprache.profile.OriginsFragment;
import com.fenratra.gehobene_sprache.profile.PolicyFragment;
import com.fenratra.gehobene_sprache.profile.ProfileFragment;
import com.fenratra.gehobene_sprache.profile.SearchFragment;
import com.fenratra.gehobene_sprache.profile.SessionFragment;
import com.fenratra.gehobene_sprache.profile.StartFragment;
import com.fenratra.gehobene_sprache.profile.UploadFragment;
import com.fenratra.gehobene_sprache.progress.BonusPackManager;
import com.fenratra.gehobene_sprache.progress.LikeManager;
import com.fenratra.gehobene_sprache.progress.ProgressListener;
import com.fenratra.gehobene_sprache.progress.ProgressTracker;
import com.fenratra.gehobene_sprache.reminder2.ReminderFragment;

public class MainActivity extends androidx.fragment.app.FragmentActivity implements ProgressListener {

    // the fragment management

    private static long lastBackPressTime = 0;

    /**
     * Created on the first loadAd call and reused for every later request.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set in onCreate; every transaction in this class goes through it, so nothing here may
     * navigate before onCreate.
     */
    FragmentManager fragmentManager;
    /**
     * One cached instance per screen, filled lazily by getFragment; after recreation only
     * startFragment is looked up again by tag.
     */
    private StartFragment startFragment;
    private SessionFragment sessionFragment;
    private ReminderFragment reminderFragment;
    private SearchFragment searchFragment;
    private ProfileFragment profileFragment;
    private OriginsFragment originsFragment;
    private UploadFragment uploadFragment;
    private BillingFragment billingFragment;
    private PolicyFragment policyFragment;

    private void showLevelUpDialog(Rank currentRank) {
        // Each call builds a new dialog from the dialog_rank layout; its views are looked up on
        // the dialog, not on the activity.
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.dialog_rank);
        dialog.setTitle("Rang aufgestiegen: " + currentRank.getTitle());

        TextView textView = dialog.findViewById(R.id.dialog_text_level_up);
        textView.setText("Glückwunsch! Sie sind einen Rang aufgestiegen. Sie sind nun " + currentRank.getTitle() + ".");

        String text = "How about some distinction, eloquence or elitism? Try out \"sophisticated language\", the english equivalent of \"gehobene Sprache\"";
        ImageView image = dialog.findViewById(R.id.dialog_image_books);
        image.setImageResource(currentRank.getIconRes());
        TextView sublimeText = dialog.findViewById(R.id.dialog_text_sublime_language);
        sublimeText.setText(text);

        LinearLayout sublimeLanguage = dialog.findViewById(R.id.dialog_linear_sublime_language);
        // The whole row and its image button both react to clicks, through separate listeners.
        sublimeLanguage.setOnClickListener(new SublimeLanguageLayoutListener(this));
        ImageButton sublimeButton = dialog.findViewById(R.id.dialog_button_sublime_language);
        sublimeButton.setOnClickListener(new SublimeLanguageButtonListener(this));

        Button dialogButton = dialog.findViewById(R.id.dialog_button_ok);
        // OK only dismisses the dialog; nothing is recorded.
        dialogButton.setOnClickListener(new DismissListener(this, dialog));

        dialog.show();
    }


    /**
     * Adds the fragment to the container without removing other fragments there; a fragment that
     * is already added is first removed in the same transaction, so it is re-added on top. The
     * back stack entry lets Back undo the step, and commit runs asynchronously.
     */
    private void replaceFragment(androidx.fragment.app.Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment.isAdded()) {
            transaction.remove(fragment);
        }

        transaction.add(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Returns the fragment of a screen or initialises a new one.
     *
     * @param screen the screen to retrieve
     * @return the fragment of the requested screen
     */
    public androidx.fragment.app.Fragment getFragment(Screen screen) {
        androidx.fragment.app.Fragment fragment = null;

        // A screen without a case leaves fragment null and null is returned, so callers that cast
        // or dereference the result need a listed screen.
        switch (screen) {
            case START:
                if (startFragment == null) {
                    startFragment = new StartFragment();
                }
                fragment = startFragment;
                break;
            case SESSION:
                if (sessionFragment == null) {
                    sessionFragment = new SessionFragment();
                }
                fragment = sessionFragment;
                break;
            case REMINDER:
                if (reminderFragment == null) {
                    reminderFragment = new ReminderFragment();
                }
                fragment = reminderFragment;
                break;
            case SEARCH:
                if (searchFragment == null) {
                    searchFragment = new SearchFragment();
                }
                fragment = searchFragment;
                break;
            case PROFILE:
                if (profileFragment == null) {
                    profileFragment = new ProfileFragment();
                }
                fragment = profileFragment;
                break;
            case ORIGINS:
                if (originsFragment == null) {
                    originsFragment = new OriginsFragment();
                }
                fragment = originsFragment;
                break;
            case UPLOAD:
                if (uploadFragment == null) {
                    uploadFragment = new UploadFragment();
                }
                fragment = uploadFragment;
                break;
            case BILLING:
                if (billingFragment == null) {
                    billingFragment = new BillingFragment();
                }
                fragment = billingFragment;
                break;
            case POLICY:
                if (policyFragment == null) {
                    policyFragment = new PolicyFragment();
                }
                fragment = policyFragment;
                break;
        }

        // An empty Bundle is attached so that showPage can clear and refill the existing arguments
        // in place instead of replacing them.
        if (fragment != null && fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }

        return fragment;
    }


    // messages from ProgressTracker

    /**
     * The user levelled up.
     *
     * @param currentRank the rank reached by the user
     */
    @Override
    public void onLevelChanged(Rank oldRank, Rank currentRank) {
        // show the level up dialog
        showLevelUpDialog(currentRank);
    }

    /**
     * Bonus pack goal changes need no reaction in this activity.
     */
    @Override
    public void onGoalChanged(BonusPack pack) {
    }


    @Override
    public void onItemChanged(Word word) {
        // The word id travels in the arguments under bundle_word_id, and showPage copies it into
        // the target fragment.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_word_id", word.getId());

        Screen screen;
        // Mastered is checked first, so a mastered word goes to the reminder page even if it is
        // also disabled.
        if (word.isMastered()) {
            ReminderFragment fragment = (ReminderFragment) getFragment(Screen.REMINDER);
            // A visible page selects the word at once; otherwise only the arguments carry the id.
            if (fragment.isVisible()) {
                fragment.selectWordById(word.getId());
            }
            screen = Screen.REMINDER;
        } else if (!word.isEnabled()) {
            // Disabled words do not navigate; the dialog's Yes button unhides the word and calls
            // this method again.
            showRestoreWordDialog(word);
            return;
        } else {
            SessionFragment fragment = (SessionFragment) getFragment(Screen.SESSION);
            if (fragment.isVisible()) {
                fragment.selectWord(word.getId());
            }
            screen = Screen.SESSION;
        }
        showPage(screen, bundle);
    }

    /**
     * A null bundle leaves existing arguments untouched. START and UPLOAD (no pager page) are
     * swapped in directly; other pages go through StartFragment.showSection.
     */
    public void showPage(Screen page, Bundle bundle) {
        androidx.fragment.app.Fragment fragment = getFragment(page);

        // Clearing and then calling putAll replaces the old keys while keeping the same Bundle
        // object, so a word id from an earlier visit cannot linger next to the new one.
        if (bundle != null) {
            if (fragment.getArguments() == null) {
                fragment.setArguments(bundle);
            } else {
                fragment.getArguments().clear();
                fragment.getArguments().putAll(bundle);
            }
        }

        if (page.equals(Screen.START) || page.equals(Screen.UPLOAD)) {
            replaceFragment(fragment);
        } else {
            // getFragment(START) returns the cached instance, which after recreation is the one
            // onCreate found by tag.
            StartFragment startFragment = (StartFragment) getFragment(Screen.START);
            startFragment.showSection(page);
        }
    }

    public void showRestoreWordDialog(final Word word) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Sie haben dieses Wort bereits entfernt. Soll es dem Wörterbuch wieder hinzugefügt werden?").setTitle("Wort zurück holen:\n" + word.getWord());

        // Yes hands off to RestoreWordListener; No uses a listener with an empty handler, so the
        // dialog just closes.
        builder.setPositiveButton("Ja", new RestoreWordListener(this, word));
        builder.setNegativeButton("Nein", new CancelListener(this));

        builder.create().show();
    }

    public void initInterstitialAd() {
        interstitialAd = new InterstitialAd(this);

        // The ad unit id comes from string resources; the listener attached next requests a new ad
        // after each close.
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_profile));

        interstitialAd.setAdListener(new AdLoadListener(this));
    }

    public void loadAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Four test devices, read from string resources, are registered on every request.
        builder.addTestDevice(this.getResources().getString(R.string.test_id_s3_mini));
        builder.addTestDevice(this.getResources().getString(R.string.test_id_nexus_5));
        builder.addTestDevice(this.getResources().getString(R.string.test_id_xaver_s4));
        builder.addTestDevice(this.getResources().getString(R.string.test_id_gerhard_a5));
        AdRequest adRequest = builder.build();

        // Lazy creation makes loadAd the only entry point needed; the first call also attaches
        // AdLoadListener, whose onAdClosed calls back into loadAd.
        if (interstitialAd == null) {
            initInterstitialAd();
        }

        interstitialAd.loadAd(adRequest);
    }

    /**
     * Refresh notifications need no reaction in this activity.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onReset() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Only the confirmation is shown here; the reset itself runs in ResetDictionaryListener
        // when Yes is pressed.
        builder.setMessage("Damit werden alle gelöschten Begriffe wieder in das Wörterbuch hinzugefügt. Dennoch fortfahren?").setTitle("Wörterbuch zurücksetzen");

        builder.setPositiveButton("Ja", new ResetDictionaryListener(this));
        builder.setNegativeButton("Nein", new ResetCancelListener(this));

        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("+++++", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // The billing helper gets the first chance; super runs only when no helper exists or the
        // helper returns false.
        if (AppState.billingHelper == null || !AppState.billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled by the billing helper, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("+++++", "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onBackPressed() {
        // from start screen
        if (getFragment(Screen.START).isVisible() && lastBackPressTime + 2000 <= System.currentTimeMillis()) {
            Toast.makeText(getBaseContext(), "Zum Beenden erneut drücken", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // initialize the fragment manager
        fragmentManager = getSupportFragmentManager();

        // Persisted values are copied before the start screen is added; missing keys default to no
        // bonus, first start, showing the new feature, not a supporter, and a 0 percentage.
        SharedPreferences prefs = AppState.getPreferences();
        BonusPackManager.getInstance().bonusUnlocked = prefs.getBoolean("key_got_bonus", false);
        AppState.isFirstStart = prefs.getBoolean("key_first_start", true);
        AppState.showNewFeature = prefs.getBoolean("key_new_feature_v_2300", true);
        AppState.isSupporter = prefs.getBoolean("key_is_supporter", false);

        ProgressTracker.getInstance().applyPercentage(prefs.getFloat("key_user_max_percentage", 0));
        // show the start screen
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // The start screen is added in its own transaction, not through replaceFragment. After a
        // configuration change the restored start screen is kept instead.
        if (savedInstanceState == null) {
            // The tag start is what the restore branch looks up.
            ft.add(R.id.fragment_container, getFragment(Screen.START), "start");
            ft.commit();
        } else {
            // Without this lookup getFragment(START) would build a second StartFragment that the
            // manager does not hold.
            startFragment = (StartFragment) fragmentManager.findFragmentByTag("start");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the helper and clearing the static reference makes onActivityResult fall back
        // to super afterwards, and a later activity does not reuse a disposed helper.
        if (AppState.billingHelper != null) {
            AppState.billingHelper.dispose();
            AppState.billingHelper = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Progress callbacks reach this activity from here until onStop.
        ProgressTracker.getInstance().addListener(this);

        // Runs on every resume, not only when the activity is first created.
        LikeManager.getInstance().grantDailyLikes();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the listener stops callbacks that open dialogs while the activity is not
        // visible.
        ProgressTracker.getInstance().removeListener(this);
    }

}
