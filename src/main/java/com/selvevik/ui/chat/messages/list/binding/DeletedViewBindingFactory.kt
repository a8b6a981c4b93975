/*
 * Supplies DeletedViewBinding instances from a Component that setup builds with the UI context,
 * the value 30 and an item_deleted inflater. create needs setup first, or the !! throws a
 * NullPointerException. reset clears the component, so setup must run again.
 */
package com.selvevik.ui.chat.messages.list.binding

import android.content.Context
import android.view.LayoutInflater
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.component.Component

class DeletedViewBindingFactory {

    private var component: Component? = null

    fun setup(uiContext: Context) {
        component = Component(uiContext, 30) {
            LayoutInflater.from(it).inflate(R.layout.item_deleted, null, false)
        }
    }

    internal fun create(): DeletedViewBinding {
        val item = component!!
        return DeletedViewBinding(item.getView())
    }

    fun reset() {
        component = null
    }
}
