/*
 * Produces ReactionsViewBinding objects from a single Component that builds ReactionsView
 * instances wired to the injected SelectModeAnimator. Unlike the message factory, each setup call
 * replaces the Component, and reset drops it.
 */
package com.selvevik.ui.chat.messages.list.binding

import android.content.Context
import com.selvevik.ui.chat.messages.component.Component
import com.selvevik.ui.chat.messages.component.reaction.ReactionsView
import com.selvevik.ui.chat.messages.select.SelectModeAnimator
import toothpick.InjectConstructor

@InjectConstructor
class ReactionsViewBindingFactory(
    private val selectModeAnimator: SelectModeAnimator
) {
    private var component: Component? = null

    fun setup(uiContext: Context) {
        this.component = Component(uiContext, 30) {
            ReactionsView(it, selectModeAnimator = selectModeAnimator)
        }
    }

    /**
     * Throws NullPointerException at the !! when called before setup or after reset.
     */
    internal fun create(): ReactionsViewBinding {
        return ReactionsViewBinding(component!!.getView())

    }

    fun reset() {
        component = null
    }
}
