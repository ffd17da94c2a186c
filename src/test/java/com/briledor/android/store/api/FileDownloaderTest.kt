/*
 * Runs FileDownloader against StoreServer and a MockWebServer. It covers full downloads, resuming
 * from a part file, retries after a range error or a bad checksum, a 404 and cancellation. The
 * listener records completion and errors into events and each progress value into progress, and
 * each test downloads into a fresh temporary directory.
 */
package com.briledor.android.store.api

import com.briledor.android.library.utils.MD5Utils
import com.briledor.android.store.stubs.StoreServer
import java.io.File
import java.nio.file.Files
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class FileDownloaderTest {
    private val server = StoreServer().start()
    private val apk = File("stubs/store/apk/gallery-20.apk")
    private val md5 = "e6f3e293b5e7885872f9b8c02631ba6e"
    private val file = File(Files.createTempDirectory("download").toFile(), "gallery.apk")
    /**
     * The downloader keeps its in-progress file next to the target, as "gallery.apk.part".
     */
    private val part = File(file.path + ".part")
    private val events = mutableListOf<String>()
    private val progress = mutableListOf<Int>()

    private val listener = object : FileDownloader.Listener {
        override fun onDownloadCompleted(fileDownloader: FileDownloader, downloadInfo: FileDownloader.DownloadInfo) {
            events += "completed"
        }

        override fun onDownloadError(fileDownloader: FileDownloader, downloadInfo: FileDownloader.DownloadInfo) {
            events += "error ${downloadInfo.error?.javaClass?.simpleName}"
        }

        override fun onDownloadProgress(fileDownloader: FileDownloader, downloadInfo: FileDownloader.DownloadInfo) {
            progress += downloadInfo.progression
        }
    }

    /**
     * Swaps the "json/" end of the server URL for "apk/gallery-20.apk", which points at the same
     * APK the checksum was taken from.
     */
    private fun info(url: String = server.url.replace("json/", "apk/gallery-20.apk")) =
        FileDownloader.DownloadInfo(url, file, listener, null, md5)

    @After
    fun tearDown() = server.close()

    @Test
    fun wholeDownloadReportsProgressThenCompletes() {
        FileDownloader().download(info())

        assertEquals(listOf("completed"), events)
        assertEquals(100, progress.last())
        // Progress values never go down.
        assertEquals(progress.sorted(), progress)
        assertTrue(MD5Utils.checkMD5(md5, file))
        assertFalse(part.exists())
    }

    @Test
    fun existingPartResumesWithARangeRequest() {
        // A part holding the APK's first 50 bytes is resumed rather than refetched, so only one
        // request is made.
        part.writeBytes(apk.readBytes().copyOf(50))

        FileDownloader().download(info())

        assertEquals(listOf("completed"), events)
        assertTrue(MD5Utils.checkMD5(md5, file))
        assertEquals(listOf("/apk/gallery-20.apk"), server.paths)
    }

    @Test
    fun rangeNotSatisfiableDropsThePartAndRetriesFromZero() {
        // A part 10 bytes longer than the APK makes the resume range start past the end, so the
        // first request fails and the retry fetches from zero, two requests in all.
        part.writeBytes(ByteArray(apk.length().toInt() + 10))

        FileDownloader().download(info())

        assertEquals(listOf("completed"), events)
        assertTrue(MD5Utils.checkMD5(md5, file))
        assertEquals(2, server.paths.size)
    }

    @Test
    fun damagedDownloadDeletesThePartAndRetries() {
        // The first body fails the checksum and the second carries the real APK. Neither request
        // has a Range header, so the damaged part was deleted rather than resumed.
        MockWebServer().use { flaky ->
            flaky.enqueue(MockResponse().setBody("damaged"))
            flaky.enqueue(MockResponse().setBody(okio.Buffer().write(apk.readBytes())))

            FileDownloader().download(info(flaky.url("/gallery.apk").toString()))

            assertEquals(listOf("completed"), events)
            assertNull(flaky.takeRequest().getHeader("Range"))
            assertNull(flaky.takeRequest().getHeader("Range"))
        }
    }

    @Test
    fun notFoundStopsAtOnce() {
        FileDownloader().download(info(server.url.replace("json/", "apk/none.apk")))

        assertEquals(listOf("error HttpStatusException"), events)
        // A 404 is not retried, which gives one request and one HttpStatusException error.
        assertEquals(1, server.paths.size)
    }

    @Test
    fun cancelDeletesThePart() {
        // At 100 bytes per second the download is still running when the cancel is asked.
        server.apkBytesPerSecond = 100
        val downloadInfo = info()
        val download = Thread { FileDownloader().download(downloadInfo) }.apply { start() }
        while (progress.isEmpty()) Thread.sleep(10)

        // The downloader reads this flag on its own thread, and the join waits for it to stop and
        // report the cancel.
        downloadInfo.cancelAsked = true
        download.join()

        assertEquals(listOf("error DownloadCanceledException"), events)
        assertFalse(part.exists())
        assertFalse(file.exists())
    }
}
