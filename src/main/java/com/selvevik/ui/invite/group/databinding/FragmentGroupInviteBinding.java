/*
 * Holds typed references to the views of the fragment_group_invite layout so callers can reach
 * them directly. Both inflate overloads end in bind, which collects ten required children under
 * the root before calling the private constructor. mainContainer is the root itself: it is taken
 * by casting the root, not by a lookup. bind therefore throws a NullPointerException naming the
 * first missing child's resource, or fails at the cast if the root is not a ConstraintLayout.
 */
package com.selvevik.ui.invite.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.common.view.RoundedImageView;
import com.selvevik.ui.invite.group.R;

public final class FragmentGroupInviteBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot. It references the same view as mainContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final CircularImageView image;

  /**
   * Always the same object as the root, because bind assigns it by casting rootView rather than
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView participants;

  @NonNull
  public final MaterialButton subscribe;

  @NonNull
  public final TextView type;

  /**
   * A ConstraintLayout Group is a helper that sits among the root's children, so findChildViewById
   * finds it like any other view.
   */
  @NonNull
  public final Group workspace;

  @NonNull
  public final View workspaceDivider;

  @NonNull
  public final RoundedImageView workspaceImage;

  @NonNull
  public final TextView workspaceName;

  private FragmentGroupInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull View horizontalLine, @NonNull CircularImageView image,
      @NonNull ConstraintLayout mainContainer, @NonNull TextView name,
      @NonNull TextView participants, @NonNull MaterialButton subscribe, @NonNull TextView type,
      @NonNull Group workspace, @NonNull View workspaceDivider,
      @NonNull RoundedImageView workspaceImage, @NonNull TextView workspaceName) {
    this.rootView = rootView;
    this.horizontalLine = horizontalLine;
    this.image = image;
    this.mainContainer = mainContainer;
    this.name = name;
    this.participants = participants;
    this.subscribe = subscribe;
    this.type = type;
    this.workspace = workspace;
    this.workspaceDivider = workspaceDivider;
    this.workspaceImage = workspaceImage;
    this.workspaceName = workspaceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no container layout parameters.
   */
  @NonNull
  public static FragmentGroupInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent being true requires a non-null parent, which is dereferenced to add the view.
   */
  @NonNull
  public static FragmentGroupInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when a parent is given. The inflater can then size the root
    // from the parent while still returning the root itself, which bind needs. The parent is added
    // by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_group_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById only walks the descendants of rootView, which is why the root's
   * own ID is never searched for here.
   */
  @NonNull
  public static FragmentGroupInviteBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its ID.
    int id;
    // id is updated before every lookup, so a break leaves it on the view that failed. For
    // example, if the first four children resolve but participants is absent, the throw reports
    // R.id.participants.
    missingId: {
      id = R.id.horizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.image;
      CircularImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is used directly as mainContainer because a child search would never return the
      // root. This step therefore has no null check and can fail only by ClassCastException.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.participants;
      TextView participants = ViewBindings.findChildViewById(rootView, id);
      if (participants == null) {
        break missingId;
      }

      id = R.id.subscribe;
      MaterialButton subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.workspace;
      Group workspace = ViewBindings.findChildViewById(rootView, id);
      if (workspace == null) {
        break missingId;
      }

      id = R.id.workspaceDivider;
      View workspaceDivider = ViewBindings.findChildViewById(rootView, id);
      if (workspaceDivider == null) {
        break missingId;
      }

      id = R.id.workspaceImage;
      RoundedImageView workspaceImage = ViewBindings.findChildViewById(rootView, id);
      if (workspaceImage == null) {
        break missingId;
      }

      id = R.id.workspaceName;
      TextView workspaceName = ViewBindings.findChildViewById(rootView, id);
      if (workspaceName == null) {
        break missingId;
      }

      // rootView is cast a second time here for the private root field, so the root field and
      // mainContainer end up referencing one and the same view.
      return new FragmentGroupInviteBinding((ConstraintLayout) rootView, horizontalLine, image,
          mainContainer, name, participants, subscribe, type, workspace, workspaceDivider,
          workspaceImage, workspaceName);
    }
    // The numeric ID is converted to its package:type/entry resource name so the exception message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
