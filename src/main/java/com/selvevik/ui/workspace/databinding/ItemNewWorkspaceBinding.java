/*
 * Holds a typed reference to the new-workspace list item layout, a LinearLayout root with one
 * workspace name text view. An instance is built through inflate or directly through bind on an
 * existing view.
 */
package com.selvevik.ui.workspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.workspace.R;

public final class ItemNewWorkspaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvWorkspaceName;

  private ItemNewWorkspaceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvWorkspaceName) {
    this.rootView = rootView;
    this.tvWorkspaceName = tvWorkspaceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewWorkspaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent only providing layout params. Attaching, when requested,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_workspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewWorkspaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With a single lookup, a failure always names tvWorkspaceName.
    missingId: {
      id = R.id.tvWorkspaceName;
      AppCompatTextView tvWorkspaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkspaceName == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the item's root to be one. bind on any other view type
      // throws ClassCastException once the name view is found.
      return new ItemNewWorkspaceBinding((LinearLayout) rootView, tvWorkspaceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
