/*
 * Turns download and install failures of an AppUpdate into StoreFailureException instances logged
 * through AnalyticsManager, with the app's package and version in each message.
 */
package com.briledor.android.store.service

import com.briledor.android.library.utils.analytics.AnalyticsManager
import com.briledor.android.store.listapp.AppUpdate

/** Reports each download or install failure, with its package, version and cause. */
object StoreFailures {
    class StoreFailureException(message: String, cause: Throwable? = null) : Exception(message, cause)

    fun downloadFailed(appUpdate: AppUpdate, throwable: Throwable?) =
        report(appUpdate, "download failed", throwable)

    fun damagedApk(appUpdate: AppUpdate) = report(appUpdate, "damaged APK", null)

    fun installFailed(appUpdate: AppUpdate, code: Int) = report(appUpdate, "install failed with code $code", null)

    /**
     * For package "a.b" at version 20 and code -4, installFailed logs "a.b v20: install failed
     * with code -4".
     */
    private fun report(appUpdate: AppUpdate, what: String, cause: Throwable?) {
        val app = appUpdate.appApi
        AnalyticsManager.logException(StoreFailureException("${app.packageName} v${app.versionCode}: $what", cause))
    }
}
