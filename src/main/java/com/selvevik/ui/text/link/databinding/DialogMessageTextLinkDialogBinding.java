/*
 * Binds the message text-link dialog layout, whose LinearLayout root holds an actions list, a
 * header text and two plain views. Both inflate overloads inflate without attaching, optionally
 * add the root to a parent, and then hand it to bind. bind resolves all four views by id in a
 * fixed order and builds the binding only when each one is present. Otherwise it throws a
 * NullPointerException that names the first missing view.
 */
package com.selvevik.ui.text.link.databinding;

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
import com.selvevik.ui.text.link.R;

public final class DialogMessageTextLinkDialogBinding implements ViewBinding {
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

  /**
   * Private, so a binding exists only after bind has found all four views.
   */
  private DialogMessageTextLinkDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ActionsListView actionsListView, @NonNull View marker, @NonNull TextView textHeader,
      @NonNull View vDivider) {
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
  public static DialogMessageTextLinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageTextLinkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; when attachToParent is true the root is added
    // to the parent below, which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_message_text_link_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageTextLinkDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // On a break, id still holds the id of the view whose lookup returned null, because each id is
    // assigned before its lookup.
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

      // This is reached only when all four lookups succeed. The cast fails with ClassCastException
      // if the layout root is not a LinearLayout.
      return new DialogMessageTextLinkDialogBinding((LinearLayout) rootView, actionsListView,
          marker, textHeader, vDivider);
    }
    // The id is turned into its full resource name so that the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
