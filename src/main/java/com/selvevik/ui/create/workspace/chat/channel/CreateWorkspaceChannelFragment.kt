/*
 * Screen for creating a channel. It injects a view model and a nested-screen router from a
 * sub-scope, reads the name, description, visibility and comment and reaction switches from the
 * layout, and takes the image from a view model shared across the activity. It passes all of these
 * to createChannel. The reactions switch and its hint are shown or hidden from a view model flow
 * while the view is at least started.
 */
package com.selvevik.ui.create.workspace.chat.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.selvevik.ui.create.workspace.chat.databinding.FragmentWorkspaceCreateChannelBinding
import com.selvevik.ui.edit.image.EditImageFragment
import com.selvevik.ui.edit.image.EditImageTransferViewModel
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.EagerDelegateProvider

class CreateWorkspaceChannelFragment : Fragment() {

    private val editImageTransferViewModel by activityViewModels<EditImageTransferViewModel>()

    internal lateinit var binding: FragmentWorkspaceCreateChannelBinding
    internal val viewModel by EagerDelegateProvider(CreateWorkspaceChatViewModel::class.java)
    private val nestedScreenRouter by EagerDelegateProvider(NestedScreenRouter::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the delegated fields are filled before the
        // fragment's saved state and child fragments are restored.
        openActivityViewModelScope()
            .openSubScope(ScopeName.ChatWorkspaceCreateScope)
            .inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWorkspaceCreateChannelBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { nestedScreenRouter.back() }

        // The Next button is enabled only while the name holds a non-whitespace character, so a
        // name of "   " disables it.
        binding.name.afterTextChanged {
            binding.next.isEnabled = !it.isBlank()
        }

        binding.next.setOnClickListener {
            // A missing EditText gives an empty name, but the description stays null in that case.
            val name = binding.name.editText?.text?.toString() ?: ""
            val description = binding.description.editText?.text?.toString()
            val image = editImageTransferViewModel.requireData()
            val public = binding.rbPublic.isChecked
            val allowComments = binding.switchAllowComments.isChecked
            val allowReactions = binding.switchAllowReactions.isChecked
            viewModel.createChannel(
                name,
                description,
                image,
                public,
                allowComments,
                allowReactions
            )
        }

        // The editor is added only when the container is empty, so a recreated view keeps its
        // restored child instead of stacking a second one. commitNow attaches it synchronously.
        if (childFragmentManager.findFragmentById(R.id.containerUpdateImage) == null) {
            childFragmentManager.commitNow {
                replace(
                    R.id.containerUpdateImage,
                    EditImageFragment.newInstance(R.drawable.background_ic_camera)
                )
            }
        }

        // repeatOnLifecycle stops collecting when the view drops below STARTED and restarts when
        // it returns. collectLatest drops an unfinished update when a newer value arrives.
        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isChannelReactionsEnabled
                    .collectLatest {
                        // GONE, not INVISIBLE, so the hidden switch and hint take no layout space.
                        binding.switchAllowReactions.visibility = if (it) View.VISIBLE else View.GONE
                        binding.switchAllowReactionsHint.visibility = if (it) View.VISIBLE else View.GONE
                    }
            }
        }
    }
}
