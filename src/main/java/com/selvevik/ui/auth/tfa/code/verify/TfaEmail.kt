package com.selvevik.ui.auth.tfa.code.verify

import javax.inject.Qualifier

/**
 * Qualifier that tells the email String binding apart from other injected Strings.
 */
@Qualifier
annotation class TfaEmail
