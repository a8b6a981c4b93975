/*
 * Creates CanCreateSecretP2PUseCase objects for Toothpick by resolving a GetUserOnceUseCase from
 * the requesting scope. The CreateSecretP2PUseCase factory requests this type as its first
 * dependency.
 */
package com.selvevik.domain.environment.chats.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class CanCreateSecretP2PUseCase__Factory implements Factory<CanCreateSecretP2PUseCase> {
  @SuppressWarnings("unchecked")
  @Override
  public CanCreateSecretP2PUseCase createInstance(Scope scope) {
    // The target scope is the incoming scope unchanged.
    Scope targetScope = getTargetScope(scope);
    // A missing binding for GetUserOnceUseCase makes this lookup throw, which also aborts the
    // CreateSecretP2PUseCase factory that asked for this object.
    com.selvevik.domain.user.usecase.GetUserOnceUseCase getUserOnceUseCase = targetScope.getInstance(com.selvevik.domain.user.usecase.GetUserOnceUseCase.class);
    CanCreateSecretP2PUseCase canCreateSecretP2PUseCase = new CanCreateSecretP2PUseCase(getUserOnceUseCase);
    return canCreateSecretP2PUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
    return targetScope;
  }

  /**
   * All flags are false, so each request gets a new instance.
   */
  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
