/*
 * True only for UserMessage instances; null and other values give false.
 */
package com.selvevik.data.chat.messages.paging.load

import com.selvevik.domain.message.entity.UserMessage

val UserMessageFilter: (Any?) -> Boolean = { it is UserMessage }
