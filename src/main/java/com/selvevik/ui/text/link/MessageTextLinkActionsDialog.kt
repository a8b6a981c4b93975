/*
 * Shows a bottom sheet for a link taken from a message, with the link as a scrollable header and
 * two actions that open it or copy it through the ViewModel. onCreate opens a scope under the
 * activity's ViewModel scope, registers the ViewModel there and injects the fragment before
 * anything reads viewModel. Each action makes its ViewModel call and then closes the sheet.
 */
package com.selvevik.ui.text.link

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.ui.common.ktx.getStringOrError
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.put
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.text.link.databinding.DialogMessageTextLinkDialogBinding
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class MessageTextLinkActionsDialog : BottomSheetDialogFragment() {

    /**
     * Read lazily from the arguments that newInstance fills under KEY_TEXT_LINK.
     */
    private val textLink: String by lazy { arguments.getStringOrError(KEY_TEXT_LINK) }

    private val viewModel: MessageTextLinkActionsViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        val fragment: Fragment = this
        val scope = openActivityViewModelSubScope()
        // The factory resolves the requested ViewModel class from the same scope, so its
        // dependencies come from there.
        ViewModelUtil.installViewModelBinding(
            scope,
            fragment,
            MessageTextLinkActionsViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return scope.getInstance(modelClass)
                }
            },
        )

        scope.inject(fragment)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogMessageTextLinkDialogBinding.inflate(inflater, container, false)
        binding.textHeader.text = textLink
        // Lets a long link scroll inside the header.
        binding.textHeader.movementMethod = ScrollingMovementMethod()
        val actions = listOf(
            action(ActionsAppearance.openTextLink) {
                viewModel.openTextLink(textLink)
                dismiss()
            },
            action(ActionsAppearance.copyTextLink) {
                viewModel.copyTextLink(textLink)
                dismiss()
            },
        )
        // Each tap runs the action's handler in a coroutine tied to this fragment's lifecycle,
        // with ExceptionHandlers.default attached.
        binding.actionsListView.setActions(*actions.toTypedArray()) { action ->
            lifecycleScope.launch(ExceptionHandlers.default) { action.onClick(this@MessageTextLinkActionsDialog) }
        }
        return binding.root
    }

    companion object {
        private const val KEY_TEXT_LINK = "key_text_link"
        fun newInstance(textLink: String): MessageTextLinkActionsDialog {
            val dialog = MessageTextLinkActionsDialog()
            // The link is kept in the arguments, so it can be read again after the fragment is
            // recreated.
            dialog.arguments = dialog.arguments.put(KEY_TEXT_LINK to textLink)
            return dialog
        }
    }
}
