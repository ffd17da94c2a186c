/*
 * Fetches the list of app updates from the store API, merges it with updates already being
 * downloaded or installed, and passes user actions on each update to a download or install worker.
 * A UI binds through UpdatesServiceBinder and sets the listener, then receives results and
 * per-update changes through it. The cached appUpdates list is shared by loadUpdatesAsync and
 * filterApps and is reused until a reload is forced. The workers report back through their
 * Listener interfaces: a finished download goes straight to the install worker, and download
 * errors are classified before they are forwarded.
 */
package com.briledor.android.store.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.IBinder

import com.briledor.android.library.utils.ApplicationsUtils2
import com.briledor.android.library.utils.launchIo
import com.briledor.android.library.utils.analytics.AnalyticsManager
import com.briledor.android.store.StoreTypeRepository
import com.briledor.android.store.api.FileDownloader
import com.briledor.android.store.api.StoreApiService
import com.briledor.android.store.api.UpdatesResponse
import com.briledor.android.store.listapp.AppUpdate

import timber.log.Timber

class UpdatesService2 : Service(), DownloadWorker.Listener, InstallWorker.Listener {

    companion object {
        /**
         * Starting the service, and not only binding to it, keeps it alive after the UI unbinds,
         * so running work continues; onUnbind stops it once nothing is running.
         */
        fun start(context: Context) {
            val intent = Intent(context, UpdatesService2::class.java)
            context.startService(intent)
        }
    }

    /**
     * Implemented by the bound UI; the service forwards results and worker events to it, and they
     * are dropped while the listener is null.
     */
    interface Listener : FileDownloader.Listener {
        fun onUpdatesResult(appUpdatesResult: Result<List<AppUpdate>>)
        fun onLoadUpdates()
        fun launchInstall(intent: Intent)
        fun launchUninstall(intent: Intent)
        fun onAppUpdateChanged(appUpdate: AppUpdate)
    }

    /**
     * Hands bound clients the service instance itself, so they call its methods directly.
     */
    inner class UpdatesServiceBinder : Binder() {
        val service: UpdatesService2
            get() = this@UpdatesService2
    }

    private val binder: Binder = UpdatesServiceBinder()
    private lateinit var storeApiService: StoreApiService
    private lateinit var storeTypeRepository: StoreTypeRepository

    private lateinit var downloadWorker: DownloadWorker
    private lateinit var installWorker: InstallWorker
    var listener: Listener? = null
        set(value) {
            field = value
            Timber.d("UpdatesService set listener = $value")
        }

    /**
     * Null means there is no cache: set to null on load failure, to an empty list on an empty
     * response, and to the merged list in filterApps.
     */
    private var appUpdates: ArrayList<AppUpdate>? = null

    /**
     * Reads the lateinit workers, so it is valid only after onCreate.
     */
    val isWorking: Boolean
        get() = downloadWorker.isDownloads || installWorker.isInstalls

    override fun onBind(intent: Intent?): IBinder {
        Timber.d("UpdatesService onBind: $this")
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        storeTypeRepository = StoreTypeRepository(this)
        downloadWorker = DownloadWorker(applicationContext, this)
        installWorker = InstallWorker(applicationContext, this)

        // Each store type change recreates the API service and reloads the updates
        launchIo {
            storeTypeRepository.storeTypeFlow.collect {
                storeApiService = StoreApiService.createService()
                loadUpdatesAsync(true)
            }
        }
        // Assigned synchronously so that storeApiService is set when onCreate returns, without
        // waiting for the collector coroutine.
        storeApiService = StoreApiService.createService()
        Timber.d("UpdatesService onCreate: $this")
    }

    override fun onDestroy() {
        storeTypeRepository.close()
        Timber.d("UpdatesService onDestroy: $this")
        super.onDestroy()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Timber.d("UpdatesService onUnbind: $this")
        Timber.d("UpdatesService2 onUnbind: isDownloads=${downloadWorker.isDownloads} isInstalls=${installWorker.isInstalls}")

        // While a download or install runs, the started service keeps running after the last
        // unbind; otherwise it stops here.
        if (!isWorking) {
            stopSelf()
        }
        return super.onUnbind(intent)
    }

