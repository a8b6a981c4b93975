/*
 * Builds ParentEnvironmentProvider for Toothpick from a Bundle bound under a name. All annotation
 * flags are false, so each request creates a new provider in the requesting scope.
 */
package com.selvevik.setup.di;

import android.os.Bundle;

import toothpick.Factory;
import toothpick.Scope;

public final class ParentEnvironmentProvider__Factory implements Factory<ParentEnvironmentProvider> {
  @Override
  public ParentEnvironmentProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Only a Bundle bound with the name com.selvevik.common.di.FragmentArguments qualifies; an
    // unnamed Bundle binding is not used, so the scope must carry that named binding.
    return new ParentEnvironmentProvider(targetScope.getInstance(Bundle.class, "com.selvevik.common.di.FragmentArguments"));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
