/*
 * Holds a time-to-live count as a Long in its own type.
 */
package com.selvevik.ui.two.factor.authorization.code.model

data class Ttl(val value: Long)
