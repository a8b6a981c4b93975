/*
 * Screen with a switch that sets whether the user's phone number is hidden, and a button that
 * clears the history of all their chats. onCreate opens a sub scope, binds the view model factory
 * to it and injects the fields before super.onCreate runs. onStart keeps the switch in step with
 * the view model's confidentiality stream, while a tap sends the new value back through
 * updateConfidentiality. What a checked switch means depends on appConfig.privacyPhoneAccount, and
 * both directions use the same mapping. Clearing history first asks for confirmation, then runs
 * behind a loading dialog and reports the result in a snackbar.
 */
package com.selvevik.ui.confidentiality

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.exception.runSafe
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.subscribeWithAutoDispose
import com.selvevik.ui.confidentiality.databinding.FragmentConfidentialityBinding
import com.selvevik.ui.kit.dialog.alert.confirmDangerAction
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.kit.ktx.showBottomDangerSnackbar
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.navigation.router.ActionRouter
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class ConfidentialityFragment : Fragment() {

    private val viewModel by inject<ConfidentialityViewModel>()

    private val actionRouter by inject<ActionRouter>()

    private val exceptionHandler by inject<ExceptionHandler>()

    private val appConfig by inject<AppConfig>()

    private var _binding: FragmentConfidentialityBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentConfidentialityBinding.inflate(inflater, container, false).apply {
            textHideNumberHint.text = getString(R.string.mobile_privacy_settings_description)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped here to release the old
        // view hierarchy.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory is installed and the fields are injected before super.onCreate, so every
        // injected field is ready for the later lifecycle callbacks.
        val scope = openActivityViewModelSubScope(ScopeName.ReleaseNotesScope)
        // View models are resolved from the sub scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ConfidentialityViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The cast is unchecked because getInstance is typed by the Class argument, which
                // the compiler cannot tie to T.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar(binding.toolbar)

        binding.hideMyPhone.setOnClickListener { switch ->
            updateConfidentiality(
                when (appConfig.privacyPhoneAccount) {
                    // The listener sees the checked state after the toggle. In HIDE_MODE a checked
                    // switch means the number is shown, so turning it on sends hidePhone = false.
                    // In SHOW_MODE turning it on sends hidePhone = true.
                    AppConfig.PrivacyPhoneAccount.HIDE_MODE -> !(switch as SwitchCompat).isChecked
                    AppConfig.PrivacyPhoneAccount.SHOW_MODE -> (switch as SwitchCompat).isChecked
                }
            )
        }
        binding.clearHistory.setOnClickListener {
            // The coroutine runs in the fragment's lifecycleScope, so the dialog flow is cancelled
            // when the fragment is destroyed.
            lifecycleScope.launch(ExceptionHandlers.default) {
                showClearHistoryDialog()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.confidentiality.subscribeWithAutoDispose(lifecycle) {
            // This is the inverse of the click mapping. For example, hidePhone = true checks the
            // switch in SHOW_MODE and unchecks it in HIDE_MODE.
            binding.hideMyPhone.isChecked = when (appConfig.privacyPhoneAccount) {
                AppConfig.PrivacyPhoneAccount.HIDE_MODE -> !it.hidePhone
                AppConfig.PrivacyPhoneAccount.SHOW_MODE -> it.hidePhone
            }
        }
    }

    private fun updateConfidentiality(hidePhone: Boolean) {
        viewModel.updateConfidentiality(hidePhone).subscribeWithAutoDispose(lifecycle) {
            when (it) {
                // On success the switch already shows the value the user chose, so nothing more is
                // done.
                UpdateConfidentialityUIModel.Updated -> Unit
                UpdateConfidentialityUIModel.NoConnection -> actionRouter.showToast(R.string.mobile_no_internet_connection_exception)
                UpdateConfidentialityUIModel.UnknownError -> actionRouter.showToast(R.string.mobile_unknown_connection_exception)
            }
        }
    }

    private suspend fun showClearHistoryDialog() {
        // If the user declines, the method returns before anything is cleared.
        if (!confirmDangerAction(
                dialogTitle = R.string.mobile_group_chat_all_history_clearing_alert_message,
                actionText = R.string.mobile_common_clear,
                dialogMessage = R.string.mobile_group_chat_all_history_clearing_alert_description,
            )
        ) return

        // The success snackbar appears only after the clearing call returns and the loading dialog
        // has closed. A failure inside this block shows the danger snackbar instead.
        exceptionHandler.runSafe {
            withLoadingDialog {
                viewModel.startClearingMyChatsHistory()
            }
            showBottomSnackbar(R.string.mobile_group_chat_all_history_clearing_alert)
        }.onError {
            showBottomDangerSnackbar(R.string.mobile_error_performing_action)
        }
    }

}
