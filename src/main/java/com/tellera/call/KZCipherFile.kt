/*
 * Encrypts or decrypts whole files in native code through a handle obtained by create, which
 * returns null when native init gives zero. Every native call runs under the instance lock and is
 * skipped once release has zeroed the handle.
 */
package com.tellera.call

/**
 * File encrypt/decrypt
 */
class KZCipherFile {
    protected var nativeInst : Long = 0

    init {
        System.loadLibrary("tellera-lib")
    }

    fun encrypt(inFile: String, outFile: String): Boolean {
        var result = false
        native {
            result = nativeEncrypt(nativeInst, inFile, outFile)
        }
        return result
    }

    fun decrypt(inFile: String, outFile: String): Boolean {
        var result = false
        native {
            result = nativeDecrypt(nativeInst, inFile, outFile)
        }
        return result
    }

    /**
     * synchronized is inline, so the return exits native, and encrypt and decrypt keep their
     * default false when the handle is zero.
     */
    private fun native(call: () -> Unit) {
        synchronized(this) {
            if (nativeInst == 0L) return
            call()
        }
    }

    /**
     * The inner lock is the same reentrant monitor that native already holds.
     */
    fun release() {
        native {
            synchronized(this) {
                nativeRelease(nativeInst)
                nativeInst = 0
            }
        }
    }

    private external fun nativeInitWith(key: String): Long
    private external fun nativeRelease(nativeInst: Long)
    internal external fun nativeEncrypt(nativeInst: Long, inFile: String, outFile: String): Boolean
    internal external fun nativeDecrypt(nativeInst: Long, inFile: String, outFile: String): Boolean

    companion object {
        fun create(name: String): KZCipherFile? {
            val file = KZCipherFile()
            val nativeInst = file.nativeInitWith(name)
            if (nativeInst != 0L) {
                file.nativeInst = nativeInst
                return file
            }
            return null
        }
    }
}
