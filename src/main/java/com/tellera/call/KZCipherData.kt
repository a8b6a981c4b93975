/*
 * Streams bytes through a native cipher and holds back partial input, so native calls get whole
 * 16-byte blocks unless a padding flag forces a flush. create keeps the object only when native
 * init returns a non-zero handle. After that, encrypt and decrypt run alignData, which updates one
 * pending buffer shared by both directions, and pass its output to native code until release
 * zeroes the handle.
 */
package com.tellera.call

/**
 * Data encrypt/decrypt
 */
class KZCipherData {
    /**
     * Native handle; zero means not initialised or already released.
     */
    protected var nativeInst : Long = 0

    init {
        System.loadLibrary("tellera-lib")
    }

    private var alignmentBuffer: ByteArray? = null

    /**
     * Returns an empty array when all input was buffered, and null when data was ready but the
     * handle is zero.
     */
    fun encrypt(inData: ByteArray, addPadding: Boolean): ByteArray? {
        val alignedInData = alignData(inData, addPadding)

        if (alignedInData.isEmpty()) return alignedInData

        var encryptedData: ByteArray? = null

        native {
            encryptedData = nativeEncrypt(nativeInst, alignedInData, addPadding)
        }

        return encryptedData
    }

    fun decrypt(inData: ByteArray, havePadding: Boolean): ByteArray? {
        val alignedInData = alignData(inData, havePadding)

        if (alignedInData.isEmpty()) return alignedInData

        var decryptedData: ByteArray? = null

        native {
            decryptedData = nativeDecrypt(nativeInst, alignedInData, havePadding)
        }

        return decryptedData
    }

    /**
     * Returns the block-aligned prefix of the pending bytes plus the new bytes and keeps the rest
     * pending; with addPadding set it returns everything and empties the buffer.
     */
    private fun alignData(inData: ByteArray, addPadding: Boolean): ByteArray {
        val allDataSize = inData.size + (alignmentBuffer?.size ?: 0)

        if (addPadding) {
            val alignedOutData = if (alignmentBuffer == null) {
                inData
            } else {
                alignmentBuffer!! + inData
            }

            alignmentBuffer = null

            return alignedOutData
        }

        // Если данных слишком мало - отложим их обработку на потом
        if (allDataSize < BLOCK_SIZE) {
            val alignedOutData = ByteArray(0)

            alignmentBuffer = if (alignmentBuffer == null) {
                inData
            } else {
                alignmentBuffer!! + inData
            }

            return alignedOutData
        }

        // Example: 5 pending bytes and 30 new bytes give 35, remainder 3, so 32 bytes go out and
        // the last 3 new bytes stay pending.
        val outDataLostBytesCount = allDataSize % BLOCK_SIZE

        if (outDataLostBytesCount == 0) {
            val alignedOutData = if (alignmentBuffer == null) {
                inData
            } else {
                alignmentBuffer!! + inData
            }

            alignmentBuffer = null

            return alignedOutData
        }

        val alignedOutData: ByteArray

        if (alignmentBuffer == null) {
            alignedOutData = inData.copyOfRange(0, inData.size - outDataLostBytesCount)
        } else {
            alignedOutData = alignmentBuffer!! + inData.copyOfRange(0, inData.size - outDataLostBytesCount)
        }

        // Pending bytes are always fewer than BLOCK_SIZE, so the remainder always fits inside
        // inData.
        alignmentBuffer = inData.copyOfRange(inData.size - outDataLostBytesCount, inData.size)

        return alignedOutData
    }


    /**
     * A second call does nothing, because native skips a zero handle.
     */
    fun release() {
        native {
            synchronized(this) {
                nativeRelease(nativeInst)
                nativeInst = 0
            }
        }
    }

    private fun native(call: () -> Unit) {
        if (nativeInst == 0L) return
        call()
    }

    private external fun nativeInitWith(key: String): Long
    private external fun nativeRelease(nativeInst: Long)
    internal external fun nativeEncrypt(nativeInst: Long, inData: ByteArray, needPadding: Boolean): ByteArray
    internal external fun nativeDecrypt(nativeInst: Long, inData: ByteArray, withPadding: Boolean): ByteArray

    companion object {
        private val BLOCK_SIZE = 128 / Byte.SIZE_BITS

        fun create(name: String): KZCipherData? {
            val data = KZCipherData()
            val nativeInst = data.nativeInitWith(name)
            if (nativeInst != 0L) {
                data.nativeInst = nativeInst
                return data
            }
            return null
        }
    }
}
