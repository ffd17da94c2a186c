// Stand-in for the maker's library (not available here): written from the store's calls.
package com.briledor.android.library.ui.dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

object BasicDialog2 {
    fun show(context: Context, title: String, @StringRes message: Int, @StringRes positiveButtonTextRes: Int) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonTextRes, null)
            .show()
    }
}
