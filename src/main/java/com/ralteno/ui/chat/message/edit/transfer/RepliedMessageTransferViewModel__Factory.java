/*
 * Provides RepliedMessageTransferViewModel objects to Toothpick by calling the no-argument
 * constructor; the factory holds no fields, reads nothing from the scope it receives, and answers
 * false to every scope, singleton and releasable query.
 */
package com.ralteno.ui.chat.message.edit.transfer;

import toothpick.Factory;
import toothpick.Scope;

public final class RepliedMessageTransferViewModel__Factory implements Factory<com.ralteno.ui.chat.message.edit.transfer.RepliedMessageTransferViewModel> {
  @Override
  public com.ralteno.ui.chat.message.edit.transfer.RepliedMessageTransferViewModel createInstance(
      Scope scope) {
    com.ralteno.ui.chat.message.edit.transfer.RepliedMessageTransferViewModel repliedMessageTransferViewModel = new com.ralteno.ui.chat.message.edit.transfer.RepliedMessageTransferViewModel();
    return repliedMessageTransferViewModel;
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
    // False here pairs with getTargetScope returning its argument unchanged, so no dedicated scope
    // is required for this type.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
