/*
 * Shows a voice message playback panel and forwards its clicks to view models. onCreate builds a
 * scope chain (activity view model scope, chat scope, this fragment's view model scope), lets the
 * chat panel view model be created from that scope, and injects both view models before calling
 * super. After the view is created, click handlers launch coroutines on the view lifecycle scope,
 * and the status flow is collected into the panel only while the view is started.
 */
package com.selvevik.ui.voice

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
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.getViewLifecycleScope
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.voice.databinding.FragmentVoiceMessagePanelBinding
import com.selvevik.ui.voice.model.UiVoiceStatus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class VoiceMessagePanelFragment : Fragment() {
    private var _binding: FragmentVoiceMessagePanelBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val viewModel by inject<VoiceMessagePanelViewModel>()
    private val chatPanelViewModel by inject<VoiceMessageChatPanelViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The chat scope is keyed to the grandparent fragment's view model store, so this fragment
        // must be nested two levels deep or requireParentFragment throws.
        val scope = openActivityViewModelScope()
            .openSubScope(
                ScopeName.ChatScope.makeUniqueFor(
                    requireParentFragment().requireParentFragment().viewModelStore,
                ),
            )
            .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
        // view models of this type are created from the DI scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            VoiceMessageChatPanelViewModel::class.java,
            object : ViewModelProvider.Factory {
                // Any requested view model class is resolved from the scope, so the chat panel
                // view model gets its dependencies from the same chain.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return scope.getInstance(modelClass)
                }
            },
        )
        scope.inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentVoiceMessagePanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPanel.onPanelClick = {
            getViewLifecycleScope().launch {
                // try to go to the voice message in chat
                val success = (viewModel.status.value as? UiVoiceStatus.Active)?.let {
                    // Only an Active status carries the chat and message ids; a null or non-Active
                    // status makes success false.
                    chatPanelViewModel.goToMessageIfPossible(it.chatStateId, it.messageId)
                } ?: false
                if (!success) {
                    // openChat() otherwise
                    viewModel.openChat()
                }
            }
        }
        binding.viewPanel.onCloseClick = {
            viewModel.close()
        }
        binding.viewPanel.onSpeedClick = {
            getViewLifecycleScope().launch {
                viewModel.changeSpeed()
            }
        }
        binding.viewPanel.onControlClick = { controlId ->
            getViewLifecycleScope().launch {
                viewModel.controlClick(controlId)
            }
        }

        getViewLifecycleScope().launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the previous block when a newer status arrives, and null
                // statuses are skipped, so the panel keeps its last shown status.
                viewModel.status.collectLatest { status ->
                    status
                        ?: return@collectLatest

                    binding.viewPanel.setStatus(status, viewModel.getCurrentPosition())
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }
}
