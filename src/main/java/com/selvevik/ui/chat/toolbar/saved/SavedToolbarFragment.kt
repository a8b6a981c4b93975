/*
 * Shows the toolbar for a saved-messages chat. onCreate builds a dependency scope chain, binds the
 * view model to it and injects this fragment. onViewCreated forwards search, tap and pin clicks to
 * the view model. While the view is started, it copies the connection state and pinned-message
 * status flows onto the toolbar. The binding exists only between onCreateView and onDestroyView.
 */
package com.selvevik.ui.chat.toolbar.saved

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
import com.selvevik.ui.chat.toolbar.databinding.FragmentChatToolbarSavedBinding
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.ktx.setToolbar
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class SavedToolbarFragment : Fragment() {
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Filled in by scope.inject in onCreate, so it must not be read before that call.
     */
    private val savedToolbarViewModel: SavedToolbarViewModel by EagerDelegateProvider(SavedToolbarViewModel::class.java)
    private var _binding: FragmentChatToolbarSavedBinding? = null

    /**
     * The scope closes when this fragment's view model is cleared, and it also carries this
     * fragment's arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Chat scope is keyed by the grandparent fragment's view model store
        val scope = openActivityViewModelScope()
            .openSubScope(
                ScopeName.ChatScope.makeUniqueFor(requireParentFragment().requireParentFragment().viewModelStore),
            )
            .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
        // Registers the view model binding before injection, so the injected field gets the scoped
        // view model.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            SavedToolbarViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The cast holds because getInstance is asked for exactly modelClass.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            },
        )
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Uses false for attachToParent because the fragment manager attaches the returned view
        // itself.
        _binding = FragmentChatToolbarSavedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            setToolbar(savedToolbar)

            savedToolbar.setOnSearchClickListener {
                savedToolbarViewModel.openChatSearch()
            }
            savedToolbar.setOnClickListener {
                savedToolbarViewModel.openChatPreview()
            }

            savedToolbar.setOnPinClickListener {
                savedToolbarViewModel.openPinnedMessages()
            }

            // Both collectors stop when the view drops below STARTED and restart when it returns.
            viewLifecycleScope.launch {
                viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each collect never returns, so each flow needs its own coroutine, or the
                    // second would never start.
                    launch {
                        savedToolbarViewModel.connectionState.collect { connectionState ->
                            savedToolbar.setConnectionState(connectionState)
                        }
                    }

                    launch {
                        savedToolbarViewModel.savedPinnedMessagesStatus.collect { status ->
                            savedToolbar.setPinnedMessagesStatus(status)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference while the fragment may live on without a view.
        _binding = null
    }
}
