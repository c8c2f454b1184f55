/*
 * Wraps a plain Dialog instead of extending one. The constructor inflates mydialog and binds every
 * view, so the setters work before show(). Callers set the title, content and button texts, hide
 * buttons if needed, and register the confirm and cancel callbacks through the two
 * setDialogCallback overloads. They then call show(), which also widens the window. Each button
 * runs its callback and then dismisses.
 */
package com.pelsaren.qczzhsy.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.pelsaren.qczzhsy.R;

public class MyDialog {
    Dialog dialog;
    Context context;
    TextView title_txt,content_txt;
    SuperTextView confirmBtn,cancelBtn;
    DialogConfirmcallback dialogConfirmcallback;
    DialogCancelcallback dialogCancelcallback;
    public MyDialog(Context context) {
        this.context = context;
        dialog = new Dialog(this.context, R.style.mydialog);
        dialog.setContentView(R.layout.mydialog);
        content_txt = dialog.findViewById(R.id.content_txt);
        // Lets clickable spans in text given to setContentTxt(CharSequence) respond to taps.
        content_txt.setMovementMethod(LinkMovementMethod.getInstance());
        cancelBtn = dialog.findViewById(R.id.cancel_btn);
        title_txt = dialog.findViewById(R.id.txt_title);
        confirmBtn = dialog.findViewById(R.id.confirm_btn);
        // The callback is called without a null check, so the matching setDialogCallback must be
        // registered before this button can be tapped.
        confirmBtn.setOnClickListener(v->{
            dialogConfirmcallback.dialogConfirmcallback();
            dialog.dismiss();
        });
        cancelBtn.setOnClickListener(v->{
            dialogCancelcallback.dialogCancelcallback();
            dialog.dismiss();
        });
    }
    public boolean isShow(){
        return dialog.isShowing();
    }
    /**
     * Back-key cancellation and outside-touch cancellation are switched together, never
     * separately.
     */
    public void setCancelable(boolean cancelable){
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }
    /**
     * The overload is chosen by the argument's interface type. Both interfaces have one no-arg
     * void method, so a bare lambda is ambiguous and needs a cast or a typed variable.
     */
    public void setDialogCallback(DialogConfirmcallback callback){
        this.dialogConfirmcallback = callback;
    }
    public void setDialogCallback(DialogCancelcallback callback){
        this.dialogCancelcallback = callback;
    }
    public void setContentTxt(CharSequence txt){
        content_txt.setText(txt);
    }
    public void setContentTxt(String txt){
        content_txt.setText(txt);
    }
    public void setConfirmBtnText(String txt){
        confirmBtn.setText(txt);
    }
    public void setCancelBtnText(String text){
        cancelBtn.setText(text);
    }
    public void setTitleString(String title){
        title_txt.setText(title);
    }
    /**
     * GONE also removes the button's space from the layout, unlike INVISIBLE.
     */
    public void setCancelBtnGone(){
        cancelBtn.setVisibility(View.GONE);
    }
    public void setConfirmBtnGone(){
        confirmBtn.setVisibility(View.GONE);
    }
    public void show(){
        dialog.show();
        //指定窗口大小
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
        window.setAttributes(layoutParams);

    }
    /**
     * hide() keeps the window attached but invisible. dismiss() removes it. isShow() returns false
     * after either.
     */
    public void hide(){
        dialog.hide();
    }
    public void dismiss(){
        dialog.dismiss();
    }
    public interface DialogConfirmcallback{
        void dialogConfirmcallback();
    }
    public interface DialogCancelcallback{
        void dialogCancelcallback();
    }
}
