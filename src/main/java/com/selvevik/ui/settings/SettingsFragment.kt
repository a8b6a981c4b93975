/*
 * Builds the settings screen, whose rows open other screens through routers and whose footer shows
 * version and server info that can be copied. In onCreate a settings sub-scope is opened,
 * SettingsViewModel is bound to it and the injected fields are filled, all before super.onCreate.
 * onCreateView inflates the binding, wires click listeners and stores the binding; onViewCreated
 * then collects two view model flows while the view is started. The binding lives only between
 * onCreateView and onDestroyView, and logout runs only after the user confirms a dialog.
 */
package com.selvevik.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.InstantLogger
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.di.ScopeName
import com.selvevik.common.ktx.toRID
import com.selvevik.domain.common.entity.Server
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.dialog.alert.confirmDangerAction
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.kit.ktx.showSnackbar
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.navigation.router.SettingsRouter
import com.selvevik.ui.settings.databinding.FragmentSettingsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class SettingsFragment : Fragment() {

    private var _binding: FragmentSettingsBinding? = null
    /**
     * Throws if read before onCreateView stores the binding or after onDestroyView clears it.
     */
    private val binding: FragmentSettingsBinding get() = _binding!!

    /**
     * These delegates are filled by scope.inject(this) in onCreate, so none of them may be read
     * before that call.
     */
    private val viewModel: SettingsViewModel by inject()
    private val settingsRouter: SettingsRouter by inject()
    private val screenRouter: AppScreenRouter by inject()
    private val dialogRouter: DialogRouter by inject()
    private val appConfig: AppConfig by inject()
    private val instantLogger: InstantLogger by inject()
    private val actionRouter: ActionRouter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Scope setup, view model binding and injection all run before super.onCreate, so the view
        // model and routers are ready when onCreateView runs.
        val scope = openActivityViewModelSubScope(ScopeName.SettingsScope)
        // View model instances are resolved from the settings scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            SettingsViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The cast is unchecked because getInstance is typed by the requested class, not
                // by the generic T.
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
        // This local binding shadows the property, which stays null until it is assigned at the
        // end of this method.
        val binding = FragmentSettingsBinding.inflate(inflater, container, false)
        setToolbar(binding.toolbar)

        with(binding) {
            buttonNotifications.setOnClickListener { settingsRouter.openSettingsNotifications() }
            buttonAppearance.setOnClickListener { settingsRouter.openSettingsChatUi() }
            buttonLanguage.setOnClickListener { settingsRouter.openSettingsLang() }
            buttonPrivacy.setOnClickListener { screenRouter.openConfidentiality() }
            buttonStorageManagement.setOnClickListener { screenRouter.openStorageManagement() }
            buttonSessions.setOnClickListener { settingsRouter.openSettingsSession() }
            buttonBlackList.setOnClickListener { screenRouter.openBlockList() }
            buttonAppNews.setOnClickListener { screenRouter.openAppNews() }
            button2FA.setOnClickListener { viewModel.tfaCheck() }
            buttonSecurePinCode.setOnClickListener { viewModel.openPinCodeSettings() }
            buttonLogout.setOnClickListener { onLogoutClick() }

            // Visibility and the listener use the same flag, so when email auth is off the button
            // is hidden and has no click handler.
            buttonAuthWays.isVisible = appConfig.authWithEmailEnabled
            if (appConfig.authWithEmailEnabled) {
                buttonAuthWays.setOnClickListener { settingsRouter.openSettingsAuthMethods() }
            }

            // The text is computed once per view, so a server change shows up only when the view
            // is created again; the click copies the same string that is displayed.
            val appInfo = generateAppInfo()
            textAppInfo.setOnClickListener { onAppInfoClick(appInfo) }
            textAppInfo.text = appInfo
        }

        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts at STARTED, is cancelled when the view drops below it, and
            // restarts on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Inside supervisorScope a failing collector does not cancel its sibling.
                supervisorScope {
                    launch {
                        // The label switches between the notification-and-sound text and the plain
                        // notification text.
                        viewModel.canShowIncomingRingtones.collectLatest { canShow ->
                            binding.buttonNotifications.text = getString(
                                if (canShow) R.string.mobile_settings_notification_and_sound
                                else R.string.mobile_settings_notification
                            )
                        }
                    }
                    launch {
                        viewModel.storageManagementEnabled.collectLatest { isEnabled ->
                            binding.buttonStorageManagement.isVisible = isEnabled
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference keeps the fragment from holding views after they are destroyed.
        _binding = null
    }

    private fun onAppInfoClick(appInfo: String) {
        actionRouter.copyText(appInfo, false)
        requireView().showSnackbar(R.string.mobile_copied_success)
    }

    private fun generateAppInfo(): String {
        return with(requireContext()) {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val versionName = packageInfo.versionName
            val versionCode = packageInfo.versionCode

            // Formats the version name and version code from the package info into one version
            // string.
            val appVersion = getString(
                R.string.mobile_version_t,
                versionName,
                versionCode
            )

            // With the server selector off the result is a single line; with it on, a second line
            // holds the server name.
            if (!appConfig.authServerSelectorEnabled) {
                getString(
                    R.string.mobile_multiserver_app_version,
                    appVersion
                )
            } else {
                // A custom server takes its name from the view model; the default server shows the
                // app name.
                val serverName = when (val server = viewModel.getServer()) {
                    is Server.Custom -> viewModel.getCustomServerName(server)
                    Server.Default -> getString(R.string.app_name)
                }

                buildString {
                    append(
                        getString(
                            R.string.mobile_multiserver_app_version,
                            appVersion
                        )
                    )
                    // The line break separates the version line from the server line.
                    appendLine()
                    append(
                        getString(
                            R.string.mobile_multiserver_name,
                            serverName
                        )
                    )
                }
            }
        }
    }

    /**
     * Shows both log buttons and wires them; collecting writes the logs under a loading dialog and
     * then shares the file as plain text.
     */
    private fun turnOnCollectLogs(binding: FragmentSettingsBinding) {
        with(binding) {
            buttonCollectLogs.show()
            buttonCollectLogs.setOnClickListener {
                viewLifecycleScope.launch {
                    // withLoadingDialog returns the block's result, here the collected log file.
                    val file = withLoadingDialog {
                        instantLogger.collectLogs()
                    }
                    actionRouter.shareFile(
                        file.toRID(),
                        file.name,
                        "text/plain"
                    )
                }
            }
            buttonClearLogs.show()
            buttonClearLogs.setOnClickListener {
                viewLifecycleScope.launch {
                    withLoadingDialog {
                        instantLogger.clearLogs()
                    }
                }
            }
        }
    }

    private fun onLogoutClick() {
        // Runs in the view lifecycle scope, so the wait for the dialog answer is cancelled if the
        // view is destroyed.
        viewLifecycleScope.launch {
            val answer = confirmDangerAction(
                R.string.mobile_settings_application_exit_alert,
                R.string.mobile_common_button_exit,
                R.string.mobile_common_button_cancel
            )
            // A cancel or dismissed answer leaves the user logged in.
            if (answer) {
                screenRouter.openLogout(false)
            }
        }
    }
}
