/*
 * Adapts a collector of display items so it accepts attached-file lists, converting every file
 * with toUI before forwarding the list.
 */
package com.ralteno.ui.chat.message.edit

import com.ralteno.ui.chat.message.edit.component.attachments.toUI
import com.selvevik.domain.chat.messages.entity.AttachedFile
import com.selvevik.ui.common.adapter.DisplayableItem

import kotlinx.coroutines.flow.FlowCollector

class AttachedFilesMapCollector(private val collector: FlowCollector<List<DisplayableItem>>) : FlowCollector<List<AttachedFile>> {
    /**
     * Order and size are kept, so an empty list reaches downstream as an empty list.
     */
    override suspend fun emit(value: List<AttachedFile>) = collector.emit(value.map(AttachedFile::toUI))
}
