/*
 * Collects one line of text in a dialog built from dialog_edit. Confirm checks the EditText first.
 * If it is empty, a short toast is shown and the dialog stays open. Otherwise the text goes to the
 * DialogOnClickListener from setOnClickListener, and the dialog then dismisses. Cancel just
 * dismisses.
 */
package com.pelsaren.qczzhsy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.pelsaren.qczzhsy.R;

import java.util.Objects;

public class EditDialog extends Dialog {

    private DialogOnClickListener onClickListener;

    private EditText editText;
    private TextView tvCancel, tvConfirm;

    /**
     * Kept for Toast.makeText, which needs a Context when the input is empty.
     */
    private Context context;

    public EditDialog(@NonNull Context context) {
        super(context, R.style.HalfTransparentDialog);
        this.context = context;
    }

    public interface DialogOnClickListener{
        void onYesClick(String msg);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_edit);
        // Throws NullPointerException when the dialog has no window. Otherwise the default dialog
        // background is replaced with transparent.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        editText = findViewById(R.id.edit_text);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only rejects zero-length text. For example, a single space " "
                // counts as non-empty and is passed on unchanged.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    Toast.makeText(context,"请输入",Toast.LENGTH_SHORT).show();
                }else if (onClickListener != null) {
                    onClickListener.onYesClick(editText.getText().toString());
                    dismiss();
                }
            }
        });
    }
    public void setOnClickListener(DialogOnClickListener listener) {
        this.onClickListener = listener;
    }
}
