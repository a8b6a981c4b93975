/*
 * Builds FoundMentionTransferViewModel objects for Toothpick with the no-argument constructor; the
 * target scope is the caller's own and all five annotation checks are false, so creation needs no
 * dependencies and the factory keeps nothing between calls.
 */
package com.ralteno.ui.chat.message.edit.transfer;

import toothpick.Factory;
import toothpick.Scope;

public final class FoundMentionTransferViewModel__Factory implements Factory<com.ralteno.ui.chat.message.edit.transfer.FoundMentionTransferViewModel> {
  @Override
  public com.ralteno.ui.chat.message.edit.transfer.FoundMentionTransferViewModel createInstance(
      Scope scope) {
    // Each call constructs a separate object, and nothing from the scope is read.
    com.ralteno.ui.chat.message.edit.transfer.FoundMentionTransferViewModel foundMentionTransferViewModel = new com.ralteno.ui.chat.message.edit.transfer.FoundMentionTransferViewModel();
    return foundMentionTransferViewModel;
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
    return false;
  }
}
