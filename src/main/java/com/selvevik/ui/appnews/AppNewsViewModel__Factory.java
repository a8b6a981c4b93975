package com.selvevik.ui.appnews;

import toothpick.Factory;
import toothpick.Scope;

public final class AppNewsViewModel__Factory implements Factory<AppNewsViewModel> {

  @Override public AppNewsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new AppNewsViewModel(targetScope.getInstance(com.selvevik.domain.environment.chats.usecase.GetAppNewsChatStateIdUseCase.class), targetScope.getInstance(com.selvevik.ui.navigation.router.AppScreenRouter.class), targetScope.getInstance(com.selvevik.domain.update.app.GetAppUpdateStoreUseCase.class));
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
