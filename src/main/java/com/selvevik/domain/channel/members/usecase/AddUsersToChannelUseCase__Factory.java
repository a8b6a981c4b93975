/*
 * Builds an AddUsersToChannelUseCase for the Toothpick injector. Its one dependency, a
 * ChannelMembersRepository, is taken from the scope it is asked to build in. Every flag method
 * returns false, so the type is tied to no scope and is not kept as a singleton or as a releasable
 * instance.
 */
package com.selvevik.domain.channel.members.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class AddUsersToChannelUseCase__Factory implements Factory<AddUsersToChannelUseCase> {
  @Override
  public AddUsersToChannelUseCase createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so the repository is looked up in the
    // caller's own scope.
    toothpick.Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.channel.members.ChannelMembersRepository channelMembersRepository = targetScope.getInstance(com.selvevik.domain.channel.members.ChannelMembersRepository.class);
    AddUsersToChannelUseCase addUsersToChannelUseCase = new AddUsersToChannelUseCase(channelMembersRepository);
    return addUsersToChannelUseCase;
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
