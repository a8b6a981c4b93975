/*
 * Builds CanChangeAutoMessagesDeletionModeUseCase for Toothpick from four collaborators: chat
 * state, the current user's group role, feature flags and the chat state id. All four are resolved
 * from the requesting scope. createInstance fetches them one by one and hands them to the
 * constructor. The flag methods declare the class unscoped, not releasable and not a singleton.
 */
package com.selvevik.domain.chat.messages.usecase.rules;

import com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase;
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase;
import com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class CanChangeAutoMessagesDeletionModeUseCase__Factory implements Factory<CanChangeAutoMessagesDeletionModeUseCase> {
  @Override
  public CanChangeAutoMessagesDeletionModeUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // All four lookups happen before construction, so if any one is unbound the constructor never
    // runs.
    GetChatStateUseCase getChatStateUseCase = (GetChatStateUseCase) targetScope.getInstance(GetChatStateUseCase.class);
    GetMyGroupRoleUseCase getMyGroupRoleUseCase = (GetMyGroupRoleUseCase) targetScope.getInstance(GetMyGroupRoleUseCase.class);
    GetFeatureEnabledUseCase getFeatureEnabledUseCase = (GetFeatureEnabledUseCase) targetScope.getInstance(GetFeatureEnabledUseCase.class);
    GetChatStateIdUseCase getChatStateIdUseCase = (GetChatStateIdUseCase) targetScope.getInstance(GetChatStateIdUseCase.class);
    return new CanChangeAutoMessagesDeletionModeUseCase(getChatStateUseCase, getMyGroupRoleUseCase, getFeatureEnabledUseCase, getChatStateIdUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * A false flag here and in the four methods below means Toothpick keeps no reference to the
   * created object, so each injection receives its own instance unless a module binding takes the
   * place of this factory.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
