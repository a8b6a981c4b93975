/*
 * Reports a group call member whose screen share has just turned on, comparing each new member
 * list against the share flags saved from the previous list.
 */
package com.selvevik.ui.calls.screen.group

import com.selvevik.domain.calls.entity.CallMemberId
import com.selvevik.ui.calls.model.GroupCallMemberUIModel
import toothpick.InjectConstructor

@InjectConstructor
class AutoPinner {

    private val previousMembers: HashMap<CallMemberId, Boolean> = HashMap()

    fun findNewScreenSharingMember(newMembers: List<GroupCallMemberUIModel>): GroupCallMemberUIModel? {
        synchronized(this) {
            // Two or fewer members return null without touching the saved flags.
            if (newMembers.size <= 2) return null

            val firstNewScreenSharingMember = newMembers
                .filter { it.isScreenShareEnabled }
                .firstOrNull { previousMembers[it.id] != true }

            // Saved after the lookup, so a sharer is reported once, not on every later list.
            updateOldMembers(newMembers)
            return firstNewScreenSharingMember
        }
    }

    fun clean() {
        previousMembers.clear()
    }

    private fun updateOldMembers(newMembers: List<GroupCallMemberUIModel>) {
        previousMembers.clear()

        previousMembers.putAll(
            newMembers
                .associateBy { it.id }
                .mapValues { it.value.isScreenShareEnabled }
        )
    }
}
