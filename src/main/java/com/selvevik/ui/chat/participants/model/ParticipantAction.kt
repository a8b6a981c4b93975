/*
 * Lists the actions a user can pick to apply to one channel participant.
 */
package com.selvevik.ui.chat.participants.model

enum class ParticipantAction {
    MAKE_ADMIN,
    REVOKE_ADMIN,
    REMOVE_SUBSCRIBER,
}
