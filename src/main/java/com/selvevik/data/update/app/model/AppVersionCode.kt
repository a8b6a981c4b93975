/*
 * Wraps an integer version code so it can be injected as a dependency.
 */
package com.selvevik.data.update.app.model

class AppVersionCode(val value: Int)
