/*
 * RequestException subtype carrying the raw type string of an unknown error.
 */
package com.selvevik.common.exception

class UnknownRequestException(val type: String) : RequestException()
