/*
 * Carries a key pair as two strings, which the Encryptor's DH methods take and return.
 */
package com.selvevik.data.encryption

data class DHKeysDto(
    val `public`: String,
    val `private`: String,
) {

    override fun toString(): String {
        return "DHKeysDto(public=${`public`}, private=${`private`})"
    }
}
