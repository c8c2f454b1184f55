/*
 * A buttonless dialog that inflates dialog_posting over a transparent window background. Its
 * setMessage puts text into the tv_msg view.
 */
package com.pelsaren.qczzhsy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.pelsaren.qczzhsy.R;

import java.util.Objects;

public class PostingDialog extends Dialog {
    private TextView tv_msg;

    public PostingDialog(@NonNull Context context) {
        super(context, R.style.HalfTransparentDialog);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_posting);
        tv_msg = findViewById(R.id.tv_msg);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

    }

    public void setMessage(String msg) {
        // tv_msg is assigned only in onCreate, which runs on the first show(), so earlier calls
        // are ignored. Null or empty messages are ignored too, leaving any earlier text in place.
        if (tv_msg != null && !TextUtils.isEmpty(msg)) {
            tv_msg.setVisibility(View.VISIBLE);
            tv_msg.setText(msg);
        }
    }
}
