/*
 * Shows the signed-in user's avatar, name, id and phone, and runs the avatar change as a chain of
 * steps. The chain is: the gallery pick, the crop, a fetch of upload credentials, the upload to
 * object storage, and a profile update with the new URL. The steps pass data through
 * onActivityResult's request codes, the localPath field and the credential map. Callbacks that run
 * off the main thread post back with runOnUiThread before they touch the view. The loading dialog
 * opened in getOssToken is closed on each failure branch and when the profile update succeeds.
 */
package com.mitezo.classes.page.main.mine.userinfo;

import android.content.Intent;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.entity.UserDetailBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.utils.GetPictrueProcess;
import com.mitezo.classes.utils.OssUtils;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import timber.log.Timber;

public class UserInfoActivity extends BaseController<UserInfoView> {

    /**
     * Shared by the gallery and crop branches of onActivityResult: it builds the crop intent, and
     * later it reports where the cropped file was written.
     */
    private GetPictrueProcess getPictrueProcess;

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        getPictrueProcess = new GetPictrueProcess(this);
        // Fills the header fields from the user fetched by UserUtils; if that user has no detail
        // object, no field is set.
        UserUtils.doGetUser()
                .subscribe(new ApiCallback<UserBean>() {
                    @Override
                    public void onResult(UserBean bean) {
                        UserDetailBean detailBean =bean.getUser();
                        if (detailBean!=null) {
                            String userProfile = detailBean.getUserProfile();
                            view.loadHeaderImage(userProfile);
                            view.setNickName(detailBean.getUserName());
                            view.setUserId(detailBean.getUserId());
                            view.setPhoneNumber(detailBean.getUserPhone());
                        }
                    }
                });
    }

    /**
     * Shows the loading dialog, then fetches a map of upload credentials and hands it to
     * startUpload. Only the error path hides the dialog here; on success it stays up until
     * startUpload or updateUser finishes.
     */
    public void getOssToken(){
        view.showLoading("头像上传中...");
        Model.getOssToken()
                .compose(this.bindToLifecycle())
                .subscribe(new ApiCallback<Map<String, String>>() {
                    @Override
                    public void onResult(Map<String, String> stringStringMap) {
                        startUpload(stringStringMap);
                    }

                    @Override
                    public void onResultError(ResponseInfo info, Throwable e) {
                        super.onResultError(info,e);
                        view.hideLoding();
                    }
                });
    }

    /**
     * Saves the uploaded avatar URL together with the current, unchanged user name. On success it
     * shows the image, writes the URL into the cached user and syncs that user, so later reads of
     * the cached profile agree with the screen.
     */
    public void updateUser(final String path){
        Model.updateIconAndNickName(path,UserUtils.getUserBean().getUser().getUserName())
                .compose(this.bindToLifecycle())
                .subscribe(new ApiCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean aBoolean) {
                        view.hideLoding();
                        view.loadHeaderImage(path);
                        UserUtils.getUserBean().getUser().setUserProfile(path);
                        UserUtils.syncUserInfo(UserUtils.getUserBean());
                        view.showMessage("头像修改成功！");
                    }

                    @Override
                    public void onResultError(ResponseInfo info, Throwable e) {
                        super.onResultError(info,e);
                        view.hideLoding();
                        view.showMessage("修改失败！" + info.msg);
                    }
                });
    }

    /**
     * Path of the cropped image. The 258 branch sets it on an io thread before it posts
     * getOssToken, and startUpload later reads it as the local file to send.
     */
    private String localPath="";
    public void startUpload(Map<String,String> bean) {
        //oss文件上传
        OssUtils.initOss(this, bean.get("accessKeyId"),
                bean.get("accessKeySecret"),
                bean.get("endpoint"),bean.get("securityToken"));
        // Object name is the current time in milliseconds followed by a number from 1000 to 9999.
        // For example, a random value of 0.5 gives (0.5*9+1)*1000 = 5500, so the name is the
        // millis with 5500 appended.
        String avatorName = System.currentTimeMillis() + "" + ((int) ((Math.random()*9+1)*1000));
        // The file goes under filePath plus the generated name in the given bucket; the upload
        // callbacks switch to the UI thread before touching the view.
        OssUtils.uploadFile(bean.get("bucketName"), bean.get("filePath") + avatorName, localPath,new OssUtils.OnUploadListener() {
            @Override
            public void onUploadSuccess(String fileName) {
                runOnUiThread(() -> {
                    // The stored URL is hostName followed by the same filePath plus name key used
                    // for the upload.
                    updateUser(bean.get("hostName")+bean.get("filePath")+avatorName);
                });
            }

            @Override
            public void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }

            @Override
            public void onUploadFail(String errMsg) {
                runOnUiThread(() -> {
                    view.hideLoding();
                    view.showMessage("头像修改失败！" + errMsg);
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored for all three request codes.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            // 257 equals 0x101, the code UserInfoView uses for the gallery pick; the picked image
            // goes on to cropping under 0x102.
            case 257:
                try {
                    Intent intent = getPictrueProcess.cropAvatar(data.getData());
                    startActivityForResult(intent, 0x102);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showMessage("头像修改失败！");
                }
                break;
            // 258 equals 0x102, the crop result. The cropped path is read on an io thread, and
            // getOssToken is posted back to the UI thread because it shows a dialog.
            case 258://裁剪头像
                Observable<Object> observable = Observable.create((ObservableEmitter<Object> upstream) -> {
                    try {
                        localPath=getPictrueProcess.getAfterCropImagePath();
                        Timber.e(localPath);
                        runOnUiThread(this::getOssToken);
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(() -> view.showMessage("头像修改失败！"));
                    }
                });
                observable.subscribeOn(Schedulers.io()).subscribe();
                break;
            // 1099 is the code for the change-name screen started by UserInfoView; only the label
            // is updated, from the returned name extra.
            case 1099:
                view.setNickName(data.getStringExtra("name"));
                break;
        }
    }
}
