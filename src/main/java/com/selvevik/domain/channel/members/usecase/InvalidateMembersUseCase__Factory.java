/*
 * Lets Toothpick create InvalidateMembersUseCase objects, each receiving a
 * ChannelMembersRepository resolved in the scope that asked for it.
 */
package com.selvevik.domain.channel.members.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class InvalidateMembersUseCase__Factory implements Factory<InvalidateMembersUseCase> {
  @Override
  public InvalidateMembersUseCase createInstance(Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // Only this one binding is looked up directly here, and the repository's own dependencies are
    // left to Toothpick.
    com.selvevik.domain.channel.members.ChannelMembersRepository channelMembersRepository = targetScope.getInstance(com.selvevik.domain.channel.members.ChannelMembersRepository.class);
    InvalidateMembersUseCase invalidateMembersUseCase = new InvalidateMembersUseCase(channelMembersRepository);
    return invalidateMembersUseCase;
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

  /**
   * False means there is no singleton annotation, so the factory gives no signal to reuse one
   * instance per scope.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
