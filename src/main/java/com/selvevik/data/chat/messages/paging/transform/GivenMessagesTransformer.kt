package com.selvevik.data.chat.messages.paging.transform

import com.selvevik.data.chat.messages.paging.MessagesPage
import com.selvevik.data.chat.messages.paging.MessagesPagingState
import com.selvevik.domain.message.entity.EmptyMessage

/**
 * The init page starts the given messages over: they become exactly this page's messages.
 */
internal fun MessagesPage.setToGivenMessages(pagingState: MessagesPagingState): MessagesPage {
    pagingState.givenMessages.clear()
    return addToGivenMessages(pagingState)
}

internal fun MessagesPage.addToGivenMessages(pagingState: MessagesPagingState): MessagesPage {
    pagingState.givenMessages.addAll(messages.map { it.internalId })
    return this
}

/**
 * Drops the messages an earlier page of the same source already gave.
 */
internal fun MessagesPage.filterGivenMessages(pagingState: MessagesPagingState): MessagesPage =
    MessagesPage(messages.filterNot { it.internalId in pagingState.givenMessages }, skippedPositions, labels)

/**
 * Drops the messages cleaned for everyone, which have nothing to show.
 */
internal fun MessagesPage.filterNotAnyoneEmpty(): MessagesPage =
    MessagesPage(messages.filterNot { it is EmptyMessage }, skippedPositions, labels)
