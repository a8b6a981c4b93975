/*
 * Says whether an event may be dropped or must be processed; required kinds carry the event id,
 * and group events also carry an optional group id.
 */
package com.selvevik.data.sse.dto

sealed class ProcessingTypeDto {

    object OptionalProcessing : ProcessingTypeDto()

    sealed class RequireProcessing : ProcessingTypeDto() {
        abstract val eventId: Long

        data class SystemEvent(override val eventId: Long) : RequireProcessing()
        data class GroupEvent(override val eventId: Long, val eventGroupId: Long?) : RequireProcessing()
    }
}
