/*
 * Builds AppearanceSettingsViewModel for Toothpick by resolving its three dependencies from the
 * scope it is given and passing them to the constructor. getTargetScope returns that same scope.
 * All five annotation queries answer false, so the factory reports no scoping, singleton or
 * releasable behaviour.
 */
package com.selvevik.ui.settings.appearance;

import com.selvevik.domain.account.usecase.GetAccountOnceUseCase;
import com.selvevik.domain.account.usecase.UpdateNonContactAsContactPreviewUseCase;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class AppearanceSettingsViewModel__Factory implements Factory<AppearanceSettingsViewModel> {
  @Override
  public AppearanceSettingsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetAccountOnceUseCase getAccountOnceUseCase = targetScope.getInstance(GetAccountOnceUseCase.class);
    UpdateNonContactAsContactPreviewUseCase updateNonContactAsContactPreviewUseCase = targetScope.getInstance(UpdateNonContactAsContactPreviewUseCase.class);
    Environment environment = targetScope.getInstance(Environment.class);
    // Environment comes last here, unlike in SettingsViewModel's factory, because this call
    // follows this constructor's own parameter order.
    return new AppearanceSettingsViewModel(getAccountOnceUseCase, updateNonContactAsContactPreviewUseCase, environment);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
