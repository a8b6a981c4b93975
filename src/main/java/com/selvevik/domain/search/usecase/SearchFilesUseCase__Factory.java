/*
 * Supplies the Toothpick injector with SearchFilesUseCase instances, each constructed around the
 * GlobalSearchRepository from the requesting scope, unlike SearchFilesInChatUseCase, which
 * resolves ChatSearchRepository instead; nothing is cached between calls.
 */
package com.selvevik.domain.search.usecase;

import com.selvevik.domain.search.GlobalSearchRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SearchFilesUseCase__Factory implements Factory<SearchFilesUseCase> {
  @Override
  public SearchFilesUseCase createInstance(Scope scope) {
    // getTargetScope returns the argument unchanged, so the lookup below resolves in the caller's
    // scope.
    Scope targetScope = getTargetScope(scope);
    GlobalSearchRepository repository = targetScope.getInstance(GlobalSearchRepository.class);
    return new SearchFilesUseCase(repository);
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
    return scope;
  }
}
