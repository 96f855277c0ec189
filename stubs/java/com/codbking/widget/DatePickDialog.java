// Stand-in for the codbking DatePickDialog (not served): a plain dialog with a date or time picker whose confirm button hands the chosen Date to its listener.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickDialog extends Dialog {

    public interface OnSureListener {
        void onSure(Date date);
    }

    public interface OnChangeListener {
        void onChanged(Date date);
    }

    private final Calendar selected = Calendar.getInstance();
    private int yearLimit;
    private DateType type = DateType.TYPE_YMD;
    private String messageFormat = "yyyy-MM-dd";
    private OnChangeListener onChangeListener;
    private OnSureListener onSureListener;
    private TextView message;

    public DatePickDialog(Context context) {
        super(context);
    }

    /** Years before and after the current one that may be picked. */
    public void setYearLimit(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    public void setType(DateType type) {
        this.type = type;
    }

    /** SimpleDateFormat pattern of the line that shows the current choice. */
    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.onChangeListener = listener;
    }

    public void setOnSureListener(OnSureListener listener) {
        this.onSureListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        message = new TextView(context);
        message.setPadding(24, 24, 24, 0);
        root.addView(message);

        if (type == DateType.TYPE_HM) {
            TimePicker timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(selected.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(selected.get(Calendar.MINUTE));
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                    selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    selected.set(Calendar.MINUTE, minute);
                    changed();
                }
            });
            root.addView(timePicker);
        } else {
            DatePicker datePicker = new DatePicker(context);
            Calendar min = Calendar.getInstance();
            min.set(min.get(Calendar.YEAR) - yearLimit, Calendar.JANUARY, 1, 0, 0, 0);
            Calendar max = Calendar.getInstance();
            max.set(max.get(Calendar.YEAR) + yearLimit, Calendar.DECEMBER, 31, 23, 59, 59);
            datePicker.setMinDate(min.getTimeInMillis());
            datePicker.setMaxDate(max.getTimeInMillis());
            datePicker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH),
                    selected.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker view, int year, int month, int day) {
                            selected.set(year, month, day);
                            changed();
                        }
                    });
            root.addView(datePicker);
        }

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSureListener != null) {
                    onSureListener.onSure(selected.getTime());
                }
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        showMessage();
    }

    private void changed() {
        showMessage();
        if (onChangeListener != null) {
            onChangeListener.onChanged(selected.getTime());
        }
    }

    private void showMessage() {
        message.setText(new SimpleDateFormat(messageFormat).format(selected.getTime()));
    }
}
