/*
 * Creates SystemViewBinding objects from a Component that inflates R.layout.item_system; setup
 * installs it, and create needs it until reset drops it.
 */
package com.selvevik.ui.chat.messages.list.binding

import android.content.Context
import android.view.LayoutInflater
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.component.Component

class SystemViewBindingFactory {
    private var component: Component? = null

    fun setup(uiContext: Context) {
        component = Component(uiContext, 30) {
            // With a null parent the XML root's layout attributes are not applied, so
            // SystemViewBinding gives the row its own params.
            LayoutInflater.from(it).inflate(R.layout.item_system, null, false)
        }
    }

    internal fun create(): SystemViewBinding {
        return SystemViewBinding(component!!.getView())
    }

    fun reset() {
        component = null;
    }
}
