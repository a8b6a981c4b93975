/*
 * Wraps a ReactionsView as a ViewBinding whose root is that view, and sets it to full width and
 * content height as soon as it is built.
 */
package com.selvevik.ui.chat.messages.list.binding

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.selvevik.ui.chat.messages.component.reaction.ReactionsView

class ReactionsViewBinding(val vReactions: ReactionsView) : ViewBinding {

    override fun getRoot() = vReactions

    init {
        vReactions.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
