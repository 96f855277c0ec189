// Stand-in for VerificationCodeView (not served): one numeric input box of 4 digits that tells its listener when digits are deleted and when all are in.
package com.tuo.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class VerificationCodeView extends EditText {

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();

        void inputMaxLength();
    }

    private static final int COUNT = 4;

    private InputCompleteListener inputCompleteListener;
    private int lastLength;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                if (inputCompleteListener != null) {
                    if (length < lastLength) {
                        inputCompleteListener.deleteContent();
                    } else if (length > lastLength && length == COUNT) {
                        inputCompleteListener.inputComplete();
                        inputCompleteListener.inputMaxLength();
                    }
                }
                lastLength = length;
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    public String getInputContent() {
        return getText().toString();
    }
}
