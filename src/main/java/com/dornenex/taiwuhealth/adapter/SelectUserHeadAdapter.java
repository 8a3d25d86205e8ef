/*
 * Shows head images given as address strings, loading each through GlideUtil and marking with a
 * check icon the one equal to currentName, ignoring case. The mark follows currentName only when
 * rows are bound, so after setCurrentName the caller must refresh the adapter to move it.
 */
package com.dornenex.taiwuhealth.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.utils.GlideUtil;

public class SelectUserHeadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	private int currentPosition;
	private String currentName;

	public SelectUserHeadAdapter(Context context) {
		super(R.layout.select_userhead_item);
		this.mContext = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, String item) {
		helper.addOnClickListener(R.id.iv_family_icon);
		ImageView check = helper.getView(R.id.iv_rcv_family_item);
		// A null currentName matches no item, so no row is checked.
		if (item.equalsIgnoreCase(getCurrentName())) {
			check.setVisibility(View.VISIBLE);
			check.setImageResource(R.mipmap.family_ic_check);
		} else {
			check.setVisibility(View.GONE);
		}

		GlideUtil.intoHead(mContext, item, 0, (ImageView) helper.getView(R.id.iv_family_icon));
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	public String getCurrentName() {
		return currentName;
	}

	public void setCurrentName(String currentName) {
		this.currentName = currentName;
	}
}
