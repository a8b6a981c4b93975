/*
 * Holds typed references to the views of a dialog layout with a title, a subtitle, an accept
 * checkbox and two buttons. inflate creates the view tree and passes its root to bind, which finds
 * six children by id and builds the instance only if all of them are present. A missing child ends
 * in an exception that names it.
 */
package com.selvevik.ui.workspace.remove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.kit.view.checkbox.CheckboxView;
import com.selvevik.ui.workspace.remove.R;

public final class FragmentDeleteSpaceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonAction;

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

  /**
   * Reached only from bind, so every field is set to a view that was actually found.
   */
  private FragmentDeleteSpaceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonAction, @NonNull MaterialButton buttonCancel,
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
  public static FragmentDeleteSpaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteSpaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done separately, so the method
    // always works with the inflated root.
    View root = inflater.inflate(R.layout.fragment_delete_space_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteSpaceDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is one exit for all six checks: the first null breaks to the error path
    // and skips the remaining lookups.
    missingId: {
      id = R.id.buttonAction;
      AppCompatButton buttonAction = ViewBindings.findChildViewById(rootView, id);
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new FragmentDeleteSpaceDialogBinding((ConstraintLayout) rootView, buttonAction,
          buttonCancel, checkboxAccept, marker, textSubtitle, textTitle);
    }
    // id was last assigned before the failed check, so a missing checkboxAccept, for example,
    // yields its resource name here rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
