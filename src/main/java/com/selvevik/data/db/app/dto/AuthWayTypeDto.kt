/*
 * Lists the types an AuthWayDto row can hold, including UNKNOWN.
 */
package com.selvevik.data.db.app.dto

enum class AuthWayTypeDto {
    PHONE, EMAIL, UNKNOWN
}
