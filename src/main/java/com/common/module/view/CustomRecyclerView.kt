package com.common.module.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.common.module.databinding.LayoutRecyclerEmptyviewBinding

/**
 * A RecyclerView that hides itself and shows its empty view while its adapter has no items.
 */
class CustomRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var emptyView: View? = null
    private var fadeInEmptyView = false

    // Every change to the adapter's items decides again which of the two views shows.
    private val emptyObserver = object : AdapterDataObserver() {
        override fun onChanged() = showEmptyViewIfEmpty()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = showEmptyViewIfEmpty()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = showEmptyViewIfEmpty()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        this.adapter?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyObserver)
        showEmptyViewIfEmpty()
    }

    /**
     * The view must be the root of layout_recycler_emptyview, whose icon and text setEmptyData fills.
     * Null leaves the list without an empty view.
     */
    fun setEmptyView(emptyView: View?) {
        this.emptyView = emptyView
        showEmptyViewIfEmpty()
    }

    /**
     * Sets the message and icon of the empty view. With fadeIn the empty view fades in each time it
     * appears.
     */
    fun setEmptyData(text: String, @DrawableRes icon: Int, fadeIn: Boolean) {
        val empty = emptyView ?: return
        val emptyBinding = LayoutRecyclerEmptyviewBinding.bind(empty)
        emptyBinding.tvEmptyText.text = text
        emptyBinding.ivEmptyIcon.setImageResource(icon)
        fadeInEmptyView = fadeIn
    }

    private fun showEmptyViewIfEmpty() {
        val empty = emptyView ?: return
        // A missing adapter counts as an empty one.
        val isEmpty = (adapter?.itemCount ?: 0) == 0
        if (isEmpty && fadeInEmptyView && empty.visibility != View.VISIBLE) {
            empty.alpha = 0f
            empty.animate().alpha(1f)
        }
        empty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        visibility = if (isEmpty) View.GONE else View.VISIBLE
    }
}
