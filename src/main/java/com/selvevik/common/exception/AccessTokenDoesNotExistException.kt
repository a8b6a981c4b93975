/*
 * Extends InvalidRefreshTokenException, so any catch of that sealed type also matches it.
 */
package com.selvevik.common.exception

class AccessTokenDoesNotExistException : InvalidRefreshTokenException()
