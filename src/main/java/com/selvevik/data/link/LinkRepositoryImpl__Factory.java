/*
 * Builds a LinkRepositoryImpl by resolving a LinkGenerator from the requesting scope. The
 * annotation flags all return false, so the repository is kept in no scope and is neither
 * singleton nor releasable.
 */
package com.selvevik.data.link;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class LinkRepositoryImpl__Factory implements Factory<LinkRepositoryImpl> {
  @Override
  public LinkRepositoryImpl createInstance(Scope scope) {
    Scope toothpickparentScope = getTargetScope(scope);
    // The generator is fetched by the LinkGenerator type, so the repository receives whatever that
    // type is bound to in this scope chain.
    LinkGenerator linkGenerator = toothpickparentScope.getInstance(LinkGenerator.class);
    return new LinkRepositoryImpl(linkGenerator);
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
