package com.selvevik.ui.chat.messages.list

import androidx.recyclerview.widget.RecyclerView

/**
 * Subclasses RecycledViewPool without overriding anything, so it pools holders exactly like the
 * base class.
 */
class MessagesRecyclerViewPool : RecyclerView.RecycledViewPool()
