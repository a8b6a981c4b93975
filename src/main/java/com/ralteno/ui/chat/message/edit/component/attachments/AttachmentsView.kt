/*
 * A horizontally scrolling list that lays attachment items out in a single row, with fixed padding
 * around them.
 */
package com.ralteno.ui.chat.message.edit.component.attachments

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.common.ktx.getDp

class AttachmentsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    init {
        setPadding(getDp(12), getDp(8), getDp(12), getDp(12))
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        // Lets items scroll through the padding area instead of being cut off at its edge.
        clipToPadding = false
    }
}
