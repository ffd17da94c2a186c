// Stand-in for the maker's library (not available here): written from the store's calls.
package com.briledor.android.library.utils

import java.util.UUID

object AndroidUtils {
    /** A stable id from a string: the same string always gives the same id. */
    fun idFromString(s: String): Long = UUID.nameUUIDFromBytes(s.toByteArray()).mostSignificantBits
}
