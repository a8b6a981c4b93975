/*
 * Builds TwoFactorAuthorizationRepositoryImpl for Toothpick and passes it the TfaControllerApi
 * resolved from the requesting scope. The five annotation flags all return false, and
 * getTargetScope returns its argument, so resolution happens in the caller's scope.
 */
package com.selvevik.data.two.factor.authorization;

import com.selvevik.network.api.apis.TfaControllerApi;

import toothpick.Factory;
import toothpick.Scope;

public final class TwoFactorAuthorizationRepositoryImpl__Factory implements Factory<TwoFactorAuthorizationRepositoryImpl> {
  public TwoFactorAuthorizationRepositoryImpl__Factory() {
  }

  public TwoFactorAuthorizationRepositoryImpl createInstance(Scope scope) {
    // A missing TfaControllerApi binding makes this lookup throw before the constructor runs.
    return new TwoFactorAuthorizationRepositoryImpl(getTargetScope(scope).getInstance(TfaControllerApi.class));
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasScopeAnnotation() {
    return false;
  }
}
