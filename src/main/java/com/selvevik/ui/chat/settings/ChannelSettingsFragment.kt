/*
 * Shows a bottom sheet for editing a channel's name, description, image, public or private type
 * and whether new comments and reactions are allowed. onCreate opens a child DI scope keyed by the
 * chat state id and injects the view models. onViewCreated then wires each input to a
 * ChannelSettingsViewModel update call and renders the view model's settings flow back into the
 * form. Rendered values prefer pending edits in `fields` and fall back to the stored `channel`.
 * Done sends the current widget values and the shared image data to updateChat, and the sheet also
 * closes itself once the active workspace is reported deleted.
 */
package com.selvevik.ui.chat.settings

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commitNow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.shareui.views.input.InputFieldWithAnimatedHint
import com.selvevik.ui.chat.settings.databinding.FragmentChannelSettingsBinding
import com.selvevik.ui.common.ktx.expand
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.matchParent
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.edit.image.EditImage
import com.selvevik.ui.edit.image.EditImageFragment
import com.selvevik.ui.edit.image.EditImageTransferViewModel
import com.selvevik.ui.edit.image.InitImage
import com.selvevik.ui.edit.image.toRID
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil

class ChannelSettingsFragment : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_ID = "ARG_ID"

        /**
         * Only the raw long is stored under ARG_ID, and onCreate reads it back with getLong and
         * wraps it in a new ChatStateId.
         */
        fun newInstance(chatStateId: ChatStateId): ChannelSettingsFragment {
            return ChannelSettingsFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_ID, chatStateId.value)
                }
            }
        }
    }

    private lateinit var binding: FragmentChannelSettingsBinding
    private val editImageTransferViewModel: EditImageTransferViewModel by activityViewModels()
    /**
     * Both eager delegates are filled by the scope.inject call in onCreate, so these view models
     * can be used only after that call.
     */
    private val viewModel: ChannelSettingsViewModel by EagerDelegateProvider(ChannelSettingsViewModel::class.java)
    private val activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel by EagerDelegateProvider(ActiveWorkspaceStatusViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        val id = requireArguments().getLong(ARG_ID)
        // The sub-scope hangs off the activity's view-model scope, and ChannelSettingsModule binds
        // it to this one chat id.
        val scope = openActivityViewModelSubScope(ScopeName.ChannelSettingsScope)
            .installModules(ChannelSettingsModule(ChatStateId(id)))
        // Resolve the view model instance from the DI scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ChannelSettingsViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The factory hands creation to the scope, so the ViewModel is built from the
                    // module's bindings rather than by a no-arg constructor.
                    return scope.getInstance(modelClass)
                }
            }
        )
        // Injection runs after the binding is installed and before super.onCreate, so the injected
        // ChannelSettingsViewModel resolves through that binding.
        scope.inject(this@ChannelSettingsFragment)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FragmentChannelSettingsBinding.inflate(inflater, container, false)
            .also {
                // The lateinit binding is set here, before onViewCreated runs setupViewModel and
                // setupViews, which both read it.
                binding = it
            }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        setupViews()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel runs for back presses or outside taps, not for the explicit dismiss() calls in
        // this class.
        hideKeyboard()
    }

    override fun onStart() {
        super.onStart()
        expand()
        matchParent()
        // ADJUST_RESIZE makes the keyboard shrink the sheet's window instead of covering the
        // fields.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    private fun setupViewModel() {
        with(viewLifecycleScope) {
            launch {
                viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The wait restarts on every STARTED. When waitWorkspaceDeleted returns, the
                    // sheet dismisses itself, and any failure goes to the default handler.
                    launch(ExceptionHandlers.default) {
                        activeWorkspaceStatusViewModel.waitWorkspaceDeleted()
                        dismiss()
                    }
                }
            }
            binding.name.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Every text change pushes the whole current text, and a null Editable becomes
                    // "".
                    viewModel.updateName(s?.toString().orEmpty())
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            binding.description.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.updateDescription(s?.toString().orEmpty())
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // Setting isChecked in the settings collector also fires this listener when the state
            // actually changes, so rendered values are pushed back into the view model.
            binding.switchAllowComments.setOnCheckedChangeListener { _, checked ->
                viewModel.updateAvailableNewComments(checked)
            }
            binding.switchAllowReactions.setOnCheckedChangeListener { _, checked ->
                viewModel.updateAvailableNewReactions(checked)
            }
            binding.channelTypeContainer.setOnCheckedChangeListener { _, i ->
                viewModel.updatePublic(i == binding.rbPublic.id)
            }
            launch {
                viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        viewModel.settings.collect {
                            // Done stays disabled while the shown name (the pending edit, or the
                            // channel's stored name when there is none) is blank.
                            binding.done.isEnabled = !(it.fields.name ?: it.channel.name).isNullOrBlank()
                            // setValue rewrites the field only when the text differs, so rendering
                            // the user's own keystroke does not reset the cursor.
                            binding.name.setValue(it.fields.name ?: it.channel.name)
                            // Description falls back from the pending edit, to the stored value,
                            // to "".
                            binding.description.setValue(it.fields.description ?: it.channel.description ?: "")
                            val isPublic = it.fields.isPublic ?: it.channel.isPublic
                            binding.rbPrivate.isChecked = !isPublic
                            binding.rbPublic.isChecked = isPublic
                            binding.switchAllowComments.isChecked = it.fields.availableNewComments ?: it.channel.availableNewComments
                            binding.switchAllowReactions.isChecked = it.fields.availableNewReactions ?: it.channel.availableNewReactions
                            // The channel's image is seeded only while the transfer data is an
                            // InitImage with no RID. Later emissions therefore don't overwrite an
                            // image the user already picked.
                            if (editImageTransferViewModel.requireData() is InitImage &&
                                    (editImageTransferViewModel.requireData() as EditImage).toRID() == null) {
                                editImageTransferViewModel.setData(InitImage(it.channel.image))
                            }
                            // Without channel-type rights the type section is hidden, while
                            // missing info rights only disable the fields.
                            binding.channelTypeTitle.isVisible = it.canEditChannelType
                            binding.channelTypeContainer.isVisible = it.canEditChannelType
                            binding.name.isEnabled = it.canEditChannelInfo
                            binding.description.isEnabled = it.canEditChannelInfo
                            binding.rbPrivate.isEnabled = it.canEditChannelInfo
                            binding.rbPublic.isEnabled = it.canEditChannelInfo
                            // The image controls belong to the child EditImageFragment's view, so
                            // they are found by id, and ?. skips them if they are absent.
                            binding.containerUpdateImage.findViewById<View>(R.id.image)?.isEnabled = it.canEditChannelInfo
                            binding.containerUpdateImage.findViewById<View>(R.id.buttonUpload)?.isEnabled = it.canEditChannelInfo
                        }
                    }
                    launch {
                        // collectLatest toggles the reactions switch and its hint together with
                        // the feature flag.
                        viewModel.isChannelReactionsEnabled.collectLatest { isChannelReactionsEnabled ->
                            binding.switchAllowReactions.isVisible = isChannelReactionsEnabled
                            binding.switchAllowReactionsHint.isVisible = isChannelReactionsEnabled
                        }
                    }
                }
            }
        }
    }

    // Replaces the text without notifying listeners or animating the hint
    private fun InputFieldWithAnimatedHint.setValue(value: String) {
        // For example, if the field shows "Team" and the new value is "Team", nothing is written
        // and the cursor stays put.
        if (editText?.text.toString() != value) {
            disableTextChangedListener = true
            setHintAnimationEnabled(false)
            editText?.setText(value)
            // After the text is replaced, the cursor moves to its end.
            editText?.text?.length?.let {
                editText?.setSelection(it)
            }
            // The flags are restored once the write is done, so later user typing is handled
            // normally.
            disableTextChangedListener = false
            setHintAnimationEnabled(true)
        }
    }

    private fun setupViews() {
        with(binding) {
            toolbar.setNavigationOnClickListener {
                dismiss()
            }
            done.setOnClickListener {
                viewLifecycleScope.launch(ExceptionHandlers.default) {
                    withLoadingDialog {
                        // The values are read straight from the widgets rather than from the view
                        // model's fields. Description is null if the field has no EditText, and
                        // the image comes from the activity-shared transfer view model.
                        viewModel.updateChat(
                            name.editText?.text?.toString().orEmpty(),
                            description.editText?.text?.toString(),
                            editImageTransferViewModel.requireData(),
                            rbPublic.isChecked,
                            switchAllowComments.isChecked,
                            switchAllowReactions.isChecked
                        )
                    }
                    // dismiss runs only if updateChat returns normally. A thrown exception goes to
                    // the default handler and leaves the sheet open.
                    dismiss()
                }
            }
            // commitNow runs synchronously, so containerUpdateImage holds the EditImageFragment as
            // soon as this returns. With allowStateLoss = false, it throws if the state is already
            // saved.
            childFragmentManager.commitNow(allowStateLoss = false) {
                replace(
                    R.id.containerUpdateImage,
                    EditImageFragment.newInstance(
                        R.drawable.background_ic_camera,
                    )
                )
            }
        }
    }
}
