/*
 * Shows a bottom sheet of actions for a single link search result: open the link, jump to its
 * message, copy its URL, or forward it. The link is read from an activity-scoped transfer view
 * model, which must already hold data when the sheet is created. Injected view models do the
 * navigation and report failures, which the sheet shows as snackbars. Dependencies are injected
 * before the fragment's own creation. The binding exists only between onCreateView and
 * onDestroyView, and the sheet dismisses itself after a successful action or once the active
 * workspace is deleted.
 */
package com.selvevik.ui.global.search.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.ui.common.ktx.expand
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.global.search.GlobalSearchChatActionsViewModel
import com.selvevik.ui.global.search.R
import com.selvevik.ui.global.search.categories.toMessage
import com.selvevik.ui.global.search.databinding.FragmentLinkOptionsDialogBinding
import com.selvevik.ui.global.search.dialog.transfer.LinkTransferViewModel
import com.selvevik.ui.global.search.images.setImage
import com.selvevik.ui.global.search.model.GlobalSearchLinkUIModel
import com.selvevik.ui.global.search.model.OpenSyncChatResult
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject

internal class LinkActionsDialog : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the fields delegated to inject() are filled
        // before any later lifecycle callback reads them.
        openActivityViewModelSubScope(ScopeName.GlobalSearchDialogScope).inject(this)

        super.onCreate(savedInstanceState)
    }

    private var _binding: FragmentLinkOptionsDialogBinding? = null
    /**
     * Throws if accessed before onCreateView or after onDestroyView, because _binding is null
     * outside that window.
     */
    private val binding: FragmentLinkOptionsDialogBinding get() = _binding!!

    private val appConfig: AppConfig by inject()

    private val viewModel: GlobalSearchCategoryDialogViewModel by inject()
    private val openChatViewModel: GlobalSearchChatActionsViewModel by inject()
    private val linkTransferViewModel: LinkTransferViewModel by activityViewModels()
    /**
     * Each access calls requireData again. Callers copy the value into a local once, so a click
     * handler or coroutine works with one consistent link.
     */
    private val link: GlobalSearchLinkUIModel get() = linkTransferViewModel.requireData()

    internal val activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentLinkOptionsDialogBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        this.expand()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val link = link
        binding.apply {
            ivLink.clipToOutline = true
            // isInvisible keeps the icon's layout space when workspaces are hidden. The image is
            // still set on the next line either way.
            ivWorkspace.isInvisible = appConfig.searchHideWorkspaces
            ivWorkspace.setImage(link.space)
            ivLink.setImage(link.image)
            tvName.text = link.title
            tvUrl.text = link.url
        }


        // The list order is the order passed to setActions. Only "open" dismisses unconditionally.
        // "Go to message" and "forward" dismiss only on success, and "copy" leaves the sheet open.
        val actions = listOf(
            action(ActionsAppearance.open) {
                viewModel.openLink(link.url)
                dismiss()
            },
            action(ActionsAppearance.goToMessage) { goToMessage() },
            action(ActionsAppearance.copyTextLink) { copyText(link.url) },
            action(ActionsAppearance.forward) { forward() }
        )

        binding.alvActions.setActions(*actions.toTypedArray()) {
            // Clicks run in the fragment's lifecycleScope with the default exception handler, so
            // an exception thrown by an action is handled there instead of crashing.
            lifecycleScope.launch(ExceptionHandlers.default) {
                it.onClick(this@LinkActionsDialog)
            }
        }

        // Close the dialog once the active workspace gets deleted
        viewLifecycleScope.launch {
            // The wait restarts each time the view reaches STARTED and is cancelled when it drops
            // below STARTED, so dismiss is only called while the sheet is started.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch(ExceptionHandlers.default) {
                    activeWorkspaceStatusViewModel.waitWorkspaceDeleted()
                    dismiss()
                }
            }
        }
    }


    private fun goToMessage() {
        val link = link
        // Running in the view's scope cancels the request if the view is destroyed first. On
        // Failure the sheet stays open and shows the mapped message, so the user can try again.
        viewLifecycleScope.launch {
            val result = openChatViewModel.openChatToMessage(link)
            if (result is OpenSyncChatResult.Failure) {
                showSnackbar(result.toMessage())
            } else {
                dismiss()
            }
        }
    }

    private fun forward() {
        val link = link
        viewLifecycleScope.launch {
            // Uses the same result handling as goToMessage: a snackbar on Failure, and dismiss for
            // any other result.
            val result = openChatViewModel.forward(link)
            if (result is OpenSyncChatResult.Failure) {
                showSnackbar(result.toMessage())
            } else {
                dismiss()
            }
        }
    }

    private fun copyText(text: String) {
        val clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(
            ClipData.newPlainText(
                "",
                text
            )
        )
        // The snackbar confirms the copy, and the sheet remains open.
        showSnackbar(R.string.mobile_copied_link_success)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy. Any later use of binding
        // will throw.
        _binding = null
    }
}
