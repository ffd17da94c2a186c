/*
 * Drives StoreActivity's app list end to end under Robolectric against StoreServer. It covers
 * statuses and ordering, load errors and retries, refresh, downloads, installs through
 * PackageInstaller sessions, cancellation, open, uninstall, update-all and launch extras. Each
 * test starts with a clean cache and two installed packages, email at 10 and contacts at 5. open
 * then binds UpdatesService2 before building the activity and usually waits for the list. Install
 * results are answered by hand: downloadToSession waits for a committed session and returns a
 * function that sends that session a status and an optional intent. Cards are read and clicked by
 * label through StoreDevice.
 */
package com.briledor.android.store.listapp

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.briledor.android.library.components.toolbar.BriledorToolbarView
import com.briledor.android.library.components.toolbar.ToolbarItemView
import com.briledor.android.library.ui.views.LoadingErrorView
import com.briledor.android.store.R
import com.briledor.android.store.service.UpdatesService2
import com.briledor.android.store.StoreActivity
import com.briledor.android.store.stubs.StoreDevice
import com.briledor.android.store.stubs.StoreDevice.card
import com.briledor.android.store.stubs.StoreDevice.cards
import com.briledor.android.store.stubs.StoreDevice.waitUntil
import com.briledor.android.store.stubs.StoreServer
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ListAppScreenTest {
    private val application get() = RuntimeEnvironment.getApplication()
    /**
     * Tests that serve their own store folder replace this server, and tearDown closes whichever
     * one is current.
     */
    private var server = StoreServer()
    /**
     * Each call to open sets this, so it refers to the service bound for the latest activity.
     */
    private lateinit var service: UpdatesService2

    @Before
    fun setUp() {
        // Drops APKs and part files left by earlier tests, so every download starts fresh.
        application.externalCacheDir?.listFiles()?.forEach { it.delete() }
        // Email at 10 has a newer version listed, while contacts at 5 is current, which gives the
        // Update and Open cards.
        installPackage("com.briledor.android.email", 10, "1.0")
        installPackage("com.briledor.android.contacts", 5, "1.0")
    }

    @After
    fun tearDown() = server.close()

    private fun installPackage(packageName: String, versionCode: Long, versionName: String) {
        shadowOf(application.packageManager).installPackage(PackageInfo().also {
            it.packageName = packageName
            it.longVersionCode = versionCode
            it.versionName = versionName
            it.applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
        })
    }

    private fun startStore(intent: Intent? = null) = server.start().let { open(intent) }

    private fun open(intent: Intent? = null, waitForList: Boolean = true): ActivityController<StoreActivity> {
        // Binds the service first, then builds and resumes the activity with the given launch
        // intent.
        service = StoreDevice.bindUpdatesService()
        val controller = Robolectric.buildActivity(StoreActivity::class.java, intent).setup()
        // Tests that expect an error or an empty list pass false, since no card would ever show.
        if (waitForList) {
            // The service's own first load may reach the list after the screen's: let the last one land.
            waitUntil { cards(controller.get()).isNotEmpty() }
            StoreDevice.settle()
        }
        return controller
    }

    private fun placeholder(activity: Activity) =
        activity.findViewById<LoadingErrorView>(R.id.placeholderListAppLoadingErrorView)

    /**
     * Returns true when every named card has left both "New app" and "Update available", so a
     * waiting, downloading or installed card all count as acted on.
     */
    private fun actedOn(activity: Activity, vararg labels: String) =
        labels.all { label -> card(activity, label).status.let { it != "New app" && it != "Update available" } }

    /**
     * Counts list requests only and leaves APK downloads out.
     */
    private fun jsonRequests() = server.paths.count { it.startsWith("/json/") }

    private fun toolbarItem(activity: Activity, id: Int) =
        activity.findViewById<BriledorToolbarView>(R.id.topBarListAppBriledorToolbarView).findViewWithTag<ToolbarItemView>(id)

    /** Installs the card's app up to the PackageInstaller session and returns that session's result sender. */
    private fun downloadToSession(activity: Activity, label: String): (Int, Intent?) -> Unit {
        // The value is -1 when no session has been committed yet.
        val before = StoreDevice.committedSession() ?: -1
        card(activity, label).clickAction()
        // Passing before lets only a session committed after this click end the wait.
        waitUntil { StoreDevice.committedSession(before) != null }
        // The returned function sends that session a status code and an optional intent, as the
        // installer would.
        return StoreDevice.sessionResult(StoreDevice.committedSession()!!)
    }

    @Test
    fun listShowsAppsForThisDeviceWithStatusesUpdatesFirst() {
        val activity = startStore().get()

        // The update comes first, then new apps, then up-to-date ones. Each card reads label,
        // version, status and action, and Mail shows the move from 1.0 (10) to 1.2 (12).
        assertEquals(
            listOf(
                "Mail | Version 1.0 (10) to 1.2 (12) | Update available | Update",
                "Gallery | Version 2.0 (20) | New app | Install",
                "Notes | Version 0.2 (2) | New app | Install",
                "Radio | Version 0.3 (3) | New app | Install",
                "Contacts | Version 1.0 (5) | Up to date | Open",
            ),
            cards(activity).map { it.toString() }
        )
        assertEquals("Store", StoreDevice.title(activity))
        // The placeholder is hidden once the list shows.
        assertEquals(View.GONE, placeholder(activity).visibility)
    }

    @Test
    @Config(qualifiers = "fr")
    fun labelFollowsTheDeviceLanguageThenEnglish() {
        // Under the French locale, labels use their French form where the store gives one, and
        // Contacts reads the same either way.
        val labels = cards(startStore().get()).map { it.label }

        assertTrue("Galerie" in labels)
        assertTrue("Courrier" in labels)
        assertTrue("Contacts" in labels)
    }

    @Test
    fun networkErrorRetryReloadsTheList() {
        // A free port with nothing listening makes the first load fail.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("store.url", "http://localhost:$port/json/")
        val activity = open(waitForList = false).get()
        waitUntil { placeholder(activity).data?.mode == LoadingErrorView.Mode.ERROR }
        assertEquals(ListAppViewModel.NO_NETWORK_ERROR_ID, placeholder(activity).data?.id)

        // The server comes up on the port the first load failed on, so the retry reaches it.
        server.start(port)
        placeholder(activity).loadingErrorButtonOnClickListener.performClick()

        // The retry shows the loading state at once, before any response arrives.
        assertEquals(LoadingErrorView.Mode.LOADING, placeholder(activity).data?.mode)
        waitUntil { cards(activity).size == 5 }
        assertEquals(View.GONE, placeholder(activity).visibility)
    }

    @Test
    fun noAppsShowsNoUpdatesErrorWhoseRetryReloads() {
        val root = Files.createTempDirectory("store").toFile()
        File(root, "json").mkdirs()
        // This store lists no apps.
        File(root, "json/ExclusiveMobile.json").writeText("""{"version": 1, "message": "", "apps": []}""")
        server = StoreServer(root).start()
        val activity = open(waitForList = false).get()
        waitUntil { placeholder(activity).data?.id == ListAppViewModel.NO_UPDATES_ERROR_ID }
        // Counts JSON requests so far, so the retry can be seen to make exactly one more.
        val requests = jsonRequests()

        placeholder(activity).loadingErrorButtonOnClickListener.performClick()

        waitUntil { jsonRequests() == requests + 1 && placeholder(activity).data?.mode == LoadingErrorView.Mode.ERROR }
        // The retry finds the same empty list and ends back on the no-apps error.
        assertEquals("No apps available", activity.getString(placeholder(activity).data!!.title!!))
    }

    @Test
    fun pullToRefreshAndRefreshItemReload() {
        val activity = startStore().get()
        val requests = jsonRequests()

        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.updatesListAppSwipeRefreshLayout)
        // SwipeRefreshLayout keeps its listener in the private field mListener, and calling it
        // does what a finished pull would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil { jsonRequests() == requests + 1 && cards(activity).size == 5 }
        // The toolbar item tagged 877 also reloads, with one more JSON request.
        toolbarItem(activity, 877).performClick()
        waitUntil { jsonRequests() == requests + 2 && cards(activity).size == 5 }
    }

    @Test
    fun installNewAppShowsConfirmationThenInstalled() {
        val controller = startStore()
        val activity = controller.get()

        val answer = downloadToSession(activity, "Gallery")
        val confirm = Intent("android.content.pm.action.CONFIRM_INSTALL")
        // A pending-user-action status carrying a confirmation intent makes the activity start
        // that intent.
        answer(PackageInstaller.STATUS_PENDING_USER_ACTION, confirm)
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(confirm.action, shadowOf(activity).nextStartedActivity.action)

        // The package manager gets Gallery at 20 before the success arrives, so the card can find
        // it installed.
        installPackage("com.briledor.android.gallery", 20, "2.0")
        answer(PackageInstaller.STATUS_SUCCESS, null)
        waitUntil { card(activity, "Gallery").status == "Installed" }
        assertEquals("Open", card(activity, "Gallery").action)
        // An installed app offers Open and can be uninstalled.
        assertTrue(card(activity, "Gallery").canUninstall)
    }

    @Test
    fun updateInstalledAppEndsInstalled() {
        val activity = startStore().get()

        val answer = downloadToSession(activity, "Mail")
        // Mail is raised to 12 in the package manager before the success arrives, so the card
        // shows the new version.
        installPackage("com.briledor.android.email", 12, "1.2")
        answer(PackageInstaller.STATUS_SUCCESS, null)

        waitUntil { card(activity, "Mail").status == "Installed" }
        assertEquals("Version 1.2 (12)", card(activity, "Mail").version)
    }

    @Test
    fun downloadAndInstallErrorsShowTheirTextAndTheActionRetries() {
        val activity = startStore().get()

        card(activity, "Notes").clickAction()
        // Notes' download fails as a missing file, and its action turns to Download.
        waitUntil { card(activity, "Notes").status == "Download failed: file missing" }
        assertEquals("Download", card(activity, "Notes").action)
        card(activity, "Notes").clickAction()
        // The second click requests the APK again, two requests in total, and fails the same way.
        waitUntil { server.paths.count { it == "/apk/notes-2.apk" } == 2 && card(activity, "Notes").status == "Download failed: file missing" }

        // Answers the Gallery session with a storage failure, after which the action returns to
        // Install, not Download.
        downloadToSession(activity, "Gallery")(PackageInstaller.STATUS_FAILURE_STORAGE, null)
        waitUntil { card(activity, "Gallery").status == "Installation error: Insufficient storage" }
        assertEquals("Install", card(activity, "Gallery").action)
        // Waits for the service to go idle before the second Gallery install starts.
        waitUntil { !service.isWorking }
        downloadToSession(activity, "Gallery")(PackageInstaller.STATUS_SUCCESS, null)
        waitUntil { card(activity, "Gallery").status == "Installed" }
    }

    @Test
    fun damagedDownloadShowsDamaged() {
        val activity = startStore().get()

        card(activity, "Radio").clickAction()

        // Radio's APK ends as a damaged file, and the wait allows more time for that to be
        // reported.
        waitUntil(60_000) { card(activity, "Radio").status == "Download failed: damaged file" }
    }

    @Test
    fun cancelPendingAndRunningDownloadsAndRunningInstall() {
        val activity = startStore().get()
        // Throttles APK downloads so they are still running when cancelled.
        server.apkBytesPerSecond = 100
        card(activity, "Gallery").clickAction()
        card(activity, "Mail").clickAction()
        waitUntil { card(activity, "Gallery").status.startsWith("Downloading") }
        // Only one download runs at a time, so Mail waits behind Gallery.
        assertEquals("Waiting to download", card(activity, "Mail").status)

        // Cancelling restores each card's earlier status: Update available for Mail and New app
        // for Gallery.
        card(activity, "Mail").clickAction()
        assertEquals("Update available", card(activity, "Mail").status)
        card(activity, "Gallery").clickAction()
        assertEquals("New app", card(activity, "Gallery").status)
        // A download started while the cancelled one is still ending keeps its state, so it can be cancelled too.
        card(activity, "Mail").clickAction()
        // Waits until Mail is downloading and the cancelled Gallery download has deleted its
        // package-and-version part file in the external cache.
        waitUntil { card(activity, "Mail").status.startsWith("Downloading") && !File(application.externalCacheDir, "com.briledor.android.gallery-v20.apk.part").exists() }
        StoreDevice.settle()
        card(activity, "Gallery").clickAction()
        // Gallery queues behind the running Mail download.
        assertEquals("Waiting to download", card(activity, "Gallery").status)
        card(activity, "Mail").clickAction()
        assertEquals("Update available", card(activity, "Mail").status)
        // The waiting download starts once the cancelled one ends.
        waitUntil { card(activity, "Gallery").status.startsWith("Downloading") }
        card(activity, "Gallery").clickAction()
        assertEquals("New app", card(activity, "Gallery").status)
        server.apkBytesPerSecond = 0
        // Waits until no part file is left before the install check below.
        waitUntil { application.externalCacheDir!!.listFiles()!!.none { it.name.endsWith(".part") } }
        StoreDevice.settle()

        val answer = downloadToSession(activity, "Gallery")
        val sessionId = StoreDevice.committedSession()!!
        card(activity, "Gallery").clickAction()
        // Clicking while the session is committed abandons it, so the installer no longer knows
        // the session.
        assertNull(application.packageManager.packageInstaller.getSessionInfo(sessionId))
        answer(PackageInstaller.STATUS_FAILURE_ABORTED, null)
        // The aborted result then leaves the downloaded APK ready to install.
        waitUntil { card(activity, "Gallery").status == "Ready to install" }
    }

    @Test
    fun cardReboundToAnAppWithoutIconShowsNoIcon() {
        val activity = startStore().get()
        val list = activity.findViewById<RecyclerView>(R.id.updatesListAppRecyclerView)
        // One holder is bound to two positions in turn to show that rebinding clears the previous
        // icon. Positions 1 and 3 hold Mail, which has an icon, and Notes, which has none.
        val holder = list.adapter!!.createViewHolder(list, 0)
        val icon = holder.itemView.findViewById<ImageView>(R.id.iconAppItemImageView)

        list.adapter!!.bindViewHolder(holder, 1)
        assertEquals("Mail", (holder.itemView as AppItemView).model!!.label)
        assertNotNull(icon.drawable)
        list.adapter!!.bindViewHolder(holder, 3)
        assertEquals("Notes", (holder.itemView as AppItemView).model!!.label)
        assertNull(icon.drawable)
    }

    @Test
    fun openLaunchesTheInstalledApp() {
        // Registers a launcher activity for contacts, so Open has something to start.
        val component = ComponentName("com.briledor.android.contacts", "com.briledor.android.contacts.Main")
        shadowOf(application.packageManager).addActivityIfNotPresent(component)
        shadowOf(application.packageManager).addIntentFilterForActivity(
            component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
        )
        val activity = startStore().get()

        card(activity, "Contacts").clickAction()

        assertEquals(component, shadowOf(application).nextStartedActivity.component)
    }

    @Test
    fun uninstallLaunchesTheSystemScreenThenReloads() {
        val activity = startStore().get()
        assertTrue(card(activity, "Contacts").canUninstall)

        card(activity, "Contacts").clickUninstall()
        // The system delete screen is started for a result, with a package URI naming contacts.
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_DELETE, started.intent.action)
        assertEquals(Uri.parse("package:com.briledor.android.contacts"), started.intent.data)

        // Contacts is removed and RESULT_OK is then delivered, after which the reload shows it as
        // a new app.
        shadowOf(application.packageManager).deletePackage("com.briledor.android.contacts")
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        waitUntil { card(activity, "Contacts").status == "New app" }
    }

    @Test
    fun updateAllListItemOnPhonesActsOnAutoInstallApps() {
        val activity = startStore().get()
        val list = activity.findViewById<RecyclerView>(R.id.updatesListAppRecyclerView)
        // On phones, position 0 is the update-all row, and there is no toolbar item tagged 878.
        val holder = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(0))
        list.adapter!!.bindViewHolder(holder, 0)
        assertTrue(toolbarItem(activity, 878) == null)

        holder.itemView.findViewById<Button>(R.id.labelUpdateAllItemTextView).performClick()

        waitUntil { actedOn(activity, "Gallery", "Mail") }
        assertEquals("New app", card(activity, "Notes").status)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun updateAllToolbarItemOnTabletsAndHomeGoesBack() {
        val activity = startStore().get()
        // The sw600dp list includes Browser, which the phone list does not show.
        assertTrue(cards(activity).any { it.label == "Browser" })

        // On tablets, item 878 updates all apps and item 876 finishes the activity.
        toolbarItem(activity, 878).performClick()
        waitUntil { actedOn(activity, "Gallery", "Mail", "Browser") }

        toolbarItem(activity, 876).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun launchExtraAutoUpdatesReloadsThenUpdatesAll() {
        val activity = startStore(Intent(application, StoreActivity::class.java).putExtra("autoUpdates", true)).get()

        waitUntil { actedOn(activity, "Gallery", "Mail") }
        // activity.intent is null afterwards, because the extra is consumed.
        assertNull(activity.intent)
    }

    @Test
    fun launchExtraInstallPackageReloadsThenActsOnThatApp() {
        val activity = startStore(Intent(application, StoreActivity::class.java).putExtra("installPackage", "com.briledor.android.email")).get()

        waitUntil { actedOn(activity, "Mail") }
        // Only the named package is acted on.
        assertEquals("New app", card(activity, "Gallery").status)
        assertNull(activity.intent)
    }

    @Test
    fun serviceStopsOnUnbindOnlyWhenIdleAndHeldInstallResumesWithTheScreen() {
        val controller = startStore()
        val activity = controller.get()

        // While the screen is paused, a clicked install stops at Waiting to install and no session
        // is committed.
        controller.pause()
        card(activity, "Gallery").clickAction()
        waitUntil { card(activity, "Gallery").status == "Waiting to install" }
        // With work held, unbinding does not stop the service.
        service.onUnbind(null)
        assertFalse(shadowOf(service).isStoppedBySelf)
        assertNull(StoreDevice.committedSession())

        // Resuming lets the held install commit its session.
        controller.resume()
        waitUntil { StoreDevice.committedSession() != null }
        StoreDevice.sessionResult(StoreDevice.committedSession()!!)(PackageInstaller.STATUS_SUCCESS, null)
        waitUntil { card(activity, "Gallery").status == "Installed" }
        // Once the service is idle, unbinding makes it stop itself.
        service.onUnbind(null)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
