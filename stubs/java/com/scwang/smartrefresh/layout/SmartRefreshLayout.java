// Stand-in for SmartRefreshLayout 1.x (not served): hosts its content child, calls refresh/load-more listeners when asked or pulled, and finishes them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The content fills the layout; the header is laid over its top while refreshing and the footer over
 * its bottom while loading. A refresh starts on autoRefresh() (posted, so a listener set right after
 * still hears it) or on a pull down at the content's top; loading more starts on a pull up at the
 * content's end, or when a RecyclerView content is scrolled to its end. Each runs until its finish
 * call; a new refresh clears the no-more-data state.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mTriggerDistance;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mNoMoreData;
    private boolean mRefreshPending;
    private RefreshState mState = RefreshState.None;

    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mDragMode;

    private final Runnable mHideFooter = new Runnable() {
        @Override
        public void run() {
            if (mFooter != null && mState != RefreshState.Loading && mState != RefreshState.PullUpToLoad) {
                mFooter.getView().setVisibility(GONE);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        if (sHeaderCreator != null) {
            mHeader = sHeaderCreator.createRefreshHeader(context, this);
            addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
            mHeader.getView().setVisibility(GONE);
        }
        if (sFooterCreator != null) {
            setRefreshFooter(sFooterCreator.createRefreshFooter(context, this));
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        boolean part = (mHeader != null && child == mHeader.getView()) || (mFooter != null && child == mFooter.getView());
        if (!part && mContent == null) {
            mContent = child;
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                            startLoadMore();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) {
            mContent = null;
        }
    }

    // ---- settings ----

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }

    /** Header and footer lie over the content here, so the content always stays scrollable. */
    @Override
    public void setEnableScrollContentWhenLoaded(boolean enabled) {
    }

    /** Header and footer lie over the content here, so the content always stays scrollable. */
    @Override
    public void setEnableScrollContentWhenRefreshed(boolean enabled) {
    }

    @Override
    public void setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        footer.getView().setVisibility(GONE);
        footer.setNoMoreData(mNoMoreData);
    }

    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
    }

    public void resetNoMoreData() {
        setNoMoreData(false);
    }

    // ---- refresh ----

    public void autoRefresh() {
        if (mRefreshPending) {
            return;
        }
        mRefreshPending = true;
        mHandler.post(() -> {
            mRefreshPending = false;
            startRefresh();
        });
    }

    private void startRefresh() {
        if (mRefreshListener == null) {
            return;
        }
        setNoMoreData(false);
        setState(RefreshState.Refreshing);
        mRefreshListener.onRefresh(this);
    }

    public void finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.None);
        }
    }

    public void finishRefreshWithNoMoreData() {
        finishRefresh();
        setNoMoreData(true);
    }

    // ---- load more ----

    private void startLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mNoMoreData || mLoadMoreListener == null) {
            return;
        }
        setState(RefreshState.Loading);
        mLoadMoreListener.onLoadMore(this);
    }

    @Override
    public void finishLoadMore() {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.None, mFooter == null ? 0 : mFooter.onFinish(this, true));
        }
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        finishLoadMore();
    }

    private void setState(RefreshState state) {
        setState(state, 0);
    }

    /** The footer shows while pulled up or loading, and hides footerDelay ms after that ends. */
    private void setState(RefreshState state, int footerDelay) {
        RefreshState old = mState;
        mState = state;
        if (mHeader != null) {
            mHeader.getView().setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
            mHeader.getView().bringToFront();
        }
        if (mFooter != null) {
            mHandler.removeCallbacks(mHideFooter);
            if (state == RefreshState.Loading || state == RefreshState.PullUpToLoad) {
                mFooter.getView().setVisibility(VISIBLE);
                mFooter.getView().bringToFront();
            } else {
                mHandler.postDelayed(mHideFooter, Math.max(footerDelay, 0));
            }
            if (old != state) {
                mFooter.onStateChanged(this, old, state);
            }
        }
    }

    // ---- pulling ----

    private boolean startDrag(float dy) {
        if (mDragMode == 0 && mState == RefreshState.None) {
            if (dy > mTouchSlop && mEnableRefresh && (mContent == null || !mContent.canScrollVertically(-1))) {
                mDragMode = 1;
            } else if (dy < -mTouchSlop && mEnableLoadMore && (mContent == null || !mContent.canScrollVertically(1))) {
                mDragMode = -1;
                setState(RefreshState.PullUpToLoad);
            }
        }
        return mDragMode != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragMode = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startDrag(ev.getY() - mDownY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float offset = (ev.getY() - mDownY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev.getY() - mDownY) && mContent != null) {
                    mContent.setTranslationY(mDragMode > 0 ? Math.max(0, offset) : Math.min(0, offset));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mContent != null) {
                    mContent.setTranslationY(0);
                }
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mDragMode > 0 && released && offset >= mTriggerDistance) {
                    startRefresh();
                } else if (mDragMode < 0) {
                    setState(RefreshState.None);
                    if (released && -offset >= mTriggerDistance) {
                        startLoadMore();
                    }
                }
                mDragMode = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }
    }
}
