/*
 * Handles a scheduled job by running CallJobTask, given this service and the job parameters, on a
 * new thread so the work stays off the main thread.
 */
package com.peltanor.callrecorder.forandroid.callrecord.service;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;

import app.job.CallJobTask;
import timber.log.Timber;

@SuppressLint("NewApi")
public class ExampleJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Timber.d("Job Started");
        Thread thread = new Thread(new CallJobTask(this, jobParameters));
        thread.start();
        // True tells the scheduler the work is still running after this returns, so the job stays
        // active until it is reported finished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Timber.d("Job cancelled before completion ");
        // True asks the scheduler to reschedule the job when it is stopped early.
        return true;
    }
}
