/*
 * Builds a GroupSettingsViewModel for the Toothpick injector by pulling six dependencies from the
 * scope and passing them to the constructor in a fixed order. Every annotation flag returns false,
 * so the factory claims neither scope binding nor singleton or releasable behaviour.
 */
package com.selvevik.ui.group.settings;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.chat.usecase.GetGroupUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.domain.environment.chats.usecase.UpdateGroupUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class GroupSettingsViewModel__Factory implements Factory<GroupSettingsViewModel> {
  @Override()
  public GroupSettingsViewModel createInstance(Scope scope) {
    // The target scope is the scope passed in, so each dependency is resolved from the caller's
    // scope.
    Scope targetScope = getTargetScope(scope);
    ChatStateId chatStateId = targetScope.getInstance(ChatStateId.class);
    GetGroupUseCase getGroupUseCase = targetScope.getInstance(GetGroupUseCase.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    Environment environment = targetScope.getInstance(Environment.class);
    UpdateGroupUseCase updateGroupUseCase = targetScope.getInstance(UpdateGroupUseCase.class);
    GetFeatureEnabledUseCase getFeatureEnabledUseCase = targetScope.getInstance(GetFeatureEnabledUseCase.class);
    // The argument order must match the constructor's parameter order exactly.
    return new GroupSettingsViewModel(chatStateId, getGroupUseCase, exceptionHandler, environment, updateGroupUseCase, getFeatureEnabledUseCase);
  }

  @Override()
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With these flags all false, each call to createInstance builds a new view model rather than
   * reusing one.
   */
  @Override()
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override()
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override()
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override()
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override()
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
