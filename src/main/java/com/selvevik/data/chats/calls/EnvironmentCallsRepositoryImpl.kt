/*
 * Starts, joins, rejects and ends P2P, group and link-based external calls for one environment.
 * Each operation logs through remoteLogger, makes its server request on the IO dispatcher, writes
 * the resulting CallDto to callStatusDataSource keyed by environment and chat id, and tells
 * activeCallHandler when a call starts or stops. Starting a call first resolves the chat state,
 * creating a P2P group when the state only has an opponent. It then marks the chat Connecting
 * before the server request, so getCallStatus observers see progress. Failed starts end as
 * Finished or NoCall statuses, written no sooner than one second after the attempt began.
 */
package com.selvevik.data.chats.calls

import com.selvevik.common.RemoteLogger
import com.selvevik.common.exception.AlreadyActiveP2PCallException
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.calls.ActiveCallHandler
import com.selvevik.data.calls.CallsStatusPicker
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.calls.dto.CallOptionsDto
import com.selvevik.data.calls.dto.CallStatusIdDto
import com.selvevik.data.calls.dto.FinishedCallReasonDto
import com.selvevik.data.calls.dto.isWaitingOpponent
import com.selvevik.data.calls.mapper.toDto
import com.selvevik.data.calls.source.CallStatusDataSource
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.chats.calls.mapper.mapToDto
import com.selvevik.data.chats.mapper.toGroupDto
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.GroupDao
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.domain.calls.EnvironmentCallsRepository
import com.selvevik.domain.calls.entity.InitCallOptions
import com.selvevik.domain.calls.entity.StartCallResult
import com.selvevik.domain.calls.entity.VideoCallLink
import com.selvevik.domain.common.entity.CallId
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.ExternalCallId
import com.selvevik.domain.common.entity.GroupCallId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.P2PCallId
import com.selvevik.domain.common.entity.P2PChatId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.apis.VcsMessagingSpaceControllerApi
import com.selvevik.network.api.models.CreateP2PGroupRequest
import com.selvevik.network.api.models.GroupRequest
import com.selvevik.network.api.models.VcsJoinCallRequest
import com.selvevik.network.isLoadingError

import java.util.concurrent.CancellationException

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

import toothpick.InjectConstructor

/**
 * Dependencies are injected by Toothpick; the messaging API, environment, exception handler and
 * logger are internal rather than private, so other code in the same module can reach them.
 */
