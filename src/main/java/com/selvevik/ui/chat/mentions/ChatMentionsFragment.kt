/*
 * Shows a paged list of chat mentions in a bottom sheet and refreshes it from search queries
 * published by a shared transfer view model. onCreate builds a scope chain: the activity
 * view-model scope, then a chat scope keyed on the grandparent fragment's ViewModelStore, then a
 * mentions scope keyed on this fragment's. It then injects the fields. Once the view exists, paged
 * results from ChatMentionsViewModel flow into the adapter while the view is started. Separately,
 * each query becomes a viewModel.search call.
 */
package com.selvevik.ui.chat.mentions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralteno.ui.chat.message.edit.transfer.FoundChatMentionTransferViewModel
import com.ralteno.ui.chat.message.edit.transfer.SearchChatMentionTransferViewModel
import com.ralteno.ui.chat.message.edit.transfer.SearchMentionQuery
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.installModulesFor
import com.selvevik.ui.chat.mentions.databinding.FragmentChatMentionsBinding
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.PagingDataDelegationAdapter
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class ChatMentionsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentChatMentionsBinding? = null
    private val binding: FragmentChatMentionsBinding
        get() = _binding!!

    internal val viewModel: ChatMentionsViewModel by inject()

    private val foundChatMentionTransferViewModel: FoundChatMentionTransferViewModel by inject()
    private val searchChatMentionTransferViewModel: SearchChatMentionTransferViewModel by inject()

    /**
     * Lazy so it is built after scope.inject has filled both transfer view models it receives; its
     * first access is in onCreateView.
     */
    internal val adapter: PagingDataDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(DefaultDiffUtil<DisplayableItem>(), chatMentionAdapterDelegate())
            .addViewModels(foundChatMentionTransferViewModel, searchChatMentionTransferViewModel)
            .buildPaging()
    }

    /**
     * Assigned in onViewCreated; the query collector touches it, so it must not be read before the
     * view exists.
     */
    lateinit var mentionDialogBehavior: BottomSheetBehavior<LinearLayout>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Chat scope is bound to the grandparent fragment, the mentions scope to this fragment
        val scope = openActivityViewModelScope()
            .openSubScope(
                ScopeName.ChatScope.makeUniqueFor(
                    requireParentFragment().requireParentFragment().viewModelStore
                )
            )
            .openSubScope(ScopeName.ChatMentionsScope.makeUniqueFor(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
            .installModulesFor(ScopeName.ChatMentionsScope)
        // Registers a factory that resolves ChatMentionsViewModel from the mentions scope, so the
        // injected view model is created with that scope's bindings for this fragment.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ChatMentionsViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Fills the injected fields before super.onCreate; the lazy adapter and onViewCreated rely
        // on them.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentChatMentionsBinding.inflate(inflater, container, false)
            .also { binding ->
                binding.rvMentions.adapter = adapter
                _binding = binding
            }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mentionDialogBehavior = BottomSheetBehavior.from(binding.mentionDialog)

        viewLifecycleScope.launch {
            // Collection pauses below STARTED and restarts when the view is started again;
            // collectLatest cancels an unfinished submitData when newer paging data arrives.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.chatMentions.collectLatest { pagingData ->
                    adapter.submitData(pagingData)
                }
            }
        }

        // Runs in the fragment's scope rather than the view's, so queries keep being applied until
        // the fragment itself is destroyed.
        lifecycleScope.launch {
            searchChatMentionTransferViewModel.state.collectLatest { searchMentionQuery ->
                when (searchMentionQuery) {
                    is SearchMentionQuery.Anything -> {
                        // Anything searches with an empty string and collapses the sheet, while a
                        // null query passes null, so the two cases reach the view model
                        // differently.
                        viewModel.search("")
                        mentionDialogBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    is SearchMentionQuery.Matching -> viewModel.search(searchMentionQuery.text)
                    null -> viewModel.search(null)
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; argumentsModule in onCreate installs whatever arguments are set on
         * the fragment.
         */
        fun newInstance(): ChatMentionsFragment =
            ChatMentionsFragment()
    }
}
