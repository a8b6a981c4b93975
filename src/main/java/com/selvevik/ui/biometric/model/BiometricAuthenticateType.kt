package com.selvevik.ui.biometric.model

/**
 * The type of biometric authentication available on the user's device.
 */
enum class BiometricAuthenticateType {
    /**
     * The user has fingerprint sensor.
     */
    FEATURE_FINGERPRINT_ONLY,

    /**
     * The user has face recognition sensor.
     */
    FEATURE_FACE_ONLY,

    /**
     * The user has face recognition or fingerprint sensor.
     */
    FEATURE_ANY_OTHER
}
