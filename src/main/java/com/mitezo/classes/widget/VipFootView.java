/*
 * Serves as a SmartRefreshLayout footer that shows a fixed layout whose pay_vip view calls
 * VipActivity.jumpTo2Me when tapped. Only the single-argument constructor inflates foot_vip_layout
 * and binds pay_vip; the attribute-set constructors build an empty frame. The refresh callbacks
 * are empty or return constants, so the footer does not animate or react to drags and state
 * changes.
 */
package com.mitezo.classes.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitezo.classes.R;
import com.mitezo.classes.page.vip.VipActivity;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class VipFootView extends FrameLayout implements RefreshFooter {

    private View inflate;
    @BindView(R.id.pay_vip)
    View pay_vip;

    public VipFootView(Context context) {
        // Chains to the three-argument constructor first, so the frame exists before the layout is
        // inflated and added as its only child.
        this(context,null);
        inflate = inflate(getContext(), R.layout.foot_vip_layout, null);
        addView(inflate);
        // Binding has to come after the layout is inflated and before the listener is set, because
        // pay_vip stays null until ButterKnife fills it.
        ButterKnife.bind(this,inflate);
        pay_vip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VipActivity.jumpTo2Me();
            }
        });
    }

    public VipFootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the footer along with the content instead of stretching it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Zero asks for no extra delay after loading finishes.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }


}
