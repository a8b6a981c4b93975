/*
 * Always throws an IllegalStateException whose message includes the link, so it never returns a
 * CallId.
 */
package com.selvevik.data.chats.calls

import com.selvevik.domain.calls.entity.VideoCallLink
import com.selvevik.domain.common.entity.CallId

internal fun joinCallFail(link: VideoCallLink): CallId {
    kotlin.error("EnvironmentCallsRepositoryImpl joinCall exception token=$link")
}
