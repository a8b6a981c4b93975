/*
 * Binds the item_emoji_category layout, a lone AppCompatTextView that serves as both the root and
 * tvEmojiCategory. Because there are no children, bind just validates and casts the view it is
 * given.
 */
package com.selvevik.featureemojiandreactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selvevik.featureemojiandreactions.R;

public final class ItemEmojiCategoryBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvEmojiCategory;

  private ItemEmojiCategoryBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvEmojiCategory) {
    this.rootView = rootView;
    this.tvEmojiCategory = tvEmojiCategory;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching it. A parent is needed only when attachToParent is
    // true, and it must then be non-null.
    View root = inflater.inflate(R.layout.item_emoji_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiCategoryBinding bind(@NonNull View rootView) {
    // A null root fails here with the parameter name rather than at the cast, since @NonNull is
    // not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The category label is the root itself, so this cast throws ClassCastException when the view
    // is not an AppCompatTextView.
    AppCompatTextView tvEmojiCategory = (AppCompatTextView) rootView;

    return new ItemEmojiCategoryBinding((AppCompatTextView) rootView, tvEmojiCategory);
  }
}
