/*
 * Shows a member-picking screen for a new chat. It hosts a user-selection child fragment, sends
 * toolbar search text to a search view model, and on the next button passes the selected users to
 * CreateChatViewModel. The toolbar title and the text for the child fragment arrive as string
 * resource ids that newInstance puts in the arguments. Injected fields are read only after
 * onCreate has run the injection.
 */
package com.selvevik.ui.create.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import androidx.fragment.app.viewModels
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.ui.chat.add.users.SelectUsersInGlobalspaceFragment
import com.selvevik.ui.chat.add.users.SelectUsersSearchViewModel
import com.selvevik.ui.chat.add.users.SelectUsersTransportViewModel
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.getIntOrError
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.create.chat.databinding.FragmentAddMembersBinding
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject

class SelectMembersFragment : Fragment() {

    private val viewModel by inject<CreateChatViewModel>()

    // Вьюмодель, из которой берутся выбранные пользователи
    internal val selectUsersTransportViewModel by viewModels<SelectUsersTransportViewModel>()

    // Вьюмодель поиска пользователей, в неё передаётся текст строки поиска.
    private val selectUsersSearchViewModel by viewModels<SelectUsersSearchViewModel>()

    private val nestedScreenRouter by inject<NestedScreenRouter>()

    private lateinit var binding: FragmentAddMembersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The create-chat subscope, opened under the activity view-model scope, supplies the
        // injected view model and router. Injection runs before super.onCreate, so the fields are
        // filled before any base-class work.
        openActivityViewModelScope()
            .openSubScope(ScopeName.CreateChatScope)
            .inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentAddMembersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            nestedScreenRouter.back()
        }
        binding.toolbar.doAfterSearchQueryChanged { text ->
            selectUsersSearchViewModel.emit(text.toString())
        }
        // KEY_TITLE holds a string resource id, so it is resolved with getString rather than shown
        // as a number.
        binding.toolbar.setTitle(getString(requireArguments().getInt(KEY_TITLE)))
        // Collection is bound to the view lifecycle, and any exception thrown while creating the
        // chat goes to the default handler.
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            binding.next.clicks().collect {
                viewModel.createAndOpenChat(
                    selectUsersTransportViewModel.data.orEmpty()
                )
            }
        }
        // commitNow attaches the child at once, and replace means a recreated view swaps in a
        // fresh child instead of stacking a second one.
        childFragmentManager.commitNow {
            replace(
                R.id.containerSelectUsers,
                SelectUsersInGlobalspaceFragment.newInstance(
                    requireArguments().getIntOrError(KEY_TITLE_EMPTY)
                ),
            )
        }
    }

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_TITLE_EMPTY = "key_title_empty"

        /**
         * Both parameters are string resource ids: title labels the toolbar, and titleEmpty is
         * handed to the selection child.
         */
        fun newInstance(
            title: Int,
            titleEmpty: Int,
        ): SelectMembersFragment {
            return SelectMembersFragment().apply {
                arguments = bundleOf(
                    KEY_TITLE to title,
                    KEY_TITLE_EMPTY to titleEmpty,
                )
            }
        }
    }
}
