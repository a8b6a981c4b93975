/*
 * Builds VerificationCodeControllerApiProvider objects for Toothpick. It passes the
 * AccountApiClient found in the requesting scope to the constructor.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.account.AccountApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class VerificationCodeControllerApiProvider__Factory implements Factory<VerificationCodeControllerApiProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public VerificationCodeControllerApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The AccountApiClient comes from the scope the request arrived in; no other scope is
    // consulted first.
    AccountApiClient parameter1 = (AccountApiClient) targetScope.getInstance(AccountApiClient.class);
    return new VerificationCodeControllerApiProvider(parameter1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Because nothing is marked singleton or scoped, Toothpick does not cache the result. A new
   * provider is constructed on every request.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
