package com.selvevik.common.exception

/**
 * Server exceptions
 */
class WhiteListDisabledException : RequestException()
