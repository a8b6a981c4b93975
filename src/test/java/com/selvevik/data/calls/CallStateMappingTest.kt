/*
 * Checks how the call status source turns call configs into per-call statuses and the active
 * status. It also checks how past P2P calls map their end to this account's view. The
 * environment's user is 1, so configs with initiator me stand for calls this account began. JUnit
 * makes a new class instance per test, so each test starts with a fresh source.
 */
package com.selvevik.data.calls

import com.selvevik.common.Duration
import com.selvevik.data.calls.dto.CallConfigDto
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.calls.dto.CallStatusIdDto
import com.selvevik.data.calls.history.toEntity
import com.selvevik.data.calls.source.CallStatusDataSourceImpl
import com.selvevik.data.calls.source.ExternalCallStatusDataSource
import com.selvevik.data.calls.source.InternalCallStatusDataSource
import com.selvevik.data.db.app.dto.PastCallDto
import com.selvevik.domain.calls.history.entity.PastCall.InP2P.EndStatus
import com.selvevik.domain.common.entity.GroupCallId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.P2PCallId
import com.selvevik.domain.common.entity.P2PChatId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.user.entity.BotUser
import org.junit.Assert.assertEquals
import org.junit.Test

class CallStateMappingTest {

    private val me = UserId(1)
    private val environment = Environment(Server.Default, me, WorkspaceId(3))
    private val source = CallStatusDataSourceImpl(InternalCallStatusDataSource(), ExternalCallStatusDataSource())

    /**
     * The p2p flag picks both id kinds together, P2PCallId with P2PChatId or GroupCallId with
     * GroupId, so a call and its chat always match in kind.
     */
    private fun config(callId: Long, chatId: Long, initiator: UserId, p2p: Boolean, fromThisDevice: Boolean = false) =
        CallConfigDto.Internal(
            callId = if (p2p) P2PCallId(callId) else GroupCallId(callId),
            chatId = if (p2p) P2PChatId(chatId) else GroupId(chatId),
            environment = environment, initiatorId = initiator, token = null, url = "wss://calls",
            link = null, startedFromThisDevice = fromThisDevice, isP2P = p2p,
        )

    @Test
    fun `a started call rings unless this account began it on another device`() {
        source.onCallStarted(config(10, 20, UserId(2), p2p = true))
        val incoming = CallDto.Incoming(environment, P2PChatId(20), P2PCallId(10), UserId(2), isP2PCall = true)
        assertEquals(incoming, source.getStatus(P2PCallId(10)).value)
        assertEquals(incoming, source.activeCallStatus.value)

        // Begun by this account elsewhere: startedFromThisDevice defaults to false, so the P2P
        // call is shown as active on another device rather than ringing.
        source.onCallStarted(config(11, 21, me, p2p = true))
        assertEquals(CallDto.ActiveCallOnAnotherDevice(environment, P2PChatId(21), P2PCallId(11)), source.getStatus(P2PCallId(11)).value)

        // A group call begun by this account still rings, with this account as the initiator.
        source.onCallStarted(config(12, 22, me, p2p = false))
        assertEquals(CallDto.Incoming(environment, GroupId(22), GroupCallId(12), me, isP2PCall = false), source.getStatus(GroupCallId(12)).value)
    }

    @Test
    fun `a call being connected keeps the active status and its own state on a config refresh`() {
        val connecting = CallDto.Connecting(environment, P2PChatId(20), P2PCallId(10), isMeInitiator = true, isP2PCall = true)
        source.setActiveCallStatus(connecting)
        source.setStatus(environment, P2PChatId(20), connecting)

        // Neither a new group call nor a config refresh that lists call 10 again in chat 20
        // replaces the Connecting status. Call 13, new in the refresh, rings.
        source.onCallStarted(config(12, 22, UserId(2), p2p = false))
        source.setCallsForEnvironment(environment, listOf(config(10, 20, me, p2p = true), config(13, 23, UserId(2), p2p = true)))

        assertEquals(connecting, source.activeCallStatus.value)
        assertEquals(connecting, source.getStatus(CallStatusIdDto(environment, P2PChatId(20))).value)
        assertEquals(CallDto.Incoming(environment, P2PChatId(23), P2PCallId(13), UserId(2), isP2PCall = true), source.getStatus(P2PCallId(13)).value)
    }

    @Test
    fun `past p2p calls read their end from this account's side`() {
        val opponent = BotUser(UserId(2), false, null, false, false, false, false, false, "Bot", null, null)
        // Builds a 5 s past P2P call with opponent 2 and reads its end status. Initiator 2 means
        // the opponent began the call; initiator 1 means this side did.
        fun status(end: PastCallDto.EndStatus, initiator: Long) =
            PastCallDto(7, p2pOpponentId = 2, initiatorId = initiator, startDateInMillis = 0, duration = Duration(Duration.Unit.SECONDS, 5), status = end)
                .toEntity(listOf(opponent)).let { (it as com.selvevik.domain.calls.history.entity.PastCall.InP2P).status }

        assertEquals(EndStatus.CanceledByMe, status(PastCallDto.EndStatus.INITIATOR_CANCELLED, initiator = 1))
        // The same cancel reads as canceled by me when this side started the call and as missed
        // when the opponent did. Rejection flips the same way below.
        assertEquals(EndStatus.MissedByMe, status(PastCallDto.EndStatus.INITIATOR_CANCELLED, initiator = 2))
        assertEquals(EndStatus.NoAnswerFromOpponent, status(PastCallDto.EndStatus.INITIATOR_CANCELLED_BY_TIMEOUT, initiator = 1))
        assertEquals(EndStatus.RejectedByOpponent, status(PastCallDto.EndStatus.REJECTED, initiator = 1))
        assertEquals(EndStatus.RejectedByMe, status(PastCallDto.EndStatus.REJECTED, initiator = 2))
        assertEquals(EndStatus.MissedByMe, status(PastCallDto.EndStatus.BUSY, initiator = 2))
        assertEquals(EndStatus.NormalCompleted(Duration(Duration.Unit.SECONDS, 5)), status(PastCallDto.EndStatus.FINISHED, initiator = 2))
    }
}
