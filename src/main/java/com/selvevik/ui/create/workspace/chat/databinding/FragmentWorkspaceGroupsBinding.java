/*
 * Inflates fragment_workspace_groups, whose root is a ConstraintLayout, and exposes its chat list,
 * two buttons, search toolbar and label as typed fields. bind looks each one up by id and builds
 * the binding only when all are present. Otherwise it throws a NullPointerException naming the
 * first id that is missing.
 */
package com.selvevik.ui.create.workspace.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.create.workspace.chat.R;
import com.selvevik.ui.kit.view.SearchToolbar;

public final class FragmentWorkspaceGroupsBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the root to that class. getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView availableChatsAndChannels;

  @NonNull
  public final MaterialButton btnCreateChannel;

  @NonNull
  public final MaterialButton createGroup;

  @NonNull
  public final SearchToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAvailableChatsAndChannels;

  private FragmentWorkspaceGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView availableChatsAndChannels, @NonNull MaterialButton btnCreateChannel,
      @NonNull MaterialButton createGroup, @NonNull SearchToolbar toolbar,
      @NonNull AppCompatTextView tvAvailableChatsAndChannels) {
    this.rootView = rootView;
    this.availableChatsAndChannels = availableChatsAndChannels;
    this.btnCreateChannel = btnCreateChannel;
    this.createGroup = createGroup;
    this.toolbar = toolbar;
    this.tvAvailableChatsAndChannels = tvAvailableChatsAndChannels;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkspaceGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkspaceGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. A given parent only provides layout parameters,
    // and addView, which needs a non-null parent, does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_workspace_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkspaceGroupsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Labelled block: a failed lookup breaks out with id still naming that view, and reaching the
    // return means all five were found.
    missingId: {
      // This id is snake_case while the field is camelCase, so a failure here reports
      // available_chats_and_channels, not the field name. The same holds for create_group.
      id = R.id.available_chats_and_channels;
      RecyclerView availableChatsAndChannels = ViewBindings.findChildViewById(rootView, id);
      if (availableChatsAndChannels == null) {
        break missingId;
      }

      id = R.id.btnCreateChannel;
      MaterialButton btnCreateChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateChannel == null) {
        break missingId;
      }

      id = R.id.create_group;
      MaterialButton createGroup = ViewBindings.findChildViewById(rootView, id);
      if (createGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a SearchToolbar, so a view of another class under this id fails the assignment
      // cast.
      SearchToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAvailableChatsAndChannels;
      AppCompatTextView tvAvailableChatsAndChannels = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableChatsAndChannels == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new FragmentWorkspaceGroupsBinding((ConstraintLayout) rootView,
          availableChatsAndChannels, btnCreateChannel, createGroup, toolbar,
          tvAvailableChatsAndChannels);
    }
    // Reached only through a break, with id holding the first missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
