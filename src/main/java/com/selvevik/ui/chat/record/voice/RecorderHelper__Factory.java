/*
 * Supplies RecorderHelper instances to the Toothpick injector by taking a Context and an
 * ExceptionHandler from the requesting scope, which getTargetScope returns unchanged, and handing
 * both to the constructor. Because every annotation flag is false, each request builds a new
 * helper rather than reusing one.
 */
package com.selvevik.ui.chat.record.voice;

import android.content.Context;

import com.selvevik.common.exception.ExceptionHandler;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class RecorderHelper__Factory implements Factory<RecorderHelper> {
  @Override
  public RecorderHelper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    return new RecorderHelper(context, exceptionHandler);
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
