/*
 * A cold Flow<Boolean>: collecting it collects the wrapped set flow through a SavedIntroCollector,
 * which yields one saved-intro boolean per set update.
 */
package com.selvevik.data.chats.source

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SavedIntroFlow(private val flow: Flow<Set<String>>,
                              private val source: ChatIntroDataSource)
    : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(SavedIntroCollector(collector, source))
    }
}
