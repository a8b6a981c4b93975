/*
 * Adds no state, so the RequestException defaults apply: an empty message and a null field.
 */
package com.selvevik.common.exception

class ApplicationUpdateRequiredException : RequestException()
