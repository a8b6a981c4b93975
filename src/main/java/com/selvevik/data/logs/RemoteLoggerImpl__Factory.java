/*
 * Builds a RemoteLoggerImpl from three dependencies resolved in the requesting scope: the active
 * environment data source, the exception handler and the app info. getTargetScope returns its
 * argument unchanged, so all lookups use the caller's scope chain. The annotation flags all return
 * false, so the logger is held by no scope and is neither singleton nor releasable.
 */
package com.selvevik.data.logs;

import com.selvevik.common.AppInfo;
import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.environment.source.ActiveEnvironmentDataSource;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class RemoteLoggerImpl__Factory implements Factory<RemoteLoggerImpl> {
  @Override
  public RemoteLoggerImpl createInstance(Scope scope) {
    Scope toothpickparentScope = getTargetScope(scope);
    // The three lookups follow the constructor's parameter order; one that throws leaves
    // createInstance before the logger is constructed.
    ActiveEnvironmentDataSource activeEnvironmentDataSource = toothpickparentScope.getInstance(ActiveEnvironmentDataSource.class);
    ExceptionHandler exceptionHandler = toothpickparentScope.getInstance(ExceptionHandler.class);
    AppInfo appInfo = toothpickparentScope.getInstance(AppInfo.class);
    return new RemoteLoggerImpl(activeEnvironmentDataSource, exceptionHandler, appInfo);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
