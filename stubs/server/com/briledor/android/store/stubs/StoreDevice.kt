// The device's part of a run under Robolectric, the store's host here: binds the real
// UpdatesService2 as Android would and runs the main looper until the screen shows what is awaited.
package com.briledor.android.store.stubs

import android.content.ComponentName
import android.os.Looper
import com.briledor.android.store.service.UpdatesService2
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

object StoreDevice {
    /** Creates the real service and registers its binder for bindService, as Android binds it. */
    fun bindUpdatesService(): UpdatesService2 {
        val application = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(UpdatesService2::class.java).create().get()
        shadowOf(application).setComponentNameAndServiceForBindService(
            ComponentName(application, UpdatesService2::class.java), service.onBind(null)
        )
        return service
    }

    /** Runs the main looper until the condition holds; fails after the timeout. */
    fun waitUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for the screen" }
            Thread.sleep(20)
        }
    }
}
