/*
 * Builds GetAccountLinkUseCase for Toothpick. createInstance takes the target scope, fetches an
 * AccountRepository from it and passes that to the constructor, so every call yields a new
 * instance. All annotation checks answer false, reporting no scope, singleton or releasable
 * marking.
 */
package com.selvevik.domain.account.usecase;

import com.selvevik.domain.account.AccountRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetAccountLinkUseCase__Factory implements Factory<GetAccountLinkUseCase> {
  @Override
  public GetAccountLinkUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountRepository repository = targetScope.getInstance(AccountRepository.class);
    return new GetAccountLinkUseCase(repository);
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The requesting scope is returned as is, so createInstance resolves the repository there.
    return scope;
  }
}
