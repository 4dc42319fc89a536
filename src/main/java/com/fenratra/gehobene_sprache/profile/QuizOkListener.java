package com.fenratra.gehobene_sprache.profile;

import android.view.View;

import com.fenratra.gehobene_sprache.model.AnswerState;

/**
 * One OK button serves both steps: the first click checks the answer, the next one moves on.
 */
class QuizOkListener implements View.OnClickListener
{
    final QuizDialog dialog;

    QuizOkListener(QuizDialog dialog)
    {
        this.dialog = dialog;
    }

    /** Überprüft Antwort oder lädt neue Frage je nach Stand des Spiels */
    @Override
    public void onClick(View view)
    {
        if (dialog.answerState.equals(AnswerState.UNANSWERED))
            dialog.checkAnswer();
        else
            dialog.confirmAnswer();
    }
}
