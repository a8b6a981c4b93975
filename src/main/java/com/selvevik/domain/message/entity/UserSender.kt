/*
 * Wraps a User so it can be passed wherever a Sender is expected.
 */
package com.selvevik.domain.message.entity

import com.selvevik.domain.user.entity.User

@JvmInline
value class UserSender(val user: User) : Sender
