/*
 * Gives a ViewBinding over a deleted-message row, finding tvText once at construction and sizing
 * the row to full width and content height.
 */
package com.selvevik.ui.chat.messages.list.binding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.selvevik.ui.chat.messages.R

class DeletedViewBinding(private val item: View) : ViewBinding {

    val tvText: TextView = item.findViewById(R.id.tvText)

    init {
        item.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun getRoot(): View = item
}
