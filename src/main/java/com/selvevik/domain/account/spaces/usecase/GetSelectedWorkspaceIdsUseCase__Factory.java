/*
 * Lets Toothpick build GetSelectedWorkspaceIdsUseCase. createInstance looks up an
 * AccountSpacesRepository in the target scope and wraps it in a new use case.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetSelectedWorkspaceIdsUseCase__Factory implements Factory<GetSelectedWorkspaceIdsUseCase> {
  @Override
  public GetSelectedWorkspaceIdsUseCase createInstance(Scope scope) {
    // getTargetScope is called first so that the dependency lookup and the new instance belong to
    // one scope, which here is the scope passed in.
    Scope targetScope = getTargetScope(scope);
    AccountSpacesRepository accountSpacesRepository = targetScope.getInstance(AccountSpacesRepository.class);
    return new GetSelectedWorkspaceIdsUseCase(accountSpacesRepository);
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
   * The singleton flag is false, so no instance is remembered and two injections of this use case
   * produce two distinct objects.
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
