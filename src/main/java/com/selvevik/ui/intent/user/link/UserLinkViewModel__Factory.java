/*
 * Builds a UserLinkViewModel for Toothpick from an Environment and a SyncUserUseCase resolved in
 * the caller's scope. All five annotation flags return false, so the view model is unscoped and
 * created anew for every injection.
 */
package com.selvevik.ui.intent.user.link;

import toothpick.Factory;
import toothpick.Scope;

public final class UserLinkViewModel__Factory implements Factory<com.selvevik.ui.intent.user.link.UserLinkViewModel> {
  @Override public com.selvevik.ui.intent.user.link.UserLinkViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Environment comes from the same scope as the use case, since getTargetScope returns the
    // scope it is given. A child scope that binds its own Environment therefore changes which one
    // the view model sees.
    com.selvevik.domain.environment.entity.Environment environment = (com.selvevik.domain.environment.entity.Environment) targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.domain.user.usecase.SyncUserUseCase syncUserUseCase = (com.selvevik.domain.user.usecase.SyncUserUseCase) targetScope.getInstance(com.selvevik.domain.user.usecase.SyncUserUseCase.class);
    return new com.selvevik.ui.intent.user.link.UserLinkViewModel(environment, syncUserUseCase);
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
