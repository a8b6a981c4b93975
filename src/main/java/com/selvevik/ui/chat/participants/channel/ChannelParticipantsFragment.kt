/*
 * Shows a channel's participants as a paged, searchable list and lets the user act on one
 * participant. onCreate injects the view model, routers and environment, onViewCreated wires the
 * toolbar, the add button and the list, and the view model's paging stream is collected into the
 * adapter while the view is started. Tapping a row opens a profile, while the second row callback
 * asks the view model for allowed actions and shows them as a sheet. Each sheet action asks for
 * confirmation before calling the view model and closing the sheet.
 */
package com.selvevik.ui.chat.participants.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.map
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.chat.participants.adapter.participantAdapterDelegate
import com.selvevik.ui.chat.participants.databinding.FragmentChannelParticipantsBinding
import com.selvevik.ui.chat.participants.mapper.toUI
import com.selvevik.ui.chat.participants.model.ParticipantAction
import com.selvevik.ui.chat.participants.model.ParticipantActionUIModel
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.PagingDataDelegationAdapter
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.R
import com.selvevik.ui.kit.dialog.actions.Action
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.dialog.actions.showActionsDialog
import com.selvevik.ui.kit.dialog.alert.AlertDialogResult
import com.selvevik.ui.kit.dialog.alert.AlertDialogType
import com.selvevik.ui.kit.dialog.alert.confirmDangerAction
import com.selvevik.ui.kit.dialog.alert.showDialog
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.EagerDelegateProvider

class ChannelParticipantsFragment : Fragment() {

    /**
     * Assigned in onCreateView, so touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentChannelParticipantsBinding

    /**
     * These delegates are filled by the inject call in onCreate, so none of them may be read
     * before it runs.
     */
    private val viewModel by EagerDelegateProvider(ChannelParticipantsViewModel::class.java)

    private val dialogRouter by EagerDelegateProvider(DialogRouter::class.java)

    private val nestedScreenRouter by EagerDelegateProvider(NestedScreenRouter::class.java)

    private val environment by EagerDelegateProvider(Environment::class.java)

    /**
     * Built lazily on first use in onViewCreated, after injection, and kept by the fragment, so a
     * recreated view reuses this same adapter.
     */
    private val participantsAdapter: PagingDataDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            participantAdapterDelegate(
                { participant ->
                    // The current account opens its own screen instead of a user profile
                    if (environment.accountId == participant.id) {
                        dialogRouter.openAccount()
                    } else {
                        dialogRouter.showUserProfile(participant.id)
                    }
                },
                { model ->
                    viewLifecycleScope.launch(ExceptionHandlers.default) {
                        showActionsDialog(viewModel.getActions(model))
                    }
                },
            ),
        ).buildPaging()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are ready for anything the
        // base creation triggers.
        openActivityViewModelScope()
            .openSubScope(ScopeName.ChannelParticipantsScope)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The parent is passed only for layout params; the fragment manager attaches the view
        // itself.
        binding = FragmentChannelParticipantsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            dialogRouter.closeChatParticipants()
        }
        // Every query change, including clearing it to an empty string, triggers a new search.
        binding.toolbar.doAfterSearchQueryChanged { text ->
            viewModel.search(text.toString())
        }
        binding.add.setOnClickListener {
            nestedScreenRouter.openAddParticipants()
        }
        binding.participants.adapter = participantsAdapter
        viewLifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so no
            // paging work runs while hidden.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // collectLatest cancels a suspended submitData when a newer PagingData
                    // arrives, e.g. after each search change.
                    viewModel.participants.collectLatest { data ->
                        participantsAdapter.submitData(data.map { member ->
                            member.toUI(requireContext())
                        })
                    }
                }
            }
        }
    }

    /**
     * Takes a model, unlike the imported vararg showActionsDialog it calls below. Each allowed
     * action becomes one sheet entry in the same order, and the exhaustive when must grow with
     * ParticipantAction.
     */
    private suspend fun showActionsDialog(actionModel: ParticipantActionUIModel) {
        val actions = actionModel.actions.map { action ->
            when (action) {
                ParticipantAction.MAKE_ADMIN -> getMakeAdminAction(actionModel)
                ParticipantAction.REVOKE_ADMIN -> getRevokeAdminAction(actionModel)
                ParticipantAction.REMOVE_SUBSCRIBER -> getRemoveSubscriberAction(actionModel)
            }
        }
        // An empty action list shows no sheet at all.
        if (actions.isNotEmpty()) {
            showActionsDialog(*actions.toTypedArray())
        }
    }

    /**
     * Private channels get an extra message in the confirm dialog; public ones pass null and show
     * only the title.
     */
    private fun getRemoveSubscriberAction(actionModel: ParticipantActionUIModel): Action {
        return action(ActionsAppearance.removeMemberFromChannel) { dialog ->
            val message = if (actionModel.isPublicChannel.not()) {
                getString(R.string.mobile_channel_delete_popup_message)
            } else {
                null
            }
            val confirm = confirmDangerAction(
                dialogTitle = getString(
                    R.string.mobile_channel_delete_popup_title,
                    actionModel.participantTitle,
                    actionModel.channelName,
                ),
                actionText = getString(com.selvevik.ui.kit.R.string.mobile_common_delete),
                dialogMessage = message,
            )
            // On cancel the sheet stays open so another action can be chosen.
            if (confirm) {
                viewModel.removeSubscriber(actionModel)
                dialog.dismiss()
            }
        }
    }

    private fun getRevokeAdminAction(actionModel: ParticipantActionUIModel): Action {
        return action(ActionsAppearance.revokeAdmin) { dialog ->
            val confirm = confirmDangerAction(
                dialogTitle = getString(
                    R.string.mobile_channel_remove_admin_popup,
                    actionModel.participantTitle,
                    actionModel.channelName,
                ),
                actionText = getString(com.selvevik.ui.kit.R.string.mobile_common_button_remove),
            )
            if (confirm) {
                viewModel.revokeAdmin(actionModel)
                dialog.dismiss()
            }
        }
    }

    /**
     * Uses a plain alert with vertical buttons instead of the danger confirmation used for
     * removals.
     */
    private fun getMakeAdminAction(actionModel: ParticipantActionUIModel): Action {
        return action(ActionsAppearance.makeAdmin) { dialog ->
            val result = showDialog(
                title = getString(
                    R.string.mobile_channel_make_admin_popup,
                    actionModel.participantTitle,
                    actionModel.channelName,
                ),
                actionText = getString(R.string.mobile_channel_make_admin_popup_button),
                type = AlertDialogType.VERTICAL_BUTTONS,
            )
            // Only the ACTION result counts; any other result leaves the sheet open and changes
            // nothing.
            if (result == AlertDialogResult.ACTION) {
                viewModel.makeAdmin(actionModel)
                dialog.dismiss()
            }
        }
    }
}
