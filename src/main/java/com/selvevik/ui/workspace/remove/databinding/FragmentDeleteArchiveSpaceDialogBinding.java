/*
 * Gathers the views of the dialog layout that offers archive and delete choices into one object,
 * with a typed field for each view. Either inflate overload builds the view tree from the layout
 * resource and hands its root to bind, which looks up each required child by id in a fixed order.
 * bind returns a filled instance only when every lookup succeeds, and otherwise throws with the
 * name of the first id it could not find. Neither the fields nor the root change after
 * construction, so each instance stays tied to one view tree.
 */
package com.selvevik.ui.workspace.remove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.shareui.views.SubTextRadioButton;
import com.selvevik.ui.workspace.remove.R;

public final class FragmentDeleteArchiveSpaceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonAction;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final View marker;

  @NonNull
  public final SubTextRadioButton rbArchive;

  @NonNull
  public final SubTextRadioButton rbDelete;

  @NonNull
  public final RadioGroup rgDelete;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind after every child has been found, which is what lets
   * each field be non-null.
   */
  private FragmentDeleteArchiveSpaceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonAction, @NonNull MaterialButton buttonCancel,
      @NonNull View marker, @NonNull SubTextRadioButton rbArchive,
      @NonNull SubTextRadioButton rbDelete, @NonNull RadioGroup rgDelete,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonCancel = buttonCancel;
    this.marker = marker;
    this.rbArchive = rbArchive;
    this.rbDelete = rbDelete;
    this.rgDelete = rgDelete;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteArchiveSpaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root-level layout attributes are not turned into layout
    // parameters, so the caller supplies sizing when adding the root elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteArchiveSpaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // while the parent still shapes its layout parameters; attaching, when asked for, is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_delete_archive_space_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteArchiveSpaceDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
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

      id = R.id.marker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.rbArchive;
      SubTextRadioButton rbArchive = ViewBindings.findChildViewById(rootView, id);
      if (rbArchive == null) {
        break missingId;
      }

      id = R.id.rbDelete;
      SubTextRadioButton rbDelete = ViewBindings.findChildViewById(rootView, id);
      if (rbDelete == null) {
        break missingId;
      }

      id = R.id.rgDelete;
      RadioGroup rgDelete = ViewBindings.findChildViewById(rootView, id);
      if (rgDelete == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentDeleteArchiveSpaceDialogBinding((ConstraintLayout) rootView, buttonAction,
          buttonCancel, marker, rbArchive, rbDelete, rgDelete, textTitle);
    }
    // For example, if every view up to rbDelete is found but rgDelete is not, id still holds
    // rgDelete's id and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
