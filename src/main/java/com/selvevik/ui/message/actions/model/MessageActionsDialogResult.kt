/*
 * Models how the message actions dialog ends: either it closes with no choice, or it ends with
 * exactly one pending action from a fixed enum.
 */
package com.selvevik.ui.message.actions.model

sealed interface MessageActionsDialogResult {

    object Closed : MessageActionsDialogResult

    enum class PendingAction : MessageActionsDialogResult {
        EDIT,
        SELECT,
        REPLAY,
        DELETE,
        DOWNLOAD_TO_DOWNLOADS,
        CANCEL_MY_VOTE,
        FINISH_POLL,
        DOWNLOAD_TO_GALLERY,
        COMMENT
    }

}
