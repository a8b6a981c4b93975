/*
 * Turns each Dialog case into a dialog fragment and shows it on the FragmentManager the caller
 * passes in, and dismisses it later through the same manager. Cases that need an Environment have
 * it written into the fragment's arguments before showing. Cases without one are shown as they are
 * created. Every fragment is shown under a tag equal to the simple name of the Dialog case's
 * runtime class, and closeDialog searches for that same tag. So a dialog is closed by passing its
 * Dialog class, and no state is kept between calls.
 */
package com.selvevik.business.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.selvevik.domain.environment.entity.Environment
import com.selvevik.featureattachments.presentation.files.dialog.FileOptionsDialog
import com.selvevik.featureattachments.presentation.links.dialog.LinkOptionsDialog
import com.selvevik.featureemojiandreactions.presentation.add.ReactionDialogFragment
import com.selvevik.featureemojiandreactions.presentation.browse.ReactionBrowseDialogFragment
import com.selvevik.ui.auto.messages.deletion.AutoMessagesDeletionOptionsFragment
import com.selvevik.ui.change.server.ChangeServerFragment
import com.selvevik.ui.chat.contact.send.ChatContactSendFragment
import com.selvevik.ui.device.files.AttachFilesFragment
import com.selvevik.ui.device.files.SelectImageFragment
import com.selvevik.ui.global.search.dialog.FileActionsDialog
import com.selvevik.ui.global.search.dialog.LinkActionsDialog
import com.selvevik.ui.global.search.dialog.MediaActionsDialog
import com.selvevik.ui.message.component.contact.MessageContactActionsDialog
import com.selvevik.ui.navigation.putParentEnvironment
import com.selvevik.ui.poll.create.lifetimeselector.PollLifetimeSelectorFragment
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.DialogScopedRouter
import com.selvevik.ui.settings.sessions.SessionTerminateConfirmDialog
import com.selvevik.ui.workspace.remove.WorkspaceDeletionArchiveConfirmDialog
import com.selvevik.ui.workspace.remove.WorkspaceDeletionConfirmDialog

import toothpick.InjectConstructor

@InjectConstructor
class DialogScopedRouterImpl : DialogScopedRouter {

    override fun openDialog(
        fragmentManager: FragmentManager,
        dialog: Dialog.EnvironmentLessDialog,
    ) {
        // These cases are plain objects matched by equality, so each factory is called without
        // arguments.
        when (dialog) {
            Dialog.SelectImage -> open(fragmentManager, dialog) { SelectImageFragment() }
            Dialog.ChangeServer -> open(fragmentManager, dialog) { ChangeServerFragment() }
            Dialog.PollLifetimeSelector -> open(fragmentManager, dialog) { PollLifetimeSelectorFragment.newInstance() }
        }
    }

