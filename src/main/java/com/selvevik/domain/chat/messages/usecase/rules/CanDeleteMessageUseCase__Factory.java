/*
 * Builds CanDeleteMessageUseCase for Toothpick by combining two deletion checks, one for other
 * users' messages and one for the caller's own. Both are resolved from the requesting scope, and
 * no scope or singleton flag is set.
 */
package com.selvevik.domain.chat.messages.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanDeleteMessageUseCase__Factory implements Factory<CanDeleteMessageUseCase> {
  @Override
  public CanDeleteMessageUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both checks are injectable types with factories in this package, so resolving them here can
    // in turn pull the chat state and role use cases from the same scope.
    CanDeleteNotMyMessageUseCase canDeleteNotMyMessageUseCase = (CanDeleteNotMyMessageUseCase) targetScope.getInstance(CanDeleteNotMyMessageUseCase.class);
    CanDeleteMyMessageUseCase canDeleteMyMessageUseCase = (CanDeleteMyMessageUseCase) targetScope.getInstance(CanDeleteMyMessageUseCase.class);
    return new CanDeleteMessageUseCase(canDeleteNotMyMessageUseCase, canDeleteMyMessageUseCase);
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
  public boolean hasScopeAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
