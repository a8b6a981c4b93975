/*
 * Lets Toothpick create EditMessageTransferViewModel objects through the no-argument constructor;
 * every annotation check returns false and the target scope is the one passed in, so each
 * createInstance call yields a new object that the factory does not keep.
 */
package com.ralteno.ui.chat.message.edit.transfer;

import toothpick.Factory;
import toothpick.Scope;

public final class EditMessageTransferViewModel__Factory implements Factory<com.ralteno.ui.chat.message.edit.transfer.EditMessageTransferViewModel> {
  @Override
  public com.ralteno.ui.chat.message.edit.transfer.EditMessageTransferViewModel createInstance(
      Scope scope) {
    com.ralteno.ui.chat.message.edit.transfer.EditMessageTransferViewModel editMessageTransferViewModel = new com.ralteno.ui.chat.message.edit.transfer.EditMessageTransferViewModel();
    return editMessageTransferViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Passing the scope straight through means the instance is bound to whatever scope asked for
    // it.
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
