/*
 * Thrown when sync meets a chat state type it cannot handle. The message names that type.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto

class UnsupportedSyncChatTypeException(type: ChatStateDto.Type) : IllegalStateException("Unsupported sync chat type ${type.name}")
