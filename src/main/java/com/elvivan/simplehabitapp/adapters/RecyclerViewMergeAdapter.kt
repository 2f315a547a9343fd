package com.elvivan.simplehabitapp.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * One list built from sections in order: single rows (view holders the screen made ahead) and
 * whole adapters. The index given to addViewHolder and the value of count() are section indexes;
 * getPositionForViewHolder gives a row's position in the list.
 */
class RecyclerViewMergeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val sections = ArrayList<Any>()
    private val observers = HashMap<RecyclerView.Adapter<*>, RecyclerView.AdapterDataObserver>()

    // A view type is an index here: a holder section with -1, or an adapter with its own type.
    private val viewTypes = ArrayList<Pair<Any, Int>>()

    /**
     * Adds the row at the end, or not at all when show is false.
     */
    fun addViewHolder(viewHolder: RecyclerView.ViewHolder, show: Boolean = true): RecyclerViewMergeAdapter {
        if (show) sections.add(viewHolder)
        return this
    }

    fun addViewHolder(index: Int, viewHolder: RecyclerView.ViewHolder): RecyclerViewMergeAdapter {
        sections.add(index, viewHolder)
        return this
    }

    /**
     * Adds all rows of the adapter at the end; its own change notices are passed on.
     */
    fun addAdapter(adapter: RecyclerView.Adapter<*>): RecyclerViewMergeAdapter {
        sections.add(adapter)
        val observer = SectionObserver(adapter)
        observers[adapter] = observer
        adapter.registerAdapterDataObserver(observer)
        return this
    }

    fun removeViewHolder(viewHolder: RecyclerView.ViewHolder) {
        sections.remove(viewHolder)
    }

    fun contains(viewHolder: RecyclerView.ViewHolder) = sections.contains(viewHolder)

    /**
     * The row's position in the list, or -1 when it is not in it.
     */
    fun getPositionForViewHolder(viewHolder: RecyclerView.ViewHolder): Int {
        val index = sections.indexOf(viewHolder)
        return if (index < 0) -1 else startOf(index)
    }

    fun count() = sections.size

    /**
     * Removes every section, rows and adapters alike.
     */
    fun clearAdapters() {
        for ((adapter, observer) in observers) adapter.unregisterAdapterDataObserver(observer)
        observers.clear()
        sections.clear()
    }

    private fun sizeOf(section: Any) = if (section is RecyclerView.Adapter<*>) section.itemCount else 1

    private fun startOf(index: Int): Int {
        var start = 0
        for (i in 0 until index) start += sizeOf(sections[i])
        return start
    }

    private fun typeOf(section: Any, type: Int): Int {
        val index = viewTypes.indexOfFirst { it.first === section && it.second == type }
        if (index >= 0) return index
        viewTypes.add(section to type)
        return viewTypes.size - 1
    }

    /**
     * The section holding the list position, and the position inside that section.
     */
    private fun find(position: Int): Pair<Any, Int> {
        var local = position
        for (section in sections) {
            val size = sizeOf(section)
            if (local < size) return section to local
            local -= size
        }
        throw IndexOutOfBoundsException("Position $position, size $itemCount")
    }

    override fun getItemCount() = sections.sumOf { sizeOf(it) }

    override fun getItemViewType(position: Int): Int {
        val (section, local) = find(position)
        return if (section is RecyclerView.Adapter<*>) typeOf(section, section.getItemViewType(local)) else typeOf(section, -1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val (section, type) = viewTypes[viewType]
        // A row section is its own holder, made once by its screen.
        return if (section is RecyclerView.Adapter<*>) section.onCreateViewHolder(parent, type) else section as RecyclerView.ViewHolder
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (section, local) = find(position)
        if (section is RecyclerView.Adapter<*>) (section as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, local)
    }

    private inner class SectionObserver(private val adapter: RecyclerView.Adapter<*>) : RecyclerView.AdapterDataObserver() {
        private fun start() = startOf(sections.indexOf(adapter))

        override fun onChanged() = notifyDataSetChanged()

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
            notifyItemRangeChanged(start() + positionStart, itemCount)

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
            notifyItemRangeInserted(start() + positionStart, itemCount)

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
            notifyItemRangeRemoved(start() + positionStart, itemCount)

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
    }
}
