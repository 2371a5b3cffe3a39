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

import j.r.c.h_2;
import j.w.f_2;

/**
 * In forget-password mode it checks the typed question and answer against the stored ones. In any
 * other mode it stores them.
 */
public final class SaveQuestionListener implements View.OnClickListener {
    public final SecurityQuestion activity;

    @lombok.SneakyThrows
    @Override
    public final void onClick(View it) {
        SecurityQuestion questionScreen = activity;

        try {
            // Any mode other than forget_password takes the save branch.
            if (h_2.a(questionScreen.mode, "forget_password")) {
                String ques = String.valueOf(((AppCompatEditText) questionScreen.getViewById(R.id.question_etxt)).getText());
                SpDatabase sp = questionScreen.spDatabase;
                String questio1 = null;
                f.f.a.b.c entry1 = null;
                // A missing database, DAO or row leaves the stored question null.
                if (sp != null) {
                    f.f.a.b.a dao = sp.m();
                    if (dao != null) {
                        entry1 = ((f.f.a.b.b) dao).a("security_question");
                    }
                }
                if (entry1 != null) {
                    questio1 = entry1.b;
                }
                Object questio = questio1;
                if (h_2.a(ques, questio)) {
                    String ans = (f_2.G((String.valueOf(((AppCompatEditText) questionScreen.getViewById(R.id.ans_etxt)).getText())).toString())).toString();
                    SpDatabase sp1 = questionScreen.spDatabase;
                    String ans1 = null;
                    f.f.a.b.c entry = null;
                    if (sp1 != null) {
                        f.f.a.b.a dao = sp1.m();
                        if (dao != null) {
                            entry = ((f.f.a.b.b) dao).a("security_answer");
                        }
                    }
                    if (entry != null) {
                        ans1 = entry.b;
                    }
                    Object ans2 = ans1;
                    // Only a matching question and answer reach the PIN screen. This return skips
                    // the error toast.
                    if (h_2.a(ans, ans2)) {
                        questionScreen.startActivity(new Intent(questionScreen, Class.forName("com.peltanor.callrecorder.forandroid.activity.PinLockScreenX")).setAction("forget_password"));
                        questionScreen.finish();
                        return;
                    }
                }
                // Reached when either value differs or when nothing is stored. Duration 1 is
                // Toast.LENGTH_LONG.
                Toast.makeText(questionScreen, questionScreen.getString(R.string.wrong_answer), 1).show();
            } else {
                // The two entries are written in order. A database error on the answer leaves the
                // new question stored next to the old answer.
                try {
                    SpDatabase sp = questionScreen.spDatabase;
                    if (sp != null) {
                        f.f.a.b.a dao = sp.m();
                        if (dao != null) {
                            f.f.a.b.c entry = new f.f.a.b.c("security_question", (f_2.G((String.valueOf(((AppCompatEditText) questionScreen.getViewById(R.id.question_etxt)).getText())).toString())).toString(), Boolean.FALSE);
                            ((f.f.a.b.b) dao).b((entry));
                        }
                    }
                    SpDatabase sp1 = questionScreen.spDatabase;
                    if (sp1 != null) {
                        f.f.a.b.a dao = sp1.m();
                        if (dao != null) {
                            f.f.a.b.c entry = new f.f.a.b.c("security_answer", (f_2.G((String.valueOf(((AppCompatEditText) questionScreen.getViewById(R.id.ans_etxt)).getText())).toString())).toString(), Boolean.FALSE);
                            ((f.f.a.b.b) dao).b((entry));
                        }
                    }
                } catch (SQLiteFullException ex) {
                    ex.printStackTrace();
                } catch (SQLiteException ex) {
                    ex.printStackTrace();
                }
                // The PIN screen opens and the saved toast shows even when a write above failed.
                questionScreen.startActivity(new Intent(questionScreen, Class.forName("com.peltanor.callrecorder.forandroid.activity.PinLockScreenX")));
                Toast.makeText(questionScreen, questionScreen.getString(R.string.question_saved), 1).show();
                questionScreen.finish();
            }
        } catch (Throwable pt) {
            throw pt;
        }

    }

    public SaveQuestionListener(SecurityQuestion activity) {
        this.activity = activity;
    }
}
