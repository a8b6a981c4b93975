/*
 * Builds a SettingsProfileViewModel for Toothpick. It resolves each of the ten constructor
 * dependencies from the scope it is handed and passes them to the constructor in order.
 * getTargetScope returns its argument unchanged, so every lookup uses the caller's scope. All five
 * annotation flags answer false, so this factory marks the product as neither singleton,
 * releasable nor scoped.
 */
package com.selvevik.featureSettingsProfile.presentation;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.usecase.GetAccountOnceUseCase;
import com.selvevik.domain.account.usecase.GetAccountUseCase;
import com.selvevik.domain.account.usecase.UpdateAccountAvatarUseCase;
import com.selvevik.domain.account.usecase.UpdateAccountUseCase;
import com.selvevik.domain.auth.ways.usecase.GetMainAuthWayUseCase;
import com.selvevik.domain.avatar.history.usecase.GetAvatarHistoryUseCase;
import com.selvevik.domain.avatar.history.usecase.RemoveAvatarFromHistoryUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsProfileViewModel__Factory implements Factory<SettingsProfileViewModel> {

  @Override
  public SettingsProfileViewModel createInstance(Scope scope) {
    // createInstance routes the lookup scope through getTargetScope, which keeps that choice in
    // one method. Here that method returns the same scope object.
    Scope targetScope = getTargetScope(scope);
    // The lookups run top to bottom, and an exception from any getInstance call propagates out of
    // createInstance. When that happens no ViewModel is built, although the dependencies resolved
    // earlier have already been obtained.
    GetAccountOnceUseCase getAccountOnceUseCase = targetScope.getInstance(GetAccountOnceUseCase.class);
    GetAccountUseCase getAccountUseCase = targetScope.getInstance(GetAccountUseCase.class);
    UpdateAccountUseCase updateAccountUseCase = targetScope.getInstance(UpdateAccountUseCase.class);
    GetMainAuthWayUseCase getMainAuthWayUseCase = targetScope.getInstance(GetMainAuthWayUseCase.class);
    Environment environment = targetScope.getInstance(Environment.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    GetAvatarHistoryUseCase getAvatarHistoryUseCase = targetScope.getInstance(GetAvatarHistoryUseCase.class);
    UpdateAccountAvatarUseCase updateAccountAvatarUseCase = targetScope.getInstance(UpdateAccountAvatarUseCase.class);
    RemoveAvatarFromHistoryUseCase removeAvatarFromHistoryUseCase = targetScope.getInstance(RemoveAvatarFromHistoryUseCase.class);
    GetFeatureEnabledUseCase getFeatureEnabledUseCase = targetScope.getInstance(GetFeatureEnabledUseCase.class);
    // Arguments are positional and must follow the ViewModel constructor's parameter order. A new
    // constructor parameter needs its own getInstance line above.
    return new SettingsProfileViewModel(getAccountOnceUseCase, getAccountUseCase, updateAccountUseCase, getMainAuthWayUseCase, environment, exceptionHandler, getAvatarHistoryUseCase, updateAccountAvatarUseCase, removeAvatarFromHistoryUseCase, getFeatureEnabledUseCase
    );
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // This and the next four flags all return false. Toothpick is therefore not told to hold one
    // shared instance, to release it, or to tie it to a named scope.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The scope is passed through unchanged, so no parent or annotated scope is chosen instead.
    return scope;
  }
}
