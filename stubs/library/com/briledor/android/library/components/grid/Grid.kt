// Stand-in for the maker's library (not available here): written from the store's calls.
package com.briledor.android.library.components.grid

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.briledor.android.library.utils.DeviceUtils

/** One column on phones, three on tablets. */
class BasicStaggeredGridLayoutManager(context: Context) :
    StaggeredGridLayoutManager(if (DeviceUtils.isTablet(context)) 3 else 1, VERTICAL)

/** The same spacing around every item. */
class BasicGridItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = (8 * view.resources.displayMetrics.density).toInt()
        outRect.set(space, space, space, space)
    }
}
