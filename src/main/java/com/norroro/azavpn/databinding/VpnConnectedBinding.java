/*
 * Binds the vpn_connected layout, a progress bar and a text view under a RelativeLayout root, to
 * typed fields. The inflate overloads create the view tree and route it into bind. bind checks
 * that both children exist before building the instance, and getRoot returns the root that bind
 * was given.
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

public final class VpnConnectedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar imageDialog;

    @NonNull
    public final TextView textDialog;

    private VpnConnectedBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar imageDialog,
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
    public static VpnConnectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VpnConnectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and attaches by hand afterwards; with attachToParent true the parent
        // must not be null, because addView is called on it.
        View root = inflater.inflate(R.layout.vpn_connected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VpnConnectedBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still in "id".
        int id;
        // imageDialog is checked before textDialog, so when both are absent the exception names
        // imageDialog.
        missingId: {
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

            // The root cast throws ClassCastException if the layout's top view is not a
            // RelativeLayout, even though both children were found.
            return new VpnConnectedBinding((RelativeLayout) rootView, imageDialog, textDialog);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
