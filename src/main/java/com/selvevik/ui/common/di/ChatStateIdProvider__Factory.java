/*
 * Builds a ChatStateIdProvider for toothpick from a single Bundle, the fragment arguments bound
 * under a name in the injection scope.
 */
package com.selvevik.ui.common.di;

import android.os.Bundle;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatStateIdProvider__Factory implements Factory<ChatStateIdProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public ChatStateIdProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Bundle comes from the binding named "com.selvevik.common.di.FragmentArguments". An
    // unnamed Bundle binding would not satisfy this lookup.
    Bundle bundle = targetScope.getInstance(Bundle.class, "com.selvevik.common.di.FragmentArguments");
    // Each call wraps the Bundle in a new provider, and the factory keeps nothing between calls.
    return new ChatStateIdProvider(bundle
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The scope is used as given, so the named Bundle must be visible from the scope that asks for
    // the provider.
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
