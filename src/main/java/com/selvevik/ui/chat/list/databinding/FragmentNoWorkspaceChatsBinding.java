/*
 * Binds the fragment_no_workspace_chats layout, a ConstraintLayout holding a button and three text
 * views. inflate builds the view tree, optionally attaches it to a parent and calls bind. bind
 * finds each child by ID, then builds the binding through the private constructor. If any child is
 * absent, bind throws and names the first missing ID, so a returned binding has all four fields
 * set.
 */
package com.selvevik.ui.chat.list.databinding;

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
import com.selvevik.ui.chat.list.R;

public final class FragmentNoWorkspaceChatsBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout; any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAddWorkspace;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Private so a binding exists only after bind has found all four children.
   */
  private FragmentNoWorkspaceChatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAddWorkspace, @NonNull TextView textDescription,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonAddWorkspace = buttonAddWorkspace;
    this.textDescription = textDescription;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoWorkspaceChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoWorkspaceChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_no_workspace_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoWorkspaceChatsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The ID is stored before each search, so a break reports the right one. For example, if
    // text_subtitle is missing, the message names text_subtitle and text_title is never searched.
    missingId: {
      id = R.id.buttonAddWorkspace;
      MaterialButton buttonAddWorkspace = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddWorkspace == null) {
        break missingId;
      }

      // Layout IDs from here on use underscores while the fields use camel case, so renaming
      // either side means keeping the pairs text_description/textDescription,
      // text_subtitle/textSubtitle and text_title/textTitle in step.
      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentNoWorkspaceChatsBinding((ConstraintLayout) rootView, buttonAddWorkspace,
          textDescription, textSubtitle, textTitle);
    }
    // Converts the ID that caused the break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
