/*
 * Checks CallMembersSorter's ordering and its memory for each call. The sorter keeps the order it
 * last returned for a GroupCallId, so later sorts of the same call leave the shown members in
 * place and only bring sharers forward. A different id starts from the plain order again.
 */
package com.selvevik.ui.calls.screen.group

import com.selvevik.domain.calls.entity.CallMember
import com.selvevik.domain.calls.entity.CallMemberId
import com.selvevik.domain.calls.entity.VoiceLevel
import com.selvevik.domain.common.entity.GroupCallId
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test

class CallMembersSorterTest {

    private val sorter = CallMembersSorter()

    /**
     * The id doubles as the display name. A null spokeAt means the member never spoke.
     */
    private fun member(id: String, joinedAt: Long, spokeAt: Long? = null, sharing: Boolean = false, me: Boolean = false) =
        CallMember.External(CallMemberId(id), false, me, MutableStateFlow(VoiceLevel(0f)), id, joinedAt, spokeAt, sharing)

    private fun List<CallMember>.ids() = map { it.id.value }

    @Test
    fun `I come first, then sharers and recent speakers, and the shown order holds until the call changes`() {
        val me = member("me", 0, me = true)
        val a = member("a", 1)
        val b = member("b", 2)
        val c = member("c", 3, spokeAt = 10)
        // The current user comes first, then c because it spoke, then a and b by join time.
        assertEquals(listOf("me", "c", "a", "b"), sorter.sort(GroupCallId(1), listOf(a, b, c, me)).ids())

        // A new speaker does not move the members already shown; a sharer goes to the front.
        val bSpeaks = member("b", 2, spokeAt = 20)
        // b has now spoken at 20, but the stored order keeps it last.
        assertEquals(listOf("me", "c", "a", "b"), sorter.sort(GroupCallId(1), listOf(me, a, bSpeaks, c)).ids())
        val aShares = member("a", 1, sharing = true)
        // a starts sharing and moves right after me, ahead of c.
        assertEquals(listOf("me", "a", "c", "b"), sorter.sort(GroupCallId(1), listOf(me, aShares, bSpeaks, c)).ids())

        // Another call starts from the plain order again.
        assertEquals(listOf("b", "c", "a"), sorter.sort(GroupCallId(2), listOf(a, bSpeaks, c)).ids())
    }

    @Test
    fun `six sharers keep their order once a shown order is stored`() {
        val sharers = (1..6).map { member("s$it", it.toLong(), sharing = true) }
        // Sorting twice must keep the six sharers in join order, including once a stored order
        // exists.
        assertEquals(sharers.ids(), sorter.sort(GroupCallId(1), sharers).ids())
        assertEquals(sharers.ids(), sorter.sort(GroupCallId(1), sharers).ids())
    }
}
