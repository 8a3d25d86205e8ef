package com.dornenex.taiwuhealth.adapter.personal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.entity.UserInfo;
import com.dornenex.taiwuhealth.utils.GlideUtil;

/**
 * Family members in a grid: avatar and name; in edit mode (status 1) each member shows a delete
 * badge.
 */
public class FamilyAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    /** 1 on the Personal tab's family screen, 0 on the overlay picker. */
    private int colorTag;
    /** 0 normal, 1 edit. */
    private int status;

    public FamilyAdapter(Context context) {
        super(R.layout.item_family);
        this.mContext = context;
    }

    /**
     * Rebinds every row so the name alpha changes at once.
     */
    public void setColorTag(int colorTag) {
        this.colorTag = colorTag;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so the delete badges appear or hide at once.
     */
    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        // The avatar and the delete badge both report through the adapter's child-click listener,
        // so the host tells them apart by view id.
        helper.addOnClickListener(R.id.iv_family_icon, R.id.iv_rcv_family_item);
        GlideUtil.intoHead(mContext, item.getUserHeadImage(), item.getSex(), (ImageView) helper.getView(R.id.iv_family_icon));
        helper.setText(R.id.tv_family_name, item.getUserName());
        // The name is fully opaque on the family screen (colorTag 1) and drawn at 80% alpha on the
        // overlay picker.
        helper.getView(R.id.tv_family_name).setAlpha(colorTag == 1 ? 1f : 0.8f);
        // Set on every bind because rows are recycled, so a reused row must not keep its badge
        // after edit mode ends.
        helper.getView(R.id.iv_rcv_family_item).setVisibility(status == 1 ? View.VISIBLE : View.GONE);
    }
}
