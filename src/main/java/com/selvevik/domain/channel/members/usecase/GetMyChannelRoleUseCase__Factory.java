/*
 * Builds GetMyChannelRoleUseCase for Toothpick by resolving its sole dependency, a
 * ChannelMembersRepository, in the requesting scope. The invite-link factories also need this use
 * case, and they obtain it from their scope with getInstance rather than constructing it
 * themselves.
 */
package com.selvevik.domain.channel.members.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetMyChannelRoleUseCase__Factory implements Factory<GetMyChannelRoleUseCase> {
  @Override
  public GetMyChannelRoleUseCase createInstance(Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // The lookup uses the unchanged caller scope returned by getTargetScope.
    com.selvevik.domain.channel.members.ChannelMembersRepository channelMembersRepository = targetScope.getInstance(com.selvevik.domain.channel.members.ChannelMembersRepository.class);
    GetMyChannelRoleUseCase getMyChannelRoleUseCase = new GetMyChannelRoleUseCase(channelMembersRepository);
    return getMyChannelRoleUseCase;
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
    return false;
  }
}
