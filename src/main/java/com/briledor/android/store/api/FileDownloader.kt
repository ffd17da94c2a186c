package com.briledor.android.store.api

import com.briledor.android.library.utils.MD5Utils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

class FileDownloader {
    interface Listener {
        /**
         * Callbacks run on the thread that called download, while it holds the per-file lock.
         */
        fun onDownloadCompleted(fileDownloader: FileDownloader, downloadInfo: DownloadInfo)
        fun onDownloadError(fileDownloader: FileDownloader, downloadInfo: DownloadInfo)
        fun onDownloadProgress(fileDownloader: FileDownloader, downloadInfo: DownloadInfo)
    }

    class DownloadCanceledException : Exception("Download canceled")

    class DamagedFileException : IOException("MD5 mismatch")

    class HttpStatusException(val code: Int) : IOException("Response code $code")

    companion object {
        private const val CONNECT_TIMEOUT_SECONDS = 30L
        private const val READ_TIMEOUT_SECONDS = 60L

        private const val MAX_RETRIES = 3
        private const val RETRY_DELAY_MS = 10_000L

        // Une seule instance OkHttpClient, réutilisée pour toutes les requêtes
        private val httpClient = OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()

        private val locks = ConcurrentHashMap<String, Any>()
    }

    data class DownloadInfo(
        val url: String,
        val file: File,
        val listener: Listener? = null,
        val tag: Any? = null,
        val md5: String? = null,
    ) {
        var progression: Int = -1

        var error: Throwable? = null

        @Volatile
        var cancelAsked: Boolean = false
    }

    fun download(downloadInfo: DownloadInfo) {
        val file = downloadInfo.file
        // Lock per absolute path, so two downloads to the same file run one after the other. The
        // map never shrinks, and instances of FileDownloader share it.
        val lock = locks.getOrPut(file.absolutePath) { Any() }
        synchronized(lock) {
            // Vérification MD5 : si le fichier existe et est valide, pas besoin de télécharger
            val md5 = downloadInfo.md5
            // Without an md5, an existing file is always deleted and downloaded again. With a
            // matching one, completion is reported without any network call.
            if (md5 != null && file.exists() && MD5Utils.checkMD5(md5, file)) {
                downloadInfo.listener?.onDownloadCompleted(this, downloadInfo)
                return
            }

            // Fichier existant mais md5 incorrect ou absent -> on recommence de zéro
            if (file.exists()) {
                file.delete()
            }

            // Téléchargement dans un fichier temporaire (.part), renommé à la fin
            val tmpFile = File(file.path + ".part")
            var lastError: Throwable? = null

            // Un premier essai puis jusqu'à MAX_RETRIES nouvelles tentatives
            for (attempt in 1..MAX_RETRIES + 1) {
                // MAX_RETRIES = 3 gives up to 4 attempts. Each attempt resumes from whatever .part
                // the previous one left.
                try {
                    downloadOnce(downloadInfo, tmpFile)
                    // Renomme le fichier temporaire en fichier final
                    if (!tmpFile.renameTo(file)) throw IOException("Cannot rename ${tmpFile.name}")
                    downloadInfo.error = null
                    downloadInfo.listener?.onDownloadCompleted(this, downloadInfo)
                    return
                } catch (e: Exception) {
                    lastError = e
                    Timber.e(e, "FileDownloader download: attempt $attempt")
                    // On ne boucle pas si l'annulation est demandée ou si le serveur repond 404
                    if (e is DownloadCanceledException
                        || (e is HttpStatusException && e.code == 404)
                    ) break
                    // Pas de retry après le dernier essai
                    if (attempt <= MAX_RETRIES) {
                        // A cancel during the wait keeps lastError as the download error, so the
                        // .part is kept.
                        if (!waitBeforeRetry(downloadInfo)) break
                    }
                }
            }

            // Toutes les tentatives ont échoué ou le téléchargement a été annulé
            if (lastError is DownloadCanceledException) tmpFile.delete()
            // Only a cancel inside a transfer deletes the .part. Any other failure keeps it so a
            // later call can resume with a Range request.
            downloadInfo.error = lastError
            downloadInfo.listener?.onDownloadError(this, downloadInfo)
        }
    }

