/*
 * Wraps a chat search hit so it can appear in the recently found list.
 */
package com.selvevik.domain.search.entity

import com.selvevik.domain.chat.entity.Chat

data class RecentlyFoundChat(
    val chat: GlobalFoundItem<Chat>,
) : RecentlyFoundItem()
