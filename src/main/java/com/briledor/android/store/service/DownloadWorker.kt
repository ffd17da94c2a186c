/*
 * Downloads APKs for queued app updates one at a time on an IO coroutine and reports every change
 * to a listener. The queue sits in an ObservableField whose change callback runs
 * handleAppUpdateStack, which starts the next download only while no job is stored. Each job
 * checks the URL and target file and reuses a local APK whose MD5 matches. Otherwise it hands a
 * DownloadInfo to FileDownloader, whose callbacks return through the overrides here.
 */
package com.briledor.android.store.service

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.briledor.android.library.utils.MD5Utils
import com.briledor.android.library.utils.extensions.toast
import com.briledor.android.library.utils.launchIo
import com.briledor.android.store.api.FileDownloader
import com.briledor.android.store.listapp.AppUpdate
import java.util.Stack
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import timber.log.Timber

class DownloadWorker(private val context: Context, private var listener: Listener? = null) :
    FileDownloader.Listener {

    interface Listener {
        fun onAppUpdateChanged(appUpdate: AppUpdate)
        fun onDownloadCompleted(appUpdate: AppUpdate)
        fun onDownloadError(appUpdate: AppUpdate, throwable: Throwable?)
    }

    private val fileDownloader = FileDownloader()
    /**
     * New entries go in at index 0 while pop takes the last element, so the earliest queued entry
     * is served first: adding A then B gives [B, A], and A is popped.
     */
    private val appUpdateStack = ObservableField(Stack<AppUpdate>())

    @Volatile
    private var downloadJob: Job? = null
    /**
     * The tag of this DownloadInfo is the active AppUpdate, which currentAppUpdateDownload reads
     * back, so clearing this field also clears the current update.
     */
    private var currentDownloadInfo: FileDownloader.DownloadInfo? = null

    private val currentAppUpdateDownload: AppUpdate?
        get() = currentDownloadInfo?.tag as? AppUpdate

    init {
        appUpdateStack.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                handleAppUpdateStack()
            }
        })
    }

    /**
     * Every status or progress change goes through here, so the listener sees the AppUpdate after
     * the change is applied.
     */
    private fun update(appUpdate: AppUpdate, block: (AppUpdate) -> Unit) {
        block(appUpdate)
        listener?.onAppUpdateChanged(appUpdate)
    }

    val isDownloads: Boolean
        get() {
            if (currentAppUpdateDownload != null
                || appUpdateStack.get()!!.isNotEmpty()
            )
                return true
            return false
        }

    /**
     * Queued entries come first, in stack order, followed by the entry being downloaded, if any.
     */
    fun runningAppUpdates(): List<AppUpdate> {
        val appUpdates = mutableListOf<AppUpdate>()
        appUpdates.addAll(appUpdateStack.get()!!.toList())
        appUpdates.addAll(listOfNotNull(currentAppUpdateDownload))
        return appUpdates
    }

    /**
     * An entry already queued or downloading is refused with a toast; otherwise it becomes
     * pending, and notifyChange wakes handleAppUpdateStack.
     */
    fun addDownloadAppUpdate(appUpdate: AppUpdate) {
        if (!appUpdateStack.get()!!.contains(appUpdate)
            && currentAppUpdateDownload != appUpdate
        ) {
            update(appUpdate) {
                it.status = AppUpdate.Status.DOWNLOAD_PENDING
            }
            appUpdateStack.get()!!.add(0, appUpdate)
            appUpdateStack.notifyChange()
        } else
            context.toast("Already in download or in stack")
    }

    /**
     * A queued entry simply leaves the queue. For the active entry, cancel is flagged on its
     * DownloadInfo and the stored job and info are dropped. Either way the status returns to
     * firstStatus.
     */
    fun removeDownloadAppUpdate(appUpdate: AppUpdate) {
        Timber.d("DownloadWorker removeDownloadAppUpdate: ${appUpdate.label}")
        if (appUpdateStack.get()!!.remove(appUpdate))
            update(appUpdate) {
                it.status = it.firstStatus
            }
        else if (appUpdate == currentAppUpdateDownload) {
            currentDownloadInfo?.cancelAsked = true
            update(appUpdate) {
                it.status = it.firstStatus
            }
            downloadJob = null
            currentDownloadInfo = null
        }
    }

    /**
     * Synchronized because it is reached both from queue change callbacks and from the end of each
     * download coroutine.
     */
    @Synchronized
    private fun handleAppUpdateStack() {
        Timber.d("DownloadWorker handleAppUpdateStack: downloadJob=$downloadJob")
        if (downloadJob == null) {
            if (!appUpdateStack.get()!!.isEmpty()) {
                val appUpdate = appUpdateStack.get()!!.pop()!!
                // The job is stored before it starts, so a download that ends at once clears it.
                downloadJob = startAppUpdateDownload(appUpdate)
                downloadJob?.start()
            } else Timber.d("DownloadWorker handleAppUpdateStack: Nothing to do")
        }
    }

    /**
     * Each early failure reports an error, clears the stored job and info, and moves on to the
     * next queued update, so one bad entry does not halt the queue.
     */
    private fun startAppUpdateDownload(appUpdate: AppUpdate) = launchIo(CoroutineStart.LAZY) {
        update(appUpdate) {
            it.status = AppUpdate.Status.DOWNLOAD_IN_PROGRESS
            it.downloadProgression = 0
        }
        if (appUpdate.apkUrl == null) {
            listener?.onDownloadError(appUpdate, Exception("No APK available"))
            downloadJob = null
            currentDownloadInfo = null
            handleAppUpdateStack()
            return@launchIo
        }
        val apkFile = appUpdate.apkFile
        if (apkFile == null || (!apkFile.exists() && apkFile.canWrite())) {
            listener?.onDownloadError(appUpdate, Exception("Local APK cannot be written"))
            downloadJob = null
            currentDownloadInfo = null
            handleAppUpdateStack()
            return@launchIo
        }
        val remoteUrl = appUpdate.apkUrl!!.url
        val remoteMD5 = appUpdate.apkUrl!!.md5
        currentDownloadInfo = FileDownloader.DownloadInfo(remoteUrl, apkFile, this@DownloadWorker, appUpdate, remoteMD5)
        Timber.d("DownloadWorker startAppUpdateDownload: start ${appUpdate.label}")
        // Skip the download when a valid APK is already present locally
        if (appUpdate.apkFile?.exists() == true && (MD5Utils.checkMD5(
                appUpdate.apkUrl!!.md5, appUpdate.apkFile
            ))
        ) {
            listener?.onDownloadCompleted(appUpdate)
        } else {
            // FileDownloader reports progress, errors and completion through the overrides below,
            // which find the AppUpdate again through the DownloadInfo tag.
            fileDownloader.download(currentDownloadInfo!!)
        }
        Timber.d("DownloadWorker startAppUpdateDownload: finish ${appUpdate.label}")
        // A cancelled download may end after the next one started: that one's state stays,
        // and the next waiting one starts only when no other download is stored.
        if (downloadJob == coroutineContext[Job]) {
            downloadJob = null
            currentDownloadInfo = null
        }
        // This is called even when another download holds the state; in that case
        // handleAppUpdateStack does nothing, because a job is still stored.
        handleAppUpdateStack()
    }

    override fun onDownloadError(
        fileDownloader: FileDownloader,
        downloadInfo: FileDownloader.DownloadInfo
    ) {
        // Entries whose tag is not an AppUpdate are ignored, and the error carried by the
        // DownloadInfo is passed on as it is, possibly null.
        val appUpdate = downloadInfo.tag as? AppUpdate
        Timber.d("DownloadWorker onDownloadError: ${appUpdate?.label}")
        appUpdate?.let {
            listener?.onDownloadError(it, downloadInfo.error)
        }
    }

    override fun onDownloadProgress(
        fileDownloader: FileDownloader,
        downloadInfo: FileDownloader.DownloadInfo
    ) {
        val appUpdate = downloadInfo.tag as? AppUpdate
        Timber.d("DownloadWorker onDownloadProgress: ${appUpdate?.label}")
        // Progress is copied onto the AppUpdate and announced through update, so the listener gets
        // the new value.
        appUpdate?.let { update(it) {
            it.downloadProgression = downloadInfo.progression
        } }
    }

    override fun onDownloadCompleted(
        fileDownloader: FileDownloader,
        downloadInfo: FileDownloader.DownloadInfo
    ) {
        val appUpdate = downloadInfo.tag as? AppUpdate
        Timber.d("DownloadWorker onDownloadCompleted: ${appUpdate?.label}")
        // Completion is only forwarded; this class sets no status once a download completes.
        appUpdate?.let {
            listener?.onDownloadCompleted(it)
        }
    }

}
