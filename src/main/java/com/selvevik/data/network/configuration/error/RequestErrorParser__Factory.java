/*
 * Supplies Toothpick with a RequestErrorParser built around the Moshi instance found in the
 * requesting scope.
 */
package com.selvevik.data.network.configuration.error;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class RequestErrorParser__Factory implements Factory<com.selvevik.data.network.configuration.error.RequestErrorParser> {
  @Override
  public com.selvevik.data.network.configuration.error.RequestErrorParser createInstance(Scope scope) {
    // parentScope is the scope that was passed in, because getTargetScope returns it unchanged.
    Scope parentScope = getTargetScope(scope);
    // The Moshi instance comes from whatever binding the scope holds, and a failed lookup
    // propagates so that nothing is constructed.
    com.squareup.moshi.Moshi moshi = (com.squareup.moshi.Moshi) parentScope.getInstance(com.squareup.moshi.Moshi.class);
    return new com.selvevik.data.network.configuration.error.RequestErrorParser(moshi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, so the parser is unscoped and a new one is made for each request.
   */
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
}
