/*
 * Adapts a UI-model collector into a Poll.State collector, mapping each emitted state with the
 * poll's completion flag and context.
 */
package com.selvevik.ui.message.component.poll.mapper

import android.content.Context

import com.selvevik.domain.attachments.entity.Poll
import com.selvevik.ui.message.component.poll.model.PollStateUIModel

import kotlinx.coroutines.flow.FlowCollector

internal class PollStateCollector(
    private val collector: FlowCollector<PollStateUIModel>,
    private val poll: Poll,
    private val context: Context,
) : FlowCollector<Poll.State> {
    /**
     * Reads poll.isCompleted on every emission, not once at construction.
     */
    override suspend fun emit(value: Poll.State) {
        collector.emit(value.toUI(poll.isCompleted, context))
    }
}
