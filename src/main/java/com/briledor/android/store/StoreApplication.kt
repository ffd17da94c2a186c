/*
 * Sets up the dock manager for the build flavor. It also caches whether developer options are on,
 * which StoreTypeRepository reads before it lets a stored preference override the detected store
 * type.
 */
package com.briledor.android.store

import android.app.Application
import android.provider.Settings
import com.briledor.android.module.docktablet.DockManager
import com.briledor.android.module.docktablet.Flavor

class StoreApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        // Setup Dock Manager for tablet application
        DockManager.initialize(this, Flavor.fromBuildConfig("briledor"))

        isDeveloperMode = isDeveloperMode()
    }

    @Suppress("DEPRECATION")
    private fun isDeveloperMode() = if (Settings.Secure.getInt(
            contentResolver, Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0
        ) != 0
    ) {
        true
    } else {
        Settings.Global.getInt(
            contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0
        ) != 0
    }

    companion object {
        /**
         * This is written once in onCreate, so toggling developer options has no effect until the
         * process restarts.
         */
        var isDeveloperMode: Boolean = false
        var isAppInForeground: Boolean = false
    }
}
