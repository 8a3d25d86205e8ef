/*
 * Counts down on a TextView while a resend is blocked: each tick disables clicks and shows the
 * whole seconds left, and at the end the view shows the send string and is clickable again.
 */
package com.dornenex.taiwuhealth.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dornenex.taiwuhealth.R;

/**
 * 发送验证码倒计时
 */
public class CountDownTimerUtils extends CountDownTimer {
	private TextView mTextView;
	private Context mcontext;

	public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.mTextView = textView;
		this.mcontext = context;
	}

	@Override
	public void onTick(long millisUntilFinished) {

		mTextView.setClickable(false);
		// Integer division truncates, so 59,400 ms shows "59s".
		mTextView.setText("" + millisUntilFinished / 1000 + "s");
		SpannableString spannableString = new SpannableString(mTextView.getText().toString());
		ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
		// Colours characters 0 to 2 white: both digits of "59s", or the digit and the s of "5s".
		spannableString.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		mTextView.setText(spannableString);
	}

	@Override
	public void onFinish() {

		mTextView.setText(R.string.send);
		mTextView.setClickable(true);
	}
}
