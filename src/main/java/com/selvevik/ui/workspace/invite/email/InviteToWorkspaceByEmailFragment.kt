/*
 * Shows a form of email fields and sends workspace invitations for the addresses entered in it.
 * The view model is registered in the invite scope in onCreate before super.onCreate, and the
 * binding exists only from onCreateView to onDestroyView. In onViewCreated the email view's
 * validation listener drives the button's enabled state. A click collects the emails from the
 * view, runs the invite under a loading dialog and then shows a toast. While the view is started,
 * the active workspace status view model tracks deletion of the workspace.
 */
package com.selvevik.ui.workspace.invite.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.ui.common.ktx.injectViewModel
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.workspace.invite.R
import com.selvevik.ui.workspace.invite.databinding.FragmentInviteToWorkspaceByEmailBinding
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject

/**
 * Invites people to the active workspace by email: the button is enabled once every filled field
 * holds an address.
 */
class InviteToWorkspaceByEmailFragment : Fragment() {

    /**
     * Backing field for binding; it is set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: FragmentInviteToWorkspaceByEmailBinding? = null
    /**
     * Throws a NullPointerException when read outside the view's lifetime, so it is only used from
     * view callbacks.
     */
    private val binding get() = _binding!!

    private val viewModel: InviteToWorkspaceByEmailViewModel by inject()
    private val activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel by inject()
    private val actionRouter: ActionRouter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        injectViewModel<InviteToWorkspaceByEmailViewModel>(ScopeName.InviteToWorkspaceScope)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInviteToWorkspaceByEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar(binding.toolbar, false, true)
        // Starts disabled, and only the validation listener below turns it on.
        binding.btnInviteViaEmails.isEnabled = false
        binding.evInviteView.setValidationListener(object : InviteViaEmailView.ValidationListener {
            override fun validation(isValid: Boolean) {
                binding.btnInviteViaEmails.isEnabled = isValid
            }
        })
        binding.btnInviteViaEmails.setOnClickListener {
            // The addresses arrive through a callback, so the request is started inside it.
            binding.evInviteView.getEmails { emails ->
                // A failed invite goes to the default handler and shows no success message.
                viewLifecycleScope.launch(ExceptionHandlers.default) {
                    // The loading dialog covers only the request, and the toast runs only after
                    // the invite has returned normally.
                    withLoadingDialog { viewModel.invite(emails) }
                    actionRouter.showToast(R.string.mobile_workspace_invitations_sent_alert)
                }
            }
        }
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            // The tracking is cancelled each time the view drops below STARTED and starts again
            // when it returns.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                activeWorkspaceStatusViewModel.trackDeleteWorkspace()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding a destroyed view hierarchy.
        _binding = null
    }

    companion object {

        /**
         * Takes no arguments, so the fragment needs no Bundle setup.
         */
        fun newInstance(): InviteToWorkspaceByEmailFragment = InviteToWorkspaceByEmailFragment()
    }
}