    private fun downloadOnce(downloadInfo: DownloadInfo, tmpFile: File) {
        // Reprise possible si un fichier partiel existe déjà
        val resumeFrom = if (tmpFile.exists()) tmpFile.length() else 0L

        val request = Request.Builder()
            .url(downloadInfo.url)
            .apply {
                if (resumeFrom > 0) {
                    header("Range", "bytes=$resumeFrom-")
                }
            }
            .build()

        httpClient.newCall(request).execute().use { response ->
            val isPartialContent = response.code == 206

            // 416 means the saved offset is not valid for the server file. Dropping the .part
            // makes the next attempt start from byte 0.
            if (response.code == 416) {
                tmpFile.delete()
                throw IOException("Range not satisfiable")
            }

            // 200 = fichier complet, 206 = reprise acceptée, tout autre code = erreur
            if (response.code != 200 && !isPartialContent) {
                throw HttpStatusException(response.code)
            }

            // Example: 1000 bytes already saved and a 206 with contentLength 4000 give
            // contentBytesTotal 5000. A 200 overwrites the .part and counts from 0.
            val body = response.body ?: throw IOException("Body null")
            // Si 200 (pas de reprise), on part de 0 même si un fichier partiel existait
            var downloadedBytesTotal = if (isPartialContent) resumeFrom else 0L
            // contentLength() retourne la taille de la partie reçue : on l'ajoute au total
            val contentBytesTotal = body.contentLength()
                .let { if (it >= 0) downloadedBytesTotal + it else -1L }

            body.byteStream().use { input ->
                // append = true si on reprend un téléchargement partiel (206)
                FileOutputStream(tmpFile, isPartialContent).use { output ->
                    val buffer = ByteArray(8192)
                    var percentagesCompleted = -1
                    var completed = false
                    while (true) {
                        // Cancel is only checked between reads, so a blocked read can delay it up
                        // to the 60 s read timeout.
                        if (downloadInfo.cancelAsked) break
                        val bytesRead = input.read(buffer)
                        if (bytesRead < 0) {
                            completed = true
                            break
                        }
                        output.write(buffer, 0, bytesRead)
                        downloadedBytesTotal += bytesRead
                        // Notifie le listener seulement quand le pourcentage progresse
                        if (contentBytesTotal > 0) {
                            // Multiplying before dividing keeps whole percentages, e.g. 2500 * 100
                            // / 5000 = 50. Progress stays -1 when the length is unknown.
                            val percentageProgress = (downloadedBytesTotal * 100 / contentBytesTotal).toInt()
                            if (percentageProgress > percentagesCompleted) {
                                percentagesCompleted = percentageProgress
                                downloadInfo.progression = percentagesCompleted
                                downloadInfo.listener?.onDownloadProgress(this, downloadInfo)
                            }
                        }
                    }
                    // On sort par break = annulation demandée, pas une fin naturelle
                    if (!completed) throw DownloadCanceledException()
                }
                // Vérifie que tous les octets attendus ont bien été reçus
                if (contentBytesTotal >= 0 && downloadedBytesTotal != contentBytesTotal) {
                    // Skipped when the server gives no length (-1).
                    throw IOException("Incomplete: $downloadedBytesTotal of $contentBytesTotal bytes")
                }
            }
        }

        // Vérification MD5 du fichier téléchargé si un hash est fourni
        val md5 = downloadInfo.md5
        // A mismatching .part is deleted so the next attempt does not resume corrupt data.
        if (md5 != null && !MD5Utils.checkMD5(md5, tmpFile)) {
            tmpFile.delete()
            throw DamagedFileException()
        }
    }

    // Attend RETRY_DELAY_MS par tranches de 500 ms pour réagir rapidement à l'annulation
    // Renvoie false si l'annulation a été demandée pendant l'attente
    private fun waitBeforeRetry(downloadInfo: DownloadInfo): Boolean {
        // 10000 / 500 = 20 slices of 500 ms, about 10 s in all.
        repeat((RETRY_DELAY_MS / 500).toInt()) {
            if (downloadInfo.cancelAsked) return false
            Thread.sleep(500)
        }
        return !downloadInfo.cancelAsked
    }
}
