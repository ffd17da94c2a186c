// The stand-in store server, on okhttp3's mockwebserver, listening on 127.0.0.1: it serves
// json/<file> and apk/<file> from a folder (stubs/store by default), writes its own address into the
// JSON's URLs as it serves them, answers a Range request with 206 (416 past the end), and 404 for
// anything else. start() points the store.url setting at it.
package com.briledor.android.store.stubs

import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class StoreServer(private val root: File = File("stubs/store")) : Closeable {
    private val server = MockWebServer()

    /** The base URL of the store's JSON files. */
    val url: String get() = server.url("/json/").toString()

    /** The path of each request served so far, in order. */
    val paths: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** Bytes a second of an APK's body; 0 sends it at once. */
    var apkBytesPerSecond = 0L

    fun start(port: Int = 0): StoreServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = serve(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        System.setProperty("store.url", url)
        return this
    }

    private fun serve(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath.orEmpty()
        paths.add(path)
        val file = File(root, path.removePrefix("/"))
        val served = (path.startsWith("/json/") || path.startsWith("/apk/")) && ".." !in path && file.isFile
        if (!served) return MockResponse().setResponseCode(404)
        if (path.startsWith("/json/")) {
            val json = file.readText().replace("https://store.example/", server.url("/").toString())
            return MockResponse().setHeader("Content-Type", "application/json").setBody(json)
        }
        val bytes = file.readBytes()
        // Only the start of a Range header is read, so bytes=100-199 on a 1000-byte APK gets 206
        // with Content-Range bytes 100-999/1000 and 900 bytes, where an HTTP server that honours
        // the range sends bytes 100-199 only.
        val from = request.getHeader("Range")?.let { Regex("bytes=(\\d+)-").find(it) }?.groupValues?.get(1)?.toInt()
        val response = when {
            from == null -> MockResponse().setBody(Buffer().write(bytes))
            from >= bytes.size -> MockResponse().setResponseCode(416)
            else -> MockResponse().setResponseCode(206)
                .setHeader("Content-Range", "bytes $from-${bytes.size - 1}/${bytes.size}")
                .setBody(Buffer().write(bytes, from, bytes.size - from))
        }
        if (apkBytesPerSecond > 0) response.throttleBody(apkBytesPerSecond / 10, 100, TimeUnit.MILLISECONDS)
        return response
    }

    override fun close() = server.shutdown()
}
