/*
 * Only the type distinguishes it, with an empty message and a null field inherited.
 */
package com.selvevik.common.exception

class PhoneNumberInvalidException : RequestException()
