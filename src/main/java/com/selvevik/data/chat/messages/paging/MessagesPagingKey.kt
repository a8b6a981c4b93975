/*
 * Keys a page by a message's global id and its position.
 */
package com.selvevik.data.chat.messages.paging

import com.selvevik.domain.common.entity.GlobalMessageId

data class MessagesPagingKey(val globalMessageId: GlobalMessageId, val messagePosition: Long)
