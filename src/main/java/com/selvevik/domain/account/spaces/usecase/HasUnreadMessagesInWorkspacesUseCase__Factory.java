/*
 * Gives Toothpick a way to build HasUnreadMessagesInWorkspacesUseCase. It resolves an
 * AccountSpacesRepository from the target scope and hands it to the constructor.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class HasUnreadMessagesInWorkspacesUseCase__Factory implements Factory<HasUnreadMessagesInWorkspacesUseCase> {
  @Override
  public HasUnreadMessagesInWorkspacesUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The repository is resolved for every new instance, since the false flags mean no use case is
    // cached between injections.
    AccountSpacesRepository accountSpacesRepository = targetScope.getInstance(AccountSpacesRepository.class);
    return new HasUnreadMessagesInWorkspacesUseCase(accountSpacesRepository);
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * A false singleton flag means each injection point receives its own
   * HasUnreadMessagesInWorkspacesUseCase.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
