/*
 * Exposes a flow of attached-file lists as a flow of display items, mapping each emitted list
 * through the adapting collector.
 */
package com.ralteno.ui.chat.message.edit

import com.selvevik.domain.chat.messages.entity.AttachedFile
import com.selvevik.ui.common.adapter.DisplayableItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AttachedFilesMapFlow(private val source: Flow<List<AttachedFile>>) : Flow<List<DisplayableItem>> {
    /**
     * Each collect call collects the source afresh, so nothing is mapped until collection starts.
     */
    override suspend fun collect(collector: FlowCollector<List<DisplayableItem>>) = source.collect(AttachedFilesMapCollector(collector))
}
