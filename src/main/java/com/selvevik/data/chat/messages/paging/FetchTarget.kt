/*
 * A fetch aims at nothing, one given message, or the last message.
 */
package com.selvevik.data.chat.messages.paging

sealed interface FetchTarget {
    object Empty : FetchTarget
    data class Message(val message: CertainMessage) : FetchTarget
    object LastMessage : FetchTarget
}
