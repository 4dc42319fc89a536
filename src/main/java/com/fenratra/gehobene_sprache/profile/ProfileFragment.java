/*
 * Shows the player's profile: rank and icon, progress toward the next bonus pack, answer counts as
 * shares of mastered words, likes, granted bonus packs and stars for uploaded words. onCreateView
 * binds the views and registers with ProgressTracker and AnswerStateManager. It also wires the
 * small click listener classes, which call back into this fragment. onRefresh rebuilds the numbers
 * from those singletons on each resume, goal change and refresh call. updateBonusButton sets
 * bonusUnlocked, which openBonusPack then reads. The tracker listener is added in onCreateView and
 * again in onResume and removed in onPause; the state listener is removed in onDestroyView.
 */
package com.fenratra.gehobene_sprache.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenratra.gehobene_sprache.MainActivity;
import com.fenratra.gehobene_sprache.R;
import com.fenratra.gehobene_sprache.progress.AnswerStateManager;
import com.fenratra.gehobene_sprache.progress.BonusPackManager;
import com.fenratra.gehobene_sprache.progress.ProgressListener;
import com.fenratra.gehobene_sprache.progress.ProgressTracker;
import com.fenratra.gehobene_sprache.progress.Refreshable;
import com.fenratra.gehobene_sprache.model.BonusPack;
import com.fenratra.gehobene_sprache.model.Rank;
import com.fenratra.gehobene_sprache.model.Word;
import com.fenratra.gehobene_sprache.model.WordDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProfileFragment extends androidx.fragment.app.Fragment implements ProgressListener, Refreshable {

    /**
     * Written only by updateBonusButton: true once the current percentage has reached the next
     * goal's percentage; openBonusPack reads it to choose between granting a pack and explaining
     * what is missing.
     */
    private boolean bonusUnlocked = false;

    private MainActivity activity;
    private ImageButton resetButton;
    private ImageButton bonusButton;

    private TextView rankText;
    private ImageView rankImage;
    private ProgressBar levelProgress;

    private LinearLayout starPanel;
    private ImageView uploadImage;

    private LinearLayout likesPanel;
    private ImageButton likesStatsButton;
    private TextView likesCountText;

    private TextView answeredText;
    private TextView correctText;
    private TextView falseText;
    private TextView unansweredText;
    private TextView bonusPacksText;

    private ImageButton looseBonusButton;

    private void reserved() {
    }

    /**
     * When unlocked, asks BonusPackManager to grant and announce a pack; otherwise it shows a long
     * toast with how many more correct quiz answers are needed, and shows nothing when that number
     * is 0 or less.
     */
    final void openBonusPack() {
        if (bonusUnlocked) {
            BonusPackManager.getInstance().grantAndAnnounce();
        } else {
            int needed = ProgressTracker.getInstance().getCorrectNeededForNextGoal();
            if (needed > 0) {
                Toast.makeText(activity, "Weitere Wörter können freigeschaltet werden, sobald mindestens " + needed + " Wörter korrekt in einem Quiz beantwortet wurden.", Toast.LENGTH_LONG).show();
            }
            return;
        }

    }

    final void showLikeHelp() {

        androidx.fragment.app.FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        new HelpDialogFragment().show(fragmentManager, "dialog_like_help");
    }

    final void showLikesStats() {

        androidx.fragment.app.FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        new LikesStatsDialogFragment().show(fragmentManager, "dialog_likes_stats");
    }

    /**
     * Sets key_got_bonus to false in the app's private preferences; commit writes synchronously on
     * the calling thread, unlike apply.
     */
    final void loseBonus() {
        Toast.makeText(this.activity, "you are loosing Bonus", Toast.LENGTH_SHORT).show();
        SharedPreferences prefs = activity.getSharedPreferences("com.fenratra.gehobene_sprache", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("key_got_bonus",false).commit();
    }

    /**
     * Each listener holds this fragment and calls back into it, so every view here must already be
     * bound; onCreateView calls this only after all findViewById calls.
     */
    private void setupClickListeners() {
        likesPanel.setOnClickListener(new LikeHelpClickListener(this));
        likesStatsButton.setOnClickListener(new LikesStatsClickListener(this));
        resetButton.setOnClickListener(new ResetClickListener(this));
        bonusButton.setOnClickListener(new BonusClickListener(this));
        looseBonusButton.setOnClickListener(new LooseBonusClickListener(this));
        uploadImage.setOnClickListener(new UploadClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers for tracker events before recomputing, so progress changes made while paused
        // show up at once.
        ProgressTracker.getInstance().addListener(this);
        this.onRefresh();
        // The likes count is not part of onRefresh, so it is set separately here.
        this.likesCountText.setText("" + ProgressTracker.getInstance().getLikes());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops tracker callbacks while the fragment is paused; the AnswerStateManager listener
        // stays registered until onDestroyView.
        ProgressTracker.getInstance().removeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addStateListener in onCreateView; the tracker listener is removed in onPause
        // instead.
        AnswerStateManager.getInstance().removeStateListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException unless the host is a MainActivity; the dialogs,
        // toasts and interstitial ad setup all go through this reference.
        this.activity = (MainActivity) this.getActivity();
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        this.resetButton = view.findViewById(R.id.profile_button_reset);
        this.bonusButton = view.findViewById(R.id.profile_button_bonus);
        this.looseBonusButton = view.findViewById(R.id.profile_button_loose_bonus);
        this.rankText = view.findViewById(R.id.profile_text_result_rank);
        this.rankImage = view.findViewById(R.id.profile_image_rank);
        this.levelProgress = view.findViewById(R.id.profile_progress_level);
        this.starPanel = view.findViewById(R.id.profile_linear_star_panel);
        this.uploadImage = view.findViewById(R.id.profile_image_upload);
        this.likesPanel = view.findViewById(R.id.profile_linear_likes_count_panel);
        this.likesStatsButton = view.findViewById(R.id.profile_button_likes_stats);
        this.likesCountText = view.findViewById(R.id.profile_text_likes_count);
        this.answeredText = view.findViewById(R.id.profile_text_result_answered);
        this.correctText = view.findViewById(R.id.profile_text_result_correct);
        this.falseText = view.findViewById(R.id.profile_text_result_false);
        this.unansweredText = view.findViewById(R.id.profile_text_result_unanswered);
        this.bonusPacksText = view.findViewById(R.id.profile_text_result_bonus_packs);

        // Sets the rank icon right away; onLevelChanged replaces it when the tracker reports a new
        // rank.
        this.rankImage.setImageResource(ProgressTracker.getInstance().getCurrentLevel().getIconRes());
        this.likesCountText.setText("" + ProgressTracker.getInstance().getLikes());

        ProgressTracker.getInstance().addListener(this);
        AnswerStateManager.getInstance().addStateListener(this);

        // updateBonusButton uses activity and bonusButton, so it has to run after both are set
        // above.
        this.updateBonusButton();
        this.setupClickListeners();
        this.reserved();
        // showUploadedStars copies uploadImage's layout params and fills starPanel, so it has to
        // follow view binding.
        this.showUploadedStars();
        return view;
    }

    public void checkMasterProgress(float max) {
        // Stores key_master as true once the maximum percentage reaches 100; lower values leave
        // the stored flag as it is, so it is never cleared here.
        if (max >= 100.0f) {
            SharedPreferences prefs = activity.getSharedPreferences("com.fenratra.gehobene_sprache", Context.MODE_PRIVATE);
            prefs.edit().putBoolean("key_master", true).apply();
        }
    }

    @Override
    public void onLevelChanged(Rank oldLevel, Rank newLevel) {
        // Only the icon changes here; the rank title is rewritten on the next onRefresh.
        this.rankImage.setImageResource(newLevel.getIconRes());
    }

    @Override
    public void onGoalChanged(BonusPack newGoal) {
        // A new goal shifts both the bonus button state and the progress bar's range, so
        // everything is recomputed.
        this.onRefresh();
    }

    @Override
    public void onItemChanged(Word word) {
    }

    @Override
    public void refresh() {
        this.onRefresh();
    }

    @Override
    public void onRefresh() {

        this.checkMasterProgress(ProgressTracker.getInstance().getMaxPercentage());
        this.updateBonusButton();
        // The mastered count is the denominator for all four percentages below.
        int total = ProgressTracker.getInstance().countMastered();


        Rank rank = ProgressTracker.getInstance().getCurrentLevel();
        this.rankText.setText("Dein Rang ist: " + rank.getTitle());

        BonusPack currentGoal = ProgressTracker.getInstance().getCurrentGoal();
        float levelStart = currentGoal.percentage;
        BonusPack nextGoal = ProgressTracker.getInstance().findNextGoal();
        // With no next goal, or a next goal at 0 percent or less, the bar keeps whatever value it
        // had.
        if (nextGoal != null) {
            float levelEnd = nextGoal.percentage;
            float levelSize = levelEnd - levelStart;
            if (levelEnd > 0) {
                // The share of the gap between the current and next goal covered so far; e.g.
                // goals at 20 and 40 with current 25 give (25 - 20) / 20 = 0.25, set as 25.
                float progress = (ProgressTracker.getInstance().getCurrentPercentage() - levelStart) / levelSize;
                int percent = (int) (progress * 100);
                this.levelProgress.setProgress(percent);
            }
        }

        AnswerStateManager manager = AnswerStateManager.getInstance();
        int correct = manager.getCorrectCount();
        int failed = manager.getFalseCount();
        int unanswered = manager.getUnansweredCount();
        int answered = correct + failed;
        // The int cast truncates, e.g. 7 of 30 is 23.33, shown as 23%. A total of 0 shows 0%.
        this.answeredText.setText("Beantwortete Wörter: " + answered + " von " + total + " (" + (total == 0 ? 0 : (int) (answered / (float) total * 100)) + "%)");
        this.correctText.setText("Korrekte Wörter: " + correct + " von " + total + " (" + (total == 0 ? 0 : (int) (correct / (float) total * 100)) + "%)");
        this.falseText.setText("Falsche Wörter: " + failed + " von " + total + " (" + (total == 0 ? 0 : (int) (failed / (float) total * 100)) + "%)");
        this.unansweredText.setText("Unbeantwortete Wörter: " + unanswered + " von " + total + " (" + (total == 0 ? 0 : (int) (unanswered / (float) total * 100)) + "%)");
        // Subtracts 4 from both the granted count and the list size, e.g. 6 granted of 10 packs
        // reads "2 von 6".
        this.bonusPacksText.setText("Bonus Packs: " + (BonusPackManager.getInstance().countGranted() - 4) + " von " + (BonusPackManager.getInstance().getPacks().size() - 4));

    }

    @Override
    public void onReset() {

    }


    /**
     * With no next goal the button is hidden and bonusUnlocked keeps its previous value. Otherwise
     * it stays visible: fully opaque and unlocked once the current percentage reaches the goal's,
     * half transparent and locked below it.
     */
    public void updateBonusButton() {
        // Hide the button if no level
        BonusPack bonus = ProgressTracker.getInstance().findNextGoal();
        if (bonus != null) {

            // If we have not reached the next level, we grey out the button
            boolean achieved = ProgressTracker.getInstance().getCurrentPercentage() >= bonus.percentage;
            if (achieved) {
                this.bonusButton.setVisibility(View.VISIBLE);
                this.bonusButton.setAlpha(1f);
                this.bonusUnlocked = true;
                // Runs on every call that finds the goal reached, including each refresh while it
                // stays reached.
                activity.initInterstitialAd();
            } else {
                this.bonusButton.setVisibility(View.VISIBLE);
                this.bonusButton.setAlpha(.5f);
                this.bonusUnlocked = false;

            }
        } else {
            this.bonusButton.setVisibility(View.GONE);
        }

    }





    /**
     * Turns uploaded words that now exist in the word database into stars. Each match, compared
     * without case, adds one star to the saved counter and leaves the pending set. The new total
     * decides how many star images are added, and any match shows a thank-you dialog.
     */
    public void showUploadedStars() {
        SharedPreferences prefs = activity.getSharedPreferences("com.fenratra.gehobene_sprache", Context.MODE_PRIVATE);
        // Copies the set returned by SharedPreferences so that removing entries does not touch the
        // instance the preferences hold.
        Set<String> set = new HashSet<>(prefs.getStringSet("key_uploaded_set", new HashSet<>()));

        List<String> acceptedWords = new ArrayList<>();
        int star = prefs.getInt("key_uploaded_counter", 0);

        for (String uploadedWord : set) {

            for (Word knownWord : WordDatabase.getInstance().getWords().values()) {
                // An uploaded word that matches several database entries adds a star for each
                // match and is listed once per match.
                if (uploadedWord.equalsIgnoreCase(knownWord.getWord())) {
                    star++;
                    acceptedWords.add(uploadedWord);
                }
            }
        }

        set.removeAll(acceptedWords);
        // Two separate editors each apply one change; both values go to the same preferences file.
        prefs.edit().putStringSet("key_uploaded_set", set).apply();
        prefs.edit().putInt("key_uploaded_counter", star).apply();

        // The loop runs star times, so it adds star images for earlier and new matches alike.
        for (int i = 0; i < star; i++) {
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(R.drawable.star);
            // Reuses uploadImage's layout params so each star is sized like the upload icon.
            imageView.setLayoutParams(uploadImage.getLayoutParams());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            starPanel.addView(imageView);
        }

        // The dialog appears only when this call accepted at least one word; stars from earlier
        // calls show without it.
        if (acceptedWords.size() >= 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Danke! \n Ein Wort wurde angenommen. \n Sie haben sich einen Stern verdient!").setTitle("Wort angenommen");
            builder.setPositiveButton("OK", new EmptyDialogClickListener(this));
            builder.create().show();
        }
    }
}
