/*
 * Provides a screen for editing a workspace's name, description and image. onCreate opens an
 * injection sub-scope and injects the fields. onViewCreated embeds an image-editing child fragment
 * and, while the view is started, collects the loaded workspace, image changes, delete tracking
 * and Save clicks. The first loaded workspace fills the form and stays as the baseline that
 * updateButtonSave compares against. Saving runs through the view model behind a loading dialog.
 * Success shows a snackbar and navigates back, and failures show a danger snackbar.
 */
package com.selvevik.ui.workspace.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commitNow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.account.spaces.entity.UpdateWorkspaceResult
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.edit.image.EditImageFragment
import com.selvevik.ui.edit.image.EditImageTransferViewModel
import com.selvevik.ui.edit.image.InitImage
import com.selvevik.ui.edit.image.toRID
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.kit.ktx.showBottomDangerSnackbar
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.workspace.R
import com.selvevik.ui.workspace.databinding.FragmentEditWorkspaceBinding
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.supervisorScope
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class EditWorkspaceFragment : Fragment() {

    private var _binding: FragmentEditWorkspaceBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentEditWorkspaceBinding get() = _binding!!

    /**
     * Scoped to the activity, so this fragment and its child EditImageFragment share the selected
     * image through it.
     */
    private val editImageTransferViewModel by activityViewModels<EditImageTransferViewModel>()

    private val viewModel by inject<EditWorkspaceViewModel>()

    private val activeWorkspaceStatusViewModel by inject<ActiveWorkspaceStatusViewModel>()

    private val exceptionHandler by inject<ExceptionHandler>()

    /**
     * The baseline for change detection, null until the first workspace arrives. It is a fragment
     * field, so it outlives the view.
     */
    private var workspace: Workspace.Loaded? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, so the injected fields are ready before any
        // later lifecycle callback uses them.
        val scope = openActivityViewModelSubScope(ScopeName.WorkspaceEditScope)

        // View models of this fragment are created by the opened scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            EditWorkspaceViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The cast holds because the scope is asked for exactly the requested class.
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
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEditWorkspaceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.toolbar
        setToolbar(toolbar)

        binding.editWorkspaceName.afterTextChanged { updateButtonSave() }
        binding.editWorkspaceDesc.afterTextChanged { updateButtonSave() }

        // The child is added only when none exists, so a child restored after recreation keeps its
        // state. commitNow attaches it synchronously.
        if (childFragmentManager.findFragmentById(R.id.containerUpdateImage) == null) {
            childFragmentManager.commitNow {
                replace(
                    R.id.containerUpdateImage,
                    EditImageFragment.newInstance(R.drawable.background_ic_camera)
                )
            }
        }

        viewLifecycleScope.launch {
            // The collectors below start each time the view reaches STARTED and are cancelled when
            // it drops below that state.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A failure in one child coroutine does not cancel its siblings.
                supervisorScope {
                    launch {
                        viewModel.workspace.collectLatest { workspace ->
                            // Only the first loaded workspace fills the form
                            if (this@EditWorkspaceFragment.workspace == null) {
                                this@EditWorkspaceFragment.workspace = workspace
                                show(workspace)
                            }
                        }
                    }

                    launch {
                        // Any image change from the child re-evaluates whether Save is enabled.
                        editImageTransferViewModel.data
                            .asFlow()
                            .collectLatest {
                                updateButtonSave()
                            }
                    }

                    // This launch uses a separate exception handler, so errors from delete
                    // tracking are routed there instead of failing the scope.
                    launch(ExceptionHandlers.default) {
                        activeWorkspaceStatusViewModel.trackDeleteWorkspace()
                    }

                    launch {
                        // collect suspends while updateWorkspace runs, so this collector handles
                        // the next click only after the current save finishes.
                        binding.buttonSave.clicks().collect {
                            updateWorkspace()
                        }
                    }
                }
            }
        }
    }

    private fun show(workspace: Workspace.Loaded) {
        binding.editWorkspaceName.text = workspace.name
        binding.editWorkspaceDesc.text = workspace.description.orEmpty()

        // Seeding the shared view model lets the child show the current image. It also makes the
        // unchanged image compare equal in updateButtonSave.
        editImageTransferViewModel.setData(
            new = InitImage(workspace.image)
        )

        updateButtonSave()
    }

    private suspend fun updateWorkspace() {
        exceptionHandler.runSafe {
            // runSafe catches exceptions from the update call, which then reach onError below.
            when (withLoadingDialog {
                viewModel.updateWorkspace(
                    binding.editWorkspaceName.text,
                    binding.editWorkspaceDesc.text,
                    editImageTransferViewModel.requireData()
                )
            }) {
                UpdateWorkspaceResult.SUCCESS -> {
                    showBottomSnackbar(R.string.mobile_snackbar_workspace_is_updated)
                    // Leaves the screen only after a successful update.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                UpdateWorkspaceResult.CONNECTION_PROBLEM -> {
                    showBottomDangerSnackbar(R.string.mobile_unknown_connection_exception)
                }
            }
        }.onError {
            showBottomDangerSnackbar(R.string.mobile_unknown_connection_exception)
        }
    }

    private fun updateButtonSave() {
        // Save needs a non-blank name and at least one difference from the baseline. For example,
        // with a name of only spaces, Save is disabled. With the baseline name, description and
        // image unchanged, Save is also disabled. Changing just the description enables it. While
        // workspace is null, the name comparison is against null, so only the non-blank rule
        // applies.
        binding.buttonSave.isEnabled =
            binding.editWorkspaceName.text
                .trim()
                .isNotEmpty() && !(
                    binding.editWorkspaceName.text == workspace?.name
                        && binding.editWorkspaceDesc.text == workspace?.description.orEmpty()
                        && workspace?.image == editImageTransferViewModel.requireData().toRID()
                    )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view is not retained after this point.
        _binding = null
    }

    companion object {

        fun newInstance(): EditWorkspaceFragment {
            return EditWorkspaceFragment()
        }

    }

}
