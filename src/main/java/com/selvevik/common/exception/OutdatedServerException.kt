/*
 * A singleton IOException, so every throw shares one instance and can be compared by identity.
 */
package com.selvevik.common.exception

import java.io.IOException

object OutdatedServerException : IOException()
