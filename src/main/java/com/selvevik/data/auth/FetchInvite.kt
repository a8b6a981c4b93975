/*
 * Looks up an invite code on a given server through the API client that needs no authentication,
 * so it works before any login.
 */
package com.selvevik.data.auth

import com.selvevik.domain.common.entity.Server
import com.selvevik.network.api.models.GetInviteRequest
import com.selvevik.network.api.models.GetInviteResponse

internal suspend fun AuthRepositoryImpl.fetchInvite(
    server: Server,
    invite: GetInviteRequest,
): GetInviteResponse {
    return noAuthApiClientProvider.getClient(server)
        .inviteNoAuthControllerApi
        .getInvite(invite)
}
