/*
 * Binds Environment to ParentEnvironmentProvider as a provided singleton, and lazy builds the
 * module once on first use.
 */
package com.selvevik.setup.di

import com.selvevik.domain.environment.entity.Environment

import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val parentEnvironmentModule by lazy {
  module {
    bind<Environment>()
      .toProvider<ParentEnvironmentProvider>()
      .providesSingleton()
  }
}
