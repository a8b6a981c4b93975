/*
 * Shows a user picker for a channel and sends the chosen users to the channel participants view
 * model. onCreate injects the router, environment and participants view model from a
 * channel-participants sub-scope. onViewCreated wires the toolbar and the next button, then places
 * a picker in the container. Search text goes to the search view model; the picked users are read
 * from the transport view model when next is pressed.
 */
package com.selvevik.ui.chat.participants.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.selvevik.common.di.ScopeName
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.chat.add.users.SelectUsersInGlobalspaceFragment
import com.selvevik.ui.chat.add.users.SelectUsersInWorkspaceFragment
import com.selvevik.ui.chat.add.users.SelectUsersSearchViewModel
import com.selvevik.ui.chat.add.users.SelectUsersTransportViewModel
import com.selvevik.ui.chat.participants.R
import com.selvevik.ui.chat.participants.databinding.FragmentChannelAddParticipantsBinding
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import toothpick.ktp.delegate.EagerDelegateProvider

/**
 * Отдельный экран, на котором мы добавляем участников в канал.
 */
class ChannelAddParticipantsFragment: Fragment() {

    private val viewModel: ChannelParticipantsViewModel by EagerDelegateProvider(ChannelParticipantsViewModel::class.java)
    /**
     * Both selection view models come from viewModels(), so they are scoped to this fragment and
     * survive configuration changes with it.
     */
    private val selectUsersTransportViewModel: SelectUsersTransportViewModel by viewModels()
    private val selectUsersSearchViewModel: SelectUsersSearchViewModel by viewModels()
    private val nestedScreenRouter: NestedScreenRouter by EagerDelegateProvider(NestedScreenRouter::class.java)
    private val environment: Environment by EagerDelegateProvider(Environment::class.java)
    private lateinit var binding: FragmentChannelAddParticipantsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the eagerly delegated fields are filled before
        // any later lifecycle callback reads them.
        openActivityViewModelScope()
            .openSubScope(ScopeName.ChannelParticipantsScope)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChannelAddParticipantsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { nestedScreenRouter.back() }
        binding.toolbar.doAfterSearchQueryChanged { s -> selectUsersSearchViewModel.emit(s.toString()) }
        binding.next.setOnClickListener {
            // A null transport value, meaning nothing was stored, becomes an empty list, so
            // addUsers is still called rather than skipped.
            val list = selectUsersTransportViewModel.data ?: listOf()
            viewModel.addUsers(list)
        }

        val transaction = childFragmentManager.beginTransaction()
        // replace, not add, keeps a single picker in the container when the view is created again.
        transaction.replace(R.id.containerSelectUsers, getAddUsersFragment())
        // commitNow applies the transaction synchronously, so the picker is attached before
        // onViewCreated returns.
        transaction.commitNow()
    }

    private fun getAddUsersFragment(): Fragment {
        val spaceId = environment.spaceId
        // Only a GlobalspaceId selects the globalspace picker; any other space id gets the
        // workspace picker, each with its own empty-list description.
        return when {
            spaceId is GlobalspaceId -> SelectUsersInGlobalspaceFragment
                .newInstance(R.string.mobile_workspace_channel_members_empty_list_description)

            else -> SelectUsersInWorkspaceFragment
                .newInstance(R.string.mobile_workspace_channel_join_members_empty_list_description)
        }
    }
}
