/*
 * Builds a UserIdProvider for toothpick from the named fragment-arguments Bundle in the injection
 * scope, the same lookup the chat state and group id provider factories use.
 */
package com.selvevik.ui.common.di;

import android.os.Bundle;

import toothpick.Factory;
import toothpick.Scope;

public final class UserIdProvider__Factory implements Factory<UserIdProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public UserIdProvider createInstance(Scope scope) {
    // The lookup scope is the one passed in, because getTargetScope returns it unchanged.
    Scope targetScope = getTargetScope(scope);
    // The Bundle is looked up by name, not by type alone. The scope must hold a binding under
    // "com.selvevik.common.di.FragmentArguments".
    Bundle bundle = targetScope.getInstance(Bundle.class, "com.selvevik.common.di.FragmentArguments");
    // A new provider is built per call, and no annotation check returns true, so toothpick does
    // not cache or release it.
    return new UserIdProvider(bundle
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
