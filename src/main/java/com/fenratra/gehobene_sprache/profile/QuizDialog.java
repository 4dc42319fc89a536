/*
 * Shows the current test from AnswerStateManager one question at a time in a full-screen dialog
 * with four radio answers and an ok button. answerState drives a two-step cycle through
 * QuizOkListener. While it is UNANSWERED, pressing ok checks the selected answer, swaps the ok
 * icon for a correct or false mark and disables the answers. The next press shows the manager's
 * next question, which resets the state. Once the manager reports the test finished, that press
 * saves the manager's state and closes the dialog instead.
 */
package com.fenratra.gehobene_sprache.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fenratra.gehobene_sprache.R;
import com.fenratra.gehobene_sprache.model.AnswerState;
import com.fenratra.gehobene_sprache.model.Question;
import com.fenratra.gehobene_sprache.model.Word;
import com.fenratra.gehobene_sprache.progress.AnswerStateManager;

import java.util.List;

public class QuizDialog extends DialogFragment
{
    private ImageButton okButton;
    private TextView questionText;
    private RadioGroup answerGroup;
    private RadioButton answerButton1, answerButton2, answerButton3, answerButton4;
    /**
     * Null until an answer is picked, so checkAnswer does nothing and pressing ok without a choice
     * has no effect.
     */
    RadioButton selectedAnswer;
    /**
     * Read by QuizOkListener: UNANSWERED makes the next ok press check, and any other value makes
     * it advance.
     */
    AnswerState answerState = AnswerState.UNANSWERED;

    /**
     * Zeigt eine Frage mit ihren Antwortmöglichkeiten an
     *
     * @param question das Wort bzw. die Frage, die gestellt werden
     */
    private void showQuestion(Question question)
    {
        // Zurücksetzen der Gruppe
        answerGroup.clearCheck();
        // Cleared together with the group, so an answer picked for the previous question cannot be
        // checked against this one.
        selectedAnswer = null;

        // Button-Drawables anpassen
        answerState = AnswerState.UNANSWERED;
        // Restores the check icon that checkAnswer replaced with the correct or false icon.
        okButton.setImageDrawable(getResources().getDrawable(R.drawable.button_check_selector));

        // Frage in TextView
        List<Word> options = question.getOptions();
        // With fewer than four options the four get calls below would fail, so the text and
        // buttons keep their previous contents; the reset above still applies.
        if (options.size() < 4)
            return;
        questionText.setText("Was bedeutet \n\"" + question.getWord().getWord() + "\"?");

        // Buttons mit Antwortmöglichkeiten befüllen
        answerButton1.setText(options.get(0).getTranslation());
        answerButton2.setText(options.get(1).getTranslation());
        answerButton3.setText(options.get(2).getTranslation());
        answerButton4.setText(options.get(3).getTranslation());

        // Durch vorherige Beantwortungen deaktivierte Buttons zurücksetzen
        answerButton1.setEnabled(true);
        answerButton2.setEnabled(true);
        answerButton3.setEnabled(true);
        answerButton4.setEnabled(true);
    }

    /** Überprüft, ob die Antwort des Nutzers richtig war */
    final void checkAnswer()
    {
        if (selectedAnswer != null)
        {
            // Überprüfen
            String selected = selectedAnswer.getText().toString();
            // The manager receives the button text, which showQuestion set to that option's
            // translation, and returns the new state.
            answerState = AnswerStateManager.getInstance().answerQuestion(selected);

            // Passt Drawable des Buttons an
            switch (answerState)
            {
                case CORRECT:
                    okButton.setImageDrawable(getResources().getDrawable(R.drawable.button_correct_selector));
                    break;
                case FALSE:
                    okButton.setImageDrawable(getResources().getDrawable(R.drawable.button_false_selector));
                    break;
                // If the manager returns UNANSWERED, the icon stays a check mark and the next ok
                // press checks again instead of advancing.
                default:
                    okButton.setImageDrawable(getResources().getDrawable(R.drawable.button_check_selector));
                    break;
            }

            // Deaktiviert alle Buttons, damit keine weiteren Clicks mehr möglich sind
            answerButton1.setEnabled(false);
            answerButton2.setEnabled(false);
            answerButton3.setEnabled(false);
            answerButton4.setEnabled(false);
        }
    }

    /** Lädt die aktuelle Frage, falls ein Test mit Fragen vorhanden ist. */
    private void loadQuestion()
    {
        AnswerStateManager manager = AnswerStateManager.getInstance();
        // Without a test, or with a question count of zero, no question is filled in.
        if (manager.getCurrentTest() == null || manager.getQuestionCount() <= 0)
            return;
        showQuestion(manager.getCurrentItem());
    }

    final void confirmAnswer()
    {
        AnswerStateManager manager = AnswerStateManager.getInstance();

        // Until the manager reports the test finished, each press shows the next question and
        // resets answerState to UNANSWERED; saving happens only once at the end.
        if (!manager.isTestFinished())
        {
            // Weiter zum nächsten Wort
            Question next = manager.getNextItem();
            showQuestion(next);
        }
        else
        {
            // Zustand speichern und Dialog schließen
            manager.saveState();
            dismiss();
        }
    }

    /**
     * Bindet onClick-Listener an alle Buttons des Dialogs
     */
    private void bindAnswerListeners()
    {
        RadioClickListener radioListener = new RadioClickListener(this);
        answerButton1.setOnClickListener(radioListener);
        answerButton2.setOnClickListener(radioListener);
        answerButton3.setOnClickListener(radioListener);
        answerButton4.setOnClickListener(radioListener);

        okButton.setOnClickListener(new QuizOkListener(this));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Stretches the dialog window to the full screen width and height every time the dialog
        // resumes.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState)
    {
        // Without an attachToRoot argument, inflate attaches the layout to container whenever
        // container is non-null.
        View view = inflater.inflate(R.layout.dialog_quiz, container);

        // Findet alle wichtigen Views
        okButton = view.findViewById(R.id.quiz_button_ok);
        questionText = view.findViewById(R.id.quiz_text_question);
        answerGroup = view.findViewById(R.id.quiz_radio_group_answers);
        answerButton1 = view.findViewById(R.id.quiz_radio_answer1);
        answerButton2 = view.findViewById(R.id.quiz_radio_answer2);
        answerButton3 = view.findViewById(R.id.quiz_radio_answer3);
        answerButton4 = view.findViewById(R.id.quiz_radio_answer4);

        getDialog().setTitle("Abfrage");

        // Both steps use the views found above, so they must come after the findViewById calls.
        loadQuestion();
        bindAnswerListeners();

        return view;
    }
}
