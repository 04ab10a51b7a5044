/*
 * Fluent builder: each setter stores one value and returns this, so calls chain in any order
 * before build, which passes everything to a Dialog_Box in one step.
 */
package com.norroro.azavpn.Dialog;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Collects a Dialog_Box's texts, fonts and buttons, then builds it. Without a negative button the
 * cancel button is hidden.
 */
public class Dialog_Box_Builder {
    /**
     * Every dialog this builder builds uses the same context.
     */
    private Context context;
    private String title, subTitle, positiveLabel, negativeLabel;
    private Typeface titleFont, subTitleFont;
    /**
     * Stays false unless setCancelable(true) is called.
     */
    private boolean cancelable;
    /**
     * A listener stays null when its button setter was never called.
     */
    private Dialog_Box_Interface positiveListener, negativeListener;

    public Dialog_Box_Builder(Context context) {
        this.context = context;
    }

    public Dialog_Box_Builder setTitle(String title) {
        this.title = title;
        return this;
    }

    public Dialog_Box_Builder setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public Dialog_Box_Builder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public Dialog_Box_Builder setTitleFont(Typeface titleFont) {
        this.titleFont = titleFont;
        return this;
    }

    public Dialog_Box_Builder setSubTitleFont(Typeface subTitleFont) {
        this.subTitleFont = subTitleFont;
        return this;
    }

    public Dialog_Box_Builder setPositiveButton(String label, Dialog_Box_Interface listener) {
        positiveLabel = label;
        positiveListener = listener;
        return this;
    }

    public Dialog_Box_Builder setNegativeButton(String label, Dialog_Box_Interface listener) {
        negativeLabel = label;
        negativeListener = listener;
        return this;
    }

    public Dialog_Box build() {
        // The last argument is true when no negative listener was set. A dialog built with only
        // setPositiveButton passes true, and so does one whose negative label was given with a
        // null listener.
        Dialog_Box dialog_box = new Dialog_Box(context, title, subTitle, titleFont, subTitleFont, cancelable, negativeListener == null);
        dialog_box.setPositive(positiveLabel, positiveListener);
        dialog_box.setNegative(negativeLabel, negativeListener);
        return dialog_box;
    }
}
