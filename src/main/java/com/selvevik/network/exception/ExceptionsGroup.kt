package com.selvevik.network.exception

/**
 * Result of Throwable.grouped(); every throwable maps to exactly one group.
 */
enum class ExceptionsGroup {
    /** Authentication, session, forced update and server availability errors */
    API_LOGIC,

    /** Connection, transport and download failures */
    NETWORK,

    /** Any exception neither [API_LOGIC], nor [NETWORK] */
    OTHER
}
