/*
 * Creates SearchChannelMembersUseCase for Toothpick, looking up a ChannelMembersRepository in the
 * scope passed to createInstance. All annotation flags are false, so the result is neither
 * scope-bound nor shared as a singleton.
 */
package com.selvevik.domain.channel.members.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class SearchChannelMembersUseCase__Factory implements Factory<SearchChannelMembersUseCase> {
  @Override
  public SearchChannelMembersUseCase createInstance(Scope scope) {
    // getTargetScope returns the same scope, so the repository lookup below runs in the
    // requester's scope.
    toothpick.Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.channel.members.ChannelMembersRepository channelMembersRepository = targetScope.getInstance(com.selvevik.domain.channel.members.ChannelMembersRepository.class);
    SearchChannelMembersUseCase searchChannelMembersUseCase = new SearchChannelMembersUseCase(channelMembersRepository);
    return searchChannelMembersUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False: a provider releasable annotation is not present, so there is nothing for Toothpick to
   * release on this path.
   */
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
    return false;
  }
}
