/*
 * Shows a bottom-sheet grid of emoji for reacting to one message, with a search field that filters
 * the grid. In onCreate it opens a reactions sub-scope, binds the ViewModel factory to it and
 * injects the fragment before calling super. The view then collects the emoji list while STARTED
 * and dismisses itself once the ViewModel signals that a reaction was added. The adapter gets the
 * message id passed in by newInstance and shares the ViewModel with its delegates.
 */
package com.selvevik.featureemojiandreactions.presentation.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.featureemojiandreactions.databinding.FragmentReactionSelectorBinding
import com.selvevik.featureemojiandreactions.presentation.model.EmojiCategoryUiModel
import com.selvevik.featureemojiandreactions.presentation.model.EmojiUiModel
import com.selvevik.shareui.afterTextChanged
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.matchParent
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.view.RoundedOutLineProvider
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class ReactionDialogFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentReactionSelectorBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * this throws.
     */
    private val binding: FragmentReactionSelectorBinding get() = _binding!!

    private val viewModel: ReactionDialogViewModel by inject()

    /**
     * Lazy, so the bundle set by newInstance is read only on first use; if the fragment has no
     * arguments, the null cast throws.
     */
    private val internalMessageId: Long by lazy { arguments?.getLong(INTERNAL_MESSAGE_ID_EXTRA) as Long }

    /**
     * Built on first access, after onCreate has injected the ViewModel; the emoji delegate is
     * handed the message id.
     */
    private val adapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            emojiDelegate(internalMessageId),
            emojiCategoryDelegate()
        ).addViewModels(viewModel)
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opened before super.onCreate so that everything below can use the scope.
        val scope = openActivityViewModelSubScopeNotUnique(ScopeName.ReactionsScope)
        // View model instances are resolved from the sub-scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ReactionDialogViewModel::class.java,
            object : ViewModelProvider.Factory {
                // Resolves the requested ViewModel class from the sub-scope, so the ViewModel and
                // its dependencies come from the reactions scope.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return scope.getInstance(modelClass) as T
                }
            }
        )
        // Injection happens before super.onCreate, so viewModel is set before any lifecycle
        // callback can read it.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReactionSelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        matchParent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservable()
        initViews()
    }

    private fun setupObservable() {
        viewLifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // drops below; collectLatest abandons a pending submit when a newer list arrives.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadEmojiFromAssets().collectLatest { emoji ->
                    adapter.submitList(emoji)
                }
            }
        }

        viewLifecycleScope.launch {
            // Not tied to STARTED, so it runs for the whole view lifecycle; a false value is
            // ignored.
            viewModel.closeDialogOnAddReaction.collect { if (it) dismiss() }
        }
    }

    private fun initViews() = with(binding) {
        rvEmoji.layoutManager = GridLayoutManager(context, EMOJI_CATEGORY_SPAN).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With 7 spans, a category header fills a whole row and each emoji takes 1
                    // span, giving 7 emoji per row; any other item type also fills a row.
                    return when (adapter.getItemByPosition(position)) {
                        is EmojiCategoryUiModel -> EMOJI_CATEGORY_SPAN
                        is EmojiUiModel -> EMOJI_SPAN
                        else -> EMOJI_CATEGORY_SPAN
                    }
                }
            }
        }
        rvEmoji.adapter = adapter
        etEmojiSearch.outlineProvider = RoundedOutLineProvider(12f.dp)
        etEmojiSearch.clipToOutline = true

        etEmojiSearch.afterTextChanged { query ->
            viewLifecycleScope.launch {
                // The search result replaces the whole list shown in the grid.
                adapter.submitList(viewModel.findReactionByQuery(query))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
    }

    companion object {

        private const val INTERNAL_MESSAGE_ID_EXTRA = "message_id"
        private const val EMOJI_SPAN = 1
        private const val EMOJI_CATEGORY_SPAN = 7

        fun newInstance(internalMessageId: InternalMessageId): ReactionDialogFragment {
            return ReactionDialogFragment().apply {
                // Stores the raw Long under the key that internalMessageId reads back.
                arguments = bundleOf(INTERNAL_MESSAGE_ID_EXTRA to internalMessageId.value)
            }
        }
    }
}
