/*
 * Hands the id list straight to trackChatStates, returning its result.
 */
package com.selvevik.data.chats

internal fun ChatsPickerImpl.trackChatStatesFlatMapLatest(list: List<Long>) =
    trackChatStates(list)
