/*
 * On each emitted set, forwards whether the data source's current shown-intro set contains
 * "group_random", which must equal KEY_GROUP_RANDOM there.
 */
package com.selvevik.data.chats.source

import kotlinx.coroutines.flow.FlowCollector

internal class RandomGroupIntroCollector( private val collector: FlowCollector<Boolean>,
                                          private val source: ChatIntroDataSource
)
    : FlowCollector<Set<String>> {

    override suspend fun emit(value: Set<String>) {
        collector.emit(source.introsUpdateEvent.value.contains("group_random"))
    }
}
