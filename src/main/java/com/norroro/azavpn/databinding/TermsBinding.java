/*
 * Holds typed references to the views of the terms layout, so callers don't repeat lookups. Either
 * inflate overload builds the layout and passes its root to bind. bind finds each required child
 * by id and throws if one is absent; otherwise it calls the private constructor. getRoot then
 * returns that same root view, and instances can be obtained only through these static methods.
 */
package com.norroro.azavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norroro.azavpn.R;

public final class TermsBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to RelativeLayout; getRoot returns it unchanged.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button AcceptBtn;

    @NonNull
    public final Button ExitBtn;

    @NonNull
    public final ImageView appLogo;

    @NonNull
    public final LinearLayout clicked;

    /**
     * Bound as an EditText, so the cast in bind throws ClassCastException if the layout gives this
     * id to any other widget type.
     */
    @NonNull
    public final EditText linkToTermsOfService;

    @NonNull
    public final LinearLayout tempIdLayout;

    @NonNull
    public final TextView textView3;

    private TermsBinding(@NonNull RelativeLayout rootView, @NonNull Button AcceptBtn, @NonNull Button ExitBtn,
            @NonNull ImageView appLogo, @NonNull LinearLayout clicked,
            @NonNull EditText linkToTermsOfService, @NonNull LinearLayout tempIdLayout,
            @NonNull TextView textView3) {
        this.rootView = rootView;
        this.AcceptBtn = AcceptBtn;
        this.ExitBtn = ExitBtn;
        this.appLogo = appLogo;
        this.clicked = clicked;
        this.linkToTermsOfService = linkToTermsOfService;
        this.tempIdLayout = tempIdLayout;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TermsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached and passes parent only so the root gets layout params suited to
        // it; attaching is done by the next step instead. A true attachToParent needs a non-null
        // parent, since addView is called on it.
        View root = inflater.inflate(R.layout.terms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TermsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still in "id".
        int id;
        // Lookups run in a fixed order, so only the first missing view is reported: if both
        // Exit_btn and app_logo are absent, the exception names Exit_btn.
        missingId: {
            id = R.id.Accept_btn;
            Button AcceptBtn = (Button) rootView.findViewById(id);
            if (AcceptBtn == null) {
                break missingId;
            }

            id = R.id.Exit_btn;
            Button ExitBtn = (Button) rootView.findViewById(id);
            if (ExitBtn == null) {
                break missingId;
            }

            id = R.id.app_logo;
            ImageView appLogo = (ImageView) rootView.findViewById(id);
            if (appLogo == null) {
                break missingId;
            }

            id = R.id.clicked;
            LinearLayout clicked = (LinearLayout) rootView.findViewById(id);
            if (clicked == null) {
                break missingId;
            }

            id = R.id.link_to_terms_of_Service;
            EditText linkToTermsOfService = (EditText) rootView.findViewById(id);
            if (linkToTermsOfService == null) {
                break missingId;
            }

            id = R.id.temp_id_layout;
            LinearLayout tempIdLayout = (LinearLayout) rootView.findViewById(id);
            if (tempIdLayout == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = (TextView) rootView.findViewById(id);
            if (textView3 == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the cast also requires the layout's top
            // view itself to be a RelativeLayout.
            return new TermsBinding((RelativeLayout) rootView, AcceptBtn, ExitBtn, appLogo, clicked,
                    linkToTermsOfService, tempIdLayout, textView3);
        }
        // Turns the numeric id into its resource name, a string ending in id/Accept_btn for
        // example, so the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
