/*
 * State shared by one paging source's loads; only the not-found flag and given message id set
 * change.
 */
package com.selvevik.data.chat.messages.paging

import com.selvevik.domain.common.entity.InternalMessageId

class MessagesPagingState(
    val snapshotTime: Long,
    val fetchSpec: FetchSpec,
    val visibilityRules: MessagesVisibilityRules,
    var isNotFoundFixedFirstUnreadMessage: Boolean,
    val givenMessages: MutableSet<InternalMessageId>,
) {
}
