package com.selvevik.data.messages.encryption.model

/**
 * Ключи для шифрования сообщений.
 *
 * @property encryptionVersion Версия протокола шифрования.
 * @property algorithm Алгоритм шифрования.
 * @property keys Ключи для шифрования сообщений.
 * @property firstKeyIndex Индекс первого ключа для расшифровки в [keys].
 * @property lastKeyIndex Индекс последнего ключа для расшифровки в [keys].
 * @property chatPublicKey Публичный ключ чата.
 * @property chatPrivateKey Приватный ключ чата.
 */
data class MessagesEncryptionKeys(
    val encryptionVersion: Long,
    val algorithm: String,
    val keys: List<String>,
    val firstKeyIndex: Int,
    val lastKeyIndex: Int,
    val chatPublicKey: String,
    val chatPrivateKey: String
) {

    init {
        // Construction throws IllegalStateException if either index falls outside keys, and an
        // empty keys list always fails. With three keys, only indices 0 to 2 pass.
        check(firstKeyIndex in keys.indices && lastKeyIndex in keys.indices)
    }
}
