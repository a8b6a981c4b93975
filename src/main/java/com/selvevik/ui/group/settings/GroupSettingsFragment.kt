/*
 * Shows a form for editing a group's name, description, image, privacy and comment setting, and
 * saves it through GroupSettingsViewModel before leaving the screen. onCreate opens a DI
 * sub-scope, makes it the source of the view model and injects the fields, all before
 * super.onCreate. onViewCreated collects the group flow while the view is started and copies each
 * new value into the form through show. The image is shared with a child EditImageFragment through
 * the activity-scoped EditImageTransferViewModel. Save reads the form and that shared image, runs
 * the update under a loading dialog, then shows a toast and exits.
 */
package com.selvevik.ui.group.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.common.di.putChatStateId
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.edit.image.EditImageFragment
import com.selvevik.ui.edit.image.EditImageTransferViewModel
import com.selvevik.ui.edit.image.InitImage
import com.selvevik.ui.edit.image.toRID
import com.selvevik.ui.group.settings.databinding.FragmentGroupSettingsBinding
import com.selvevik.ui.group.settings.model.GroupUIModel
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class GroupSettingsFragment : Fragment() {

    private val viewModel: GroupSettingsViewModel by inject()
    private val editImageTransferViewModel: EditImageTransferViewModel by activityViewModels()
    private val activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel by inject()
    private val actionRouter: ActionRouter by inject()

    private var _binding: FragmentGroupSettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws on
     * the null backing field.
     */
    private val binding get() = _binding!!

    @Suppress("MagicNumber", "LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Binding and injection happen before super.onCreate, so the view model and injected
        // fields exist before any later lifecycle callback uses them.
        val scope = openActivityViewModelSubScope(ScopeName.GroupSettingsScope)
        // The view model is created from the DI scope instead of the default factory
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            GroupSettingsViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The cast is unchecked; it relies on the scope returning an instance of exactly
                // the requested class.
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
    ): View? {
        _binding = FragmentGroupSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar(binding.toolbar)

        viewLifecycleScope.launch {
            // Collection stops below STARTED and restarts on each start, handing back the group
            // already shown; that one is skipped, so the user's unsaved edits stay.
            var shown: GroupUIModel? = null
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.group.collectLatest {
                        if (it != shown) {
                            shown = it
                            show(it)
                        }
                    }
                }
                // Runs beside the group collection and, like it, is cancelled when the view drops
                // below STARTED and relaunched on the next start.
                launch {
                    activeWorkspaceStatusViewModel.trackDeleteWorkspace()
                }
            }
        }

        // The save button follows name validity on every edit; for example, " a " trims to one
        // character, so saving is disabled.
        binding.editName.afterTextChanged {
            binding.buttonSave.isEnabled = isGroupNameValid()
        }

        // The length error appears only when the field loses focus while invalid; focusing it
        // again, or leaving it valid, clears the error.
        binding.editName.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && isGroupNameValid().not()) {
                binding.editName.error = getString(R.string.mobile_validation_incorrect_length)
            } else {
                binding.editName.error = null
            }
        }


        binding.buttonSave.setOnClickListener {
            // The toast and exit run only if withLoadingDialog returns normally; a thrown
            // exception skips both and goes to the default handler.
            viewLifecycleScope.launch(ExceptionHandlers.default) {

                withLoadingDialog {
                    viewModel.updateGroupSettings(
                        name = binding.editName.text,
                        desc = binding.editDesc.text,
                        image = editImageTransferViewModel.requireData(),
                        isPublic = binding.rbPublic.isChecked,
                        allowComments = binding.switchAllowComments.isChecked
                    )
                }

                Toast.makeText(requireContext(), R.string.mobile_snackbar_group_is_updated, Toast.LENGTH_LONG).show()

                actionRouter.exit()
            }
        }

        // The image editor is placed in its container on each view creation, and commitNow
        // attaches it before onViewCreated returns.
        with(childFragmentManager.beginTransaction()) {
            replace(
                R.id.containerUpdateImage,
                EditImageFragment.newInstance(R.drawable.background_ic_camera)
            )
            commitNow()
        }
    }

    private fun show(model: GroupUIModel) = with(binding) {
        editName.text = model.name
        editDesc.text = model.desc ?: ""
        // The privacy radio group is shown only when the model allows editing privacy.
        containerGroupPrivacy.isVisible = model.canEditPrivacy

        rbPublic.isChecked = model.isPublic
        rbPrivate.isChecked = !model.isPublic

        switchAllowComments.isChecked = model.availableNewComments

        // The extra text and the comments switch are shown only when comments are enabled, and the
        // hint is shown in the same case.
        textAdditional.isVisible = model.isCommentsEnabled
        switchAllowComments.isVisible = model.isCommentsEnabled
        switchAllowCommentsHint.isGone = model.isCommentsEnabled.not()

        // Clears any validation errors left from earlier input, because the fields now hold the
        // model's values.
        editName.error = null
        editDesc.error = null

        // The group's image is written into the shared transfer only while it holds an InitImage
        // whose toRID() is null; any other value is kept.
        val image = editImageTransferViewModel.requireData()
        if (image is InitImage && image.toRID() == null) {
            editImageTransferViewModel.setData(InitImage(new = model.image))
        }

        // Focuses the name field and places the cursor after its last character.
        binding.editName.requestFocus()
        binding.editName.editText?.run {
            setSelection(binding.editName.text.length)
        }
    }

    /**
     * Counts characters after trimming, so a name of spaces alone is invalid.
     */
    private fun isGroupNameValid() =
        binding.editName.text.trim().length >= 2

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held while the fragment lives on.
        _binding = null
    }

    companion object {
        /**
         * The chat state id is written into the fragment's arguments.
         */
        fun newInstance(chatStateId: ChatStateId) =
            GroupSettingsFragment().apply { arguments = arguments.putChatStateId(chatStateId) }
    }
}
