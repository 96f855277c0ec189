/*
 * Shows a shareable invite poster and saves it to storage on a long press. The poster is composed
 * once in onCreated: a bundled background image is copied onto a fresh bitmap, and a QR code for
 * the user's invite link is drawn over it. That same bitmap is then displayed and later handed to
 * the save call.
 */
package com.mitezo.classes.page.main.mine.invite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.mitezo.classes.App;
import com.mitezo.classes.R;
import com.mitezo.classes.network.Api;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.base.BaseView;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

public class InviteBigImgView extends BaseView<InviteBigImgActivity> {

    @BindView(R.id.iv_invite_img)
    ImageView ivInviteImg;

    @Override
    public void onCreated() {
        super.onCreated();

        QMUIStatusBarHelper.setStatusBarDarkMode(mController);

        Bitmap bitmap = getShareBitmap();

        ivInviteImg.setImageBitmap(bitmap);

        // Saving reuses the bitmap built above, and on success the screen closes. Returning false
        // leaves the long press unconsumed.
        ivInviteImg.setOnLongClickListener(v -> {
            String path = CommonUtils.saveBitmap(mController, bitmap);
            if (TextUtils.isEmpty(path)) {
                showErrorMessage("图片保存失败");
            } else {
                showLongToastMessage("图片已经保存到：" + path);
                mController.finish();
            }
            return false;
        });

    }

    /**
     * Returns null when opening the asset throws IOException, because bitmap is only assigned
     * after the asset has been read.
     */
    private Bitmap getShareBitmap() {
        Bitmap bitmap = null;
        try {
            //获得图片资源
            InputStream inputStream = App.getAppContext().getAssets().open("bg_haibao.webp");
            Bitmap bitmap1 = BitmapFactory.decodeStream(inputStream);
            // Decoded bitmaps may be immutable; copying gives a mutable ARGB_8888 version.
            bitmap1 = bitmap1.copy(Bitmap.Config.ARGB_8888, true);

            bitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), Bitmap.Config.ARGB_8888);

            // Scale of the asset against a 375-unit-wide design: a 750-pixel-wide asset gives f =
            // 2, so the QR code below is 290 pixels square.
            float f = bitmap1.getWidth() / 375.f;
            Timber.e("float=" + f);
            // 创建一个画笔
            Paint paint = new Paint();
            // 这是paint抗锯齿,也就是消除毛边
            paint.setAntiAlias(true);

            Canvas canvas = new Canvas(bitmap);

            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            canvas.drawBitmap(bitmap1, 0, 0, paint);

            // The QR code encodes the invite URL followed by the current user's id, the same link
            // that InviteView shares to WeChat.
            Bitmap qrBitmap = CommonUtils.createQRImage(mController, Api.URL_INVITE + UserUtils.getUserBean().getUser().getUserId());

            Bitmap scaleQRBitmap = Bitmap.createScaledBitmap(qrBitmap, Math.round(145 * f), Math.round(145 * f), true);

            // The offset is in poster pixels and does not depend on f.
            canvas.drawBitmap(scaleQRBitmap, 230, 964, paint);

            canvas.save();

            canvas.restore();

            inputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_invite_img;
    }
}
