/*
 * Stand-in server, calls area: starting, joining, rejecting, timing out and cancelling calls in P2P and group
 * chats, call links, and the calls history with its missed calls (VcsMessagingSpaceControllerApi,
 * VcsCallEntryControllerApi). A call's room is a ws:// address on the stand-in's origin and each participant's
 * token a signed JWT naming the room and the user, as the program's LiveKit client takes them; the media
 * server that would tell when an answered call ends isn't here, so such a call's history entry is written
 * when it is answered. Call events go out on SSE; an incoming call also leaves the push a device would get
 * (the data map PushMessagesService reads) in [pushes].
 */
package messengerserver

import com.selvevik.common.exception.RequestExceptionType
import com.selvevik.network.api.apis.VcsCallEntryControllerApi
import com.selvevik.network.api.apis.VcsMessagingSpaceControllerApi
import com.selvevik.network.api.models.BaseVcsCallConfig
import com.selvevik.network.api.models.BaseVcsProviderConfigs
import com.selvevik.network.api.models.BaseVcsVideoConferenceSettings
import com.selvevik.network.api.models.CreateCallLinkResponse
import com.selvevik.network.api.models.JoinCallByLinkResponse
import com.selvevik.network.api.models.JoinCallByLinkVcsVideoConferenceSettings
import com.selvevik.network.api.models.JoinCallResponse
import com.selvevik.network.api.models.MissedCalls
import com.selvevik.network.api.models.PusherPayloads.EventType
import com.selvevik.network.api.models.PusherVcsCallAnsweredPayload
import com.selvevik.network.api.models.PusherVcsCallEndedPayload
import com.selvevik.network.api.models.PusherVcsCallEntryDeletedPayload
import com.selvevik.network.api.models.PusherVcsCallEntryPayload
import com.selvevik.network.api.models.PusherVcsCallStartedPayload
import com.selvevik.network.api.models.PusherVcsMissedCallsCounterPayload
import com.selvevik.network.api.models.SegmentProperty
import com.selvevik.network.api.models.StartCallResponse
import com.selvevik.network.api.models.UpdateNotificationRequest
import com.selvevik.network.api.models.VcsAuthorizedJoinCallByLinkRequest
import com.selvevik.network.api.models.VcsCallConfig
import com.selvevik.network.api.models.VcsCallDeleteRequest
import com.selvevik.network.api.models.VcsCallEntryRequest
import com.selvevik.network.api.models.VcsCallEntryResponse
import com.selvevik.network.api.models.VcsCallEntrySeenRequest
import com.selvevik.network.api.models.VcsCallSettings
import com.selvevik.network.api.models.VcsIncomingCallRequest
import com.selvevik.network.api.models.VcsJoinCallRequest
import com.selvevik.network.api.models.VcsProviderConfigs
import com.selvevik.network.api.models.VcsStartCallRequest
import com.selvevik.network.api.models.VcsVideoConferenceSettings
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class Calls(private val store: Store) {

    /** A call in chat [groupId] of [spaceId] among [members], or, with no chat, one started for a link. */
    private class Call(
        val id: Long,
        val spaceId: Long,
        val groupId: Long?,
        val groupType: String,
        val initiatorId: Long,
        val members: List<Long>,
        val code: String,
    ) {
        val startedAt = System.currentTimeMillis()
        var answeredAt: Long? = null
        var ended = false
        val joined = linkedSetOf(initiatorId)
        val room get() = "call-$id"
        val isP2P get() = groupType == P2P

        /** A P2P call still ringing. */
        val pending get() = isP2P && answeredAt == null && !ended
    }

    private val calls = LinkedHashMap<Long, Call>()
    private val history = HashMap<Long, MutableList<VcsCallEntryResponse>>()
    private val seen = HashMap<Long, Long>()
    private val secret = ByteArray(32).also(random::nextBytes)

    /**
     * The pushes each user's devices would get for an incoming call (a device registered in Session.pushToken,
     * its notifications on for the space): each the data map of a push, for the program's PushMessagesService.
     * Read under the store's lock.
     */
    val pushes = HashMap<Long, MutableList<Map<String, String>>>()

    /** The remote properties that turn on what this area serves, for REMOTE_PROPERTIES. */
    val properties = listOf(
        SegmentProperty(key = "VCS_P2P_CALL_TYPE", stringValue = "VIDEO"),
        SegmentProperty(key = "VCS_GROUP_CALL_TYPE", stringValue = "VIDEO"),
        SegmentProperty(key = "VCS_SHOW_CALL_HISTORY", booleanValue = true),
    )

    fun register(server: MessengerServer) {
        server.serve(VcsMessagingSpaceControllerApi::class, this)
        server.serve(VcsCallEntryControllerApi::class, this)
    }

    // Calls in chats.

    fun startCall(request: VcsStartCallRequest): StartCallResponse {
        val user = caller().user
        val spaceId = caller().space
        expirePending()
        val (type, members) = chat(request.groupId, spaceId) ?: throw ServerError(400, RequestExceptionType.GROUP_DOES_NOT_EXIST)
        if (user.id !in members) throw ServerError(400, RequestExceptionType.USER_DOES_NOT_EXIST_IN_GROUP)
        val running = calls.values.firstOrNull { it.groupId == request.groupId && !it.ended }
        val call = when (type) {
            GROUP -> running ?: newCall(spaceId, request.groupId, type, user, members)
            P2P -> {
                val opponentId = members.first { it != user.id }
                if (store.spaces.isBlocked(opponentId, user.id) || store.spaces.isBlocked(user.id, opponentId)) throw ServerError(403)
                if (pendingOf(user.id) != null) throw ServerError(400, RequestExceptionType.ACTIVE_PENDING_P2P_CALL)
                if (pendingOf(opponentId) != null) {
                    record(Call(store.nextId(), spaceId, request.groupId, type, user.id, members, ""), BUSY)
                    throw ServerError(400, RequestExceptionType.ACTIVE_PENDING_P2P_CALL)
                }
                // An answered call of this chat is over once one of its two starts another.
                running?.let { end(it, FINISHED) }
                newCall(spaceId, request.groupId, type, user, members)
            }
            else -> throw ServerError(400, RequestExceptionType.INVALID_FORMAT)
        }
        call.joined += user.id
        return StartCallResponse(baseConfig(call, user), VcsCallSettings(PENDING_TIMEOUT_MS))
    }

    fun joinCall(request: VcsJoinCallRequest): JoinCallResponse {
        val user = caller().user
        expirePending()
        val call = calls[request.callId]?.takeIf { !it.ended && it.groupId != null } ?: throw ServerError(404)
        if (user.id !in call.members) throw ServerError(400, RequestExceptionType.USER_DOES_NOT_EXIST_IN_GROUP)
        call.joined += user.id
        if (call.pending && user.id != call.initiatorId) {
            val answeredAt = System.currentTimeMillis()
            call.answeredAt = answeredAt
            store.sse.push(listOf(user.id), EventType.VCS_CALL_ANSWERED, PusherVcsCallAnsweredPayload(call.id, call.groupType, PROVIDER), call.spaceId)
            record(call, FINISHED, answeredAt)
        }
        return JoinCallResponse(baseConfig(call, user))
    }

    /**
     * A P2P call declined by the one called ends, and so does one answered that the one called ends before it is
     * active (the program declines it then); declining a group call leaves it to the others.
     */
    fun rejectIncomingCall(request: VcsIncomingCallRequest): Boolean {
        val call = memberCall(request.callId)
        if (call.ended) return false
        if (call.isP2P) end(call, if (call.answeredAt == null) REJECTED else FINISHED)
        return true
    }

    fun cancelCall(request: VcsIncomingCallRequest): Boolean {
        val call = memberCall(request.callId)
        if (call.ended) return false
        end(call, if (call.answeredAt == null && call.isP2P) INITIATOR_CANCELLED else FINISHED)
        return true
    }

    fun timeOutCall(request: VcsIncomingCallRequest): Boolean {
        val call = memberCall(request.callId)
        if (!call.pending) return false
        end(call, INITIATOR_CANCELLED_BY_TIMEOUT)
        return true
    }

    /** The running call of chat [groupId] as its members' chat states carry it, or null. */
    fun callConfig(groupId: Long): VcsCallConfig? = calls.values.firstOrNull { it.groupId == groupId && !it.ended }?.let(::config)

    private fun newCall(spaceId: Long, groupId: Long, type: String, initiator: User, members: List<Long>): Call {
        val call = Call(store.nextId(), spaceId, groupId, type, initiator.id, members, newCode())
        calls[call.id] = call
        MessengerServer.log("call ${call.id} started by user ${initiator.id} in chat $groupId ($type), room ${call.room}")
        store.sse.push(members, EventType.VCS_CALL_STARTED, PusherVcsCallStartedPayload(config(call)), spaceId, groupId)
        val configJson = store.server.moshi.adapter(VcsCallConfig::class.java).toJson(config(call))
        for (memberId in members - initiator.id) {
            val devices = store.sessionsOf(memberId).filter {
                it.pushToken != null && store.account.notificationType(it, spaceId) == UpdateNotificationRequest.NotificationType.ON.value
            }
            if (devices.isEmpty()) continue
            pushes.getOrPut(memberId) { mutableListOf() } += mapOf(
                "eventType" to EventType.VCS_CALL_STARTED.value,
                "serverOrigin" to MessengerServer.SERVER_ID,
                "receiverId" to "$memberId",
                "config" to configJson,
            )
            MessengerServer.log("PUSH to user $memberId (${devices.size} devices): VCS_CALL_STARTED call ${call.id}")
        }
        return call
    }

    private fun end(call: Call, reason: String) {
        call.ended = true
        if (call.isP2P && call.answeredAt == null) record(call, reason)
        MessengerServer.log("call ${call.id} ended: $reason")
        val payload = PusherVcsCallEndedPayload(
            eventId = store.nextId(),
            callId = call.id,
            groupType = call.groupType,
            endCallReason = reason,
            provider = PROVIDER,
            callDuration = call.answeredAt?.let { System.currentTimeMillis() - it },
        )
        store.sse.push(call.members, EventType.VCS_CALL_ENDED, payload, call.spaceId, call.groupId)
    }

    /** Ends the P2P calls that rang longer than the program waits before it times them out itself. */
    private fun expirePending() {
        val now = System.currentTimeMillis()
        calls.values.filter { it.pending && now - it.startedAt > PENDING_TIMEOUT_MS }.forEach { end(it, INITIATOR_CANCELLED_BY_TIMEOUT) }
    }

    private fun pendingOf(userId: Long) = calls.values.firstOrNull { it.pending && userId in it.members }

    private fun memberCall(callId: Long): Call {
        val call = calls[callId] ?: throw ServerError(404)
        if (caller().user.id !in call.members) throw ServerError(400, RequestExceptionType.USER_DOES_NOT_EXIST_IN_GROUP)
        return call
    }

    // Call links.

    fun createInviteLink(): CreateCallLinkResponse {
        val user = caller().user
        val call = Call(store.nextId(), caller().space, null, GROUP, user.id, emptyList(), newCode())
        calls[call.id] = call
        MessengerServer.log("call ${call.id} started by user ${user.id} for the link ${link(call)}")
        return CreateCallLinkResponse(PROVIDER, link(call))
    }

    fun joinCallByLinkAuthorized(request: VcsAuthorizedJoinCallByLinkRequest): JoinCallByLinkResponse {
        val user = caller().user
        val call = calls.values.firstOrNull { it.code == request.roomId && !it.ended } ?: throw ServerError(404)
        call.joined += user.id
        return JoinCallByLinkResponse(call.id, PROVIDER, JoinCallByLinkVcsVideoConferenceSettings(token(call, user), call.room, url()))
    }

    // The calls history: each P2P call in both users' histories once its outcome is known.

    fun getCallHistory(request: VcsCallEntryRequest): List<VcsCallEntryResponse> = history[caller().user.id].orEmpty()
        .filter { entry -> request.beforeId?.let { entry.id < it } ?: true }
        .sortedByDescending { it.id }
        .take(request.limit)

    fun getMissedCalls(): MissedCalls = missedCalls(caller().user.id)

    fun markAsSeen(request: VcsCallEntrySeenRequest) {
        val userId = caller().user.id
        seen[userId] = maxOf(seen[userId] ?: 0, request.seenEntryId)
        pushMissedCalls(userId)
    }

    fun deleteCall(request: VcsCallDeleteRequest) {
        val userId = caller().user.id
        val entry = history[userId]?.firstOrNull { it.id == request.entryId } ?: throw ServerError(404)
        history.getValue(userId).remove(entry)
        store.sse.push(listOf(userId), EventType.VCS_CALL_ENTRY_DELETED, PusherVcsCallEntryDeletedPayload(entry.id))
        if (isMissed(entry)) pushMissedCalls(userId)
    }

    private fun record(call: Call, reason: String, joinedAt: Long? = null) {
        val respondentId = call.members.first { it != call.initiatorId }
        for (owner in listOf(call.initiatorId, respondentId)) {
            val entry = VcsCallEntryResponse(
                userId = owner,
                id = store.nextId(),
                callStartedAt = call.startedAt,
                initiatorId = call.initiatorId,
                endCallReason = reason,
                callEntryType = VcsCallEntryResponse.CallEntryType.P2P.value,
                groupId = call.groupId,
                workspaceId = call.spaceId,
                joinedAt = joinedAt,
                p2pRespondentId = respondentId,
                p2pOpponentId = if (owner == call.initiatorId) respondentId else call.initiatorId,
            )
            history.getOrPut(owner) { mutableListOf() } += entry
            MessengerServer.log("history of user $owner: entry ${entry.id}, call ${call.id}, $reason${if (isMissed(entry)) " (missed)" else ""}")
            val payload = with(entry) {
                PusherVcsCallEntryPayload(
                    userId, id, callStartedAt, initiatorId, endCallReason, callEntryType, groupId, workspaceId, joinedAt,
                    callDurationMillis, p2pRespondentId, p2pOpponentId,
                )
            }
            store.sse.push(listOf(owner), EventType.VCS_CALL_ENTRY, payload)
            if (isMissed(entry)) pushMissedCalls(owner)
        }
    }

    private fun isMissed(entry: VcsCallEntryResponse) = entry.userId != entry.initiatorId && entry.endCallReason in MISSED

    /** The missed calls not seen yet, counted from the first of them (from the last seen one when none). */
    private fun missedCalls(userId: Long): MissedCalls {
        val seenId = seen[userId] ?: 0
        val missed = history[userId].orEmpty().filter { it.id > seenId && isMissed(it) }
        return MissedCalls(missed.size.toLong(), missed.minOfOrNull { it.id } ?: seenId)
    }

    private fun pushMissedCalls(userId: Long) =
        store.sse.push(listOf(userId), EventType.VCS_MISSED_CALLS_COUNTER, PusherVcsMissedCallsCounterPayload(missedCalls(userId)))

    // What the program's LiveKit client is given.

    private fun config(call: Call) = VcsCallConfig(
        callId = call.id,
        workspaceId = call.spaceId,
        groupId = call.groupId!!,
        groupType = call.groupType,
        initiatorId = call.initiatorId,
        provider = PROVIDER,
        vcsProviderConfigs = VcsProviderConfigs(
            VcsVideoConferenceSettings(
                sid = "RM_${call.code}",
                name = call.room,
                url = url(),
                clientUrl = link(call),
                link = link(call),
                emptyTimeOut = EMPTY_TIMEOUT_S,
                maxParticipants = maxParticipants(call),
            ),
        ),
        participantsNum = call.joined.size.toLong(),
        callEstablished = call.answeredAt != null,
    )

    private fun baseConfig(call: Call, user: User) = BaseVcsCallConfig(
        callId = call.id,
        workspaceId = call.spaceId,
        groupId = call.groupId!!,
        groupType = call.groupType,
        initiatorId = call.initiatorId,
        provider = PROVIDER,
        vcsProviderConfigs = BaseVcsProviderConfigs(
            BaseVcsVideoConferenceSettings(
                sid = "RM_${call.code}",
                jwtToken = token(call, user),
                name = call.room,
                emptyTimeOut = EMPTY_TIMEOUT_S,
                maxParticipants = maxParticipants(call),
                url = url(),
                link = link(call),
            ),
        ),
        callEstablished = call.answeredAt != null,
    )

    private fun url() = store.server.origin.replaceFirst("http", "ws") + "/rtc"

    /** A call link on the program's call domain, which it opens as its own. */
    private fun link(call: Call) = "https://$CALL_DOMAIN/call/${call.code}"

    private fun maxParticipants(call: Call) = if (call.isP2P) 2 else MAX_PARTICIPANTS

    /** A LiveKit access token: an HS256 JWT whose claims name the user, its details and the room it may join. */
    private fun token(call: Call, user: User): String {
        val now = System.currentTimeMillis() / 1000
        val details = mapOf("userDetails" to mapOf("userId" to "${user.id}", "firstName" to user.firstName, "lastName" to user.lastName))
        val claims = mapOf(
            "iss" to ISSUER,
            "sub" to "${user.id}",
            "name" to listOfNotNull(user.firstName, user.lastName).joinToString(" "),
            "metadata" to json(details),
            "video" to mapOf("room" to call.room, "roomJoin" to true),
            "nbf" to now,
            "exp" to now + TOKEN_LIFETIME_S,
        )
        val signed = base64(json(mapOf("alg" to "HS256", "typ" to "JWT")).toByteArray()) + "." + base64(json(claims).toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }
        return signed + "." + base64(mac.doFinal(signed.toByteArray()))
    }

    private fun json(value: Any): String = store.server.moshi.adapter(Any::class.java).toJson(value)

    private fun base64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    /** A link's room code: digits, as the program's link check takes them. */
    private fun newCode() = "%012d".format(random.nextLong(1_000_000_000_000))

    /** The type and members of chat [groupId] in [spaceId], or null when there is no such chat. */
    private fun chat(groupId: Long, spaceId: Long): Pair<String, List<Long>>? =
        store.chats.chat(groupId)?.takeIf { it.spaceId == spaceId }?.let { it.type to store.chats.members(groupId).toList() }

    companion object {
        private const val P2P = "P2P"
        private const val GROUP = "GROUP"
        private val PROVIDER = BaseVcsCallConfig.Provider.VIDEO_CONFERENCE.value
        private val FINISHED = VcsCallEntryResponse.EndCallReason.FINISHED.value
        private val REJECTED = VcsCallEntryResponse.EndCallReason.REJECTED.value
        private val BUSY = VcsCallEntryResponse.EndCallReason.BUSY.value
        private val INITIATOR_CANCELLED = VcsCallEntryResponse.EndCallReason.INITIATOR_CANCELLED.value
        private val INITIATOR_CANCELLED_BY_TIMEOUT = VcsCallEntryResponse.EndCallReason.INITIATOR_CANCELLED_BY_TIMEOUT.value
        private val MISSED = setOf(INITIATOR_CANCELLED, INITIATOR_CANCELLED_BY_TIMEOUT, BUSY)

        /** A ringing P2P call ends after this; the program gives up after 60 s and times it out itself. */
        const val PENDING_TIMEOUT_MS = 70_000L
        private const val EMPTY_TIMEOUT_S = 60
        private const val MAX_PARTICIPANTS = 100
        private const val TOKEN_LIFETIME_S = 6 * 60 * 60L
        private const val ISSUER = "messenger-server"

        /** The program's call domain (its string domain_call). */
        private const val CALL_DOMAIN = "call.acme.example"
        private val random = SecureRandom()
    }
}
