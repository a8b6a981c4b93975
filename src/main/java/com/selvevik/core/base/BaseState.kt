/*
 * Open base type for the states a BaseViewModel publishes.
 */
package com.selvevik.core.base

@Deprecated("")
open class BaseState
