/*
 * Holds typed references to the seven views of the spaces filter screen. These are an "all" row
 * with its image and name, a workspace list, a toolbar, a title and a save button. Either inflate
 * overload builds the layout and passes its root to bind. bind finds each view in a fixed order
 * and stops with an error at the first one missing. getRoot returns the ConstraintLayout root.
 */
package com.selvevik.ui.global.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.common.view.RoundedImageView;
import com.selvevik.ui.global.search.R;

/**
 * A view binding for the layout R.layout.fragment_spaces_filter.
 */
public final class FragmentSpacesFilterBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a LinearLayout, not a button type, so only layout and View methods apply to it
   * without a cast.
   */
  @NonNull
  public final LinearLayout btnAll;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final RoundedImageView imageWorkspaceAll;

  @NonNull
  public final RecyclerView rvWorkspaces;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Both text fields are AppCompatTextView, so the lookups for them return that type directly.
   */
  @NonNull
  public final AppCompatTextView tvCodeTitle;

  @NonNull
  public final AppCompatTextView tvWorkspaceNameAll;

  /**
   * Private, so callers get instances only from bind, with every view already found.
   */
  private FragmentSpacesFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAll, @NonNull MaterialButton btnSave,
      @NonNull RoundedImageView imageWorkspaceAll, @NonNull RecyclerView rvWorkspaces,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvCodeTitle,
      @NonNull AppCompatTextView tvWorkspaceNameAll) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnSave = btnSave;
    this.imageWorkspaceAll = imageWorkspaceAll;
    this.rvWorkspaces = rvWorkspaces;
    this.toolbar = toolbar;
    this.tvCodeTitle = tvCodeTitle;
    this.tvWorkspaceNameAll = tvWorkspaceNameAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not applied and the view is
   * left detached until the caller adds it.
   */
  @NonNull
  public static FragmentSpacesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params while inflating. The root is added to it afterwards,
   * and only when attachToParent is true, which also requires a non-null parent.
   */
  @NonNull
  public static FragmentSpacesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_spaces_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A ClassCastException is thrown if rootView is not a ConstraintLayout, and a
   * NullPointerException if any of the seven views is absent.
   */
  @NonNull
  public static FragmentSpacesFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A null lookup jumps straight past the return, leaving id on the failed view. For example, if
    // btnAll, btnSave and imageWorkspaceAll are present but rvWorkspaces is not, the error names
    // rvWorkspaces and the last three are never searched.
    missingId: {
      id = R.id.btnAll;
      LinearLayout btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.imageWorkspaceAll;
      RoundedImageView imageWorkspaceAll = ViewBindings.findChildViewById(rootView, id);
      if (imageWorkspaceAll == null) {
        break missingId;
      }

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

      id = R.id.tvWorkspaceNameAll;
      AppCompatTextView tvWorkspaceNameAll = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkspaceNameAll == null) {
        break missingId;
      }

      // Reached only after all seven lookups return views.
      return new FragmentSpacesFilterBinding((ConstraintLayout) rootView, btnAll, btnSave,
          imageWorkspaceAll, rvWorkspaces, toolbar, tvCodeTitle, tvWorkspaceNameAll);
    }
    // Converts the id from the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
