/*
 * Shows a bottom sheet that previews a group chat from an invite code and lets the user join it.
 * onCreate builds a DI scope under the activity's invite scope, binds the view model to it and
 * injects the fragment. onViewCreated then reads the code that newInstance stored, loads the
 * invite through the view model and fills the layout, or dismisses the sheet when no GroupInvite
 * comes back. The join button goes through joinToGroup, which asks the user first when the group's
 * workspace is not the selected one.
 */
package com.selvevik.ui.invite.group

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.invite.group.databinding.FragmentGroupInviteBinding
import com.selvevik.ui.invite.group.model.GroupInvite
import com.selvevik.ui.kit.dialog.alert.AlertDialogResult
import com.selvevik.ui.kit.dialog.alert.showDialog
import com.selvevik.ui.kit.spaces.image.setImage
import com.selvevik.ui.kit.chat.image.setImage as setChatImage
import com.selvevik.ui.kit.toUI
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class GroupInviteFragment : BottomSheetDialogFragment() {

    private val viewModel: GroupInviteViewModel by inject()

    private lateinit var binding: FragmentGroupInviteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The sub-scope is keyed by this fragment's viewModelStore and closed when that store's
        // view model is cleared, so it lives as long as the view model rather than one fragment
        // instance.
        val scope = openActivityViewModelSubScope(ScopeName.InviteToGroupScope)
            .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
        // View model instances are resolved from the fragment's DI scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            GroupInviteViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return scope.getInstance(modelClass) as T
                }
            }
        )
        // This fills the viewModel delegate, so nothing may read viewModel before this call.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel runs only for user cancellation such as back press or an outside tap, not for
        // the dismiss() call below.
        hideKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentGroupInviteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the fragment was not created through newInstance, because the key would
        // then be missing.
        val inviteCode: String = requireArguments().getString(KEY_INVITE_CODE)!!
        // The coroutine is cancelled when the view is destroyed, so binding is never touched after
        // that. Exceptions are routed to ExceptionHandlers.default.
        viewLifecycleOwner.lifecycleScope.launch(ExceptionHandlers.default) {
            (viewModel.getInvitedChat(inviteCode) as? GroupInvite)?.let { invite ->
                binding.mainContainer.visibility = View.VISIBLE
                // An invite without a workspace hides the workspace row instead of leaving old
                // content visible.
                invite.workspace?.let { workspaceModel ->
                    binding.workspace.visibility = View.VISIBLE
                    binding.workspaceName.text = workspaceModel.workspaceName
                    binding.workspaceImage.setImage(workspaceModel.workspaceImage)
                } ?: run {
                    binding.workspace.visibility = View.GONE
                }
                binding.name.text = invite.groupName
                binding.image.setChatImage(invite.groupImage)
                binding.participants.text =
                    getString(
                        R.string.mobile_chat_info__group_members_counter,
                        invite.numberOfMembers.toUI()
                    )
                // The listener captures this invite's code and workspace id, so a tap joins
                // exactly the group that was shown.
                binding.subscribe.setOnClickListener {
                    joinToGroup(inviteCode, invite.workspace?.spaceId)
                }
            } ?: run {
                // A null result or any result that is not a GroupInvite closes the sheet without
                // showing anything.
                dismiss()
            }
        }
    }

    private fun joinToGroup(inviteCode: String, workspaceId: WorkspaceId?) {
        viewLifecycleOwner.lifecycleScope.launch(ExceptionHandlers.default) {
            // When the group's workspace is already selected, the join starts at once. Otherwise
            // the user must confirm first.
            if (viewModel.isSelectedWorkspace(workspaceId)) {
                viewModel.joinToGroup(inviteCode, workspaceId)
            } else {
                val result = requireActivity().showDialog(
                    title = R.string.mobile_chat_is_in_inactive_workspace_title,
                    actionText = R.string.mobile_common_button_login,
                    message = R.string.mobile_chat_is_in_inactive_workspace_message
                )
                // Any other dialog result, such as closing the dialog, drops the join.
                if (result == AlertDialogResult.ACTION) {
                    viewModel.joinToGroup(inviteCode, workspaceId)
                }
            }
        }
    }

    companion object {

        private const val KEY_INVITE_CODE = "key_invite_code"

        /**
         * This stores the invite code that onViewCreated requires in the fragment arguments.
         */
        fun newInstance(inviteCode: String): GroupInviteFragment {
            return GroupInviteFragment().apply {
                arguments = bundleOf(
                    KEY_INVITE_CODE to inviteCode,
                )
            }
        }
    }
}
