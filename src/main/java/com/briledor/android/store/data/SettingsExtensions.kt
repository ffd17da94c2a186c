/*
 * Adds helpers on SharedPreferences. Writers apply one-key edits, and readers catch exceptions,
 * log them with Timber and return the default. Int lists and doubles are kept as strings, each
 * encoded and parsed by a matching put/get pair.
 */
package com.briledor.android.store.data

import android.content.SharedPreferences
import timber.log.Timber

/**
 * Uses apply() by default, which writes asynchronously; pass commit = true to write synchronously
 * and wait until the value is stored.
 */
fun SharedPreferences.putString(name: String, value: String, commit: Boolean = false) {
    edit()?.putString(name, value)?.run {
        if (commit) commit() else apply()
    }
}

// Stored as a single string where every value is followed by "%%"
fun SharedPreferences.putIntArray(name: String, value: List<Int>?) {
    // A null list removes the key, so getIntArray then returns an empty list; for example, [1, 23]
    // is stored as "1%%23%%".
    if (value != null) {
        putString(name, value.joinToString("") { "$it%%" }, false)
    } else {
        removeProperty(name)
    }
}

fun SharedPreferences.getIntArray(name: String): List<Int> {
    val value = mutableListOf<Int>()
    var pos = 0
    val str = getString(name, null)
    if (str != null) {
        // Walking "1%%23%%" from pos 0: sep is 1, so 1 is added and pos moves to 3; then sep is 5,
        // so 23 is added and pos moves to 7, which ends the loop. Text after the last separator is
        // ignored.
        while (pos < str.length - 2) {
            val sep = str.indexOf("%%", pos)
            if (sep < 0) break
            val entry = str.substring(pos, sep)
            value.add(entry.toInt())
            pos = sep + 2
        }
    }
    return value
}

fun SharedPreferences.getDouble(name: String, defaultValue: Double): Double {
    var value: Double = defaultValue
    try {
        // The default is passed in as its own string, so a missing key parses back to the default.
        // A stored non-numeric string, or a non-string value under the key, makes parsing or
        // getString throw, and then the default is kept.
        value = (getString(name, defaultValue.toString()) ?: "").toDouble()
    } catch (exc: Exception) {
        Timber.e(exc, "getLongProperty failed")
    }
    return value
}

fun SharedPreferences.putDouble(name: String, value: Double) {
    edit()?.putString(name, value.toString())?.apply()
}

fun SharedPreferences.getFloatSecure(name: String, defaultValue: Float): Float {
    var value: Float = defaultValue
    try {
        value = getFloat(name, defaultValue)
    } catch (exc: Exception) {
        Timber.e(exc, "getFloatSecure failed")
    }
    return value
}

fun SharedPreferences.putFloat(name: String, value: Float) {
    edit()?.putFloat(name, value)?.apply()
}

fun SharedPreferences.putBoolean(name: String, value: Boolean) {
    edit()?.putBoolean(name, value)?.apply()
}

fun SharedPreferences.getBooleanSecure(name: String, defaultValue: Boolean): Boolean {
    var value = defaultValue
    try {
        value = getBoolean(name, defaultValue)
    } catch (exc: Exception) {
        Timber.e(exc, "getBooleanSecure failed")
    }
    return value
}

fun SharedPreferences.getIntSecure(name: String, defaultValue: Int): Int {
    var value: Int = defaultValue
    try {
        value = getInt(name, defaultValue)
    } catch (exc: Exception) {
        Timber.e(exc, "getIntSecure failed")
    }
    return value
}

fun SharedPreferences.putInt(name: String, value: Int) {
    edit()?.putInt(name, value)?.apply()
}

fun SharedPreferences.putLong(name: String, value: Long) {
    edit()?.putLong(name, value)?.apply()
}

fun SharedPreferences.putStringSet(name: String, value: Set<String>) {
    edit()?.putStringSet(name, value)?.apply()
}

fun SharedPreferences.getStringSetSecure(name: String, defaultValue: Set<String>?): Set<String>? {
    var value: Set<String>? = defaultValue
    try {
        value = getStringSet(name, defaultValue)
    } catch (exc: Exception) {
        Timber.e(exc, "getString failed")
    }
    return value
}

fun SharedPreferences.removeProperty(name: String) {
    edit()?.remove(name)?.apply()
}
