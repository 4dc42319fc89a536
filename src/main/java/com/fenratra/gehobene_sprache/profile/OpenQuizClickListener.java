/*
 * Opens the quiz on a click: a new QuizDialog is shown through the activity's support fragment
 * manager with the tag dialog_quiz, and it loads its own question in onCreateView.
 */
package com.fenratra.gehobene_sprache.profile;

import android.view.View;

import androidx.fragment.app.FragmentManager;

class OpenQuizClickListener implements View.OnClickListener
{
    final StartFragment fragment;

    OpenQuizClickListener(StartFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        FragmentManager fragmentManager = fragment.activity.getSupportFragmentManager();
        QuizDialog quizDialog = new QuizDialog();
        quizDialog.show(fragmentManager, "dialog_quiz");
    }
}
