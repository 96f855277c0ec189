/*
 * Shows a course's materials tab: a list of materials plus a footer card with a contact name, a QR
 * code and an account id, a download button and a VIP purchase button. initView builds the adapter
 * and wires the clicks. setData then fills the list and the footer from the controller's
 * ClassDetailEntry, but only when the controller's type is 1. Items of materialType 0 or 1 can be
 * selected; a type 2 item copies its text. onResume checks the VIP button again against the
 * current login and VIP level. The controller runs downloads and calls back into the progress
 * dialog methods.
 */
package com.mitezo.classes.page.main.home.course.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.ClassDetailEntry;
import com.mitezo.classes.entity.MaterialsBean;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.ImageUtils;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.widget.CommonProgressDialog;
import com.yzk.lightweightmvc.base.BaseFragmentView;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailMaterialFragmentView extends BaseFragmentView<CourseDetailMaterialFragment> {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.download)
    TextView download;
    @BindView(R.id.pay_vip)
    TextView pay_vip;
    /**
     * Created in initView. setData writes into its footer fields, so setData must not run before
     * initView.
     */
    private Adpater adpater;
    /**
     * Created by showDownloadDialog, which must run before showDownloadProgess uses it.
     */
    private CommonProgressDialog commonProgressDialog;

    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflates with no parent, so the root's layout params are not resolved against a
        // container.
        return inflater.inflate(R.layout.fragment_course_detail_material_layout, null, false);
    }

    @Override
    protected void initView() {
        list.setLayoutManager(new LinearLayoutManager(mController.getContext()));
        // The adapter inflates and binds its footer in its constructor, so the footer fields are
        // set once this returns.
        adpater = new Adpater(mController.getLayoutInflater());
        list.setAdapter(adpater);

        // A click on type 0 or 1 toggles that item and redraws the whole list. The download button
        // then gets the highlight colours if any item is selected, and grey colours otherwise.
        // Type 2 copies the item's content to the clipboard and shows a message. Any other type
        // does nothing.
        adpater.setOnItemClickListener((adapter, view, position) -> {
            MaterialsBean data = (MaterialsBean) adapter.getData().get(position);
            if (data.getMaterialType() == 0 || data.getMaterialType() == 1) {
                data.setSelect(!data.getSelect());
                adpater.notifyDataSetChanged();
                download.setBackgroundColor(mController.getResources().getColor(isItemSelected() ? R.color.vest_main : R.color.color_f3f3f3));
                download.setTextColor(mController.getResources().getColor(isItemSelected() ? R.color.color_white : R.color.color_666666));
            } else if (data.getMaterialType() == 2) {
                CommonUtils.copy2cliped(data.getContent());
                showMessage("复制成功~");
            }
        });
        // Passes the whole list, unselected items included, to the controller's downloads.
        download.setOnClickListener(v -> {
            List<MaterialsBean> data = adpater.getData();
            mController.downloads(data);
        });
        pay_vip.setOnClickListener(v -> {
            if (!UserUtils.isLogin()) {   //用户未登陆，发起登陆流程
                MemoryCacheHelper.put("memory_is_login_main", false);
                UserUtils.go2Login();
                return;
            }
            Intent intent = new Intent(mController.getContext(), VipActivity.class);
            intent.putExtra("intent_vip_select_type", mController.getData().getClassType());
            mController.startActivity(intent);
        });
        // Applies data the controller already holds. When it is still null, nothing is filled
        // here.
        if (mController.getData() != null) {
            setData(mController.getData());
        }
    }

    /**
     * Checks every item without stopping early. It returns true if at least one item is selected;
     * an empty list gives false.
     */
    private boolean isItemSelected() {
        boolean isSelected = false;
        for (MaterialsBean item : adpater.getData()) {
            if (item.isSelect()) {
                isSelected = true;
            }
        }
        return isSelected;
    }

    /**
     * Does nothing unless the controller's type is 1. For a free course (class type 0), or a
     * logged-in user whose VIP level is at least the class type, it hides the VIP button. In that
     * case the download button is shown in grey when there are materials and hidden when there are
     * none. Otherwise it shows the VIP button and leaves the download button as it was, apart from
     * the empty check at the end.
     */
    public void setData(ClassDetailEntry data) {
        if (mController.getType() == 1) {
            List<MaterialsBean> materials = data.getMaterials();
            // The login check comes first, so getUserBean is only reached for a logged-in user.
            if (data.getClassType() != 0 && (!UserUtils.isLogin() || UserUtils.getUserBean().getUser().getVipLevel() < data.getClassType())) {
                pay_vip.setVisibility(View.VISIBLE);
                // Example: class type 2, isVip() true and VIP level 1 gives the upgrade label.
                // When isVip() is false, the join-VIP label is shown whatever the level.
                if (UserUtils.isVip() && data.getClassType() > UserUtils.getUserBean().getUser().getVipLevel()) {
                    pay_vip.setText("立即升级");
                } else {
                    pay_vip.setText("立即开通会员");
                }
            } else {
                pay_vip.setVisibility(View.GONE);
                if (materials != null && materials.size() > 0) {
                    download.setVisibility(View.VISIBLE);
                    download.setBackgroundColor(mController.getResources().getColor(R.color.color_f3f3f3));
                    download.setTextColor(mController.getResources().getColor(R.color.color_666666));
                } else {
                    download.setVisibility(View.GONE);
                }
            }
            adpater.setNewData(materials);
            // The footer is filled whatever the VIP check decided, so the contact card shows for
            // every user.
            adpater.teacher.setText(data.getWxName());
            ImageUtils.getDefaultImageLoader().load(data.getWxQrcode()).into(adpater.qrCode);
            adpater.wechatId.setText("微信号:" + data.getWxAccount());

            // Each setData call replaces these listeners. They capture this data, so later taps
            // act on the latest course.
            adpater.wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty QR address ends the tap before any loading indicator appears.
                    if (data.getWxQrcode().isEmpty()) {
                        return;
                    }
                    showLoading("缩略图创建中,请稍候~");
                    // Loads the QR image as a bitmap. The ready, failed and destroyed paths all
                    // hide the loading indicator, so it does not stay on screen.
                    ImageUtils.getDefaultImageLoader().asBitmap().load(data.getWxQrcode()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            hideLoding();
                            Bitmap bitmap = Bitmap.createBitmap(resource);
                            mController.shareWxImage(bitmap);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            hideLoding();
                        }

                        @Override
                        public void onDestroy() {
                            super.onDestroy();
                            hideLoding();
                        }
                    });
                }
            });

            // Does the same load as the share tap, but hands the bitmap to the controller's save.
            // The success message appears only when save returns a non-empty string.
            adpater.download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (data.getWxQrcode().isEmpty()) {
                        return;
                    }
                    showLoading("缩略图创建中,请稍候~");
                    ImageUtils.getDefaultImageLoader().asBitmap().load(data.getWxQrcode()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            hideLoding();
                            Bitmap bitmap = Bitmap.createBitmap(resource);
                            String save = mController.save(bitmap);
                            if (!TextUtils.isEmpty(save)) {
                                showMessage("保存成功~");
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            hideLoding();
                        }

                        @Override
                        public void onDestroy() {
                            super.onDestroy();
                            hideLoding();
                        }
                    });

                }
            });

            // Copies the account id, not the display name.
            adpater.copy.setOnClickListener(v -> {
                CommonUtils.copy2cliped(data.getWxAccount());
                showMessage("复制成功~");
            });
            // Also hides the download button on the VIP-gated branch when there are no materials,
            // since that branch otherwise leaves it untouched.
            if (materials == null || materials.isEmpty()) {
                download.setVisibility(View.GONE);
            }
        }
    }

    public class Adpater extends BaseMultiItemQuickAdapter<MaterialsBean, BaseViewHolder> {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.download_icon)
        ImageView downloadIcon;
        @BindView(R.id.download)
        RelativeLayout download;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.teacher)
        TextView teacher;
        @BindView(R.id.qr_code)
        ImageView qrCode;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.wechat_id)
        TextView wechatId;
        @BindView(R.id.copy_icon)
        ImageView copyIcon;
        @BindView(R.id.wechat)
        RelativeLayout wechat;
        @BindView(R.id.copy)
        RelativeLayout copy;
        View headerView;

        public Adpater(LayoutInflater layoutInflater) {
            super(new ArrayList<>());
            // Registers a layout for item types 2 and 3. The item type each bean reports decides
            // which layout a row uses.
            addItemType(2, R.layout.item_type_02);
            addItemType(3, R.layout.item_type_04);
            // The footer is inflated without a parent and bound once here. setData later writes
            // into these same views.
            View footerView = layoutInflater.inflate(R.layout.item_type_03, null);
            addFooterView(footerView);
            ButterKnife.bind(this, footerView);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, MaterialsBean item) {
            if (item.getMaterialType() == 0) {
                helper.setImageResource(R.id.icon, R.mipmap.music);
                helper.setText(R.id.name, item.getMaterialTitle());
                helper.setText(R.id.size, String.valueOf(item.getMaterialSize()));
                helper.setBackgroundRes(R.id.check_box, !item.getSelect() ? R.drawable.select_account_box : R.mipmap.select_icon_lv);
            } else if (item.getMaterialType() == 1) {
                helper.setImageResource(R.id.icon, R.mipmap.video);
                helper.setText(R.id.name, item.getMaterialTitle());
                helper.setText(R.id.size, String.valueOf(item.getMaterialSize()));
                helper.setBackgroundRes(R.id.check_box, !item.getSelect() ? R.drawable.select_account_box : R.mipmap.select_icon_lv);
            } else if (item.getMaterialType() == 2) {
                helper.setImageResource(R.id.icon, R.mipmap.text_icon);
                helper.setText(R.id.text_desc, item.getContent());
            }
        }
    }

    /**
     * Rounds to the nearest int, so 42.6 becomes 43.
     */
    public void showDownloadProgess(float loddingPro) {
        commonProgressDialog.setProgress(Math.round(loddingPro));
    }

    /**
     * Each call creates and shows a new dialog, replacing the field's reference to any earlier
     * one.
     */
    public void showDownloadDialog() {
        commonProgressDialog = new CommonProgressDialog(mController.getActivity());
        commonProgressDialog.show();
    }

    public void showDownloadDone() {
        showMessage("文件下载完成~");
    }

    @Override
    public void onResume() {
        super.onResume();
        ClassDetailEntry data = mController.getData();
        if(data == null){
            return;
        }
        if (data.getClassType() != 0 && (!UserUtils.isLogin() || UserUtils.getUserBean().getUser().getVipLevel() < data.getClassType())) {
            pay_vip.setVisibility(View.VISIBLE);
            if (UserUtils.isVip() && data.getClassType() > UserUtils.getUserBean().getUser().getVipLevel()) {
                pay_vip.setText("立即升级");
            } else {
                pay_vip.setText("立即开通会员");
            }
        }else {
            pay_vip.setVisibility(View.GONE);
        }
    }
}
