/*
 * Renders one course: title, intro, rich-text body, a horizontal strip of sub-videos, a membership
 * button and a copy-link action. initView wires the adapter and the rich-text callbacks, then
 * fills in any data the controller already holds; later entries arrive through setData. The
 * controller keeps the selected video in step through positionFresh, and onResume rechecks the
 * membership button. Each video chip's label and colours come from the class type and the
 * free-preview count passed to the adapter.
 */
package com.mitezo.classes.page.main.home.course.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.ClassDetailEntry;
import com.mitezo.classes.entity.VideoSubBean;
import com.mitezo.classes.page.main.home.course.clover.BigPictureActivity;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.widget.RichTextView;
import com.yzk.lightweightmvc.base.BaseFragmentView;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class CourseDetailFragmentView extends BaseFragmentView<CourseDetailFragment> {
  @BindView(R.id.tv_title)
  TextView         tvTitle;
  @BindView(R.id.tv_desc)
  TextView         tvDesc;
  @BindView(R.id.tv_video_subtitle)
  TextView         tvVideoSubtitle;
  @BindView(R.id.rv_subvideo)
  RecyclerView     rvSubvideo;
  @BindView(R.id.richTextView)
  RichTextView     richTextView;
  @BindView(R.id.fl_sub_video)
  FrameLayout flSubVideo;
  @BindView(R.id.richTextView_root)
  View                   richTextView_root;
  /**
   * Backing list handed to the adapter in initView; setData adds to it and then notifies the
   * adapter.
   */
  private List<VideoSubBean> videoSubBeans = new ArrayList<>();
  private Adapter            videoAdapter;
  @BindView(R.id.pay_vip)
  TextView   pay_vip;
  
  @Override
  protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
    // With no parent passed, the root element's layout attributes are not turned into layout
    // params here.
    return inflater.inflate(R.layout.fragment_course_detail_layout, null, false);
  }
  
  @Override
  public void onPause() {
    super.onPause();
    if (richTextView != null) {
      richTextView.onPause();
    }
  }
  
  @Override
  protected void initView() {
    videoAdapter = new Adapter(videoSubBeans);
    rvSubvideo.setLayoutManager(new LinearLayoutManager(mController.getContext(), LinearLayoutManager.HORIZONTAL, false));
    rvSubvideo.setAdapter(videoAdapter);
    videoAdapter.setOnItemClickListener((adapter, view, position) -> {
      // Clicks on the chip already selected are ignored, so the current video is not requested
      // again.
      if (position != videoAdapter.getSelectPosition()) {
        mController.itemClick(position);
      }
    });
    richTextView.setClickCallback(new RichTextView.ClickCallback() {
      @Override
      public void clickImage(String imgPath) {
        // Opens the viewer with a single picture and no index extra, so it starts on that only
        // page.
        Intent textIntent = new Intent(mController.getContext(), BigPictureActivity.class);
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add(imgPath);
        textIntent.putExtra("pictures", pictures);
        mController.startActivity(textIntent);
      }
      
      @Override
      public void clickUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mController.startActivity(intent);
      }
      
      @Override
      public void clickVideo(String url) {
        // Only pauses the course's own video; the url argument is not used here.
        mController.pauseVideo();
      }
    });
    ClassDetailEntry data = mController.getData();
    if (data != null) {
      setData(data);
    }
    pay_vip.setOnClickListener(v -> {
      // Guests get the in-memory login flag cleared and are sent to login; logged-in users open
      // the VIP screen preselected with this class's type.
      if (!UserUtils.isLogin()) {
        MemoryCacheHelper.put("memory_is_login_main", false);
        UserUtils.go2Login();
        return;
      }
      Intent textIntent = new Intent(mController.getContext(), VipActivity.class);
      textIntent.putExtra("intent_vip_select_type", mController.getData().getClassType());
      mController.startActivity(textIntent);
    });
  }
  
  /**
   * The button shows when the class type is non-zero and the user is a guest or has a VIP level
   * below it. For class type 2 and level 1 it shows, with the upgrade text when the user is
   * already VIP. Type 0 always hides it.
   */
  public void setData(ClassDetailEntry data) {
    if (data.getClassType() != 0 && (!UserUtils.isLogin() || UserUtils.getUserBean().getUser().getVipLevel() < data.getClassType())) {
      pay_vip.setVisibility(View.VISIBLE);
      if (UserUtils.isVip() && data.getClassType() > UserUtils.getUserBean().getUser().getVipLevel()) {
        pay_vip.setText("立即升级");
      } else {
        pay_vip.setText("立即开通会员");
      }
    } else {
      pay_vip.setVisibility(View.GONE);
    }
    // Appends this entry's videos to the list the adapter already holds.
    if (data.getVideos() != null) {
      videoSubBeans.addAll(data.getVideos());
    }
    tvTitle.setText(data.getClassName());
    tvDesc.setText(data.getClassIntro());
    // With no videos the strip and its subtitle are hidden; otherwise the adapter gets the free
    // count and class type before redrawing.
    if (data.getVideos() == null || data.getVideos().size() == 0) {
      tvVideoSubtitle.setVisibility(View.GONE);
      flSubVideo.setVisibility(View.GONE);
    } else {
      videoAdapter.setType(data.getFreeNum(), data.getClassType());
      videoAdapter.notifyDataSetChanged();
    }
    if (richTextView != null) {
      richTextView.setHtml(data.getClassContent());
    }
  }
  
  public void onDestroy() {
    if (richTextView != null) {
      richTextView.destroy();
    }
  }
  
  /**
   * A full refresh, so the old and the new selected chips both redraw their backgrounds.
   */
  public void positionFresh(int position) {
    videoAdapter.setSelectPosition(position);
    videoAdapter.notifyDataSetChanged();
  }
  
  @Override
  public void onResume() {
    super.onResume();
    ClassDetailEntry data = mController.getData();
    if (data == null) {
      return;
    }
    // Same check as setData, repeated on each resume so login or VIP changes made on another
    // screen show on return.
    if (data.getClassType() != 0 && (!UserUtils.isLogin() || UserUtils.getUserBean().getUser().getVipLevel() < data.getClassType())) {
      pay_vip.setVisibility(View.VISIBLE);
      if (UserUtils.isVip() && data.getClassType() > UserUtils.getUserBean().getUser().getVipLevel()) {
        pay_vip.setText("立即升级");
      } else {
        pay_vip.setText("立即开通会员");
      }
    } else {
      pay_vip.setVisibility(View.GONE);
    }
  }
  
  public class Adapter extends BaseQuickAdapter<VideoSubBean, BaseViewHolder> {
    
    /**
     * Index of the highlighted chip; starts at the first video.
     */
    private int selectPosition = 0;
    private int classType;
    private int freeNum;
    
    public Adapter(@Nullable List<VideoSubBean> data) {
      super(R.layout.item_course_sub_video, data);
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoSubBean item) {
      RelativeLayout rl_root = helper.getView(R.id.rl_root);
      TextView tv_video_type = helper.getView(R.id.tv_video_type);
      TextView text = helper.getView(R.id.text);
      // Compared with the holder's adapter position, so the highlight follows list order.
      if (helper.getAdapterPosition() == selectPosition) {
        rl_root.setBackground(mContext.getDrawable(R.drawable.bg_subcourse_selected_radius4));
        text.setTextColor(CourseDetailFragmentView.this.mController.getResources().getColor(R.color.vest_main));
      } else {
        rl_root.setBackground(mContext.getDrawable(R.drawable.bg_f6f6f6_radius4));
        text.setTextColor(CourseDetailFragmentView.this.mController.getResources().getColor(R.color.color_2e2e2e));
      }
      int textColor = R.color.color_white;
      int bg = R.drawable.bg_course_corner_free;
      String typeStr = "";
      // Label priority: type 0 marks every video free, and otherwise positions below freeNum are
      // previews. For example freeNum 2 makes 0 and 1 previews, and 2 onward show the tier. Types
      // other than 1 to 3 keep the free background, white text and an empty label.
      if (classType == 0) {
        typeStr = "免费";
      } else if (helper.getAdapterPosition() < freeNum) {
        typeStr = "试看";
      } else {
        switch (classType) {
          case 1:
            bg = R.drawable.bg_course_corner_gold;
            typeStr = "黄金";
            break;
          case 2:
            bg = R.drawable.bg_course_corner_diamon;
            textColor = R.color.color_f7dab3;
            typeStr = "钻石";
            break;
          case 3:
            bg = R.drawable.bg_course_corner_king;
            textColor = R.color.color_ffe7c7;
            typeStr = "王者";
            break;
        }
      }
      tv_video_type.setText(typeStr);
      tv_video_type.setTextColor(mContext.getResources().getColor(textColor));
      tv_video_type.setBackground(mContext.getResources().getDrawable(bg));
      
      helper.setText(R.id.text, item.getVideoTitle());
    }
    
    public void setType(int freeNum, int classType) {
      this.freeNum = freeNum;
      this.classType = classType;
    }
    
    public void setSelectPosition(int selectPosition) {
      this.selectPosition = selectPosition;
    }
    
    public int getSelectPosition() {
      return selectPosition;
    }
  }
  
  /**
   * Builds a share link whose redirect parameter is URL-encoded JSON naming the class page and its
   * id, then copies it to the clipboard. Nothing happens when no data is loaded.
   */
  @OnClick(R.id.tv_copy)
  public void onViewClicked() {
    if (mController.getData() != null) {
      try {
        CommonUtils.copy2cliped("https://factory.app.example/?redirect=" + URLEncoder.encode("{\"name\":\"class\",\"query\":{\"classId\":" + mController.getData().getClassId() + "}}", "utf-8"));
        showMessage("链接已复制到粘贴板~");
      } catch (UnsupportedEncodingException e) {
        showWarningMessage("链接复制失败~");
        e.printStackTrace();
      }
    }
  }
}
