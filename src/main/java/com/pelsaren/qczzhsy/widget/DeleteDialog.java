/*
 * A two-button confirmation dialog in the HalfTransparentDialog style. onCreate inflates
 * dialog_delete, makes the window background transparent and wires the buttons. Cancel only
 * dismisses. Confirm calls the listener stored by setOnClickListener, then dismisses.
 */
package com.pelsaren.qczzhsy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.pelsaren.qczzhsy.R;

import java.util.Objects;

public class DeleteDialog extends Dialog {

    /**
     * Read at click time, so it may be set before or after show(). While it is null, tapping
     * confirm does nothing and the dialog stays open.
     */
    private DialogOnClickListener onClickListener;

    public DeleteDialog(@NonNull Context context) {
        super(context, R.style.HalfTransparentDialog);
    }

    public interface DialogOnClickListener{
        void onYesClick();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_delete);
        // requireNonNull throws NullPointerException if the dialog has no window, instead of
        // failing later on a null.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onYesClick();
                    // Dismissal comes after onYesClick returns, so the callback runs while the
                    // dialog is still showing.
                    dismiss();
                }
            }
        });
    }
    public void setOnClickListener(DialogOnClickListener listener) {
        this.onClickListener = listener;
    }
}
