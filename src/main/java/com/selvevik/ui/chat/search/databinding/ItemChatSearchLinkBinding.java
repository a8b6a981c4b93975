/*
 * Binds one link row of chat search results: a rounded image, a title, a subtitle and an options
 * button under a LinearLayout. bind looks up the four children in that order and stops at the
 * first absent one. It turns that id into a resource name for the NullPointerException it throws.
 */
package com.selvevik.ui.chat.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.chat.search.R;
import com.selvevik.ui.common.view.RoundedImageView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemChatSearchLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivLinkImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final MaterialButton btnOptions;

  private ItemChatSearchLinkBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivLinkImage, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull MaterialButton btnOptions) {
    this.rootView = rootView;
    this.ivLinkImage = ivLinkImage;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.btnOptions = btnOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSearchLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, attachToParent is false and nothing is added; the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSearchLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView with a NullPointerException before
    // bind runs.
    View root = inflater.inflate(R.layout.item_chat_search_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSearchLinkBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so a break out of this block names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.ivLinkImage;
      // findChildViewById returns null for a root that is not a ViewGroup, which here surfaces as
      // a missing ivLinkImage.
      RoundedImageView ivLinkImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.btnOptions;
      MaterialButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      // The LinearLayout cast is only checked at run time and throws if the layout's root has
      // another type.
      return new ItemChatSearchLinkBinding((LinearLayout) rootView, ivLinkImage, tvTitle, tvSubtitle, btnOptions);
    }
    // Here id holds the first view that failed, for example R.id.btnOptions if only that button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
