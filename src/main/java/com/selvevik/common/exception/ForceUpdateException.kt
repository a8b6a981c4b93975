/*
 * A singleton IOException, so all throws share one instance and identity checks match.
 */
package com.selvevik.common.exception

import java.io.IOException

object ForceUpdateException : IOException()
