/*
 * Shows a paged list of mention candidates in a bottom sheet, from a fragment nested two levels
 * below the fragment that owns the chat scope. onCreate opens a dependency scope under the chat
 * scope, binds MentionsViewModel to it and injects the fields. The adapter and both collectors
 * rely on that setup having already run. Query states from the search transfer view model are
 * passed into MentionsViewModel. Its paged mentions flow feeds the adapter, whose two item
 * delegates receive the view model and the found-mention transfer view model.
 */
package com.selvevik.ui.mentions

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
import com.ralteno.ui.chat.message.edit.transfer.FoundMentionTransferViewModel
import com.ralteno.ui.chat.message.edit.transfer.SearchMentionQuery
import com.ralteno.ui.chat.message.edit.transfer.SearchMentionTransferViewModel
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.installModulesFor
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.PagingDataDelegationAdapter
import com.selvevik.ui.common.di.putGroupId
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.mentions.databinding.FragmentMentionsBinding
import com.selvevik.ui.mentions.deligate.mentionAdapterDelegate
import com.selvevik.ui.mentions.deligate.mentionChannelAdapterDelegate

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class MentionsFragment : Fragment() {

    companion object {
        fun newInstance(groupId: GroupId): MentionsFragment {
            return MentionsFragment().apply {
                // The group id travels in the arguments bundle, so it survives fragment
                // recreation.
                arguments = arguments.putGroupId(groupId)
            }
        }
    }

    /**
     * Filled in by scope.inject in onCreate, so it must not be read before then.
     */
    internal val viewModel: MentionsViewModel by inject()

    private val foundMentionTransferViewModel by inject<FoundMentionTransferViewModel>()
    private val searchMentionTransferViewModel by inject<SearchMentionTransferViewModel>()

    private var _binding: FragmentMentionsBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Reassigned on every onViewCreated, because the bottom sheet view is rebuilt along with the
     * view.
     */
    lateinit var mentionDialogBehavior: BottomSheetBehavior<LinearLayout>

    override fun onCreate(savedInstanceState: Bundle?) {
        // closeOnViewModelCleared closes the mentions scope when this fragment's view models are
        // cleared, so the scope survives configuration changes. requireParentFragment throws if
        // the fragment is not nested two levels deep.
        val mentionsScope = ScopeName.MentionsScope
        // Mentions scope is nested in the chat scope owned by the grandparent fragment
        val scope = openActivityViewModelScope()
            .openSubScope(
                ScopeName.ChatScope.makeUniqueFor(requireParentFragment().requireParentFragment().viewModelStore)
            )
            .openSubScope(mentionsScope.makeUniqueFor(viewModelStore))
            .closeOnViewModelCleared(this@MentionsFragment)
            .installModules(argumentsModule())
            .installModulesFor(mentionsScope)
        // The factory resolves the requested class from the scope, so the scope's bindings build
        // MentionsViewModel and it is kept in this fragment's ViewModelStore.
        ViewModelUtil.installViewModelBinding(
            scope,
            this@MentionsFragment,
            MentionsViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return scope.getInstance(modelClass) as T
                }
            }
        )
        // Injection runs before super.onCreate, so the injected fields are ready for every later
        // lifecycle callback.
        scope.inject(this@MentionsFragment)
        super.onCreate(savedInstanceState)
    }

    /**
     * Lazy, so it is created after injection on first use in onCreateView, and the same instance
     * is reused when the view is recreated.
     */
    internal val adapter: PagingDataDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            mentionChannelAdapterDelegate(viewModel, foundMentionTransferViewModel),
            mentionAdapterDelegate(viewModel, foundMentionTransferViewModel),
        )
            .buildPaging()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMentionsBinding.inflate(inflater, container, false)
        binding.rvMentions.adapter = adapter

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding views after they are destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the search collector is launched, because the Anything branch writes its
        // state.
        mentionDialogBehavior = BottomSheetBehavior.from(binding.mentionDialog)

        viewLifecycleScope.launch {
            // Collects only while the view is at least STARTED and restarts when it returns.
            // collectLatest cancels an unfinished submitData when newer PagingData arrives.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.mentions.collectLatest {
                    adapter.submitData(it)
                }
            }
        }

        // Tied to the fragment lifecycle rather than the view's, so it keeps collecting while the
        // view is stopped.
        lifecycleScope.launch {
            searchMentionTransferViewModel.state.collectLatest {
                // The raw state is stored first, then the matching search is started.
                viewModel.setSearchMention(it)
                when (it) {
                    is SearchMentionQuery.Anything -> {
                        // Anything searches with an empty query and collapses the sheet. A null
                        // state passes null through, leaving MentionsViewModel to interpret it.
                        viewModel.search("")

                        mentionDialogBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    is SearchMentionQuery.Matching -> viewModel.search(it.text)
                    null -> viewModel.search(null)
                }
            }
        }
    }
}
