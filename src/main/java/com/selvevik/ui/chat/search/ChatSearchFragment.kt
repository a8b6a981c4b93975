/*
 * Runs an in-chat search screen: typed queries go from the toolbar to ChatSearchViewModel, and a
 * four-page tabbed pager shows the result categories. onCreate has to open the DI scope, install
 * the view model binding and inject fields before calling super. While the view is at least
 * STARTED, three sibling coroutines run: one tracks workspace deletion, one loads the chat for the
 * hint and intro text, and one swaps between the tabs/pager and the intro message depending on
 * whether the query is empty.
 */
package com.selvevik.ui.chat.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.chat.search.category.FilesChatSearchFragment
import com.selvevik.ui.chat.search.category.LinksChatSearchFragment
import com.selvevik.ui.chat.search.category.MediaChatSearchFragment
import com.selvevik.ui.chat.search.category.MessagesChatSearchFragment
import com.selvevik.ui.chat.search.databinding.FragmentChatSearchBinding
import com.selvevik.ui.chat.search.mapper.uiSearchHint
import com.selvevik.ui.chat.search.mapper.uiSearchIntroText
import com.selvevik.ui.common.di.putChatStateId
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.ktx.setToolbar
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class ChatSearchFragment : Fragment() {

	private val viewModel: ChatSearchViewModel by inject()
	private val activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel by inject()

	/**
	 * The last search query, if there was any.
	 *
	 * Restored into the toolbar when the view is created again.
	 */
	private var lastQuery: String? = null

	private var _binding: FragmentChatSearchBinding? = null
	/**
	 * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
	 * that window.
	 */
	private val binding get() = _binding!!

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentChatSearchBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the reference stops the fragment from holding the destroyed view hierarchy
		// while it stays alive.
		_binding = null
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// The same scope supplies the injected fields and, through the factory below, the
		// ChatSearchViewModel instance.
		val scope = openActivityViewModelSubScopeNotUnique(ScopeName.ChatSearchScope)
		// View model instances are taken from the scope
		ViewModelUtil.installViewModelBinding(
			scope,
			this,
			ChatSearchViewModel::class.java,
			object : ViewModelProvider.Factory {
				override fun <T : ViewModel> create(modelClass: Class<T>): T {
					return scope.getInstance(modelClass) as T
				}
			}
		)
		// Injection comes before super.onCreate, so the fields are set before any lifecycle work
		// that super starts.
		scope.inject(this)
		super.onCreate(savedInstanceState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Reads _binding once, so later lambdas use this captured view's binding.
		val binding = binding
		super.onViewCreated(view, savedInstanceState)

		// Toolbar
		setToolbar(binding.toolbar)
		binding.toolbar.doAfterSearchQueryChanged { charSequence ->
			val query = charSequence.toString()
			// Only real changes reach the view model. If lastQuery is "cat" and setQuery restores
			// "cat", nothing is sent.
			if (lastQuery != query) viewModel.onNewSearchQuery(query)
			lastQuery = query
		}

		// Search query setting and process launching
		lastQuery?.let(binding.toolbar::setQuery)
		binding.toolbar.focus()

		// ViewPager section
		(binding.vpResults.getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
		// Child fragment manager plus view lifecycle ties the pages to this view instance.
		binding.vpResults.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycle) {
			override fun getItemCount(): Int = TABS_COUNT

			override fun createFragment(position: Int): Fragment {
				return when (position) {
					0 -> MessagesChatSearchFragment()
					1 -> MediaChatSearchFragment()
					2 -> LinksChatSearchFragment()
					// Positions 0 to 3 match TABS_COUNT. Any other position throws.
					3 -> FilesChatSearchFragment()
					else -> throw RuntimeException()
				}
			}
		}
		// The titles come by position from a string array, which must hold at least TABS_COUNT
		// entries.
		TabLayoutMediator(
			binding.tlCategories,
			binding.vpResults,
		) { tab, position ->
			tab.text = requireContext()
				.resources
				.getStringArray(R.array.mobile_search_in_chat_tabs_names)[position]
		}.attach()

		// Main part
		viewLifecycleScope.launch {
			// The block is cancelled on STOP and relaunched on each START, so the chat is reloaded
			// and flows are re-collected every time.
			viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
				// With a supervisor scope, a failure in one child does not cancel its siblings,
				// and ExceptionHandlers.default handles each child's failures.
				supervisorScope {
					// - Active workspace tracking

					launch(ExceptionHandlers.default) { activeWorkspaceStatusViewModel.trackDeleteWorkspace() }

					// - Hint and message section

					launch(ExceptionHandlers.default) {
						val chat = viewModel.getChat()
						binding.toolbar.setHint(chat.uiSearchHint(requireContext()))
						binding.tvMessage.setText(chat.uiSearchIntroText(requireContext()))
					}

					// - Visibility setting section

					launch(ExceptionHandlers.default) {
						// Emptiness is mapped and de-duplicated, so typing "a" then "ab" changes
						// visibility only once. isInvisible keeps each view's layout space.
						viewModel
							.searchQuery
							.map { it.isEmpty() }
							.distinctUntilChanged()
							.collectLatest { isSearchQueryEmpty ->
								binding.tlCategories.isInvisible = isSearchQueryEmpty
								binding.vpResults.isInvisible = isSearchQueryEmpty
								binding.tvMessage.isInvisible = !isSearchQueryEmpty
							}
					}
				}
			}
		}
	}

	companion object {
		/**
		 * The number of tabs (pages) in the results pager.
		 */
		private const val TABS_COUNT = 4

		/**
		 * Returns a new instance of this fragment for the given [ChatStateId].
		 */
		fun newInstance(chatStateId: ChatStateId) = ChatSearchFragment().apply {
			// The chat id is stored in the fragment's arguments, which the framework keeps across
			// recreation.
			arguments = arguments.putChatStateId(chatStateId)
		}
	}
}
