/*
 * Builds and shows the app's custom dialogs, each from its own layout, and wraps HTML fragments
 * for display. In the common pattern a method creates an AlertDialog, inflates a layout, fills its
 * texts, and wires buttons to dismiss the dialog and then call the caller's
 * DialogInterface.OnClickListener with BUTTON_POSITIVE or BUTTON_NEGATIVE. It then hands the
 * dialog to setDialogStyle, which shows and sizes the window, and only afterwards calls
 * setContentView so the custom layout replaces the default alert content. Every dialog method
 * returns a dialog that is already showing, so callers need not call show(). Some overloads take
 * no Context and build on the last Activity in App.getActivities().
 */
package com.mitezo.classes.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.App;
import com.mitezo.classes.R;
import com.mitezo.classes.network.Api;
import com.mitezo.classes.widget.captcha.Captcha;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AlertDialogUtils {

    /**
     * One-button notice: msg fills the message view and btnMsg labels the button, so both come
     * from the caller. The button dismisses first, then reports BUTTON_POSITIVE. There is no
     * cancel path, so leaving by the back key never reaches listener.
     */
    public static synchronized AlertDialog showDialogVipLimit(Context context, String msg, String btnMsg, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.alert_dialog_vip_level_limit, null);
        TextView btnSure = view.findViewById(R.id.btn_alert_sure);
        TextView message = view.findViewById(R.id.message);
        message.setText(msg);
        btnSure.setText(btnMsg);
        btnSure.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        });
        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }
    /**
     * The two listeners are easy to swap: listener is tied to the tv_user_click_me view and gets
     * BUTTON_NEGATIVE, while listener1 is tied to btn_alert_sure and gets BUTTON_POSITIVE. Empty
     * or null msg leaves the content view blank.
     */
    public static synchronized AlertDialog showDialogWithUserAgreement(Context context, String msg, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener1) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.alert_dialog_baidu_content, null);
        TextView tvContent = view.findViewById(R.id.tv_alert_content);
        TextView btnSure = view.findViewById(R.id.btn_alert_sure);
        TextView btnDisagree = view.findViewById(R.id.tv_user_click_me);
        // TextUtils.isEmpty is true for both null and "", so either case blanks the text.
        if (!TextUtils.isEmpty(msg)) {
            tvContent.setText(msg);
        } else {
            tvContent.setText("");
        }
        btnDisagree.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        });
        btnSure.setOnClickListener(v -> {
            dialog.dismiss();
            listener1.onClick(dialog, DialogInterface.BUTTON_POSITIVE);

        });
        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Wraps the Captcha widget in a dialog. Only a passed check closes the dialog and reaches
     * listener (BUTTON_POSITIVE). Failed attempts reset the puzzle and leave the dialog open.
     */
    public static synchronized AlertDialog showDialogHuaKuai(Context context,  DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.layout_huakuaiwindow, null);
        Captcha captcha = view.findViewById(R.id.captCha);
        // Allows up to 10 failed attempts before the widget's onMaxFailed callback is expected to
        // fire.
        captcha.setMaxFailedCount(10);
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                Toast.makeText(context, "验证通过,耗时" + time + "毫秒", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                listener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                return "验证通过,耗时" + time + "毫秒";
            }

            @Override
            public String onFailed(int count) {
                Toast.makeText(context, "验证失败", Toast.LENGTH_SHORT).show();
                captcha.reset(true);
                return "验证失败,已失败" + count + "次";

            }

            @Override
            public String onMaxFailed() {
                Toast.makeText(context, "验证超过次数，你的帐号被封锁", Toast.LENGTH_SHORT).show();
                return "验证失败,帐号已封锁";
            }
        });

        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Fixed-content tip taken entirely from alert_dialog_code_tip. Its single button dismisses and
     * then reports BUTTON_POSITIVE.
     */
    public static synchronized AlertDialog showDialogDyAuthTip(Context context, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.alert_dialog_code_tip, null);
        TextView btnSure = view.findViewById(R.id.btn_alert_sure);
        btnSure.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        });
        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * General two-button dialog with an extra description line. An empty title hides the title
     * view. Empty cancel and ok fall back to the built-in default labels, and empty content or
     * desc become blank. Both listeners are called after dismiss, so onCancel and onOk must both
     * be non-null.
     */
    public static synchronized AlertDialog showDialogCommon(Context context, String title, String content, String desc, String cancel, String ok, DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onOk) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.alert_dialog_common, null);
        TextView tvTitle = view.findViewById(R.id.tv_alert_title);
        TextView tvContent = view.findViewById(R.id.tv_alert_content);
        TextView tvDesc = view.findViewById(R.id.tv_alert_desc);
        Button btnCancel = view.findViewById(R.id.btn_alert_cancel);
        Button btnOk = view.findViewById(R.id.btn_alert_ok);

        // Uses GONE rather than blank text so the empty title takes no layout space.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        tvContent.setText(TextUtils.isEmpty(content) ? "" : content);
        tvDesc.setText(TextUtils.isEmpty(desc) ? "" : desc);
        btnCancel.setText(TextUtils.isEmpty(cancel) ? "取消" : cancel);
        btnOk.setText(TextUtils.isEmpty(ok) ? "确定" : ok);

        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            onCancel.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        });

        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            onOk.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        });

        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }


    /**
     * Same layout as the Context overload, but the owner is the last Activity in
     * App.getActivities(). An empty list makes get(-1) throw IndexOutOfBoundsException. msg goes
     * through Html.fromHtml, so tags in it are rendered rather than shown literally, and the desc
     * line is always hidden.
     */
    public static synchronized AlertDialog showDialogCommon(String title,String msg,String cancel,String ok,DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onOk){
        Activity activity = App.getActivities().get(App.getActivities().size() - 1);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = View.inflate(activity, R.layout.alert_dialog_common, null);
        TextView tvTitle = view.findViewById(R.id.tv_alert_title);
        TextView content = view.findViewById(R.id.tv_alert_content);
        TextView desc = view.findViewById(R.id.tv_alert_desc);
        desc.setVisibility(View.GONE);
        Button btnCancel = view.findViewById(R.id.btn_alert_cancel);
        // Fake bold on the button paints makes the labels look bold without needing a bold
        // typeface.
        btnCancel.getPaint().setFakeBoldText(true);
        Button btnOk = view.findViewById(R.id.btn_alert_ok);
        btnOk.getPaint().setFakeBoldText(true);


        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        // Checks for empty first because Html.fromHtml is given only non-empty text; empty msg
        // becomes "".
        content.setText(TextUtils.isEmpty(msg) ? "" : Html.fromHtml(msg));
        btnCancel.setText(TextUtils.isEmpty(cancel) ? "取消" : cancel);
        btnOk.setText(TextUtils.isEmpty(ok) ? "确定" : ok);

        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            onCancel.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        });

        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            onOk.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        });

        setDialogStyle(activity, dialog);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Left-aligned tip variant. Unlike showDialogCommon it applies no defaults, so title, content,
     * cancel and ok are shown exactly as passed, empty values included.
     */
    public static synchronized AlertDialog showDialogCommonTipLeft(Context context, String title, String content, String cancel, String ok, DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onOk) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.alert_dialog_common_tip_left, null);
        TextView tvTitle = view.findViewById(R.id.tv_alert_title);
        TextView tvContent = view.findViewById(R.id.tv_alert_content);
        Button btnCancel = view.findViewById(R.id.btn_alert_cancel);
        Button btnOk = view.findViewById(R.id.btn_alert_ok);

        tvTitle.setText(title);
        tvContent.setText(content);
        btnCancel.setText(cancel);
        btnOk.setText(ok);

        // Looks up the same btn_alert_cancel view again, so this listener is attached to
        // btnCancel.
        view.findViewById(R.id.btn_alert_cancel)
                .setOnClickListener(v -> {
                    dialog.dismiss();
                    onCancel.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                });

        view.findViewById(R.id.btn_alert_ok)
                .setOnClickListener(v -> {
                    dialog.dismiss();
                    onOk.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                });

        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Reuses the alert_dialog_not_net layout and overrides its button label and message with fixed
     * login texts. Its single button dismisses and then reports BUTTON_POSITIVE.
     */
    public static synchronized AlertDialog showDialogLoginTip(Context mContext, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        View view = View.inflate(mContext, R.layout.alert_dialog_not_net, null);
        TextView message = view.findViewById(R.id.message);
        TextView btnSure = view.findViewById(R.id.btn_alert_sure);
        btnSure.setText("去登录");
        message.setText("观看视频需先登录，您还未登录！");
        view.findViewById(R.id.btn_alert_sure).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        });
        setDialogStyle(mContext, dialog);
        dialog.setContentView(view);
        return dialog;
    }


    /**
     * Puts phone into a fixed sentence through String.format with %s, so a null phone shows as the
     * text "null". Cancel reports BUTTON_NEGATIVE and confirm reports BUTTON_POSITIVE, each after
     * dismiss.
     */
    public static synchronized AlertDialog showDialogContact(Context context, String phone, DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onOk) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.alert_dialog_contact, null);
        TextView tvContent = view.findViewById(R.id.tv_alert_content);
        Button btnCancel = view.findViewById(R.id.btn_alert_cancel);
        Button btnOk = view.findViewById(R.id.btn_alert_ok);

        tvContent.setText(String.format("电话号码为%s", phone));

        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            onCancel.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        });

        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            onOk.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        });

        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }
    /**
     * Image-only dialog: iv_btn acts as the confirm button (onOk, BUTTON_POSITIVE) and iv_close as
     * the close button (onClose, BUTTON_NEGATIVE). Each dismisses before calling its listener.
     */
    public static synchronized AlertDialog showDialogAddService(Context context, DialogInterface.OnClickListener onOk, DialogInterface.OnClickListener onClose) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.alert_dialog_goto_wx_service, null);
        ImageView btnSure = view.findViewById(R.id.iv_btn);
        ImageView btnClose = view.findViewById(R.id.iv_close);

        btnSure.setOnClickListener(v -> {
            dialog.dismiss();
            onOk.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        });
        btnClose.setOnClickListener(v -> {
            dialog.dismiss();
            onClose.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        });
        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * title is shown in the message view, not in a title view. The single button dismisses and
     * then reports BUTTON_POSITIVE.
     */
    public static synchronized AlertDialog showDialogNetUnusual(Context context, String title, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.alert_dialog_not_net, null);
        TextView btnSure = view.findViewById(R.id.btn_alert_sure);
        TextView message = view.findViewById(R.id.message);
        message.setText(title);
        btnSure.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        });
        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Confirmation built on the alert_dialog_delete_address layout. Cancel only dismisses and
     * never calls listener, so the caller hears only about confirmation (BUTTON_POSITIVE).
     */
    public static synchronized AlertDialog showDialogLogout(Context context, String msg, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.alert_dialog_delete_address, null);
        TextView tvContent = view.findViewById(R.id.tv_alert_content);
        Button btnCancel = view.findViewById(R.id.btn_alert_cancel);
        Button btnOk = view.findViewById(R.id.btn_alert_ok);

        tvContent.setText(msg);

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        });

        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Layout with a checkbox and two buttons. listener receives cancel (BUTTON_NEGATIVE) and
     * callback receives confirm (BUTTON_POSITIVE), each after dismiss.
     */
    public static synchronized AlertDialog showDialogNetTips(Context context, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener callback, DialogInterface.OnMultiChoiceClickListener multiChoiceClickListener) {

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.alert_dialog_not_wifi, null);
        CheckBox cbTip = view.findViewById(R.id.cb_tips);
        Button btnCancel = view.findViewById(R.id.btn_alert_cancel);
        Button btnOk = view.findViewById(R.id.btn_alert_ok);

        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        });

        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        });

        // Every check change is forwarded right away, not only on confirm, always with index 0 and
        // the new checked state. A caller can therefore get several calls before any button is
        // pressed.
        cbTip.setOnCheckedChangeListener((buttonView, isChecked) -> multiChoiceClickListener.onClick(dialog, 0, isChecked));

        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Fixed warning dialog: title, body and both labels are hard-coded. The cancel-side button
     * only dismisses, and listener hears only the confirm button.
     */
    public static synchronized AlertDialog showDialogCancelWarning(Context context, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.alert_dialog_common_tip_center, null);
        TextView tvTitle = view.findViewById(R.id.tv_alert_title);
        TextView tvContent = view.findViewById(R.id.tv_alert_content);
        Button btnCancel = view.findViewById(R.id.btn_alert_cancel);
        Button btnOk = view.findViewById(R.id.btn_alert_ok);

        tvTitle.setText("温馨提示");
        tvContent.setText("确认消除警告后，DOU+页面将不再显示警告");
        btnCancel.setText("我知道了");
        btnOk.setText("确认消除");

        view.findViewById(R.id.btn_alert_cancel)
                .setOnClickListener(v -> {
                    dialog.dismiss();
                });

        view.findViewById(R.id.btn_alert_ok)
                .setOnClickListener(v -> {
                    dialog.dismiss();
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                });

        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Builds the fixed-text renewal dialog through the shorter overload, then overwrites its
     * title, content and labels. Lookups go through dialog.findViewById, which works because the
     * inner call has already called setContentView. The dialog is already visible, so the default
     * texts are replaced right after showing.
     */
    public static synchronized AlertDialog showDialogVipTimeout(Context context, String title, String content, String cancel, String ok, DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onOk) {
        AlertDialog dialog = showDialogVipTimeout(context, onCancel, onOk);
        TextView tvTitle = dialog.findViewById(R.id.tv_alert_title);
        TextView tvContent = dialog.findViewById(R.id.tv_alert_content);
        Button btnCancel = dialog.findViewById(R.id.btn_alert_cancel);
        Button btnOk = dialog.findViewById(R.id.btn_alert_ok);

        tvTitle.setText(title);
        tvContent.setText(content);
        btnCancel.setText(cancel);
        btnOk.setText(ok);
        return dialog;
    }

    /**
     * Renewal reminder with fixed default texts on the centered tip layout. Cancel reports
     * BUTTON_NEGATIVE to onCancel and confirm reports BUTTON_POSITIVE to onOk, each after dismiss.
     */
    public static synchronized AlertDialog showDialogVipTimeout(Context context, DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onOk) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.alert_dialog_common_tip_center, null);
        TextView tvTitle = view.findViewById(R.id.tv_alert_title);
        TextView tvContent = view.findViewById(R.id.tv_alert_content);
        Button btnCancel = view.findViewById(R.id.btn_alert_cancel);
        Button btnOk = view.findViewById(R.id.btn_alert_ok);

        tvTitle.setText("温馨提示");
        tvContent.setText("会员快到期了，到期之后无法查看数据。是否前往续费");
        btnCancel.setText("我再看看");
        btnOk.setText("前往续费");

        view.findViewById(R.id.btn_alert_cancel)
                .setOnClickListener(v -> {
                    dialog.dismiss();
                    onCancel.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                });

        view.findViewById(R.id.btn_alert_ok)
                .setOnClickListener(v -> {
                    dialog.dismiss();
                    onOk.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                });

        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Unlike the other showDialogCommon overloads, ok comes before cancel in the parameter list,
     * so callers must pass labels in that order. isBacksCancel goes to setCancelable, which
     * decides whether the back key can close the dialog. Only the button labels get defaults;
     * title and content are set as given.
     */
    public static synchronized AlertDialog showDialogCommon(Context context, boolean isBacksCancel, String title, String content, String ok, String cancel, DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onOk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Set on the builder before create(), so the created dialog takes this cancelable setting.
        builder.setCancelable(isBacksCancel);
        AlertDialog dialog = builder.create();
        View view = View.inflate(context, R.layout.alert_dialog_common_tip_center, null);
        TextView tvTitle = view.findViewById(R.id.tv_alert_title);
        TextView tvContent = view.findViewById(R.id.tv_alert_content);
        Button btnCancel = view.findViewById(R.id.btn_alert_cancel);
        Button btnOk = view.findViewById(R.id.btn_alert_ok);

        tvTitle.setText(title);
        tvContent.setText(content);
        btnCancel.setText(TextUtils.isEmpty(cancel) ? "取消" : cancel);
        btnOk.setText(TextUtils.isEmpty(ok) ? "确定" : ok);

        view.findViewById(R.id.btn_alert_ok)
                .setOnClickListener(v -> {
                    dialog.dismiss();
                    onOk.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                });

        view.findViewById(R.id.btn_alert_cancel)
                .setOnClickListener(v -> {
                    dialog.dismiss();
                    onCancel.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                });

        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }
    /**
     * Same contract as the isBacksCancel overload, plus a desc line on the
     * alert_dialog_common_center layout. No defaults are applied, so empty labels stay empty.
     */
    public static synchronized AlertDialog showDialogCommonCenter(Context context, boolean isBacksCancel, String title, String content,String desc, String ok, String cancel, DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onOk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(isBacksCancel);
        AlertDialog dialog = builder.create();
        View view = View.inflate(context, R.layout.alert_dialog_common_center, null);
        TextView tvTitle = view.findViewById(R.id.tv_alert_title);
        TextView tvContent = view.findViewById(R.id.tv_alert_content);
        TextView tvDesc = view.findViewById(R.id.tv_alert_desc);
        Button btnCancel = view.findViewById(R.id.btn_alert_cancel);
        Button btnOk = view.findViewById(R.id.btn_alert_ok);

        tvTitle.setText(title);
        tvContent.setText(content);
        tvDesc.setText(desc);
        btnCancel.setText(cancel);
        btnOk.setText(ok);

        view.findViewById(R.id.btn_alert_cancel)
                .setOnClickListener(v -> {
                    dialog.dismiss();
                    onCancel.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                });

        view.findViewById(R.id.btn_alert_ok)
                .setOnClickListener(v -> {
                    dialog.dismiss();
                    onOk.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                });
        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }
    /**
     * Non-cancelable dialog with a text field for naming a group, owned by the last Activity in
     * App.getActivities(). The caller reads the input through textWatcher, because onClickListener
     * gets only the dialog and BUTTON_POSITIVE, not the typed text. Cancel only dismisses.
     */
    public static synchronized AlertDialog showDialogNewOrRenameGroup(String title, TextWatcher textWatcher, DialogInterface.OnClickListener onClickListener){
        Activity activity = App.getActivities().get(App.getActivities().size() - 1);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        View view = View.inflate(activity,R.layout.alert_dialog_new_group,null);
        // The view is also given to the builder, so it is part of the dialog that create() builds.
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setContentView(view);
        TextView tvTitle = view.findViewById(R.id.tv_alert_title);
        EditText content = view.findViewById(R.id.tv_alert_content);
        tvTitle.setText(title);
        content.addTextChangedListener(textWatcher);
        view.findViewById(R.id.btn_alert_cancel).setOnClickListener(view12 -> dialog.dismiss());
        view.findViewById(R.id.btn_alert_ok).setOnClickListener(view1 -> {
            dialog.dismiss();
            onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        });
        setDialogStyle(activity,dialog);
        // setDialogStyle has already shown the dialog, so this call runs on a dialog that is
        // already visible.
        dialog.show();
        return dialog;
    }
    /**
     * Two-option chooser. The two text views act as a radio pair through their selected state. OK
     * dismisses and reports normal.isSelected() to callBack, and cancel dismisses without calling
     * callBack.
     */
    public static synchronized AlertDialog showDialogDelGroup(Context context, GroupDelCallBack callBack) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.alert_dialog_del_group, null);
        TextView normal = view.findViewById(R.id.tv_del_normal);
        TextView all = view.findViewById(R.id.tv_del_all);
        Button btnOk = view.findViewById(R.id.btn_alert_ok);
        // Preselects the normal option, so confirming without touching either option reports true.
        normal.setSelected(true);
        normal.setOnClickListener(view1 -> {
            normal.setSelected(true);
            all.setSelected(false);
        });
        all.setOnClickListener(view1 -> {
            all.setSelected(true);
            normal.setSelected(false);
        });
        btnOk.setOnClickListener(view1 -> {
            dialog.dismiss();
            callBack.select(normal.isSelected());
        });
        view.findViewById(R.id.btn_alert_cancel).setOnClickListener(view1 -> dialog.dismiss());
        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }
    /**
     * Non-cancelable list dialog of download records, each row a map of strings. Unlike the common
     * pattern, the OK and cancel buttons do not dismiss and always pass 0 as the which value, so
     * the caller decides when to close. A tap on a row or on a row's tv_pub_state goes to the same
     * listener, and the dialog is dismissed only afterwards.
     */
    public static synchronized AlertDialog showCommodityDownload(Context context, String title, List<Map<String,String>> list,String ok, String cancel, DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onOk, BaseQuickAdapter.OnItemClickListener listener){
        // Both formats are created once per call and captured by the adapter. Each row's
        // createTime is parsed with the full pattern and shown in the shorter
        // month-day-hour-minute form.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        View view = View.inflate(context,R.layout.alert_dialog_commodity_download,null);
        view.findViewById(R.id.im_close).setOnClickListener(view1 -> dialog.dismiss());
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<Map<String, String>, BaseViewHolder> adapter = new BaseQuickAdapter<Map<String, String>, BaseViewHolder>(R.layout.item_downloa_list, list) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, Map<String,String> bean) {
                String createTime = bean.get("createTime");
                Date date;
                // When createTime cannot be parsed the stack trace is printed and the time view is
                // not set for that row. A null createTime is also passed to parse, which
                // surface-level does not guard against.
                try {
                    date = simpleDateFormat.parse(createTime);
                    helper.setText(R.id.time, sdf.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // videoType "0" picks the free label and the first background; any other value,
                // null included, picks the paid label. TextUtils.equals accepts nulls, so missing
                // keys fall into the else branches instead of throwing.
                helper.setText(R.id.tv_price, TextUtils.equals(bean.get("videoType"),"0")?"免费":"付费");
                helper.setBackgroundRes(R.id.tv_price,TextUtils.equals(bean.get("videoType"),"0")? R.drawable.shape_fff6f6ff:R.drawable.shape_adacacff);
                helper.setTextColor(R.id.tv_price,TextUtils.equals(bean.get("videoType"),"0")? Color.parseColor("#ADACAC"):Color.parseColor("#F95C5E"));
                // videoType "2" overrides the audit status with a fixed label. Otherwise
                // auditStatus "0", "1" and "2" each set their own text and color, and any other
                // value leaves tv_pub_state as the recycled view had it.
                if (TextUtils.equals(bean.get("videoType"),"2")){
                    helper.setText(R.id.tv_pub_state,"无需发布");
                    helper.setTextColor(R.id.tv_pub_state,Color.parseColor("#4B4B4B"));
                }else {
                    if (TextUtils.equals(bean.get("auditStatus"),"0")){
                        helper.setText(R.id.tv_pub_state,"审核中");
                        helper.setTextColor(R.id.tv_pub_state,Color.parseColor("#366AFF"));
                    }else if (TextUtils.equals(bean.get("auditStatus"),"1")){
                        helper.setText(R.id.tv_pub_state,"成功");
                        helper.setTextColor(R.id.tv_pub_state,Color.parseColor("#37A82B"));
                    }else if (TextUtils.equals(bean.get("auditStatus"),"2")){
                        helper.setText(R.id.tv_pub_state,"失败");
                        helper.setTextColor(R.id.tv_pub_state,Color.parseColor("#F95C5E"));
                    }
                }
                // downloadStatus "0" means not downloaded; any other value, null included, shows
                // as downloaded.
                helper.setText(R.id.tv_download_state,TextUtils.equals(bean.get("downloadStatus"),"0")?"未下载":"已下载");
                helper.setTextColor(R.id.tv_download_state,TextUtils.equals(bean.get("downloadStatus"),"0")?Color.parseColor("#4B4B4B"):Color.parseColor("#FF8F1F"));
                // Registers tv_pub_state so that taps on it reach the item-child listener below
                // rather than the item listener.
                helper.addOnClickListener(R.id.tv_pub_state);
            }
        };
        recyclerView.setAdapter(adapter);
        TextView tvTitle = view.findViewById(R.id.tv_alert_title);
        tvTitle.setText(title);
        Button btnCancel = view.findViewById(R.id.btn_alert_cancel);
        btnCancel.setText(cancel);
        btnCancel.setOnClickListener(v -> {
            onCancel.onClick(dialog, 0);
        });
        Button btnOk = view.findViewById(R.id.btn_alert_ok);
        btnOk.setText(ok);
        btnOk.setOnClickListener(view1 -> onOk.onClick(dialog,0));
        adapter.setOnItemClickListener((baseQuickAdapter, view1, position) -> {
            listener.onItemClick(baseQuickAdapter,view1,position);
            dialog.dismiss();
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view1, position) -> {
            listener.onItemClick(baseQuickAdapter,view1,position);
            dialog.dismiss();
        });
        // Repeats setDialogStyle's steps by hand, but the final layout is a fixed 290 by 290 dp
        // square instead of wrapping content. The layout is set after show(), so it applies to the
        // shown window.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = QMUIDisplayHelper.getScreenWidth(context);
        params.height = QMUIDisplayHelper.getScreenHeight(context);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(QMUIDisplayHelper.dp2px(context, 290),QMUIDisplayHelper.dp2px(context, 290));
        // Set after show() so the custom layout replaces the alert content that showing installs.
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Notice with one button that only dismisses; there is no callback.
     */
    public static synchronized AlertDialog showGroupFull(Context context){
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.alert_dialog_group_full, null);
        TextView btnSure = view.findViewById(R.id.btn_alert_sure);
        btnSure.setOnClickListener(v ->dialog.dismiss());
        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Static help content whose only control, iv_cancel, dismisses the dialog.
     */
    public static synchronized AlertDialog showDialogHelpDesc(Context context){
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.alert_dialog_help_desc2, null);

        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> dialog.dismiss());
        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Confirms binding to a team. The image is loaded circle-cropped, with vest_login shown if
     * loading fails. Unlike most dialogs here, both buttons call the listener first and dismiss
     * afterwards.
     */
    public static synchronized AlertDialog showDialogBindingGroup(Context context, String image, String groupName, String groupNameInText, DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onOk) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.alert_dialog_binding_group, null);
        TextView tvGroupName = view.findViewById(R.id.tv_group_name);
        ImageView ivGroup = view.findViewById(R.id.iv_group);
        TextView tvContent = view.findViewById(R.id.tv_alert_content);
        ImageUtils.getDefaultImageLoader().load(image).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.vest_login)).into(ivGroup);
        tvGroupName.setText(groupName);
        // Span bounds depend on the format string: the prefix before 【 is 6 characters and the
        // suffix "吗?" is 2. For a name "AB" the text is 12 characters long and the span covers
        // indices 6 to 10, which is "【AB】". If the format text changes, these offsets must change
        // too.
        SpannableString spannableString1 = new SpannableString(String.format("确定绑定团队【%s】吗?",groupNameInText));
        // Highlight the group name between the fixed prefix and suffix
        spannableString1.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.vest_main));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {

            }
        }, 6, spannableString1.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append adds the highlighted sentence after any text the layout already gives
        // tv_alert_content, instead of replacing it. No movement method is set, so the empty
        // onClick is never triggered and the span only changes color.
        tvContent.append(spannableString1);

        view.findViewById(R.id.btn_alert_cancel).setOnClickListener(v -> {
            onCancel.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            dialog.dismiss();
        });
        view.findViewById(R.id.btn_alert_ok).setOnClickListener(v -> {
            onOk.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            dialog.dismiss();
        });

        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;
    }
    /**
     * Display-only card with no buttons or callbacks. Because setCancelable(true) is used, the
     * back key can close it. The QR image is loaded from qcodeUrl with the app's default image
     * loader.
     */
    public static synchronized AlertDialog showDialogInviteTeacher(Context context,String teacherName,String qcodeUrl,String wechatAccount){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        View view = View.inflate(context, R.layout.alert_dialog_invite_teacher,null);
        TextView tvTeacherName = view.findViewById(R.id.tv_teacher_name);
        ImageView ivQCode = view.findViewById(R.id.iv_teacher_code);
        TextView tvwechatAccount = view.findViewById(R.id.tv_wx_num);

        tvTeacherName.setText(String.format("导师：%s",teacherName));
        ImageUtils.getDefaultImageLoader().load(qcodeUrl).into(ivQCode);
        tvwechatAccount.setText(String.format("微信号:%s",wechatAccount));

        setDialogStyle(context, dialog);
        dialog.setContentView(view);
        return dialog;

    }

    // Shows the dialog on a transparent background, 290dp wide and wrapping its content in height
    private static void setDialogStyle(Context context, AlertDialog dialog) {
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = QMUIDisplayHelper.getScreenWidth(context);
        params.height = QMUIDisplayHelper.getScreenHeight(context);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.getWindow().setLayout(QMUIDisplayHelper.dp2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Puts an HTML body fragment inside a fixed page whose viewport meta fits the device width and
     * whose img rule caps images at 100% width. bodyHTML is inserted verbatim, and a null argument
     * becomes the text "null" through string concatenation.
     */
    public static String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }


    /**
     * Non-cancelable code-entry dialog on the last Activity in App.getActivities(), which throws
     * if that list is empty. onClickListener is attached to the reflash view and typed input
     * reaches the caller through textWatcher. No button here dismisses the dialog, so the caller
     * must keep the returned dialog to close it.
     */
    public static AlertDialog showSafeCodeDialog(View.OnClickListener onClickListener, TextWatcher textWatcher) {
        Activity activity = App.getActivities().get(App.getActivities().size() - 1);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        View view = View.inflate(activity, R.layout.alert_dialog_safecode, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setContentView(view);
        TextView reflashView = view.findViewById(R.id.reflash);
        reflashView.setOnClickListener(onClickListener);
        ImageView imageView = view.findViewById(R.id.safe_code);
        reflashView.setOnClickListener(onClickListener);
        EditText input = view.findViewById(R.id.input);
        input.addTextChangedListener(textWatcher);
        setDialogStyle(activity, dialog);
        dialog.show();
        return dialog;
    }

    /**
     * Non-cancelable dialog with an icon from imageRes. Neither button dismisses, and both report
     * which value 0, so the caller must close the dialog itself. The dialog is passed to onCancel
     * or onOk so they can do that.
     */
    public static synchronized AlertDialog showDialogNewVipTimeout(@DrawableRes int imageRes, String content, String cancel, String ok, DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onOk) {
        Activity activity = App.getActivities().get(App.getActivities().size() - 1);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        View view = View.inflate(activity, R.layout.alert_dialog_new_vip_timeout_tip, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        ImageView ivHead = view.findViewById(R.id.iv_head_icon);
        TextView tvContent = view.findViewById(R.id.tv_content);

        TextView btnCancel = view.findViewById(R.id.btn_alert_cancel);
        TextView btnOk = view.findViewById(R.id.btn_alert_ok);
        btnCancel.setText(cancel);
        btnOk.setText(ok);
        tvContent.setText(content);
        ivHead.setImageResource(imageRes);

        // One shared click handler picks the callback from the clicked view's id: btn_alert_cancel
        // goes to onCancel and btn_alert_ok to onOk.
        View.OnClickListener onClickListener = v -> {
            switch (v.getId()) {
                case R.id.btn_alert_cancel:
                    onCancel.onClick(dialog, 0);
                    break;
                case R.id.btn_alert_ok:
                    onOk.onClick(dialog, 0);
                    break;
            }
        };
        btnCancel.setOnClickListener(onClickListener);
        btnOk.setOnClickListener(onClickListener);
        // Set before setDialogStyle shows the dialog; the view also reaches the dialog through
        // builder.setView.
        dialog.setContentView(view);
        setDialogStyle(activity, dialog);
        return dialog;

    }


    /**
     * Non-cancelable two-choice dialog. Both buttons go to a single View.OnClickListener with the
     * clicked view, so the caller tells the choices apart by id (iv_free or iv_pay). iv_close only
     * dismisses.
     */
    public static synchronized AlertDialog showDialogFirstVideoDialog(String title, String content, String cancel, String ok, View.OnClickListener onClickListener) {
        Activity activity = App.getActivities().get(App.getActivities().size() - 1);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        View view = View.inflate(activity, R.layout.alert_dialog_first_get_video, null);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.content)).setText(content);
        Button btnCancel = view.findViewById(R.id.iv_free);
        btnCancel.setText(cancel);
        Button btnOk = view.findViewById(R.id.iv_pay);
        btnOk.setText(ok);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        setDialogStyle(activity, dialog);
        dialog.setContentView(view);
        // Dismisses before forwarding, so the callback runs after the dialog has begun closing.
        View.OnClickListener onClick = v -> {
            dialog.dismiss();
            onClickListener.onClick(v);
        };
        btnCancel.setOnClickListener(onClick);
        btnOk.setOnClickListener(onClick);
        return dialog;
    }
    /**
     * Non-cancelable consent dialog built from four spannable pieces appended into one line. The
     * two bracketed titles are ClickableSpans in the vest_main color that open the matching web
     * page on tap. Both buttons share one handler that forwards the clicked view and then
     * dismisses, so the caller checks the view id to tell accept from decline.
     */
    public static AlertDialog showUserAgreement(View.OnClickListener onClickListener) {
        Activity activity = App.getActivities().get(App.getActivities().size() - 1);
        SpannableString spannableString = new SpannableString("继续即视为表示您已阅读");
        SpannableString spannableUA = new SpannableString("《用户协议》");
        SpannableString spannableAnd = new SpannableString("和");
        SpannableString spannablePC = new SpannableString("《隐私协议》");
        // This span covers only the first character, 0 to 1, and does nothing on click; the span
        // below covers the whole title and handles the tap.
        spannableUA.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.vest_main));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
            }
        }, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableUA.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CommonUtils.turnWebView(activity, Api.URL_USER_AGREEMENT, "用户协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.vest_main));
                ds.setUnderlineText(false);
            }
        }, 0, spannableUA.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablePC.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                CommonUtils.turnWebView(activity, Api.URL_USER_PRIVACY, "隐私协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.vest_main));
                ds.setUnderlineText(false);
            }
        }, 0, spannablePC.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        View view = View.inflate(activity, R.layout.alert_dialog_user_agreement, null);
        View.OnClickListener onClick = v -> {
            onClickListener.onClick(v);
            dialog.dismiss();
        };
        view.findViewById(R.id.btn_alert_cancel).setOnClickListener(onClick);
        view.findViewById(R.id.btn_alert_ok).setOnClickListener(onClick);
        TextView tvApplicationName = view.findViewById(R.id.tv_user_agreement_content);
        // replaceAll swaps a fixed name in the layout's text for the application_name string
        // resource, in every place it appears. The search text is used as a regular expression,
        // and it contains no special characters.
        tvApplicationName.setText(tvApplicationName.getText().toString().replaceAll("抖工厂", App.getAppContext().getResources().getString(R.string.application_name)));
        TextView tvAgreement = view.findViewById(R.id.tv_user_agreement);
        tvAgreement.append(spannableString);
        tvAgreement.append(spannableUA);
        tvAgreement.append(spannableAnd);
        tvAgreement.append(spannablePC);
        // LinkMovementMethod lets taps on the ClickableSpans reach their onClick; without it the
        // spans are only colored text.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        setDialogStyle(activity, dialog);
        dialog.setContentView(view);
        // The dialog has already been shown by setDialogStyle, so this call runs on a dialog that
        // is already visible.
        dialog.show();
        return dialog;
    }


    /**
     * Result of showDialogDelGroup: isNormal is true when the normal option is selected at confirm
     * time and false when the other option is selected.
     */
    public interface GroupDelCallBack {
        void select(boolean isNormal);
    }
}
