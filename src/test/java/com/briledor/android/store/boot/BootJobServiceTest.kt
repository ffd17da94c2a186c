/*
 * Checks that a boot-completed broadcast schedules job 0 with an unmetered network requirement. It
 * also checks that BootJobService's onStartJob ends at once when online but keeps the job running
 * when there is no active network.
 */
package com.briledor.android.store.boot

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class BootJobServiceTest {
    private val application = RuntimeEnvironment.getApplication()

    @Test
    fun bootBroadcastSchedulesJobZeroOnAnUnmeteredNetwork() {
        application.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Robolectric delivers the broadcast on the main looper, which runs only when idled.
        shadowOf(Looper.getMainLooper()).idle()

        val job = application.getSystemService(JobScheduler::class.java).getPendingJob(0)!!
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, job.networkType)
    }

    @Test
    fun jobKeepsRunningOnlyWhileOffline() {
        val service = Robolectric.buildService(BootJobService::class.java).create().get()
        val connectivity = shadowOf(application.getSystemService(ConnectivityManager::class.java))

        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The active network gets the internet capability, so onStartJob returns false and the job
        // ends.
        connectivity.setNetworkCapabilities(application.getSystemService(ConnectivityManager::class.java).activeNetwork, online)
        assertFalse(service.onStartJob(null))

        // With no active network, onStartJob returns true, which keeps the job running.
        connectivity.setDefaultNetworkActive(false)
        connectivity.setActiveNetworkInfo(null)
        assertTrue(service.onStartJob(null))
    }
}
