/*
 * Keeps typed references to the views of the secret-chat encryption key screen, whose root is a
 * LinearLayout. The inflate overloads inflate the layout and hand the root to bind. bind resolves
 * five children by id in order, including the EncryptionKeyView and the toolbar, and builds the
 * holder once all are present. When one is absent, bind stops there and throws a
 * NullPointerException carrying that view's resource name.
 */
package com.selvevik.ui.secret.chat.encryption.key.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.secret.chat.encryption.key.EncryptionKeyView;
import com.selvevik.ui.secret.chat.encryption.key.R;

public final class FragmentSecretChatEncryptionKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCopy;

  @NonNull
  public final TextView textMessage1;

  @NonNull
  public final TextView textMessage2;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Typed as EncryptionKeyView; a view of another type under R.id.vEncryptionKey makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final EncryptionKeyView vEncryptionKey;

  private FragmentSecretChatEncryptionKeyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonCopy, @NonNull TextView textMessage1,
      @NonNull TextView textMessage2, @NonNull MaterialToolbar toolbar,
      @NonNull EncryptionKeyView vEncryptionKey) {
    this.rootView = rootView;
    this.buttonCopy = buttonCopy;
    this.textMessage1 = textMessage1;
    this.textMessage2 = textMessage2;
    this.toolbar = toolbar;
    this.vEncryptionKey = vEncryptionKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecretChatEncryptionKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecretChatEncryptionKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent;
    // attachToParent then decides whether the root is added.
    View root = inflater.inflate(R.layout.fragment_secret_chat_encryption_key, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecretChatEncryptionKeyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, on failure, it names the missing view; e.g.
      // an absent textMessage2 leaves id at R.id.textMessage2.
      id = R.id.buttonCopy;
      MaterialButton buttonCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopy == null) {
        break missingId;
      }

      id = R.id.textMessage1;
      TextView textMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (textMessage1 == null) {
        break missingId;
      }

      id = R.id.textMessage2;
      TextView textMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (textMessage2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vEncryptionKey;
      EncryptionKeyView vEncryptionKey = ViewBindings.findChildViewById(rootView, id);
      if (vEncryptionKey == null) {
        break missingId;
      }

      return new FragmentSecretChatEncryptionKeyBinding((LinearLayout) rootView, buttonCopy,
          textMessage1, textMessage2, toolbar, vEncryptionKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
