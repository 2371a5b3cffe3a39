/*
 * Keeps the security-question screen's done button in step with the length of the typed answer.
 * onTextChanged stores the new length on the shared SecurityQuestion. If the answer is too short,
 * it shows the warning text and disables and greys out the done button. Otherwise it hides the
 * warning, and re-enables the button with its active background and white text only when the
 * question's stored length also meets its minimum. The other two TextWatcher callbacks do nothing.
 */
package app.history.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.activities.SecurityQuestion;

public final class AnswerTextWatcher implements TextWatcher {
    public final SecurityQuestion question;

    public AnswerTextWatcher(SecurityQuestion securityQuestion) {
        question = securityQuestion;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Stores the answer's character count in answerLength; for example, "abc" stores 3.
        question.answerLength = String.valueOf(text).length();
        // The check is strictly below the minimum, so an answer exactly minAnswerLength long is
        // long enough; with a minimum of 4, "abc" disables the button and "abcd" does not.
        if (question.answerLength < question.minAnswerLength) {
            ((AppCompatTextView) question.getViewById(R.id.warning_txt)).setVisibility(View.VISIBLE);
            ((AppCompatTextView) question.getViewById(R.id.done_btn)).setEnabled(false);
            ((AppCompatTextView) question.getViewById(R.id.done_btn)).setClickable(false);
            ((AppCompatTextView) question.getViewById(R.id.done_btn)).setBackground(ContextCompat.getDrawable(
                    question, R.drawable.bg_question_btn_disable
            ));
            ((AppCompatTextView) question.getViewById(R.id.done_btn)).setTextColor(ContextCompat.getColor(
                    question, R.color.light_txt_color
            ));
        } else {
            ((AppCompatTextView) question.getViewById(R.id.warning_txt)).setVisibility(View.GONE);
            // questionLength is read as last stored elsewhere. If the question is still too short,
            // the button keeps whatever state it already had, so a long answer alone never enables
            // it.
            if (question.questionLength >= question.minQuestionLength) {
                ((AppCompatTextView) question.getViewById(R.id.done_btn)).setBackground(ContextCompat.getDrawable(
                        question, R.drawable.bg_question_btn
                ));
                ((AppCompatTextView) question.getViewById(R.id.done_btn)).setEnabled(true);
                ((AppCompatTextView) question.getViewById(R.id.done_btn)).setClickable(true);
                ((AppCompatTextView) question.getViewById(R.id.done_btn)).setTextColor(ContextCompat.getColor(
                        question, android.R.color.white
                ));
            }
        }
    }
}
