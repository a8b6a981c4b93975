/*
 * Holds typed references to the fifteen child views of the workspace menu layout. These are the
 * title block, the workspace image and three texts, the action buttons, the notifications switch,
 * the workspace list and two dividers. A binding is made by bind, either called directly on an
 * existing view or reached through inflate, which builds the layout first. bind searches the ids
 * in the same order as the fields and stops at the first one it cannot find, raising an exception
 * that names it. So a binding that is returned has every field non-null.
 */
package com.selvevik.ui.workspaces.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.common.view.RoundedImageView;
import com.selvevik.ui.workspaces.menu.R;

public final class FragmentWorkspaceMenuBinding implements ViewBinding {
  /**
   * This is the root of the layout, kept private and reached through getRoot, which returns it
   * typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blockTitle;

  @NonNull
  public final MaterialButton buttonChats;

  @NonNull
  public final MaterialButton buttonExitFromDeletedWorkspace;

  @NonNull
  public final MaterialButton buttonExitFromWorkspace;

  @NonNull
  public final MaterialButton buttonInvite;

  /**
   * This field is typed as a SwitchCompat rather than a button, so it carries a checked state as
   * well as click handling.
   */
  @NonNull
  public final SwitchCompat buttonNotifications;

  @NonNull
  public final MaterialButton buttonSettings;

  @NonNull
  public final MaterialButton buttonWorkspaceMembers;

  @NonNull
  public final RoundedImageView imageWorkspace;

  /**
   * The list is only located here; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvWorkspaces;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  private FragmentWorkspaceMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blockTitle, @NonNull MaterialButton buttonChats,
      @NonNull MaterialButton buttonExitFromDeletedWorkspace,
      @NonNull MaterialButton buttonExitFromWorkspace, @NonNull MaterialButton buttonInvite,
      @NonNull SwitchCompat buttonNotifications, @NonNull MaterialButton buttonSettings,
      @NonNull MaterialButton buttonWorkspaceMembers, @NonNull RoundedImageView imageWorkspace,
      @NonNull RecyclerView rvWorkspaces, @NonNull TextView textDescription,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle, @NonNull View vDivider1,
      @NonNull View vDivider2) {
    this.rootView = rootView;
    this.blockTitle = blockTitle;
    this.buttonChats = buttonChats;
    this.buttonExitFromDeletedWorkspace = buttonExitFromDeletedWorkspace;
    this.buttonExitFromWorkspace = buttonExitFromWorkspace;
    this.buttonInvite = buttonInvite;
    this.buttonNotifications = buttonNotifications;
    this.buttonSettings = buttonSettings;
    this.buttonWorkspaceMembers = buttonWorkspaceMembers;
    this.imageWorkspace = imageWorkspace;
    this.rvWorkspaces = rvWorkspaces;
    this.textDescription = textDescription;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkspaceMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkspaceMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for that parent without
    // attaching. Attaching is done afterwards by hand, so bind always gets the layout root rather
    // than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_workspace_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkspaceMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step stores its id before looking, so breaking out at any step leaves id set to the
    // view that was not found. For example, if textSubtitle is absent, the first eleven lookups
    // succeed, id holds R.id.textSubtitle, and the message below names that resource. The lookups
    // after it are not attempted.
    missingId: {
      id = R.id.blockTitle;
      LinearLayout blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.buttonChats;
      MaterialButton buttonChats = ViewBindings.findChildViewById(rootView, id);
      if (buttonChats == null) {
        break missingId;
      }

      id = R.id.buttonExitFromDeletedWorkspace;
      MaterialButton buttonExitFromDeletedWorkspace = ViewBindings.findChildViewById(rootView, id);
      if (buttonExitFromDeletedWorkspace == null) {
        break missingId;
      }

      id = R.id.buttonExitFromWorkspace;
      MaterialButton buttonExitFromWorkspace = ViewBindings.findChildViewById(rootView, id);
      if (buttonExitFromWorkspace == null) {
        break missingId;
      }

      id = R.id.buttonInvite;
      MaterialButton buttonInvite = ViewBindings.findChildViewById(rootView, id);
      if (buttonInvite == null) {
        break missingId;
      }

      id = R.id.buttonNotifications;
      SwitchCompat buttonNotifications = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotifications == null) {
        break missingId;
      }

      id = R.id.buttonSettings;
      MaterialButton buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.buttonWorkspaceMembers;
      MaterialButton buttonWorkspaceMembers = ViewBindings.findChildViewById(rootView, id);
      if (buttonWorkspaceMembers == null) {
        break missingId;
      }

      id = R.id.imageWorkspace;
      RoundedImageView imageWorkspace = ViewBindings.findChildViewById(rootView, id);
      if (imageWorkspace == null) {
        break missingId;
      }

      id = R.id.rvWorkspaces;
      RecyclerView rvWorkspaces = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkspaces == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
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

      id = R.id.vDivider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      // The cast requires fragment_workspace_menu to have a LinearLayout as its root element. With
      // any other root type, this line raises a ClassCastException instead of the missing-view
      // error.
      return new FragmentWorkspaceMenuBinding((LinearLayout) rootView, blockTitle, buttonChats,
          buttonExitFromDeletedWorkspace, buttonExitFromWorkspace, buttonInvite, buttonNotifications,
          buttonSettings, buttonWorkspaceMembers, imageWorkspace, rvWorkspaces, textDescription,
          textSubtitle, textTitle, vDivider1, vDivider2);
    }
    // The numeric id is turned into its resource name only on the failure path, giving a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
