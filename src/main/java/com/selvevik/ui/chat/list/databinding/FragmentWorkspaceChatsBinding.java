/*
 * Binds the fragment_workspace_chats layout to typed fields. inflate builds the view tree,
 * optionally attaches it to a parent and calls bind. bind looks up eleven children in a fixed
 * order: two blocks, three buttons, two image views, a RecyclerView and three text views. The
 * first missing ID stops the search and is reported in a NullPointerException. Otherwise all
 * eleven go to the private constructor, so a returned binding never holds a null field.
 */
package com.selvevik.ui.chat.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.chat.list.R;
import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.common.view.RoundedImageView;

/**
 * Fields are public final and set only in the constructor, so callers read them directly but
 * cannot replace them.
 */
public final class FragmentWorkspaceChatsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view under this ID must be a LinearLayout or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout blockTitle;

  @NonNull
  public final LinearLayout blockWorkspaceDeleted;

  @NonNull
  public final MaterialButton buttonAdd;

  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final MaterialButton buttonMembers;

  /**
   * This and the next field use the project's own image view classes; the views under these IDs
   * must be of those classes or subclasses.
   */
  @NonNull
  public final RoundedImageView imageWorkspace;

  @NonNull
  public final CircularImageView imageWorkspaceDeleted;

  @NonNull
  public final RecyclerView rvChats;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitleDeleted;

  /**
   * Private so a binding is only made by bind, once all eleven lookups have returned a view.
   */
  private FragmentWorkspaceChatsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blockTitle, @NonNull LinearLayout blockWorkspaceDeleted,
      @NonNull MaterialButton buttonAdd, @NonNull MaterialButton buttonClose,
      @NonNull MaterialButton buttonMembers, @NonNull RoundedImageView imageWorkspace,
      @NonNull CircularImageView imageWorkspaceDeleted, @NonNull RecyclerView rvChats,
      @NonNull TextView textDescription, @NonNull TextView textTitle,
      @NonNull TextView textTitleDeleted) {
    this.rootView = rootView;
    this.blockTitle = blockTitle;
    this.blockWorkspaceDeleted = blockWorkspaceDeleted;
    this.buttonAdd = buttonAdd;
    this.buttonClose = buttonClose;
    this.buttonMembers = buttonMembers;
    this.imageWorkspace = imageWorkspace;
    this.imageWorkspaceDeleted = imageWorkspaceDeleted;
    this.rvChats = rvChats;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.textTitleDeleted = textTitleDeleted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the root is built without layout params from a
   * parent.
   */
  @NonNull
  public static FragmentWorkspaceChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkspaceChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; when attachToParent is true it must not be
    // null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_workspace_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkspaceChatsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is assigned before each lookup, so a break carries the missing one out of the block. For
    // example, if blocks and buttons exist but imageWorkspace does not, the message names
    // imageWorkspace and the last five lookups are skipped.
    missingId: {
      id = R.id.blockTitle;
      LinearLayout blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.blockWorkspaceDeleted;
      LinearLayout blockWorkspaceDeleted = ViewBindings.findChildViewById(rootView, id);
      if (blockWorkspaceDeleted == null) {
        break missingId;
      }

      id = R.id.buttonAdd;
      MaterialButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonMembers;
      MaterialButton buttonMembers = ViewBindings.findChildViewById(rootView, id);
      if (buttonMembers == null) {
        break missingId;
      }

      // A view of the wrong class under this ID is found, not reported missing, and then fails the
      // implicit cast with ClassCastException instead of breaking out.
      id = R.id.imageWorkspace;
      RoundedImageView imageWorkspace = ViewBindings.findChildViewById(rootView, id);
      if (imageWorkspace == null) {
        break missingId;
      }

      id = R.id.imageWorkspaceDeleted;
      CircularImageView imageWorkspaceDeleted = ViewBindings.findChildViewById(rootView, id);
      if (imageWorkspaceDeleted == null) {
        break missingId;
      }

      id = R.id.rvChats;
      RecyclerView rvChats = ViewBindings.findChildViewById(rootView, id);
      if (rvChats == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTitleDeleted;
      TextView textTitleDeleted = ViewBindings.findChildViewById(rootView, id);
      if (textTitleDeleted == null) {
        break missingId;
      }

      // Reached only when none of the eleven lookups broke out of the block.
      return new FragmentWorkspaceChatsBinding((LinearLayout) rootView, blockTitle,
          blockWorkspaceDeleted, buttonAdd, buttonClose, buttonMembers, imageWorkspace,
          imageWorkspaceDeleted, rvChats, textDescription, textTitle, textTitleDeleted);
    }
    // Turns the ID left from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
