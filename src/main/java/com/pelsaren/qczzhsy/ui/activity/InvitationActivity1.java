/*
 * Shows the user's invitation QR code, avatar and tip text, and lets the user share it or save the
 * card as an image. initData attaches the presenter and asks MobLink for a MobID. The MobID goes
 * to the presenter's getMineEwm, and its success callback stores the returned bean in shareInfo
 * and loads the images. Sharing depends on that bean and saving depends on the laid-out rlSave
 * view, so both only work after the request has returned. ButterKnife binds the views in onCreate,
 * after super.onCreate.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.gyf.immersionbar.ImmersionBar;
import com.mob.MobSDK;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.model.InvitationlBean;
import com.pelsaren.qczzhsy.model.ShareInfoData;
import com.pelsaren.qczzhsy.network.contract.InvitationContract;
import com.pelsaren.qczzhsy.network.presenter.InvitationPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpActivity;
import com.pelsaren.qczzhsy.utils.BitmapUtil;
import com.pelsaren.qczzhsy.utils.GlideUtil;

public class InvitationActivity1 extends BaseMvpActivity<InvitationPresenter> implements InvitationContract.View {

    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.rl_save)
    RelativeLayout rlSave;
    @BindView(R.id.rl_action_bar_back)
    RelativeLayout rlActionBarBack;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Set only by getMineEwmSuccess, so it stays null until the QR code request succeeds; the
     * share click checks for that.
     */
    private InvitationlBean shareInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation1;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The presenter must be attached before getMobID runs, because the MobLink callback calls
        // mPresenter.getMineEwm.
        mPresenter = new InvitationPresenter();
        mPresenter.attachView(this);

        getMobID();
    }


    /**
     * 获取MobID后用它请求邀请二维码
     */
    public void getMobID() {
        // The scene has an empty path, and the MobID it yields is the only input the QR code
        // request receives.
        Scene scene = new Scene();
        scene.path = "";
        MobLink.getMobID(scene, new ActionListener<String>() {
            @Override
            public void onResult(String mobId) {
                // The presenter answers through getMineEwmSuccess or getMineEwmFail.
                mPresenter.getMineEwm(mobId);
                Log.d("OK:mobID", mobId);
            }

            @Override
            public void onError(Throwable throwable) {
                // On error only a log line is written, so no QR code is requested and shareInfo
                // stays null.
                Log.d("1111", "======");
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // Light status bar text, with a separate font colour for Flyme OS.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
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

                // Guards against sharing before getMineEwmSuccess has delivered data.
                if (shareInfo == null) {
                    showToast("获取分享信息失败");
                } else {
                    OnekeyShare oks = new OnekeyShare();
                    oks.setTitle(shareInfo.tips);
                    oks.setText(shareInfo.msg);
                    // An empty tips string makes the title fall back to the fixed app name;
                    // otherwise tips is the title.
                    if (shareInfo.tips.equals("")) {
                        oks.setTitle("示例应用");
                    } else {
                        oks.setTitle(shareInfo.tips);
                    }

                    // The QR code image URL serves both as the shared picture and as the shared
                    // link.
                    oks.setImageUrl(shareInfo.qrcode_img);

                    oks.setUrl(shareInfo.qrcode_img);
                    // The share panel is opened with the MobSDK context rather than this activity.
                    oks.show(MobSDK.getContext());

                }
                break;
            case R.id.tv_save:

                // rlSave is rendered once here only to check that a bitmap can be produced;
                // saveBitmap renders it again for the file.
                if (viewToBitmap(rlSave) != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int checkPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                            // On Android 6.0 and later, writing storage needs a runtime
                            // permission. If it is missing, the permission is requested with
                            // request code 106 and this click ends without saving.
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
        // The posting dialog covers the whole save. The file name carries the current time in
        // milliseconds so repeated saves get distinct names. A false return and an exception both
        // give the failure toast.
        showPostingDialog();
        try {
            if (BitmapUtil.saveBitmap(this, viewToBitmap(rlSave), "分享" + System.currentTimeMillis() + ".jpg")) {
                showToast("保存到相册成功");
            } else {
                showToast("保存到相册失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("保存到相册失败");
        }
        dismissPostingDialog();
    }

    /**
     * Captures the view's current rendering through its drawing cache, changing the cache settings
     * for the capture and restoring them before returning.
     */
    private Bitmap viewToBitmap(View view) {
        view.clearFocus();
        view.setPressed(false);

        // Caching must be allowed for buildDrawingCache to produce a bitmap; the old flag is kept
        // so it can be restored.
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        int color = view.getDrawingCacheBackgroundColor();

        // A background colour of 0 builds the cache without a solid fill. If the old colour was
        // non-zero, the cache built with it is dropped so it is rebuilt.
        view.setDrawingCacheBackgroundColor(0);

        if (color != 0) {
            view.destroyDrawingCache();
        }

        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();

        if (cacheBitmap == null) {
            return null;
        }

        // The bitmap is taken before the cache is destroyed below.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }


    @Override
    public void getShareInfoSuccess(ShareInfoData shareInfo) {

    }

    @Override
    public void getShareInfoFail(String info) {
        showToast(info);
    }

    @Override
    public void getMineEwmSuccess(InvitationlBean shareInfo) {
        // The bean is stored before the views are filled, so the share click can use it.
        this.shareInfo = shareInfo;
        if (this.shareInfo != null) {
            GlideUtil.loadImageZwt(this, ivCode, this.shareInfo.qrcode_img);
            // The avatar URL comes from the nested info object. tvTips shows yao_tips, which is a
            // different field from the tips used as the share title.
            GlideUtil.loadImageZwt(this, ivHeadPortrait, this.shareInfo.info.getHeadimgurl());
            tvTips.setText(shareInfo.yao_tips);
        }
    }

    @Override
    public void getMineEwmFail(String info) {
        showToast(info);
    }

    @Override
    public void onError(String info) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
