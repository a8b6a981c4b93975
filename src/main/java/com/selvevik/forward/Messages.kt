/*
 * Qualifier that marks the injected list of message ids bound in ForwardModule.
 */
package com.selvevik.forward

import javax.inject.Qualifier

@Qualifier
annotation class Messages
