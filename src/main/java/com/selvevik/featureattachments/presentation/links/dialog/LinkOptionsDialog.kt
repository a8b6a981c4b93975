/*
 * Bottom sheet that shows one link's image, title and url and offers open, go-to-message, copy and
 * forward actions, each of which closes the sheet. In onCreate it opens a dependency scope, binds
 * LinkDialogViewModel into that scope and injects the fragment. Only then does it hand the view
 * model the data held by the activity-scoped LinkTransferViewModel. The view model pushes state
 * back, which fills the link block. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.selvevik.featureattachments.presentation.links.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.featureattachments.R
import com.selvevik.featureattachments.databinding.FragmentLinkDialogBinding
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.expand
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import kotlinx.coroutines.launch
import toothpick.ktp.KTP
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

internal class LinkOptionsDialog : BottomSheetDialogFragment() {

    private var _binding: FragmentLinkDialogBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, when the backing field is null.
     */
    private val binding: FragmentLinkDialogBinding
        get() = _binding!!

    /**
     * Resolved through the scope set up in onCreate, so injection there must finish before the
     * forward call reads this property.
     */
    private val viewModel: LinkDialogViewModel by EagerDelegateProvider(LinkDialogViewModel::class.java)
    /**
     * Shared with the host activity, so data set there before the dialog opens is readable here.
     */
    private val linkTransferViewModel: LinkTransferViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLinkDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment does not keep destroyed views, because a dialog fragment
        // can outlive its view.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope chain depends on whether the attachments scope is already open. If it is, a
        // fresh child chain is opened beneath it and is closed when the view model is cleared.
        if (KTP.isScopeOpen(ScopeName.AttachmentsScope)) {
            // Unique view model scope below the already opened attachments scope
            val scope = openActivityViewModelScope()
                    .openSubScope(ScopeName.AttachmentsScope)
                    .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
                    .closeOnViewModelCleared(this)
                    .installModules(argumentsModule())
            // The factory resolves the requested class from the scope, so the view model gets its
            // dependencies from the scope just built.
            ViewModelUtil.installViewModelBinding(scope, this, LinkDialogViewModel::class.java,
                    object : ViewModelProvider.Factory {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                                scope.getInstance(modelClass) as T
                    })
            scope.inject(this)
        } else {
            // When the attachments scope is not open, it is opened as a non-unique sub-scope of
            // the activity view model scope instead.
            val scope = openActivityViewModelSubScopeNotUnique(ScopeName.AttachmentsScope)
            ViewModelUtil.installViewModelBinding(scope, this, LinkDialogViewModel::class.java,
                    object : ViewModelProvider.Factory {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                                scope.getInstance(modelClass) as T
                    })
            scope.inject(this)
        }
        // Injection runs before this call and before the next line uses the view model.
        super.onCreate(savedInstanceState)
        // Starts the dialog's flow with the link data from the shared view model; requireData is
        // called with no fallback here.
        viewModel.forward(VmAction.OpenLinkOptions(linkTransferViewModel.requireData()))
    }

    override fun onStart() {
        super.onStart()
        // Expands the sheet each time it starts rather than leaving it in a collapsed state.
        expand()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupObservable(savedInstanceState)
        initViews(savedInstanceState)
    }

    private fun setupObservable(savedInstanceState: Bundle?) = with(binding) {
        // Observed with the view lifecycle owner so updates stop once the binding is cleared; only
        // ShowLink is handled.
        viewModel.observeState(viewLifecycleOwner) { state ->
            when (state) {
                is VmState.ShowLink -> {
                    with(blockLink) {
                        ivLinkImage.setImage(state.link.image)
                        tvTitle.text = state.link.title
                        tvSubtitle.text = state.link.url
                    }
                }
            }
        }
    }

    private fun copyText(text: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip gets an empty label; only the url text matters.
        val clip = ClipData.newPlainText("", text)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(context, R.string.mobile_copied_success, Toast.LENGTH_SHORT).show()
    }

    private fun initViews(savedInstanceState: Bundle?) = with(binding) {
        // Hides the link block's own options button, since this sheet already is the options menu.
        blockLink.btnOptions.visibility = View.GONE
        // Lets the image be clipped to its background outline shape.
        blockLink.ivLinkImage.clipToOutline = true
        // Each action does its work and then dismisses the sheet.
        alvActions.setActions(
                action(appearance = ActionsAppearance.open) {
                    viewModel.openLink(viewModel.link.url)
                    dismiss()
                },
                action(appearance = ActionsAppearance.goToMessage) {
                    viewModel.goToMessage()
                    dismiss()
                },
                action(appearance = ActionsAppearance.copyTextLink) {
                    copyText(viewModel.link.url)
                    dismiss()
                },
                action(appearance = ActionsAppearance.forward) {
                    viewModel.forward()
                    dismiss()
                },
        ) {
            // Clicks run in the fragment's lifecycle scope, and anything thrown by onClick goes to
            // ExceptionHandlers.default.
            lifecycleScope.launch(ExceptionHandlers.default) {
                it.onClick(this@LinkOptionsDialog)
            }
        }
    }
}
