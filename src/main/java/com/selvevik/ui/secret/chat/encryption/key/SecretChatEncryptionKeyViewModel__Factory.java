/*
 * Creates a SecretChatEncryptionKeyViewModel for the Toothpick injector by fetching its six
 * constructor arguments from the given scope and passing them straight to the constructor. All
 * five annotation queries answer false, and getTargetScope hands back the same scope, so every
 * dependency is resolved from the scope the caller supplied.
 */
package com.selvevik.ui.secret.chat.encryption.key;

import com.selvevik.domain.chat.state.usecase.CanDoScreenshotsUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatUseCase;
import com.selvevik.domain.chat.state.usecase.WaitSecretChatDeletedUseCase;
import com.selvevik.domain.chat.usecase.GetSecretChatEncryptionKeyHashUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.ui.navigation.router.AppScreenRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class SecretChatEncryptionKeyViewModel__Factory implements Factory<SecretChatEncryptionKeyViewModel> {

  @Override
  public SecretChatEncryptionKeyViewModel createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The chat state id is taken from the scope like any other dependency, so which chat the view
    // model shows depends on the ChatStateId bound there.
    ChatStateId stateId = scope.getInstance(ChatStateId.class);
    GetChatUseCase getChatUseCase = scope.getInstance(GetChatUseCase.class);
    GetSecretChatEncryptionKeyHashUseCase getSecretChatEncryptionKeyHashUseCase = scope.getInstance(GetSecretChatEncryptionKeyHashUseCase.class);
    WaitSecretChatDeletedUseCase waitSecretChatDeletedUseCase = scope.getInstance(WaitSecretChatDeletedUseCase.class);
    AppScreenRouter appScreenRouter = scope.getInstance(AppScreenRouter.class);
    CanDoScreenshotsUseCase canDoScreenshotsUseCase = scope.getInstance(CanDoScreenshotsUseCase.class);
    SecretChatEncryptionKeyViewModel secretChatEncryptionKeyViewModel = new SecretChatEncryptionKeyViewModel(stateId, getChatUseCase, getSecretChatEncryptionKeyHashUseCase, waitSecretChatDeletedUseCase, appScreenRouter, canDoScreenshotsUseCase);
    return secretChatEncryptionKeyViewModel;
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * Returns its argument unchanged, so createInstance resolves in the caller's scope rather than
   * in some other scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
