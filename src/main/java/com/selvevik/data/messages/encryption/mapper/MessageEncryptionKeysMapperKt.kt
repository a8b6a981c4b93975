/*
 * Converts between the network BaseEncryptionKey and local MessagesEncryptionKeys, using only the
 * first key type and the first exchange key. The reverse direction rebuilds one-element lists.
 */
package com.selvevik.data.messages.encryption.mapper

import com.selvevik.data.messages.encryption.model.MessagesEncryptionKeys
import com.selvevik.network.api.models.BaseEncryptionKey
import com.selvevik.network.api.models.ExchangeKey
import com.selvevik.network.api.models.KeyRange
import com.selvevik.network.api.models.KeyType

fun BaseEncryptionKey.toMessageEncryptionKeys(): MessagesEncryptionKeys {
	// first() throws NoSuchElementException if keyTypes is empty; the same holds for exchangeKeys
	// below.
	val type: KeyType = keyTypes.first()
	// Range bounds are Long, and toInt() keeps only the low 32 bits, so an index above
	// Int.MAX_VALUE wraps.
	return MessagesEncryptionKeys(
		encryptionVersion = version,
		algorithm = type.algorithm,
		keys = type.propertyKeys,
		firstKeyIndex = type.currentRange.start.toInt(),
		lastKeyIndex = type.currentRange.end.toInt(),
		chatPublicKey = exchangeKeys.first().pubKey,
		chatPrivateKey = exchangeKeys.first().secKey,
	)
}

/**
 * Exchange algorithm and key types in use are fixed here, so any other values from the source key are
 * not restored.
 */
fun MessagesEncryptionKeys.toBek(): BaseEncryptionKey {
	// Passing the result through toMessageEncryptionKeys gives back the same fields, since each
	// list holds one entry.
	return BaseEncryptionKey(
		version = encryptionVersion,
		currentKeyTypesEncryption = listOf(0L),
		exchangeKeys = listOf(
			ExchangeKey(
				algorithm = "X25519",
				pubKey = this.chatPublicKey,
				secKey = this.chatPrivateKey
			)
		),
		keyTypes = listOf(
			KeyType(
				algorithm = this.algorithm,
				currentRange = KeyRange(this.firstKeyIndex.toLong(), this.lastKeyIndex.toLong()),
				propertyKeys = this.keys
			)
		)
	)
}
