/*
 * Shows a channel's invite link and lets the user copy, share or regenerate it. onCreate reads the
 * chat state id from the arguments and opens a child scope with a module built from that id. It
 * then binds the view model factory to that scope and injects the fields, all before
 * super.onCreate. onViewCreated starts two coroutines tied to the view: one tracks workspace
 * deletion while the view is started, and one collects the link flow and rewires the copy and
 * share buttons for each non-null value. Regeneration asks for confirmation first and reports
 * failures as snackbars.
 */
package com.selvevik.ui.channel.invite.link

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.channel.invite.R
import com.selvevik.ui.channel.invite.databinding.FragmentChannelInviteLinkBinding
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

class ChannelInviteLinkFragment : Fragment() {

    private val viewModel: ChannelInviteLinkViewModel by inject()
    private val activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel by inject()
    private val actionRouter: ActionRouter by inject()

    private lateinit var binding: FragmentChannelInviteLinkBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // newInstance is the only shown place that puts ARG_ID, and requireArguments throws if the
        // fragment was built without arguments.
        val id = requireArguments().getLong(ARG_ID)

        val scope = openActivityViewModelSubScope(ScopeName.ChannelInviteLinkScope)
            .installModules(
                ChannelInviteLinkModule(
                    chatStateId = ChatStateId(id),
                )
            )
        // View models are resolved from the screen scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ChannelInviteLinkViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The cast is unchecked because the scope returns an instance typed only by the
                // requested class.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            },
        )
        // The injected delegates are read only from onViewCreated onward, after this call has
        // resolved them from the screen scope.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentChannelInviteLinkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleScope.launch {
            // The block is cancelled when the view stops and restarted on each return to STARTED,
            // so tracking runs only while the screen is visible.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Tracking runs in a child coroutine with ExceptionHandlers.default in its
                // context.
                launch(ExceptionHandlers.default) {
                    activeWorkspaceStatusViewModel.trackDeleteWorkspace()
                }
            }
        }

        setToolbar(
            binding.toolbar,
            false,
            true,
        )

        binding.generateLink.setOnClickListener {
            generateNewLink()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission replaces the click listeners, so copy and share always use the latest
            // non-null link. A null value sets the text to null but leaves the listeners from the
            // previous value in place.
            viewModel.channelInviteLink().collect { channelInviteLink ->
                if (channelInviteLink != null) {
                    binding.copyLink.setOnClickListener {
                        // The copied and shared text is trimmed, while the displayed text is shown
                        // as received.
                        actionRouter.copyText(channelInviteLink.trim(), false)
                        requireView().showSnackbar(
                            R.string.mobile_channel_link_was_copied_alert,
                        )
                    }
                    binding.shareLink.setOnClickListener {
                        actionRouter.shareText(channelInviteLink.trim())
                    }
                }
                binding.inviteLink.text = channelInviteLink
            }
        }
    }

    private fun generateNewLink() {
        viewLifecycleOwner.lifecycleScope.launch {
            // This suspends until the dialog closes, and false means the user declined, so nothing
            // is generated.
            val result = confirmAction(
                dialogTitle = R.string.mobile_channel_invite_by_link_generate_link_alert_title,
                actionText = R.string.mobile_channel_invite_by_link_new_link_generate,
                dialogMessage = R.string.mobile_channel_invite_by_link_generate_link_alert_message
            )

            if (!result) {
                return@launch
            }

            // Only the two exception states show a message. Any other state falls through with no
            // action here.
            when (viewModel.generateNewLink()) {
                is GenerateNewLinkStateUiModel.ConnectionException -> {
                    requireView().showSnackbar(
                        R.string.mobile_no_internet_connection_exception,
                    )
                }
                is GenerateNewLinkStateUiModel.UnknownException -> {
                    requireView().showSnackbar(
                        R.string.mobile_unknown_connection_exception,
                    )
                }
                else -> Unit
            }
        }
    }

    companion object {
        private const val ARG_ID = "ARG_ID"

        /**
         * The id is stored as its raw Long value and wrapped back into ChatStateId in onCreate.
         */
        fun newInstance(chatStateId: ChatStateId): ChannelInviteLinkFragment {
            return ChannelInviteLinkFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_ID, chatStateId.value)
                }
            }
        }
    }
}
