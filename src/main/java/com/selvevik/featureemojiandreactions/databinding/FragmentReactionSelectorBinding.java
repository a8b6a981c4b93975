/*
 * Binds the fragment_reaction_selector layout to typed fields. The ConstraintLayout root holds an
 * emoji search field, an emoji RecyclerView and a dialog header view. inflate always goes through
 * bind, which checks the children in the order search field, list, header. It returns a binding
 * only when all three are present and otherwise throws with the resource name of the first one
 * missing.
 */
package com.selvevik.featureemojiandreactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.featureemojiandreactions.R;

public final class FragmentReactionSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etEmojiSearch;

  @NonNull
  public final RecyclerView rvEmoji;

  @NonNull
  public final View vDialogHeader;

  private FragmentReactionSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etEmojiSearch, @NonNull RecyclerView rvEmoji,
      @NonNull View vDialogHeader) {
    this.rootView = rootView;
    this.etEmojiSearch = etEmojiSearch;
    this.rvEmoji = rvEmoji;
    this.vDialogHeader = vDialogHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReactionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReactionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. Attaching happens below only on request, and parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reaction_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReactionSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // id is updated before each lookup, so a break exits with the ID that failed. For example, a
    // layout lacking rvEmoji breaks at the second check, vDialogHeader is not searched, and the
    // exception names rvEmoji.
    missingId: {
      id = R.id.etEmojiSearch;
      AppCompatEditText etEmojiSearch = ViewBindings.findChildViewById(rootView, id);
      if (etEmojiSearch == null) {
        break missingId;
      }

      id = R.id.rvEmoji;
      RecyclerView rvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rvEmoji == null) {
        break missingId;
      }

      id = R.id.vDialogHeader;
      View vDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (vDialogHeader == null) {
        break missingId;
      }

      // All three children were found at this point. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentReactionSelectorBinding((ConstraintLayout) rootView, etEmojiSearch, rvEmoji,
          vDialogHeader);
    }
    // getResourceName converts the numeric ID that caused the break into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
