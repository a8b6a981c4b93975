/*
 * Holds typed references to the edit-workspace fragment layout: a LinearLayout root with a save
 * button, an image container, name and description input fields and a toolbar. Inflation goes
 * through bind, which resolves the five views in a fixed order and throws naming the first absent
 * one, so callers never see a partly filled binding.
 */
package com.selvevik.ui.workspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.shareui.views.input.InputFieldWithAnimatedHint;
import com.selvevik.ui.workspace.R;

public final class FragmentEditWorkspaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final FrameLayout containerUpdateImage;

  @NonNull
  public final InputFieldWithAnimatedHint editWorkspaceDesc;

  @NonNull
  public final InputFieldWithAnimatedHint editWorkspaceName;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private constructor; bind is the only path that creates an instance.
   */
  private FragmentEditWorkspaceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonSave, @NonNull FrameLayout containerUpdateImage,
      @NonNull InputFieldWithAnimatedHint editWorkspaceDesc,
      @NonNull InputFieldWithAnimatedHint editWorkspaceName, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.containerUpdateImage = containerUpdateImage;
    this.editWorkspaceDesc = editWorkspaceDesc;
    this.editWorkspaceName = editWorkspaceName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditWorkspaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. The parent, when given, only supplies layout params,
    // and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_edit_workspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditWorkspaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: with buttonSave and containerUpdateImage present but editWorkspaceDesc absent, the
    // break leaves id at R.id.editWorkspaceDesc. The later name and toolbar lookups are skipped.
    missingId: {
      id = R.id.buttonSave;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.containerUpdateImage;
      FrameLayout containerUpdateImage = ViewBindings.findChildViewById(rootView, id);
      if (containerUpdateImage == null) {
        break missingId;
      }

      id = R.id.editWorkspaceDesc;
      InputFieldWithAnimatedHint editWorkspaceDesc = ViewBindings.findChildViewById(rootView, id);
      if (editWorkspaceDesc == null) {
        break missingId;
      }

      id = R.id.editWorkspaceName;
      InputFieldWithAnimatedHint editWorkspaceName = ViewBindings.findChildViewById(rootView, id);
      if (editWorkspaceName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this binding to a layout whose root is a LinearLayout. With
      // any other root, a ClassCastException is thrown instead of the missing-view error.
      return new FragmentEditWorkspaceBinding((LinearLayout) rootView, buttonSave,
          containerUpdateImage, editWorkspaceDesc, editWorkspaceName, toolbar);
    }
    // Only reached by a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
