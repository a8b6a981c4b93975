/*
 * Contract for passing draft updates per environment: notify pushes an update and getUpdates
 * returns the channel that receives it.
 */
package com.selvevik.data.chats.source

import com.selvevik.data.chats.dto.DraftUpdate
import com.selvevik.domain.environment.entity.Environment
import kotlinx.coroutines.channels.ReceiveChannel

interface DraftUpdatesSource {
    fun notify(environment: Environment, update: DraftUpdate)
    fun getUpdates(environment: Environment): ReceiveChannel<DraftUpdate>
}
