/*
 * Binds the views of the dialog_message_contact_dialog layout to typed fields. inflate builds the
 * view tree and passes it to bind, or bind can be called on a tree that already exists. bind looks
 * up four required children by id and throws on the first one it cannot find, so a constructed
 * binding holds non-null references only.
 */
package com.selvevik.ui.message.component.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.kit.dialog.actions.ActionsListView;
import com.selvevik.ui.message.component.contact.R;

public final class DialogMessageContactDialogBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the root to LinearLayout, so the layout's
   * top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionsListView actionsListView;

  @NonNull
  public final View marker;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final View vDivider;

  private DialogMessageContactDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ActionsListView actionsListView, @NonNull View marker,
      @NonNull TextView textHeader, @NonNull View vDivider) {
    this.rootView = rootView;
    this.actionsListView = actionsListView;
    this.marker = marker;
    this.textHeader = textHeader;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageContactDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageContactDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the layout root itself is returned for binding,
    // and attaching is done by hand below. A non-null parent still supplies its layout params. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_message_contact_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageContactDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and a failed one breaks out with id still set. For example, a
    // layout that lacks marker is reported as marker even if vDivider is also missing.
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

      id = R.id.textHeader;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new DialogMessageContactDialogBinding((LinearLayout) rootView, actionsListView, marker,
          textHeader, vDivider);
    }
    // Reached only through a break. The resource name turns the numeric id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
