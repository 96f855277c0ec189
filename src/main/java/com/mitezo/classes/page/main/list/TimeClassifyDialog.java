/*
 * Bottom sheet for choosing a ranking period. The left list offers "日榜" and/or "周榜", as enabled in
 * the setting bean, and the right list shows the matching days or weekly spans, newest first.
 * Entries beyond the free count need VIP; a non-VIP user gets an upgrade prompt instead. A chosen
 * entry reaches the caller through Callback, and getCurrentDay reports the date of the newest
 * entry.
 */
package com.mitezo.classes.page.main.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.utils.QMUIDisplayHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import timber.log.Timber;

public class TimeClassifyDialog extends Dialog {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.left_list)
    RecyclerView leftList;
    @BindView(R.id.right_list)
    RecyclerView rightList;
    /**
     * Optional listener; setSelectTime skips it while it is null.
     */
    Callback callback;
    /**
     * A value of 0 selects the video settings everywhere in this class; any other value selects
     * the other set of getters.
     */
    private int type;

    public TimeClassifyDialog(@NonNull Context context,int type) {
        super(context, R.style.dialog_bottom_full);
        this.type = type;
        // The context is cast to Activity, so a non-Activity context throws ClassCastException.
        // The window is then set to full width and 385dp high.
        init((Activity) context);
        // 使dialog在底部
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 动画
        dialogWindow.setWindowAnimations(R.style.share_animation);
        // 窗口的宽高
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(context, 385));
    }

    /**
     * Created once in init. Switching between day and week replaces its data, not the adapter.
     */
    private AdpaterRight adpaterRight;

    private void init(Activity context) {
        @SuppressLint("InflateParams") View inflate = View.inflate(context, R.layout.dialog_time_sort_layout, null);
        ButterKnife.bind(this, inflate);
        setContentView(inflate);
        leftList.setLayoutManager(new LinearLayoutManager(context));
        rightList.setLayoutManager(new LinearLayoutManager(context));
        final AdpaterLeft adpaterLeft = new AdpaterLeft();
        leftList.setAdapter(adpaterLeft);
        adpaterRight = new AdpaterRight();
        rightList.setAdapter(adpaterRight);
        // The left adapter's selectPosition is 0 when any label was added and -1 otherwise. With
        // day ranking off and week ranking on, the first label is "周榜", so this call loads week
        // spans and the next line replaces the -1 that addMath sets.
        if (adpaterLeft.getSelect() >= 0) {
            setRight(adpaterLeft.getData().get(adpaterLeft.getSelect()));
            adpaterRight.selectPosition = 0;
        }
        close.setOnClickListener(v -> dismiss());
        adpaterLeft.setOnItemClickListener((adapter, view, position) -> {
            if (adpaterLeft.getSelect() != position) {
                adpaterLeft.selectPosition = position;
                // setRight chooses day or week by comparing this label with "周榜".
                String o = (String) adapter.getData().get(position);
                setRight(o);
                adpaterRight.selectPosition = 0;
                adpaterLeft.notifyDataSetChanged();
                // Switching periods reports the first entry of the new list at once and leaves the
                // dialog open.
                setSelectTime(0,adpaterRight);
            }
        });
        // Tapping the entry that is already selected does nothing, so the callback does not fire
        // twice for the same period.
        adpaterRight.setOnItemClickListener((adapter, view, position) -> {
            if (adpaterRight.selectPosition == position){
                return;
            }
            boolean b;
            if (adpaterRight.isDay) {
                // b is true for positions at or beyond the free count. With 3 free days, positions
                // 0 to 2 are open and position 3 onward needs VIP.
                b = (type == 0 ? adpaterRight.settingBean.getVideoDayRankNormalDays() : adpaterRight.settingBean.getDarenDayRankNormalDays()) - 1 < position  ;
            } else {
                b = (type == 0 ? adpaterRight.settingBean.getVideoWeekRankNormalWeeks() : adpaterRight.settingBean.getDarenWeekRankNormalWeeks()) - 1 < position  ;
            }
            // A non-VIP tap on a locked entry closes the sheet and shows the upgrade prompt,
            // without changing the selection or firing the callback.
            if (b && !UserUtils.isVip()){
                dismiss();
                showAuthorityTips();
            }else {
                adpaterRight.selectPosition = position;
                adpaterRight.notifyDataSetChanged();
                setSelectTime(position,adapter);
                dismiss();
            }
        });
    }

    /**
     * Adapts the shared alert dialog: it shows the line view, hides the cancel button and its
     * divider, and relabels the confirm button. Confirming opens the VIP page.
     */
    private void showAuthorityTips() {
        AlertDialog alertDialog = AlertDialogUtils.showDialogLogout(getContext(), "您的权益不足，请升级",
                (dialogInterface, i) -> VipActivity.jumpTo2Me());
        alertDialog.findViewById(R.id.line).setVisibility(View.VISIBLE);
        alertDialog.findViewById(R.id.btn_alert_cancel).setVisibility(View.GONE);
        alertDialog.findViewById(R.id.v_alert_line).setVisibility(View.GONE);
        ((TextView) alertDialog.findViewById(R.id.btn_alert_ok)).setText("确认升级");

    }

    /**
     * Positions past the end are ignored, which covers an empty list when setSelectTime(0, ...)
     * follows a switch.
     */
    private void setSelectTime(int position,BaseQuickAdapter adapter) {
        if (position >= adapter.getData().size()) {
            return;
        }
        AdpaterRight.Mode item = (AdpaterRight.Mode) adapter.getData().get(position);
        if (callback != null){
            callback.callback(item);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
    /**
     * Formats the first right-list entry as MM-dd. In day mode that is today, or yesterday when
     * today was filtered out; in week mode it is the end of the latest span. Returns an empty
     * string when the list is empty.
     */
    public String getCurrentDay(){
        if (adpaterRight != null && adpaterRight.getData().size() > 0){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
            return  simpleDateFormat.format(adpaterRight.getData().get(0).getDate());
        }
        return "";
    }

    public interface Callback {
        void callback(AdpaterRight.Mode item);
    }

    /**
     * Any label other than "周榜" loads the day list.
     */
    private void setRight(String o) {
        Timber.e(o);
        if ("周榜".equals(o)) {
            adpaterRight.addMath();
        } else {
            adpaterRight.addDay();
        }
    }


    /**
     * Right-hand list of periods. The click handler in init and convert both read isDay and
     * selectPosition, so every data swap goes through addDay or addMath to keep them in step.
     */
    public class AdpaterRight extends BaseQuickAdapter<AdpaterRight.Mode, BaseViewHolder> {

        boolean isDay;
        int selectPosition = 0;
        /**
         * Read from the setting bean. The loops count each value down by one, so a value of 3
         * gives at most three entries.
         */
        float totalDays;
        float totalWeeks;
        private final SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("MM-dd");

        public AdpaterRight() {
            super(R.layout.item_dialog_select_time_layout2, new ArrayList<>());

            // settingBean is already set at this point: field initializers run right after super()
            // and before the rest of the constructor, wherever they appear in the class.
            if (type == 0){
                totalDays = settingBean.getVideoDayRankTotalDays();
                totalWeeks = settingBean.getVideoWeekRankTotalWeeks();
            }else {
                totalDays = settingBean.getDarenDayRankTotalDays();
                totalWeeks = settingBean.getDarenWeekRankTotalWeeks();
            }
            addDay();
        }

        private void addDay() {
            isDay = true;
            ArrayList<Mode> modes = new ArrayList<>();
            float days = totalDays;
            // days counts down from totalDays - 1 to 0 and is used as the offset into the past.
            // With totalDays = 3 this builds two days ago, yesterday and today.
            while (--days >= 0){
                final Calendar instance = Calendar.getInstance();
                instance.add(Calendar.DATE, (int) (-1 * days));
                Date time = instance.getTime();
                //过滤时间
                if (days == 0){
                    // Today's entry is dropped before 05:00 for type 0 and before 03:00 otherwise,
                    // so the list then starts at yesterday.
                    if (type == 0){
                        if (instance.get(Calendar.HOUR_OF_DAY) < 5){
                            continue;
                        }
                    }else {
                        if (instance.get(Calendar.HOUR_OF_DAY) < 3){
                            continue;
                        }
                    }
                }
                Mode m = new Mode(time,simpleDateFormatDay);
                modes.add(m);
            }
            // The loop builds the oldest entry first. Reversing puts the latest day at position 0,
            // the entry that getCurrentDay reads.
            Collections.reverse(modes);
            setNewData(modes);
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, Mode s) {
            holder.setText(R.id.name, String.valueOf(s.name));

            // This position is checked against selectPosition for the highlight color and against
            // the free count for the VIP badge. The badge uses the same rule as the click handler
            // in init.
            int adapterPosition = holder.getAdapterPosition();
            holder.setTextColor(R.id.name,selectPosition == adapterPosition ?  TimeClassifyDialog.this.getContext().getResources().getColor(R.color.vest_main) : Color.parseColor("#666666"));
            holder.setVisible(R.id.vip_index,   isDay ?  (type == 0 ? settingBean.getVideoDayRankNormalDays() : settingBean.getDarenDayRankNormalDays()) - 1 < adapterPosition :
                    (type == 0 ? settingBean.getVideoWeekRankNormalWeeks() : settingBean.getDarenWeekRankNormalWeeks()) - 1 < adapterPosition);

        }

        public void addMath() {

            isDay = false;
            ArrayList<Mode> modes = new ArrayList<>();

            float weeks = totalWeeks;
            while (--weeks >= 0){
                final Calendar instance = Calendar.getInstance();
                // Each step goes back seven days. With totalWeeks = 2 the end dates are seven days
                // ago and today; after reversing, position 0 is the span ending today.
                instance.add(Calendar.DATE, (int) (-7 * weeks));
                Date time = instance.getTime();
                Mode m = new Mode(time,simpleDateFormatDay);
                m.setMode(time,simpleDateFormatDay);
                modes.add(m);
            }
            Collections.reverse(modes);
            setNewData(modes);
            // Nothing is highlighted after weeks load, but both callers in init set selectPosition
            // back to 0 right after setRight.
            selectPosition = -1;
            notifyDataSetChanged();
        }

        /**
         * Read once per adapter. The constructor and the VIP checks in convert and in init's click
         * handler use it.
         */
        private final SettingBean settingBean = CommonUtils.getSettingBean();

        public class Mode{

            public Mode(Date date, SimpleDateFormat format1) {
                this.date = date;
                name = format1.format(date);
            }

            Date date;
            Date lastData;
            String name;

            /**
             * Turns the entry into a week span. lastData is seven days before date, and name shows
             * both ends in MM-dd form, separated by "  至  ".
             */
            public void setMode(Date date,SimpleDateFormat format1){
                this.date = date;

                final Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                instance.add(Calendar.DATE,-7);
                lastData = instance.getTime();
                name = format1.format(lastData) + "  至  " + format1.format(this.date);
            }


            public Date getDate() {
                return date;
            }

            public void setDate(Date date) {
                this.date = date;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Date getLastData() {
                return lastData;
            }

            public void setLastData(Date lastData) {
                this.lastData = lastData;
            }
        }
    }


    /**
     * Left-hand list with the labels "日榜" and "周榜". Each is added only when its status in the
     * setting bean equals 1, and day comes before week.
     */
    public class AdpaterLeft extends BaseQuickAdapter<String, BaseViewHolder> {

        int selectPosition = -1;
        TextView name;
        ImageView vipIndex;
        private final float normalDays;
        private final float normalWeeks;


        public AdpaterLeft() {
            super(R.layout.item_dialog_select_time_layout1, new ArrayList<>());
            SettingBean settingBean = CommonUtils.getSettingBean();
            if (type == 0){
                if (1 == settingBean.getVideoDayRankStatus()) {
                    addData("日榜");
                    selectPosition =  0;
                }
                if (1 == settingBean.getVideoWeekRankStatus()) {
                    addData("周榜");
                    // selectPosition is -1 or 0 at this point, so the result is 0 and the first
                    // label is selected.
                    selectPosition = selectPosition == 1 ? 1 : 0;
                }
            }else {
                if (1 == settingBean.getDarenDayRankStatus()) {
                    addData("日榜");
                    selectPosition =  0;
                }
                if (1 == settingBean.getDarenWeekRankStatus()) {
                    addData("周榜");
                    selectPosition = selectPosition == 1 ? 1 : 0;
                }
            }

            // Free counts are kept only so that convert can flag a label with the VIP badge.
            if (type == 0){
                normalDays = settingBean.getVideoDayRankNormalDays();
                normalWeeks = settingBean.getVideoWeekRankNormalWeeks();
            }else {
                normalDays = settingBean.getDarenDayRankNormalDays();
                normalWeeks = settingBean.getDarenWeekRankNormalWeeks();
            }

        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String s) {
            // A label gets the VIP badge when its free count is negative, because then every entry
            // of that period is locked by the rule in init.
            if ((normalDays < 0 && TextUtils.equals(s,"日榜")) || (normalWeeks < 0 && TextUtils.equals(s,"周榜"))){
                holder.setVisible(R.id.vip_index,true);
            }else {
                holder.setVisible(R.id.vip_index,false);
            }
            holder.setText(R.id.name, s);
            // The selected label is drawn in the vest_main color and the others in grey.
            if (selectPosition == holder.getPosition()) {
                holder.setTextColor(R.id.name, TimeClassifyDialog.this.getContext().getResources().getColor(R.color.vest_main));
            } else {
                holder.setTextColor(R.id.name, Color.parseColor("#666666"));
            }
        }


        public int getSelect() {
            return selectPosition;
        }
    }

}