@InjectConstructor
internal class EnvironmentCallsRepositoryImpl(
    internal val vcsMessagingControllerApi: VcsMessagingSpaceControllerApi,
    private val chatStateDao: ChatStateDao,
    private val groupDao: GroupDao,
    private val groupControllerApi: GroupSpaceControllerApi,
    private val callStatusDataSource: CallStatusDataSource,
    private val callsStatusPicker: CallsStatusPicker,
    private val activeCallHandler: ActiveCallHandler,
    private val chatsPicker: ChatsPicker,
    internal val environment: Environment,
    internal val exceptionHandler: ExceptionHandler,
    internal val remoteLogger: RemoteLogger,
) : EnvironmentCallsRepository {

    /**
     * Only asks the messaging API for an invite link and wraps its link string; no call status is
     * written and activeCallHandler is not notified here.
     */
    override suspend fun startExternalCall(): VideoCallLink = withContext(Dispatchers.IO) {
        VideoCallLink(vcsMessagingControllerApi.createInviteLink().link)
    }

    override suspend fun startCall(chatStateId: ChatStateId, options: InitCallOptions): StartCallResult {
        remoteLogger.log("EnvironmentCallsRepositoryImpl startCall chatStateId=$chatStateId")

        val chatState = chatStateDao.getChatStateOnce(chatStateId.value)

        // Three cases: a chat state that already has a chatId is used as is; one with only an
        // opponentId gets a P2P group created on the server first; one with neither is logged and
        // fails with the IllegalStateException from error().
        val chatStateDto = chatState.chatId?.let {
            chatState
        } ?: // no p2p chat yet, need to create
            chatState.opponentId?.let {
                // The opponentId was just checked non-null by the enclosing let, so the !! cannot
                // throw here.
                createP2PChat(chatState.opponentId!!.let(::UserId))
            } ?: run {
                remoteLogger.log("EnvironmentCallsRepositoryImpl startCall wrong chatState=$chatState")
                error("Wrong chatState: $chatState")
            }

        // The domain options are converted to CallOptionsDto before the shared start path runs.
        return tryStartCall(chatStateDto, options.toDto())
    }

    override suspend fun endCall(callId: ExternalCallId) {
        // Ending by external id skips any status lookup and reports FINISHED directly to the
        // handler.
        activeCallHandler.onStopCall(callId, reason = FinishedCallReasonDto.FINISHED)
    }

    override suspend fun endCall(chatStateId: ChatStateId) {
        remoteLogger.log("EnvironmentCallsRepositoryImpl endCall chatStateId=$chatStateId")
        // The action depends on the current status snapshot (.value, not a flow) and on whether
        // this account started the call.
        val chatId = chatsPicker.pickChatId(chatStateId)
        val callDto = callStatusDataSource.getStatus(CallStatusIdDto(environment, chatId)).value
        when (callDto) {
            is CallDto.Connecting -> {
                // For a P2P call still connecting, a non-initiator rejects it, while the initiator
                // tries to end it on the server. Any error from that attempt is only logged, and
                // the local stop with INITIATOR_CANCELLED runs in both cases.
                when (callDto.callId) {
                    is P2PCallId -> {
                        val p2pCallId = callDto.callId as P2PCallId
                        if (!callDto.isMeInitiator) {
                            rejectCall(p2pCallId)
                            return
                        }

                        exceptionHandler.runSafe {
                            endCallOnIo(p2pCallId)
                        }.handleError {
                            remoteLogger.log("EnvironmentCallsRepositoryImpl cancelCall exception chatStateId=$chatStateId: $it")
                        }
                        activeCallHandler.onStopCall(callId = p2pCallId, reason = FinishedCallReasonDto.INITIATOR_CANCELLED)
                    }
                    is ExternalCallId,
                    is GroupCallId,
                    -> Unit
                    // A Connecting status without a call id is what tryStartCall writes before the
                    // server has answered, so there is no server call to end; the status goes
                    // straight to Finished and the active call is stopped with it.
                    null -> {
                        val newCallDto = CallDto.Finished(environment, chatId,
                            callId = null,
                            reason = FinishedCallReasonDto.INITIATOR_CANCELLED,
                            startTimeInMillis = null, isMeInitiator = true, isP2PCall = true,
                        )
                        callStatusDataSource.setStatus(environment, chatId, newStatus = newCallDto)
                        activeCallHandler.stopActiveCall(status = newCallDto)
                    }
                }
            }
            is CallDto.External.Connecting -> activeCallHandler.onStopCall(callId = callDto.callId, reason = FinishedCallReasonDto.FINISHED)
            is CallDto.External.Active -> activeCallHandler.onStopCall(callId = callDto.callId, reason = FinishedCallReasonDto.FINISHED)
            is CallDto.Active -> when {
                // While the call still waits for the opponent, the account whose accountId equals
                // initiatorId cancels it: first the local stop, then the server end on IO. Anyone
                // else just finishes, and once the opponent has joined the reason is ME_LEFT.
                callDto.isWaitingOpponent() -> when (callDto.environment.accountId) {
                    callDto.initiatorId -> {
                        activeCallHandler.onStopCall(callId = callDto.callId, reason = FinishedCallReasonDto.INITIATOR_CANCELLED)
                        withContext(Dispatchers.IO) {
                            endCallSafe(callDto, chatStateId)
                        }
                    }
                    else -> activeCallHandler.onStopCall(callId = callDto.callId, reason = FinishedCallReasonDto.FINISHED)
                }
                else -> activeCallHandler.onStopCall(callId = callDto.callId, reason = FinishedCallReasonDto.ME_LEFT)
            }
            is CallDto.Incoming -> rejectCall(callId = callDto.callId)
            is CallDto.ActiveCallOnAnotherDevice,
            is CallDto.Finished,
            CallDto.NoCall,
            -> Unit
        }
    }

    /**
     * The server request runs inside runSafe, so a failure is only logged and the local stop with
     * REJECTED still happens.
     */
    override suspend fun rejectCall(callId: CallId): Unit = withContext(Dispatchers.IO) {
        remoteLogger.log("EnvironmentCallsRepositoryImpl rejectCall callId=$callId")
        exceptionHandler.runSafe {
            rejectCallRequest(callId)
        }.handleError {
            remoteLogger.log("EnvironmentCallsRepositoryImpl rejectCall exception callId=$callId: $it")
        }
        activeCallHandler.onStopCall(callId, reason = FinishedCallReasonDto.REJECTED)
    }

    /**
     * The chat is marked Connecting as a non-initiator before the join request. The returned
     * config is mapped to a status and handed to activeCallHandler. Any Throwable from these steps
     * stops the call with CONNECTING_FAILED and returns Failure instead of propagating.
     */
    override suspend fun joinCall(chatStateId: ChatStateId, callId: CallId, options: InitCallOptions): StartCallResult = withContext(Dispatchers.IO) {
        remoteLogger.log("EnvironmentCallsRepositoryImpl joinCall chatStateId=$chatStateId, callId=$callId")
        try {
            setConnectingStatus(
                chatId = chatsPicker.pickChatId(chatStateId), callId = callId, isMeInitiator = false
            )
            val resp = vcsMessagingControllerApi.joinCall(VcsJoinCallRequest(callId.value))
            val callStatus = resp.config
                .mapToDto(environment, false)
            activeCallHandler.onStartCall(callStatus, options.toDto())
            StartCallResult.Success(callStatus.callId)
        } catch (e: Throwable) {
            remoteLogger.log("EnvironmentCallsRepositoryImpl joinCall exception chatState=$chatStateId, callId=$callId: $e")
            activeCallHandler.onStopCall(callId, reason = FinishedCallReasonDto.CONNECTING_FAILED)
            StartCallResult.Failure
        }
    }

    /**
     * The token comes from the link, the call config is fetched on IO, and the handler is started.
     * The method then suspends until the external call reaches its active state. Errors are
     * logged, and the value that onError gets from joinCallFail becomes the result.
     */
    override suspend fun joinCall(link: VideoCallLink, options: InitCallOptions): CallId {
        remoteLogger.log("EnvironmentCallsRepositoryImpl joinCall link=$link")
        return exceptionHandler.runSafe {
            val token = extractToken(link.value)
            val callStatus = withContext(Dispatchers.IO) {
                joinCallConfig(token, link.value)
            }
            activeCallHandler.onStartCall(callStatus, options.toDto())
            waitExternalCallActiveState(callId = callStatus.callId)

            return@runSafe callStatus.callId
        }.handleError {
            remoteLogger.log("EnvironmentCallsRepositoryImpl joinCall exception token=$link: $it")
        }.onError {
            joinCallFail(link)
        }
    }

    /**
     * The chat-state flow drops null statuses; the external-call flow is returned unfiltered.
     */
    override fun getCallStatus(chatStateId: ChatStateId) = callsStatusPicker.pick(chatStateId).filterNotNull()
    override fun getCallStatus(callId: ExternalCallId) = callsStatusPicker.pick(callId)

    private suspend fun waitExternalCallActiveState(callId: CallId) {
        // withTimeout throws TimeoutCancellationException if no status satisfying
        // isExternalCallActive is emitted within 10 seconds.
        withTimeout(10_000.toDuration(DurationUnit.MILLISECONDS)) {
            callStatusDataSource.getStatus(callId)
                .first(::isExternalCallActive)
        }
    }

    private fun extractToken(link: String): String {
        // "x/call/abc" yields "abc" from the first pattern; "x/j/xyz" has no /call/ segment, so
        // the second pattern yields the last path part "xyz". The first group is greedy, so
        // "x/call/a/b" yields "a/b". A link without any slash matches neither pattern, and the !!
        // throws NullPointerException.
        val reTokenOnly = """/call/(.+)$""".toRegex()
        val reLastPath = """.+/(.+)$""".toRegex()

        return reTokenOnly.find(link)?.groups?.get(1)?.value
            ?: reLastPath.find(link)!!.groups[1]!!.value
    }

    private suspend fun tryStartCall(chatState: ChatStateDto, options: CallOptionsDto): StartCallResult {
        // check throws IllegalStateException for any chat state type other than P2P or GROUP.
        check(chatState.type == ChatStateDto.Type.P2P || chatState.type == ChatStateDto.Type.GROUP)

        val chatId = chatsPicker.pickChatId(ChatStateId(chatState.internalId))
        val setupStartTime = System.currentTimeMillis()
        // callId stays null until the server answers; the generic catch uses this to choose
        // between NoCall and a Finished status.
        var callId: CallId? = null
        try {
            // Connecting is written twice: first without an id, so endCall can cancel before the
            // server answers, then again with the returned id at 232.
            setConnectingStatus(chatId = chatId, isMeInitiator = true)
            val responseDto = withContext(Dispatchers.IO) {
                startCallConfig(chatId)
            }
            callId = responseDto.callId
            setConnectingStatus(chatId = chatId, callId = responseDto.callId, isMeInitiator = true)
            activeCallHandler.onStartCall(responseDto, options)
            return StartCallResult.Success(callId = responseDto.callId)
        } catch (e: CancellationException) {
            remoteLogger.log("EnvironmentCallsRepositoryImpl tryStartCall exception ($chatState): $e")
            throw e
        } catch (e: AlreadyActiveP2PCallException) {
            remoteLogger.log("EnvironmentCallsRepositoryImpl tryStartCall AlreadyActiveP2PCallException ($chatState)")
            // If the failure arrives 300 ms after the start, the delay is 700 ms, so the
            // Connecting state lasts at least CONNECTING_FAILED_TIMEOUT before BUSY appears.
            val connectingTime = System.currentTimeMillis() - setupStartTime
            if (connectingTime < CONNECTING_FAILED_TIMEOUT) delay(CONNECTING_FAILED_TIMEOUT - connectingTime)

            // The BUSY result is written both as the chat's status and as the active call status,
            // and is always marked as a P2P call.
            val callStatus = CallDto.Finished(environment, chatId,
                callId = callId,
                reason = FinishedCallReasonDto.BUSY,
                startTimeInMillis = null, isMeInitiator = true, isP2PCall = true,
            )
            callStatusDataSource.setStatus(environment, chatId, callStatus)
            callStatusDataSource.setActiveCallStatus(callStatus)
            return StartCallResult.Failure
        } catch (e: Throwable) {
            remoteLogger.log("EnvironmentCallsRepositoryImpl tryStartCall exception ($chatState): $e")
            // Other errors go to exceptionHandler before the status is reset after the same
            // minimum delay.
            exceptionHandler.handleException(e)

            val connectingTime = System.currentTimeMillis() - setupStartTime
            if (connectingTime < CONNECTING_FAILED_TIMEOUT) delay(CONNECTING_FAILED_TIMEOUT - connectingTime)
            when {
                // Without a call id, the chat returns to NoCall. With an id, it becomes Finished
                // with CONNECTING_FAILED, and isP2PCall follows the chat id type.
                callId == null -> callStatusDataSource.setStatus(environment, chatId, CallDto.NoCall)
                else -> callStatusDataSource.setStatus(
                    environment, chatId,
                    CallDto.Finished(environment, chatId,
                        callId = callId,
                        reason = FinishedCallReasonDto.CONNECTING_FAILED,
                        startTimeInMillis = null, isMeInitiator = true, isP2PCall = chatId is P2PChatId,
                    )
                )
            }
            return StartCallResult.Failure
        }
    }

    /**
     * Creates the P2P group on the server, fetches and saves the group, then gets or creates the
     * chat state. A loading error during the fetch or save falls back to a loading-error chat
     * state for the same opponent and group. Other errors are rethrown, and a failure of
     * createP2PGroup itself is not caught here.
     */
    private suspend fun createP2PChat(opponentId: UserId): ChatStateDto {
        return withContext(Dispatchers.IO) {
            val resp = groupControllerApi.createP2PGroup(CreateP2PGroupRequest(opponentId.value))
            val groupId = resp.groupId
            try {
                val responseDto = groupControllerApi.getGroup(GroupRequest(groupId))
                groupDao.save(responseDto.toGroupDto())
                chatStateDao.getOrCreateP2PState(opponentId.value, groupId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                remoteLogger.log("EnvironmentCallsRepositoryImpl createP2PChat exception ($opponentId): $e")
                if (!e.isLoadingError()) {
                    throw e
                }
                chatStateDao.getOrCreateLoadingErrorP2PChatStateByOpponent(opponentId.value, groupId)
            }
        }
    }

    /**
     * Only P2P and group chat ids get a Connecting status; any other chat id kind is silently
     * ignored.
     */
    private fun setConnectingStatus(chatId: ChatId, callId: CallId? = null, isMeInitiator: Boolean) {
        when (chatId) {
            is P2PChatId,
            is GroupId,
            -> callStatusDataSource.setStatus(environment, chatId,
                CallDto.Connecting(environment, chatId, callId = callId, isMeInitiator = isMeInitiator, isP2PCall = chatId is P2PChatId)
            )
            else -> Unit
        }
    }

    companion object {
        /**
         * Milliseconds: the minimum time between the start of a failed start attempt and the
         * failure status being written.
         */
        private const val CONNECTING_FAILED_TIMEOUT = 1_000L
    }
}
