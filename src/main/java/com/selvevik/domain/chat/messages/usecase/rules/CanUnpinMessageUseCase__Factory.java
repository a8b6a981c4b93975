/*
 * Builds a CanUnpinMessageUseCase from the scope's Environment plus the group-role and
 * channel-role use cases. Because every annotation flag is false, Toothpick gets a new object per
 * request.
 */
package com.selvevik.domain.chat.messages.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanUnpinMessageUseCase__Factory implements Factory<com.selvevik.domain.chat.messages.usecase.rules.CanUnpinMessageUseCase> {
  @Override
  public com.selvevik.domain.chat.messages.usecase.rules.CanUnpinMessageUseCase createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Environment is an entity type rather than a use case, yet it is resolved the same way, by
    // class, from targetScope.
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase getMyGroupRoleUseCase = targetScope.getInstance(com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase.class);
    com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase getMyChannelRoleUseCase = targetScope.getInstance(com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase.class);
    return new com.selvevik.domain.chat.messages.usecase.rules.CanUnpinMessageUseCase(environment, getMyGroupRoleUseCase, getMyChannelRoleUseCase);
  }

  /**
   * getTargetScope returns its argument, so all three lookups above use the caller's scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
