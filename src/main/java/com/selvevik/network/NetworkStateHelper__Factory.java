/*
 * Builds a NetworkStateHelper for Toothpick from the Context bound in the requesting scope, which
 * is used as given. All annotation flags are false, so each request makes a new helper instead of
 * reusing one.
 */
package com.selvevik.network;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class NetworkStateHelper__Factory implements Factory<NetworkStateHelper> {
  @Override
  public NetworkStateHelper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Whichever Context the scope resolves is the one the helper receives.
    return new NetworkStateHelper(
        targetScope.getInstance(Context.class));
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
