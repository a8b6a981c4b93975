/*
 * Models biometric readiness as three exclusive cases, where Unavailable carries no sensor type
 * and the other two pair a type with enrollment status.
 */
package com.selvevik.ui.biometric.model

sealed class BiometricAuthenticateState {
    object Unavailable : BiometricAuthenticateState()

    data class Enrolled(
        val biometricAuthenticateType: BiometricAuthenticateType,
    ) : BiometricAuthenticateState()

    data class NoneEnrolled(
        val biometricAuthenticateType: BiometricAuthenticateType,
    ) : BiometricAuthenticateState()
}
