/*
 * Generic RecyclerView adapter over ViewBinding rows, with an optional header, footer and
 * empty-list row. getItemCount adds one slot each for header and footer, and getItemViewType maps
 * positions to types from those counts. onCreateViewHolder reuses the bindings given for the
 * header, footer and empty row, and asks the subclass for all other rows. onBindViewHolder skips
 * the extra rows and shifts the position past the header before calling the subclass's bindView.
 */
package com.evraria.lib_base.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseRvAdapter<T, V : ViewBinding>(
    protected val context: Context,
    var dataList: MutableList<T> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read before setOnListClickListener is called, this throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mItemClickListener: OnListClickListener<T>
    /**
     * Data rows carry type 1, which getViewBinding receives.
     */
    private val typeNormal = 1
    private val typeFooter = 2
    private val typeNull = 3
    private var typeHeader = 0
    private var footerView: ViewBinding? = null
    private var headerView: ViewBinding? = null
    private var nullView: ViewBinding? = null
    fun setHeaderView(hv: ViewBinding) {
        headerView = hv
        notifyItemInserted(0)
    }

    /**
     * Sends no change notification, so the view only appears when the empty row is next created.
     */
    fun setNullView(nv: ViewBinding) {
        nullView = nv
    }

    fun setFooterView(fv: ViewBinding) {
        footerView = fv
        // The footer is already set here, so itemCount - 1 is its slot: with 3 items and no
        // header, count becomes 4 and position 3 is notified.
        if (itemCount > 0) {
            notifyItemInserted(itemCount - 1)
        } else {
            notifyItemInserted(0)
        }
    }

    fun setOnListClickListener(onListClickListener: OnListClickListener<T>): BaseRvAdapter<T,V> {
        mItemClickListener = onListClickListener
        return this
    }

    protected abstract fun getViewBinding(viewType: Int, from: LayoutInflater,  parent: ViewGroup?): V
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == typeNull && nullView != null) {
            BaseRvViewHolder(nullView!!)
        } else if (headerView != null && viewType == typeHeader) {
            BaseRvViewHolder(headerView!!)
        } else if (footerView != null && viewType == typeFooter) {
            BaseRvViewHolder(footerView!!)
        } else {
            // Also reached for the empty row when no nullView is set; that row is never bound, so
            // dataList is not read.
            BaseRvViewHolder(getViewBinding(viewType, LayoutInflater.from(context), parent))
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (getItemViewType(position) == typeHeader) {
            return
        }
        if (getItemViewType(position) == typeFooter) {
            return
        }
        if (getItemViewType(position) == typeNull) {
            return
        }
        // With a header, adapter position 1 maps to dataList[0].
        var newPosition = position
        if (headerView != null) {
            newPosition--
        }
        // The cast holds because onCreateViewHolder only creates BaseRvViewHolder.
        bindView((holder as BaseRvViewHolder<V>).binding, dataList[newPosition], newPosition)
    }

    /*绑定数据*/
    protected abstract fun bindView(binding: V, entity: T, position: Int)


    class BaseRvViewHolder<VB : ViewBinding>(val binding: VB) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Header and footer are checked first, so the empty type only appears when neither is set.
     * With a header, a footer and no data, the count is 2: header, then footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (headerView != null && position == 0) {
            typeHeader
        } else if (footerView != null && position == itemCount - 1) {
            typeFooter
        } else if (dataList.size <= 0) {
            typeNull
        } else {
            typeNormal
        }
    }

    override fun getItemCount(): Int {
        return if (headerView != null && footerView != null) {
            dataList.size + 2
        } else if (headerView != null && footerView == null) {
            dataList.size + 1
        } else if (headerView == null && footerView != null) {
            dataList.size + 1
        } else if (dataList.size == 0) {
            1
        } else {
            dataList.size
        }
    }

    fun refreshData(data: MutableList<T>) {
        // Keeps the caller's list itself, so later changes the caller makes to it show up here.
        dataList = data
        notifyDataSetChanged()
    }

    fun addLoadItem(data: MutableList<T>) {
        dataList.addAll(data)
        // The range starts at the old size: 5 items plus 3 new notifies positions 5 to 7.
        notifyItemRangeInserted(dataList.size - data.size, data.size)
    }

    fun addItem(data: T) {
        dataList.add(data)
        notifyItemInserted(dataList.size - 1)
    }

    fun removeLoadItem() {
        val i = dataList.size - 1
        // Throws IndexOutOfBoundsException on an empty list, since i is -1.
        dataList.removeAt(i)
        notifyItemRemoved(i)
    }

    val footView: View?
        get() = footerView?.root

    fun getHeaderView(): View? = headerView?.root

    fun getNullView(): View? = nullView?.root

    /**
     * Every method has an empty default body, so implementers override only the clicks they use.
     */
    interface OnListClickListener<T> {
        fun oneClick(view: View, position: Int, data: T) {}
        fun twoClick(view: View, position: Int, data: T) {}
        fun threeClick(view: View, position: Int, data: T) {}
        fun fourClick(view: View, position: Int, data: T) {}
        fun itemClick(view: View, position: Int, data: T) {}
    }
}
