/*
 * Shows the storage management screen as Compose content built from two flows: the view model's
 * storage info and a local flag set after a successful cache clear. In onCreate, the view model
 * binding is installed in a sub-scope and the fragment is injected before super.onCreate, so both
 * injected fields can be resolved when the view is built. The content receives the fragment
 * itself. showConfirmClearCacheAction runs a confirm dialog and then the clear-cache dialog, and
 * the result updates the flag and shows a snackbar.
 */
package com.selvevik.ui.storage.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.kit.dialog.alert.confirmDangerAction
import com.selvevik.ui.kit.ktx.showBottomDangerSnackbar
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.storage.management.mapper.toUI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class StorageManagementFragment : Fragment() {

    private val viewModel: StorageManagementViewModel by inject()

    /**
     * Starts false and is only ever set to true, after a successful clear. It lives in the
     * fragment, so a new fragment instance starts false again.
     */
    private val clearCacheSuccessfully = MutableStateFlow(false)

    private val themeHelper: ThemeHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = openActivityViewModelSubScope()
        // Registers StorageManagementViewModel so it is obtained through a ViewModelProvider for
        // this fragment, with a factory that builds it from the same scope.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            StorageManagementViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return scope.getInstance(modelClass)
                }
            },
        )
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // Releases the composition when the view's lifecycle is destroyed, not when the view is
        // detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        // A change in either flow rebuilds the UI model. The result stays null while the view
        // model has no info yet.
        val storageInfo = combine(
            viewModel.storageInfo,
            clearCacheSuccessfully,
        ) { storageInfo, clearCacheSuccessfully ->
            storageInfo?.toUI(requireContext(), clearCacheSuccessfully)
        }

        setContent {
            // Starts as null and collects only while the fragment's lifecycle is at least started.
            val storageInfo by storageInfo.collectAsStateWithLifecycle(null, lifecycle)
            // Nothing is drawn until the first non-null storage info arrives.
            if (storageInfo != null) {
                MessengerTheme(themeHelper.defaultTheme) {
                    StorageManagementContent(
                        fragment = this@StorageManagementFragment,
                        storageInfo = { storageInfo },
                    )
                }
            }
        }
    }

    /**
     * Launched in the view lifecycle scope, so leaving the view cancels a pending dialog wait.
     * Failures go to the default exception handler.
     */
    fun showConfirmClearCacheAction() {
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            if (confirmDangerAction(
                    R.string.mobile_setting_storage_management_clear_cache_confirm_description,
                    R.string.mobile_setting_storage_management_clear_cache_confirm_button,
                )
            ) {
                when (showClearCacheDialog()) {
                    ClearCacheDialogResult.Failure -> {
                        showBottomDangerSnackbar(R.string.mobile_error_performing_action)
                    }

                    ClearCacheDialogResult.Success -> {
                        clearCacheSuccessfully.value = true
                        showBottomSnackbar(R.string.mobile_setting_storage_management_cache_cleared_snackbar)
                    }

                    // Dismissal leaves the flag and the screen unchanged.
                    ClearCacheDialogResult.Dismiss -> Unit
                }
            }
        }
    }
}
