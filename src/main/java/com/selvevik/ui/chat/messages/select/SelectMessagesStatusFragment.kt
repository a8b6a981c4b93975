/*
 * Shows the count of selected chat messages and a cancel button. The state comes from a view model
 * obtained from a chat-level DI sub scope. onCreate injects the view model. onCreateView inflates
 * the binding and wires cancel to the view model. onViewCreated collects the selection state while
 * the view is started, and onDestroyView drops the binding.
 */
package com.selvevik.ui.chat.messages.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.chat.messages.select.databinding.FragmentSelectMessagesStatusBinding
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.toUI
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject

/**
 * Fragment that shows the status of Messages Select Mode
 * like this: "Selected: 123" and button "Cancel"
 */
class SelectMessagesStatusFragment : Fragment() {

    private val selectMessagesViewModel: SelectMessagesViewModel by inject()

    private var _binding: FragmentSelectMessagesStatusBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentSelectMessagesStatusBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // The sub scope name is made from the grandparent fragment's view model store, so this
        // fragment must be nested two levels deep or requireParentFragment throws; injection runs
        // before super.onCreate.
        openActivityViewModelScope()
            .openSubScope(ScopeName.ChatScope.makeUniqueFor(requireParentFragment().requireParentFragment().viewModelStore))
            .inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSelectMessagesStatusBinding.inflate(inflater, container, false)
        binding.buttonCancel.setOnClickListener {
            selectMessagesViewModel.onCancelClick()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // no text is set on a stopped view.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest abandons handling of an older state as soon as a newer one
                // arrives.
                selectMessagesViewModel.selectedMessagesState.collectLatest { selectedMessages ->
                    if (selectedMessages.numberOfSelectedMessages > 0) {
                        binding.textStatus.text = getString(
                            R.string.mobile_chats_selected,
                            selectedMessages.numberOfSelectedMessages.toUI()
                        )
                    } else {
                        binding.textStatus.setText(R.string.mobile_chats_select_messages)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the destroyed view hierarchy while the fragment instance itself may live on.
        _binding = null
    }
}
