/*
 * Holds a two-valued on/off notification setting.
 */
package com.selvevik.data.db.environment.dto

//
// NotificationTypeDto
// -------------------------------------------
//

enum class NotificationTypeDto {
    ON,
    OFF
}
