/*
 * Hosts a chat channel's toolbar and connects it to a view model. onCreate builds a
 * dependency-injection scope chain, registers the view model so it is created from that scope, and
 * then injects it. Once the view exists, toolbar clicks are forwarded to the view model.
 * Connection and channel state are drawn on the toolbar only while the view is at least STARTED.
 * The binding is valid only between onCreateView and onDestroyView.
 */
package com.selvevik.ui.chat.toolbar.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.chat.toolbar.databinding.FragmentChatToolbarChannelBinding
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.ktx.setToolbar
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class ChannelToolbarFragment : Fragment() {

    private val channelToolbarViewModel: ChannelToolbarViewModel by inject()

    private var _binding: FragmentChatToolbarChannelBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentChatToolbarChannelBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // requireParentFragment is called twice, so this fragment must be nested two levels deep,
        // or it throws IllegalStateException. The chat sub-scope is keyed by the grandparent's
        // viewModelStore. The whole chain is closed when this fragment's view model is cleared.
        val scope = openActivityViewModelScope()
            .openSubScope(ScopeName.ChatScope.makeUniqueFor(requireParentFragment().requireParentFragment().viewModelStore))
            .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
        // The view model is created from the DI scope instead of the default factory
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ChannelToolbarViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The cast holds because the scope is asked for exactly the requested modelClass.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Injection runs after the binding is installed, so the injected view model is the scoped
        // instance.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChatToolbarChannelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setToolbar(channelToolbar)
            channelToolbar.setOnSearchClickListener { channelToolbarViewModel.openChatSearch() }
            channelToolbar.setOnPinClickListener { channelToolbarViewModel.openPinnedMessages() }
            channelToolbar.setOnClickListener { channelToolbarViewModel.openChannelPreview() }
            viewLifecycleScope.launch {
                // Collection is cancelled when the view drops below STARTED and starts again on
                // return, so both flows are subscribed anew each time.
                viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each flow gets its own coroutine, because collect suspends and would block
                    // the collector after it.
                    launch {
                        channelToolbarViewModel.connectionState.collect { connectionState ->
                            channelToolbar.setConnectionState(connectionState)
                        }
                    }
                    launch {
                        channelToolbarViewModel.channelState.collect { channelState ->
                            with(channelToolbar) {
                                setChannelInfo(channelState)
                                setPinnedMessagesStatus(channelState.pinnedMessagesStatus)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not hold a destroyed view.
        _binding = null
    }
}
