/*
 * Wraps the original sender of a forwarded message as an inline value class.
 */
package com.selvevik.domain.message.entity

import com.selvevik.domain.user.entity.User

@JvmInline
value class MessageForward(val originalMessageSender: User)