    override fun openDialog(
        fragmentManager: FragmentManager,
        dialog: Dialog.EnvironmentDialog,
        environment: Environment,
    ) {
        // Most cases are matched with is, and their fields are read to build the fragment's
        // factory call. For example, SendContact passes its chatStateId to
        // ChatContactSendFragment.newInstance.
        when (dialog) {
            is Dialog.SendContact ->
                open(fragmentManager, dialog, environment) { ChatContactSendFragment.newInstance(dialog.chatStateId) }
            is Dialog.AttachMedia ->
                open(fragmentManager, dialog, environment) { AttachFilesFragment.newInstance(dialog.chatStateId) }
            is Dialog.ReactionsStats ->
                open(fragmentManager, dialog, environment) {
                    ReactionBrowseDialogFragment.newInstance(dialog.internalMessageId)
                }
            is Dialog.AddReaction ->
                open(fragmentManager, dialog, environment) {
                    ReactionDialogFragment.newInstance(dialog.internalMessageId)
                }
            is Dialog.FileOptions ->
                open(fragmentManager, dialog, environment) { FileOptionsDialog() }
            is Dialog.LinkOptions ->
                open(fragmentManager, dialog, environment) { LinkOptionsDialog() }
            is Dialog.LinkAction ->
                open(fragmentManager, dialog, environment) { LinkActionsDialog() }
            is Dialog.MediaAction ->
                open(fragmentManager, dialog, environment) { MediaActionsDialog() }
            is Dialog.FileAction ->
                open(fragmentManager, dialog, environment) { FileActionsDialog() }
            // AllSessionTerminateConfirm is matched by equality and calls the argument-free
            // newInstance. SessionTerminateConfirm passes its sessionId to the same dialog class.
            Dialog.AllSessionTerminateConfirm ->
                open(fragmentManager, dialog, environment) { SessionTerminateConfirmDialog.newInstance() }
            is Dialog.SessionTerminateConfirm ->
                open(fragmentManager, dialog, environment) { SessionTerminateConfirmDialog.newInstance(dialog.sessionId) }
            is Dialog.RemoveWorkspaceConfirm ->
                open(fragmentManager, dialog, environment) {
                    WorkspaceDeletionConfirmDialog.newInstance(dialog.title, dialog.titleAgree, dialog.callbackOk)
                }
            is Dialog.RemoveArchiveWorkspaceConfirm ->
                open(fragmentManager, dialog, environment) {
                    WorkspaceDeletionArchiveConfirmDialog.newInstance(dialog.title, dialog.callbackOk)
                }
            is Dialog.MessageContactActions ->
                open(fragmentManager, dialog, environment) {
                    MessageContactActionsDialog.newInstance(dialog.isOnlyPhoneActions)
                }
            is Dialog.AutoMessagesDeletionOptions ->
                open(fragmentManager, dialog, environment) {
                    AutoMessagesDeletionOptionsFragment.newInstance(dialog.chatStateId)
                }
        }
    }

    /**
     * The lookup tag is type.simpleName, so it matches only when type is the exact runtime class
     * of the shown case. Opening SendContact shows the fragment with tag "SendContact", and
     * closeDialog(fm, Dialog.SendContact::class.java) finds it. Passing a supertype such as
     * Dialog.EnvironmentDialog gives the tag "EnvironmentDialog" and finds nothing.
     */
    override fun <T : Dialog> closeDialog(fragmentManager: FragmentManager, type: Class<T>) {
        close<T>(fragmentManager, type)
    }

    /**
     * Used for every case that carries an Environment. The environment is attached before show, so
     * the arguments are in place when the fragment is added.
     */
    private fun <T : DialogFragment, D : Dialog.EnvironmentDialog> open(
        fragmentManager: FragmentManager,
        dialog: D,
        environment: Environment,
        createFragment: () -> T,
    ) {
        // The factory runs only here, once per open call. Its result is given the environment and
        // then shown, in that order.
        createFragment()
            .onEnvironment(environment)
            .show(fragmentManager, dialog::class.java.simpleName)
    }

    /**
     * Used for cases without an Environment. The fragment's arguments are left exactly as the
     * factory set them.
     */
    private fun <T : DialogFragment, D : Dialog.EnvironmentLessDialog> open(
        fragmentManager: FragmentManager,
        dialog: D,
        createFragment: () -> T,
    ) {
        createFragment()
            .show(fragmentManager, dialog::class.java.simpleName)
    }

    private fun <T : Dialog> close(
        fragmentManager: FragmentManager,
        type: Class<T>,
    ) {
        // If no fragment has this tag, or the one found is not a DialogFragment, the as? cast
        // gives null and nothing happens.
        val fragment = fragmentManager.findFragmentByTag(type.simpleName)
        (fragment as? DialogFragment)?.apply {
            dismiss()
        }
    }

    /**
     * The current arguments, which may be null, go to putParentEnvironment, and its result
     * replaces them. The same fragment is returned so the call can chain into show.
     */
    private fun <T : DialogFragment> T.onEnvironment(environment: Environment): T {
        arguments = arguments.putParentEnvironment(environment)
        return this
    }
}
