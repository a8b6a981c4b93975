/*
 * Adds no state and inherits an empty message and a null field.
 */
package com.selvevik.common.exception

class GroupUnableToJoinException : RequestException()
