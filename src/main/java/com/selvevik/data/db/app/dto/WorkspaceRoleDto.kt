/*
 * Workspace member roles; DELETED is a role value like the other three.
 */
package com.selvevik.data.db.app.dto

enum class WorkspaceRoleDto {
    OWNER, ADMIN, USER, DELETED
}
