/*
 * Declares per-environment message update signals: consumers collect a Unit flow for an
 * environment, and producers emit a signal into it.
 */
package com.selvevik.data.messages.source

import com.selvevik.domain.environment.entity.Environment
import kotlinx.coroutines.flow.Flow

interface MessageUpdatedEventsDataSource {

    fun getMessageUpdatedEventsFor(environment: Environment): Flow<Unit>

    fun emitMessageUpdatedEventFor(environment: Environment)
}
