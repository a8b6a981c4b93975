/*
 * Binds the global search toolbar's views: a back button, a filters container with a filter icon,
 * three workspace badge filter images, a workspaces frame and title and size text. Unlike the row
 * bindings, its inflate adds the view_global_search_toolbar layout directly into a required parent
 * and binds that parent. The binding's root is therefore the host view itself, not a view created
 * for it. bind checks all nine children in order and throws on the first one it cannot find.
 */
package com.selvevik.ui.global.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.global.search.R;
import com.selvevik.ui.global.search.view.SpaceBadgeImageView;

public final class ViewGlobalSearchToolbarBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever container the layout was inflated into, so no
   * layout-specific type can be assumed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout btnFilters;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final AppCompatImageView buttonFilter;

  @NonNull
  public final SpaceBadgeImageView filter1;

  @NonNull
  public final SpaceBadgeImageView filter2;

  @NonNull
  public final SpaceBadgeImageView filter3;

  @NonNull
  public final FrameLayout ivWorkspaces;

  @NonNull
  public final TextView textSize;

  @NonNull
  public final TextView textTitle;

  private ViewGlobalSearchToolbarBinding(@NonNull View rootView,
      @NonNull ConstraintLayout btnFilters, @NonNull MaterialButton buttonBack,
      @NonNull AppCompatImageView buttonFilter, @NonNull SpaceBadgeImageView filter1,
      @NonNull SpaceBadgeImageView filter2, @NonNull SpaceBadgeImageView filter3,
      @NonNull FrameLayout ivWorkspaces, @NonNull TextView textSize, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnFilters = btnFilters;
    this.buttonBack = buttonBack;
    this.buttonFilter = buttonFilter;
    this.filter1 = filter1;
    this.filter2 = filter2;
    this.filter3 = filter3;
    this.ivWorkspaces = ivWorkspaces;
    this.textSize = textSize;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGlobalSearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time. This explicit check fails with the
    // message "parent" before anything is inflated into a null container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload of inflate attaches to the parent, so the layout's children become part of the
    // parent. There is no detached form and no attach flag.
    inflater.inflate(R.layout.view_global_search_toolbar, parent);
    // Binding the parent rather than the inflate result makes the child lookups search the
    // container that now holds the toolbar's views. getRoot then returns that container.
    return bind(parent);
  }

  @NonNull
  public static ViewGlobalSearchToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnFilters;
      ConstraintLayout btnFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnFilters == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      MaterialButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonFilter;
      AppCompatImageView buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      // The three filter images are found by separate ids. If filter1 and filter2 exist but
      // filter3 does not, binding fails with filter3 named even though the earlier ones were
      // found.
      id = R.id.filter1;
      SpaceBadgeImageView filter1 = ViewBindings.findChildViewById(rootView, id);
      if (filter1 == null) {
        break missingId;
      }

      id = R.id.filter2;
      SpaceBadgeImageView filter2 = ViewBindings.findChildViewById(rootView, id);
      if (filter2 == null) {
        break missingId;
      }

      id = R.id.filter3;
      SpaceBadgeImageView filter3 = ViewBindings.findChildViewById(rootView, id);
      if (filter3 == null) {
        break missingId;
      }

      id = R.id.ivWorkspaces;
      FrameLayout ivWorkspaces = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkspaces == null) {
        break missingId;
      }

      id = R.id.textSize;
      TextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any container type works here, unlike the row
      // bindings.
      return new ViewGlobalSearchToolbarBinding(rootView, btnFilters, buttonBack, buttonFilter,
          filter1, filter2, filter3, ivWorkspaces, textSize, textTitle);
    }
    // When a lookup fails, id holds the failing view's id, and this converts it to its resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
