/*
 * On each emitted set, forwards whether the data source's current shown-intro set contains
 * "secret_chat", which must equal KEY_SECRET_CHAT there.
 */
package com.selvevik.data.chats.source

import kotlinx.coroutines.flow.FlowCollector

internal class SecretChatIntroCollector( private val collector: FlowCollector<Boolean>,
                                          private val source: ChatIntroDataSource
)
    : FlowCollector<Set<String>> {

    override suspend fun emit(value: Set<String>) {
        collector.emit(source.introsUpdateEvent.value.contains("secret_chat"))
    }
}
