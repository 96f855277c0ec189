package com.mitezo.classes.library;

import static com.mitezo.classes.library.LibrarySteps.dialog;
import static com.mitezo.classes.library.LibrarySteps.fragment;
import static com.mitezo.classes.library.LibrarySteps.loadMore;
import static com.mitezo.classes.library.LibrarySteps.open;
import static com.mitezo.classes.library.LibrarySteps.rows;
import static com.mitezo.classes.library.LibrarySteps.shows;
import static com.mitezo.classes.library.LibrarySteps.start;
import static com.mitezo.classes.library.LibrarySteps.started;
import static com.mitezo.classes.library.LibrarySteps.tap;
import static com.mitezo.classes.library.LibrarySteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.home.content.HomeContentActivity;
import com.mitezo.classes.page.main.home.pic_depository.PicDepositoryActivity;
import com.mitezo.classes.page.main.home.pic_depository.PicDepositorySubFragment;
import com.mitezo.classes.page.main.home.resource.ResourceSubFragment;
import com.mitezo.classes.page.main.mine.customer.WeChatCustomerActivity;
import com.mitezo.classes.page.vip.VipActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Route;

/** The picture library and the resources (home tiles 图库 and 资源). */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    @Rule
    public final Host host = new Host(LibrarySteps.data());

    /** The list of the picture tab of that classify, once it shows rows. */
    private RecyclerView pictures(Activity activity, int classifyId) {
        host.idleUntil(() -> fragment((HomeContentActivity) activity, PicDepositorySubFragment.class, f -> f.tagId == classifyId) != null
                && rows(list(activity, classifyId)) > 0, 5000);
        return list(activity, classifyId);
    }

    private static RecyclerView list(Activity activity, int classifyId) {
        PicDepositorySubFragment f = fragment((HomeContentActivity) activity, PicDepositorySubFragment.class, s -> s.tagId == classifyId);
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rv_content_list);
    }

    /** Taps the picture card at that row and comes to its preview, once the picture is composed. */
    private PicDepositoryActivity preview(RecyclerView list, int row) throws Exception {
        tapRow(host, list, row);
        PicDepositoryActivity preview = (PicDepositoryActivity) host.next(2000);
        ImageView picture = preview.findViewById(R.id.iv_bg);
        assertTrue(host.idleUntil(() -> picture.getDrawable() != null, 8000));
        return preview;
    }

    /** The classify tabs, a page of 10 cards and the next page on load-more, then no more. */
    @Test
    public void picturesShowClassifyTabsAndPages() throws Exception {
        start(host, null);
        HomeContentActivity activity = open(host, 0);
        TabLayout tabs = activity.findViewById(R.id.tl_data_label);
        host.idleUntil(() -> tabs.getTabCount() == 2, 5000);
        assertEquals("萌宠", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.choose_icon_tab_tv)).getText().toString());
        RecyclerView list = pictures(activity, 1);
        assertEquals(10, rows(list));
        loadMore(host, list);
        host.idleUntil(() -> rows(list) == 11, 3000);
        loadMore(host, list);
        assertEquals(11, rows(list));
        // a refresh that fails keeps the cards, and a card still opens its picture
        Route images = host.backend().post("pri/image/list", call -> {
            throw new IOException("down");
        });
        ((SmartRefreshLayout) list.getParent()).autoRefresh();
        host.idleFor(500);
        host.backend().post("pri/image/list", images);
        tapRow(host, list, 10);
        Activity preview = host.next(2000);
        assertEquals(11, ((PicDepositoryActivity) preview).currentBean.getImageId());
        preview.finish();
        tabs.getTabAt(1).select();
        assertEquals(1, rows(pictures(activity, 2)));
    }

    /** The preview is composed; previous at the first card, next steps on, next at the last card. */
    @Test
    public void previewStepsAndStopsAtTheEnds() throws Exception {
        start(host, null);
        HomeContentActivity activity = open(host, 0);
        PicDepositoryActivity preview = preview(pictures(activity, 1), 0);
        View noLeft = preview.findViewById(R.id.view_no_left);
        assertEquals(View.VISIBLE, noLeft.getVisibility());
        preview.findViewById(R.id.fl_left).performClick();
        assertTrue(host.idleUntil(() -> shows(preview, "没有上一个了"), 3000));
        preview.findViewById(R.id.fl_right).performClick();
        host.idleUntil(() -> preview.currentBean.getImageSort() == 2, 3000);
        assertEquals(2, preview.currentBean.getImageId());
        assertEquals(View.GONE, noLeft.getVisibility());

        preview.finish();
        TabLayout tabs = activity.findViewById(R.id.tl_data_label);
        tabs.getTabAt(1).select();
        PicDepositoryActivity last = preview(pictures(activity, 2), 0);
        last.findViewById(R.id.fl_right).performClick();
        assertTrue(host.idleUntil(() -> shows(last, "没有下一个了"), 3000));
        assertEquals(View.VISIBLE, last.findViewById(R.id.view_no_right).getVisibility());
        assertEquals(12, last.currentBean.getImageId());
    }

    /** 下一个 tapped twice quickly, then 下载 before that picture is composed: one step on, saved, no crash. */
    @Test
    public void quickTapsKeepThePreview() throws Exception {
        start(host, "k-vip");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PicDepositoryActivity preview = preview(pictures(open(host, 0), 1), 0);
        preview.findViewById(R.id.fl_right).performClick();
        // only lets the click debouncer re-arm
        shadowOf(Looper.getMainLooper()).idle();
        preview.findViewById(R.id.fl_right).performClick();
        host.settle(3000);
        assertEquals(2, preview.currentBean.getImageSort());
        preview.findViewById(R.id.tv_download).performClick();
        dialog().findViewById(R.id.btn_alert_ok).performClick();
        assertTrue(host.idleUntil(() -> shows(preview, "保存成功~"), 8000));
        // the timers tick each second: one more tick
        host.idleFor(1500);
    }

    /** The "已下载" mark of the first card, shown once its set is downloaded. */
    private View download(RecyclerView list) {
        host.idleUntil(() -> list.getLayoutManager().findViewByPosition(0) != null, 2000);
        return list.getLayoutManager().findViewByPosition(0).findViewById(R.id.fl_download);
    }

    /** A VIP confirms the download; the pictures are saved, counted, and the card gains its 已下载 mark. */
    @Test
    public void vipDownloadsAPictureSet() throws Exception {
        start(host, "k-vip");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeContentActivity activity = open(host, 0);
        RecyclerView list = pictures(activity, 1);
        assertEquals(View.GONE, download(list).getVisibility());
        PicDepositoryActivity preview = preview(list, 0);
        preview.findViewById(R.id.tv_download).performClick();
        host.idleFor(100);
        dialog().findViewById(R.id.btn_alert_ok).performClick();
        assertTrue(host.idleUntil(() -> shows(preview, "保存成功~"), 8000));
        host.idleUntil(() -> host.backend().state().find("imageDownloads", "imageId", 1) != null, 3000);
        assertEquals(1, host.backend().state().find("images", "imageId", 1).getIntValue("downloadCount"));
        preview.finish();
        assertTrue(host.idleUntil(() -> download(list).getVisibility() == View.VISIBLE, 3000));
    }

    /** The download asks a guest to log in, and a user without VIP to open VIP. */
    @Test
    public void downloadNeedsLoginThenVip() throws Exception {
        start(host, null);
        PicDepositoryActivity preview = preview(pictures(open(host, 0), 1), 0);
        preview.findViewById(R.id.tv_download).performClick();
        host.idleFor(100);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        start(host, "k-free");
        preview.findViewById(R.id.tv_download).performClick();
        host.idleFor(100);
        tap(host, dialog(), "去开通VIP");
        assertEquals(VipActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(0, host.backend().state().list("imageDownloads").size());
    }

    /** The resource classify tabs and pages of 10 names; a failed refresh keeps them. */
    @Test
    public void resourcesShowClassifyTabsAndPages() {
        start(host, null);
        HomeContentActivity activity = open(host, 1);
        host.idleUntil(() -> resources(activity) != null && rows(resources(activity)) > 0, 5000);
        RecyclerView list = resources(activity);
        assertEquals(10, rows(list));
        host.idleUntil(() -> list.getLayoutManager().findViewByPosition(0) != null, 2000);
        assertEquals("资源01", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_title)).getText().toString());
        loadMore(host, list);
        assertTrue(host.idleUntil(() -> rows(list) == 11, 3000));
        // a refresh that fails keeps the names
        host.backend().post("pri/resource/list", call -> {
            throw new IOException("down");
        });
        ((SmartRefreshLayout) list.getParent()).autoRefresh();
        host.idleFor(500);
        assertEquals(11, rows(list));
    }

    private static RecyclerView resources(Activity activity) {
        ResourceSubFragment f = fragment((HomeContentActivity) activity, ResourceSubFragment.class, s -> s.tagId == 1);
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rv_content_list);
    }

    /** A resource opens the customer-service page for a VIP; login and then VIP come first. */
    @Test
    public void openingAResourceNeedsLoginThenVip() {
        start(host, null);
        HomeContentActivity activity = open(host, 1);
        host.idleUntil(() -> resources(activity) != null && rows(resources(activity)) > 0, 5000);
        RecyclerView list = resources(activity);
        tapRow(host, list, 0);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        start(host, "k-free");
        tapRow(host, list, 0);
        assertEquals(VipActivity.class.getName(), started().getComponent().getClassName());
        start(host, "k-vip");
        tapRow(host, list, 0);
        Intent intent = started();
        assertNotNull(intent);
        assertEquals(WeChatCustomerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("page", 0));
        assertTrue(intent.getBooleanExtra("isResource", false));
        // Saving its QR without the storage permission asks for it; the app goes on.
        Activity contact = host.launch(WeChatCustomerActivity.class, intent);
        host.idleUntil(() -> ((TextView) contact.findViewById(R.id.tv_wx_name)).length() > 0, 3000);
        contact.findViewById(R.id.tv_save_qrcode).performClick();
        assertTrue(host.idleUntil(() -> ShadowToast.showedToast("请授予文件存储权限,否则文件保存将无法继续~"), 3000));
    }
}
