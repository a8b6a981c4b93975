/*
 * A panel fragment with an unblock button. In onCreate it builds a Toothpick scope chain and binds
 * UserBlockingViewModel to that scope before injecting itself. Its view forwards every button
 * click to the view model. The fragment must sit two levels below a parent fragment, because the
 * chat scope is keyed by that grandparent's viewModelStore.
 */
package com.selvevik.ui.user.blocking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.user.blocking.databinding.FragmentUserBlockedPanelBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class UserBlockedPanelFragment : Fragment() {
    private val viewModel: UserBlockingViewModel by EagerDelegateProvider(UserBlockingViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Scopes nest in this order: activity view-model scope, then a chat scope unique to the
        // grandparent fragment's viewModelStore, then this fragment's view-model scope.
        // requireParentFragment throws if either parent level is missing. closeOnViewModelCleared
        // closes the innermost scope when this fragment's view models are cleared. The fragment
        // arguments are installed as a module in that scope.
        val scope = openActivityViewModelScope()
            .openSubScope(ScopeName.ChatScope.makeUniqueFor(requireParentFragment().requireParentFragment().viewModelStore))
            .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())

        // View models of this fragment are created from the DI scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            UserBlockingViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The cast is unchecked because scope.getInstance returns the requested class,
                // which the factory hands back as the generic T.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass) as T
            },
        )
        // Injection fills the eager viewModel delegate. It has to come after
        // installViewModelBinding so the view model resolves through that binding.
        scope.inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentUserBlockedPanelBinding.inflate(inflater, container, false)

        // This collection runs in the fragment's lifecycleScope, not in a view lifecycle scope.
        // With collectLatest, a new click cancels any handler still running from the previous one.
        lifecycleScope.launch {
            binding.buttonUnblock.clicks().collectLatest { viewModel.onUnblockClick() }
        }

        return binding.root
    }
}
