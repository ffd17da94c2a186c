/*
 * Checks the SharedPreferences extensions in three areas. A StoreType is read back by name or
 * through the older ordinal key. Int lists are stored as separated strings. Typed getters return
 * the default when a value is missing or of another type.
 */
package com.briledor.android.store.data

import android.content.Context
import com.briledor.android.store.StoreType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)

    @Test
    fun storeTypeIsReadByNameThenByOldOrdinal() {
        preferences.putStoreType(StoreType.DebugOrange)
        assertEquals(StoreType.DebugOrange, preferences.getStoreType())

        // An unknown name gives null.
        preferences.edit().putString(STORE_TYPE_NAME_KEY, "Gone").commit()
        assertNull(preferences.getStoreType())

        // With no name saved, the ordinal under the older key is used.
        preferences.edit().remove(STORE_TYPE_NAME_KEY).putInt(STORE_TYPE_KEY, StoreType.Celia.ordinal).commit()
        assertEquals(StoreType.Celia, preferences.getStoreType())

        // entries.size is one past the last ordinal, so it is out of range and gives null.
        preferences.edit().putInt(STORE_TYPE_KEY, StoreType.entries.size).commit()
        assertNull(preferences.getStoreType())
    }

    @Test
    fun intArraysAreStoredWithSeparators() {
        preferences.putIntArray("ints", listOf(3, 14))
        // Each value is followed by "%%", so [3, 14] is stored as "3%%14%%".
        assertEquals("3%%14%%", preferences.getString("ints", null))
        assertEquals(listOf(3, 14), preferences.getIntArray("ints"))

        preferences.putIntArray("ints", emptyList())
        // An empty list reads back as empty, not null.
        assertEquals(emptyList<Int>(), preferences.getIntArray("ints"))

        // Storing null removes the key.
        preferences.putIntArray("ints", null)
        assertFalse(preferences.contains("ints"))
    }

    @Test
    fun typedGettersFallBackToTheDefault() {
        preferences.putString("double", "not a number")
        assertEquals(2.5, preferences.getDouble("double", 2.5), 0.0)
        preferences.putDouble("double", 1.25)
        assertEquals(1.25, preferences.getDouble("double", 2.5), 0.0)

        preferences.putString("text", "x")
        // Each Secure getter meets a String stored under the key and returns its default instead.
        assertEquals(1.5f, preferences.getFloatSecure("text", 1.5f))
        assertEquals(true, preferences.getBooleanSecure("text", true))
        assertEquals(7, preferences.getIntSecure("text", 7))
        assertEquals(setOf("d"), preferences.getStringSetSecure("text", setOf("d")))
    }
}
