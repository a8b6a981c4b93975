/*
 * Shows the secret chat's toolbar and feeds it from SecretP2PToolbarViewModel. onCreate injects
 * the view model from the chat scope before the view exists. onViewCreated sends both clicks to
 * the view model and collects opponent and p2pState into the toolbar. onDestroyView drops the
 * binding.
 */
package com.selvevik.ui.chat.toolbar.secretp2p

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.chat.toolbar.databinding.FragmentChatToolbarSecretP2pBinding
import com.selvevik.ui.common.ktx.injectViewModel
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.ktx.setToolbar
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.EagerDelegateProvider

/**
 * The toolbar of a secret chat: the opponent, their state and the pin button. A tap opens the
 * secret chat's menu.
 */
class SecretP2PToolbarFragment : Fragment() {

    private var _binding: FragmentChatToolbarSecretP2pBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * The delegate is filled when injectViewModel runs in onCreate, so the view model is read only
     * from onViewCreated on.
     */
    private val viewModel: SecretP2PToolbarViewModel by EagerDelegateProvider(SecretP2PToolbarViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Chat scope is keyed by the grandparent fragment's view model store, as for the other
        // toolbars of the top block.
        openActivityViewModelScope()
            .openSubScope(ScopeName.ChatScope.makeUniqueFor(requireParentFragment().requireParentFragment().viewModelStore))
            .injectViewModel<SecretP2PToolbarViewModel>(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChatToolbarSecretP2pBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setToolbar(secretP2pToolbar)
            secretP2pToolbar.setOnClickListener { viewModel.onToolbarClick() }
            secretP2pToolbar.setOnPinClickListener { viewModel.onPinClick() }

            viewLifecycleScope.launch {
                // repeatOnLifecycle cancels both collectors when the view stops and launches them
                // again on start, so a hidden toolbar gets no updates.
                viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each flow gets its own launch because collect suspends, so a second collect
                    // in one coroutine would wait for the first to end.
                    launch {
                        viewModel.opponent.collect { secretP2pToolbar.setOpponent(it) }
                    }
                    launch {
                        viewModel.p2pState.collect { secretP2pToolbar.setP2PState(it) }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding lets the fragment, which outlives its view, stop holding the view
        // hierarchy.
        _binding = null
    }
}
