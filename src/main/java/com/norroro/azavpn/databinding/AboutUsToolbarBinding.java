/*
 * Binds the about_us_toolbar layout, whose root is a Toolbar holding a back button. inflate builds
 * the view and passes it to bind, which finds back_btn and returns the wrapper, or throws a
 * NullPointerException naming that id if it is absent.
 */
package com.norroro.azavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.norroro.azavpn.R;

// CHECKSTYLE:OFF
public final class AboutUsToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final Toolbar toolbar;

  private AboutUsToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView backBtn,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.about_us_toolbar, parent, false);
    // Attaching requires a non-null parent. The inflate call above passes the parent only to
    // supply layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      // No lookup is done for the toolbar because the root view itself is the Toolbar, so getRoot
      // and the toolbar field return the same object.
      Toolbar toolbar = (Toolbar) rootView;

      return new AboutUsToolbarBinding((Toolbar) rootView, backBtn, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
