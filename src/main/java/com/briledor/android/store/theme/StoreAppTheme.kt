/*
 * Wraps content in MaterialTheme with a light colour scheme whose primary and secondary colours
 * are fixed, while every other colour keeps its lightColorScheme default.
 */
package com.briledor.android.store.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The store's material3 theme, in the colours of its list screen. */
@Composable
fun StoreAppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(primary = Color(0xFF1565C0), secondary = Color(0xFF2E7D32)),
        content = content,
    )
}
