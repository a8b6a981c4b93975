/*
 * Creates SearchMentionTransferViewModel objects for Toothpick via the no-argument constructor;
 * the factory is stateless, ignores the scope's bindings, and reports through its flag methods
 * that the type is neither scoped, singleton nor releasable.
 */
package com.ralteno.ui.chat.message.edit.transfer;

import toothpick.Factory;
import toothpick.Scope;

public final class SearchMentionTransferViewModel__Factory implements Factory<com.ralteno.ui.chat.message.edit.transfer.SearchMentionTransferViewModel> {
  @Override
  public com.ralteno.ui.chat.message.edit.transfer.SearchMentionTransferViewModel createInstance(
      Scope scope) {
    // A fresh object is made on each call, with no dependency lookups before construction.
    com.ralteno.ui.chat.message.edit.transfer.SearchMentionTransferViewModel searchMentionTransferViewModel = new com.ralteno.ui.chat.message.edit.transfer.SearchMentionTransferViewModel();
    return searchMentionTransferViewModel;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // False means the injector is not asked to keep this object as a singleton.
    return false;
  }
}
