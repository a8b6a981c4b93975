/*
 * Shows a bottom sheet that turns an invite code into a channel preview and lets the user join
 * that channel. onCreate builds a dependency-injection scope and injects the view model and dialog
 * router. onViewCreated reads the code that newInstance stored in the arguments, loads the channel
 * through the view model, fills the views, and then sends each subscribe click to a join request.
 * When the join result asks for a workspace choice, selectWorkspace asks the user to confirm and
 * then retries through the view model. A finished join or a failed join closes the sheet through
 * the dialog router.
 */
package com.selvevik.ui.invite.channel

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.domain.channel.members.entity.ChannelByInvite
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.invite.channel.databinding.FragmentChannelInviteBinding
import com.selvevik.ui.kit.chat.image.setImage
import com.selvevik.ui.kit.dialog.alert.confirmAction
import com.selvevik.ui.kit.ktx.getQuantityLocalizedString
import com.selvevik.ui.kit.ktx.showSnackbar
import com.selvevik.ui.kit.spaces.image.setImage
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import kotlinx.coroutines.launch
import toothpick.ktp.KTP
import toothpick.ktp.delegate.inject
import toothpick.ktp.extension.getInstance
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class InviteToChannelFragment : BottomSheetDialogFragment() {

    /**
     * Resolved lazily by the injection delegate, so it can only be read after inject(this) has run
     * in onCreate.
     */
    private val viewModel: InviteToChannelViewModel by inject()

    private val dialogRouter: DialogRouter by inject()

    /**
     * Assigned in onCreateView; reading it before then throws an uninitialized-property exception.
     */
    private lateinit var binding: FragmentChannelInviteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opens a chain of scopes: a sub-scope of the activity view model named
        // InviteToChannelScope, then a child scope keyed on this fragment's viewModelStore.
        // closeOnViewModelCleared closes that child scope when the store's view models are
        // cleared, so the scope follows the view model's lifetime rather than the fragment
        // instance's.
        openActivityViewModelSubScope(
            ScopeName.InviteToChannelScope
        ).openSubScope(
            ScopeName.FragmentViewModelScope(viewModelStore)
        )
            .let { fragmentScope ->
                fragmentScope
                    .closeOnViewModelCleared(this)
                    .installModules(
                        argumentsModule()
                    )
                    .also { scope ->
                        // The view model is provided by the fragment scope
                        ViewModelUtil.installViewModelBinding(
                            scope,
                            this,
                            InviteToChannelViewModel::class.java,
                            object : ViewModelProvider.Factory {
                                @Suppress("UNCHECKED_CAST")
                                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                                    scope.getInstance(modelClass) as T
                            }
                        )
                    }
            }.inject(this)
        // Injection runs before super.onCreate, so the injected properties are ready for every
        // lifecycle callback that follows.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog attaches the returned root view itself.
        binding = FragmentChannelInviteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel runs only when the user cancels the sheet, for example with back or an outside
        // tap. Closing it through dialogRouter does not pass through here.
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The coroutine is bound to the view lifecycle, so the endless click collection below
        // stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // The argument is set only by newInstance; a fragment built any other way fails here
            // with a NullPointerException.
            val inviteCode = requireArguments().getString(ARG_INVITE_CODE)!!
            // Both error outcomes only show a snackbar on the activity's decor view, so the
            // message is attached outside the sheet; the sheet itself is not closed in these
            // branches.
            when (val state = viewModel.getChannelByInvite(inviteCode)) {
                is ChannelByInviteStateUiModel.UnknownError -> {
                    requireActivity().window.decorView.showSnackbar(R.string.mobile_unknown_connection_exception)
                }
                is ChannelByInviteStateUiModel.NoConnection -> {
                    requireActivity().window.decorView.showSnackbar(R.string.mobile_no_internet_connection_exception)
                }
                is ChannelByInviteStateUiModel.ChannelByInviteUiModel -> {
                    binding.name.text = state.name
                    binding.image.setImage(state.image)
                    // The workspace image, name and divider are shown or hidden together,
                    // depending on whether the invite carries a workspace.
                    if (state.workspace != null) {
                        binding.workspaceImage.isVisible = true
                        binding.workspaceName.isVisible = true
                        binding.workspaceDivider.isVisible = true
                        with (state.workspace) {
                            binding.workspaceImage.setImage(image)
                            binding.workspaceName.text = name
                        }
                    } else {
                        binding.workspaceImage.isGone = true
                        binding.workspaceName.isGone = true
                        binding.workspaceDivider.isGone = true
                    }
                    // None hides the participant line. Value fills it with a plural string; for
                    // example, a value of 3 picks the plural form for 3 and prints 3 in it. The
                    // Long count is narrowed with toInt().
                    when (state.numberOfMembers) {
                        ChannelByInvite.NumberOfMembers.None -> {
                            binding.participants.isGone = true
                        }
                        is ChannelByInvite.NumberOfMembers.Value -> {
                            // The count is passed twice: once to pick the plural form, once for the
                            // number placeholder.
                            binding.participants.text = requireContext().getQuantityLocalizedString(
                                R.plurals.plurals_participant,
                                state.numberOfMembers.value.toInt(), state.numberOfMembers.value.toInt()
                            )
                            binding.participants.isVisible = true
                        }
                    }
                    // collect suspends for the rest of the view's life, and each click issues a
                    // new join request with the same invite code and the workspace id from the
                    // loaded state.
                    binding.subscribe.clicks().collect {
                        when (val result = viewModel.joinToChannelByInvite(inviteCode, state.workspaceId)) {
                            is JoinToChannelByInviteStatusUiModel.Joined -> {
                                // The router comes from the scope of the environment returned with
                                // the result, so the chat opens in that environment; the sheet is
                                // closed afterwards.
                                KTP.getTargetEnvironmentScope(result.environment)
                                    .getInstance<AppScreenRouter>()
                                    .openChat(result.chatStateId)
                                dialogRouter.closeInviteToChannel()
                            }
                            is JoinToChannelByInviteStatusUiModel.SelectWorkspace -> {
                                // The sheet stays open while the user decides in the confirmation
                                // dialog.
                                selectWorkspace(result.inviteCode, result.workspace)
                            }
                            is JoinToChannelByInviteStatusUiModel.ConnectionException -> {
                                // Failed joins show the error and close the sheet, unlike a failed
                                // load, which keeps it open.
                                requireActivity().window.decorView.showSnackbar(R.string.mobile_no_internet_connection_exception)
                                dialogRouter.closeInviteToChannel()
                            }
                            is JoinToChannelByInviteStatusUiModel.UnknownException -> {
                                requireActivity().window.decorView.showSnackbar(R.string.mobile_unknown_connection_exception)
                                dialogRouter.closeInviteToChannel()
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs in its own coroutine, so the click collector is not blocked while the confirmation
     * dialog waits for an answer. If the user declines, nothing happens and the sheet stays open.
     * The result is handled like a click result, except that a SelectWorkspace outcome falls into
     * else and is ignored.
     */
    private fun selectWorkspace(inviteCode: String, workspace: Workspace.Loaded) {
        viewLifecycleOwner.lifecycleScope.launch {
            val confirmed = confirmAction(
                dialogTitle = R.string.mobile_channel_is_in_inactive_workspace_title,
                actionText = R.string.mobile_common_button_login,
                dialogMessage = R.string.mobile_channel_is_in_inactive_workspace_message
            )
            if (confirmed) {
                // Passes the loaded workspace from the earlier result so the view model can select
                // it before joining.
                when (val result = viewModel.selectWorkspaceAndJoinToChannelByInvite(inviteCode, workspace)) {
                    is JoinToChannelByInviteStatusUiModel.Joined -> {
                        KTP.getTargetEnvironmentScope(result.environment)
                            .getInstance<AppScreenRouter>()
                            .openChat(result.chatStateId)
                        dialogRouter.closeInviteToChannel()
                    }
                    is JoinToChannelByInviteStatusUiModel.ConnectionException -> {
                        requireActivity().window.decorView.showSnackbar(R.string.mobile_no_internet_connection_exception)
                        dialogRouter.closeInviteToChannel()
                    }
                    is JoinToChannelByInviteStatusUiModel.UnknownException -> {
                        requireActivity().window.decorView.showSnackbar(R.string.mobile_unknown_connection_exception)
                        dialogRouter.closeInviteToChannel()
                    }
                    else -> Unit
                }
            }
        }
    }

    companion object {

        /**
         * Bundle key shared by newInstance and onViewCreated.
         */
        private const val ARG_INVITE_CODE = "ARG_INVITE_CODE"

        /**
         * Stores the invite code in the fragment arguments, so it is restored along with the
         * fragment and read again in onViewCreated.
         */
        fun newInstance(inviteCode: String) =
            InviteToChannelFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(ARG_INVITE_CODE, inviteCode)
                    }
                }
    }
}
