/*
 * Shows a subscribe button and forwards its clicks to a view model resolved from a Toothpick scope
 * chain. onCreate opens the activity view-model scope, the chat scope of the grandparent fragment
 * and this fragment's view-model scope, then installs the arguments, binds the view model and
 * injects the fragment. onCreateView then wires the button to that view model.
 */
package com.selvevik.ui.channel.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.channel.subscription.databinding.FragmentChannelSubscriopionPanelBinding
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class ChannelSubscriptionPanelFragment : Fragment() {

    private val viewModel: ChannelSubscriptionViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The chat scope is keyed to the view model store of the grandparent fragment
        val scope = openActivityViewModelScope()
            .openSubScope(
                ScopeName.ChatScope.makeUniqueFor(
                    requireParentFragment().requireParentFragment().viewModelStore
                )
            )
            .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())

        // Has ViewModelProvider create ChannelSubscriptionViewModel from this scope, so its
        // constructor gets the dependencies bound along the scope chain.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ChannelSubscriptionViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Must run after the view model binding is installed, since the injected viewModel field
        // is resolved through it.
        scope.inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = FragmentChannelSubscriopionPanelBinding.inflate(inflater, container, false)

        lifecycleScope.launch {
            // collectLatest cancels an unfinished handler when a new click arrives, but
            // onSubscribeClick only launches work in the view model scope and returns, so each
            // click still starts its own subscription attempt.
            binding.buttonSubscribe.clicks().collectLatest {
                viewModel.onSubscribeClick()
            }
        }

        return binding.root
    }
}
