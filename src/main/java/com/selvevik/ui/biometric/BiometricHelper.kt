/*
 * state reports whether strong biometrics can be used right now and which kind the device has.
 * saveRegisteredBiometricsState and hasRegisteredNewBiometrics work as a pair around one named
 * keystore key, the only thing kept between calls. showBiometricPrompt runs the system prompt and
 * forwards its outcome to a BiometricAuthListener.
 */
package com.selvevik.ui.biometric

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.selvevik.ui.biometric.model.BiometricAuthenticateState
import com.selvevik.ui.biometric.model.BiometricAuthenticateType
import com.selvevik.ui.biometric.model.BiometricAuthenticationError
import com.selvevik.ui.navigation.router.ActionRouter
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Biometric unlock over the platform BiometricManager and BiometricPrompt (Android 10 and up; older
 * devices report Unavailable). New enrollments since [saveRegisteredBiometricsState] are detected by
 * a keystore key that the system invalidates when biometrics are added.
 */
class BiometricHelper(
    private val context: Context,
    private val actionRouter: ActionRouter,
) {

    /**
     * Receives the prompt's outcome: a cancel, from the negative button or the system, arrives as
     * onAuthenticationError with Canceled, while an unrecognised biometric calls
     * onAuthenticationFailed.
     */
    interface BiometricAuthListener {
        fun onAuthenticationError(error: BiometricAuthenticationError)
        fun onAuthenticationFailed()
        fun onAuthenticationSuccess()
    }

    /**
     * Read anew on each access, so a return from the system enrollment screen is seen.
     */
    val state: BiometricAuthenticateState
        get() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return BiometricAuthenticateState.Unavailable
            val manager = context.getSystemService(BiometricManager::class.java)
                ?: return BiometricAuthenticateState.Unavailable
            // From Android 11 only strong biometrics count; on Android 10 the parameterless
            // canAuthenticate is used instead.
            @Suppress("DEPRECATION")
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            } else {
                manager.canAuthenticate()
            }
            // Any other result, such as no hardware, maps to Unavailable.
            return when (result) {
                BiometricManager.BIOMETRIC_SUCCESS -> BiometricAuthenticateState.Enrolled(type)
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricAuthenticateState.NoneEnrolled(type)
                else -> BiometricAuthenticateState.Unavailable
            }
        }

    /**
     * Fingerprint alone gives FINGERPRINT_ONLY and face alone FACE_ONLY; fingerprint with face,
     * anything with iris, or no feature at all gives ANY_OTHER. Face and iris are checked only
     * from Android 10.
     */
    private val type: BiometricAuthenticateType
        get() {
            val packageManager = context.packageManager
            val fingerprint = packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
            val face = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)
            val iris = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_IRIS)
            return when {
                fingerprint && !face && !iris -> BiometricAuthenticateType.FEATURE_FINGERPRINT_ONLY
                face && !fingerprint && !iris -> BiometricAuthenticateType.FEATURE_FACE_ONLY
                else -> BiometricAuthenticateType.FEATURE_ANY_OTHER
            }
        }

    /**
     * Remembers the biometrics enrolled now: a new key replaces the old one.
     */
    fun saveRegisteredBiometricsState() {
        // setInvalidatedByBiometricEnrollment needs Android 7, so older devices keep no key and
        // hasRegisteredNewBiometrics returns false there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        // runCatching swallows any failure of key generation, leaving the earlier key in place, or
        // none.
        runCatching {
            val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE)
            generator.init(
                KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true)
                    .setInvalidatedByBiometricEnrollment(true)
                    .build(),
            )
            generator.generateKey()
        }
    }

    /**
     * True when biometrics were enrolled after [saveRegisteredBiometricsState]: the system has then
     * invalidated the saved key. No saved key counts as no change.
     */
    fun hasRegisteredNewBiometrics(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return false
        return try {
            val keyStore = KeyStore.getInstance(KEYSTORE).apply { load(null) }
            // No key, or an entry that is not a SecretKey, gives false.
            val key = keyStore.getKey(KEY_NAME, null) as? SecretKey ?: return false
            // Initialising a cipher is what surfaces the invalidation: it throws
            // KeyPermanentlyInvalidatedException once a new biometric was enrolled; the cipher is
            // then discarded.
            Cipher.getInstance(CIPHER).init(Cipher.ENCRYPT_MODE, key)
            false
        } catch (e: KeyPermanentlyInvalidatedException) {
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Opens the system enrollment screen for strong biometrics, the same class state checks from
     * Android 11.
     */
    fun openBiometricEnroll() {
        actionRouter.openBiometricEnroll(BiometricManager.Authenticators.BIOMETRIC_STRONG)
    }

    fun showBiometricPrompt(
        title: String,
        message: String,
        negativeButtonText: String,
        context: Fragment,
        listener: BiometricAuthListener,
    ) {
        // BiometricPrompt exists from Android 9; below it the call returns without ever calling
        // the listener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        // Callbacks and the negative button run on the main executor, so listener methods arrive
        // on the main thread.
        val executor = ContextCompat.getMainExecutor(context.requireContext())
        val cancellationSignal = CancellationSignal()
        BiometricPrompt.Builder(context.requireContext())
            .setTitle(title)
            .setDescription(message)
            .setNegativeButton(negativeButtonText, executor) { _, _ ->
                cancellationSignal.cancel()
                // The negative button cancels the prompt and is reported as Canceled.
                listener.onAuthenticationError(BiometricAuthenticationError.Canceled)
            }
            .build()
            .authenticate(
                cancellationSignal,
                executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        listener.onAuthenticationError(
                            when (errorCode) {
                                // System and user cancellation both map to Canceled; every other
                                // code passes its message text on as Unknown.
                                BiometricPrompt.BIOMETRIC_ERROR_CANCELED,
                                BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED,
                                -> BiometricAuthenticationError.Canceled
                                else -> BiometricAuthenticationError.Unknown(errString.toString())
                            },
                        )
                    }

                    override fun onAuthenticationFailed() = listener.onAuthenticationFailed()

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) =
                        listener.onAuthenticationSuccess()
                },
            )
    }

    /**
     * KEY_NAME ties saving and checking together; renaming it makes the next check find no key and
     * report no change.
     */
    private companion object {
        const val KEYSTORE = "AndroidKeyStore"
        const val KEY_NAME = "biometric_enrollment_key"
        const val CIPHER = "AES/CBC/PKCS7Padding"
    }
}
