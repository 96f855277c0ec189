/*
 * Loads the user's league account list each time the fragment resumes and hands it to
 * TaoBaoLeagueView together with the currently selected DouYinScreenBean. The view writes the
 * chosen account back through setTbId and setDouYinScreenBean and calls setStatus, which the
 * host's listener turns into the confirm button's state. dyBindTb sends dyUid and mTbId to the
 * bind request. After a true result it reloads the list, so the header shows the new binding.
 */
package com.mitezo.classes.page.main.mine.binddy.tao;

import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.page.main.mine.binddy.OnCheckTbItemListener;
import com.yzk.lightweightmvc.base.BaseFragmentController;

import java.util.List;

public class TaoBaoLeagueFragment extends BaseFragmentController<TaoBaoLeagueView> {
    /**
     * Currently selected account; seeded by the host from the intent and replaced or cleared by
     * the view's row clicks.
     */
    private DouYinScreenBean douYinScreenBean;
    private OnCheckTbItemListener mOnCheckTbItemListener;
    private String dyUid;
    private String mTbId;

    public static TaoBaoLeagueFragment newInstance() {
        return new TaoBaoLeagueFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in initData fetches the list again every time the fragment
        // returns to the foreground.
        getTaoBaoList();
    }

    // 获取联盟账号列表
    private void getTaoBaoList() {
        Model.getTaoBaoList().compose(bindToLifecycle())
                .subscribe(new ApiCallback<List<DouYinScreenBean>>() {
                    @Override
                    public void onResult(List<DouYinScreenBean> tbAccountBeans) {
                        view.setTbAccounts(douYinScreenBean, tbAccountBeans);
                    }
                });
    }

    public void dyBindTb() {
        // With no account selected, pressing confirm sends nothing.
        if (douYinScreenBean == null) return;
        Model.dyBindTb(dyUid, mTbId).compose(bindToLifecycle())
                .subscribe(new ApiCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean aBoolean) {
                        // A false result leaves the screen unchanged; only true shows the message
                        // and refreshes the list.
                        if (aBoolean) {
                            view.showMessage("绑定成功");
                            getTaoBaoList();
                        }
                    }
                });
    }

    public void setDyUid(String dyUid) {
        this.dyUid = dyUid;
    }

    public void setTbId(String mTbId) {
        this.mTbId = mTbId;
    }

    public void setDouYinScreenBean(DouYinScreenBean douYinScreenBean) {
        this.douYinScreenBean = douYinScreenBean;
    }

    public DouYinScreenBean getDouYinScreenBean() {
        return douYinScreenBean;
    }

    public void setStatus(boolean state) {
        // Only the host sets the listener, so without one, selection changes are not reported.
        if (mOnCheckTbItemListener != null) {
            mOnCheckTbItemListener.changerItemStatus(state);
        }
    }

    public void setOnCheckTbItemListener(OnCheckTbItemListener onCheckTbItemListener) {
        this.mOnCheckTbItemListener = onCheckTbItemListener;
    }

}
