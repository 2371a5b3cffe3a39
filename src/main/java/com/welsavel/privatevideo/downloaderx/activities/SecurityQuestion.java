package com.welsavel.privatevideo.downloaderx.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.peltanor.callrecorder.forandroid.R;
import com.zenrezo.pflockscreen.db.SpDatabase;
import com.welsavel.privatevideo.downloaderx.models.RecordingRoomDatabase;

import e.b.c.i_2;
import e.v.l_2;

import app.db.MarkPrivateRunnable;
import app.db.RecordingRepository;
import app.history.listeners.AnswerTextWatcher;
import app.history.listeners.MenuOpenClickListener;
import app.history.listeners.QuestionTextWatcher;
import app.history.listeners.SaveQuestionListener;
import app.history.listeners.SecurityBackListener;
import app.history.listeners.SecurityMenuListener;
import app.history.listeners.SecurityQuestionDeleteClick;

import f.v.a.d_2;

import j.r.c.h_2;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Security Activity
 */
public class SecurityQuestion extends i_2 {

    public final int maxAnswerLength = 15;
    public final int minAnswerLength = 5;
    public int attempts;
    public int retries;
    /**
     * Switches to "forget_password" only when the intent action asks for it.
     */
    public String mode = "security_question";
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public static final int flagBit = 0;
    public SpDatabase spDatabase;

    public SecurityQuestion() {
        super();
    }

    /**
     * Clear All Recording With Key
     */
    public final void clearRecordings() {
        final String path = RecordingRoomDatabase.Companion.getDePath(SecurityQuestion.this);
        File folderFile = new File(path);
        if (!folderFile.exists()) {
            // A missing folder returns at once, with no data cleared and the screen left open.
            return;
        }
        File[] fileList = folderFile.listFiles();
        //Get Child File Count
        if (fileList != null) {
            for (File file : fileList) {
                //Delete All Files Form Private List
                if (!d_2.v(file).endsWith("db")) {
                    file.delete();
                }
            }
            //Clear the stored pin data inside a transaction
            f.f.a.b.b dao = (f.f.a.b.b) (f.f.a.d.b.b.a = SpDatabase.k.c(this)).m();
            dao.a_4.b();
            e.x.a.f.f_2 statement = dao.c.a();
            dao.a_4.c();
            // On failure g() and c.c(statement) run before the throwable is passed on; on success
            // l() runs before g().
            try {
                statement.b();
                dao.a_4.l();
            } catch (Throwable throwable) {
                dao.a_4.g();
                dao.c.c(statement);
                throw throwable;
            }
            dao.a_4.g();
            l_2 sharedStatement = dao.c;
            // The shared flag is reset only when the statement used was the cached one.
            if (statement == sharedStatement.c) {
                sharedStatement.a_4.set(false);
            }
            RecordingRepository repo = new RecordingRepository(getApplicationContext());
            RecordingRoomDatabase.Companion companion = RecordingRoomDatabase.Companion;
            // The work runs on the write executor, so finish() below does not wait for it.
            RecordingRoomDatabase.databaseWriteExecutor.execute(new MarkPrivateRunnable(repo));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_question);
        //Load Database
        spDatabase = SpDatabase.k.c(SecurityQuestion.this);
        //Check Data Comes From
        if (h_2.a(getIntent().getAction(), "forget_password")) {
            mode = "forget_password";
            ((TextView) getViewById(R.id.title_toolbar)).setText(
                    getString(R.string.forget_password));
        } else {
            ((TextView) getViewById(R.id.title_toolbar))
                    .setText(getString(R.string.security_question));
            ((AppCompatTextView) getViewById(R.id.appCompatTextView))
                    .setText(getString(R.string.select_security_question));
            ((ImageView) getViewById(R.id.menu_img)).setVisibility(View.GONE);
        }
        ((ImageView) getViewById(R.id.menu_img)).setVisibility(View.VISIBLE);
        ((ImageView) getViewById(R.id.menu_img)).setOnClickListener(new MenuOpenClickListener(this));
        ((ImageView) (getViewById(R.id.search_img))).setVisibility(View.GONE);
        ((AppCompatImageView) getViewById(R.id.popup_qes_img)).setOnClickListener(new SecurityMenuListener(this));
        ((AppCompatTextView) getViewById(R.id.reset_txt)).setOnClickListener(new SecurityQuestionDeleteClick(this));
        //Save Entered Question With Answer
        ((AppCompatTextView) getViewById(R.id.done_btn))
                .setOnClickListener(new SaveQuestionListener(this));
        ((ImageView) getViewById(R.id.back_img)).setOnClickListener(new SecurityBackListener(this));
        ((AppCompatEditText) getViewById(R.id.question_etxt))
                .addTextChangedListener(new QuestionTextWatcher(this));
        ((AppCompatEditText) getViewById(R.id.ans_etxt))
                .addTextChangedListener(new AnswerTextWatcher(this));
    }

    /**
     * Only views that were found are cached, so a missing id is searched for again on each call.
     */
    public View getViewById(final int n) {
        final Map<Integer, View> viewCache = this.viewCache;
        View view;
        if ((view = viewCache.get(n)) == null) {
            View viewById;
            if ((viewById = this.findViewById(n)) == null) {
                viewById = null;
            } else {
                viewCache.put(n, viewById);
            }
            return viewById;
        }
        return view;
    }
}
