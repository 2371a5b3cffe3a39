package app.history.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.activities.SecurityQuestion;

/**
 * Only onTextChanged acts. It updates the warning and the done button as the text length changes.
 */
public final class QuestionTextWatcher implements TextWatcher {
    public final SecurityQuestion activity;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Stores the current length in attempts, which the checks below compare against the length
        // limits.
        this.activity.attempts = String.valueOf(text).length();
        // Below maxAnswerLength the warning shows (0 is View.VISIBLE) and the done button is
        // disabled and greyed.
        if (this.activity.attempts < this.activity.maxAnswerLength) {
            SecurityQuestion securityQuestion = this.activity;
            ((AppCompatTextView) this.activity.getViewById(R.id.warning_ques_txt)).setVisibility(0);
            ((AppCompatTextView) securityQuestion.getViewById(R.id.done_btn)).setEnabled(false);
            ((AppCompatTextView) securityQuestion.getViewById(R.id.done_btn)).setClickable(false);
            ((AppCompatTextView) securityQuestion.getViewById(R.id.done_btn)).setBackground(ContextCompat.getDrawable(securityQuestion, R.drawable.bg_question_btn_disable));
            ((AppCompatTextView) securityQuestion.getViewById(R.id.done_btn)).setTextColor(ContextCompat.getColor(securityQuestion, R.color.light_txt_color));
            return;
        }
        ((AppCompatTextView) this.activity.getViewById(R.id.warning_ques_txt)).setVisibility(8);
        // Re-enabling depends on retries, which this watcher never changes. If retries is below
        // minAnswerLength, the button keeps whatever state it had.
        if (this.activity.retries >= this.activity.minAnswerLength) {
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
