/*
 * Wraps an Android Dialog built from the dialog_connected layout, with a title, body text, and OK
 * and Cancel buttons. The constructor looks up the views, applies the texts and fonts, then wires
 * both buttons. Each button passes this Dialog_Box to a listener that setPositive or setNegative
 * stores later. Callers configure the buttons, then call show. A click does not close the dialog,
 * so listeners must call dismiss themselves.
 */
package com.norroro.azavpn.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norroro.azavpn.R;

public class Dialog_Box {
    private TextView main_heading, body_text;
    private Dialog_Box_Interface ok_btnClickListener;
    private Dialog_Box_Interface cancel_btnClickListener;
    private Dialog dialog_vpn;

    Button cancel_btn;
    Button ok_btn;

    private boolean isNegativeBtnHide;

    /**
     * initDialogView must run before the setters and initClickEvents, because they use the views
     * it looks up.
     */
    public Dialog_Box(final Context context, String title, final String desc, Typeface titleFont, Typeface face, final boolean cancelable, boolean isNegativeBtnHide) {
        this.isNegativeBtnHide = isNegativeBtnHide;
        dialog_vpn = new Dialog(context);
        dialog_vpn.setContentView(R.layout.dialog_connected);

        dialog_vpn.setCancelable(cancelable);
        // Replaces the window's default dialog background with a transparent one.
        if (dialog_vpn.getWindow() != null) {
            dialog_vpn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }


        initDialogView();

        setTitle(title);
        setSubtitle(desc);
        setSubTitleFont(face);
        setTitleFont(titleFont);

        initClickEvents();
    }

    /**
     * Stores the OK listener and relabels the button. It also dismisses the dialog, so calling it
     * after show closes the dialog.
     */
    public void setPositive(String okLabel, Dialog_Box_Interface ok_btnClickListener) {
        this.ok_btnClickListener = ok_btnClickListener;
        dismiss();
        setPositiveLabel(okLabel);
    }

    /**
     * A null listener is ignored completely, so the previous listener and label stay.
     */
    public void setNegative(String cancelLabel, Dialog_Box_Interface cancel_btnClickListener) {
        if (cancel_btnClickListener != null) {
            this.cancel_btnClickListener = cancel_btnClickListener;
            dismiss();
            setNegativeLabel(cancelLabel);
        }
    }

    public void show() {
        // Hiding happens at show time, so the constructor flag overrides any setNegative call.
        if (isNegativeBtnHide) {
            cancel_btn.setVisibility(View.GONE);
        }
        dialog_vpn.show();
    }

    public void setTitle(String text) {
        main_heading.setText(text);
    }

    public void setSubtitle(String text) {
        body_text.setText(text);
    }

    private void setPositiveLabel(String text) {
        ok_btn.setText(text);
    }

    private void setNegativeLabel(String text) {
        cancel_btn.setText(text);
    }

    /**
     * The body typeface also applies to both buttons. A null face keeps the layout defaults.
     */
    private void setSubTitleFont(Typeface face) {

        if (face != null) {
            body_text.setTypeface(face);
            ok_btn.setTypeface(face);
            cancel_btn.setTypeface(face);
        }
    }

    private void setTitleFont(Typeface face) {
        if (face != null) {
            main_heading.setTypeface(face);
        }
    }


    /**
     * Does nothing unless the dialog is currently showing.
     */
    public void dismiss() {
        if (dialog_vpn != null && dialog_vpn.isShowing()) {
            dialog_vpn.dismiss();
        }

    }

    private void initClickEvents() {

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ok_btnClickListener != null) {
                    ok_btnClickListener.onClick(Dialog_Box.this);
                }
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancel_btnClickListener != null) {
                    cancel_btnClickListener.onClick(Dialog_Box.this);
                }
            }
        });

    }

    private void initDialogView() {
        main_heading = dialog_vpn.findViewById(R.id.main_heading);
        body_text = dialog_vpn.findViewById(R.id.body_text);
        ok_btn = dialog_vpn.findViewById(R.id.ok_btn);
        cancel_btn = dialog_vpn.findViewById(R.id.cancel_btn);
    }

}
