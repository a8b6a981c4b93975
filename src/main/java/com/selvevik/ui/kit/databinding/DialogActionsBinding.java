/*
 * Gives typed access to the views of the dialog_actions layout: a LinearLayout root holding an
 * ActionsListView and a marker view. Both inflate overloads build the view tree without attaching
 * it and then hand it to bind. bind looks up each child by ID and fails fast with a
 * NullPointerException naming the first child it cannot find.
 */
package com.selvevik.ui.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.kit.R;
import com.selvevik.ui.kit.dialog.actions.ActionsListView;

public final class DialogActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionsListView actionsListView;

  @NonNull
  public final View marker;

  private DialogActionsBinding(@NonNull LinearLayout rootView,
      @NonNull ActionsListView actionsListView, @NonNull View marker) {
    this.rootView = rootView;
    this.actionsListView = actionsListView;
    this.marker = marker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so when attachToParent is true the root is added
    // by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the error can name the first missing view.
    int id;
    // A break jumps past the return to the throw. If marker is missing, id still holds R.id.marker
    // when its name is read.
    missingId: {
      id = R.id.actionsListView;
      ActionsListView actionsListView = ViewBindings.findChildViewById(rootView, id);
      if (actionsListView == null) {
        break missingId;
      }

      id = R.id.marker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new DialogActionsBinding((LinearLayout) rootView, actionsListView, marker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
