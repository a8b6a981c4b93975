/*
 * Exposes a system-message row view and its tvText child as a ViewBinding.
 */
package com.selvevik.ui.chat.messages.list.binding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.selvevik.ui.chat.messages.R

class SystemViewBinding(private val item: View) : ViewBinding {

    override fun getRoot() = item

    /**
     * Looked up once at construction, so the view passed in must contain R.id.tvText.
     */
    val tvText: TextView = item.findViewById(R.id.tvText)

    /**
     * Params are set here because the factory inflates the row without a parent.
     */
    init {
        item.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
