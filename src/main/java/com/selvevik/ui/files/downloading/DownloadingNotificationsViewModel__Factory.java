/*
 * Builds a DownloadingNotificationsViewModel for Toothpick from one dependency, the
 * downloads-state use case, resolved in the scope passed in.
 */
package com.selvevik.ui.files.downloading;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class DownloadingNotificationsViewModel__Factory implements Factory<com.selvevik.ui.files.downloading.DownloadingNotificationsViewModel> {
  @Override
  public com.selvevik.ui.files.downloading.DownloadingNotificationsViewModel createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each call constructs a new view model; any sharing between consumers, such as the
    // notifications tracker, has to come from a scope binding, since every flag below is false.
    return new com.selvevik.ui.files.downloading.DownloadingNotificationsViewModel(targetScope.getInstance(com.selvevik.domain.attachments.usecase.GetDownloadsStateUseCase.class));
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
