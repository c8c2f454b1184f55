/*
 * Shows a confirm/cancel dialog from the dialog_download_qs layout on a transparent window
 * background. The cancel button just dismisses. The confirm button forwards to the
 * DialogOnClickListener given via setOnClickListener, then closes the dialog.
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

public class DownloadQsDialog extends Dialog {

    /**
     * Looked up only when confirm is tapped. With no listener set, confirm is ignored and the
     * dialog remains visible.
     */
    private DialogOnClickListener onClickListener;

    public DownloadQsDialog(@NonNull Context context) {
        super(context, R.style.HalfTransparentDialog);
    }

    public interface DialogOnClickListener{
        void onYesClick();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_download_qs);
        // The transparent window background leaves the inflated layout as the only drawn content.
        // It throws if getWindow() returns null.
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
                    // The dialog closes only after the callback finishes, and only when a listener
                    // exists.
                    dismiss();
                }
            }
        });
    }
    public void setOnClickListener(DialogOnClickListener listener) {
        this.onClickListener = listener;
    }
}
