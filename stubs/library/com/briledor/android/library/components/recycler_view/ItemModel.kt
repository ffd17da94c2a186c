// Stand-in for the maker's library (not available here): written from the store's calls.
package com.briledor.android.library.components.recycler_view

/** A list item model with a stable adapter id. */
interface ItemModel {
    fun getAdapterItemId(): Long
    fun setAdapterItemId(adapterItemId: Long)
    fun isContentSame(item: ItemModel): Boolean
}
