/*
 * Common pool type that lets each chat fragment supply its own bound pool.
 */
package com.selvevik.ui.chat.list

import androidx.recyclerview.widget.RecyclerView

abstract class ChatsRecycledViewPool : RecyclerView.RecycledViewPool()
