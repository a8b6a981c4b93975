/*
 * A stateless RequestException subtype, so its message stays empty and its field stays null.
 */
package com.selvevik.common.exception

class PhoneCodeTooManyAttemptsException : RequestException()
