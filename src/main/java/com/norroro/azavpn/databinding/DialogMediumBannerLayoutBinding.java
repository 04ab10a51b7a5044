/*
 * Wraps the dialog_medium_banner_layout view, whose FrameLayout root is the only view the binding
 * exposes. Both inflate overloads build the view detached, add it to a parent only if asked, and
 * pass it to bind, which checks for null and casts.
 */
package com.norroro.azavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norroro.azavpn.R;

public final class DialogMediumBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root, because bind assigns the cast root view to both fields.
   */
  @NonNull
  public final FrameLayout flAdplaceholder;

  private DialogMediumBannerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAdplaceholder) {
    this.rootView = rootView;
    this.flAdplaceholder = flAdplaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMediumBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediumBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater use the parent to build the root's layout
    // parameters without attaching it; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.dialog_medium_banner_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true and the parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMediumBannerLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout flAdplaceholder = (FrameLayout) rootView;

    return new DialogMediumBannerLayoutBinding((FrameLayout) rootView, flAdplaceholder);
  }
}
