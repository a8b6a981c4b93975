/*
 * Shows the invite-by-link screen, with a back action, the landing page link from the view model,
 * and copy and share buttons handled by ActionRouter. In onCreate the fragment opens a chain of
 * dependency-injection scopes, ending in one tied to its own ViewModelStore. It binds the view
 * model factory to that scope and then injects itself. The view binding lives only between
 * onCreateView and onDestroyView.
 */
package com.selvevik.ui.globalspace.invite.link

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.globalspace.invite.R
import com.selvevik.ui.globalspace.invite.databinding.FragmentInviteToGlobalspaceByLinkBinding
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class InviteToGlobalspaceByLinkFragment : Fragment() {

    private val viewModel: InviteToGlobalspaceByLinkViewModel by inject()

    private val actionRouter: ActionRouter by inject()
    private val nestedScreenRouter: NestedScreenRouter by inject()

    private var _binding: FragmentInviteToGlobalspaceByLinkBinding? = null
    /**
     * Reading this outside the view's lifetime throws, because _binding is null before
     * onCreateView and after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentInviteToGlobalspaceByLinkBinding.inflate(inflater, container, false)
        binding.tvInviteDescription.text = getString(R.string.mobile_invite_to_app_by_link_message)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The middle scope is named by the argument set in newInstance; if that argument is
        // missing, requireArguments or the !! throws. The last scope is closed when this
        // fragment's view model is cleared.
        val scope = openActivityViewModelScope()
            .openSubScope(ScopeName.valueOf(requireArguments().getString(SCOPE_KEY)!!))
            .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
        // View model instances are resolved from the fragment's DI scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            InviteToGlobalspaceByLinkViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Setup and injection finish before super.onCreate, so the injected routers and view model
        // are ready before any later lifecycle callback uses them.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { nestedScreenRouter.back() }
        // The link text comes from the view model, while the copy and share buttons both send the
        // invite text string resource.
        binding.inviteLink.setText(viewModel.getLandingPagePath(), TextView.BufferType.NORMAL)
        binding.copyLink.setOnClickListener {
            actionRouter.copyText(getString(R.string.mobile_invite_to_app_text))
        }

        binding.shareLink.setOnClickListener {
            actionRouter.shareText(getString(R.string.mobile_invite_to_app_text))
        }
    }

    companion object {
        private const val SCOPE_KEY = "scope"

        /**
         * The string is passed to ScopeName.valueOf in onCreate, so it must be a value that
         * function accepts.
         */
        fun newInstance(scope: String): InviteToGlobalspaceByLinkFragment {
            val fragment = InviteToGlobalspaceByLinkFragment()
            val args = Bundle().apply {
                putString(SCOPE_KEY, scope)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
