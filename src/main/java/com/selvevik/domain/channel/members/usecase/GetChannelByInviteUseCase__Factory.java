/*
 * Supplies Toothpick with GetChannelByInviteUseCase instances, each built around a
 * ChannelMembersRepository taken from the scope being served.
 */
package com.selvevik.domain.channel.members.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetChannelByInviteUseCase__Factory implements Factory<GetChannelByInviteUseCase> {
  @Override
  public GetChannelByInviteUseCase createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so resolution happens exactly where the request
    // was made.
    toothpick.Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.channel.members.ChannelMembersRepository channelMembersRepository = targetScope.getInstance(com.selvevik.domain.channel.members.ChannelMembersRepository.class);
    GetChannelByInviteUseCase getChannelByInviteUseCase = new GetChannelByInviteUseCase(channelMembersRepository);
    return getChannelByInviteUseCase;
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

  /**
   * False means no scope annotation, which fits getTargetScope not redirecting to any other scope.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
