/*
 * Shows an invitation screen that fetches share info on start and loads the getEwm image from it
 * into ivCode. From there the user can share that info or save the rlSave area as a picture.
 * Sharing goes through OnekeyShare and needs the shareInfo set by getShareInfoSuccess, so it is
 * refused with a toast until that reply arrives. Saving renders rlSave to a bitmap, checks the
 * storage-write permission on Android M and above, and writes the picture through BitmapUtil under
 * a name stamped with the current time.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.gyf.immersionbar.ImmersionBar;
import com.mob.MobSDK;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.model.InvitationlBean;
import com.pelsaren.qczzhsy.model.ShareInfoData;
import com.pelsaren.qczzhsy.network.contract.InvitationContract;
import com.pelsaren.qczzhsy.network.presenter.InvitationPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpActivity;
import com.pelsaren.qczzhsy.utils.BitmapUtil;
import com.pelsaren.qczzhsy.utils.GlideUtil;

public class InvitationActivity extends BaseMvpActivity<InvitationPresenter> implements InvitationContract.View {

    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.rl_save)
    RelativeLayout rlSave;
    @BindView(R.id.tv_code)
    TextView tvCode;

    /**
     * Stays null until getShareInfoSuccess stores a reply. The share button checks for that.
     */
    private ShareInfoData shareInfo;

    @Override
    public void onError(String msg) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mPresenter = new InvitationPresenter();
        mPresenter.attachView(this);
        // The only request made here. Its success reply fills shareInfo and the code image.
        mPresenter.getShareInfo();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).flymeOSStatusBarFontColor(R.color.black).init();
    }

    @OnClick({R.id.rl_action_bar_back, R.id.iv_head_portrait, R.id.tv_share, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_action_bar_back:
                finish();
                break;
            case R.id.iv_head_portrait:
                break;
            case R.id.tv_share:
                if (shareInfo == null) {
                    showToast("获取分享信息失败");
                    return;
                }
                // The getEwm URL serves as both the shared image and the shared link.
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle(shareInfo.getTips());
                oks.setText(shareInfo.getMsg());
                oks.setImageUrl(shareInfo.getEwm());
                oks.setUrl(shareInfo.getEwm());
                // 启动分享GUI
                oks.show(MobSDK.getContext());
                break;
            case R.id.tv_save:
                // This render only checks that rlSave can be drawn. saveBitmap renders the view
                // again for the file it writes.
                Bitmap bitmap = viewToBitmap(rlSave);
                if (bitmap != null) {
                    // Runtime permission checks apply only from API 23 (M). Below that the method
                    // saves straight away.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // When the permission is missing the method asks for it and shows a
                            // toast, but saves nothing on this tap.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 106);
                            showToast("没有访问您设备上文件的权限");
                        } else {
                            saveBitmap();
                        }
                    } else {
                        saveBitmap();
                    }
                } else {
                    showToast("生成图片失败");
                }
                break;
        }
    }

    private void saveBitmap() {
        showPostingDialog();
        try {
            // The current time in milliseconds makes each file name different. A false result or a
            // thrown exception both lead to the failure toast.
            if (BitmapUtil.saveBitmap(this,
                    viewToBitmap(rlSave),
                    "分享" + System.currentTimeMillis() + ".jpg")) {
                showToast("保存到相册成功");
            } else {
                showToast("保存到相册失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("保存到相册失败");
        }
        // Runs after both success and failure, because the exception is caught above, so the
        // dialog always closes.
        dismissPostingDialog();
    }

    /**
     * Captures what the view currently shows by building its drawing cache and copying it into an
     * independent bitmap.
     */
    private Bitmap viewToBitmap(View view) {
        view.clearFocus();
        view.setPressed(false);
        // Saves the view's cache flag and cache background color so both can be put back after the
        // capture.
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color = view.getDrawingCacheBackgroundColor();
        // Uses a transparent cache background. A cache built earlier with a different color is
        // destroyed so it gets rebuilt with the new one.
        view.setDrawingCacheBackgroundColor(0);
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        // Null when the cache could not be built, and the caller then shows the failure toast.
        if (cacheBitmap == null) {
            return null;
        }
        // The copy is needed because destroyDrawingCache on the next line releases the cache
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    public void getShareInfoSuccess(ShareInfoData bean) {
        shareInfo = bean;
        // A null reply leaves shareInfo null, so the code image stays unloaded and sharing stays
        // blocked.
        if (shareInfo != null) {
            GlideUtil.loadImageZwt(this, ivCode, shareInfo.getEwm());
        }
    }

    @Override
    public void getShareInfoFail(String msg) {
        showToast(msg);
    }

    @Override
    public void getMineEwmSuccess(InvitationlBean bean) {
    }

    @Override
    public void getMineEwmFail(String msg) {

    }
}
