/*
 * Provides the Environment taken from the Bundle injected under the FragmentArguments qualifier.
 */
package com.selvevik.setup.di

import android.os.Bundle

import com.selvevik.common.di.FragmentArguments
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.navigation.parentEnvironment

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
class ParentEnvironmentProvider(
  @FragmentArguments private val fragmentArguments: Bundle
) : Provider<Environment> {

  override fun get(): Environment {

    // Reads it through the parentEnvironment extension, and with providesSingleton this runs once
    // per scope.
    return fragmentArguments.parentEnvironment
  }
}
