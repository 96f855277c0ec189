/*
 * A FrameLayout that inflates a radio-group menu of six options, relabels and hides them per menu
 * type, and reports the checked option to a listener. Construction inflates the layout into the
 * view itself, binds the views and registers the group's change listener, and setMenuType then
 * chooses what each button shows. When a button becomes checked, the listener moves a selected
 * marker drawable onto that button, clears it from the other five, and calls the matching
 * OnScreenMenuClickListener method. With no listener set, a check changes nothing else. The
 * radioButtons array ties the index constants to the buttons, so its order must match the
 * constants.
 */
package com.mitezo.classes.page.main.data.market;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitezo.classes.R;

public class ScreenMenuPopWindow extends FrameLayout {
    private Context mContext;
    private OnScreenMenuClickListener mOnScreenMenuClickListener;
    /**
     * Slot 0 is rbToday through slot 5 is rbSix; the array is built in initView after binding, so
     * its entries are the bound buttons.
     */
    private RadioButton[] radioButtons;
    /**
     * setIcon receives these as indices into radioButtons; for example rb_this_month maps to LIST
     * (3), and radioButtons[3] is rbThisMonth.
     */
    private static final int STATUS = 0, DATE = 1, COMPREHENSIVE = 2, LIST = 3, REWARD_TYPE = 4, ORDER = 5, REWARD_STATUS = 6;

    @BindView(R.id.rg_screen_menu)
    RadioGroup rgMenu;
    @BindView(R.id.rb_today)
    RadioButton rbToday;
    @BindView(R.id.rb_yesterday)
    RadioButton rbYesterday;
    @BindView(R.id.rb_this_week)
    RadioButton rbThisWeek;
    @BindView(R.id.rb_this_month)
    RadioButton rbThisMonth;

    @BindView(R.id.rb_five)
    RadioButton rbFive;

    @BindView(R.id.rb_six)
    RadioButton rbSix;

    /**
     * Both shorter constructors delegate down to the three-argument one, so inflation and binding
     * happen once whichever is used.
     */
    public ScreenMenuPopWindow(@NonNull Context context) {
        this(context, null);
    }

