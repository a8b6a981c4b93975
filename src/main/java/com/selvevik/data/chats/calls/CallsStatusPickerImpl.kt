/*
 * Maps call status data into domain Call entities and exposes each call member's visible video
 * track as a flow. Status flows from callStatusDataSource pass through CallDto.toEntity, which
 * sends each CallDto variant to its own mapper. The mappers read LiveKit participants for mute,
 * camera, screen share, audio level and connection quality, and look up chat state ids, groups and
 * opponents through chatsPicker. Participants become CallMember values; each participant's display
 * name and resolved user are kept in usersCache by sid, and that cache is shared by every call
 * this instance maps. Picking by chat state id first chooses between the tracked cache and the
 * database, then hands each distinct chat to pickTransform.
 */
package com.selvevik.data.chats.calls

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.common.ktx.catchAll
import com.selvevik.common.ktx.withState
import com.selvevik.data.calls.CallsStatusPicker
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.calls.dto.CallStatusIdDto
import com.selvevik.data.calls.dto.FinishedCallReasonDto
import com.selvevik.data.calls.dto.isWaitingOpponent
import com.selvevik.data.calls.source.CallStatusDataSource
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.chats.TrackedChatsStateDtoCache
import com.selvevik.data.chats.calls.dto.UserDetailsWrapper
import com.selvevik.data.chats.calls.mapper.toGroupCallReason
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.entity.CallMember
import com.selvevik.domain.calls.entity.CallMemberId
import com.selvevik.domain.calls.entity.VoiceLevel
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.P2P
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
import com.selvevik.domain.user.entity.User
import com.selvevik.network.utils.JsonModelParser
import io.livekit.android.room.Room
import io.livekit.android.room.participant.ConnectionQuality
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.util.flow
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import toothpick.InjectConstructor

/**
 * Implements CallsStatusPicker. The environment, chatsPicker and userPicker properties are
 * internal rather than private, so code elsewhere in the same module can read them.
 */
