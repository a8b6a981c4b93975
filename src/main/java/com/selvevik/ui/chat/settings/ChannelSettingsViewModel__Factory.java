/*
 * Supplies ChannelSettingsViewModel instances to Toothpick. createInstance resolves the seven
 * constructor dependencies from the given scope, which it uses unchanged, and builds a new view
 * model with them on each call. The annotation queries all report false, so no scope, singleton or
 * releasable marking is declared.
 */
package com.selvevik.ui.chat.settings;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.channel.members.usecase.rules.CanEditChannelInfoUseCase;
import com.selvevik.domain.channel.members.usecase.rules.CanEditChannelTypeUseCase;
import com.selvevik.domain.chat.usecase.GetChannelUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.domain.environment.chats.usecase.UpdateChannelUseCase;
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class ChannelSettingsViewModel__Factory implements Factory<ChannelSettingsViewModel> {

  @Override
  public ChannelSettingsViewModel createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so the lookups use exactly the scope passed in.
    scope = getTargetScope(scope);
    ChatStateId chatStateId = scope.getInstance(ChatStateId.class);
    GetChannelUseCase getChannelUseCase = scope.getInstance(GetChannelUseCase.class);
    UpdateChannelUseCase updateChannelUseCase = scope.getInstance(UpdateChannelUseCase.class);
    CanEditChannelTypeUseCase canEditChannelTypeUseCase = scope.getInstance(CanEditChannelTypeUseCase.class);
    CanEditChannelInfoUseCase canEditChannelInfoUseCase = scope.getInstance(CanEditChannelInfoUseCase.class);
    GetFeatureEnabledUseCase getFeatureEnabledUseCase = scope.getInstance(GetFeatureEnabledUseCase.class);
    ExceptionHandler exceptionHandler = scope.getInstance(ExceptionHandler.class);
    // The order of arguments here must stay in step with the ChannelSettingsViewModel
    // constructor's parameters.
    return new ChannelSettingsViewModel(chatStateId, getChannelUseCase, updateChannelUseCase, canEditChannelTypeUseCase, canEditChannelInfoUseCase, getFeatureEnabledUseCase, exceptionHandler);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Returning false from every flag method marks the view model as unscoped and non-releasable.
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
}
