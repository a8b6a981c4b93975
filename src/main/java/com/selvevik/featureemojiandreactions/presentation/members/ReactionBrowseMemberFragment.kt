/*
 * Shows the users who left a reaction as a list, built from the member ids passed in its
 * arguments. onCreate opens a dependency scope tied to this fragment's view model store, binds the
 * view model to that scope and injects it. onCreateView attaches the adapter, which is also given
 * the view model. onViewCreated passes the ids to the view model, maps each emitted user list to
 * UI items and hands them to the adapter. newInstance is the only shown way the ids reach the
 * arguments.
 */
package com.selvevik.featureemojiandreactions.presentation.members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.domain.common.entity.UserId
import com.selvevik.featureemojiandreactions.databinding.FragmentBrowseReactionMemberBinding
import com.selvevik.featureemojiandreactions.presentation.mapper.toUI
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class ReactionBrowseMemberFragment : Fragment() {

    private val viewModel: ReactionBrowseMemberViewModel by inject()

    /**
     * Built lazily on first use in onCreateView, which runs after onCreate has injected viewModel,
     * so it must not be read any earlier.
     */
    private val adapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(DefaultDiffUtil(), reactionMemberDelegate())
            .addViewModels(viewModel)
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Scope chain: activity view model scope -> reactions -> this fragment's view model store
        val scope = openActivityViewModelScope()
            .openSubScope(ScopeName.ReactionsScope)
            .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
        // The factory resolves the view model from the scope, so the instance held by the view
        // model store is the same one that scope.inject supplies.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ReactionBrowseMemberViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Injection runs after the binding is installed so that viewModel resolves through it, and
        // before super.onCreate so the field is ready for the rest of creation.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentBrowseReactionMemberBinding.inflate(inflater, container, false)
        binding.rvReactionMembers.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle starts a fresh collection each time the view reaches STARTED
                // and cancels it when the view stops. Missing arguments give an empty id list. For
                // example, newInstance(listOf(1L, 2L)) is read back as UserId(1) and UserId(2).
                viewModel.getUsers(
                    arguments?.getLongArray(MEMBERS_ID_EXTRA)?.toList()
                        .orEmpty().map { UserId(it) }
                )
                    .map {
                        // requireContext does not throw here because collection only runs while
                        // the view is at least STARTED.
                        it.map { it.toUI(requireContext()) }
                    }
                    .collectLatest {
                        adapter.submitList(it)
                    }
            }
        }
    }

    companion object {
        private const val MEMBERS_ID_EXTRA = "members_id"

        /**
         * Ids are stored as a LongArray because a Bundle cannot hold a List<Long> directly.
         */
        fun newInstance(members: List<Long>) =
            ReactionBrowseMemberFragment().apply {
                arguments = bundleOf(
                    MEMBERS_ID_EXTRA to members.toLongArray()
                )
            }
    }

}
