/*
 * Chooses the fragment that fills the home content screen from the launching intent's "type"
 * extra. It adds that fragment to fl_container and sets the top bar title to match. The choice,
 * the transaction and the title all happen once, in onCreated.
 */
package com.mitezo.classes.page.main.home.content;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.mitezo.classes.page.main.home.commodity.CommodityParentFragment;
import com.mitezo.classes.page.main.home.pic_depository.PicDepositoryFragment;
import com.mitezo.classes.page.main.home.resource.ResourceFragment;
import com.mitezo.classes.page.main.list.ListFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yzk.lightweightmvc.base.BaseFragmentController;
import com.yzk.lightweightmvc.base.BaseView;

public class HomeContentView extends BaseView<HomeContentActivity> {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    @Override
    public void onCreated() {
        super.onCreated();
        // A missing extra reads as 0. Any value other than 1, 2 or 3 falls to
        // PicDepositoryFragment; for example, type 3 gives CommodityParentFragment.
        int type = mController.getIntent().getIntExtra("type", 0);
        BaseFragmentController baseFragmentController;
        FragmentTransaction transaction = mController.getSupportFragmentManager().beginTransaction();

        String title;
        switch (type) {
            case 1:
                baseFragmentController = new ResourceFragment();
                title = "资源";
                break;
            case 2:
                baseFragmentController = new ListFragment();
                // Type 2 hides the top bar, but the title below is still set on it.
                topBar.setVisibility(View.GONE);
                title = "榜单";
                break;
            case 3:
                baseFragmentController = new CommodityParentFragment();
                title = "商品";
                break;
            default:
                baseFragmentController = new PicDepositoryFragment();
                title = "图库";
                break;
        }
        // add rather than replace, so each run of onCreated puts another fragment into
        // fl_container.
        transaction.add(R.id.fl_container, baseFragmentController);
        transaction.commit();

        topBar.setTitle(title);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_home_content_view;
    }
}
