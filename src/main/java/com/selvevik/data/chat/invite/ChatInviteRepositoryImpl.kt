/*
 * Resolves an invite code into a chat preview by fetching the invited group from the group API and
 * tagging its workspace id as either the active environment's global space or a regular workspace.
 * Known server exceptions become specific failures, network errors become a connection failure,
 * other errors are reported before returning an unknown error, and cancellation is rethrown.
 */
package com.selvevik.data.chat.invite

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.GroupDoesNotExistException
import com.selvevik.common.exception.UserDoesNotExistException
import com.selvevik.common.exception.UserIsDeletedException
import com.selvevik.data.chat.invite.mapper.toResult
import com.selvevik.data.environment.source.ActiveEnvironmentDataSource
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.intent.chat.invite.ChatInviteRepository
import com.selvevik.domain.intent.chat.invite.entity.GetInvitedChatResult
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.models.JoinGroupRequest
import com.selvevik.network.ktx.isNetworkException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class ChatInviteRepositoryImpl(
    private val groupControllerApi: GroupSpaceControllerApi,
    private val exceptionHandler: ExceptionHandler,
    private val activeEnvironmentDataSource: ActiveEnvironmentDataSource
) : ChatInviteRepository {

    override suspend fun getInvitedChat(
        inviteCode: String
    ): GetInvitedChatResult = withContext(Dispatchers.IO) {
        try {
            val shortGroupInfoResponse =
                groupControllerApi.getGroupByInviteLink(JoinGroupRequest(inviteCode))

            shortGroupInfoResponse.toResult(
                if (shortGroupInfoResponse.workspaceId == this@ChatInviteRepositoryImpl.getGlobalspaceId()) {
                    GlobalspaceId(shortGroupInfoResponse.workspaceId) as SpaceId
                } else {
                    WorkspaceId(shortGroupInfoResponse.workspaceId) as SpaceId
                }
            )
        } catch (e: GroupDoesNotExistException) {
            return@withContext GetInvitedChatResult.Failure.CHAT_NOT_EXIST
        } catch (e: UserDoesNotExistException) {
            return@withContext GetInvitedChatResult.Failure.WORKSPACE_ACCESS_RESTRICTIONS
        } catch (e: UserIsDeletedException) {
            return@withContext GetInvitedChatResult.Failure.WORKSPACE_REMOVED
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Throwable) {
            if (cause.isNetworkException()) {
                GetInvitedChatResult.Failure.CONNECTION_PROBLEM
            } else {
                exceptionHandler.handleException(cause)
                GetInvitedChatResult.Failure.UNKNOWN_ERROR
            }
        }
    }

    /**
     * Reads the current active environment from the flow and requires one to be set; a null value
     * throws inside the try block of getInvitedChat and lands in its Throwable branch.
     */
    private suspend fun getGlobalspaceId(): Long = activeEnvironmentDataSource
        .activeEnvironment
        .first()
        .value!!
        .globalspaceId
        .value
}
