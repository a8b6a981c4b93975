/*
 * Contract for suspending handlers of typed server-sent events.
 */
package com.soltetix.data.sse.processing

import com.selvevik.data.sse.dto.EventDto

interface SSEHandler<T : Any> {
    suspend fun handle(event: EventDto<T>)
}
