/*
 * Shows a bottom sheet where the user enters a server access code, prefilled from the current
 * custom server, and saves it, resets to the default server or shows why saving failed. onCreate
 * installs the view model binding in a sub-scope before injection, and onViewCreated fills the
 * text field. onStart attaches a loading button to an ancestor FrameLayout outside the fragment's
 * own view, and onDestroyView removes it. A click runs changeServer, which locks the field and
 * button while the view model suspends. It then either dismisses, raising a UIEventRouter event
 * when the server changed, or shows an error and unlocks for a retry.
 */
package com.selvevik.ui.change.server

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.domain.common.entity.Server
import com.selvevik.ui.change.server.databinding.FragmentChangeServerBinding
import com.selvevik.ui.common.ktx.expand
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.matchParent
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.showKeyboard
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.kit.ktx.lock
import com.selvevik.ui.kit.ktx.showDangerSnackbar
import com.selvevik.ui.kit.ktx.unlock
import com.selvevik.ui.kit.view.loadingbutton.LoadingButton
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class ChangeServerFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentChangeServerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val viewModel: ChangeServerViewModel by inject()
    private val uiEventRouter: UIEventRouter by inject()

    /**
     * Both are set in onStart, not from the layout binding, because the button is placed in a
     * container outside this fragment's view.
     */
    private lateinit var buttonContainer: FrameLayout
    private lateinit var changeServerButton: LoadingButton

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model binding must be installed before subScope.inject(this) so the injected
        // viewModel field resolves through it; super.onCreate runs only after injection.
        val subScope = openActivityViewModelSubScope(ScopeName.ChangeServerScope)
        ViewModelUtil.installViewModelBinding(
            subScope,
            this,
            ChangeServerViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Every view model requested through this factory comes from the sub-scope, so
                    // it shares that scope's dependencies.
                    return subScope.getInstance(modelClass)
                }
            },
        )
        subScope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentChangeServerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleScope.launch {
            // The view lifecycle stays at least CREATED until the view is destroyed, so in
            // practice the field is filled once per created view.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    when (val currentServer = viewModel.getCurrentServer()) {
                        is Server.Custom -> {
                            val accessCode = viewModel.getCustomServerAccessCode(
                                server = currentServer,
                            )
                            binding.etServerCode.setText(accessCode)
                            // Puts the cursor after the prefilled code, e.g. a 5-character code
                            // gives selection 5.
                            binding.etServerCode.setSelection(accessCode.length)
                        }
                        Server.Default -> {
                            binding.etServerCode.setText("")
                        }
                    }
                }
            }
        }

        binding.etServerCode.showKeyboard()
        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }
        binding.ifServerCode.setEndIconOnClickListener {
            binding.etServerCode.setText("")
        }
        // Clears the "not found" error set by the Failure branch as soon as the user edits the
        // code.
        binding.ifServerCode.afterTextChanged {
            binding.ifServerCode.error = null
        }
        binding.serverDescription.text = getString(
            R.string.mobile_multiserver_change_server_subtitle,
            getString(R.string.app_name),
        )
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        hideKeyboard()
    }

    override fun onStart() {
        super.onStart()

        expand()
        matchParent()

        // Resizing the window for the keyboard keeps the bottom-anchored button above the keyboard
        // instead of under it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // The button added by an earlier onStart is still in place, so it is kept as it is.
        if (::changeServerButton.isInitialized && changeServerButton.parent != null) return

        // Walks three parents up from the fragment's view and casts to FrameLayout; a different
        // sheet hierarchy would throw ClassCastException here.
        buttonContainer = requireView().parent.parent.parent as FrameLayout
        changeServerButton = layoutInflater.inflate(R.layout.button_change, buttonContainer, false) as LoadingButton

        changeServerButton.setOnClickListener {
            changeServer()
        }

        // Margins are 16dp at the bottom and 8dp at start and end, converted to pixels by getDp.
        val buttonMarginBottom = 16.getDp()
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM,
        )
        layoutParams.setMarginStart(8.getDp())
        layoutParams.setMarginEnd(8.getDp())
        layoutParams.bottomMargin = buttonMarginBottom
        buttonContainer.addView(changeServerButton, layoutParams)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The container outlives this view, so the button must be removed here; removal also nulls
        // its parent, which lets the next onStart add a new one.
        buttonContainer.removeView(changeServerButton)
    }

    private fun changeServer() {
        // Surrounding whitespace is dropped, so a code of only spaces counts as empty.
        val serverCode = binding.etServerCode.text.toString().trim()

        val currentServer = viewModel.getCurrentServer()
        // Empty input while already on the default server changes nothing, so the sheet just
        // closes without a view model call.
        if (currentServer is Server.Default && serverCode.isEmpty()) {
            return dismiss()
        }

        viewLifecycleScope.launch {
            // Locked before any suspending call so a second click cannot start another save; each
            // branch that does not dismiss unlocks again.
            lockChangeServerUi()

            // With a custom server active, clearing the field resets to the default and always
            // reports a server change.
            if (serverCode.isEmpty()) {
                viewModel.resetCustomServerToDefault()
                uiEventRouter.onServerChanged()
                return@launch dismiss()
            }

            when (val uiModel = viewModel.saveCustomServer(serverAccessCode = serverCode)) {
                is ChangeServerUiModel.Success -> {
                    // On success the sheet always dismisses; the change event is raised only when
                    // this comparison finds a difference.
                    if (currentServer != uiModel) {
                        uiEventRouter.onServerChanged()
                    }
                    dismiss()
                }
                ChangeServerUiModel.Failure -> {
                    // Shown inline on the input field rather than as a snackbar, unlike the other
                    // failure results.
                    binding.ifServerCode.error = getString(R.string.mobile_multiserver_change_server_snack_not_found)
                    unlockChangeServerUi()
                }
                ChangeServerUiModel.Deprecated -> {
                    // Brief pause before showing the snackbar
                    delay(100)
                    // The snackbar is shown from the button, which sits in the outer container
                    // rather than in the binding's views.
                    changeServerButton.showDangerSnackbar(R.string.mobile_multiserver_functionality_not_available)
                    unlockChangeServerUi()
                }
                ChangeServerUiModel.NoConnection -> {
                    // Brief pause before showing the snackbar
                    delay(100)
                    changeServerButton.showDangerSnackbar(R.string.mobile_multiserver_failed_of_connect_internet_subtitle)
                    unlockChangeServerUi()
                }
                ChangeServerUiModel.UnknownError -> {
                    // Brief pause before showing the snackbar
                    delay(100)
                    changeServerButton.showDangerSnackbar(R.string.mobile_multiserver_saved_server_snack)
                    unlockChangeServerUi()
                }
            }
        }
    }

    private fun lockChangeServerUi() {
        changeServerButton.startLoading()
        binding.ifServerCode.lock()
    }

    private fun unlockChangeServerUi() {
        changeServerButton.stopLoading()
        binding.ifServerCode.unlock()
    }
}
