/*
 * Has one constant, inviteLink, whose name() returns exactly that lowercase text.
 */
package com.selvevik.common.exception

enum class RequestExceptionField {
    inviteLink
}
