/*
 * Hosts the form for creating a workspace group: name, optional description, public or private
 * choice, a comments switch and an avatar picked through an embedded EditImageFragment. The Next
 * button stays enabled only while the name is non-blank. Pressing it gathers every field, plus the
 * avatar from an activity-scoped view model, and passes them to the injected view model's
 * createGroup. A flow from that view model decides whether the comment options are shown.
 */
package com.selvevik.ui.create.workspace.chat.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commitNow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.create.workspace.chat.CreateWorkspaceChatViewModel
import com.selvevik.ui.create.workspace.chat.R
import com.selvevik.ui.create.workspace.chat.databinding.FragmentWorkspaceCreateGroupBinding
import com.selvevik.ui.edit.image.EditImageFragment
import com.selvevik.ui.edit.image.EditImageTransferViewModel
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import toothpick.ktp.delegate.inject

class CreateWorkspaceGroupFragment : Fragment() {

    lateinit var binding: FragmentWorkspaceCreateGroupBinding

    private val editImageTransferViewModel by activityViewModels<EditImageTransferViewModel>()
    internal val viewModel by inject<CreateWorkspaceChatViewModel>()
    private val nestedScreenRouter by inject<NestedScreenRouter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModel and nestedScreenRouter resolve from
        // this sub-scope before any later callback reads them.
        openActivityViewModelScope()
            .openSubScope(ScopeName.ChatWorkspaceCreateScope)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWorkspaceCreateGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            nestedScreenRouter.back()
        }
        binding.name.afterTextChanged {
            // A name of only spaces counts as blank and keeps Next disabled.
            binding.next.isEnabled = it.isNotBlank()
        }
        binding.next.setOnClickListener {
            // A missing EditText yields an empty name, while description stays null in that case.
            val name = binding.name.editText?.text?.toString().orEmpty()
            val description = binding.description.editText?.text?.toString()
            // The avatar comes from an activity-scoped model, the same instance every fragment of
            // this activity sees.
            val avatar = editImageTransferViewModel.requireData()
            val isPublic = binding.rbPublic.isChecked
            val commentsEnabled = binding.switchAllowComments.isChecked
            viewModel.createGroup(name, description, avatar, isPublic, commentsEnabled)
        }

        // Adding the editor only when none exists keeps the child that the FragmentManager
        // restores after recreation. commitNow attaches it synchronously.
        if (childFragmentManager.findFragmentById(R.id.containerUpdateImage) == null) {
            childFragmentManager.commitNow {
                replace(
                    R.id.containerUpdateImage,
                    EditImageFragment.newInstance(R.drawable.background_ic_camera)
                )
            }
        }

        viewLifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so hidden
            // views are never updated.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isGroupCommentsEnabled.collectLatest { isEnabled ->
                    binding.additional.isVisible = isEnabled
                    binding.switchAllowComments.isVisible = isEnabled
                    binding.switchAllowCommentsHint.isVisible = isEnabled
                }
            }
        }
    }
}
