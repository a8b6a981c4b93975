/*
 * Creates ChatInviteRepositoryImpl for Toothpick from three dependencies found in the given scope:
 * a group-space API client, an exception handler and an active-environment data source. No scope
 * or singleton marking is declared, since each has* method returns false.
 */
package com.selvevik.data.chat.invite;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatInviteRepositoryImpl__Factory implements Factory<ChatInviteRepositoryImpl> {
  @Override
  public ChatInviteRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.network.api.apis.GroupSpaceControllerApi param1 = targetScope.getInstance(com.selvevik.network.api.apis.GroupSpaceControllerApi.class);
    com.selvevik.common.exception.ExceptionHandler param2 = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    com.selvevik.data.environment.source.ActiveEnvironmentDataSource param3 = targetScope.getInstance(com.selvevik.data.environment.source.ActiveEnvironmentDataSource.class);
    // The three values are resolved one after another and passed positionally in the constructor's
    // order, so a failed lookup stops creation before the repository exists.
    return new ChatInviteRepositoryImpl(param1, param2, param3);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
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
