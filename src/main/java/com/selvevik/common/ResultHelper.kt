/*
 * Packs strings into a Bundle under one fixed key and reads them back, giving an empty list when
 * the bundle or key is absent.
 */
package com.selvevik.common

import android.os.Bundle

object ResultHelper {
    const val REQUEST_CODE = 123

    /**
     * Copies the varargs into a new array before storing it.
     */
    fun build(vararg array: String) = buildR(array.toList().toTypedArray())

    private const val RESULT = "RESULT"
    private fun buildR(actions: Array<String>): Bundle {
        return Bundle().apply {
            putStringArray(RESULT, actions)
        }
    }

    fun extract(bundle: Bundle?): List<String> {
        return bundle?.getStringArray(RESULT)?.toList() ?: emptyList()

    }
}
