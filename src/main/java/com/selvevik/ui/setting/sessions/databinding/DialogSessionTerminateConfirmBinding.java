/*
 * Binds the views of the terminate-session confirmation dialog layout to typed fields, so callers
 * can reach them without doing their own lookups. Either inflate method inflates the layout and
 * hands the root to bind, or a caller can call bind directly on a root that is already inflated.
 * bind finds each required child by ID and builds the instance only when all five are found.
 * getRoot returns the ConstraintLayout that must be the layout's top element.
 */
package com.selvevik.ui.setting.sessions.databinding;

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
import com.selvevik.ui.setting.sessions.R;

/**
 * Instances are immutable holders, and because the constructor is private, bind is the only way to
 * create one.
 */
public final class DialogSessionTerminateConfirmBinding implements ViewBinding {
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
  public final TextView textTitle;

  private DialogSessionTerminateConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenterLoadingButton buttonAction, @NonNull MaterialButton buttonCancel,
      @NonNull CheckboxView checkboxAccept, @NonNull View marker, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonCancel = buttonCancel;
    this.checkboxAccept = checkboxAccept;
    this.marker = marker;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSessionTerminateConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSessionTerminateConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params that suit that parent, while attaching is
    // left false here and done below only when asked for. If attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.dialog_session_terminate_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSessionTerminateConfirmBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the ID that was not found. The exception therefore names the first missing view in
    // lookup order.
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

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new DialogSessionTerminateConfirmBinding((ConstraintLayout) rootView, buttonAction,
          buttonCancel, checkboxAccept, marker, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
