/*
 * A single-method callback that receives any Throwable for handling.
 */
package com.selvevik.common.exception

interface ExceptionHandler {
    fun handleException(throwable: Throwable)
}
