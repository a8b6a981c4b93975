package com.selvevik.network.api.upload.models

import com.squareup.moshi.Json

/**
 * 
 *
 * @param encryptedKey Encrypted key itself
 * @param transformation Algorithm of encryption, which was used for client symmetric key
 * @param asymmetricKeyId Id of asymmetric key, which was used for encrypting symmetric one
 */

data class SymmetricKeySaveRequest(

    /* Encrypted key itself */
    @Json(name = "encryptedKey")
    val encryptedKey: String,

    /* Algorithm of encryption, which was used for client symmetric key */
    @Json(name = "transformation")
    val transformation: String,

    /* Id of asymmetric key, which was used for encrypting symmetric one */
    @Json(name = "asymmetricKeyId")
    val asymmetricKeyId: Long

)
