/*
 * Body of a background job that logs a counter once a second for ten passes, about ten seconds in
 * all, and then reports completion to the job service that owns it.
 */
package app.job;

import timber.log.Timber;
import android.app.job.JobParameters;

import com.peltanor.callrecorder.forandroid.callrecord.service.ExampleJobService;

public class CallJobTask implements Runnable {
    public final ExampleJobService service;
    public final JobParameters jobParameters;

    public CallJobTask(ExampleJobService service, JobParameters jobParameters) {
        this.service = service;
        this.jobParameters = jobParameters;
    }

    @Override
    public void run() {
        for (int i = 0; i < 10; i++) {
            Timber.d("run" + i);
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Timber.d("Job Finished");
        // Passing false tells the job scheduler that this job does not need to be rescheduled.
        service.jobFinished(jobParameters, false);
    }
}
