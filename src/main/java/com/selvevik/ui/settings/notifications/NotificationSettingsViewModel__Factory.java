/*
 * Builds a NotificationSettingsViewModel for the Toothpick injector. createInstance resolves eight
 * dependencies from the scope it is given and passes them to the constructor in a fixed order. The
 * other methods report that no scope, singleton or releasable annotation applies.
 */
package com.selvevik.ui.settings.notifications;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.usecase.GetAccountOnceUseCase;
import com.selvevik.domain.account.usecase.UpdateAccountTypeOfUnreadMessagesUseCase;
import com.selvevik.domain.account.usecase.UpdateMessagesPreviewDisabledUseCase;
import com.selvevik.domain.device.settings.usecase.GetIncomingRingtoneUseCase;
import com.selvevik.domain.device.settings.usecase.SetIncomingRingtoneUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationSettingsViewModel__Factory implements Factory<NotificationSettingsViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public NotificationSettingsViewModel createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so every dependency is looked up from the caller's
    // scope and not from a fixed named one.
    Scope targetScope = getTargetScope(scope);
    // These lookups are independent of one another, so their order here does not matter; only the
    // order of the constructor arguments below must stay fixed.
    GetAccountOnceUseCase getAccountOnceUseCase = targetScope.getInstance(GetAccountOnceUseCase.class);
    UpdateAccountTypeOfUnreadMessagesUseCase updateAccountTypeOfUnreadMessagesUseCase = targetScope.getInstance(UpdateAccountTypeOfUnreadMessagesUseCase.class);
    UpdateMessagesPreviewDisabledUseCase updateMessagesPreviewDisabledUseCase = targetScope.getInstance(UpdateMessagesPreviewDisabledUseCase.class);
    Environment environment = targetScope.getInstance(Environment.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    GetFeatureEnabledUseCase getFeatureEnabledUseCase = targetScope.getInstance(GetFeatureEnabledUseCase.class);
    GetIncomingRingtoneUseCase getIncomingRingtoneUseCase = targetScope.getInstance(GetIncomingRingtoneUseCase.class);
    SetIncomingRingtoneUseCase setIncomingRingtoneUseCase = targetScope.getInstance(SetIncomingRingtoneUseCase.class);
    // Arguments are matched to the constructor by position, so the order must match its parameter
    // list exactly. The two ringtone use cases come last, after the feature-flag use case.
    return new NotificationSettingsViewModel(getAccountOnceUseCase, updateAccountTypeOfUnreadMessagesUseCase, updateMessagesPreviewDisabledUseCase, environment, exceptionHandler, getFeatureEnabledUseCase, getIncomingRingtoneUseCase, setIncomingRingtoneUseCase);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // This check and the four below all return false, so Toothpick is told the view model carries
    // none of the releasable, singleton, provides or scope annotations.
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument unchanged means the instance is built in whichever scope requested
    // it.
    return scope;
  }
}
