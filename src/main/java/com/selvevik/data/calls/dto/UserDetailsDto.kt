/*
 * Holds a user's first and last name, either of which may be null.
 */
package com.selvevik.data.calls.dto

data class UserDetailsDto(val firstName: String?, val lastName: String?)
