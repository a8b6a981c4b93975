/*
 * Holds typed references to the eleven views of the fragment_ui_kit layout, whose root is a
 * ScrollView. They are a MaterialToolbar, four SearchToolbars, two ProgressViews, a ChipView, a
 * SelectableTwoLineItemView, an ActionButtonView and a CenterLoadingButton. Callers get an
 * instance from either inflate overload, which builds the tree and forwards it to bind, or by
 * calling bind on an existing root. bind resolves the eleven children one after another and throws
 * at the first unresolved ID, so a partial binding is never returned.
 */
package com.selvevik.ui.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.ui.kit.R;
import com.selvevik.ui.kit.view.ActionButtonView;
import com.selvevik.ui.kit.view.ProgressView;
import com.selvevik.ui.kit.view.SearchToolbar;
import com.selvevik.ui.kit.view.chip.ChipView;
import com.selvevik.ui.kit.view.item.SelectableTwoLineItemView;
import com.selvevik.ui.kit.view.loadingbutton.CenterLoadingButton;

public final class FragmentUiKitBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CenterLoadingButton buttonCenterLoading;

  @NonNull
  public final ActionButtonView buttonPin;

  @NonNull
  public final ChipView chip;

  @NonNull
  public final SelectableTwoLineItemView itemSelectableTwoLine;

  @NonNull
  public final SearchToolbar searchToobar;

  @NonNull
  public final SearchToolbar searchToobar2;

  @NonNull
  public final SearchToolbar searchToobar3;

  @NonNull
  public final SearchToolbar searchToobar4;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * vIndeterminateProgress and vProgress share the ProgressView type; only their IDs tell them
   * apart in bind.
   */
  @NonNull
  public final ProgressView vIndeterminateProgress;

  @NonNull
  public final ProgressView vProgress;

  private FragmentUiKitBinding(@NonNull ScrollView rootView,
      @NonNull CenterLoadingButton buttonCenterLoading, @NonNull ActionButtonView buttonPin,
      @NonNull ChipView chip, @NonNull SelectableTwoLineItemView itemSelectableTwoLine,
      @NonNull SearchToolbar searchToobar, @NonNull SearchToolbar searchToobar2,
      @NonNull SearchToolbar searchToobar3, @NonNull SearchToolbar searchToobar4,
      @NonNull MaterialToolbar toolbar, @NonNull ProgressView vIndeterminateProgress,
      @NonNull ProgressView vProgress) {
    this.rootView = rootView;
    this.buttonCenterLoading = buttonCenterLoading;
    this.buttonPin = buttonPin;
    this.chip = chip;
    this.itemSelectableTwoLine = itemSelectableTwoLine;
    this.searchToobar = searchToobar;
    this.searchToobar2 = searchToobar2;
    this.searchToobar3 = searchToobar3;
    this.searchToobar4 = searchToobar4;
    this.toolbar = toolbar;
    this.vIndeterminateProgress = vIndeterminateProgress;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiKitBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and leaves the result unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns this layout's ScrollView, not the parent.
    // Attachment, when requested, goes through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ui_kit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiKitBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the error can name the first missing view.
    int id;
    // Each check breaks to the end of this block. For example, if toolbar is the first absent
    // view, id is R.id.toolbar, the eight views before it were found, and the two ProgressViews
    // are never looked up.
    missingId: {
      id = R.id.buttonCenterLoading;
      CenterLoadingButton buttonCenterLoading = ViewBindings.findChildViewById(rootView, id);
      if (buttonCenterLoading == null) {
        break missingId;
      }

      id = R.id.buttonPin;
      ActionButtonView buttonPin = ViewBindings.findChildViewById(rootView, id);
      if (buttonPin == null) {
        break missingId;
      }

      id = R.id.chip;
      ChipView chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = R.id.itemSelectableTwoLine;
      // Each findChildViewById result is typed by its assignment. A view found under the ID but of
      // a different class fails with ClassCastException, not with the missing-view error.
      SelectableTwoLineItemView itemSelectableTwoLine = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectableTwoLine == null) {
        break missingId;
      }

      id = R.id.searchToobar;
      SearchToolbar searchToobar = ViewBindings.findChildViewById(rootView, id);
      if (searchToobar == null) {
        break missingId;
      }

      id = R.id.searchToobar2;
      SearchToolbar searchToobar2 = ViewBindings.findChildViewById(rootView, id);
      if (searchToobar2 == null) {
        break missingId;
      }

      id = R.id.searchToobar3;
      SearchToolbar searchToobar3 = ViewBindings.findChildViewById(rootView, id);
      if (searchToobar3 == null) {
        break missingId;
      }

      id = R.id.searchToobar4;
      SearchToolbar searchToobar4 = ViewBindings.findChildViewById(rootView, id);
      if (searchToobar4 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vIndeterminateProgress;
      ProgressView vIndeterminateProgress = ViewBindings.findChildViewById(rootView, id);
      if (vIndeterminateProgress == null) {
        break missingId;
      }

      id = R.id.vProgress;
      ProgressView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the lookup order.
      // Swapping two SearchToolbars here would still compile but would wire the wrong views.
      return new FragmentUiKitBinding((ScrollView) rootView, buttonCenterLoading, buttonPin, chip,
          itemSelectableTwoLine, searchToobar, searchToobar2, searchToobar3, searchToobar4, toolbar,
          vIndeterminateProgress, vProgress);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable; for
    // a missing vProgress it names the vProgress ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
