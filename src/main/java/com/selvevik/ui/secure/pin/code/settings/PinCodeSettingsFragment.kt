/*
 * Shows and edits the PIN lock settings: a selectable list of auto-block times, buttons that route
 * to changing or disabling the code, and a biometric switch. On each start it reads the settings
 * from the view model, fills the list and syncs the switch against the device's biometric state.
 * Separately, it shows or hides the biometric rows based on that state. User toggles and list taps
 * go back to the view model, and turning biometrics on with nothing enrolled opens a dialog that
 * leads to enrollment.
 */
package com.selvevik.ui.secure.pin.code.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selvevik.domain.secure.pin.code.entity.PinCodeAutoBlockTime
import com.selvevik.shareui.StringResources
import com.selvevik.shareui.setOnCheckedChangeStateListener
import com.selvevik.ui.biometric.BiometricHelper
import com.selvevik.ui.biometric.model.BiometricAuthenticateState
import com.selvevik.ui.biometric.model.BiometricAuthenticateType
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.subscribeWithAutoDispose
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.secure.pin.code.R
import com.selvevik.ui.secure.pin.code.databinding.FragmentPinCodeSettingsBinding
import com.selvevik.ui.secure.pin.code.settings.delegate.autoBlockSettingAdapterDelegate
import toothpick.ktp.delegate.inject

class PinCodeSettingsFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws through !! if it is read outside that window, for example from a callback that
     * arrives after the view is destroyed.
     */
    private var _binding: FragmentPinCodeSettingsBinding? = null
    private val binding
        get() = _binding!!

    private val viewModel: PinCodeSettingsViewModel by inject()

    private val appScreenRouter: AppScreenRouter by inject()
    private val biometricHelper: BiometricHelper by inject()
    private val dialogRouter: DialogRouter by inject()

    /**
     * Built lazily on first access. Tapping an auto-block row passes its PinCodeAutoBlockTime to
     * updateAutoBlockItems, which saves it and resubmits the list.
     */
    private val adapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            autoBlockSettingAdapterDelegate {
                updateAutoBlockItems(it)
            }
        ).build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPinCodeSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are filled before any
        // lifecycle code reads them.
        openActivityViewModelSubScope().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The pinCodeSettings getter builds a fresh query, so the settings are reread on every
        // start; the list is submitted before the switch is synced.
        viewModel.pinCodeSettings.subscribeWithAutoDispose(lifecycle) { uiState ->
            adapter.submitList(uiState.autoBlockTime)
            initBiometrics(isBiometricEnabled = uiState.biometricsEnabled)
        }
        // Runs at once from the helper's current state, without waiting for the settings result.
        updateBiometricsVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar(binding.toolbar)
        binding.rvAutoBlockTimes.adapter = adapter

        binding.buttonChangePassword.setOnClickListener {
            appScreenRouter.openEditCodeScreen()
        }
        binding.buttonResetPassword.setOnClickListener {
            appScreenRouter.openDisableCodeScreen()
        }

        // Only changes flagged by isUserChecked reach switchBiometrics; the listener ignores every
        // other call.
        binding.switchBiometrics.setOnCheckedChangeStateListener { isUserChecked, isChecked ->
            if (isUserChecked) {
                switchBiometrics(isChecked)
            }
        }
    }

    private fun initBiometrics(isBiometricEnabled: Boolean) {
        // Only Enrolled counts as usable. Unavailable and NoneEnrolled both mean biometric unlock
        // is off on this device.
        val isEnableBiometricInDevice = when (biometricHelper.state) {
            is BiometricAuthenticateState.Enrolled -> true
            BiometricAuthenticateState.Unavailable -> false
            is BiometricAuthenticateState.NoneEnrolled -> false
        }
        when {
            isEnableBiometricInDevice && isBiometricEnabled -> {
                binding.switchBiometrics.isChecked = true
            }
            isEnableBiometricInDevice && !isBiometricEnabled -> {
                binding.switchBiometrics.isChecked = false
            }
            // The stored setting is on but the device can't use it. The switch shows off and false
            // is written back, so later starts see a consistent value.
            !isEnableBiometricInDevice && isBiometricEnabled -> {
                binding.switchBiometrics.isChecked = false
                viewModel.updateBiometricAuthentication(false)
            }
            !isEnableBiometricInDevice && !isBiometricEnabled -> {
                binding.switchBiometrics.isChecked = false
            }
        }
    }

    private fun updateBiometricsVisibility() {
        when (val state = biometricHelper.state) {
            BiometricAuthenticateState.Unavailable -> hideBiometrics()
            is BiometricAuthenticateState.Enrolled -> showBiometrics(state.biometricAuthenticateType)
            is BiometricAuthenticateState.NoneEnrolled -> showBiometrics(state.biometricAuthenticateType)
        }
    }

    private fun switchBiometrics(isChecked: Boolean) {
        // Turning the switch off is saved at once, with no device checks.
        if (!isChecked) {
            viewModel.updateBiometricAuthentication(isChecked)
        } else {
            // Turning it on depends on device state. With enrolled biometrics, the setting is
            // saved and the helper records the current enrollment. With none enrolled, a dialog
            // offers to open enrollment and nothing is saved yet.
            when (val state = biometricHelper.state) {
                BiometricAuthenticateState.Unavailable -> {
                    // do nothing
                }
                is BiometricAuthenticateState.Enrolled -> {
                    viewModel.updateBiometricAuthentication(isChecked)
                    biometricHelper.saveRegisteredBiometricsState()
                }
                is BiometricAuthenticateState.NoneEnrolled -> {
                    openBiometricsSettings()
                }
            }
        }
    }

    private fun openBiometricsSettings() {
        // OK closes the dialog and starts enrollment, leaving the switch checked without saving.
        // Cancel unchecks the switch and stores false. The next onStart resyncs the switch through
        // initBiometrics.
        dialogRouter.showAlertDialog(
            title = StringResources.create(R.string.mobile_passcode_no_biometric_data_title),
            message = StringResources.create(R.string.mobile_passcode_no_biometric_data_message),
            ok = StringResources.create(R.string.mobile_passcode_open_settings_button),
            cancel = StringResources.create(R.string.mobile_common_button_cancel),
            okColor = R.attr.colorPrimary1Text,
            callbackOk = {
                dialogRouter.closeDialog()
                biometricHelper.openBiometricEnroll()
            },
            callbackCancel = {
                binding.switchBiometrics.isChecked = false
                viewModel.updateBiometricAuthentication(false)
            }
        )
    }

    /**
     * Saves the chosen time and then submits a rebuilt list in which only that time is selected;
     * the list changes only after the save completes.
     */
    private fun updateAutoBlockItems(blockTime: PinCodeAutoBlockTime) {
        viewModel.updateAutoBlockTime(blockTime)
            .subscribeWithAutoDispose(lifecycle) { adapter.submitList(it) }
    }

    private fun showBiometrics(biometricAuthenticateType: BiometricAuthenticateType) {
        // Picks the switch label and description text for each biometric type. The rows are then
        // made visible for every type, including the NoneEnrolled case, where turning the switch
        // on leads to the enrollment dialog.
        when (biometricAuthenticateType) {
            BiometricAuthenticateType.FEATURE_FINGERPRINT_ONLY -> {
                binding.switchBiometrics.text =
                    getString(R.string.mobile_passcode_lock_enabled_unlock_fingerprint_button)
                binding.tvBiometricDescription.text =
                    getString(R.string.mobile_passcode_lock_enabled_unlock_fingerprint_comment)
            }
            BiometricAuthenticateType.FEATURE_FACE_ONLY -> {
                binding.switchBiometrics.text =
                    getString(R.string.mobile_passcode_lock_enabled_unlock_faceunlock_button)
                binding.tvBiometricDescription.text =
                    getString(R.string.mobile_passcode_lock_enabled_unlock_faceunlock_comment)
            }
            BiometricAuthenticateType.FEATURE_ANY_OTHER -> {
                binding.switchBiometrics.text =
                    getString(R.string.mobile_passcode_lock_enabled_biometric_entrance)
                binding.tvBiometricDescription.text =
                    getString(R.string.mobile_passcode_lock_enabled_biometric_entrance_comment_android)
            }
        }
        binding.vBiometricDivider.visibility = View.VISIBLE
        binding.switchBiometrics.visibility = View.VISIBLE
        binding.tvBiometricDescription.visibility = View.VISIBLE
    }

    /**
     * Used only when biometrics are Unavailable; it hides the divider, the switch and the
     * description together.
     */
    private fun hideBiometrics() {
        binding.vBiometricDivider.visibility = View.GONE
        binding.switchBiometrics.visibility = View.GONE
        binding.tvBiometricDescription.visibility = View.GONE
    }
}
