/*
 * Builds the group-creation screen and passes the entered title, description, image and comments
 * choice to CreateChatViewModel when Next is tapped. Dependencies come from a CreateChatScope
 * sub-scope opened on the activity's view-model scope. The image is read from an activity-scoped
 * EditImageTransferViewModel, and an EditImageFragment child is embedded in the screen. A flow
 * from the view model shows or hides the comment controls.
 */
package com.selvevik.ui.create.chat.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.create.chat.CreateChatViewModel
import com.selvevik.ui.create.chat.R
import com.selvevik.ui.create.chat.databinding.FragmentCreateGroupBinding
import com.selvevik.ui.edit.image.EditImageFragment
import com.selvevik.ui.edit.image.EditImageTransferViewModel
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject

class CreateGroupFragment : Fragment() {

    private val nestedScreenRouter: NestedScreenRouter by inject()
    internal val viewModel: CreateChatViewModel by inject()
    private val editImageTransferViewModel: EditImageTransferViewModel by activityViewModels()

    internal lateinit var binding: FragmentCreateGroupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before any later
        // callback uses them.
        openActivityViewModelScope().openSubScope(ScopeName.CreateChatScope).inject(
            this
        )
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { nestedScreenRouter.back() }
        // Next is enabled only while the title holds a non-whitespace character.
        binding.editTitle.afterTextChanged { binding.next.isEnabled = it.isNotBlank() }
        binding.next.setOnClickListener {
            // A missing EditText gives an empty title, while a missing description stays null.
            val editTitle = binding.editTitle.editText?.text?.toString() ?: ""
            val editDescription = binding.editDescription.editText?.text?.toString()
            // The image is read at click time, so the value held when Next is tapped is used.
            val image = editImageTransferViewModel.requireData()
            viewModel.createGroup(
                editTitle,
                editDescription,
                image,
                false,
                binding.switchAllowComments.isChecked
            )
        }

        viewLifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, and
            // collectLatest drops an unfinished update when a newer value arrives.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isGroupCommentsEnabled.collectLatest {
                    binding.additional.isVisible = it
                    binding.switchAllowComments.isVisible = it
                    binding.switchAllowCommentsHint.isVisible = it
                }
            }
        }

        // After recreation the fragment manager restores the existing child, so this check avoids
        // adding a second one. commitNow attaches the child before this method returns.
        if (childFragmentManager.findFragmentById(R.id.containerUpdateImage) == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.containerUpdateImage,
                    EditImageFragment.newInstance(R.drawable.background_ic_camera)
                )
                .commitNow()
        }
    }

}
