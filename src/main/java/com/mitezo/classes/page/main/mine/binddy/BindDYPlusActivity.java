/*
 * Hosts a single TaoBaoLeagueFragment in R.id.fl_bind_container and wires it to BindDYPlusView. An
 * optional DouYinScreenBean passed under the intent extra "intent_bind_plus" becomes the
 * fragment's preselected account and its dyUid before the fragment is added. The fragment reports
 * selection and loading changes back through the OnCheckTbItemListener field, which forwards them
 * to the view or finishes the activity. The view's confirm button calls setTbLeagueFragmentData to
 * start the bind request.
 */
package com.mitezo.classes.page.main.mine.binddy;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.page.main.mine.binddy.tao.TaoBaoLeagueFragment;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

import java.io.Serializable;

public class BindDYPlusActivity extends BaseController<BindDYPlusView> {
    public TaoBaoLeagueFragment tbLeagueFragment;
    /**
     * Bridge handed to the fragment in initData; each callback forwards to the activity's view,
     * except finishActivity, which closes the activity itself.
     */
    private OnCheckTbItemListener onCheckTbItemListener = new OnCheckTbItemListener() {
        @Override
        public void changerItemStatus(boolean status) {
            view.setStatus(status);
        }

        @Override
        public void showLoading() {
            view.showLoading();

        }

        @Override
        public void showLoading(String msg) {
            view.showLoading(msg);

        }

        @Override
        public void hideLoading() {
            view.hideLoding();

        }

        @Override
        public void finishActivity() {
            finish();
        }
    };

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Null when the extra is absent, in which case the fragment starts with no selection and
        // no dyUid.
        Serializable sDouyin = getIntent().getSerializableExtra("intent_bind_plus");
        tbLeagueFragment = TaoBaoLeagueFragment.newInstance();
        tbLeagueFragment.setOnCheckTbItemListener(onCheckTbItemListener);
        if (sDouyin != null) {
            tbLeagueFragment.setDouYinScreenBean((DouYinScreenBean) sDouyin);
            tbLeagueFragment.setDyUid(((DouYinScreenBean) sDouyin).getDyId());
        }

        getSupportFragmentManager().beginTransaction().add(R.id.fl_bind_container, tbLeagueFragment).commitAllowingStateLoss();
        changeFragment(tbLeagueFragment);
    }

    /**
     * Called by the view's confirm button; the fragment decides whether a request is actually
     * sent.
     */
    public void setTbLeagueFragmentData() {
        tbLeagueFragment.dyBindTb();
    }

    /**
     * The hide comes before the show in one transaction, so passing tbLeagueFragment itself leaves
     * it visible; commitAllowingStateLoss lets the commit go through even after the activity's
     * state has been saved.
     */
    public void changeFragment(Fragment destinationFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(tbLeagueFragment);
        transaction.show(destinationFragment);
        transaction.commitAllowingStateLoss();
    }

}