@InjectConstructor
internal class CallsStatusPickerImpl(
    internal val environment: Environment,
    private val callStatusDataSource: CallStatusDataSource,
    internal val chatsPicker: ChatsPicker,
    private val chatStateDao: ChatStateDao,
    private val trackedChatStateDtoCache: TrackedChatsStateDtoCache,
    private val exceptionHandler: ExceptionHandler,
    internal val userPicker: UserPicker,
    private val jsonModelParser: JsonModelParser
) : CallsStatusPicker {

    // Participant sid -> display name and the resolved user, if any
    private val usersCache: ConcurrentHashMap<String, Pair<String, User?>> = ConcurrentHashMap()

    /**
     * Without a tracked cache for this environment, or when its snapshot lacks this id (a chat not
     * joined), chat state is read from the database. Otherwise it is read from the tracked map, and
     * emissions missing this id are skipped.
     */
    override fun pick(chatStateId: ChatStateId): Flow<Call> = when (val tracked = trackedChatStateDtoCache.get(environment)?.takeIf { cache -> cache.value?.any { it.internalId == chatStateId.value } == true }) {
        // filterNotNull makes the flow wait until the row exists instead of emitting for an absent
        // chat state; after that, distinctUntilChangedBy re-runs pickTransform only when the chat
        // id changes.
        null -> chatStateDao.getChatState(chatStateId.value)
            .filterNotNull()
        else -> tracked
            .filterNotNull()
            .map { chatStates -> chatStates.find { it.internalId == chatStateId.value } }
            .filterNotNull()
    }.distinctUntilChangedBy { it.chatId }
        .transformLatest { chatState -> pickTransform(this, chatState) }

    /**
     * Each status emission is mapped through toEntity, which may suspend on chatsPicker and
     * userPicker lookups, so an emission is delivered only after those lookups finish.
     */
    override fun pick(id: CallStatusIdDto): Flow<Call> {
        return callStatusDataSource.getStatus(id)
            .map { it.toEntity() }
    }

    /**
     * Same mapping as the CallStatusIdDto overload, keyed by a call id instead.
     */
    override fun pick(callId: CallId): Flow<Call> {
        return callStatusDataSource.getStatus(callId)
            .map { it.toEntity() }
    }

    /**
     * On each active-call status, flatMapLatest cancels the previous member's track flow and
     * follows the matching member's. When the status carries no members or the user is not among
     * them, it emits null, and distinctUntilChanged suppresses repeats of the same publication.
     */
    override fun pickVideoTrack(userId: UserId): Flow<TrackPublication?> {
        return callStatusDataSource.activeCallStatus
            .flatMapLatest { status -> findMember(status, userId)?.getVideoTrack() ?: flowOf(null) }
            .distinctUntilChanged()
    }

    /**
     * Same as the UserId overload, but matches the participant sid instead of the identity.
     */
    override fun pickVideoTrack(memberId: String): Flow<TrackPublication?> {
        return callStatusDataSource.activeCallStatus
            .flatMapLatest { status -> findMember(status, memberId)?.getVideoTrack() ?: flowOf(null) }
            .distinctUntilChanged()
    }

    /**
     * Compares the participant identity string with the decimal form of the user id, so UserId(42)
     * matches identity "42". Only the two active variants carry members; every other state yields
     * null. The when is exhaustive, so a new CallDto subtype must be handled here.
     */
    internal fun findMember(dto: CallDto, userId: UserId): Participant? {
        return when (dto) {
            is CallDto.External.Active -> dto.members.find {
                it.identity?.value == userId.value.toString()
            }
            is CallDto.Active -> dto.members.find {
                it.identity?.value == userId.value.toString()
            }
            is CallDto.External.Connecting,
            is CallDto.ActiveCallOnAnotherDevice,
            is CallDto.Connecting,
            is CallDto.Finished,
            is CallDto.Incoming,
            CallDto.NoCall -> null
        }
    }

    /**
     * Matches by participant sid, which identifies one connection in the room rather than a user.
     */
    internal fun findMember(dto: CallDto, memberId: String): Participant? {
        return when (dto) {
            is CallDto.Active -> dto.members.find {
                it.sid.value == memberId
            }
            is CallDto.External.Active -> dto.members.find {
                it.sid.value == memberId
            }
            is CallDto.External.Connecting,
            is CallDto.ActiveCallOnAnotherDevice,
            is CallDto.Connecting,
            is CallDto.Finished,
            is CallDto.Incoming,
            CallDto.NoCall -> null
        }
    }

    /**
     * Chains three flows: the first video publication in the participant's map, then null until
     * that publication has a track attached, then null while it is muted. Each flatMapLatest drops
     * the inner flow of a replaced publication. When there are several video publications, the one
     * chosen depends on the map's iteration order.
     */
    internal fun Participant.getVideoTrack(): Flow<TrackPublication?> {
        return this::trackPublications.flow
            .map { publications ->
                publications.values.firstOrNull { it.kind == Track.Kind.VIDEO }
            }
            .flatMapLatest { publication ->
                publication?.let { it::track.flow.map { track -> publication.takeIf { track != null } } } ?: flowOf(null)
            }
            .flatMapLatest { publication ->
                publication?.let { it::muted.flow.map { muted -> publication.takeIf { !muted } } } ?: flowOf(null)
            }
    }

    /**
     * Inside each branch, the smart cast lets toEntity() resolve to the more specific extension
     * for that subtype, so these calls dispatch instead of recursing. NoCall needs no lookups and
     * maps directly.
     */
    internal suspend fun CallDto.toEntity(): Call {
        return when (this) {
            is CallDto.Incoming -> toEntity()
            is CallDto.Connecting -> toEntity()
            is CallDto.External.Connecting -> toEntity()
            is CallDto.External.Active -> toEntity()
            is CallDto.Active -> toEntity()
            is CallDto.Finished -> toEntity()
            is CallDto.ActiveCallOnAnotherDevice -> toEntity()
            CallDto.NoCall -> Call.NoCall
        }
    }

    /**
     * Incoming calls always start with meMuted = false. A P2P call id whose isP2PCall flag is
     * false is still reported as a group call. External call ids are rejected with an exception.
     */
    private suspend fun CallDto.Incoming.toEntity(): Call {
        return when (this.callId) {
            is P2PCallId -> when (this.isP2PCall) {
                // This branch requires chatId to be a P2PChatId, because the cast throws
                // ClassCastException for any other chat id type.
                true -> Call.P2P.Incoming(
                    environment = this.environment,
                    opponent = getOpponentInChat(this.chatId as P2PChatId),
                    chatStateId = this.chatId.getChatStateId(),
                    meMuted = false,
                    callId = P2PCallId(this.callId.value)
                )
                else -> Call.Group.Incoming(
                    environment = this.environment,
                    chatStateId = this.chatId.getChatStateId(),
                    meMuted = false,
                    callId = GroupCallId(this.callId.value),
                    group = this.chatId.getGroupOrNull()
                )
            }
            is GroupCallId -> Call.Group.Incoming(
                environment = this.environment,
                chatStateId = this.chatId.getChatStateId(),
                meMuted = false,
                callId = GroupCallId(this.callId.value),
                group = this.chatId.getGroupOrNull()
            )
            is ExternalCallId -> throw IllegalArgumentException("ExternalCallId not supported Incoming calls")
        }
    }

    /**
     * A P2P call active on another device keeps only the opponent and chat state and carries no
     * call id.
     */
    private suspend fun CallDto.ActiveCallOnAnotherDevice.toEntity(): Call {
        return when (this.callId) {
            is P2PCallId -> Call.P2P.ActiveOnAnotherDevice(
                environment = this.environment,
                opponent = getOpponentInChat(this.chatId as P2PChatId),
                chatStateId = this.chatId.getChatStateId(),
                meMuted = false
            )
            is GroupCallId -> {
                // A group call active on another device is reported as Group.Incoming, with its
                // group call id and the group if one can be loaded.
                Call.Group.Incoming(
                    environment = this.environment,
                    chatStateId = this.chatId.getChatStateId(),
                    meMuted = false,
                    callId = GroupCallId(this.callId.value),
                    group = this.chatId.getGroupOrNull()
                )
            }
            is ExternalCallId -> throw IllegalArgumentException("ExternalCallId not supported ActiveCallOnAnotherDevice")
        }
    }

    /**
     * Branches on the chat id type rather than the call id. Chat ids that are neither P2P nor
     * group throw, and the message quotes the call id.
     */
    private suspend fun CallDto.Connecting.toEntity(): Call {
        return when (this.chatId) {
            is P2PChatId -> Call.P2P.Connecting(
                environment = environment,
                opponent = getOpponentInChat(this.chatId as P2PChatId),
                chatStateId = this.chatId.getChatStateId(),
                meMuted = false
            )
            is GroupId -> Call.Group.Connecting(
                environment = this.environment,
                chatStateId = this.chatId.getChatStateId(),
                meMuted = false,
                group = this.chatId.getGroupOrNull()
            )
            else -> throw IllegalArgumentException("Unsupported call type: ${this.callId}")
        }
    }

    /**
     * A P2P call id is mapped as a group call when isP2PCall is false.
     */
    private suspend fun CallDto.Active.toEntity(): Call {
        return when (this.callId) {
            is P2PCallId -> {
                if (this.isP2PCall) toP2PCall() else toGroupCall()
            }
            is GroupCallId -> toGroupCall()
            is ExternalCallId -> throw IllegalArgumentException("ExternalCallId not supported calls in chat")
        }
    }

    /**
     * No chat is involved, so no lookup is needed and the function does not suspend. The state is
     * reported as unmuted.
     */
    private fun CallDto.External.Connecting.toEntity(): Call {
        return Call.External.Connecting(
            environment = environment,
            meMuted = false
        )
    }

    /**
     * Self state comes from the first LocalParticipant. If there is none, the member counts as
     * unmuted with the camera off, and the connection quality is computed from a null own quality.
     * RECONNECTING and CONNECTED both map to Active, CONNECTING maps to Connecting, and
     * DISCONNECTED maps to NoCall.
     */
    private suspend fun CallDto.External.Active.toEntity(): Call {
        val selfMember = members.filterIsInstance<LocalParticipant>().firstOrNull()
        val isSelfMuted = selfMember.isMuted()
        val myState = this.state
        return when (myState) {
            Room.State.RECONNECTING,
            Room.State.CONNECTED -> {
                // An opponent exists only in a two-member room. For example, with three members
                // opponentMember is null, so isOpponentShareScreen is a flow that stays false.
                val opponentMember = when (this.members.size) {
                    2 -> this.members.filterIsInstance<RemoteParticipant>().firstOrNull()
                    else -> null
                }
                Call.External.Active(
                    environment = environment,
                    meMuted = isSelfMuted,
                    callId = ExternalCallId(callId.value),
                    members = this.members.map { it.toCallMember() },
                    connectionQuality = if (this.state == Room.State.RECONNECTING) {
                        // While reconnecting, reported quality is NoConnection whatever the
                        // participants report.
                        Call.ConnectionQuality.NoConnection
                    } else {
                        // No opponent quality is passed, so only the own side can produce Low,
                        // with place MY_SIDE.
                        calculateConnectionQuality(
                            myQuality = selfMember?.connectionQuality,
                            opponentQuality = null
                        )
                    },
                    isCameraEnabled = selfMember.isCameraEnabled(),
                    isOpponentShareScreen = opponentMember.isShareScreenEnabled()
                )
            }
            Room.State.CONNECTING -> {
                Call.External.Connecting(
                    environment = environment,
                    meMuted = isSelfMuted
                )
            }
            Room.State.DISCONNECTED -> Call.NoCall
        }
    }

    /**
     * Mirrors the external mapping, but also resolves the chat state id and the group for each
     * state. DISCONNECTED maps to a Finished call with reason ME_LEFT.
     */
    private suspend fun CallDto.Active.toGroupCall(): Call.Group {
        val myParticipant = this.members.filterIsInstance<LocalParticipant>().firstOrNull()
        val isSelfMuted = myParticipant.isMuted()
        val myState = this.state
        return when (myState) {
            Room.State.RECONNECTING,
            Room.State.CONNECTED -> {
                // As in the external mapping, the opponent's screen-share flag is read only in a
                // room with exactly two members.
                val opponentMember = when (this.members.size) {
                    2 -> this.members.filterIsInstance<RemoteParticipant>().firstOrNull()
                    else -> null
                }
                Call.Group.Active(
                    environment = environment,
                    chatStateId = this.chatId.getChatStateId(),
                    meMuted = isSelfMuted,
                    callId = GroupCallId(callId.value),
                    group = this.chatId.getGroupOrNull(),
                    members = this.members.map { it.toCallMember() },
                    connectionQuality = if (this.state == Room.State.RECONNECTING) {
                        Call.ConnectionQuality.NoConnection
                    } else {
                        calculateConnectionQuality(
                            myQuality = myParticipant?.connectionQuality,
                            opponentQuality = null
                        )
                    },
                    isCameraEnabled = myParticipant.isCameraEnabled(),
                    isOpponentShareScreen = opponentMember.isShareScreenEnabled()
                )
            }
            Room.State.CONNECTING -> {
                Call.Group.Connecting(
                    environment = environment,
                    chatStateId = this.chatId.getChatStateId(),
                    meMuted = isSelfMuted,
                    group = this.chatId.getGroupOrNull()
                )
            }
            // Unlike getGroupOrNull, the group name lookup here is not wrapped in runSafe, so a
            // failure in pickGroup propagates into the status flow.
            Room.State.DISCONNECTED -> {
                Call.Group.Finished(
                    environment = environment,
                    chatStateId = this.chatId.getChatStateId(),
                    meMuted = isSelfMuted,
                    callName = when (val chatId = this.chatId) {
                        is GroupId -> {
                            // Only GroupId chats get a call name; any other chat id type leaves
                            // callName null.
                            val stateId = chatId.getChatStateId()
                            val group = chatsPicker.pickGroup(stateId)
                            group.name
                        }
                        else -> null
                    },
                    reason = Call.Group.Finished.Reason.ME_LEFT
                )
            }
        }
    }

    /**
     * Requires members to contain a LocalParticipant, because first{} throws
     * NoSuchElementException otherwise. The opponent is the first RemoteParticipant and may be
     * null. In that case opponentMuted is false, the opponent's voice level stays at 0 and its
     * screen-share flag stays false.
     */
    private suspend fun CallDto.Active.toP2PCall(): Call.P2P {
        val opponentMember = this.members.filterIsInstance<RemoteParticipant>().firstOrNull()
        // Suspends until the chat state flow emits once, then reads the opponent from that
        // snapshot.
        val opponent = getOpponentInChat(this.chatId as P2PChatId)
        val myParticipant = this.members.first { it is LocalParticipant } as LocalParticipant
        val isMicrophoneSystemMuted = myParticipant.isMuted()
        return when (this.state) {
            Room.State.CONNECTED -> {
                // A connected room still waiting for the opponent is shown as Calling, and no
                // timing or quality is attached yet.
                if (this.isWaitingOpponent()) {
                    Call.P2P.Calling(
                        environment = environment,
                        chatStateId = this.chatId.getChatStateId(),
                        opponent = opponent,
                        meMuted = isMicrophoneSystemMuted,
                        callId = this.callId as P2PCallId,
                        isCameraEnabled = myParticipant.isCameraEnabled()
                    )
                } else {
                    // When the call has no start time, the current time is used. Each new mapping
                    // of such a status gets a fresh value.
                    Call.P2P.Active(
                        environment = environment,
                        chatStateId = this.chatId.getChatStateId(),
                        opponent = opponent,
                        meMuted = isMicrophoneSystemMuted,
                        callId = this.callId as P2PCallId,
                        startTimeInMillis = this.startTimeInMillis ?: System.currentTimeMillis(),
                        opponentMuted = opponentMember.isMuted(),
                        connectionQuality = calculateConnectionQuality(
                            myQuality = myParticipant.connectionQuality,
                            opponentQuality = opponentMember?.connectionQuality
                        ),
                        opponentVoiceLevel = opponentMember.getVoiceLevel(),
                        meVoiceLevel = myParticipant.getVoiceLevel(),
                        isCameraEnabled = myParticipant.isCameraEnabled(),
                        isOpponentShareScreen = opponentMember.isShareScreenEnabled()
                    )
                }
            }
            // Connecting reports the own mute state but nothing about the opponent's media.
            Room.State.CONNECTING -> {
                Call.P2P.Connecting(
                    environment = environment,
                    opponent = getOpponentInChat(this.chatId as P2PChatId),
                    chatStateId = this.chatId.getChatStateId(),
                    meMuted = isMicrophoneSystemMuted
                )
            }
            // Reconnecting and disconnected rooms both keep the call Active, with quality forced
            // to NoConnection.
            Room.State.RECONNECTING,
            Room.State.DISCONNECTED -> {
                Call.P2P.Active(
                    environment = environment,
                    chatStateId = this.chatId.getChatStateId(),
                    opponent = opponent,
                    meMuted = isMicrophoneSystemMuted,
                    callId = this.callId as P2PCallId,
                    startTimeInMillis = this.startTimeInMillis ?: System.currentTimeMillis(),
                    opponentMuted = opponentMember.isMuted(),
                    connectionQuality = Call.ConnectionQuality.NoConnection,
                    opponentVoiceLevel = opponentMember.getVoiceLevel(),
                    meVoiceLevel = myParticipant.getVoiceLevel(),
                    isCameraEnabled = myParticipant.isCameraEnabled(),
                    isOpponentShareScreen = opponentMember.isShareScreenEnabled()
                )
            }
        }
    }

    /**
     * P2P chats map to Completed or Failed. Group chats map to Group.Finished, or to
     * External.Finished when the call id is external. Any other chat id maps to External.Finished.
     * Every finished state is reported as unmuted.
     */
    private suspend fun CallDto.Finished.toEntity(): Call {
        return when (val chatId = this.chatId) {
            is P2PChatId -> {
                val failedReason = when (this.reason) {
                    FinishedCallReasonDto.INITIATOR_CANCELLED_BY_TIMEOUT -> {
                        when (this.isMeInitiator) {
                            true -> Call.P2P.Failed.Reason.CANCELED_BY_ME
                            else -> Call.P2P.Failed.Reason.CANCELED_BY_TIMEOUT
                        }
                    }
                    FinishedCallReasonDto.INITIATOR_CANCELLED -> {
                        when (this.isMeInitiator) {
                            true -> Call.P2P.Failed.Reason.CANCELED_BY_ME
                            else -> Call.P2P.Failed.Reason.CANCELED_BY_OPPONENT
                        }
                    }
                    FinishedCallReasonDto.REJECTED -> {
                        when (this.isMeInitiator) {
                            true -> Call.P2P.Failed.Reason.REJECTED_BY_OPPONENT
                            else -> Call.P2P.Failed.Reason.REJECTED_BY_ME
                        }
                    }
                    FinishedCallReasonDto.BUSY -> Call.P2P.Failed.Reason.BUSY
                    FinishedCallReasonDto.CONNECTING_FAILED -> Call.P2P.Failed.Reason.CONNECTING_FAILED
                    // ME_LEFT and FINISHED are not failures. The return exits toEntity with
                    // Completed, so the Failed value below is never built for them.
                    FinishedCallReasonDto.ME_LEFT, FinishedCallReasonDto.FINISHED -> {
                        return Call.P2P.Completed(
                            environment = this.environment,
                            chatStateId = chatId.getChatStateId(),
                            opponent = getOpponentInChat(chatId),
                            meMuted = false,
                            startTimeInMillis = this.startTimeInMillis ?: System.currentTimeMillis()
                        )
                    }
                }
                // Reached only for the five failure reasons; the opponent is looked up again from
                // the first chat state emission.
                Call.P2P.Failed(
                    environment = this.environment,
                    chatStateId = chatId.getChatStateId(),
                    opponent = getOpponentInChat(chatId),
                    meMuted = false,
                    reason = failedReason
                )
            }
            is GroupId -> {
                // A missing call id is treated the same as a group call id. A P2P call id in a
                // group chat throws.
                when (val callId = this.callId) {
                    is ExternalCallId -> {
                        Call.External.Finished(
                            environment = environment,
                            meMuted = false,
                            callId = ExternalCallId(callId.value)
                        )
                    }
                    null,
                    is GroupCallId -> {
                        // The call name comes from an unguarded pickGroup, so a failed group
                        // lookup fails the whole mapping.
                        Call.Group.Finished(
                            environment = environment,
                            chatStateId = chatId.getChatStateId(),
                            meMuted = false,
                            callName = chatsPicker.pickGroup(chatId.getChatStateId()).name,
                            reason = this.reason.toGroupCallReason()
                        )
                    }
                    is P2PCallId -> throw IllegalArgumentException("Group call not supported P2PCallId and null")
                }
            }
            else -> {
                // Requires a non-null callId; the !! throws NullPointerException otherwise.
                Call.External.Finished(
                    environment = environment,
                    meMuted = false,
                    callId = ExternalCallId(this.callId!!.value)
                )
            }
        }
    }

    /**
     * Checks in priority order: UNKNOWN on either side, then POOR, then GOOD, and anything else
     * gives High. A null side matches none of these. Tracing: mine GOOD with opponent's POOR gives
     * Low(OPPONENT_SIDE), because POOR is checked before GOOD. Mine EXCELLENT with a null
     * opponent, or both null, gives High.
     */
    private fun calculateConnectionQuality(
        myQuality: ConnectionQuality?,
        opponentQuality: ConnectionQuality?
    ): Call.ConnectionQuality {
        return when {
            myQuality == ConnectionQuality.UNKNOWN || opponentQuality == ConnectionQuality.UNKNOWN -> Call.ConnectionQuality.Unknown
            myQuality == ConnectionQuality.POOR || opponentQuality == ConnectionQuality.POOR -> {
                val poorPlace = when {
                    myQuality == ConnectionQuality.POOR && opponentQuality == ConnectionQuality.POOR -> Call.ConnectionQuality.Low.Place.ALL_SIDES
                    myQuality == ConnectionQuality.POOR -> Call.ConnectionQuality.Low.Place.MY_SIDE
                    else -> Call.ConnectionQuality.Low.Place.OPPONENT_SIDE
                }
                Call.ConnectionQuality.Low(poorPlace)
            }
            myQuality == ConnectionQuality.GOOD || opponentQuality == ConnectionQuality.GOOD -> Call.ConnectionQuality.Medium
            else -> Call.ConnectionQuality.High
        }
    }

    /**
     * Requires the chat to be P2P; the cast throws ClassCastException for any other chat type.
     */
    private suspend fun getOpponentInChat(chatId: P2PChatId): User {
        return (chatsPicker.pickChatState(chatId)
            .first()
            .chat as P2P)
            .opponent
    }

    /**
     * Delegates to chatsPicker; every mapper calls this once per mapping, so each emission pays
     * for the lookup.
     */
    internal suspend fun ChatId.getChatStateId(): ChatStateId {
        return chatsPicker.pickChatStateId(this)
    }

    /**
     * A null participant yields a constant level of 0. Errors in the audio-level flow go to
     * exceptionHandler through catchAll, and withState turns the result into a StateFlow starting
     * at VoiceLevel(0f).
     */
    private fun Participant?.getVoiceLevel(): StateFlow<VoiceLevel> {
        return (this?.let { it::audioLevel.flow } ?: flowOf(0f))
            .map { VoiceLevel(it) }
            .catchAll(exceptionHandler)
            .withState(
                initValue = VoiceLevel(0f)
            )
    }

    /**
     * Muted means the microphone is disabled. A null participant or any other Participant subtype
     * counts as unmuted.
     */
    private fun Participant?.isMuted(): Boolean {
        return when (this) {
            null -> false
            is LocalParticipant, is RemoteParticipant -> !this.isMicrophoneEnabled()
            else -> false
        }
    }

    /**
     * A missing local participant counts as camera off.
     */
    private fun LocalParticipant?.isCameraEnabled(): Boolean {
        return this?.isCameraEnabled() ?: false
    }

    /**
     * True while any publication has source SCREEN_SHARE and is not muted. The initial value is
     * the participant's screen-share state at call time, and a null participant gives a flow that
     * stays false.
     */
    private fun Participant?.isShareScreenEnabled(): StateFlow<Boolean> {
        return when (this) {
            null -> MutableStateFlow(value = false)
            else -> {
                this::trackPublications.flow
                    .map { publications ->
                        publications.values.any { it.source == Track.Source.SCREEN_SHARE && !it.muted }
                    }
                    .withState(
                        initValue = this.isScreenShareEnabled()
                    )
            }
        }
    }

    /**
     * Turns any failure in the chat state id or group lookup into null, so a missing group does
     * not fail the mapping.
     */
    private suspend fun ChatId.getGroupOrNull(): Group? {
        return exceptionHandler
            .runSafe { chatsPicker.pickGroup(getChatStateId()) }
            .onErrorNull()
    }

    /**
     * The display name and user are resolved once per sid and then cached; mute, voice level, join
     * time and screen share are read fresh on every call.
     */
    private suspend fun Participant.toCallMember(): CallMember {
        val cacheKey = this.sid.value
        // Entries are only ever added, so a later change to a participant's metadata does not
        // update its cached name or user. An unresolved user is cached as null too.
        val cached: Pair<String, User?> = usersCache[cacheKey] ?: run {
            // Without metadata, the participant's own name (or an empty string) is used and no
            // user is looked up. Metadata is parsed as JSON into UserDetailsWrapper, and a parse
            // failure gives null details.
            val newValue: Pair<String, User?> = when (val metadata: String? = this.metadata) {
                null -> {
                    this.name.orEmpty() to null
                }
                else -> {
                    val userDetails = exceptionHandler
                        .runSafe {
                            jsonModelParser.parse(metadata, UserDetailsWrapper::class.java).userDetails
                        }
                        .onErrorNull()
                    // The user id must parse as a Long. For example, "17" triggers a lookup of
                    // UserId(17), while "abc" skips it and the member stays External. A lookup
                    // failure also gives a null user.
                    val user = userDetails
                        ?.userId
                        ?.toLongOrNull()
                        ?.let { userId ->
                            exceptionHandler
                                .runSafe { userPicker.pick(UserId(userId)).first() }
                                .onErrorNull()
                        }

                    (userDetails?.name ?: this.name.orEmpty()) to user
                }
            }

            // putIfAbsent returns any value another coroutine stored first, so concurrent mappings
            // of the same sid agree on one value.
            usersCache.putIfAbsent(cacheKey, newValue) ?: newValue
        }

        // The cached user decides the member type: with no user the member is External and carries
        // the name, otherwise it is Internal and carries the user.
        return cached.let { (name, user) ->
            when {
                user == null -> {
                    // External members carry only the resolved display name, taken from the
                    // metadata name first and then the participant name.
                    CallMember.External(
                        id = CallMemberId(this.sid.value),
                        muted = this.isMuted(),
                        isMe = this is LocalParticipant,
                        voiceLevel = this.getVoiceLevel(),
                        name = name,
                        joinedAt = this.joinedAt,
                        lastSpokeAt = this.lastSpokeAt,
                        isScreenShareEnabled = this.isScreenShareEnabled()
                    )
                }
                else -> {
                    // The cached name is not used here; the member is identified by its resolved
                    // user.
                    CallMember.Internal(
                        id = CallMemberId(this.sid.value),
                        muted = this.isMuted(),
                        isMe = this is LocalParticipant,
                        voiceLevel = this.getVoiceLevel(),
                        user = user,
                        joinedAt = this.joinedAt,
                        lastSpokeAt = this.lastSpokeAt,
                        isScreenShareEnabled = this.isScreenShareEnabled()
                    )
                }
            }
        }
    }
}
