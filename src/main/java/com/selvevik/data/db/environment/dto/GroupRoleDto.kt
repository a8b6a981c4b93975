/*
 * Lists the roles a group member can hold, bots included.
 */
package com.selvevik.data.db.environment.dto

//
// GroupRoleDto
// -------------------------------------------
//

enum class GroupRoleDto {
    OWNER,
    ADMIN,
    USER,
    BOT;
}
