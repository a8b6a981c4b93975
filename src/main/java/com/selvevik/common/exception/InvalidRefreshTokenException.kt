/*
 * A sealed base under RequestException, so its subclasses must stay in this package and module.
 */
package com.selvevik.common.exception

sealed class InvalidRefreshTokenException : RequestException()
