/*
 * Dialog using the HalfTransparentDialog theme that shows dialog_sex across the full width at the
 * bottom of the screen. Both choice rows go through choose, which reports the chosen code to the
 * listener if one is set and then dismisses. Cancel only dismisses. The listener is read at click
 * time, so it can be set before or after the dialog is shown.
 */
package com.pelsaren.qczzhsy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.pelsaren.qczzhsy.R;

import java.util.Objects;

/**
 * Bottom sheet to choose 男 (reported as 1) or 女 (reported as 2).
 */
public class SexDialog extends Dialog {

    private DialogOnClickListener onClickListener;

    public SexDialog(@NonNull Context context) {
        super(context, R.style.HalfTransparentDialog);
    }

    public interface DialogOnClickListener {
        void onYesClick(int sex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_sex);
        Window window = Objects.requireNonNull(getWindow());
        // The transparent window background lets the layout draw its own background.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        // MATCH_PARENT width overrides the dialog's default width, so the sheet spans the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.sex_tv_male).setOnClickListener(v -> choose(1));
        findViewById(R.id.sex_tv_female).setOnClickListener(v -> choose(2));
        findViewById(R.id.sex_tv_cancel).setOnClickListener(v -> dismiss());
    }

    private void choose(int sex) {
        // Without a listener, a choice just closes the dialog.
        if (onClickListener != null) {
            onClickListener.onYesClick(sex);
        }
        dismiss();
    }

    public void setOnClickListener(DialogOnClickListener listener) {
        this.onClickListener = listener;
    }
}
