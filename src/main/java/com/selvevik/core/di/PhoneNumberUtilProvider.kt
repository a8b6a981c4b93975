/*
 * Gives Toothpick libphonenumber's shared PhoneNumberUtil from getInstance instead of constructing
 * a new one.
 */
package com.selvevik.core.di

import com.google.i18n.phonenumbers.PhoneNumberUtil

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
class PhoneNumberUtilProvider : Provider<PhoneNumberUtil> {
    override fun get(): PhoneNumberUtil = PhoneNumberUtil.getInstance()
}
