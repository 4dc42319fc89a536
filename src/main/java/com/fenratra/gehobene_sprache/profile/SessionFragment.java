package com.fenratra.gehobene_sprache.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenratra.gehobene_sprache.AppState;
import com.fenratra.gehobene_sprache.MainActivity;
import com.fenratra.gehobene_sprache.R;
import com.fenratra.gehobene_sprache.model.Word;
import com.fenratra.gehobene_sprache.model.WordDatabase;
import com.fenratra.gehobene_sprache.progress.InvisibleWordListener;
import com.fenratra.gehobene_sprache.progress.InvisibleWordStore;
import com.fenratra.gehobene_sprache.progress.LikeListener;
import com.fenratra.gehobene_sprache.progress.LikeManager;
import com.fenratra.gehobene_sprache.progress.ProgressTracker;
import com.fenratra.gehobene_sprache.reminder.ReminderManager;

import java.util.HashMap;

/** Stellt das lernbare Wort dar. Implementiert das Interface LikeListener, so dass View-
 * Daten hier aktualisiert werden */
public class SessionFragment extends Fragment implements InvisibleWordListener,
        LikeListener
{
    /**
     * Argument key for a word id to show. A missing key reads as -1, which means none.
     */
    private final static String BUNDLE_WORD_ID = "bundle_word_id";

    MainActivity activity;
    Word currentWord;
    private WordDatabase dictionary;

    RelativeLayout contentPanel;
    private TextView titleText, phoneticText, descriptionText, typeText, frequencyText,
            exampleText, likesText;
    private ImageView bonusMark;
    ImageView imageOut, imageIn;
    private LinearLayout buttonPanel;
    private ImageButton deleteButton, reverseButton, addButton, previousButton, likeButton,
            nextButton;

    private RelativeLayout tutorialPanel;
    private ImageButton tutorialImage;
    private int tutorialStep = 0;

    private AdView adView;

    /**
     * Speichert, dass der Nutzer das Wort mag.
     *
     * @param like Neuer Status des Likes
     */
    void applyLike(boolean like)
    {
        // Updated before the LikeManager call so the button shows the new state at once.
        likeButton.setSelected(like);
        // Makes canLike false, so further taps are refused while this flag stays set.
        // updateLikeAlpha then dims the button.
        AppState.likeInTransfer = true;
        updateLikeAlpha();
        LikeManager.getInstance().setLike(currentWord, like);
    }

    /** Antwortet, ob dem aktuellen Wort ein Like gegeben werden kann */
    final boolean canLike()
    {
        // While the flag is clear, an already liked word can always be toggled. An unliked
        // one needs at least one like left. Example: likes 0 and word not liked gives false.
        return !AppState.likeInTransfer
               && (currentWord.isLiked() || ProgressTracker.getInstance().getLikes() > 0);
    }

    /** Fügt das aktuelle Wort in eine vom Nutzer erstellte Liste ein */
    final void addWordToList()
    {
        if (currentWord != null)
        {
            String message;
            // Returns false when the word is already in the selected list. Both cases move on to
            // the next word.
            if (ReminderManager.getInstance().addWordToList(currentWord.getId(),
                    ReminderManager.getInstance().getSelectedListName()))
            {
                message = "\"" + currentWord.getWord() + "\" zu "
                          + ReminderManager.getInstance().getSelectedListName()
                          + " hinzugefügt";
            }
            else
            {
                message = "Wort ist bereits in "
                          + ReminderManager.getInstance().getSelectedListName();
            }
            AppState.showToast(message);
            loadNextWord();
        }
    }

    /** Entfernt das Wort aus der aktuellen Ansicht */
    final void removeWord()
    {
        // Called at the end of the fade-out. With no current word, nothing is hidden.
        if (currentWord != null)
        {
            AppState.showToast("Wort entfernt: " + currentWord.getWord());
            // hideWord calls onWordChanged, which shows the next word.
            InvisibleWordStore.getInstance().hideWord(currentWord);
        }
    }

    /** Blendet alle Elemente der Session-Ansicht ein */
    private void showSession()
    {
        contentPanel.setVisibility(View.VISIBLE);
        buttonPanel.setVisibility(View.VISIBLE);

        // Both calls replace currentWord, so the word left on screen is the one previousWord()
        // returns.
        loadNextWord();
        loadPreviousWord();
    }

    /** Zeigt das nächste lernbare Wort in der View an */
    final void loadNextWord()
    {
        currentWord = dictionary.nextWord();
        refreshViews();
    }

    /** Zeigt das letzte bereits gesehene Wort in der View an */
    final void loadPreviousWord()
    {
        currentWord = dictionary.previousWord();
        refreshViews();
    }

    /** Stellt das zuletzt ausgeblendete Wort wieder her. */
    final void reverseWord()
    {
        InvisibleWordStore.getInstance().restoreLastWord();
        // currentWord stays. The refresh updates the reverse button, whose visibility depends on
        // hasHidden().
        refreshViews();
    }

    /**
     * Schaltet die Tutorial-Grafiken weiter. Beim dritten Klick wird das Tutorial ausgeblendet
     * und nicht wieder gestartet.
     */
    final void advanceTutorial()
    {
        // Führt Nutzer Schritt für Schritt durch das Tutorial. Bei jedem Klick wird die Grafik
        // mit einem Prompt ersetzt. Nach dem dritten Prompt wird das Tutorial beendet.
        if (tutorialStep == 0)
        {
            tutorialImage.setImageResource(R.drawable.tutorial_two);
            tutorialStep = 1;
        }
        else if (tutorialStep == 1)
        {
            tutorialImage.setImageResource(R.drawable.tutorial_three);
            tutorialStep = 2;
        }
        else
        {
            // Any step of 2 or more ends the tutorial.
            tutorialPanel.setVisibility(View.INVISIBLE);

            // Speichert, dass der erste Start des Tutorials vorbei ist
            AppState.isFirstStart = false;
            // Stored so the tutorial is not shown on later starts.
            SharedPreferences sharedPreferences = activity.getSharedPreferences(
                    "com.fenratra.gehobene_sprache", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("key_first_start", false).apply();

            // Zeigt Dialog mit neuen Funktionen der aktuellen Version an
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The new-features dialog follows the tutorial here. Its flag is cleared so the view
            // creation code does not show it again.
            NewFeaturesDialogFragment dialog = new NewFeaturesDialogFragment();
            dialog.show(fragmentManager, "dialog_new_feature");
            AppState.showNewFeature = false;
            sharedPreferences.edit().putBoolean("key_new_feature_v_2300", false).apply();
        }
    }

    /** Registriert OnClick-Listener an den wichtigsten Buttons */
    private void bindClickListeners()
    {
        nextButton.setOnClickListener(new NextWordClickListener(this));

        likeButton.setOnClickListener(new LikeClickListener(this));

        previousButton.setOnClickListener(new PreviousWordClickListener(this));

        addButton.setOnClickListener(new AddWordClickListener(this));

        // Zeigt Overlay, solange der Button gedrückt wird
        addButton.setOnTouchListener(new AddButtonTouchListener(this));

        deleteButton.setOnClickListener(new DeleteWordClickListener(this));

        // Zeigt Overlay, solange der Button gedrückt wird
        deleteButton.setOnTouchListener(new DeleteButtonTouchListener(this));

        reverseButton.setOnClickListener(new ReverseWordClickListener(this));

        tutorialImage.setOnClickListener(new TutorialClickListener(this));
    }

    /** Zeigt einen Animator, bei dem das aktuelle Wort ausgeblendet wird */
    final void fadeOutCard()
    {
        imageOut.setAlpha(1f);
        imageOut.setVisibility(View.VISIBLE);
        // imageOut and contentPanel fade together over 1500 ms. Only the panel's animation carries
        // the listener that removes the word.
        imageOut.animate().alpha(0.0f).setDuration(1500L);

        contentPanel.setAlpha(1f);
        contentPanel.animate().alpha(0.0f).setDuration(1500L).setListener(new
                                                                                  FadeOutEndListener(this));
    }

    /** Passt die Transparenz des Like-Buttons an, je nachdem ob ein Like möglich ist */
    private void updateLikeAlpha()
    {
        if (currentWord != null)
        {
            float alphaValue;
            if (canLike())
                alphaValue = 1.0f;
            else
                alphaValue = 0.3f;

            likeButton.setAlpha(alphaValue);
        }
    }

    /** Lädt das per Argument übergebene Wort, falls eines vorhanden ist */
    @Override
    public void onResume()
    {
        super.onResume();

        Bundle bundle = getArguments();
        if (bundle != null)
        {
            int wordId = bundle.getInt(BUNDLE_WORD_ID, -1);
            if (wordId != -1)
                selectWord(wordId);
            // Removed after use so the same word is not selected again the next time this runs.
            bundle.remove(BUNDLE_WORD_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState)
    {
        // Initialisiert
        activity = (MainActivity) getActivity();
        dictionary = WordDatabase.getInstance();

        // Both registrations are undone in onDestroy.
        LikeManager.getInstance().addListener(this);
        InvisibleWordStore.getInstance().addListener(this);

        View view = inflater.inflate(R.layout.fragment_session, container, false);

        // Findet alle wichtigen Views
        contentPanel = view.findViewById(R.id.session_relative_content_panel);
        titleText = view.findViewById(R.id.session_text_title);
        bonusMark = view.findViewById(R.id.session_image_bonus_mark);
        phoneticText = view.findViewById(R.id.session_text_lautschrift);
        descriptionText = view.findViewById(R.id.session_text_description);
        typeText = view.findViewById(R.id.session_text_type);
        frequencyText = view.findViewById(R.id.session_text_frequency);
        exampleText = view.findViewById(R.id.session_text_example);
        likesText = view.findViewById(R.id.session_text_likes);

        imageOut = view.findViewById(R.id.session_image_out);
        imageIn = view.findViewById(R.id.session_image_in);

        buttonPanel = view.findViewById(R.id.session_linear_button_panel);
        deleteButton = view.findViewById(R.id.session_button_delete);
        reverseButton = view.findViewById(R.id.session_button_reverse);
        addButton = view.findViewById(R.id.session_button_add);
        previousButton = view.findViewById(R.id.session_button_previous);
        likeButton = view.findViewById(R.id.session_button_like);
        nextButton = view.findViewById(R.id.session_button_next);

        tutorialPanel = view.findViewById(R.id.session_relative_tutorial_panel);
        tutorialImage = view.findViewById(R.id.session_image_tutorial);

        // Blendet Tutorial ein, wenn dies der erste Start der App ist
        if (AppState.isFirstStart)
            tutorialPanel.setVisibility(View.VISIBLE);
        else
        {
            tutorialPanel.setVisibility(View.INVISIBLE);

            // Zeigt Dialog mit Informationen über neue Funktionen der App an
            if (AppState.showNewFeature)
            {
                // Speichert, dass der Nutzer die neuen Funktionen bereits gesehen hat
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // Shown here only when the tutorial is not; after the tutorial, advanceTutorial
                // shows it instead.
                NewFeaturesDialogFragment dialog = new NewFeaturesDialogFragment();
                dialog.show(fragmentManager, "dialog_new_feature");
                // Both the flag and the stored preference are cleared so the dialog appears once.
                AppState.showNewFeature = false;
                activity.getSharedPreferences("com.fenratra.gehobene_sprache", Context.MODE_PRIVATE)
                        .edit().putBoolean("key_new_feature_v_2300", false).apply();
            }
        }

        // Findet Anzeigenblock
        adView = view.findViewById(R.id.session_adView);

        // Blendet Werbung aus, wenn der Nutzer Supporter ist
        if (AppState.isSupporter)
            adView.setVisibility(View.GONE);

        // Lädt Anzeige, Testgeräte werden dabei angegeben
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice(this.getResources().getString(R.string.test_id_s3_mini));
        adRequestBuilder.addTestDevice(this.getResources().getString(R.string.test_id_nexus_5));
        adRequestBuilder.addTestDevice(this.getResources().getString(R.string.test_id_xaver_s4));
        adRequestBuilder.addTestDevice(this.getResources().getString(R.string.test_id_gerhard_a5));
        AdRequest adRequest = adRequestBuilder.build();
        adView.loadAd(adRequest);

        // showSession runs last so every view it fills has been looked up and every button is
        // wired.
        bindClickListeners();
        showSession();

        return view;
    }

    @Override
    public void onLikeCountChanged(int id, boolean hasLike)
    {
        refreshViews();
    }

    @Override
    public void onLikesLoaded(HashMap<Integer, Word> likes)
    {
        refreshViews();
    }

    @Override
    public void onRefresh()
    {

    }

    /** Überprüft, ob das neue Wort ausgeblendet oder angezeigt werden soll */
    @Override
    public void onWordChanged(int changedId, boolean isHidden)
    {
        // A restored word is selected. A hidden word moves on only if it is the one on screen.
        if (!isHidden)
            selectWord(changedId);
        else if (currentWord != null && currentWord.getId() == changedId)
            loadNextWord();
    }

    /** Zeigt das Wort mit der gegebenen ID in der View an */
    public void selectWord(int wordId)
    {
        // wordId is used directly as the key into getWords().
        currentWord = dictionary.getWords().get(wordId);
        refreshViews();
    }

    /** Aktualisiert die Views mit den Daten des aktuellen Wortes */
    public void refreshViews()
    {
        // A word counts as bonus when its pack's percentage is above 0.
        if (currentWord != null)
        {
            // Blendet Bonus-Marker ein, Wenn das Wort ein Zusatzwort ist
            if (currentWord.getBonusPack().percentage > 0f)
                bonusMark.setVisibility(View.VISIBLE);
            else
                bonusMark.setVisibility(View.INVISIBLE);

            // Zeigt die Daten des Wortes an
            titleText.setText(currentWord.getWord());
            phoneticText.setText(currentWord.getHint());
            descriptionText.setText(currentWord.getTranslation());
            typeText.setText("Art: " + currentWord.getWordType());
            frequencyText.setText("Verwendung: " + currentWord.getFrequencyName());
            exampleText.setText("Beispiel: " + currentWord.getExample());
            likesText.setText("Likes: " + currentWord.getLikeCount());

            // Aktualisiert Like-Button
            likeButton.setSelected(currentWord.isLiked());
            likeButton.setVisibility(View.VISIBLE);

            // Aktualisiert, ob Button zum Anzeigen eines versteckten Wortes angezeigt wird
            reverseButton.setVisibility(
                    InvisibleWordStore.getInstance().hasHidden() ? View.VISIBLE : View.INVISIBLE);

            updateLikeAlpha();
        }
        else
        {
            // With no word left, the reverse button keeps its last visibility; only the like
            // button is hidden.
            bonusMark.setVisibility(View.INVISIBLE);
            titleText.setText("");
            phoneticText.setText("");
            descriptionText.setText(
                    "Glückwunsch. Sie haben alle Wörter gelernt. Sie können das Wörterbuch mit dem " +
                    "Reset-Knopf zurücksetzen");
            typeText.setText("");
            frequencyText.setText("");
            exampleText.setText("");
            likesText.setText("");

            likeButton.setSelected(false);
            likeButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy()
    {
        // Deregistriert Listener
        if (adView != null)
            adView.destroy();
        LikeManager.getInstance().removeListener(this);
        InvisibleWordStore.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onLikeError(String message)
    {
        // The message is not shown. refreshViews sets the like button back to the word's stored
        // isLiked state.
        refreshViews();
    }
}
