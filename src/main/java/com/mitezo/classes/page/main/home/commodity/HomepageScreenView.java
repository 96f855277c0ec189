package com.mitezo.classes.page.main.home.commodity;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.classes.entity.CommodityRequestBean;
import com.yzk.lightweightmvc.utils.QMUIDisplayHelper;

/**
 * The commodity filter panel: coupon only, and ranges of monthly sales, price and commission
 * rate. "确定" hands the choice to onBegin as a new CommodityRequestBean (an empty field is left
 * null); "重置" clears the fields; a tap on the dimmed area below the panel asks to close it.
 */
public class HomepageScreenView extends LinearLayout {

    public interface OnBeginListener {
        void disMiss();

        void onBegin(CommodityRequestBean commodityRequestBean);
    }

    private final CheckBox cbDiscounts;
    private final EditText etMinSale;
    private final EditText etMaxSale;
    private final EditText etMinMoney;
    private final EditText etMaxMoney;
    private final EditText etMinRatio;
    private final EditText etMaxRatio;
    private OnBeginListener onBeginListener;

    public HomepageScreenView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#80000000"));

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        int padding = QMUIDisplayHelper.dp2px(context, 16);
        panel.setPadding(padding, padding, padding, padding);
        panel.setClickable(true);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        panel.addView(title(context, "优惠券"));
        cbDiscounts = new CheckBox(context);
        cbDiscounts.setText("只看有券商品");
        panel.addView(cbDiscounts);

        panel.addView(title(context, "月销量"));
        etMinSale = number(context, "最低销量", false);
        etMaxSale = number(context, "最高销量", false);
        panel.addView(range(context, etMinSale, etMaxSale));

        panel.addView(title(context, "价格（元）"));
        etMinMoney = number(context, "最低价", true);
        etMaxMoney = number(context, "最高价", true);
        panel.addView(range(context, etMinMoney, etMaxMoney));

        panel.addView(title(context, "佣金比例（%）"));
        etMinRatio = number(context, "最低比例", true);
        etMaxRatio = number(context, "最高比例", true);
        panel.addView(range(context, etMinRatio, etMaxRatio));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        buttons.setPadding(0, padding, 0, 0);
        TextView reset = button(context, "重置", Color.parseColor("#F6F6F6"), Color.parseColor("#343434"));
        TextView ok = button(context, "确定", Color.parseColor("#FF5741"), Color.WHITE);
        buttons.addView(reset, new LayoutParams(0, QMUIDisplayHelper.dp2px(context, 40), 1));
        buttons.addView(ok, new LayoutParams(0, QMUIDisplayHelper.dp2px(context, 40), 1));
        panel.addView(buttons);

        View outside = new View(context);
        addView(outside, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        reset.setOnClickListener(v -> reset());
        ok.setOnClickListener(v -> {
            if (onBeginListener != null) {
                onBeginListener.onBegin(getRequestBean());
            }
        });
        outside.setOnClickListener(v -> {
            if (onBeginListener != null) {
                onBeginListener.disMiss();
            }
        });
    }

    public void setOnBeginListener(OnBeginListener onBeginListener) {
        this.onBeginListener = onBeginListener;
    }

    private CommodityRequestBean getRequestBean() {
        CommodityRequestBean bean = new CommodityRequestBean();
        bean.setDiscounts(cbDiscounts.isChecked() ? "1" : null);
        bean.setMinSale(valueOf(etMinSale));
        bean.setMaxSale(valueOf(etMaxSale));
        bean.setMinMoney(valueOf(etMinMoney));
        bean.setMaxMoney(valueOf(etMaxMoney));
        bean.setMinRatio(valueOf(etMinRatio));
        bean.setMaxRatio(valueOf(etMaxRatio));
        return bean;
    }

    private void reset() {
        cbDiscounts.setChecked(false);
        etMinSale.setText("");
        etMaxSale.setText("");
        etMinMoney.setText("");
        etMaxMoney.setText("");
        etMinRatio.setText("");
        etMaxRatio.setText("");
    }

    private static String valueOf(EditText editText) {
        String text = editText.getText().toString().trim();
        return TextUtils.isEmpty(text) ? null : text;
    }

    private static TextView title(Context context, String text) {
        TextView title = new TextView(context);
        title.setText(text);
        title.setTextColor(Color.parseColor("#343434"));
        title.setTextSize(15);
        title.setPadding(0, QMUIDisplayHelper.dp2px(context, 10), 0, QMUIDisplayHelper.dp2px(context, 6));
        return title;
    }

    private static EditText number(Context context, String hint, boolean decimal) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setTextSize(14);
        editText.setSingleLine(true);
        editText.setGravity(Gravity.CENTER);
        editText.setInputType(decimal ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_NUMBER);
        return editText;
    }

    private static LinearLayout range(Context context, EditText min, EditText max) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(min, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView dash = new TextView(context);
        dash.setText("—");
        dash.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0);
        row.addView(dash);
        row.addView(max, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    private static TextView button(Context context, String text, int background, int textColor) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(15);
        button.setBackgroundColor(background);
        button.setTextColor(textColor);
        return button;
    }
}
