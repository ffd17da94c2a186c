// Stand-in for the maker's library (not available here): extensions written from the store's calls.
package com.briledor.android.library.utils.extensions

import android.content.Context
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.briledor.android.library.utils.DeviceUtils

fun PackageInfo.getVersionCodeCompat(): Long = PackageInfoCompat.getLongVersionCode(this)

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun Context.toast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

/** The layout params of a list item: full width. */
fun View.newLayoutParams(): RecyclerView.LayoutParams =
    RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

fun Context.string(@StringRes id: Int): String = getString(id)

fun Context.isPhone(): Boolean = DeviceUtils.isPhone(this)

fun Fragment.isPhone(): Boolean = requireContext().isPhone()

fun Fragment.isTablet(): Boolean = DeviceUtils.isTablet(requireContext())
