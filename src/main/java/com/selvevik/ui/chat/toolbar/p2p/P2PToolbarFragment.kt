/*
 * Shows the toolbar of a one-to-one chat, sending its clicks to a view model and rendering the
 * view model's flows. In onCreate it opens a dependency scope under the chat scope, binds the view
 * model to it and injects fields, all before the superclass call. The view binding exists only
 * between onCreateView and onDestroyView. While the view is at least started, five coroutines feed
 * connection state, opponent details, presence and call status into the toolbar, and turn
 * call-button clicks into starting or ending a call.
 */
package com.selvevik.ui.chat.toolbar.p2p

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
import com.selvevik.domain.calls.entity.Call
import com.selvevik.ui.chat.toolbar.R
import com.selvevik.ui.chat.toolbar.databinding.FragmentChatToolbarP2pBinding
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.permission.PermissionsHelper
import com.selvevik.ui.kit.calls.isGrantedRecordAudioPermission
import com.selvevik.ui.kit.ktx.setToolbar
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

internal class P2PToolbarFragment : Fragment(R.layout.fragment_chat_toolbar_p2p) {

    private var _binding: FragmentChatToolbarP2pBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; every use here falls between the
     * two.
     */
    private val binding get() = _binding!!

    /**
     * Filled by scope.inject in onCreate, so reading it earlier fails.
     */
    private val p2pToolbarViewModel: P2PToolbarViewModel by inject()
    private val permissionsHelper = PermissionsHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Chat scope is keyed by the grandparent fragment's view model store
        val scope = openActivityViewModelScope()
            .openSubScope(ScopeName.ChatScope.makeUniqueFor(requireParentFragment().requireParentFragment().viewModelStore))
            .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
        // The factory resolves P2PToolbarViewModel from the scope, so the instance injected below
        // is the one kept in this fragment's ViewModelStore rather than a fresh unscoped object.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            P2PToolbarViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The cast only restores the generic type T, since getInstance is asked for
                // exactly modelClass.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Must run before onViewCreated, which reads p2pToolbarViewModel in every click listener
        // and collector.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container, because the fragment manager attaches the returned root
        // itself.
        _binding = FragmentChatToolbarP2pBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            setToolbar(p2pToolbar)
            p2pToolbar.setOnSearchClickListener { p2pToolbarViewModel.openChatSearch() }
            p2pToolbar.setOnClickListener { p2pToolbarViewModel.openUserProfile() }
            p2pToolbar.setOnPinClickListener { p2pToolbarViewModel.openPinnedMessages() }

            viewLifecycleOwner.lifecycleScope.launch {
                // The inner launches are cancelled when the view falls below STARTED and restarted
                // on the next start, so every flow is collected again from scratch after returning
                // to the screen.
                viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        p2pToolbarViewModel.getConnectionState().collect {
                            p2pToolbar.setConnectionState(it)
                        }
                    }
                    launch {
                        p2pToolbarViewModel.getP2pState().collect {
                            // Name and avatar arrive here, while typing, online, last-seen and bot
                            // state come through the other setP2PInfo overload below; the two
                            // streams update the toolbar independently.
                            p2pToolbar.setP2PInfo(it.opponentName, it.opponentAvatar)
                            p2pToolbar.setPinnedMessagesStatus(it.pinnedMessagesStatus)
                        }
                    }
                    launch {
                        p2pToolbarViewModel.getP2PInfo().collect {
                            p2pToolbar.setP2PInfo(it.typingState, it.isOnline, it.lastSeenStatus, it.isOpponentBot)
                        }
                    }
                    launch {
                        // startCall suspends inside this collector, so the next click is handled
                        // only after the previous one finishes.
                        p2pToolbar.callClicks().collect { clickEvent ->
                            when (clickEvent) {
                                is P2PCallStatusUiModel.Call -> startCall(clickEvent.call)
                                // A null event or NoCall leaves the toolbar as it is.
                                P2PCallStatusUiModel.NoCall, null -> {}
                            }
                        }
                    }
                    launch {
                        p2pToolbarViewModel.getP2PCall().collect {
                            p2pToolbar.setCallStatus(it)
                        }
                    }
                }
            }
        }
    }

    // Ends an ongoing call, or starts a new one once audio recording is permitted
    private suspend fun startCall(status: Call) {
        when (status) {
            is Call.P2P.Connecting,
            is Call.P2P.Incoming,
            is Call.P2P.Calling,
            is Call.P2P.Active -> p2pToolbarViewModel.endP2PCall()
            is Call.P2P.Completed,
            is Call.P2P.Failed,
            Call.NoCall -> {
                // Without the permission, this method starts nothing.
                if (permissionsHelper.isGrantedRecordAudioPermission()) {
                    p2pToolbarViewModel.startP2PCall()
                }
            }
            is Call.External,
            is Call.P2P.ActiveOnAnotherDevice,
            is Call.Group -> Unit
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment holding the destroyed view, since the fragment
        // can outlive it.
        _binding = null
    }
}
