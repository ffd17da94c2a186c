// The device's part of a run under Robolectric, the store's host here: binds the real
// UpdatesService2 as Android would, answers PackageInstaller sessions as the system would, runs the
// main looper until the screen shows what is awaited, and reads the screen's cards.
package com.briledor.android.store.stubs

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageInstaller
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briledor.android.library.components.toolbar.BriledorToolbarView
import com.briledor.android.store.R
import com.briledor.android.store.listapp.AppItemView
import com.briledor.android.store.service.UpdatesService2
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPackageInstaller

object StoreDevice {
    /** Creates the real service and registers its binder for bindService, as Android binds it. */
    fun bindUpdatesService(): UpdatesService2 {
        val application = RuntimeEnvironment.getApplication()
        // Unlike Android, which creates a bound service only when bindService first reaches it and
        // passes onBind the Intent given to bindService, the service is created here at once and
        // its binder is taken from onBind(null).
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
            // idle() runs only main-looper work already due on Robolectric's clock, which the
            // sleep below does not advance, so a Handler post delayed by any time never runs here,
            // where on a device it would run once the delay had passed.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for the screen" }
            Thread.sleep(20)
        }
    }

    /** Runs the main looper for a while, letting background work that is under way land. */
    fun settle(ms: Long = 500) {
        val end = System.currentTimeMillis() + ms
        waitUntil { System.currentTimeMillis() > end }
    }

    /** The newest PackageInstaller session committed after the given id, or null. */
    fun committedSession(after: Int = -1): Int? =
        RuntimeEnvironment.getApplication().packageManager.packageInstaller.allSessions
            .map { it.sessionId }.filter { it > after && statusReceiver(it) != null }.maxOrNull()

    /** Sends a result (status, and the confirmation intent when asked for) to the session's receiver, as the system does. */
    fun sessionResult(sessionId: Int): (Int, Intent?) -> Unit {
        val receiver = statusReceiver(sessionId)!!
        return { status, confirmIntent ->
            val result = Intent()
                .putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId)
                .putExtra(PackageInstaller.EXTRA_STATUS, status)
            confirmIntent?.let { result.putExtra(Intent.EXTRA_INTENT, it) }
            receiver.sendIntent(RuntimeEnvironment.getApplication(), 0, result, null, null)
        }
    }

    /** The receiver that the session's commit named, or null before the commit; read without opening the session. */
    private fun statusReceiver(sessionId: Int): IntentSender? {
        val installer = shadowOf(RuntimeEnvironment.getApplication().packageManager.packageInstaller)
        val sessions = ShadowPackageInstaller::class.java.getDeclaredField("sessions")
            .apply { isAccessible = true }.get(installer) as Map<*, *>
        val session = sessions[sessionId] ?: return null
        return ShadowPackageInstaller.ShadowSession::class.java.getDeclaredField("statusReceiver")
            .apply { isAccessible = true }.get(Shadow.extract(session)) as IntentSender?
    }

    fun title(activity: Activity): String =
        activity.findViewById<BriledorToolbarView>(R.id.topBarListAppBriledorToolbarView).title

    /** Each app card of the list, bound afresh from the list's adapter. */
    fun cards(activity: Activity): List<Card> {
        val list = activity.findViewById<RecyclerView>(R.id.updatesListAppRecyclerView)
        val adapter = list.adapter ?: return emptyList()
        return (0 until adapter.itemCount).mapNotNull { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            (holder.itemView as? AppItemView)?.let { Card(it) }
        }
    }

    fun card(activity: Activity, label: String): Card = cards(activity).first { it.label == label }

    class Card(val view: AppItemView) {
        val label get() = text(R.id.labelAppItemTextView)
        val version get() = text(R.id.versionAppItemTextView)
        val status get() = text(R.id.statusAppItemTextView)
        val action get() = (actionView.getChildAt(1) as TextView).text.toString()
        val canUninstall get() = view.findViewById<View>(R.id.uninstallAppItemTextView).visibility == View.VISIBLE

        private val actionView get() = view.findViewById<ViewGroup>(R.id.updateAppItemToolbarItemView)

        fun clickAction() = actionView.performClick()

        fun clickUninstall() = view.findViewById<View>(R.id.uninstallAppItemTextView).performClick()

        private fun text(id: Int) = view.findViewById<TextView>(id).text.toString()

        override fun toString() = "$label | $version | $status | $action"
    }
}
