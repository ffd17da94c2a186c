/*
 * Stores the chosen StoreType in SharedPreferences under two keys, its name and its ordinal, and
 * reads it back preferring the name.
 */
package com.briledor.android.store.data

import android.content.SharedPreferences
import com.briledor.android.store.StoreType

const val STORE_TYPE_KEY = "STORE_TYPE_KEY"
const val STORE_TYPE_NAME_KEY = "STORE_TYPE_NAME_KEY"

fun SharedPreferences.getStoreType(): StoreType? {
    val name = getString(STORE_TYPE_NAME_KEY, null)
    if (name != null) {
        // A stored name that matches no constant yields null here, and the ordinal key is then not
        // consulted.
        return try {
            StoreType.valueOf(name)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
    // Fall back to the ordinal stored by older versions
    val ordinal = getInt(STORE_TYPE_KEY, -1)
    if (ordinal == -1) return null
    return StoreType.values().getOrNull(ordinal)
}

fun SharedPreferences.putStoreType(storeType: StoreType) = edit()
    .putString(STORE_TYPE_NAME_KEY, storeType.name)
    .putInt(STORE_TYPE_KEY, storeType.ordinal)
    .apply()
