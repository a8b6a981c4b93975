/*
 * Wraps a ChatStateView built in code as the root of a ViewBinding, with no XML inflated.
 */
package com.selvevik.ui.chat.list.view

import android.content.Context
import android.view.View

import androidx.viewbinding.ViewBinding

internal class ChatStateViewBinding(context: Context) : ViewBinding {

    val chatStateView = ChatStateView(context)

    override fun getRoot(): View = chatStateView
}
