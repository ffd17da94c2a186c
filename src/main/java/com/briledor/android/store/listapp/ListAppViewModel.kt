/*
 * Connects the screen to a bound UpdatesService2. Lifecycle callbacks bind, start and unbind the
 * service, and the connection callback registers this view model as the service listener and
 * triggers the first load. Screen actions are forwarded to the service. Listener callbacks come
 * back as UiEvent values on uiEvent and as lists on updates. updatesService stays null until the
 * connection arrives, and actionAfterReload holds at most one action to run after a reload.
 */
package com.briledor.android.store.listapp

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.briledor.android.library.ui.views.LoadingErrorView
import com.briledor.android.library.utils.launchMain
import com.briledor.android.library.utils.update
import com.briledor.android.store.R
import com.briledor.android.store.api.FileDownloader
import com.briledor.android.store.service.UpdatesService2

class ListAppViewModel(val app: Application) : AndroidViewModel(app), UpdatesService2.Listener, DefaultLifecycleObserver {
    companion object {
        /**
         * These ids travel inside LoadingErrorView.Data so handleError can tell which error's
         * retry button was pressed. Both ids lead to the same cache-invalidating reload.
         */
        const val NO_UPDATES_ERROR_ID = 5478
        const val NO_NETWORK_ERROR_ID = 5479
    }

    sealed class UiEvent {
        data class LaunchInstall(val intent: Intent) : UiEvent()
        data class LaunchUninstall(val intent: Intent) : UiEvent()
        data class UpdateAppUpdate(val appUpdate: AppUpdate) : UiEvent()
        object Finish : UiEvent()
        data class ShowLoading(val data: LoadingErrorView.Data) : UiEvent()
        data class ShowError(val data: LoadingErrorView.Data) : UiEvent()
        data class ShowDialogError(val title: String, var message: Int) : UiEvent()
    }

    /**
     * Stays null until onServiceConnected. Every forwarding call uses a safe call, so actions made
     * before the connection do nothing.
     */
    private var updatesService: UpdatesService2? = null
    private var serviceConnected = false
    /**
     * Holds one action only, so a second reloadThen call before a result arrives replaces the
     * first action.
     */
    private var actionAfterReload: (() -> Unit)? = null

