/*
 * Shows a non-cancelable AlertDialog with a message and up to two buttons, read from the arguments
 * Bundle built by toBundle. Only the positive button does anything: it calls the listener set
 * through setOnConfirmClickListener and passes a null View, while the negative button just closes
 * the dialog. The listener is a plain field, not stored in the arguments, so a fragment the
 * framework recreates has none.
 */
package com.ixtalor.sdk.core.permissions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class RationaleDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public static final String KEY_RATIONALE_MESSAGE = "rationaleMessage";

    private View.OnClickListener listener;

    public static final String KEY_BUTTON_POSITIVE = "button_positive";
    public static final String KEY_BUTTON_NEGATIVE = "button_negative";

    /**
     * @param message           提示信息
     * @param buttonPositive    确定按钮
     * @param buttonNegative    取消按钮
     */
    public static Bundle toBundle(String message, String buttonPositive, String buttonNegative) {
        // These keys are shared with onCreateDialog; a null button text is stored as null and
        // later read back as an empty string.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_RATIONALE_MESSAGE, message);
        bundle.putString(KEY_BUTTON_POSITIVE, buttonPositive);
        bundle.putString(KEY_BUTTON_NEGATIVE, buttonNegative);
        return bundle;
    }

    /**
     * @param message           提示信息
     * @param buttonPositive    确定按钮
     */
    public static Bundle toBundle(String message, String buttonPositive) {
        return toBundle(message, buttonPositive, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments fall back to an empty Bundle, which gives a null message and empty
        // button texts.
        Bundle args = getArguments() != null ? getArguments() : Bundle.EMPTY;

        String message = args.getString(KEY_RATIONALE_MESSAGE);
        String positiveButton = args.getString(KEY_BUTTON_POSITIVE) != null ? args.getString(KEY_BUTTON_POSITIVE) : "";
        String negativeButton = args.getString(KEY_BUTTON_NEGATIVE) != null ? args.getString(KEY_BUTTON_NEGATIVE) : "";

        // A DialogFragment applies its own cancelable flag to its dialog, so it is cleared here too.
        setCancelable(false);
        return createFrameworkDialog(message, positiveButton, negativeButton, this);
    }

    private AlertDialog createFrameworkDialog(String rationale, String positiveButtonString, String negativeButtonString,
                                              DialogInterface.OnClickListener onClickListener) {
        // Create AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage(rationale);
        builder.setNegativeButton(negativeButtonString, onClickListener);
        builder.setPositiveButton(positiveButtonString, onClickListener);
        // show() displays the dialog at once so that getButton returns the created buttons; before
        // that both would be null.
        AlertDialog dialog = builder.show();
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        okButton.setTextColor(Color.BLACK);
        cancelButton.setTextColor(Color.BLACK);
        return dialog;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        // Click ok button
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (this.listener != null) this.listener.onClick(null);
        }
    }

    /**
     * set confirm button click listener
     */
    public void setOnConfirmClickListener(View.OnClickListener listener) {
        // The caller sets this after show(), which works because clicks come later; with a null
        // listener the confirm button only closes the dialog.
        this.listener = listener;
    }
}
