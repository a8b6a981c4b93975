/*
 * Hosts the screen that creates a workspace from a title, a description and an image picked in an
 * embedded child fragment. onCreate opens a sub scope, binds the view model factory to it and
 * injects the fields, all before super.onCreate. onViewCreated then wires the toolbar, keyboard
 * resizing, the image editor and the create button. A click reads the trimmed text and the image
 * data from the activity-scoped transfer view model and calls the view model. Its single result
 * either returns home or shows a toast. The toolbar action asks for confirmation before exiting.
 */
package com.selvevik.ui.workspace.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.shareui.hideKeyboard
import com.selvevik.shareui.setupResizableKeyboard
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.subscribeWithAutoDispose
import com.selvevik.ui.edit.image.EditImageFragment
import com.selvevik.ui.edit.image.EditImageTransferViewModel
import com.selvevik.ui.kit.dialog.alert.confirmDangerAction
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.workspace.R
import com.selvevik.ui.workspace.databinding.FragmentCreateWorkspaceBinding
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

internal class CreateWorkspaceFragment : Fragment() {

    private var _binding: FragmentCreateWorkspaceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException from the !! operator.
     */
    private val binding get() = _binding!!

    private val viewModel: WorkspaceCreateViewModel by inject()

    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that
     * activity; requireData on it supplies the avatar at click time.
     */
    private val editImageTransferViewModel: EditImageTransferViewModel by activityViewModels()

    private val appScreenRouter: AppScreenRouter by inject()
    private val actionRouter: ActionRouter by inject()
    private val dialogRouter: DialogRouter by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreateWorkspaceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the old view hierarchy while the fragment instance itself
        // may live on.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Binding and injection run before super.onCreate so they are in place before any later
        // callback reads viewModel or the routers.
        val scope = openActivityViewModelSubScopeNotUnique(ScopeName.WorkspaceCreateScope)
        // The view model is taken from the sub scope instead of being constructed by the default factory
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            WorkspaceCreateViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Unchecked cast: the factory returns whatever the scope provides for the
                    // requested class.
                    return scope.getInstance(modelClass) as T
                }
            }
        )
        // Fills every by inject() delegate above, including viewModel, from the sub scope.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar navigation goes through the confirmation dialog instead of leaving at once.
        setToolbar(binding.toolbar) { showCancelWorkspaceCreationDialog() }

        requireActivity().setupResizableKeyboard()

        // Skipped when the container already holds a fragment, so a recreated view keeps the
        // restored image editor and its state.
        replaceChildFragment(
            R.id.flImageSelector,
            EditImageFragment.newInstance(
                R.drawable.ic_workspace_placeholder,
                R.drawable.shape_r16,
            )
        )

        binding.etWorkspaceTitle.afterTextChanged {
            // Enabled only while the title has non-whitespace text; for example, "   " keeps the
            // button disabled.
            binding.btnCreateWorkspace.isEnabled = it.isNotBlank()
        }

        binding.btnCreateWorkspace.setOnClickListener {
            it.hideKeyboard()

            // trim removes surrounding whitespace, so "  Team " is sent as "Team".
            val title = binding.etWorkspaceTitle.editText?.text?.trim().toString()
            val description = binding.etWorkspaceDescription.editText?.text?.trim().toString()

            // Each click starts a new request, and its one result is handled by the when below.
            viewModel.createWorkspace(
                title,
                description,
                editImageTransferViewModel.requireData()
            ).subscribeWithAutoDispose(lifecycle) { action ->
                when (action) {
                    is CreateWorkspaceUiModel.WorkspaceCreated -> {
                        appScreenRouter.backToHome()
                    }
                    is CreateWorkspaceUiModel.NoConnection -> {
                        actionRouter.showToast(R.string.mobile_no_internet_connection_exception)
                    }
                    is CreateWorkspaceUiModel.UnknownError -> {
                        actionRouter.showToast(R.string.mobile_unknown_connection_exception)
                    }
                }
            }
        }
    }

    private fun showCancelWorkspaceCreationDialog() {
        // lifecycleScope cancels this coroutine, and so the pending dialog, when the fragment is
        // destroyed.
        lifecycleScope.launch(context = ExceptionHandlers.default) {
            val cancelAction = confirmDangerAction(
                null,
                getString(R.string.mobile_common_button_exit),
                dialogMessage = getString(R.string.mobile_workspace_creation_cancel)
            )
            // Exit happens only when the user confirms; any other answer keeps the form open.
            if (cancelAction) {
                actionRouter.exit()
            }
        }
    }

    private fun replaceChildFragment(
        @IdRes containerId: Int,
        fragment: Fragment
    ) {
        // A fragment already in the container, such as one restored after a configuration change,
        // is left in place rather than replaced.
        if (childFragmentManager.findFragmentById(containerId) == null) {
            with(childFragmentManager.beginTransaction()) {
                replace(containerId, fragment)
                commit()
            }
        }
    }

    companion object {
        fun newInstance(): CreateWorkspaceFragment {
            return CreateWorkspaceFragment()
        }
    }
}