    public ScreenMenuPopWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenMenuPopWindow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The listener field's initializer has already run at this point, because instance
        // initializers run after super() and before the rest of the constructor body, so initView
        // registers a non-null listener.
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root and attachToRoot true returns this, so the bind searches the
        // popup's own subtree for the bound ids.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.pop_creen_menu, this, true));
        // Must follow the bind call, since before it the button fields are still null.
        radioButtons = new RadioButton[]{rbToday, rbYesterday, rbThisWeek, rbThisMonth, rbFive, rbSix};
        rgMenu.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Returning early also skips setIcon, so until a listener is set, checking a button
            // does not move the marker.
            if (mOnScreenMenuClickListener == null) {
                return;
            }
            // Each case first moves the marker and then notifies. For example, checking
            // rb_yesterday calls setIcon(DATE), which is index 1 (rbYesterday), and then
            // clickYesterday. Ids other than the six buttons fall to default and are ignored.
            switch (checkedId) {
                case R.id.rb_today:
                    setIcon(STATUS);
                    mOnScreenMenuClickListener.clickToDay();
                    break;
                case R.id.rb_yesterday:
                    setIcon(DATE);
                    mOnScreenMenuClickListener.clickYesterday();
                    break;
                case R.id.rb_this_week:
                    setIcon(COMPREHENSIVE);
                    mOnScreenMenuClickListener.clickThisWeek();
                    break;
                case R.id.rb_this_month:
                    setIcon(LIST);
                    mOnScreenMenuClickListener.clickThisMonth();
                    break;
                case R.id.rb_five:
                    setIcon(REWARD_TYPE);
                    mOnScreenMenuClickListener.clickFive();
                    break;
                case R.id.rb_six:
                    setIcon(ORDER);
                    mOnScreenMenuClickListener.clickSix();
                    break;
                default:
                    break;
            }
        }
    };


    // Sets the option labels and visibility for the given menu type
    public void setMenuType(int menuType) {
        // Types 0, 1 and 6 relabel four buttons and hide the last two. Type 2 relabels all six
        // without changing visibility. Types 3 and 4 relabel three, and type 5 relabels five. Any
        // other value, including negatives, falls to the last branch, which shows only two
        // options.
        if (menuType == 1) {
            rbToday.setText(mContext.getResources().getString(R.string.today));
            rbYesterday.setText(mContext.getResources().getString(R.string.yesterday));
            rbThisWeek.setText(mContext.getResources().getString(R.string.this_week));
            rbThisMonth.setText(mContext.getResources().getString(R.string.this_month));

            rbFive.setVisibility(GONE);
            rbSix.setVisibility(GONE);
        } else if (menuType == 0) {
            rbToday.setText(mContext.getResources().getString(R.string.comprehensive));
            rbYesterday.setText(mContext.getResources().getString(R.string.paid));
            rbThisWeek.setText(mContext.getResources().getString(R.string.unpaid));
            rbThisMonth.setText(mContext.getResources().getString(R.string.settled));

            rbFive.setVisibility(GONE);
            rbSix.setVisibility(GONE);
        } else if (menuType == 2) {
            rbToday.setText(mContext.getResources().getString(R.string.month_high));
            rbYesterday.setText(mContext.getResources().getString(R.string.month_low));
            rbThisWeek.setText(mContext.getResources().getString(R.string.rate_high));
            rbThisMonth.setText(mContext.getResources().getString(R.string.rate_low));
            rbFive.setText(mContext.getResources().getString(R.string.video_high));
            rbSix.setText(mContext.getResources().getString(R.string.video_low));
        } else if (menuType == 3) {
            rbToday.setText(mContext.getResources().getString(R.string.day_list));
            rbYesterday.setText(mContext.getResources().getString(R.string.week_list));
            rbThisWeek.setText(mContext.getResources().getString(R.string.month_list));

            rbThisMonth.setVisibility(GONE);
            rbFive.setVisibility(GONE);
            rbSix.setVisibility(GONE);
        } else if (menuType == 4) {
            rbToday.setText(mContext.getResources().getString(R.string.all));
            rbYesterday.setText(mContext.getResources().getString(R.string.cash_back));
            rbThisWeek.setText(mContext.getResources().getString(R.string.rate));

            rbThisMonth.setVisibility(GONE);
            rbFive.setVisibility(GONE);
            rbSix.setVisibility(GONE);
        } else if (menuType == 5) {
            rbToday.setText(mContext.getResources().getString(R.string.all));
            rbYesterday.setText(mContext.getResources().getString(R.string.paid));
            rbThisWeek.setText(mContext.getResources().getString(R.string.receipted));
            rbThisMonth.setText(mContext.getResources().getString(R.string.settled));
            rbFive.setText(mContext.getResources().getString(R.string.lapsed));

            rbSix.setVisibility(GONE);
        } else if (menuType == 6) {
            rbToday.setText(mContext.getResources().getString(R.string.all));
            rbYesterday.setText("可提现");
            rbThisWeek.setText("发放中");
            rbThisMonth.setText("不入账");

            rbFive.setVisibility(GONE);
            rbSix.setVisibility(GONE);
        } else {
            rbToday.setText(mContext.getResources().getString(R.string.newest));
            rbYesterday.setText(mContext.getResources().getString(R.string.play_count));
            rbThisWeek.setVisibility(GONE);
            rbThisMonth.setVisibility(GONE);
            rbFive.setVisibility(GONE);
            rbSix.setVisibility(GONE);
        }
    }

    /**
     * Puts the selected drawable on the right side of the button at index type and removes
     * compound drawables from every other button; type must be 0 to 5 or the array access throws.
     */
    private void setIcon(int type) {
        Drawable drawable1 = ContextCompat.getDrawable(mContext, R.mipmap.vest_screen_selected);
        // 去容器设为你需要显示的大小
        int drawableWidth = drawable1.getMinimumWidth();
        int drawableHeith = drawable1.getMinimumHeight();
        // setCompoundDrawables draws using the drawable's existing bounds, so without setBounds
        // the marker would have zero size and not appear.
        drawable1.setBounds(0, 0, drawableWidth, drawableHeith);
        radioButtons[type].setCompoundDrawables(null, null, drawable1, null);

        // Clearing removes all four compound drawables of the other buttons, not only the
        // right-hand marker.
        for (int i = 0; i < radioButtons.length; i++) {
            if (type != i) {
                radioButtons[i].setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off both the notifications and the marker
     * updates.
     */
    public void setOnScreenMenuClickListener(OnScreenMenuClickListener onScreenMenuClickListener) {
        mOnScreenMenuClickListener = onScreenMenuClickListener;
    }

    /**
     * There is one callback per button position, fired by position whatever label setMenuType gave
     * it, so a type-0 menu reports its paid option through clickYesterday.
     */
    public interface OnScreenMenuClickListener {
        void clickToDay();

        void clickYesterday();

        void clickThisWeek();

        void clickThisMonth();

        void clickFive();

        void clickSix();
    }
}
