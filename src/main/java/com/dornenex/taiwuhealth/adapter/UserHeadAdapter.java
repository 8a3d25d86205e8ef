/*
 * Binds UserInfo records to rows showing the user's name and head image, and registers clicks on
 * the image for BaseQuickAdapter's child click handling. The image depends on the app-wide
 * SettingManager image URL rather than on the item. When that setting is empty, the built-in
 * avatar for the item's sex is used; otherwise the item's own head image is loaded through
 * GlideUtil.
 */
package com.dornenex.taiwuhealth.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.entity.UserInfo;
import com.dornenex.taiwuhealth.utils.GlideUtil;
import com.dornenex.taiwuhealth.utils.SettingManager;

public class UserHeadAdapter extends BaseQuickAdapter<UserInfo,BaseViewHolder>{

    public UserHeadAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        helper.setText(R.id.tvName,item.getUserName());
        if (TextUtils.isEmpty(SettingManager.getInstance(mContext).getImageUrl())) {
            // Sex 0 gets the female avatar and every other value the male one, so a recycled view
            // never keeps its previous avatar.
            switch (item.getSex()) {
                case 0:
                    helper.setImageResource(R.id.ivUserHead, R.mipmap.avatar_img_female);
                    break;
                case 1:
                default:
                    helper.setImageResource(R.id.ivUserHead, R.mipmap.avatar_img_male);
                    break;
            }


        } else {

            GlideUtil.intoHead(mContext, item.getUserHeadImage(), item.getSex(),
                    (ImageView) helper.getView(R.id.ivUserHead));
        }
        // Registered on every bind; the click reaches whichever child click listener the caller
        // set on the adapter.
        helper.addOnClickListener(R.id.ivUserHead);
    }
}
