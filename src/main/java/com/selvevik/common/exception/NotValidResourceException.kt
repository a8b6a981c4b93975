/*
 * A stateless RequestException subtype that callers distinguish only by its type.
 */
package com.selvevik.common.exception

class NotValidResourceException : RequestException()
