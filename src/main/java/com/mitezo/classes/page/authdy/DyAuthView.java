package com.mitezo.classes.page.authdy;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yzk.lightweightmvc.base.BaseView;

public class DyAuthView extends BaseView<DyAuthActivity> {

    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_download)
    TextView tvDownload;

    @Override
    public int setContentLayout() {
        return R.layout.activity_dy_auth;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        topBar.setTitle("抖音扫码授权");
    }

    @OnClick({R.id.tv_refresh, R.id.tv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh:
                mController.getQrCode();
                break;
            case R.id.tv_download:
                mController.saveQrCode();
                break;
        }
    }

    public void showQrCode(Bitmap bitmap) {
        ivCode.setImageBitmap(bitmap);
        ivCode.setAlpha(1f);
        tvRefresh.setText("刷新二维码");
    }

    /** The code can no longer be scanned: it is dimmed until refreshed. */
    public void showQrCodeExpired() {
        ivCode.setAlpha(0.2f);
        tvRefresh.setText("二维码已过期，点击刷新");
    }
}
