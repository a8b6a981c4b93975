/*
 * Binds the screen layout that lists workspaces for removal, with a toolbar, two title texts, a
 * RecyclerView and an apply button, to typed fields. inflate builds the views, and bind resolves
 * five children by id in order. It returns a binding when all of them exist and throws with the
 * missing id's name otherwise. getRoot exposes the LinearLayout at the top of the tree.
 */
package com.selvevik.ui.workspace.remove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.ui.workspace.remove.R;

public final class FragmentWorkspaceListDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnApplyChanges;

  @NonNull
  public final RecyclerView rvWorkspaces;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCodeSubTitle;

  @NonNull
  public final AppCompatTextView tvCodeTitle;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private FragmentWorkspaceListDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnApplyChanges, @NonNull RecyclerView rvWorkspaces,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvCodeSubTitle,
      @NonNull AppCompatTextView tvCodeTitle) {
    this.rootView = rootView;
    this.btnApplyChanges = btnApplyChanges;
    this.rvWorkspaces = rvWorkspaces;
    this.toolbar = toolbar;
    this.tvCodeSubTitle = tvCodeSubTitle;
    this.tvCodeTitle = tvCodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkspaceListDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, which leaves the caller to add the
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkspaceListDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; attaching, when requested, happens on the next
    // lines, so bind receives the inflated root in both cases.
    View root = inflater.inflate(R.layout.fragment_workspace_list_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkspaceListDeleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnApplyChanges;
      AppCompatButton btnApplyChanges = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyChanges == null) {
        break missingId;
      }

      id = R.id.rvWorkspaces;
      // findChildViewById searches the views below rootView and yields null when none of them has
      // the id.
      RecyclerView rvWorkspaces = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkspaces == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCodeSubTitle;
      AppCompatTextView tvCodeSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeSubTitle == null) {
        break missingId;
      }

      id = R.id.tvCodeTitle;
      AppCompatTextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout, the type getRoot promises.
      return new FragmentWorkspaceListDeleteBinding((LinearLayout) rootView, btnApplyChanges,
          rvWorkspaces, toolbar, tvCodeSubTitle, tvCodeTitle);
    }
    // Turns the numeric id into its resource name for the message, while the exception type stays
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
