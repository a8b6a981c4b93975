/*
 * Sealed error outcomes: a plain cancellation, or an unknown failure carrying its message text.
 */
package com.selvevik.ui.biometric.model

sealed class BiometricAuthenticationError {
    data class Unknown(val message: String) : BiometricAuthenticationError()
    object Canceled : BiometricAuthenticationError()
}
