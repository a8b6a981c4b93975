/*
 * Shows the entry screen that leads into creating a PIN code. The router and biometric helper come
 * from a sub-scope that is opened and injected in onCreate. The view binding exists only between
 * onCreateView and onDestroyView. Once the view is created, the toolbar gets a close icon, and the
 * add button routes to the create-code screen. The biometric helper's state then decides whether
 * the biometrics label and icons are hidden or matched to the supported sensor type.
 */
package com.selvevik.ui.secure.pin.code.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selvevik.ui.biometric.BiometricHelper
import com.selvevik.ui.biometric.model.BiometricAuthenticateState
import com.selvevik.ui.biometric.model.BiometricAuthenticateType
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.secure.pin.code.R
import com.selvevik.ui.secure.pin.code.databinding.FragmentStartCreatePinCodeBinding
import toothpick.ktp.delegate.inject

class StartCreatePinCodeFragment : Fragment() {

    /**
     * Resolved through Toothpick, so it must not be read before the injection in onCreate.
     */
    private val router: AppScreenRouter by inject()

    private val biometricHelper: BiometricHelper by inject()

    private var _binding: FragmentStartCreatePinCodeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStartCreatePinCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // itself may still be kept.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected properties are ready before any
        // later lifecycle code reads them.
        openActivityViewModelSubScope().inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A cross instead of the back arrow: setToolbar keeps an icon that is already set.
        binding.toolbar.setNavigationIcon(R.drawable.ic_close)
        setToolbar(toolbar = binding.toolbar)

        with(binding) {
            btnAddPinCode.setOnClickListener { router.openCreateCodeScreen() }

            // Only Unavailable hides the section. Enrolled and NoneEnrolled both show it, using
            // the type carried in their state.
            when (val state = biometricHelper.state) {
                is BiometricAuthenticateState.Enrolled -> {
                    showBiometrics(state.biometricAuthenticateType)
                }

                BiometricAuthenticateState.Unavailable -> {
                    hideBiometrics()
                }

                is BiometricAuthenticateState.NoneEnrolled -> {
                    showBiometrics(state.biometricAuthenticateType)
                }
            }
        }
    }

    /**
     * Each branch sets the label and both icon visibilities. For example, FEATURE_FACE_ONLY shows
     * the face icon and hides the fingerprint one. The final line makes the label visible in every
     * case.
     */
    private fun showBiometrics(biometricAuthenticateType: BiometricAuthenticateType) {
        when (biometricAuthenticateType) {
            BiometricAuthenticateType.FEATURE_FINGERPRINT_ONLY -> {
                binding.tvBiometrics.text = getString(R.string.mobile_passcode_fingerprint_button)
                binding.ivBiometricFace.visibility = View.GONE
                binding.ivBiometricFingerprint.visibility = View.VISIBLE
            }

            BiometricAuthenticateType.FEATURE_FACE_ONLY -> {
                binding.tvBiometrics.text = getString(R.string.mobile_passcode_faceunlock_button)
                binding.ivBiometricFace.visibility = View.VISIBLE
                binding.ivBiometricFingerprint.visibility = View.GONE
            }

            BiometricAuthenticateType.FEATURE_ANY_OTHER -> {
                binding.tvBiometrics.text = getString(R.string.mobile_passcode_faceunlock_and_fingerprint_button)
                binding.ivBiometricFace.visibility = View.VISIBLE
                binding.ivBiometricFingerprint.visibility = View.VISIBLE
            }
        }
        binding.tvBiometrics.visibility = View.VISIBLE
    }

    /**
     * Hides the label and both icons together, so no icon stays visible without its text.
     */
    private fun hideBiometrics() {
        with(binding) {
            tvBiometrics.visibility = View.GONE
            ivBiometricFace.visibility = View.GONE
            ivBiometricFingerprint.visibility = View.GONE
        }
    }
}
