/*
 * Toothpick module that exposes an activity's Lifecycle to injection under the ActivityLifecycle
 * name.
 */
package com.selvevik.setup.di

import androidx.lifecycle.Lifecycle

import com.selvevik.common.di.ActivityLifecycle

import toothpick.config.Module
import toothpick.ktp.binding.bind

class ActivityModule(lifecycle: Lifecycle) : Module() {

  init {
    bind<Lifecycle>()
      .withName<ActivityLifecycle>()
      .toInstance(lifecycle)
  }
}
