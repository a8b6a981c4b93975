/*
 * Open base type for the actions a BaseViewModel accepts.
 */
package com.selvevik.core.base

@Deprecated("")
open class BaseAction
