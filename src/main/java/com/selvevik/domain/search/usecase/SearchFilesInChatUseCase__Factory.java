/*
 * Builds SearchFilesInChatUseCase for Toothpick using the ChatSearchRepository found in the
 * requesting scope, the repository type shared with the links, media and messages in-chat search
 * factories, and returns a new use case each call.
 */
package com.selvevik.domain.search.usecase;

import com.selvevik.domain.search.ChatSearchRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SearchFilesInChatUseCase__Factory implements Factory<SearchFilesInChatUseCase> {
  @Override
  public SearchFilesInChatUseCase createInstance(Scope scope) {
    // The scope returned by getTargetScope is the one passed in, so no other scope is consulted
    // for the repository lookup.
    Scope targetScope = getTargetScope(scope);
    ChatSearchRepository repository = targetScope.getInstance(ChatSearchRepository.class);
    return new SearchFilesInChatUseCase(repository);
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
