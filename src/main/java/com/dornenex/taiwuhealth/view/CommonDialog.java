/*
 * Shows a two-button dialog whose setters store text and colours and return the dialog for
 * chaining. Each setter calls refresh, which does nothing until onCreate has inflated the layout
 * and found the views. onCreate then calls refresh itself, so values set before the dialog is
 * first shown still appear. Clicks on either button reach the OnCloseListener with a flag telling
 * the buttons apart.
 */
package com.dornenex.taiwuhealth.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dornenex.taiwuhealth.R;

/**
 * The app's shared two-button dialog: a title, a message (or a value with its unit) and
 * cancel/confirm buttons. It does not dismiss itself; the listener decides.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {
    private TextView titleTxt;
    private TextView contentTxt;
    private TextView cancelTxt;
    private TextView confirmTxt;
    private String title;
    private String content;
    /**
     * textContent and unit are shown together in place of content, and only when unit is
     * non-empty.
     */
    private String textContent;
    private String unit;
    private String negativeName;
    private String positiveName;
    /**
     * A colour of 0 counts as unset and leaves the layout's own colour. Because 0 is fully
     * transparent black, that colour cannot be chosen through these setters.
     */
    private int contentColor;
    private int confirmColor;
    private int cancelColor;
    private OnCloseListener listener;

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        refresh();
        return this;
    }

    public CommonDialog setContent(String content) {
        this.content = content;
        refresh();
        return this;
    }

    public CommonDialog setTextContent(String textContent) {
        this.textContent = textContent;
        refresh();
        return this;
    }

    public CommonDialog setUnit(String unit) {
        this.unit = unit;
        refresh();
        return this;
    }

    public CommonDialog setNegativeButton(String name) {
        this.negativeName = name;
        refresh();
        return this;
    }

    public CommonDialog setPositiveButton(String name) {
        this.positiveName = name;
        refresh();
        return this;
    }

    public CommonDialog setContentCorlor(int color) {
        this.contentColor = color;
        refresh();
        return this;
    }

    public CommonDialog setConfirmCorlor(int color) {
        this.confirmColor = color;
        refresh();
        return this;
    }

    public CommonDialog setCancleCorlor(int color) {
        this.cancelColor = color;
        refresh();
        return this;
    }

    /**
     * The listener is not displayed, so unlike the other setters this one needs no refresh.
     */
    public CommonDialog setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // Only a touch outside the dialog is blocked here; the back key still cancels unless
        // setCancelable(false) is also called.
        setCanceledOnTouchOutside(false);
        titleTxt = findViewById(R.id.tv_dialog_title);
        contentTxt = findViewById(R.id.tv_dialog_content);
        cancelTxt = findViewById(R.id.tv_dialog_cancel);
        confirmTxt = findViewById(R.id.tv_dialog_confirm);
        cancelTxt.setOnClickListener(this);
        confirmTxt.setOnClickListener(this);
        refresh();
    }

    private void refresh() {
        // contentTxt stands for all four views, which are found together in onCreate; before that
        // the setters only store their values.
        if (contentTxt == null) {
            return;
        }
        // A null or empty title hides the title view entirely instead of leaving an empty line.
        titleTxt.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleTxt.setText(title);
        // With a unit the dialog shows a value (textContent and unit), otherwise the message.
        contentTxt.setText(TextUtils.isEmpty(unit) ? content : textContent + unit);
        // Once set, a colour stays applied, because setting it back to 0 skips the call instead of
        // restoring the layout's colour.
        if (contentColor != 0) {
            contentTxt.setTextColor(contentColor);
        }
        // Empty button names fall back to the app's own cancel and confirm strings on every
        // refresh.
        cancelTxt.setText(TextUtils.isEmpty(negativeName) ? getContext().getString(R.string.family_cancel) : negativeName);
        confirmTxt.setText(TextUtils.isEmpty(positiveName) ? getContext().getString(R.string.confirm) : positiveName);
        if (cancelColor != 0) {
            cancelTxt.setTextColor(cancelColor);
        }
        if (confirmColor != 0) {
            confirmTxt.setTextColor(confirmColor);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Only the cancel and confirm views get this listener, so false means cancel. Without
            // a listener a click does nothing, and the dialog stays open.
            listener.onClick(this, v.getId() == R.id.tv_dialog_confirm);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
