/*
 * Hosts the screen for inviting people into a globalspace by email. onCreate builds a DI scope
 * from the scope name passed in the arguments and injects the view model and routers. onCreateView
 * inflates the binding, and onViewCreated wires the toolbar, the email input's validation and the
 * send button. Pressing the button reads the entered emails, asks the view model to send
 * invitations and shows one toast per result.
 */
package com.selvevik.ui.globalspace.invite.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.shareui.setupResizableKeyboard
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.subscribeWithAutoDispose
import com.selvevik.ui.globalspace.invite.R
import com.selvevik.ui.globalspace.invite.databinding.FragmentInviteToGlobalspaceByEmailBinding
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class InviteToGlobalspaceByEmailFragment : Fragment() {

    /**
     * Holds the binding only while the view exists; binding throws through !! if read before
     * onCreateView or after onDestroyView.
     */
    private var _binding: FragmentInviteToGlobalspaceByEmailBinding? = null
    private val binding get() = _binding!!

    /**
     * These delegates resolve from the scope, so they are usable only after scope.inject(this) has
     * run in onCreate.
     */
    private val viewModel: InviteToGlobalspaceByEmailViewModel by inject()
    private val actionRouter: ActionRouter by inject()
    private val nestedScreenRouter: NestedScreenRouter by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentInviteToGlobalspaceByEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy referenced while it
        // lives on without a view.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope string must come from newInstance, because a missing argument makes !! throw.
        // It is converted with ScopeName.valueOf, then a child scope tied to viewModelStore is
        // opened under it and closed when the fragment's view models are cleared.
        val scope = openActivityViewModelScope().openSubScope(ScopeName.valueOf(requireArguments().getString(SCOPE_KEY)!!))
            .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
        // View model instances are resolved from the fragment's DI scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            InviteToGlobalspaceByEmailViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            },
        )
        // Injection runs before super.onCreate, so the injected fields are set before any later
        // callback uses them.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { nestedScreenRouter.back() }
        // Starts disabled; only the validation callback below enables it, and only when the input
        // reports valid.
        binding.btnInviteViaEmails.isEnabled = false
        requireActivity().setupResizableKeyboard()
        binding.inviteViaEmailView.setValidationListener(object : InviteViaEmailView.ValidationListener {
            override fun validation(isValid: Boolean) {
                binding.btnInviteViaEmails.isEnabled = isValid
            }
        })
        binding.btnInviteViaEmails.setOnClickListener {
            binding.inviteViaEmailView.getEmails { emails ->
                viewModel.inviteToWorkspaceByEmails(emails)
                    .subscribeWithAutoDispose(lifecycle) {
                        // The when covers all four results: a network failure arrives as
                        // NoConnection and shows the no-internet toast, while a completed request
                        // arrives as Invited.
                        when (it) {
                            InviteToGlobalspaceByEmailUiModel.InvalidEmail -> {
                                actionRouter.showToast(R.string.mobile_authorization_invalid_email)
                            }
                            InviteToGlobalspaceByEmailUiModel.NoConnection -> {
                                actionRouter.showToast(R.string.mobile_no_internet_connection_exception)
                            }
                            InviteToGlobalspaceByEmailUiModel.Invited -> {
                                actionRouter.showToast(R.string.mobile_workspace_invitations_sent_alert)
                            }
                            InviteToGlobalspaceByEmailUiModel.UnknownError -> {
                                actionRouter.showToast(R.string.mobile_unknown_connection_exception)
                            }
                        }
                    }
            }
        }
    }

    companion object {

        private const val SCOPE_KEY = "scope"

        /**
         * Puts the scope name under SCOPE_KEY, which onCreate requires.
         */
        fun newInstance(scope: String): InviteToGlobalspaceByEmailFragment {
            return InviteToGlobalspaceByEmailFragment().apply {
                arguments = bundleOf(SCOPE_KEY to scope)
            }
        }
    }
}
