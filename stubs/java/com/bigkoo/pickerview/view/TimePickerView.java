// Stand-in for PickerView's TimePickerView: a dialog with a title bar (cancel, title, confirm) over one NumberPicker per shown field; confirm hands the chosen Date, kept inside the range, to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final PickerOptions mOptions;
    private final Dialog mDialog;
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];
    private final Calendar mSelected = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        mOptions = options;
        Context context = options.context;
        for (int i = 3; i < FIELDS.length; i++) {
            if (!options.type[i]) {
                mSelected.set(FIELDS[i], 0);
            }
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColorWheel);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(options.bgColorTitle);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(context, options.textContentCancel, options.textColorCancel, options.textSizeTitle - 2);
        TextView title = text(context, options.textContentTitle, options.textColorTitle, options.textSizeTitle);
        TextView submit = text(context, options.textContentConfirm, options.textColorConfirm, options.textSizeTitle - 2);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        root.addView(titleBar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setMinValue(i == 0 && options.startDate != null ? options.startDate.get(Calendar.YEAR) : MIN[i]);
            picker.setMaxValue(i == 0 && options.endDate != null ? options.endDate.get(Calendar.YEAR) : MAX[i]);
            picker.setWrapSelectorWheel(options.cyclic);
            // Below API 29 the wheels keep the platform's text size and colour, since NumberPicker
            // only has these setters from API 29; PickerView's own wheels take them on every
            // version.
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        options.textSizeContent, context.getResources().getDisplayMetrics()));
                picker.setTextColor(options.textColorCenter);
            }
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                    showDate(readPickers());
                }
            });
            mPickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (!TextUtils.isEmpty(options.labels[i])) {
                TextView label = text(context, options.labels[i], options.textColorCenter, options.textSizeContent);
                label.setPadding(0, 0, 0, 0);
                wheels.addView(label);
            }
        }
        root.addView(wheels);
        showDate(mSelected);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(options.cancelable);
        // When not in dialog mode, this stub still uses a Dialog, pinned to the bottom of the
        // screen, where PickerView adds the picker to the activity's own decor view.
        if (!options.isDialog && mDialog.getWindow() != null) {
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = readPickers();
                mDialog.dismiss();
                if (mOptions.timeSelectListener != null) {
                    // The view passed is null here, where PickerView passes the confirm button
                    // that was clicked.
                    mOptions.timeSelectListener.onTimeSelect(chosen.getTime(), null);
                }
            }
        });
    }

    private static TextView text(Context context, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** The date the wheels show, moved into the range when it falls outside. */
    private Calendar readPickers() {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = mPickers[i] != null ? mPickers[i].getValue() - (i == 1 ? 1 : 0) : mSelected.get(FIELDS[i]);
        }
        Calendar date = (Calendar) mSelected.clone();
        date.set(values[0], values[1], 1, values[3], values[4], values[5]);
        date.set(Calendar.DAY_OF_MONTH, Math.min(values[2], date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (mOptions.startDate != null && date.before(mOptions.startDate)) {
            date.setTimeInMillis(mOptions.startDate.getTimeInMillis());
        }
        if (mOptions.endDate != null && date.after(mOptions.endDate)) {
            date.setTimeInMillis(mOptions.endDate.getTimeInMillis());
        }
        return date;
    }

    private void showDate(Calendar date) {
        mSelected.setTimeInMillis(date.getTimeInMillis());
        if (mPickers[2] != null) {
            mPickers[2].setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (mPickers[i] != null) {
                mPickers[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
    }

    public void show() {
        showDate(readPickers());
        mDialog.show();
    }
}
