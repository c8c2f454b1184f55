/*
 * Shows the user's profile and sends edits of name, sex or avatar to the server through the
 * presenter. On start the presenter fetches the profile, and updateUI renders whatever a fetch or
 * update returns. Each edit is one updateUserInfo call with only one of its three arguments
 * filled: name first, avatar URL second, sex third. A new avatar is picked from the album or taken
 * with the camera, uploaded as a File, and the returned URL is then saved as the avatar.
 * mTempPhotoPath links takePhoto to onActivityResult and is kept in the saved instance state.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.UploadImageData;
import com.pelsaren.qczzhsy.model.UserInfoData;
import com.pelsaren.qczzhsy.network.contract.PersonalDataContract;
import com.pelsaren.qczzhsy.network.presenter.PersonalDataPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpActivity;
import com.pelsaren.qczzhsy.utils.BitmapUtil;
import com.pelsaren.qczzhsy.utils.FileUtil;
import com.pelsaren.qczzhsy.utils.GlideUtil;
import com.pelsaren.qczzhsy.widget.EditDialog;
import com.pelsaren.qczzhsy.widget.SexDialog;

import java.io.File;

public class PersonalDataActivity extends BaseMvpActivity<PersonalDataPresenter> implements PersonalDataContract.View {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_role)
    TextView tvRole;
    private int sex;
    private String newName;
    private String headImgUrl;

    @Override
    public void initView() {
        tvActionBarTitle.setText("个人资料");
    }

    @Override
    public void initData() {
        // The view is attached before the first request so the presenter can deliver
        // getUserInfoSuccess or getUserInfoFail to this screen.
        mPresenter = new PersonalDataPresenter();
        mPresenter.attachView(this);
        mPresenter.getUserInfo();
    }

    @Override
    public void onError(String msg) {

    }

    /**
     * Storage Permissions
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Read and write storage are requested together, under request code 1.
     */
    @SuppressLint("InlinedApi")
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /*
     * 检查SD卡读写权限
     */
    public void verifyStoragePermissions(Activity activity) {

        // 检查是否有写的权限
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Only the write permission is checked. requestPermissions returns at once without waiting
        // for the user, so callers go on to launch their intents straight away.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }

    }


    /**
     * imageFile holds the most recent picked or taken file between results, and onActivityResult
     * uploads it when the result is OK.
     */
    private Uri uri;
    private Bitmap bitmap;
    private File imageFile;
    /**
     * Set by takePhoto before the camera starts and read back under RC_TAKE_PHOTO.
     */
    private String mTempPhotoPath;

    // The camera may outlive this instance, so the path it writes to is kept for the instance that
    // gets the result.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mTempPhotoPath", mTempPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key must match the one written in onSaveInstanceState, or the camera branch will get
        // a null path after the activity is recreated.
        mTempPhotoPath = savedInstanceState.getString("mTempPhotoPath");
    }
    /**
     * Each code is used both for its permission request in showPopup and for its
     * startActivityForResult, and onActivityResult branches on it.
     */
    private final int RC_CHOOSE_PHOTO = 90;
    private final int RC_TAKE_PHOTO = 91;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RC_CHOOSE_PHOTO:
                if (data != null) {
                    uri = data.getData();
                    if (uri != null) {
                        // The content Uri is resolved to a file path so the upload can be given a
                        // File. If the data or the Uri is null, imageFile keeps its earlier value.
                        String source = FileUtil.getFilePathByUri(PersonalDataActivity.this, uri);
                        bitmap = BitmapUtil.getSmallBitmap(PersonalDataActivity.this, source, uri);
                        imageFile = new File(source);
                    }
                }
                break;
            case RC_TAKE_PHOTO:
                // The camera writes to the path chosen in takePhoto, so the file is rebuilt from
                // that path and the result Intent is not read.
                imageFile = new File(mTempPhotoPath);
                break;
        }
        // Only a picture the user took or picked (RESULT_OK) is uploaded. The server URL for the
        // uploaded file arrives in uploadImageSuccess and is then saved as the avatar.
        if (resultCode == Activity.RESULT_OK && imageFile != null) {
            mPresenter.uploadImage(imageFile);
        }
    }

    @OnClick({R.id.rl_action_bar_back, R.id.ll_name, R.id.ll_sex, R.id.iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_action_bar_back:
                finish();
                break;
            case R.id.ll_name:
                // A blank name is dropped without a request. A non-empty name is sent as the first
                // argument.
                EditDialog nameDialog = new EditDialog(this);
                nameDialog.setOnClickListener(new EditDialog.DialogOnClickListener() {
                    @Override
                    public void onYesClick(String newName) {
                        if (!TextUtils.isEmpty(newName)) {
                            mPresenter.updateUserInfo(newName, null, null);
                        }
                    }
                });
                nameDialog.show();
                break;
            case R.id.ll_sex:
                SexDialog dialog = new SexDialog(this);
                dialog.setOnClickListener(new SexDialog.DialogOnClickListener() {
                    @Override
                    public void onYesClick(int sex) {
                        // Only the third argument is filled; the name and avatar updates fill the
                        // first and second. For example, sex 2 is sent as "2", and updateUI shows
                        // 1 as 男 and 2 as 女.
                        mPresenter.updateUserInfo(null, null, sex + "");
                    }
                });
                dialog.show();
                break;
            case R.id.iv:
                // The choice popup drops down from the avatar itself.
                showPopup(iv);
                break;
        }
    }


    /**
     * Each option first checks its runtime permission. If the permission is missing, it is
     * requested under the matching request code (90 or 91) and no picker starts from that tap. If
     * it is granted, the album or the camera is launched. The popup closes in both cases.
     */
    private void showPopup(View view) {
        View v = View.inflate(this, R.layout.popup_choose_image, null);
        // The focusable flag, the outside-touchable flag and the background drawable together let
        // a tap outside close the popup.
        final PopupWindow popWindow = new PopupWindow(v, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popWindow.setOutsideTouchable(true);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), 100);
        popWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), bm));
        TextView photoAlbumTv = v.findViewById(R.id.photo_album_tv);
        TextView takingPicturesTv = v.findViewById(R.id.taking_pictures_tv);
        photoAlbumTv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("InlinedApi")
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new
                            String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RC_CHOOSE_PHOTO);
                } else {
                    doPhoto();
                }
                popWindow.dismiss();
            }
        });
        takingPicturesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, RC_TAKE_PHOTO);
                } else {
                    takePhoto();
                }
                popWindow.dismiss();
            }
        });

        popWindow.showAsDropDown(view, 0, 0);

    }

    /*
     * 从相册获取图片
     */
    private void doPhoto() {
        verifyStoragePermissions(this);

        try {
            Intent intent = new Intent(
                    Intent.ACTION_GET_CONTENT, null);
            intent.setType("image/*");
            startActivityForResult(intent, RC_CHOOSE_PHOTO);
        } catch (ActivityNotFoundException e) {
        }
    }


    /*
     * 拍照获取图片
     */
    private void takePhoto() {
        verifyStoragePermissions(this);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The folder and the file name are fixed, so each capture overwrites the previous
        // photo.jpeg.
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "photoTest" + File.separator);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // 原图
        File file = new File(dir, "photo.jpeg");
        // The path is stored before launching so onActivityResult can find the file, even in a
        // recreated instance.
        mTempPhotoPath = file.getAbsolutePath();


        // The camera app is given a content Uri rather than a raw path. The authority string must
        // match the FileProvider declared for the app.
        Uri imageUri = FileProvider.getUriForFile(this, "com.pelsaren.qczzhsy.fileprovider", file);
        //设置uri为我们定义的uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, RC_TAKE_PHOTO);
    }


    @Override
    public void uploadImageSuccess(BaseData<UploadImageData> data) {
        // The URL from the upload reply is saved as the avatar through the second argument, and
        // the success reply then redraws the screen in updateUserInfoSuccess.
        String imgUrl = data.getData().getUrl();
        mPresenter.updateUserInfo(null, imgUrl, null);
    }

    @Override
    public void uploadImageFail(String msg) {

    }

    @Override
    public void getUserInfoSuccess(BaseData<UserInfoData> data) {
        updateUI(data.getData());
    }

    @Override
    public void getUserInfoFail(String msg) {

    }

    @Override
    public void updateUserInfoSuccess(BaseData<UserInfoData> data) {
        updateUI(data.getData());
    }

    @Override
    public void updateUserInfoFail(String msg) {
        // Of the failure callbacks, only this one tells the user anything.
        showToast(msg);
    }

    /**
     * Shared by the fetch and update replies, so after each edit the whole screen is redrawn from
     * the server's data. Role type 1 shows 普通用户, and any other value, for example 3, shows 专职回收员.
     * Sex 1 and 2 map to 男 and 女, and anything else is left blank.
     */
    private void updateUI(UserInfoData data) {
        GlideUtil.loadImageAvatar(iv, data.getHeadimgurl());
        tvPhoneNumber.setText(data.getTel());
        if (data.getType() == 1) {
            tvRole.setText("普通用户");
        } else {
            tvRole.setText("专职回收员");

        }
        tvName.setText(data.getNickname());
        if (data.getSex() == 1) {
            tvSex.setText("男");
        } else if (data.getSex() == 2) {
            tvSex.setText("女");
        } else {
            tvSex.setText("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_data;
    }
}
