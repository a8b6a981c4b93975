/*
 * Builds a FileDownloadingNotificationsTracker for Toothpick from five dependencies resolved in
 * the given scope: an Android Context, an ExceptionHandler, the downloading-notifications view
 * model, a ThemeHelper and AppInfo.
 */
package com.selvevik.ui.files.downloading;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FileDownloadingNotificationsTracker__Factory implements Factory<com.selvevik.ui.files.downloading.FileDownloadingNotificationsTracker> {
  @Override
  public com.selvevik.ui.files.downloading.FileDownloadingNotificationsTracker createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Context is abstract, so the scope must bind it; the view model is looked up like any other
    // dependency, so the tracker receives whatever instance the scope's binding yields.
    return new com.selvevik.ui.files.downloading.FileDownloadingNotificationsTracker(targetScope.getInstance(android.content.Context.class), targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class), targetScope.getInstance(com.selvevik.ui.files.downloading.DownloadingNotificationsViewModel.class), targetScope.getInstance(com.selvevik.ui.kit.ThemeHelper.class), targetScope.getInstance(com.selvevik.common.AppInfo.class));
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
