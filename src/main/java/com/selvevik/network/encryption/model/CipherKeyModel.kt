/*
 * Pairs raw key bytes with the numeric id of their key.
 */
package com.selvevik.network.encryption.model

data class CipherKeyModel(val value: ByteArray, val keyId: Long)
