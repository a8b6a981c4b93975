/*
 * Binds one mention row: a LinearLayout root with a CircularImageView and two TextViews. bind
 * resolves the three children by ID in order and stops at the first missing one. It exposes the
 * root twice: as rootView through getRoot, and as the public rootMention field.
 */
package com.selvevik.ui.mentions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.mentions.R;

public final class ItemMentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView avMentionImage;

  @NonNull
  public final LinearLayout rootMention;

  @NonNull
  public final TextView textUserAlias;

  @NonNull
  public final TextView textUserName;

  /**
   * rootView and rootMention are the same object, because bind passes the root for both.
   */
  private ItemMentionBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView avMentionImage, @NonNull LinearLayout rootMention,
      @NonNull TextView textUserAlias, @NonNull TextView textUserName) {
    this.rootView = rootView;
    this.avMentionImage = avMentionImage;
    this.rootMention = rootMention;
    this.textUserAlias = textUserAlias;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so parent only supplies layout params. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_mention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMentionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks each lookup, so after a break the exception can name the missing view.
    missingId: {
      id = R.id.avMentionImage;
      CircularImageView avMentionImage = ViewBindings.findChildViewById(rootView, id);
      if (avMentionImage == null) {
        break missingId;
      }

      // rootMention is the root itself, cast rather than looked up. It therefore needs no null
      // check and leaves id unchanged.
      LinearLayout rootMention = (LinearLayout) rootView;

      id = R.id.textUserAlias;
      TextView textUserAlias = ViewBindings.findChildViewById(rootView, id);
      if (textUserAlias == null) {
        break missingId;
      }

      id = R.id.textUserName;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ItemMentionBinding((LinearLayout) rootView, avMentionImage, rootMention,
          textUserAlias, textUserName);
    }
    // Reports the resource name of the first missing child, for example textUserAlias if the image
    // was found but the alias view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
