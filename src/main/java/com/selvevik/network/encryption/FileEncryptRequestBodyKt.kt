/*
 * Adds an extension that wraps any RequestBody in a FileEncryptRequestBody, using the encryptor's
 * standalone form and the given key.
 */
@file:JvmName("FileEncryptRequestBodyKt")

package com.selvevik.network.encryption

import com.selvevik.data.encryption.Encryptor
import okhttp3.RequestBody

fun RequestBody.encrypt(encryptor: Encryptor, key: ByteArray): RequestBody {
    return FileEncryptRequestBody(this, encryptor.useStandalone(), key)
}
