/*
 * A single shared IOException instance, thrown when no stored session matches the requested
 * account environment.
 */
package com.selvevik.data.sessions.source

import java.io.IOException

object NoSessionException : IOException()
