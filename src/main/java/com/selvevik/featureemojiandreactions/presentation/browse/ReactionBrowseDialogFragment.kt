/*
 * Shows a bottom sheet for one message, with one tab per reaction and a pager page listing the
 * users who chose it. The message id travels in the arguments bundle built by newInstance.
 * onCreate opens a sub scope, binds the view model factory to it and injects the fragment.
 * initViews then runs in the view lifecycle scope, asks the view model for the grouped reactions
 * and builds both the pager adapter and the tab labels from that single list. The binding is only
 * valid between onCreateView and onDestroyView.
 */
package com.selvevik.featureemojiandreactions.presentation.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.selvevik.common.di.ScopeName
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.featureemojiandreactions.databinding.FragmentBrowseReactionBinding
import com.selvevik.featureemojiandreactions.presentation.members.ReactionBrowseMemberFragment
import com.selvevik.ui.common.ktx.connectViewPagerAndBehavior
import com.selvevik.ui.common.ktx.matchParent
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import kotlinx.coroutines.launch
import toothpick.Scope
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class ReactionBrowseDialogFragment : BottomSheetDialogFragment() {

    private val viewModel: ReactionBrowseDialogViewModel by inject()

    private var _binding: FragmentBrowseReactionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    companion object {
        private const val INTERNAL_MESSAGE_ID_EXTRA = "internal_message_id"

        fun newInstance(internalMessageId: InternalMessageId): ReactionBrowseDialogFragment =
            ReactionBrowseDialogFragment().apply {
                // Stores only the raw long, and initViews wraps it back into an InternalMessageId.
                arguments = bundleOf(INTERNAL_MESSAGE_ID_EXTRA to internalMessageId.value)
            }
    }

    override fun onStart() {
        super.onStart()
        matchParent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Scope setup and injection run before super.onCreate, so viewModel is ready for every
        // later lifecycle callback that reads it.
        val scope: Scope = openActivityViewModelSubScopeNotUnique(ScopeName.ReactionsScope)
        // View models of this class are resolved from the sub scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ReactionBrowseDialogViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The cast is unchecked because the scope hands back whatever class the provider
                // asks for.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        scope.inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentBrowseReactionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        connectViewPagerAndBehavior(binding.vpReactionResults)
    }

    private fun initViews() {
        viewLifecycleScope.launch {
            // Without arguments the coroutine ends here and the pager stays empty.
            val id = arguments?.let { InternalMessageId(it.getLong(INTERNAL_MESSAGE_ID_EXTRA)) }
                ?: return@launch

            val listOfReaction = viewModel.getReactionByGroup(
                internalMessageId = id
            )

            // Page count and page contents both come from listOfReaction, so page i shows the
            // users of reaction i and tab i is labelled from the same entry.
            binding.vpReactionResults.adapter = object : FragmentStateAdapter(
                childFragmentManager,
                viewLifecycle
            ) {
                override fun getItemCount(): Int = listOfReaction.size

                override fun createFragment(position: Int): Fragment =
                    ReactionBrowseMemberFragment.newInstance(listOfReaction[position].users)
            }
            // Keeps up to two pages on each side of the current one alive instead of recreating
            // them.
            binding.vpReactionResults.offscreenPageLimit = 2

            (binding.vpReactionResults.getChildAt(0) as RecyclerView).apply {
                // The pager's first child is its internal RecyclerView, and nested scrolling is
                // turned off on it so its scrolls are not sent on to parent views.
                overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                isNestedScrollingEnabled = false
            }

            // Must come after the adapter is set, because attach needs an adapter to read the page
            // count.
            TabLayoutMediator(
                binding.tlReactions,
                binding.vpReactionResults
            ) { tab, position ->
                with(listOfReaction.get(position)) {
                    // A symbol with a count of 3 gives the label symbol, two spaces, then 3.
                    tab.text = "${reactionSymbol}  ${reactionCount}"
                }
            }.attach()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, because the fragment can outlive its view.
        _binding = null
    }
}
