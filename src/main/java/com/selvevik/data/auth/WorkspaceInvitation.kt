/*
 * Fetches an invite on the IO dispatcher and turns the outcome into a result: the mapped
 * invitation on success, or a failure value for an invalid code or a network problem.
 */
package com.selvevik.data.auth

import com.selvevik.common.exception.InvalidInviteCodeException
import com.selvevik.domain.auth.entity.GetWorkspaceInvitationResult
import com.selvevik.domain.common.entity.Server
import com.selvevik.network.api.models.GetInviteRequest
import com.selvevik.network.ktx.isNetworkException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AuthRepositoryImpl.getWorkspaceInvitation(
    inviteCode: String,
    server: Server,
): GetWorkspaceInvitationResult {
    val request = GetInviteRequest(inviteCode)

    return try {
        val response = withContext(Dispatchers.IO) {
            fetchInvite(server, request)
        }

        GetWorkspaceInvitationResult.Success(mapInvitation(response))
    } catch (_: InvalidInviteCodeException) {
        GetWorkspaceInvitationResult.Failure.INVALID_INVITE_CODE
    } catch (throwable: Throwable) {
        // Any other error that is not a network exception is rethrown to the caller unchanged.
        if (throwable.isNetworkException()) {
            GetWorkspaceInvitationResult.Failure.CONNECTION_PROBLEM
        } else {
            throw throwable
        }
    }
}
