/*
 * Click handler that stores the clicked view, cast to RadioButton, in the quiz dialog's
 * selectedAnswer field.
 */
package com.fenratra.gehobene_sprache.profile;

import android.view.View;
import android.widget.RadioButton;

class RadioClickListener implements View.OnClickListener {

    final QuizDialog quizDialog;

    RadioClickListener(QuizDialog quizDialog) {
        this.quizDialog = quizDialog;
    }

    @Override
    public void onClick(View v) {
        // Any view that is not a RadioButton makes this cast throw ClassCastException.
        quizDialog.selectedAnswer = (RadioButton) v;
    }
}
