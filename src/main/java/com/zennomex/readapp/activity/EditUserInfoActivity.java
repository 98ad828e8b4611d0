/*
 * Lets the user edit an avatar, a name and a sex value, then sends all three to the server.
 * initData reads the user id, plus the starting icon, name and sex from the launching Intent, and
 * shows them. Row clicks open a photo menu or edit dialogs that overwrite the icon, mName and mSex
 * fields, and the confirm button passes those fields to HttpManager.editUserInfo. Photo picking
 * and cropping go through the TakePhoto library. Its instance receives this activity's saved
 * state, activity results and permission results, and it reports back through takeSuccess,
 * takeFail and takeCancel.
 */
package com.zennomex.readapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zennomex.readapp.R;
import com.zennomex.readapp.ad.util.Logger;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.event.UserInfoEvent;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.listener.OnEditUserInfoListener;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.FileUtil;
import com.zennomex.readapp.util.SharedPreUtils;
import com.zennomex.readapp.util.Tool;
import com.zennomex.readapp.view.dialog.BottomDialog;
import com.zennomex.readapp.view.dialog.EditUserNameDialog;
import com.zennomex.readapp.view.dialog.EditUserSexDialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class EditUserInfoActivity extends BaseActivity implements InvokeListener, TakePhoto.TakeResultListener {


    @BindView(R.id.toolbar_back)
    ImageView toolBarOnBack;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_turn_right2)
    ImageView ivTurnRight2;
    @BindView(R.id.tv_user_sex)
    TextView tvUserSex;

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    /**
     * Created lazily by getTakePhoto. The menu handler in initWidget reads this field directly at
     * click time, after initData has created it.
     */
    private TakePhoto takePhoto;
    /**
     * Set only while a permission request is pending, so onRequestPermissionsResult can resume
     * that call.
     */
    private InvokeParam invokeParam;
    /**
     * File URI that the crop result is written to; a new one is made on each menu selection.
     */
    private Uri uri;
    private CropOptions cropOptions;
    private BottomDialog bottomDialog;

    /**
     * icon holds either a URL or a local file path; both forms are handled when shown and are sent
     * unchanged on confirm.
     */
    private String mUserId, mName,icon;
    /**
     * The sex dialog result is matched against 1 and 2; 15 is the default used when the Intent has
     * no sex extra.
     */
    private int mSex;

    @Override
    protected int getContentId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Creates the TakePhoto instance and restores its state from the bundle written in
        // onSaveInstanceState.
        getTakePhoto().onCreate(savedInstanceState);
        super.initData(savedInstanceState);
        mUserId = SharedPreUtils.getInstance().getString(Constant.USER_ID);
        Intent intent = getIntent();
        icon = intent.getStringExtra("icon");
        mName = intent.getStringExtra("name");
        mSex = intent.getIntExtra("sex",15);
        tvUserName.setText(mName);
        // An icon containing "http" is loaded with Glide; any other value is treated as a local
        // file path and decoded with Tool.getLoacalBitmap.
        if (icon.contains("http")){
            Glide.with(this).load(icon).into(ivUserIcon);
        }else {
            File file = new File(icon);
            ivUserIcon.setImageBitmap(Tool.getLoacalBitmap(file.getAbsolutePath()));
        }
        // A missing extra (15) and the value 2 show the same label, and every other value shows
        // the other label.
        if (mSex == 15 || mSex == 2) {
            tvUserSex.setText("男");
        }else{
            tvUserSex.setText("女");
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Crop output is a square on the screen's shorter side; for example, a 1080x1920 display
        // crops to 1080x1080.
        int minWidth = Math.min(width, height);
        cropOptions = new CropOptions.Builder()
                .setOutputX(minWidth)
                .setOutputY(minWidth)
                .setWithOwnCrop(false)
                .create();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolBar.setBackgroundColor(getResources().getColor(R.color.base_color));
        toolBarOnBack.setImageResource(R.drawable.icon_on_back_white);
        toolBarTitle.setText("修改资料");
        toolBarTitle.setTextColor(Color.WHITE);
        bottomDialog = new BottomDialog(this, R.layout.dialog_bottom_layout, new int[]{R.id.pick_photo_album, R.id.pick_photo_camera, R.id.pick_photo_cancel});
        bottomDialog.setOnBottomMenuItemClickListener((dialog, itemView) -> {
            // Each pick writes to a new file in the external cache directory, named by the current
            // time in milliseconds, so a later pick does not overwrite an earlier one.
            File file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".png");
            // mkdirs creates the cache directory when it is absent, so the crop output has a place
            // to be written.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            Logger.outPut("debug", file.getAbsolutePath());
            uri = Uri.fromFile(file);
            switch (itemView.getId()) {
                case R.id.pick_photo_album:
                    takePhoto.onPickFromGalleryWithCrop(uri, cropOptions);
                    break;
                case R.id.pick_photo_camera:
                    takePhoto.onPickFromCaptureWithCrop(uri, cropOptions);
                    break;
                // Cancel starts no pick, although uri has already been replaced above.
                case R.id.pick_photo_cancel:
                    break;
            }
        });
    }

    @OnClick({R.id.toolbar_back, R.id.rl_user_icon, R.id.rl_user_name, R.id.rl_user_sex, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.rl_user_icon:
                bottomDialog.show();
                break;
            case R.id.rl_user_name:
                EditUserNameDialog editUserNameDialog = new EditUserNameDialog(this, new EditUserNameDialog.OnEditUserNameListener() {
                    @Override
                    public void OnEditUserName(String name) {
                        mName = name;
                        tvUserName.setText(mName);
                    }
                });
                editUserNameDialog.show();
                break;
            case R.id.rl_user_sex:
                EditUserSexDialog editUserSexDialog = new EditUserSexDialog(this, new EditUserSexDialog.OnEditUserSexListener() {
                    @Override
                    public void OnEditUserSex(int sex) {
                        mSex = sex;
                        // Only 1 and 2 change the label; any other value updates mSex but leaves
                        // the old text.
                        if (mSex == 2) {
                            tvUserSex.setText("男");
                        }

                        if (mSex  == 1 ) {
                            tvUserSex.setText("女");
                        }
                    }
                });
                editUserSexDialog.show();
                break;
            case R.id.btn_sure:

                // Sends the current field values, and icon is still the Intent's value if no photo
                // was picked.
                HttpManager.createInstance().editUserInfo(mUserId, mName, icon, mSex, new OnEditUserInfoListener() {
                    @Override
                    public void OnEditUserInfoSuccess(String message) {
                        // Posts a UserInfoEvent on the default EventBus, shows a toast, and
                        // schedules finish 1000 ms later on the name view's message queue.
                        EventBus.getDefault().post(new UserInfoEvent(""));
                        Toast.makeText(EditUserInfoActivity.this,"用户信息修改成功",Toast.LENGTH_SHORT).show();
                        tvUserName.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },1000);
                    }

                    @Override
                    public void OnEditUserInfoFail(String message, int status) {
                        // Shows the server message and keeps the screen open with its edits, so
                        // confirm can be pressed again.
                        Toast.makeText(EditUserInfoActivity.this,message,Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The invocation handler wraps TakePhotoImpl so that calls pass through this
            // activity's invoke, which can hold them back until permissions are granted.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        //设置压缩
        CompressConfig config = new CompressConfig.Builder().setMaxSize(1024 * 500).create();
        // Compression is applied again on every call, not only at creation; the maximum passed in
        // is 1024 * 500 = 512000.
        takePhoto.onEnableCompress(config, true);
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        Logger.outPut("debug", "takeSuccess");


        // Only the first returned image is used. The path returned by FileUtil.saveUserIcon
        // replaces icon, so confirm sends that value.
        if (result.getImages().size() > 0) {
            icon = FileUtil.saveUserIcon(result.getImages().get(0).getOriginalPath());
            if (icon.contains("http")) {
                Glide.with(this).load(icon).into(ivUserIcon);
            }else {
                File file = new File(icon);
                ivUserIcon.setImageBitmap(Tool.getLoacalBitmap(file.getAbsolutePath()));
            }
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Logger.outPut("debug", "takeFail = " + msg);
    }

    @Override
    public void takeCancel() {
        Logger.outPut("debug", "takeCancel");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwarded first so TakePhoto can finish a gallery, camera or crop request that it
        // started.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's pending state, which is restored through onCreate in initData.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant result into a permission type, then lets TakePhoto resume or drop the
        // stored invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result, meaning a permission request is now pending, keeps the param for
        // onRequestPermissionsResult.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

}
