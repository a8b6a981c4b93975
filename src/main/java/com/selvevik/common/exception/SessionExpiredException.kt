/*
 * Single shared IOException instance for an expired session, carrying no message.
 */
package com.selvevik.common.exception

import java.io.IOException

object SessionExpiredException : IOException()
