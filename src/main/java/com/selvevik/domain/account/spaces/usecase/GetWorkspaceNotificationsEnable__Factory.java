/*
 * Lets Toothpick construct GetWorkspaceNotificationsEnable, which takes an AccountSpacesRepository
 * obtained from the scope doing the injection.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetWorkspaceNotificationsEnable__Factory implements Factory<GetWorkspaceNotificationsEnable> {
  @Override
  public GetWorkspaceNotificationsEnable createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup runs in the scope returned by getTargetScope, which is the same scope
    // createInstance received.
    AccountSpacesRepository accountSpacesRepository = targetScope.getInstance(AccountSpacesRepository.class);
    return new GetWorkspaceNotificationsEnable(accountSpacesRepository);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Both releasable flags are false, just as both singleton flags are, so no cached instance is
   * held for this type.
   */
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
