/*
 * Lays out the user info screen for UserInfoActivity and turns taps into actions. The controller
 * pushes the avatar and text values in through the setters, and this class loads the images and
 * sets the labels. A tap on the head row checks storage permission and then opens the gallery with
 * code 0x101. The name row starts ChangeNameActivity with code 1099. The controller's
 * onActivityResult handles both codes, so these numbers must match it.
 */
package com.mitezo.classes.page.main.mine.userinfo;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.mitezo.classes.R;
import com.mitezo.classes.page.main.mine.changename.ChangeNameActivity;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.ImageUtils;
import com.mitezo.classes.utils.PermissionUtils;
import com.mitezo.classes.utils.UserUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzk.lightweightmvc.base.BaseView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class UserInfoView extends BaseView<UserInfoActivity> {

    @BindView(R.id.qtb_about)
    QMUITopBarLayout qtb_about;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.nick_name)
    TextView nick_name;
    @BindView(R.id.id_text)
    TextView id_text;
    @BindView(R.id.phone)
    TextView phone;

    @Override
    public void onCreated() {
        super.onCreated();
        qtb_about.setTitle("用户信息");
    }

    /**
     * Loads a remote avatar URL cropped to a circle, and shows the vest_login image if the load
     * fails.
     */
    public void loadHeaderImage(String url){
        RequestBuilder requestBuilder= ImageUtils.getDefaultImageLoader()
                .applyDefaultRequestOptions(RequestOptions.bitmapTransform(new CircleCrop()))
                .load(Uri.parse(url))
                .error(mController.getResources().getDrawable(R.mipmap.vest_login));
        requestBuilder.into(icon);
    }

    /**
     * For a local Uri, both the memory and disk caches are skipped, so a new file written at the
     * same Uri is loaded fresh instead of coming from an old cache entry.
     */
    public void loadHeaderImage(Uri uri){
        RequestBuilder requestBuilder= ImageUtils.getDefaultImageLoader()
                .applyDefaultRequestOptions(RequestOptions.bitmapTransform(new CircleCrop()))
                .load(uri)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        requestBuilder.into(icon);
    }

    public void setNickName(String name){
        nick_name.setText(name);
    }

    public void setUserId(String id){
        id_text.setText(id);
    }

    public void setPhoneNumber(String number){
        phone.setText(number);
    }

    private void takePicture(){
        // Above Lollipop, storage access is checked at runtime. If read permission is already
        // held, or on older versions, the picker opens directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            RxPermissions rx = new RxPermissions(mController);
            if (!PermissionUtils.isPermissionValid(mController, Manifest.permission.READ_EXTERNAL_STORAGE)) {//do not have permission
                // Both read and write are asked for together, even though only read was checked.
                rx.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .buffer(2)
                        .subscribe(new Observer<List<Permission>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(List<Permission> permissions) {
                                boolean granted = false;
                                // Access counts as granted only if the list has exactly two
                                // entries and every one is granted. Otherwise the user sees a
                                // prompt and is sent to the app's permission settings.
                                if (permissions != null && permissions.size() == 2) {
                                    // both permissions must be granted
                                    granted = true;
                                    for (Permission p : permissions) {
                                        if (!p.granted) {
                                            granted = false;
                                            break;
                                        }
                                    }
                                }
                                if (granted) {
                                    jump();
                                } else {
                                    try {
                                        showToastMessage("请授予文件存储权限,否则无法修改头像~");
                                        com.allen.android.lib.PermissionUtils.toPermissionSetting(mController);
                                    } catch (NoSuchFieldException | IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            } else {
                jump();
            }
        } else {
            jump();
        }
    }

    /**
     * Opens a picker for any image type. 0x101 is 257, the code UserInfoActivity handles to start
     * cropping. If starting the picker throws, the user is told to enable media access in
     * settings.
     */
    private void jump(){
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            mController.startActivityForResult(intent, 0x101);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("请去\"设置\"中开启本应用的图片媒体访问权限");
        }
    }

    /**
     * Name row: opens ChangeNameActivity with code 1099. Head row: starts the avatar flow. Id row:
     * copies the cached user's id to the clipboard and confirms with a message.
     */
    @OnClick({R.id.user_name_root, R.id.head_root, R.id.id_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_name_root:
                mController.startActivityForResult(new Intent(mController,ChangeNameActivity.class), 1099);
                break;
            case R.id.head_root:
                takePicture();
                break;
            case R.id.id_root:
                CommonUtils.copy2cliped(UserUtils.getUserBean().getUser().getUserId());
                showMessage("用户id已复制到粘贴板");
                break;
        }
    }

    @Override
    public int setContentLayout() {
        return R.layout.userinfo_activity_layout;
    }
}
