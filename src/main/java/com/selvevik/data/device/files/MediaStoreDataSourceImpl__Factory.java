/*
 * Supplies MediaStoreDataSourceImpl instances to the Toothpick injector. createInstance fetches an
 * Android Context from the caller's scope and hands it to the constructor. All annotation flags
 * return false, so nothing here asks Toothpick to cache or release the instance.
 */
package com.selvevik.data.device.files;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class MediaStoreDataSourceImpl__Factory implements Factory<MediaStoreDataSourceImpl> {
  @Override
  public MediaStoreDataSourceImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Context has to be bound in this scope or a parent; if the lookup throws, the constructor is
    // never reached.
    Context context = targetScope.getInstance(Context.class);
    return new MediaStoreDataSourceImpl(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
}
