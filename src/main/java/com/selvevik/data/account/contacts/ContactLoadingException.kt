/*
 * An IllegalStateException carrying the underlying cause of a failed contact load.
 */
package com.selvevik.data.account.contacts

class ContactLoadingException(cause: Throwable) : IllegalStateException(cause)
