/*
 * Defines the closed set of dialogs the scoped router can open, split by whether opening one needs
 * an Environment. Data classes carry the arguments a dialog needs, while objects need none, so
 * every instance of an object dialog is the same value.
 */
package com.selvevik.ui.scoped.router

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId

sealed interface Dialog {

    /**
     * Dialogs of this kind go through the openDialog overload that also takes an Environment.
     */
    interface EnvironmentDialog : Dialog

    /**
     * Dialogs of this kind go through the openDialog overload without an Environment.
     */
    interface EnvironmentLessDialog : Dialog

    data class AttachMedia(val chatStateId: ChatStateId) : EnvironmentDialog

    data class AddReaction(val internalMessageId: InternalMessageId) : EnvironmentDialog

    data class ReactionsStats(
        val internalMessageId: InternalMessageId
    ) : EnvironmentDialog

    data class MessageContactActions(val isOnlyPhoneActions: Boolean) : EnvironmentDialog

    object SelectImage : EnvironmentLessDialog

    object LinkAction : EnvironmentDialog

    object LinkOptions : EnvironmentDialog

    object MediaAction : EnvironmentDialog

    object FileAction : EnvironmentDialog

    object FileOptions : EnvironmentDialog

    data class SessionTerminateConfirm(
        val sessionId: Long
    ) : EnvironmentDialog

    object AllSessionTerminateConfirm : EnvironmentDialog

    /**
     * Because this is a data class, equality and hashing include callbackOk, which Kotlin compares
     * by reference, so two confirms with equal titles but different lambdas are unequal.
     */
    data class RemoveWorkspaceConfirm(
        val title: String,
        val titleAgree: Int,
        val callbackOk: (() -> Unit)?
    ) : EnvironmentDialog

    /**
     * The confirm callback receives a Boolean and may be null.
     */
    data class RemoveArchiveWorkspaceConfirm(
        val title: String,
        val callbackOk: ((Boolean) -> Unit)?
    ) : EnvironmentDialog

    data class SendContact(val chatStateId: ChatStateId) : EnvironmentDialog

    data class AutoMessagesDeletionOptions(val chatStateId: ChatStateId) : EnvironmentDialog

    object ChangeServer : EnvironmentLessDialog

    object PollLifetimeSelector : EnvironmentLessDialog
}
