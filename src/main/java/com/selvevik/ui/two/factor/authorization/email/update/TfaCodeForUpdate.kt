/*
 * Qualifier naming the injected tfa code string for the email-update flow.
 */
package com.selvevik.ui.two.factor.authorization.email.update

import javax.inject.Qualifier

@Qualifier
annotation class TfaCodeForUpdate
