/*
 * Accepts event types that need no local work and rejects every other type with an error.
 */
package com.soltetix.data.sse.processing

import com.selvevik.network.api.models.PusherPayloads

import toothpick.InjectConstructor

@InjectConstructor
class SimpleEventsProcessor {
    fun process(type: PusherPayloads.EventType) {
        when (type) {
            PusherPayloads.EventType.FORCE_DROP_CACHE,
            PusherPayloads.EventType.USER_INTEGRATED_TO_WORKSPACE,
            PusherPayloads.EventType.WORKSPACE_DEACTIVATED,
            PusherPayloads.EventType.PUSH_TOKEN_INVALIDATED,
            PusherPayloads.EventType.CLIENT_PROPERTIES -> {
            }
            else -> {
                // Any type outside the five listed lands here, so callers must route other event
                // types elsewhere first.
                throw NotImplementedError("Processing simple event $type")
            }
        }
    }
}
