/*
 * Binds the create-text-link dialog layout by inflating it, finding six required child views by id
 * and holding them as public final fields next to the FrameLayout root. Both inflate overloads end
 * in bind, so bind is the only place views are looked up. Inflation never attaches directly; the
 * root is added to the parent afterwards only when the caller asks. bind throws a
 * NullPointerException naming a missing id, so a layout edit that drops or renames a view fails at
 * bind time instead of later when a field is used.
 */
package com.selvevik.ui.text.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.shareui.views.input.InputField;
import com.selvevik.ui.text.link.R;

public final class DialogCreateTextLinkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final InputField textLinkInputField;

  @NonNull
  public final AppCompatTextView textMessage;

  @NonNull
  public final TextView textTitle;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private DialogCreateTextLinkBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton buttonAction, @NonNull MaterialButton buttonCancel,
      @NonNull AppCompatImageView ivClear, @NonNull InputField textLinkInputField,
      @NonNull AppCompatTextView textMessage, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonCancel = buttonCancel;
    this.ivClear = ivClear;
    this.textLinkInputField = textLinkInputField;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateTextLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateTextLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it, but attaching is
    // always off here and happens below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_create_text_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateTextLinkBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in this fixed order, so when several views are missing, only the first one in
    // this order is reported.
    missingId: {
      id = R.id.buttonAction;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.ivClear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.textLinkInputField;
      InputField textLinkInputField = ViewBindings.findChildViewById(rootView, id);
      if (textLinkInputField == null) {
        break missingId;
      }

      id = R.id.textMessage;
      AppCompatTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DialogCreateTextLinkBinding((FrameLayout) rootView, buttonAction, buttonCancel,
          ivClear, textLinkInputField, textMessage, textTitle);
    }
    // Turns the numeric id into its resource name in the form package:id/entry, for example ending
    // in id/ivClear, so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
