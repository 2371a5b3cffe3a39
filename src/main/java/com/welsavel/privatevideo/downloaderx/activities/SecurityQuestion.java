/*
 * Screen for setting a security question and answer. When opened with the "forget_password"
 * action, it serves the forgot-password flow instead, with its own title and a visible menu icon.
 * onCreate opens the pin database, sets the titles and wires click listeners and text watchers,
 * each built with this activity so they can reach its fields and cached views. clearRecordings
 * deletes the non-db files in the private recordings folder and every stored pin entry in a
 * transaction. It then queues a repository delete on the database executor and closes the screen.
 */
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenrezo.pflockscreen.security.PFSecurityManager;

import lock.db.SecretDaoImpl;

import app.db.DeletePrivateRunnable;
import app.db.RecordingRepository;
import app.history.listeners.AnswerTextWatcher;
import app.history.listeners.MenuOpenClickListener;
import app.history.listeners.QuestionTextWatcher;
import app.history.listeners.SaveQuestionListener;
import app.history.listeners.SecurityBackListener;
import app.history.listeners.SecurityMenuListener;
import app.history.listeners.SecurityQuestionDeleteClick;

import kotlin.io.FilesKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Security Activity
 */
public class SecurityQuestion extends AppCompatActivity {

    public final int minQuestionLength = 15;
    public final int minAnswerLength = 5;
    public int questionLength;
    public int answerLength;
    /**
     * Starts as "security_question" and switches to "forget_password" in onCreate when the intent
     * action matches, so it holds the right value only after onCreate.
     */
    public String mode = "security_question";
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public SpDatabase spDatabase;

    public SecurityQuestion() {
        super();
    }

    /**
     * Clear All Recording With Key
     */
    public final void clearRecordings() {
        // A missing folder returns at once, leaving the pin data untouched and the screen open.
        final String path = RecordingRoomDatabase.Companion.getDePath(SecurityQuestion.this);
        File folderFile = new File(path);
        if (!folderFile.exists()) {
            return;
        }
        // listFiles gives null when the path is not a readable directory, and then nothing below
        // runs, including finish.
        File[] fileList = folderFile.listFiles();
        //Get Child File Count
        if (fileList != null) {
            for (File file : fileList) {
                //Delete All Files Form Private List
                if (!FilesKt.getExtension(file).startsWith("db")) {
                    file.delete();
                }
            }
            //Clear the stored pin data inside a transaction
            SecretDaoImpl dao = (SecretDaoImpl) (PFSecurityManager.database = SpDatabase.Companion.getDatabase(this)).dao();
            // Room throws here if the current thread is inside a suspending transaction.
            dao.__db.assertNotSuspendingTransaction();
            SupportSQLiteStatement statement = dao.__preparedStmtOfDeleteAll.acquire();
            dao.__db.beginTransaction();
            // On success setTransactionSuccessful runs before endTransaction; either way the shared
            // statement is released.
            try {
                statement.executeUpdateDelete();
                dao.__db.setTransactionSuccessful();
            } finally {
                dao.__db.endTransaction();
                SharedSQLiteStatement sharedStatement = dao.__preparedStmtOfDeleteAll;
                sharedStatement.release(statement);
            }
            // The row delete runs later on the executor, so finish below can return before it
            // completes.
            RecordingRepository repo = new RecordingRepository(getApplicationContext());
            RecordingRoomDatabase.executor.execute(new DeletePrivateRunnable(repo));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_question);
        //Load Database
        spDatabase = SpDatabase.Companion.getDatabase(SecurityQuestion.this);
        //Check Data Comes From
        if (Intrinsics.areEqual(getIntent().getAction(), "forget_password")) {
            mode = "forget_password";
            ((TextView) getViewById(R.id.title_toolbar)).setText(
                    getString(R.string.forget_password));
            ((ImageView) getViewById(R.id.menu_img)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) getViewById(R.id.title_toolbar))
                    .setText(getString(R.string.security_question));
            ((AppCompatTextView) getViewById(R.id.appCompatTextView))
                    .setText(getString(R.string.select_security_question));
            ((ImageView) getViewById(R.id.menu_img)).setVisibility(View.GONE);
        }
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
     * Returns the cached view if there is one; otherwise it returns the findViewById result and
     * caches it only when it is not null.
     */
    public View getViewById(final int id) {
        View view;
        if ((view = viewCache.get(id)) == null) {
            View viewById;
            if ((viewById = this.findViewById(id)) == null) {
                viewById = null;
            } else {
                viewCache.put(id, viewById);
            }
            return viewById;
        }
        return view;
    }
}
