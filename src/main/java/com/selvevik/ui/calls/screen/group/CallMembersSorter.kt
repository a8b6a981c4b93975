package com.selvevik.ui.calls.screen.group

import com.selvevik.domain.calls.entity.CallMember
import com.selvevik.domain.calls.entity.CallMemberId
import com.selvevik.domain.common.entity.CallId
import kotlin.math.max
import kotlin.math.min

class CallMembersSorter {

    private var lastCallId: CallId? = null
    private val previousMemberIds = mutableListOf<CallMemberId>()

    fun sort(callId: CallId, members: List<CallMember>): List<CallMember> {
        synchronized(this) {
            // A different call id discards the stored order, so the first sort of each call starts
            // over.
            if (lastCallId != callId) {
                // If call is changed during runtime
                // clear stored members ids and set current call
                lastCallId = callId
                previousMemberIds.clear()
            }

            // First we always draw current user
            val first = listOfNotNull(members.firstOrNull { it.isMe })
            // After we order other users in such way that
            // speaking users are first then sort tail by add order
            val others = members.filter { !it.isMe }
                .sortedBy { it.joinedAt }
                .sortedByDescending { it.lastSpokeAt }
                .sortedByDescending { it.isScreenShareEnabled }

            // An empty history keeps the plain sorted order and records it as the baseline.
            if (previousMemberIds.isNotEmpty()) {
                // Keep the first 5 members from changing their positions.
                // Screen share member is always first,
                // so if user try to share screen, it's always visible
                val topMembersCount = max(min(others.size, TOP_MEMBERS_LIMIT), others.count { it.isScreenShareEnabled })

                // Here we have members with changed positions
                val firstFive = MutableList<CallMember?>(others.size) { null }

                // Screen share is always on top
                val screenShareMembers = others.filter { it.isScreenShareEnabled }

                // Add screen share members to list
                screenShareMembers.forEachIndexed { index, member ->
                    firstFive[index] = member
                }

                // Add first members to save their position
                others
                    .subList(screenShareMembers.size, topMembersCount)
                    .forEach { member ->
                        val positionForPreviousMember = previousMemberIds.indexOf(member.id)
                        // A member keeps its stored index only when it falls inside the top slots
                        // that come after the screen sharers.
                        if (positionForPreviousMember >= screenShareMembers.size && positionForPreviousMember < topMembersCount) {
                            firstFive[positionForPreviousMember] = member
                        }
                    }

                // Add new members to the first available position
                // after previous members placed
                val firstSlice = firstFive.subList(screenShareMembers.size, topMembersCount)
                others.subList(screenShareMembers.size, topMembersCount)
                    .forEach { member ->
                        if (firstSlice.none { it?.id == member.id }) {
                            // Top members without a kept slot fill the remaining gaps from left to
                            // right.
                            firstFive[firstFive.indexOfFirst { it == null }] = member
                        }
                    }

                // Add tail members to save their position
                others
                    .subList(topMembersCount, others.size)
                    .forEach { member ->
                        val positionForPreviousMember = previousMemberIds.indexOf(member.id)
                        // Tail members likewise keep a stored index only when it lies beyond the
                        // top slots.
                        if (positionForPreviousMember >= topMembersCount && positionForPreviousMember < firstFive.size) {
                            firstFive[positionForPreviousMember] = member
                        }
                    }

                // Add new members to the first available position
                // after previous members placed
                val tailSlice = firstFive.subList(topMembersCount, others.size)
                // E.g. 8 others with one sharer: the sharer takes slot 0, slots 1–4 are top slots
                // and slots 5–7 are tail.
                others
                    .subList(topMembersCount, others.size)
                    .forEach { member ->
                        if (tailSlice.none { it?.id == member.id }) {
                            firstFive[firstFive.indexOfFirst { it == null }] = member
                        }
                    }

                // Store the shown order so the next sort compares against what is on screen; the
                // current user is never stored.
                previousMemberIds.clear()
                previousMemberIds.addAll(firstFive.filterNotNull().map { it.id })

                return first + firstFive.filterNotNull()
            } else {
                previousMemberIds.addAll(others.map { it.id })
                return first + others
            }
        }
    }

    companion object {
        private const val TOP_MEMBERS_LIMIT = 5
    }
}
