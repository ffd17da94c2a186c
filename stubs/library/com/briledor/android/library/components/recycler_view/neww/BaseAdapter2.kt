// Stand-in for the maker's library (not available here): written from the store's calls.
package com.briledor.android.library.components.recycler_view.neww

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.briledor.android.library.components.recycler_view.ItemModel

/**
 * A RecyclerView adapter with three view types. Each item view is made from its class with its
 * (Context) constructor; a model1 shows as a full-width first row, then the models0.
 */
class BaseAdapter2<M0 : ItemModel, L0 : ItemView2.Listener, V0 : ItemView2<M0, L0>,
        M1 : ItemModel, L1 : ItemView2.Listener, V1 : ItemView2<M1, L1>,
        M2 : ItemModel, L2 : ItemView2.Listener, V2 : ItemView2<M2, L2>>(
    private val model0Type: Class<V0>,
    private val model1_Type: Class<V1>,
    private val model2_Type: Class<V2>,
    private val listener0_: L0? = null,
    private val listener1_: L1? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class Holder(view: ItemView2<*, *>) : RecyclerView.ViewHolder(view)

    private var model1: M1? = null
    private var items: List<ItemModel> = emptyList()

    init {
        setHasStableIds(true)
    }

    fun update(models0: List<M0>, model1: M1?) {
        this.model1 = model1
        items = listOfNotNull<ItemModel>(model1) + models0
        notifyDataSetChanged()
    }

    fun notifyItemChanged(model0: M0) {
        val position = items.indexOfFirst { it.getAdapterItemId() == model0.getAdapterItemId() }
        if (position >= 0) notifyItemChanged(position)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].getAdapterItemId()

    override fun getItemViewType(position: Int): Int = when {
        items[position] === model1 -> 1
        items[position] is DummyItem -> 2
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = when (viewType) {
            1 -> model1_Type
            2 -> model2_Type
            else -> model0Type
        }
        val view = type.getConstructor(Context::class.java).newInstance(parent.context)
        @Suppress("UNCHECKED_CAST")
        when (viewType) {
            0 -> (view as V0).listener = listener0_
            1 -> {
                (view as V1).listener = listener1_
                view.layoutParams = StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { isFullSpan = true }
            }
        }
        return Holder(view)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ItemView2<ItemModel, *>).update(items[position])
    }
}
