/*
 * Wraps a PIN code string; data class equality compares that string.
 */
package com.selvevik.domain.secure.pin.code.entity

data class PinCode(val code: String)
