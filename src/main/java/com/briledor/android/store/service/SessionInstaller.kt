/*
 * Copies an APK into a new PackageInstaller session, commits it and passes every status broadcast
 * for that session to the caller's callback. Each session gets its own action, receiver and
 * PendingIntent, all keyed by the session id, so several installs can run at once without mixing
 * results. The receiver stays registered across several statuses until release is called for that
 * id.
 */
package com.briledor.android.store.service

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import androidx.core.content.ContextCompat
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Installs an APK through a PackageInstaller session. The session's result intents (status,
 * session id, confirmation intent) are handed to the caller until release.
 */
object SessionInstaller {
    /**
     * The session id is appended to this prefix, so session 7 listens for the prefix followed by
     * 7.
     */
    private const val ACTION_RESULT = "com.briledor.android.store.INSTALL_RESULT."

    /**
     * Entries are added by install and removed only by release.
     */
    private val receivers = ConcurrentHashMap<Int, BroadcastReceiver>()

    /** Opens a session, writes the APK, commits it and returns the session id. */
    fun install(context: Context, packageName: String, apkFile: File, onResult: (Intent) -> Unit): Int {
        val appContext = context.applicationContext
        val packageInstaller = appContext.packageManager.packageInstaller
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        params.setAppPackageName(packageName)
        val sessionId = packageInstaller.createSession(params)
        packageInstaller.openSession(sessionId).use { session ->
            session.openWrite("base.apk", 0, apkFile.length()).use { output ->
                apkFile.inputStream().use { it.copyTo(output) }
                // fsync flushes the written bytes to the session before the stream closes and the
                // session is committed.
                session.fsync(output)
            }
            val receiver = object : BroadcastReceiver() {
                // Only an intent that carries a status is a result of the session.
                override fun onReceive(context: Context, intent: Intent) {
                    if (intent.hasExtra(PackageInstaller.EXTRA_STATUS)) onResult(intent)
                }
            }
            receivers[sessionId] = receiver
            val action = ACTION_RESULT + sessionId
            // The receiver is registered before commit, so a result cannot arrive while nothing is
            // listening.
            ContextCompat.registerReceiver(appContext, receiver, IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED)
            // Using the session id as request code keeps each session's PendingIntent distinct.
            // FLAG_MUTABLE lets the installer add its status extras, and FLAG_UPDATE_CURRENT
            // replaces the extras of a matching earlier PendingIntent.
            val pendingIntent = PendingIntent.getBroadcast(
                appContext, sessionId, Intent(action).setPackage(appContext.packageName),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            session.commit(pendingIntent.intentSender)
        }
        return sessionId
    }

    /** Drops what install registered for the session. */
    fun release(context: Context, sessionId: Int) {
        // An id that was never installed, or was already released, finds nothing and does nothing.
        receivers.remove(sessionId)?.let { context.applicationContext.unregisterReceiver(it) }
    }

    /** EXTRA_STATUS as the legacy install code that InstallWorker and AppUpdate read. */
    fun legacyStatus(intent: Intent): Int =
        when (intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)) {
            // A missing status defaults to STATUS_FAILURE and, like every status not listed here,
            // gives -110; STATUS_FAILURE_STORAGE, for example, gives -4.
            PackageInstaller.STATUS_SUCCESS -> 1
            PackageInstaller.STATUS_FAILURE_ABORTED -> -115
            PackageInstaller.STATUS_FAILURE_STORAGE -> -4
            PackageInstaller.STATUS_FAILURE_INVALID -> -2
            PackageInstaller.STATUS_FAILURE_CONFLICT -> -1
            PackageInstaller.STATUS_FAILURE_INCOMPATIBLE -> -16
            else -> -110
        }
}
