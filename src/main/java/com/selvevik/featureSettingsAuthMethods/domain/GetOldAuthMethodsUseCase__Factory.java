/*
 * Supplies GetOldAuthMethodsUseCase instances to Toothpick, taking the OldAuthMethodsRepository
 * they need from whichever scope makes the request.
 */
package com.selvevik.featureSettingsAuthMethods.domain;

import com.selvevik.featureSettingsAuthMethods.data.OldAuthMethodsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetOldAuthMethodsUseCase__Factory implements Factory<GetOldAuthMethodsUseCase> {
  @Override
  public GetOldAuthMethodsUseCase createInstance(Scope scope) {
    // Whether this repository is shared depends on its own binding in the scope, while the use
    // case wrapping it is built anew on each call.
    OldAuthMethodsRepository oldAuthMethodsRepository = getTargetScope(scope).getInstance(OldAuthMethodsRepository.class);
    return new GetOldAuthMethodsUseCase(oldAuthMethodsRepository);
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

  @Override
  public boolean hasSingletonAnnotation() {
    // All five flags are false, so there is no scope, singleton or releasable marking, and
    // Toothpick does not keep the result.
    return false;
  }
}
