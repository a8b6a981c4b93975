/*
 * Holds one constant, VERSION, set to 1.
 */
package com.selvevik.data.messages.encryption

object MessageEncryption {
    const val VERSION: Long = 1
}
