package com.fenratra.gehobene_sprache.profile;

import android.view.View;

import a.j.a.n;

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
        n fragmentManager = fragment.activity.a();
        // A new dialog instance is created for every click.
        QuizDialog quizDialog = new QuizDialog();
        quizDialog.a(fragmentManager, "dialog_quiz");
    }
}
