/*
 * Maps a registered contact to its user id; any other value fails the cast.
 */
package com.selvevik.data.chat.messages.paging.load

import com.selvevik.domain.attachments.entity.MessageContact
import com.selvevik.domain.common.entity.UserId

internal val MessagesPageLoaderUserIds: (Any?) -> UserId = { v -> (v as MessageContact.Registered).value.id }
