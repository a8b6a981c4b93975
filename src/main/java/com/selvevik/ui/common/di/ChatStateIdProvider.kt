/*
 * Builds the ChatStateId at injection time from the long in the fragment arguments, under the key
 * that putChatStateId writes.
 */
package com.selvevik.ui.common.di

import android.os.Bundle
import com.selvevik.common.di.FragmentArguments
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.common.ktx.getLongOrError
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class ChatStateIdProvider(
    @FragmentArguments private val fragmentArguments: Bundle
) : Provider<ChatStateId> {

    override fun get(): ChatStateId {
        // This literal must match KEY_CHAT_STATE_ID in ChatStateIdModule.
        return ChatStateId(fragmentArguments.getLongOrError("key_chat_state_id"))
    }
}
