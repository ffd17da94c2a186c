// Stand-in for the maker's library (not available here): the unused third item type of BaseAdapter2.
package com.briledor.android.library.components.recycler_view.neww

import android.content.Context
import com.briledor.android.library.components.recycler_view.ItemModel

class DummyItem : ItemModel {
    private var adapterItemId: Long = 0

    override fun getAdapterItemId(): Long = adapterItemId

    override fun setAdapterItemId(adapterItemId: Long) {
        this.adapterItemId = adapterItemId
    }

    override fun isContentSame(item: ItemModel): Boolean = item is DummyItem
}

class DummyItemView(context: Context) : ItemView2<DummyItem, DummyItemView.Listener>(context) {
    interface Listener : ItemView2.Listener
}
