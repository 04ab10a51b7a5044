/*
 * Binds the fetch_all_proxy layout, a RelativeLayout root holding a ProgressBar and a TextView.
 * inflate builds the view detached, adds it to the given parent only when asked, and hands it to
 * bind. bind resolves the two ids and throws, naming the first one not found.
 */
package com.norroro.azavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norroro.azavpn.R;

public final class FetchAllProxyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ProgressBar, because bind casts the imageDialog lookup to ProgressBar.
   */
  @NonNull
  public final ProgressBar imageDialog;

  @NonNull
  public final TextView textDialog;

  private FetchAllProxyBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar imageDialog,
      @NonNull TextView textDialog) {
    this.rootView = rootView;
    this.imageDialog = imageDialog;
    this.textDialog = textDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FetchAllProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FetchAllProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned root is always the inflated RelativeLayout; when
    // attachToParent is true the next line adds it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fetch_all_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FetchAllProxyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imageDialog is looked up before textDialog, so if both are absent the message names
      // imageDialog.
      id = R.id.imageDialog;
      ProgressBar imageDialog = (ProgressBar) rootView.findViewById(id);
      if (imageDialog == null) {
        break missingId;
      }

      id = R.id.textDialog;
      TextView textDialog = (TextView) rootView.findViewById(id);
      if (textDialog == null) {
        break missingId;
      }

      return new FetchAllProxyBinding((RelativeLayout) rootView, imageDialog, textDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
