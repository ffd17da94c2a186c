/*
 * Submits a job that waits for an unmetered network, then ends it or keeps it running depending on
 * connectivity; onStartJob only runs after scheduleJob has submitted it.
 */
package com.briledor.android.store.boot

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import com.briledor.android.library.utils.NetworkUtils

class BootJobService : JobService() {
    /**
     * True while offline keeps the job alive; once online it returns false and the job ends.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        // Keep the job running while the device is still offline
        return !NetworkUtils.isOnline(applicationContext)
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }

    companion object {
        fun scheduleJob(context: Context) {
            val jobService = ComponentName(context, BootJobService::class.java)
            // Job ID 0: scheduling again replaces any pending job with this ID.
            val builder = JobInfo.Builder(0, jobService)
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
            builder.setRequiresCharging(false)
            builder.setRequiresDeviceIdle(false)
            val jobScheduler = context.getSystemService(JobScheduler::class.java)
            jobScheduler.schedule(builder.build())
        }
    }
}
