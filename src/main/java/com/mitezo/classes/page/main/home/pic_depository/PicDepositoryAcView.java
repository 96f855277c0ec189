/*
 * Previews a picture set as one composite image and lets a logged-in VIP user save its three
 * source pictures. updateUI loads a background, a circle-cropped profile and a cover into fields.
 * A one-second poll composes them with an asset background in getShareBitmap once all three are
 * set, or reports failure after 20 ticks. downloadImgs follows the same pattern: it clears the
 * fields, reloads the pictures at full size and saves each one. The subscribe field holds
 * whichever poll is running, and starting either poll disposes the previous one.
 */
package com.mitezo.classes.page.main.home.pic_depository;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mitezo.classes.App;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.PicDepositoryBean;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.ImageUtils;
import com.mitezo.classes.utils.PermissionUtils;
import com.mitezo.classes.utils.UserUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yzk.lightweightmvc.base.BaseView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class PicDepositoryAcView extends BaseView<PicDepositoryActivity> {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.view_no_left)
    View viewNoLeft;
    @BindView(R.id.view_no_right)
    View viewNoRight;

    /**
     * The running 20-tick poll, shared by updateUI and downloadImgs; each disposes it before
     * starting its own.
     */
    private Disposable subscribe;
    /**
     * These three are filled by image-load callbacks in any order and read by the poll. A null
     * field means that picture has not arrived, and a failed load leaves it null until the poll
     * times out.
     */
    private Bitmap backgroudBitmap = null;
    private Bitmap profileBitmap = null;
    private Bitmap coverBitmap = null;

    @Override
    public int setContentLayout() {
        return R.layout.activity_pic_depository;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        topBar.setTitle("\u56fe\u7247\u9884\u89c8");
    }

    @OnClick({R.id.fl_left, R.id.fl_right, R.id.tv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The arrow frames only forward 0 or 1. Boundaries are shown through noPrevious,
            // noNext and the flags passed to updateUI.
            case R.id.fl_left:
                mController.getPreviousOrNext(0);
                break;
            case R.id.fl_right:
                mController.getPreviousOrNext(1);
                break;
            case R.id.tv_download:
                // Download requires login first, then VIP. A failed check opens the login screen
                // or the VIP dialog and stops. Otherwise a confirmation dialog appears whose first
                // listener does nothing and whose second runs downloadImgs.
                if (!UserUtils.isLogin()) {
                    mController.startActivity(new Intent(mController, LoginActivity.class));
                    return;
                }
                if (!UserUtils.isVip()) {
                    showVipLimitDialog("\u60a8\u73b0\u5728\u8fd8\u4e0d\u662fvip,\u9700\u8981vip\u624d\u80fd\u4e0b\u8f7d\u56fe\u7247", "\u53bb\u5f00\u901aVIP");
                    return;
                }
                AlertDialogUtils.showDialogCommon(mController, true,
                        "\u786e\u5b9a\u4e0b\u8f7d", "\u662f\u5426\u4e0b\u8f7d\u4e2a\u4eba\u80cc\u666f\u56fe\u3001\u5934\u50cf\u3001\u5c01\u9762\u56fe\u7247\uff1f",
                        "", "",
                        (dialog, which) -> {
                        }, (dialog, which) -> downloadImgs());
                break;
        }
    }


    /**
     * 非vip限制弹窗
     */
    public void showVipLimitDialog(String title, String btnOk) {
        // The dialog's confirm action opens VipActivity.
        AlertDialogUtils.showDialogVipLimit(mController, title, btnOk, (dialog, which) -> mController.startActivity(new Intent(mController, VipActivity.class)));
    }

    public void updateUI(PicDepositoryBean itemBean, boolean hasPrevious, boolean hasNext) {
        showLoading();
        // Each overlay is visible exactly when that neighbour is missing; for example, hasPrevious
        // false shows viewNoLeft.
        viewNoLeft.setVisibility(hasPrevious ? View.GONE : View.VISIBLE);
        viewNoRight.setVisibility(hasNext ? View.GONE : View.VISIBLE);

        //20秒超时倒计时开始
        if (subscribe != null) subscribe.dispose();
        // intervalRange(1, 20, 0, 1 s) emits 1 to 20: the first at once, then one per second,
        // ending after about 19 seconds. bindToLifecycle ends it with the activity. observeOn runs
        // the checks and view updates on the main thread.
        subscribe = Flowable.intervalRange(1L, 20L, 0L, 1L, TimeUnit.SECONDS)
                .compose(mController.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    // Once all three pictures are in, the composite is shown and the poll is
                    // disposed, so doOnComplete and its error message do not run.
                    if (backgroudBitmap != null && profileBitmap != null && coverBitmap != null) {
                        hideLoding();
                        ivBg.setImageBitmap(getShareBitmap());
                        subscribe.dispose();
                        subscribe = null;
                    }
                })
                .doOnComplete(() -> {
                    //20s倒计时结束
                    hideLoding();
                    // Reached only if the three bitmaps were not all present by the 20th tick.
                    showErrorMessage("\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5~");
                    subscribe = null;
                })
                .subscribe();
        // The three loads run in parallel with RESOURCE disk caching. Their target sizes of
        // 750x248, 180x180 and 248x330 set the sizes at which getShareBitmap draws them.
        ImageUtils.getDefaultImageLoader()
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(itemBean.getBackground())
                .centerCrop()
                .into(new SimpleTarget<Bitmap>(750, 248) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        backgroudBitmap = Bitmap.createBitmap(resource);
                    }
                });
        ImageUtils.getDefaultImageLoader()
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(itemBean.getProfile())
                .circleCrop()
                .into(new SimpleTarget<Bitmap>(180, 180) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        profileBitmap = Bitmap.createBitmap(resource);
                    }
                });
        ImageUtils.getDefaultImageLoader()
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(itemBean.getCover())
                .centerCrop()
                .into(new SimpleTarget<Bitmap>(248, 330) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        coverBitmap = Bitmap.createBitmap(resource);
                    }
                });
    }

    /**
     * 下载头像，背景图，封面图
     */
    private void downloadImgs() {
        // The permission check only runs when SDK_INT is 23 or higher. 998 is the request code for
        // the permission result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If either permission is missing, both are requested and this call returns without
            // loading or saving anything.
            if (!PermissionUtils.isPermissionValid(mController, "android.permission.READ_EXTERNAL_STORAGE")
                    || !PermissionUtils.isPermissionValid(mController, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                showMessage("\u8bf7\u6388\u4e88\u6587\u4ef6\u5b58\u50a8\u6743\u9650\u540e\u518d\u8bd5,\u5426\u5219\u5c06\u65e0\u6cd5\u5b58\u50a8\u56fe\u7247~");
                mController.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 998);
                return;
            }
        }

        showLoading();
        //每次下载之前先清空bitmap
        backgroudBitmap = null;
        profileBitmap = null;
        coverBitmap = null;
        // These targets give no size, so Glide delivers each picture at its original size rather
        // than the preview sizes used in updateUI.
        ImageUtils.getDefaultImageLoader()
                .asBitmap()
                .load(mController.currentBean.getBackground())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        backgroudBitmap = Bitmap.createBitmap(resource);
                    }
                });
        ImageUtils.getDefaultImageLoader()
                .asBitmap()
                .load(mController.currentBean.getProfile())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        profileBitmap = Bitmap.createBitmap(resource);
                    }
                });
        ImageUtils.getDefaultImageLoader()
                .asBitmap()
                .load(mController.currentBean.getCover())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        coverBitmap = Bitmap.createBitmap(resource);
                    }
                });

        //20秒超时倒计时开始
        if (subscribe != null) subscribe.dispose();
        // The same 20-tick poll as in updateUI. It replaces the preview poll if that one is still
        // running.
        subscribe = Flowable.intervalRange(1L, 20L, 0L, 1L, TimeUnit.SECONDS)
                .compose(mController.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    if (backgroudBitmap != null && profileBitmap != null && coverBitmap != null) {
                        hideLoding();
                        // Saves run in the order background, profile, cover and stop at the first
                        // that returns null. A failure keeps the earlier pictures saved and skips
                        // the later ones. imageDownload runs only when all three succeed.
                        if (CommonUtils.saveBitmap(mController, backgroudBitmap) == null) {
                            showErrorMessage("\u80cc\u666f\u56fe\u4fdd\u5b58\u5931\u8d25~");
                        } else if (CommonUtils.saveBitmap(mController, profileBitmap) == null) {
                            showErrorMessage("\u5934\u50cf\u4fdd\u5b58\u5931\u8d25~");
                        } else if (CommonUtils.saveBitmap(mController, coverBitmap) == null) {
                            showErrorMessage("\u5c01\u9762\u56fe\u4fdd\u5b58\u5931\u8d25~");
                        } else {
                            mController.imageDownload();
                            showMessage("\u4fdd\u5b58\u6210\u529f~");
                        }
                        // Disposing from inside doOnNext stops the remaining ticks, so the timeout
                        // message is not shown after a save attempt.
                        subscribe.dispose();
                        subscribe = null;
                    }
                })
                .doOnComplete(() -> {
                    //20s倒计时结束
                    hideLoding();
                    // Reached after the 20th tick if any of the three pictures is still null.
                    showErrorMessage("\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5~");
                })
                .subscribe();
    }

    /**
     * 图片合成
     */
    private Bitmap getShareBitmap() {
        // Returns null if opening the asset throws IOException. Otherwise it draws onto a new
        // ARGB_8888 canvas the size of img_depository_bg.webp.
        Bitmap bitmap = null;
        try {
            InputStream open = App.getAppContext().getAssets().open("img_depository_bg.webp");
            Bitmap source = BitmapFactory.decodeStream(open);
            //复制bitmap
            source = source.copy(Bitmap.Config.ARGB_8888, true);
            // The output takes the size of the asset background. The asset is copied as mutable
            // ARGB_8888, and so is the output.
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            Canvas canvas = new Canvas(bitmap);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            //背景
            canvas.drawBitmap(source, 0, 0, paint);
            // Draw order matters because later bitmaps paint over earlier ones. The 750x248
            // background covers the asset's top band. The 180x180 profile at (28, 217) reaches y
            // 397, so it overlaps the background's bottom 31 pixels.
            canvas.drawBitmap(backgroudBitmap, 0, 0, paint);
            //头像
            canvas.drawBitmap(profileBitmap, 28, 217, paint);
            //封面
            canvas.drawBitmap(coverBitmap, 0, 612, paint);
            // The same cover is drawn three times from y 612, at x 0, 251 and 502. With its
            // 248-pixel width this leaves 3-pixel gaps, and the row ends at x 750, matching the
            // background width.
            canvas.drawBitmap(coverBitmap, 251, 612, paint);
            canvas.drawBitmap(coverBitmap, 502, 612, paint);
            canvas.save();
            canvas.restore();
            open.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 无法再往前图片
     */
    public void noPrevious() {
        // This only shows the overlay; updateUI is what hides it again once a previous picture
        // exists.
        viewNoLeft.setVisibility(View.VISIBLE);
    }

    /**
     * 无法再往后图片
     */
    public void noNext() {
        viewNoRight.setVisibility(View.VISIBLE);
    }

    /**
     * 清空bitmap
     */
    public void setBitmapNull() {
        // After this reset, a running poll treats all three pictures as missing until new loads
        // deliver them.
        backgroudBitmap = null;
        profileBitmap = null;
        coverBitmap = null;
    }
}
