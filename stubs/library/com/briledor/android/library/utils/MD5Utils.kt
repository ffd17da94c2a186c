// Stand-in for the maker's library (not available here): MD5 check written from the store's calls.
package com.briledor.android.library.utils

import java.io.File
import java.security.MessageDigest

object MD5Utils {
    /** True when the file exists and its MD5, in hex, equals md5 whatever the case. */
    fun checkMD5(md5: String, updateFile: File?): Boolean {
        if (updateFile == null || !updateFile.isFile) return false
        val digest = MessageDigest.getInstance("MD5")
        updateFile.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        val hex = digest.digest().joinToString("") { "%02x".format(it) }
        return hex.equals(md5, ignoreCase = true)
    }
}
