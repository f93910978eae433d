/*
 * A compound view inflated from its own layout, in which the edit text is the single source of the
 * amount. The minus and plus buttons only write new text. afterTextChanged then parses the text,
 * caps it at the stock, stores it and notifies the listener. Typed input goes through the same
 * path as button presses. Stock is Integer.MAX_VALUE until setGoods_storage is called.
 */
package com.evvemex.smdroid.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evvemex.smdroid.R;

/**
 * 购买数量控件：减号、数量输入框、加号。数量在 1 到库存之间。
 */
public class AmountView extends LinearLayout implements TextWatcher {

    private int amount = 1;
    private int goods_storage = Integer.MAX_VALUE;
    private final EditText etAmount;
    private OnAmountChangeListener onAmountChangeListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.widget_amount_view, this, true);
        etAmount = findViewById(R.id.widget_et_amount);
        findViewById(R.id.widget_btn_decrease).setOnClickListener(v -> {
            if (amount > 1) {
                setAmountNum(amount - 1);
            }
        });
        findViewById(R.id.widget_btn_increase).setOnClickListener(v -> {
            if (amount < goods_storage) {
                setAmountNum(amount + 1);
            }
        });
        etAmount.addTextChangedListener(this);
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Only writes the text; amount and the listener are updated through afterTextChanged. The
     * cursor is then moved to the end of the text.
     */
    public void setAmountNum(int amount) {
        etAmount.setText(String.valueOf(amount));
        etAmount.setSelection(etAmount.length());
    }

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    public EditText getEtAmount() {
        return etAmount;
    }

    public void setEditEnable(boolean enable) {
        etAmount.setFocusable(enable);
        // Turning off focus stops typing in the field, while the plus and minus buttons still
        // change the amount.
        etAmount.setFocusableInTouchMode(enable);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.onAmountChangeListener = onAmountChangeListener;
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        etAmount.setOnTouchListener((v, event) -> {
            onEditClickListener.onEditClick(v, event);
            // Returning false lets the edit text still handle the touch itself.
            return false;
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An emptied field is ignored, and the previous amount stays.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        int value = Integer.parseInt(s.toString());
        if (value > goods_storage) {
            // Rewriting the text runs this method again with the capped value. With a stock of 5,
            // typing 9 sets the text to 5, which is then stored and reported.
            setAmountNum(goods_storage);
            return;
        }
        amount = value;
        if (onAmountChangeListener != null) {
            onAmountChangeListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    public interface OnEditClickListener {
        void onEditClick(View view, MotionEvent event);
    }
}
