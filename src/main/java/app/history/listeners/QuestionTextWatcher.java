/*
 * Keeps the security question screen's done button and question warning in step with the length of
 * the typed question. Each change stores the length on the activity. A length under
 * minQuestionLength shows the warning and disables and greys the button. Otherwise the warning is
 * hidden, and the button is re-enabled only if the answer length already meets its own minimum.
 */
package app.history.listeners;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.activities.SecurityQuestion;

public final class QuestionTextWatcher implements TextWatcher {
    public final SecurityQuestion activity;

    /**
     * Only onTextChanged does any work; the other two callbacks are empty.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    /**
     * String.valueOf turns a null text into "null", which counts as length 4.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Stores the current length in questionLength, which the checks below compare against the length
        // limits.
        this.activity.questionLength = String.valueOf(text).length();
        // Below minQuestionLength the warning shows and the done button is disabled and greyed.
        if (this.activity.questionLength < this.activity.minQuestionLength) {
            SecurityQuestion securityQuestion = this.activity;
            ((AppCompatTextView) this.activity.getViewById(R.id.warning_ques_txt)).setVisibility(View.VISIBLE);
            ((AppCompatTextView) securityQuestion.getViewById(R.id.done_btn)).setEnabled(false);
            ((AppCompatTextView) securityQuestion.getViewById(R.id.done_btn)).setClickable(false);
            ((AppCompatTextView) securityQuestion.getViewById(R.id.done_btn)).setBackground(ContextCompat.getDrawable(securityQuestion, R.drawable.bg_question_btn_disable));
            ((AppCompatTextView) securityQuestion.getViewById(R.id.done_btn)).setTextColor(ContextCompat.getColor(securityQuestion, R.color.light_txt_color));
            // Returning here skips the hide step below, so the warning stays visible. For example,
            // with minQuestionLength 10 a 9-character question keeps the button off, and the tenth
            // character hides the warning.
            return;
        }
        ((AppCompatTextView) this.activity.getViewById(R.id.warning_ques_txt)).setVisibility(View.GONE);
        // Re-enabling depends on answerLength, which this watcher never changes. If answerLength is below
        // minAnswerLength, the button keeps whatever state it had.
        if (this.activity.answerLength >= this.activity.minAnswerLength) {
            TextView textView1 = (AppCompatTextView) this.activity.getViewById(R.id.done_btn);
            SecurityQuestion securityQuestion = this.activity;
            textView1.setBackground(ContextCompat.getDrawable(securityQuestion, R.drawable.bg_question_btn));
            ((AppCompatTextView) this.activity.getViewById(R.id.done_btn)).setEnabled(true);
            ((AppCompatTextView) this.activity.getViewById(R.id.done_btn)).setClickable(true);
            ((AppCompatTextView) this.activity.getViewById(R.id.done_btn)).setTextColor(ContextCompat.getColor(securityQuestion, android.R.color.white));
        }
    }

    public QuestionTextWatcher(SecurityQuestion securityQuestion) {

        this.activity = securityQuestion;
    }
}
