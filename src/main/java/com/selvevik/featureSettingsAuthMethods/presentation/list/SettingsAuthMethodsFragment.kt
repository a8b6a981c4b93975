/*
 * Hosts the auth-methods settings list. It opens a Toothpick sub-scope, installs and injects the
 * view model before super.onCreate, then binds the RecyclerView to a delegation adapter for the
 * four row types. On view creation it requests loading and renders RenderAuthMethods states by
 * submitting the list, while row clicks go back to the same view model through the adapter.
 */
package com.selvevik.featureSettingsAuthMethods.presentation.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.featureSettingsAuthMethods.databinding.FragmentSettingsAuthMethodsBinding
import com.selvevik.featureSettingsAuthMethods.presentation.VmAction
import com.selvevik.featureSettingsAuthMethods.presentation.VmState
import com.selvevik.featureSettingsAuthMethods.presentation.model.AuthMethodUIModel
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import toothpick.Scope
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil

class SettingsAuthMethodsFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView, so the fragment keeps no destroyed view.
     */
    private var _binding: FragmentSettingsAuthMethodsBinding? = null

    /**
     * Throws when read while _binding is null, outside the view's lifetime.
     */
    private val binding get() = _binding!!

    /**
     * Filled by scope.inject(this) in onCreate from the binding installed just before it.
     */
    private val viewModel: SettingsAuthMethodsViewModel by EagerDelegateProvider(SettingsAuthMethodsViewModel::class.java)

    /**
     * Created once per fragment on first use in onViewCreated, after injection, and reattached
     * when the view is recreated.
     */
    private val adapter by lazy {
        // Registering viewModel below is what the row delegates' getViewModel lookups rely on.
        DelegationAdapterBuilder(
            DefaultDiffUtil<DisplayableItem>(),
            addEmailAuthMethodDelegate(),
            addPhoneAuthMethodDelegate(),
            changeEmailAuthMethodDelegate(),
            changePhoneAuthMethodDelegate(),
        ).addViewModels(
            viewModel,
        ).build()
    }

    companion object {
        fun newInstance() = SettingsAuthMethodsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsAuthMethodsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope: Scope = openActivityViewModelSubScope(ScopeName.SettingsAuthMethodsScope)
        // The view model is created from the scope so its dependencies get injected
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            SettingsAuthMethodsViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Injection comes before super.onCreate, so the view model is ready before later lifecycle
        // steps read it.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar(binding.toolbar)
        binding.rvItems.adapter = adapter
        // Loading is requested on every view creation, including after recreation.
        viewModel.forward(VmAction.LoadAuthMethods)
        // Observation follows the view's lifecycle, so it ends before the binding is cleared.
        viewModel.observeState(viewLifecycleOwner) {
            // Only RenderAuthMethods changes the screen; every other state is ignored here.
            when (it) {
                is VmState.Error -> {}
                is VmState.RenderAuthMethods -> renderAuthMethods(it.models)
                is VmState.EmailError -> {}
                is VmState.PhoneError -> {}
                is VmState.ShowEmail -> {}
                is VmState.ShowPhone -> {}
                is VmState.ShowVerificationCodeData -> {}
                VmState.ClearEmail -> {}
            }
        }
    }

    private fun renderAuthMethods(authMethods: List<AuthMethodUIModel>) {
        // Each AuthMethodUIModel subtype in the list is drawn by the delegate declared for it.
        adapter.submitList(authMethods)
    }
}
