/*
 * Acts as the view half of the share screen. It binds the preview image and download button, then
 * turns each button tap into a controller call chosen by the "type" launch extra: "0" or "1" for a
 * bitmap, "2" for text, "3" for a link. It also widens the content to the screen width after
 * creation. It offers showPreview and showViewType for the controller's initData to call.
 */
package com.mitezo.classes.page.main.mine.activitydialog.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.yzk.lightweightmvc.base.BaseView;

    public class ShareDialogView extends BaseView<ShareDialog> {

        @BindView(R.id.preview)
        ImageView preview;
        @BindView(R.id.download)
        View download;

        @OnClick(R.id.cancle)
        public void onClickCancle(View view) {
            mController.finish();
        }

        @OnClick(R.id.wechat)
        public void onWechat(View view) {
            // Bitmap types go to the chat image share. Text and link types go to the text and
            // webpage requests with the chat scene.
            Intent intent = mController.getIntent();
            String type = intent.getStringExtra("type");
            if (TextUtils.equals(type, "0")
                    || TextUtils.equals(type, "1")) {
                mController.shareWeChat();
            } else   if (TextUtils.equals(type, "2")) {
                mController.shareWeChatText(SendMessageToWX.Req.WXSceneSession);
            } else   if (TextUtils.equals(type, "3")) {
                mController.shareWeChatUrl(SendMessageToWX.Req.WXSceneSession);
            }
        }

        @OnClick(R.id.friends_circle)
        public void onFriendsCircle(View view) {
            Intent intent = mController.getIntent();
            String type = intent.getStringExtra("type");
            // Same mapping as onWechat, but with the timeline scene.
            if (TextUtils.equals(type, "0") || TextUtils.equals(type, "1")) {
                mController.shareFriendsCircle();
            } else   if (TextUtils.equals(type, "2")) {
                mController.shareWeChatText(SendMessageToWX.Req.WXSceneTimeline);
            } else   if (TextUtils.equals(type, "3")) {
                mController.shareWeChatUrl(SendMessageToWX.Req.WXSceneTimeline);
            }
        }

        @OnClick(R.id.qq)
        public void onClickQQ(View view) {
            Intent intent = mController.getIntent();
            String type = intent.getStringExtra("type");
            if (TextUtils.equals(type, "0")
                    || TextUtils.equals(type, "1")) {
                // For bitmap types this reaches a method that only shows a toast. For text there
                // is no QQ path, and initData hides this button.
                mController.shareQQ();
            } else   if (TextUtils.equals(type, "2")) {
                // 文字类型不支持分享到QQ
            } else   if (TextUtils.equals(type, "3")) {
                String title = intent.getStringExtra("title");
                String details = intent.getStringExtra("details");
                String url = intent.getStringExtra("url");
                mController.shareURLText(title,details,url);
            }
        }

        @OnClick(R.id.qq_zone)
        public void onClickQQZone(View view) {
            Intent intent = mController.getIntent();
            String type = intent.getStringExtra("type");
            // The bitmap goes to Qzone as an image post, text as a summary-only post, and a link
            // as title plus summary with the URL appended.
            if (TextUtils.equals(type, "0")
                    || TextUtils.equals(type, "1")) {
                mController.shareQQZone();
            }  else   if (TextUtils.equals(type, "2")) {
                String details = intent.getStringExtra("details");
                mController.shareQQZoneText(details);
            }  else   if (TextUtils.equals(type, "3")) {
                String details = intent.getStringExtra("details");
                String title = intent.getStringExtra("title");
                String url = intent.getStringExtra("url");
                mController.shareQQZoneUrl(title,details,url);
            }
        }

        @OnClick(R.id.download)
        public void onClickDownload(View view) {
            mController.shareDownload();
        }

        @Override
        public void onCreated() {
            super.onCreated();
            // 内容区宽度铺满屏幕
            FrameLayout root = (FrameLayout) mController.findViewById(android.R.id.content);
            View childAt = root.getChildAt(0);
            int screenHeight = QMUIDisplayHelper.getScreenHeight(mController);
            int screenWidth = QMUIDisplayHelper.getScreenWidth(mController);
            childAt.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        /**
         * The download button becomes visible only here, so saving is offered only for type "1"
         * launches.
         */
        public void showPreview(Bitmap bit) {
            preview.setImageBitmap(bit);
            download.setVisibility(View.VISIBLE);

        }

        @Override
        public int setContentLayout() {
            return R.layout.share_dialog;
        }

        /**
         * Hides the QQ button. initData calls it for text shares.
         */
        public void showViewType(int i) {
            mController.findViewById(R.id.qq).setVisibility(View.GONE);
        }
    }
