/*
 * Handles choices from the security-question popup menu. Each of the first three items copies its
 * stored question string into the question field and moves focus to the answer field, so the user
 * can type the answer straight away. The fourth item empties the question field and focuses that
 * field instead.
 */
package app.history.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.PopupMenu;

import com.peltanor.callrecorder.forandroid.R;
import com.welsavel.privatevideo.downloaderx.activities.SecurityQuestion;

public final class QuestionMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final SecurityQuestion question;

    public QuestionMenuListener(SecurityQuestion securityQuestion) {
        question = securityQuestion;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.question_1) {
            ((AppCompatEditText) question.getViewById(R.id.question_etxt)).setText(question.getResources().getString(R.string.question_1));
            ((AppCompatEditText) question.getViewById(R.id.ans_etxt)).requestFocus();
        } else if (itemId == R.id.question_2) {
            ((AppCompatEditText) question.getViewById(R.id.question_etxt)).setText(question.getResources().getString(R.string.question_2));
            ((AppCompatEditText) question.getViewById(R.id.ans_etxt)).requestFocus();
        } else if (itemId == R.id.question_3) {
            ((AppCompatEditText) question.getViewById(R.id.question_etxt)).setText(question.getResources().getString(R.string.question_3));
            ((AppCompatEditText) question.getViewById(R.id.ans_etxt)).requestFocus();
        } else if (itemId == R.id.question_4) {
            // Custom question: clear the field and let the user type one
            ((AppCompatEditText) question.getViewById(R.id.question_etxt)).setText("");
            ((AppCompatEditText) question.getViewById(R.id.question_etxt)).requestFocus();
        }
        // Returning true marks every item click as handled, including ids not matched above, which
        // change nothing on screen.
        return true;
    }
}
