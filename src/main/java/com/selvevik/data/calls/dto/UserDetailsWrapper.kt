/*
 * Wraps a non-null UserDetailsDto under a single userDetails property.
 */
package com.selvevik.data.calls.dto

data class UserDetailsWrapper(val userDetails: UserDetailsDto)
