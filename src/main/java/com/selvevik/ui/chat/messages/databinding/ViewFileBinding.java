/*
 * Binds view_file, inflated into a caller's parent, giving access to a status ImageView, file
 * title and subtitle TextViews, and a ProgressView for loading progress. inflate adds the layout's
 * views into parent and binds parent itself, so the binding's root is the caller's container. bind
 * looks up all four children in a fixed order. If any is missing, it throws a NullPointerException
 * naming the first absent view.
 */
package com.selvevik.ui.chat.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.chat.messages.R;
import com.selvevik.ui.kit.view.ProgressView;

public final class ViewFileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivImageStatus;

  @NonNull
  public final TextView tvFileTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final ProgressView vLoadProgress;

  private ViewFileBinding(@NonNull View rootView, @NonNull ImageView ivImageStatus,
      @NonNull TextView tvFileTitle, @NonNull TextView tvSubtitle,
      @NonNull ProgressView vLoadProgress) {
    this.rootView = rootView;
    this.ivImageStatus = ivImageStatus;
    this.tvFileTitle = tvFileTitle;
    this.tvSubtitle = tvSubtitle;
    this.vLoadProgress = vLoadProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Failing early with the message "parent" avoids a less direct failure inside the inflater or
    // in bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null and no attachToRoot flag is given, the inflated views are added
    // to parent. bind is then called on parent, not on the value inflate returns.
    inflater.inflate(R.layout.view_file, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFileBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is ivImageStatus, tvFileTitle, tvSubtitle, vLoadProgress. id is reassigned
    // before each lookup so the reported ID is the first view missing.
    missingId: {
      id = R.id.ivImageStatus;
      ImageView ivImageStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivImageStatus == null) {
        break missingId;
      }

      id = R.id.tvFileTitle;
      TextView tvFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.vLoadProgress;
      ProgressView vLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (vLoadProgress == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View containing these four children is accepted as the
      // root.
      return new ViewFileBinding(rootView, ivImageStatus, tvFileTitle, tvSubtitle, vLoadProgress);
    }
    // The numeric ID is resolved to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
