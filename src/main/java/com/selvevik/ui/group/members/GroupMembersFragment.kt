package com.selvevik.ui.group.members

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.map
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.group.members.databinding.FragmentGroupMembersBinding
import com.selvevik.ui.group.members.mapper.toUI
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GroupMembersFragment : Fragment() {
    lateinit var binding: FragmentGroupMembersBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so every collector below is cancelled when the view is
        // destroyed and none touches binding afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector gets its own child coroutine because collecting a flow suspends until
            // cancellation; run in sequence, the later ones would never start.
            launch {
                observeGroup()
            }
            launch {
                observeMemberCounts()
            }
            launch {
                adapter.loadStateFlow.collectLatest { updateLoadState() }
            }
            launch {
                viewModel.members.collectLatest { (showAddButton, pageData) ->
                    adapter.submitData(lifecycle, pageData.map { it.toUI(requireContext()) })
                    val searchQueryIsNotEmpty = viewModel.searchQuery.value.isNotBlank()
                    // During a search only the not-found text may show; a blank query brings back
                    // member counts and the add button.
                    if (searchQueryIsNotEmpty) {
                        binding.textNotFound.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                        binding.buttonAddMembers.hide()
                        binding.textMemberCounts.hide()
                    } else {
                        binding.textNotFound.hide()
                        binding.textMemberCounts.show()
                        binding.buttonAddMembers.apply { visibility = if (showAddButton) View.VISIBLE else View.GONE }
                    }
                }
            }
            launch {
                activeWorkspaceStatusViewModel.trackDeleteWorkspace()
            }
        }


    }

}
