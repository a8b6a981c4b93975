/*
 * Holds typed references to the workspace list fragment layout: a LinearLayout root with a
 * RecyclerView for workspaces, a toolbar and a text view. inflate creates the layout detached and
 * can add it to a parent afterwards; bind then resolves the three views and throws naming the
 * first one missing.
 */
package com.selvevik.ui.workspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.ui.workspace.R;

public final class FragmentWorkspaceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvWorkspaces;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCodeTitle;

  private FragmentWorkspaceListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvWorkspaces, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvCodeTitle) {
    this.rootView = rootView;
    this.rvWorkspaces = rvWorkspaces;
    this.toolbar = toolbar;
    this.tvCodeTitle = tvCodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkspaceListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkspaceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_workspace_list, parent, false);
    // Attaching is done by hand after inflation, so a true attachToParent with a null parent
    // throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkspaceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the order rvWorkspaces, toolbar, tvCodeTitle. With only the toolbar missing,
    // id ends as R.id.toolbar and tvCodeTitle is never searched.
    missingId: {
      id = R.id.rvWorkspaces;
      RecyclerView rvWorkspaces = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkspaces == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCodeTitle;
      AppCompatTextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new FragmentWorkspaceListBinding((LinearLayout) rootView, rvWorkspaces, toolbar,
          tvCodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the resource name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
