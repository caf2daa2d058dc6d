package com.renvaren.admin.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class MyWorker(appContext: Context, workerParams: WorkerParameters) :
        Worker(appContext, workerParams) {
    /**
     * Runs on a background thread and reports success without doing any work.
     */
    override fun doWork(): Result {
        // Indicate whether the task finished successfully with the Result
        return Result.success()
    }

    companion object {
        private const val TAG = "MyWorker"
    }
}
