/*
 * Adapts lazysodium's MessageEncoder to the app's Base64 helpers, so cipher bytes become text and
 * back through them.
 */
package com.selvevik.data.encryption

import com.goterl.lazysodium.interfaces.MessageEncoder
import com.selvevik.data.common.decodeFromBase64ToArray
import com.selvevik.data.common.encodeToBase64

class AndroidBase64MessageEncoder : MessageEncoder {

    override fun encode(cipher: ByteArray): String =
        cipher.encodeToBase64()

    override fun decode(cipherText: String): ByteArray =
        cipherText.decodeFromBase64ToArray()
}
