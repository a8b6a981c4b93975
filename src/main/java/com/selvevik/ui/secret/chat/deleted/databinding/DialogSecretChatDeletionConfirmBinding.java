/*
 * Keeps typed references to the views of the secret-chat deletion confirmation dialog layout so
 * callers avoid repeated id lookups. Both inflate overloads end in bind, which looks up six child
 * views in a fixed order and builds the holder only when every one is found. The first id not
 * found stops the lookup and is reported by resource name in a NullPointerException, so a layout
 * lacking a view fails when bound, not at first use.
 */
package com.selvevik.ui.secret.chat.deleted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.kit.view.checkbox.CheckboxView;
import com.selvevik.ui.kit.view.loadingbutton.CenterLoadingButton;
import com.selvevik.ui.secret.chat.deleted.R;

public final class DialogSecretChatDeletionConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CenterLoadingButton buttonAction;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final CheckboxView checkboxAccept;

  @NonNull
  public final View marker;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private DialogSecretChatDeletionConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenterLoadingButton buttonAction, @NonNull MaterialButton buttonCancel,
      @NonNull CheckboxView checkboxAccept, @NonNull View marker, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonCancel = buttonCancel;
    this.checkboxAccept = checkboxAccept;
    this.marker = marker;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecretChatDeletionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller adds the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecretChatDeletionConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from parent,
    // while attaching is done by hand on the next lines, before bind.
    View root = inflater.inflate(R.layout.dialog_secret_chat_deletion_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecretChatDeletionConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonAction;
      CenterLoadingButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.checkboxAccept;
      CheckboxView checkboxAccept = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAccept == null) {
        break missingId;
      }

      id = R.id.marker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only once all six lookups have returned non-null views.
      return new DialogSecretChatDeletionConfirmBinding((ConstraintLayout) rootView, buttonAction,
          buttonCancel, checkboxAccept, marker, textSubtitle, textTitle);
    }
    // id still holds the last value assigned; e.g. with buttonAction present and buttonCancel
    // absent it is R.id.buttonCancel, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