    fun onUiResume() {
        Timber.d("UpdatesService2 onUiResume: installWorker.isInstalls()=${installWorker.isInstalls}")

        // Only asks the install worker to refresh when it reports installs, each time the UI
        // resumes.
        if (installWorker.isInstalls) {
            installWorker.refresh()
        }
    }

    fun onUiPause() {
    }

    /**
     * With a cache present and invalidateCache false, the listener gets the cached list
     * synchronously; otherwise the list is fetched in a coroutine. The first call after onCreate
     * finds appUpdates null, so it fetches, and a later call with default arguments reuses the
     * cache.
     */
    fun loadUpdatesAsync(invalidateCache: Boolean = false) {
        // The local copy lets the smart cast hold for the mutable property.
        val appUpdates = appUpdates
        if (appUpdates != null && !invalidateCache) {
            // toList hands over a new list holding the same AppUpdate objects, so later changes to
            // the cache list do not change it.
            listener?.onUpdatesResult(Result.success(appUpdates.toList()))
        } else {
            launchIo {
                val result = runCatching { storeApiService.updates(storeTypeRepository.storeType.fileName).await() }
                // Clearing the cache makes the next non-forced call fetch again.
                result.exceptionOrNull()?.let {
                    this@UpdatesService2.appUpdates = null
                    listener?.onUpdatesResult(Result.failure(it))
                    AnalyticsManager.logEvent(this@UpdatesService2, "error_no_network")
                }

                if (result.isSuccess) {
                    val response = result.getOrThrow()
                    // An empty response skips filterApps and empties the cached list.
                    if (response.apps.isNotEmpty()) {
                        val apps = filterApps(response.apps)
                        // Only NEW_UPDATE_AVAILABLE entries are counted: with 5 apps, 2 of them
                        // updates, num_updates is "2" and num_all is "5".
                        AnalyticsManager.setUserProperty(this@UpdatesService2, "num_updates", apps.count { appUpdate -> appUpdate.status == AppUpdate.Status.NEW_UPDATE_AVAILABLE }.toString())
                        AnalyticsManager.setUserProperty(this@UpdatesService2, "num_all", apps.size.toString())
                        listener?.onUpdatesResult(Result.success(apps))
                    } else {
                        this@UpdatesService2.appUpdates = ArrayList()
                        listener?.onUpdatesResult(Result.success(emptyList<AppUpdate>()))
                    }
                }
            }
        }
    }

    // ----------------------------------------------------------------------------------
    private fun filterApps(apiApps: List<UpdatesResponse.App>): List<AppUpdate> {
        // Applications currently being downloaded or installed
        val appUpdatesInProcess = downloadWorker.runningAppUpdates() + installWorker.runningAppUpdates()

        // Applications available for this device
        val appUpdatesViaApi = AppUpdatesWorker.filterAppUpdatesForDevice(this, apiApps)

        // A running update with the same package and version replaces the API one
        val list = appUpdatesViaApi.map { appUpdate ->
            appUpdatesInProcess.firstOrNull { it.appApi.packageName == appUpdate.appApi.packageName && it.appApi.versionCode == appUpdate.appApi.versionCode }
                    ?: appUpdate
        }
        // Caches the merged list, so entries that are still running keep their live worker objects
        // in the cache.
        appUpdates = ArrayList<AppUpdate>().apply { addAll(list) }
        return list
    }

