/*
 * Handles the done click on the security question screen in two modes. In "forget_password" mode
 * it compares the trimmed question and answer fields with the "security_question" and
 * "security_answer" entries read from the screen's SpDatabase. On a match it opens PinLockScreen
 * with the same action and finishes; any mismatch or missing entry shows the wrong-answer toast.
 * In any other mode it inserts both trimmed fields as new entries, opens PinLockScreen, shows the
 * saved toast and finishes.
 */
package app.history.listeners;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.peltanor.callrecorder.forandroid.R;
import com.zenrezo.pflockscreen.db.SpDatabase;
import com.welsavel.privatevideo.downloaderx.activities.SecurityQuestion;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import lock.db.SecretDao;
import lock.db.SecretEntry;

public final class SaveQuestionListener implements View.OnClickListener {
    public final SecurityQuestion activity;

    @lombok.SneakyThrows
    @Override
    public final void onClick(View it) {
        SecurityQuestion questionScreen = activity;

        try {
            if (Intrinsics.areEqual(questionScreen.mode, "forget_password")) {
                // Trimmed as the stored question was.
                String ques = (StringsKt.trim((CharSequence) (String.valueOf(((AppCompatEditText) questionScreen.getViewById(R.id.question_etxt)).getText())).toString())).toString();
                SpDatabase sp = questionScreen.spDatabase;
                String questio1 = null;
                SecretEntry entry1 = null;
                if (sp != null) {
                    SecretDao dao = sp.dao();
                    if (dao != null) {
                        // A null spDatabase, dao or entry leaves the stored question null. Null
                        // never equals the trimmed text, which is always a non-null string, so the
                        // wrong-answer toast follows.
                        entry1 = dao.findByHash("security_question");
                    }
                }
                if (entry1 != null) {
                    questio1 = entry1.value;
                }
                Object questio = questio1;
                // Both sides are trimmed, so typing "  My pet  " matches a stored "My pet".
                if (Intrinsics.areEqual(ques, questio)) {
                    String ans = (StringsKt.trim((CharSequence) (String.valueOf(((AppCompatEditText) questionScreen.getViewById(R.id.ans_etxt)).getText())).toString())).toString();
                    SpDatabase sp1 = questionScreen.spDatabase;
                    String ans1 = null;
                    SecretEntry entry = null;
                    if (sp1 != null) {
                        SecretDao dao = sp1.dao();
                        if (dao != null) {
                            entry = dao.findByHash("security_answer");
                        }
                    }
                    if (entry != null) {
                        ans1 = entry.value;
                    }
                    Object ans2 = ans1;
                    // The match is exact and case-sensitive after trimming, so "Rex" does not
                    // match "rex".
                    if (Intrinsics.areEqual(ans, ans2)) {
                        questionScreen.startActivity(new Intent(questionScreen, Class.forName("com.welsavel.privatevideo.downloaderx.activities.PinLockScreen")).setAction("forget_password"));
                        questionScreen.finish();
                        return;
                    }
                }
                // Reached when either the question or the answer differs, so the toast does not
                // say which one failed. The duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(questionScreen, questionScreen.getString(R.string.wrong_answer), 1).show();
            } else {
                // The question is inserted before the answer. If the question insert throws, the
                // answer insert is skipped, yet the screen still goes on to PinLockScreen.
                try {
                    SpDatabase sp = questionScreen.spDatabase;
                    if (sp != null) {
                        SecretDao dao = sp.dao();
                        if (dao != null) {
                            SecretEntry entry = new SecretEntry("security_question", (StringsKt.trim((CharSequence) (String.valueOf(((AppCompatEditText) questionScreen.getViewById(R.id.question_etxt)).getText())).toString())).toString(), Boolean.FALSE);
                            dao.insert((entry));
                        }
                    }
                    SpDatabase sp1 = questionScreen.spDatabase;
                    if (sp1 != null) {
                        SecretDao dao = sp1.dao();
                        if (dao != null) {
                            SecretEntry entry = new SecretEntry("security_answer", (StringsKt.trim((CharSequence) (String.valueOf(((AppCompatEditText) questionScreen.getViewById(R.id.ans_etxt)).getText())).toString())).toString(), Boolean.FALSE);
                            dao.insert((entry));
                        }
                    }
                } catch (SQLiteFullException ex) {
                    // SQLiteFullException is a subclass of SQLiteException, so it has to be caught
                    // first; both handlers only print the trace.
                    ex.printStackTrace();
                } catch (SQLiteException ex) {
                    ex.printStackTrace();
                }
                // Unlike the forgot path, this Intent carries no action.
                questionScreen.startActivity(new Intent(questionScreen, Class.forName("com.welsavel.privatevideo.downloaderx.activities.PinLockScreen")));
                Toast.makeText(questionScreen, questionScreen.getString(R.string.question_saved), 1).show();
                questionScreen.finish();
            }
        } catch (Throwable pt) {
            // Rethrows the same throwable unchanged.
            throw pt;
        }

    }

    public SaveQuestionListener(SecurityQuestion activity) {
        this.activity = activity;
    }
}
