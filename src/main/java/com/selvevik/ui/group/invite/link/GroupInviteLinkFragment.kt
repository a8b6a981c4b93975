/*
 * Shows a group's invite link and lets the user copy, share or regenerate it, with its
 * dependencies taken from a sub-scope built for the group id in the fragment's arguments. onCreate
 * must build that scope and inject before anything else uses the fields. onViewCreated then
 * collects the view model's link state and rewires the copy and share buttons for each link. A new
 * link is generated only after the user confirms, and the workspace-deletion tracker runs while
 * the view is started.
 */
package com.selvevik.ui.group.invite.link

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.di.ScopeName
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.group.members.usecase.GetInviteLinkState
import com.selvevik.ui.chat.invite.link.R
import com.selvevik.ui.chat.invite.link.databinding.FragmentGroupInviteLinkBinding
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.dialog.alert.confirmAction
import com.selvevik.ui.kit.ktx.showSnackbar
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import androidx.fragment.app.Fragment

class GroupInviteLinkFragment : Fragment() {

    private val viewModel: GroupInviteLinkViewModel by inject()
    private val activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel by inject()
    private val actionRouter: ActionRouter by inject()
    private lateinit var binding: FragmentGroupInviteLinkBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // requireArguments throws if no arguments were set, so the fragment is expected to be
        // created through newInstance, which stores the id under ARG_ID.
        val groupId = GroupId(requireArguments().getLong(ARG_ID))
        // The sub-scope gets GroupInviteLinkModule built with this group id, so the screen's
        // bindings are tied to this group.
        val scope = openActivityViewModelSubScope(ScopeName.ChannelInviteLinkScope)
            .installModules(GroupInviteLinkModule(groupId))
        // View models of this screen are resolved from the sub-scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            GroupInviteLinkViewModel::class.java,
            object : ViewModelProvider.Factory {
                // getInstance returns the instance for the requested class, so the cast to T only
                // restates that type.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Injection runs before super.onCreate, so the inject delegates read from the scope built
        // above.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGroupInviteLinkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar(binding.toolbar, false, true)
        // A click does not generate a link at once; generateNewLink asks for confirmation first.
        binding.generateLink.setOnClickListener { generateNewLink() }

        viewLifecycleScope.launch {
            // repeatOnLifecycle starts tracking each time the view reaches STARTED and cancels it
            // when the view drops below STARTED.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch(ExceptionHandlers.default) {
                    activeWorkspaceStatusViewModel.trackDeleteWorkspace()
                }
            }
        }

        // This collection is not tied to STARTED, so it runs until the view lifecycle ends. Any
        // state other than InviteLink is ignored, which keeps the previous text and listeners.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.groupInviteLink.collect { inviteLink ->
                if (inviteLink is GetInviteLinkState.InviteLink) {
                    val link = inviteLink.value
                    binding.inviteLink.setText(link)
                    // The listeners are set again on each emission so they capture the newest
                    // link. Copy and share use the trimmed link, while the field shows the link as
                    // received.
                    binding.copyLink.setOnClickListener {
                        actionRouter.copyText(link.trim(), showCopyToast = false)
                        // The copy toast is turned off, so this snackbar is the only feedback.
                        requireView().showSnackbar(R.string.mobile_workspace_invite_by_link_new_copied_to_buffer)
                    }
                    binding.shareLink.setOnClickListener {
                        actionRouter.shareText(link.trim())
                    }
                }
            }
        }
    }

    private fun generateNewLink() {
        viewLifecycleOwner.lifecycleScope.launch {
            // confirmAction suspends until the dialog is answered, and a false result leaves the
            // link unchanged.
            val ok = confirmAction(
                R.string.mobile_channel_invite_by_link_generate_link_alert_title,
                R.string.mobile_channel_invite_by_link_new_link_generate,
                dialogMessage = R.string.mobile_chat_invite_by_link_generate_link_alert_message
            )
            if (ok) {
                // The new link is not handled here; it reaches the screen through groupInviteLink.
                viewModel.generateNewLink()
            }
        }
    }

    companion object {

        private const val ARG_ID = "ARG_ID"

        fun newInstance(groupId: GroupId): GroupInviteLinkFragment =
            GroupInviteLinkFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_ID, groupId.value)
                }
            }
    }
}