    val updates = MutableLiveData<List<AppUpdate>>()
    val uiEvent = MutableLiveData<UiEvent>()
    private val scene = MutableLiveData<Int>()

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName) {
            serviceConnected = false
        }

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            serviceConnected = true
            // The cast expects the binder to be an UpdatesServiceBinder; any other binder type
            // throws a ClassCastException here.
            updatesService = (service as UpdatesService2.UpdatesServiceBinder).service
            updatesService?.listener = this@ListAppViewModel
            // A stored reloadThen action forces a reload that invalidates the cache. Otherwise a
            // load happens only when no list is held yet, so a reconnect that already has data
            // does not reload.
            if (actionAfterReload != null) {
                loadUpdates(true)
            } else if (updates.value == null) {
                loadUpdates()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val intent = Intent(app, UpdatesService2::class.java)
        // This binding is undone in onDestroy. UpdatesService2.start is also called separately on
        // each onStart.
        app.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        UpdatesService2.start(app)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        updatesService?.onUiResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        updatesService?.onUiPause()
        // Finish is emitted only when a service is connected and reports that it is not working.
        // Without a connection, pausing emits nothing.
        if ((updatesService != null) && !updatesService!!.isWorking) {
            update(uiEvent, UiEvent.Finish)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        serviceConnected = false
        // Detaching the listener stops service callbacks from reaching a destroyed screen.
        // runCatching absorbs the IllegalArgumentException that unbindService throws when the
        // connection is not registered.
        updatesService?.listener = null
        kotlin.runCatching { app.unbindService(serviceConnection) }
    }

    fun reloadThen(action: () -> Unit) {
        actionAfterReload = action

        // If the service is not connected yet, the action is only stored. onServiceConnected later
        // sees it and starts the reload.
        if (serviceConnected) {
            loadUpdates(true)
        }
    }

    /**
     * The loading state is emitted before the service is asked. The outcome arrives later through
     * onUpdatesResult.
     */
    fun loadUpdates(invalidateCache: Boolean = false) {
        update(
            uiEvent,
            UiEvent.ShowLoading(
                LoadingErrorView.Data(
                    mode = LoadingErrorView.Mode.LOADING,
                    title = R.string.store_app_update_list_fetch_apps_loading_title,
                    message = R.string.store_app_update_list_fetch_apps_loading_message
                )
            )
        )
        updatesService?.loadUpdatesAsync(invalidateCache)
    }

    fun manageApp(appUpdate: AppUpdate) {
        updatesService?.actionAppUpdate(appUpdate)
    }

    fun uninstallApp(appUpdate: AppUpdate) {
        updatesService?.uninstallAppUpdate(appUpdate)
    }

    override fun onAppUpdateChanged(appUpdate: AppUpdate) {
        update(uiEvent, UiEvent.UpdateAppUpdate(appUpdate))

        // A FINISHED item republishes a fresh copy of the current list so observers receive a new
        // list instance. If no list is held yet, nothing is published.
        if (appUpdate.status == AppUpdate.Status.FINISHED) {
            updates.value?.toMutableList()?.let { update(updates, it) }
        }
    }

    override fun launchInstall(intent: Intent) {
        update(uiEvent, UiEvent.LaunchInstall(intent))
    }

    override fun launchUninstall(intent: Intent) {
        update(uiEvent, UiEvent.LaunchUninstall(intent))
    }

    /**
     * A failure yields the network error. A successful empty list yields the no-updates error. A
     * non-empty list is published and any pending action then runs.
     */
    override fun onUpdatesResult(appUpdatesResult: Result<List<AppUpdate>>) {
        if (appUpdatesResult.exceptionOrNull() != null) {
            update(scene, 1059)
            update(
                uiEvent,
                UiEvent.ShowError(
                    LoadingErrorView.Data(
                        mode = LoadingErrorView.Mode.ERROR,
                        id = NO_NETWORK_ERROR_ID,
                        title = R.string.store_app_update_list_error_network_title,
                        message = R.string.store_app_update_list_error_network_message,
                        button = com.briledor.android.library.R.string.common_retry,
                        showButton = true
                    )
                )
            )
        }

        appUpdatesResult.onSuccess { updates ->
            if (updates.isEmpty()) {
                update(scene, 1059)
                update(
                    uiEvent,
                    UiEvent.ShowError(
                        LoadingErrorView.Data(
                            mode = LoadingErrorView.Mode.ERROR,
                            id = NO_UPDATES_ERROR_ID,
                            title = R.string.store_app_update_list_error_no_updates_available_title,
                            message = R.string.store_app_update_list_error_no_updates_available_message,
                            button = com.briledor.android.library.R.string.common_retry,
                            showButton = true
                        )
                    )
                )
            } else {
                update(scene, 1056)
                update(this@ListAppViewModel.updates, updates)
                actionAfterReload?.let {
                    // The action is cleared before it is launched, so it runs at most once even if
                    // another result arrives.
                    actionAfterReload = null
                    launchMain { it.invoke() }
                }
            }
        }

        // A pending action only survives a non-empty result
        if (appUpdatesResult.getOrNull().isNullOrEmpty()) {
            actionAfterReload = null
        }
    }

    override fun onLoadUpdates() {
        update(scene, 1057)
    }

    fun handleUninstallResult() {
        // The listener is reattached before the service handles the uninstall result, so the
        // resulting callbacks reach this view model again.
        updatesService?.let {
            it.listener = this@ListAppViewModel
            it.handleUninstallResult()
        }
    }

    fun handleError(errorId: Int) {
        // Any other error id is ignored.
        when (errorId) {
            NO_NETWORK_ERROR_ID,
            NO_UPDATES_ERROR_ID -> loadUpdates(true)
        }
    }

    fun handleUpdateAll() {
        // Only entries marked isAutoInstall and in one of the listed statuses are passed to
        // manageApp. Every other entry is left alone. For example, an auto-install entry in
        // DOWNLOAD_ERROR is retried.
        updates.value?.forEach { update ->
            if (update.isAutoInstall) {
                when (update.status) {
                    AppUpdate.Status.NEW_APP_AVAILABLE,
                    AppUpdate.Status.NEW_UPDATE_AVAILABLE,
                    AppUpdate.Status.DOWNLOAD_ERROR,
                    AppUpdate.Status.READY_TO_INSTALL,
                    AppUpdate.Status.INSTALL_PENDING,
                    AppUpdate.Status.INSTALL_ERROR -> manageApp(update)
                    else -> {}
                }
            }
        }
    }

    fun updatePackage(packageName: String) {
        // Only the first entry whose package name matches is managed. Entries with a null
        // packageInfo never match, and finding no match does nothing.
        updates.value?.firstOrNull { it.packageInfo?.packageName == packageName }?.let {
            manageApp(it)
        }
    }

    /**
     * The three download callbacks have empty bodies, so download progress, completion and errors
     * produce no UI event here.
     */
    override fun onDownloadProgress(fileDownloader: FileDownloader, downloadInfo: FileDownloader.DownloadInfo) {
    }

    override fun onDownloadCompleted(fileDownloader: FileDownloader, downloadInfo: FileDownloader.DownloadInfo) {
    }

    override fun onDownloadError(fileDownloader: FileDownloader, downloadInfo: FileDownloader.DownloadInfo) {
    }
}
