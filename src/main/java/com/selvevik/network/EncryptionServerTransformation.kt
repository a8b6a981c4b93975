/*
 * Cipher transformation strings for javax.crypto: a GOST 34.12-2015 block cipher and RSA with
 * PKCS1 padding.
 */
package com.selvevik.network

object EncryptionServerTransformation {

    const val KUZNYECHIK = "GOST3412-2015/ECB/PKCS7Padding"

    const val RSA = "RSA/ECB/PKCS1Padding"

}