    /**
     * Each status maps to the next step: launch a finished app, queue or cancel an install, start
     * or retry a download, or remove a pending or running download.
     */
    fun actionAppUpdate(appUpdate: AppUpdate) {
        // The early return is needed because the when below uses !! on status.
        if (appUpdate.status == null) {
            Timber.d("UpdatesService2 actionAppUpdate: STATUS NULL !!!")
            return
        }
        Timber.d("UpdatesService2 actionAppUpdate: ${appUpdate.label} ${appUpdate.status}")
        when (appUpdate.status!!) {
            AppUpdate.Status.FINISHED -> {
                val intent = ApplicationsUtils2.resolveDefaultIntentOfPackage(this, appUpdate.appApi.packageName)
                ApplicationsUtils2.startActivity(this, intent)
            }
            AppUpdate.Status.INSTALL_PENDING,
            AppUpdate.Status.READY_TO_INSTALL -> {
                installWorker.addInstallAppUpdate(appUpdate)
            }
            AppUpdate.Status.INSTALL_IN_PROGRESS -> installWorker.cancelInstall(appUpdate)

            AppUpdate.Status.NEW_APP_AVAILABLE,
            AppUpdate.Status.NEW_UPDATE_AVAILABLE -> {
                downloadWorker.addDownloadAppUpdate(appUpdate)

                // Analytics events are logged only for first downloads, not for retries from the
                // error statuses.
                AnalyticsManager.logEvent(this, "process_started", "package_name", appUpdate.packageInfo?.packageName)
                AnalyticsManager.logEvent(this, "process_download_app", "package_name", appUpdate.packageInfo?.packageName)
            }
            AppUpdate.Status.GENERIC_ERROR,
            AppUpdate.Status.DOWNLOAD_ERROR,
            AppUpdate.Status.INSTALL_ERROR -> {
                // Every error status, INSTALL_ERROR included, retries by downloading again.
                downloadWorker.addDownloadAppUpdate(appUpdate)
            }
            AppUpdate.Status.DOWNLOAD_PENDING,
            AppUpdate.Status.DOWNLOAD_IN_PROGRESS -> {
                downloadWorker.removeDownloadAppUpdate(appUpdate)
            }
        }
    }

    fun uninstallAppUpdate(appUpdate: AppUpdate) {
        // ACTION_DELETE on a package: URI opens the system uninstall screen, and
        // EXTRA_RETURN_RESULT asks for a result back to the activity the listener launches it
        // from.
        val uri = Uri.parse("package:${appUpdate.appApi.packageName}")
        val intent = Intent(Intent.ACTION_DELETE, uri).apply {
            putExtra(Intent.EXTRA_RETURN_RESULT, true)
        }
        listener?.launchUninstall(intent)
    }

    // ----------------------------------------------------------------------------------

    fun handleUninstallResult() {
        // The listener is told that a load starts, then a forced reload runs because the installed
        // packages have changed.
        listener?.onLoadUpdates()
        loadUpdatesAsync(true)
    }

    // ----------------------------------------------

    override fun onAppUpdateChanged(appUpdate: AppUpdate) {
        Timber.d("UpdatesService2 onAppUpdateChanged: listener=$listener appUpdate=${appUpdate.label} ${appUpdate.status}")
        listener?.onAppUpdateChanged(appUpdate)
    }

    override fun onDownloadError(appUpdate: AppUpdate, throwable: Throwable?) {
        // A cancellation resets the status to firstStatus, sets no downloadError and is not
        // reported to StoreFailures.
        val isDownloadCanceledException = throwable is FileDownloader.DownloadCanceledException
        if (isDownloadCanceledException) {
            appUpdate.status = appUpdate.firstStatus
        } else {
            // Checks run in order: a damaged file, then HTTP 404, then a null apkUrl, else
            // CONNECTION. For example, HttpStatusException code 500 with an apkUrl set gives
            // CONNECTION.
            appUpdate.downloadError = when {
                throwable is FileDownloader.DamagedFileException -> AppUpdate.DownloadError.DAMAGED
                throwable is FileDownloader.HttpStatusException && throwable.code == 404 -> AppUpdate.DownloadError.MISSING
                appUpdate.apkUrl == null -> AppUpdate.DownloadError.MISSING
                else -> AppUpdate.DownloadError.CONNECTION
            }
            appUpdate.status = AppUpdate.Status.DOWNLOAD_ERROR
        }
        // Logged for cancellations too; the exception field is "n/a" when throwable or its message
        // is null.
        AnalyticsManager.logEvent(this, "process_error_download", "package_name", appUpdate.packageInfo?.packageName, "exception", throwable?.message ?: "n/a")
        if (!isDownloadCanceledException) {
            StoreFailures.downloadFailed(appUpdate, throwable)
        }
        listener?.onAppUpdateChanged(appUpdate)
    }

    override fun onDownloadCompleted(appUpdate: AppUpdate) {
        // Hands the finished download to the install queue without notifying the listener here.
        installWorker.addInstallAppUpdate(appUpdate)
    }

    /**
     * Forwarded because the listener is what starts the install activity.
     */
    override fun launchInstall(intent: Intent) {
        listener?.launchInstall(intent)
    }

    /**
     * Forwarded for the same reason, since the listener starts the uninstall activity.
     */
    override fun launchUninstall(intent: Intent) {
        listener?.launchUninstall(intent)
    }
}
