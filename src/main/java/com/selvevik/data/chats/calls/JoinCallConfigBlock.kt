/*
 * Joins a call by link as an authorized user and maps the response into a CallConfigDto for the
 * current environment.
 */
package com.selvevik.data.chats.calls

import com.selvevik.data.calls.dto.CallConfigDto
import com.selvevik.data.chats.calls.mapper.mapToDto
import com.selvevik.network.api.models.VcsAuthorizedJoinCallByLinkRequest

internal suspend fun EnvironmentCallsRepositoryImpl.joinCallConfig(
    token: String,
    link: String,
): CallConfigDto {
    val response = vcsMessagingControllerApi.joinCallByLinkAuthorized(
        vcsAuthorizedJoinCallByLinkRequest = VcsAuthorizedJoinCallByLinkRequest(
            roomId = token
        )
    )

    return response.mapToDto(
        environment,
        link
    )
}
