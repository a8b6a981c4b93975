/*
 * A full-width dialog that cannot be cancelled. It runs the view model's cache clearing and shows
 * its progress through Compose content. onCreate wires the view model binding and injection, and
 * closes the dialog at once if no listener was set. onViewCreated collects the clearing states
 * while the view is started and copies each one into clearCacheState, which the Compose content
 * reads. Completion or an error reports Success or Failure and dismisses the dialog. It also sets
 * isCacheClearingCompleted, which stops onStop from closing the dialog itself.
 */
package com.selvevik.ui.storage.management

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.exception.runSafe
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.storage.management.model.ClearCacheStateUIModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

internal class ClearCacheDialog : DialogFragment() {
    /**
     * The caller sets this after newInstance. It is a plain field, so a fragment that the system
     * recreates starts with null, and onCreate then dismisses it.
     */
    internal var listener: ((ClearCacheDialogResult) -> Unit)? = null
    private val viewModel: CleaCacheViewModel by inject()
    private val themeHelper: ThemeHelper by inject()
    private val exceptionHandler: ExceptionHandler by inject()
    /**
     * This lives on the fragment, not the view, and starts at Started. The collector in
     * onViewCreated writes to it and the ComposeView reads it.
     */
    private val clearCacheState = MutableStateFlow<ClearCacheStateUIModel>(ClearCacheStateUIModel.Started)

    /**
     * Only onClearCacheCompleted and onClearCacheFailure set this to true.
     */
    private var isCacheClearingCompleted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Bind the view model factory to the activity sub-scope and inject the dependencies
        val scope = openActivityViewModelSubScope()
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            CleaCacheViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Every requested view model class is resolved from the Toothpick sub-scope.
                    return scope.getInstance(modelClass) as T
                }
            }
        )
        // Injection runs before super.onCreate, so the injected fields are ready for every later
        // callback.
        scope.inject(this)
        super.onCreate(savedInstanceState)

        if (listener == null) {
            dismiss()
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleScope.launch(ExceptionHandlers.default) {
            // Collection is cancelled when the view stops and starts again from clearCache() if
            // the view returns to STARTED.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                exceptionHandler.runSafe {
                    viewModel.clearCache()
                        .collectLatest { updatedState ->
                            clearCacheState.emit(updatedState)
                            // Other states are only displayed, and only Completed finishes the
                            // dialog.
                            if (updatedState == ClearCacheStateUIModel.Completed) {
                                onClearCacheCompleted()
                            }
                        }
                }.onError {
                    // This handles any exception that runSafe catches from clearCache or from the
                    // collection.
                    onClearCacheFailure()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        val dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT
        val dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(dialogWidth, dialogHeight)
    }

    override fun onStop() {
        super.onStop()

        // Stopping before a result dismisses the dialog, so the listener gets Dismiss through
        // onDismiss.
        if (!isCacheClearingCompleted) {
            dialog?.dismiss()
        }
    }

    @SuppressLint("UseGetLayoutInflater")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With this, back presses and touches outside the dialog do not close it.
        dialog?.setCancelable(false)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.95f) // 0.95 for 95% alpha
        }

        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view's lifecycle, not the fragment's.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by clearCacheState.collectAsStateWithLifecycle(ClearCacheStateUIModel.Started)
                MessengerTheme(themeHelper.callTheme) {
                    ClearCacheContent(state)
                }
            }
        }
    }

    /**
     * The flag is set before dismiss so that a later onStop does not dismiss again.
     */
    private fun onClearCacheCompleted() {
        isCacheClearingCompleted = true
        listener?.invoke(ClearCacheDialogResult.Success)
        dismiss()
    }

    private fun onClearCacheFailure() {
        isCacheClearingCompleted = true
        listener?.invoke(ClearCacheDialogResult.Failure)
        dismiss()
    }

    /**
     * This runs on every dismissal, including the ones in onClearCacheCompleted and
     * onClearCacheFailure. In those cases the listener gets Dismiss after Success or Failure.
     */
    override fun onDismiss(dialog: DialogInterface) {
        listener?.invoke(ClearCacheDialogResult.Dismiss)
        super.onDismiss(dialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        listener?.invoke(ClearCacheDialogResult.Dismiss)
        super.onCancel(dialog)
    }

    companion object {
        internal fun newInstance(): ClearCacheDialog = ClearCacheDialog()
    }
}
