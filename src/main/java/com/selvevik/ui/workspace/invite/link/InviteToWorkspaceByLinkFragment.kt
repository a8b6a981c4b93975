/*
 * Shows a workspace's invite link and lets the user regenerate, copy or share it. On creation the
 * fragment opens a sub-scope, installs a view-model binding in it and injects its fields from it.
 * While the view is at least STARTED, it tracks workspace deletion and keeps the description and
 * link text in step with the view model's flows. Regenerating asks for confirmation, runs behind a
 * loading dialog and maps the result to a toast.
 */
package com.selvevik.ui.workspace.invite.link

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle

import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.dialog.alert.confirmAction
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.kit.ktx.fixEmojiColor
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.workspace.invite.R
import com.selvevik.ui.workspace.invite.databinding.FragmentInviteToWorkspaceByLinkBinding
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import toothpick.Scope
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class InviteToWorkspaceByLinkFragment : Fragment() {

    private var _binding: FragmentInviteToWorkspaceByLinkBinding? = null
    /**
     * Throws if read after onDestroyView or before onCreateView, because _binding is null outside
     * that window.
     */
    private val binding: FragmentInviteToWorkspaceByLinkBinding get() = _binding!!

    /**
     * Filled by scope.inject(this) in onCreate, so it must not be read before that call.
     */
    private val viewModel: InviteToWorkspaceByLinkViewModel by inject()
    private val activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel by inject()

    private val actionRouter: ActionRouter by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInviteToWorkspaceByLinkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope: Scope = openActivityViewModelSubScope(ScopeName.InviteToWorkspaceScope)
        // The view model is created from the opened sub-scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            InviteToWorkspaceByLinkViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The cast holds because the scope is asked for exactly modelClass.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return scope.getInstance(modelClass) as T
                }
            }
        )
        // Runs after installViewModelBinding, so the injected view model comes through the factory
        // above, and before super.onCreate.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar(binding.toolbar, false, true)

        viewLifecycleScope.launch {
            // Stops every child coroutine when the view drops below STARTED and launches them
            // again when it returns, so the UI is never updated while stopped.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Uses its own exception handler, apart from the collectors below.
                launch(ExceptionHandlers.default) {
                    activeWorkspaceStatusViewModel.trackDeleteWorkspace()
                }

                launch {
                    // If a new workspace arrives, collectLatest drops any unfinished update for
                    // the previous one.
                    viewModel.workspace.collectLatest { space ->
                        binding.tvInviteDescription.text = getString(
                            R.string.mobile_wokkspace_invite_via_link_description,
                            space.name.fixEmojiColor(requireContext())
                        )
                    }
                }

                launch {
                    viewModel.inviteLink.collectLatest { inviteLink ->
                        binding.tvInviteLink.setText(inviteLink, TextView.BufferType.NORMAL)
                    }
                }
            }
        }

        binding.tvGenerateNewLink.setOnClickListener {
            // confirmAction suspends until the dialog closes, and only a true result starts
            // regeneration.
            viewLifecycleScope.launch {
                val isConfirmed = confirmAction(
                    dialogTitle = R.string.mobile_workspace_generate_new_link_title,
                    actionText = R.string.mobile_common_generate,
                    cancelText = R.string.mobile_common_button_cancel,
                    dialogMessage = R.string.mobile_workspace_invite_generate_description
                )

                if (isConfirmed) generateNewInviteLink()
            }
        }

        binding.tvCopyLink.setOnClickListener {
            // Copies whatever the field shows, trimmed; before any link is emitted this may be
            // empty.
            actionRouter.copyText(text = binding.tvInviteLink.text.trim().toString())
        }

        binding.tvShareLink.setOnClickListener {
            actionRouter.shareText(text = binding.tvInviteLink.text.trim().toString())
        }
    }

    private fun generateNewInviteLink() {
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            // The loading dialog stays up for the whole generateNewLink call.
            val result = withLoadingDialog { viewModel.generateNewLink() }
            when (result) {
                // No toast on success; the shown link changes only when inviteLink emits.
                GenerateLinkUiModel.LinkGenerated -> Unit
                GenerateLinkUiModel.NoConnection ->
                    actionRouter.showToast(R.string.mobile_no_internet_connection_exception)
                GenerateLinkUiModel.UnknownError ->
                    actionRouter.showToast(R.string.mobile_unknown_connection_exception)
            }
        }
    }

    companion object {

        /**
         * Takes no arguments, because the workspace and link both come from the injected view
         * model.
         */
        fun newInstance(): InviteToWorkspaceByLinkFragment {
            return InviteToWorkspaceByLinkFragment()
        }

    }

}
