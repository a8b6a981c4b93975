/*
 * Binds the fragment_share layout, a LinearLayout root holding eight required child views, so
 * callers reach them as typed fields instead of repeated id lookups. Both inflate overloads create
 * the view tree and finish through bind, which is also the entry point for a view inflated
 * elsewhere. bind resolves every child by id inside a labelled block. If all are found it builds
 * the binding; otherwise control leaves the block and a NullPointerException names the missing id.
 * Fields are final and set once.
 */
package com.selvevik.featureshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.featureshare.R;
import com.selvevik.ui.common.view.RoundedImageView;
import com.selvevik.ui.kit.view.SearchToolbar;

public final class FragmentShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blockSelectSpace;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imageSelectedMark;

  @NonNull
  public final RoundedImageView imageSelectedSpace;

  @NonNull
  public final RecyclerView rvSpaces;

  @NonNull
  public final TextView textSelectedSpaceName;

  @NonNull
  public final SearchToolbar toobarShare;

  @NonNull
  public final MaterialToolbar toolbarWorkspaces;

  private FragmentShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blockSelectSpace, @NonNull FrameLayout container,
      @NonNull ImageView imageSelectedMark, @NonNull RoundedImageView imageSelectedSpace,
      @NonNull RecyclerView rvSpaces, @NonNull TextView textSelectedSpaceName,
      @NonNull SearchToolbar toobarShare, @NonNull MaterialToolbar toolbarWorkspaces) {
    this.rootView = rootView;
    this.blockSelectSpace = blockSelectSpace;
    this.container = container;
    this.imageSelectedMark = imageSelectedMark;
    this.imageSelectedSpace = imageSelectedSpace;
    this.rvSpaces = rvSpaces;
    this.textSelectedSpaceName = textSelectedSpaceName;
    this.toobarShare = toobarShare;
    this.toolbarWorkspaces = toolbarWorkspaces;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have nothing to produce LayoutParams from,
    // so the returned root carries none from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. A true value is honoured by the explicit
    // addView below, and that call throws if the parent is null.
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it still holds the id that
      // failed. For example, if only rvSpaces is absent, the four earlier lookups succeed and id
      // equals R.id.rvSpaces at the throw.
      id = R.id.blockSelectSpace;
      // findChildViewById searches only the root's descendants, not the root itself, so a root
      // carrying one of these ids does not satisfy the lookup.
      LinearLayout blockSelectSpace = ViewBindings.findChildViewById(rootView, id);
      if (blockSelectSpace == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageSelectedMark;
      ImageView imageSelectedMark = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectedMark == null) {
        break missingId;
      }

      id = R.id.imageSelectedSpace;
      RoundedImageView imageSelectedSpace = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectedSpace == null) {
        break missingId;
      }

      id = R.id.rvSpaces;
      RecyclerView rvSpaces = ViewBindings.findChildViewById(rootView, id);
      if (rvSpaces == null) {
        break missingId;
      }

      id = R.id.textSelectedSpaceName;
      TextView textSelectedSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedSpaceName == null) {
        break missingId;
      }

      id = R.id.toobarShare;
      SearchToolbar toobarShare = ViewBindings.findChildViewById(rootView, id);
      if (toobarShare == null) {
        break missingId;
      }

      id = R.id.toolbarWorkspaces;
      MaterialToolbar toolbarWorkspaces = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWorkspaces == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeed. The root is cast to LinearLayout, so
      // a different root type throws ClassCastException here.
      return new FragmentShareBinding((LinearLayout) rootView, blockSelectSpace, container,
          imageSelectedMark, imageSelectedSpace, rvSpaces, textSelectedSpaceName, toobarShare,
          toolbarWorkspaces);
    }
    // getResourceName yields the full package:type/entry name, so the message reads like Missing
    // required view with ID: <package>:id/rvSpaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
