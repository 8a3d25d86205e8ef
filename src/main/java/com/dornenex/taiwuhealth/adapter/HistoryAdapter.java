/*
 * Feeds an expandable list of body measurement records. Each BodyFat is one group row showing time
 * and weight, with a date header over the first record of each day, and a record with a non-zero
 * fat value expands into seven metric rows. getGroupView and getChildView inflate a row once,
 * store its holder as the view tag and reuse it when the list recycles the view, so each bind must
 * reset any visibility it changes. initChildData maps a child position to one metric and asks
 * StripedStand for the level text and its background, while weights are formatted by
 * MyUtil.getWeight using the shared SettingManager.
 */
package com.dornenex.taiwuhealth.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.entity.BodyFat;
import com.dornenex.taiwuhealth.utils.MyUtil;
import com.dornenex.taiwuhealth.utils.SettingManager;
import com.dornenex.taiwuhealth.utils.StripedStand;
import com.dornenex.taiwuhealth.utils.TimeUtils;

import java.util.List;
import java.util.Locale;

public class HistoryAdapter extends BaseExpandableListAdapter {

    /**
     * Held as given, not copied, so the caller's later edits show up once the list view is told to
     * refresh.
     */
    private List<BodyFat> bodyFats;

    private boolean inGroupStatus;

    private Context mContext;

    private SettingManager settingManager;

    public boolean isInGroupStatus() {
        return inGroupStatus;
    }

    public void setInGroupStatus(boolean inGroupStatus) {
        this.inGroupStatus = inGroupStatus;
    }

    public HistoryAdapter(List<BodyFat> bodyFats, Context context) {
        this.bodyFats = bodyFats;
        this.mContext = context;
        // Fetched once here and read by MyUtil.getWeight whenever a weight is formatted.
        settingManager = SettingManager.getInstance(context);
    }

    @Override
    public int getGroupCount() {
        // A null list and an empty one both count as zero groups, so no group view is requested in
        // either state.
        if (bodyFats != null && !bodyFats.isEmpty()) {
            return bodyFats.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A record whose fat is 0 gets no children and cannot expand; any other gets exactly
        // seven, which reach cases 0 to 6 of initChildData.
        if (bodyFats != null && !bodyFats.isEmpty() && (bodyFats.get(groupPosition).getFat() != 0)) {
            return 7;
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (bodyFats != null && !bodyFats.isEmpty()) {
            return bodyFats.get(groupPosition);
        }
        // With no data this returns a boxed Integer 0 instead of a BodyFat, so a caller must check
        // the type before casting.
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (bodyFats != null && !bodyFats.isEmpty()) {
            // Every child of a group yields the same value, the group's timestamp; childPosition
            // plays no part.
            return bodyFats.get(groupPosition).getTimeStamp();
        }
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a group's id moves when records are inserted before it.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // First use inflates the header layout and binds a holder once; a recycled view reuses the
        // holder kept in its tag.
        if (view == null) {
            view = LinearLayout.inflate(mContext, R.layout.item_group_history, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Both branches set visibility explicitly because a recycled view may come from group 0,
        // which hides this view.
        if (groupPosition == 0) {
            viewHolder.viewItemGroup.setVisibility(View.GONE);
        } else {
            viewHolder.viewItemGroup.setVisibility(View.VISIBLE);
        }

        BodyFat bodyFat = bodyFats.get(groupPosition);
        // INVISIBLE keeps the arrow's space in the layout; the arrow is hidden here because
        // getChildrenCount gives this record no children.
        if (bodyFat.getFat() == 0) {
            viewHolder.ivDown.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ivDown.setVisibility(View.VISIBLE);
            // The arrow points up while the group is open.
            if (isExpanded) {
                viewHolder.ivDown.setImageResource(R.mipmap.history_btn_arrowup);
            } else
                viewHolder.ivDown.setImageResource(R.mipmap.history_btn_arrowdown);
        }
        // The date header shows only where the day changes, e.g. records 0 and 1 on one day and
        // record 2 on the next get headers at 0 and 2.
        if (needTitle(groupPosition)) {
            viewHolder.tvHistoryData.setVisibility(View.VISIBLE);
            viewHolder.tvHistoryData.setText(TimeUtils.dateToYMD(bodyFat.getTimeStamp()));
        } else {
            viewHolder.tvHistoryData.setVisibility(View.GONE);
        }
        viewHolder.tvTime.setText(TimeUtils.dateToHMS(bodyFat.getTimeStamp()));
        // Weight is shown in the unit chosen in the settings, not as raw kilograms.
        viewHolder.tvHistoryWeight.setText(MyUtil.getWeight(settingManager, bodyFat.getWeightKg()));

        return view;
    }

    /**
     * Decides whether group i starts a new day by comparing the TimeUtils.dateToYMD string of
     * record i with that of record i-1. Group 0 always gets a header, negative indexes never do,
     * and a null record or null date string gives no header. Only equal strings suppress it, so
     * records of one day share a single header only when they sit next to each other in the list.
     */
    private boolean needTitle(int i) {
        if (i == 0) {
            return true;
        }
        if (i < 0) {
            return false;
        }
        // get(i) throws past the end of the list; the adapter calls this only with the position of
        // a group being drawn.
        BodyFat bodyFat = bodyFats.get(i);
        BodyFat childFat = bodyFats.get(i - 1);
        if (bodyFat == null || childFat == null) {
            return false;
        }
        String bodyformat = TimeUtils.dateToYMD(bodyFat.getTimeStamp());
        String childformat = TimeUtils.dateToYMD(childFat.getTimeStamp());
        if (childformat == null || bodyformat == null) {
            return false;
        }
        if (!bodyformat.equals(childformat)) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ViewHolderSon viewHolder;
        // Same inflate-once, reuse-by-tag pattern as the group rows, with the child layout and
        // holder.
        if (view == null) {
            view = RelativeLayout.inflate(mContext, R.layout.item_child_history, null);
            viewHolder = new ViewHolderSon(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderSon) view.getTag();
        }

        // The record is read before the child count check, so the group position must be valid
        // even for a group that shows no children.
        BodyFat bodyFat = bodyFats.get(groupPosition);

        // Rows are filled only when the group has children, i.e. its fat value is non-zero.
        if(getChildrenCount(groupPosition) > 0)
            initChildData(childPosition, viewHolder, bodyFat);

        return view;
    }

    /**
     * Fills one metric row. The position picks the icon, label and value, and for most metrics a
     * level text from StripedStand whose background comes from StripedStand.getBackground. A
     * position outside 0 to 14 leaves the row as it was.
     */
    private void initChildData(int position, ViewHolderSon viewHolderSon, BodyFat bodyFat) {
        switch (position) {
            case 0:
                viewHolderSon.iv_Icon.setImageResource(R.mipmap.home_ic_bmi_1);
                viewHolderSon.tvBMI.setText(R.string.bmi);
                // Locale.UK fixes the dot as the decimal mark on any device; half-up rounding to
                // one place turns 22.456 into 22.5.
                viewHolderSon.tvCount.setText(String.format(Locale.UK, "%.1f", bodyFat.getBmi()));
                String bmiText = StripedStand.getInstance(mContext).bmiLevel(bodyFat.getBmi());
                // Set back to VISIBLE on each bind because cases 10 to 14 hide it and rows are
                // reused across positions.
                viewHolderSon.tvMeasure.setVisibility(View.VISIBLE);
                viewHolderSon.tvMeasure.setText(bmiText);
                viewHolderSon.tvMeasure.setBackgroundResource(StripedStand.getBackground(bmiText, mContext));

                break;
            case 1:
                viewHolderSon.iv_Icon.setImageResource(R.mipmap.home_ic_fat);
                viewHolderSon.tvBMI.setText(R.string.bodyFat);
                // The percent sign is appended after formatting, e.g. fat 18.25 shows as 18.3%.
                viewHolderSon.tvCount.setText(String.format(Locale.UK, "%.1f", bodyFat.getFat()) + "%");
                // The fat level depends on the record's own sex and age, not on the current user's
                // settings.
                String tvBfLevel = StripedStand.getInstance(mContext).bftLevel(bodyFat.getSex(), bodyFat.getAge(), bodyFat.getFat());
                viewHolderSon.tvMeasure.setVisibility(View.VISIBLE);
                viewHolderSon.tvMeasure.setText(tvBfLevel);
                viewHolderSon.tvMeasure.setBackgroundResource(StripedStand.getBackground(tvBfLevel, mContext));

                break;
            case 2:
                viewHolderSon.iv_Icon.setImageResource(R.mipmap.home_ic_muscle);
                viewHolderSon.tvBMI.setText(R.string.muscleMass);
                // Muscle mass goes through the same unit conversion as body weight.
                viewHolderSon.tvCount.setText(MyUtil.getWeight(settingManager, bodyFat.getMuscleKg()));
                String text = StripedStand.getInstance(mContext).muscleLevel(bodyFat.getSex(), bodyFat.getHeight(), bodyFat.getMuscleKg());
                viewHolderSon.tvMeasure.setVisibility(View.VISIBLE);
                viewHolderSon.tvMeasure.setText(text);
                viewHolderSon.tvMeasure.setBackgroundResource(StripedStand.getBackground(text, mContext));

                break;
            case 3:
                viewHolderSon.iv_Icon.setImageResource(R.mipmap.history_ic_moisturerate);
                viewHolderSon.tvBMI.setText(R.string.BodyMoistureRate);
                viewHolderSon.tvCount.setText(String.format(Locale.UK, "%.1f", bodyFat.getWatercontent()) + "%");
                String text_tbw = StripedStand.getInstance(mContext).waterLevel(bodyFat.getSex(), bodyFat.getWatercontent());
                viewHolderSon.tvMeasure.setVisibility(View.VISIBLE);
                viewHolderSon.tvMeasure.setText(text_tbw);
                viewHolderSon.tvMeasure.setBackgroundResource(StripedStand.getBackground(text_tbw, mContext));

                break;
            case 4:
                viewHolderSon.iv_Icon.setImageResource(R.mipmap.home_ic_visceralfat);
                viewHolderSon.tvBMI.setText(R.string.visceralFat);
                // Visceral fat is shown by string concatenation with no decimal formatting.
                viewHolderSon.tvCount.setText(bodyFat.getVisceralfat() + "");
                String text_visceralfat = StripedStand.getInstance(mContext).visceralLevel(bodyFat.getVisceralfat());
                viewHolderSon.tvMeasure.setVisibility(View.VISIBLE);
                viewHolderSon.tvMeasure.setText(text_visceralfat);
                viewHolderSon.tvMeasure.setBackgroundResource(StripedStand.getBackground(text_visceralfat, mContext));

                break;
            case 5:
                viewHolderSon.iv_Icon.setImageResource(R.mipmap.home_ic_bonemass);
                viewHolderSon.tvBMI.setText(R.string.bone_mass);
                viewHolderSon.tvCount.setText(MyUtil.getWeight(settingManager, bodyFat.getBoneKg()));
                String text_bone = StripedStand.getInstance(mContext).boneLevel(bodyFat.getSex(), bodyFat.getWeightKg(), bodyFat.getBoneKg());
                viewHolderSon.tvMeasure.setVisibility(View.VISIBLE);
                viewHolderSon.tvMeasure.setText(text_bone);
                viewHolderSon.tvMeasure.setBackgroundResource(StripedStand.getBackground(text_bone, mContext));

                break;
            case 6:
                viewHolderSon.iv_Icon.setImageResource(R.mipmap.history_ic_bmr);
                viewHolderSon.tvBMI.setText(R.string.basicMetabolism);
                // The localized kcal unit is appended directly to the raw metabolism value.
                viewHolderSon.tvCount.setText(bodyFat.getMetabolize() + mContext.getString(R.string.kcal));
                String text_bmr = StripedStand.getInstance(mContext).bmrLevel(bodyFat.getSex(), bodyFat.getAge(), bodyFat.getWeightKg(), bodyFat.getMetabolize());
                viewHolderSon.tvMeasure.setVisibility(View.VISIBLE);
                viewHolderSon.tvMeasure.setText(text_bmr);
                viewHolderSon.tvMeasure.setBackgroundResource(StripedStand.getBackground(text_bmr, mContext));

                break;
            case 7:
                viewHolderSon.iv_Icon.setImageResource(R.mipmap.home_ic_protein_1);
                viewHolderSon.tvBMI.setText(R.string.protein);
                viewHolderSon.tvCount.setText(String.format(Locale.UK, "%.1f", bodyFat.getProtein()) + "%");
                String text_protein = StripedStand.getInstance(mContext).getProtein(bodyFat.getProtein());
                viewHolderSon.tvMeasure.setVisibility(View.VISIBLE);
                viewHolderSon.tvMeasure.setText(text_protein);
                viewHolderSon.tvMeasure.setBackgroundResource(StripedStand.getBackground(text_protein, mContext));

                break;
            case 8:
                viewHolderSon.iv_Icon.setImageResource(R.mipmap.home_ic_obesityrating);
                viewHolderSon.tvBMI.setText(R.string.obesity);
                // The obesity row uses the BMI value both as its number and as the input to
                // StripedStand.getObsLevelDetail.
                viewHolderSon.tvCount.setText(String.format(Locale.UK, "%.1f", bodyFat.getBmi()));
                String text_obesity = StripedStand.getObsLevelDetail(mContext, bodyFat.getBmi());
                viewHolderSon.tvMeasure.setVisibility(View.VISIBLE);
                viewHolderSon.tvMeasure.setText(text_obesity);
                viewHolderSon.tvMeasure.setBackgroundResource(StripedStand.getBackground(text_obesity, mContext));

                break;
            case 9:
                viewHolderSon.iv_Icon.setImageResource(R.mipmap.home_ic_subcutaneousfatrate);
                viewHolderSon.tvBMI.setText(R.string.subcutaneousFat);
                // Subcutaneous fat is taken as two thirds of body fat, e.g. 24.0 becomes 16.0, and
                // the same derived value feeds subFatLevel.
                viewHolderSon.tvCount.setText(String.format(Locale.UK, "%.1f", bodyFat.getFat() * 2 / 3));
                String text_subcutaneousfat = StripedStand.getInstance(mContext).subFatLevel(bodyFat.getSex(), bodyFat.getFat() * 2 / 3);
                viewHolderSon.tvMeasure.setVisibility(View.VISIBLE);
                viewHolderSon.tvMeasure.setText(text_subcutaneousfat);
                viewHolderSon.tvMeasure.setBackgroundResource(StripedStand.getBackground(text_subcutaneousfat, mContext));

                break;
            case 10:
                viewHolderSon.iv_Icon.setImageResource(R.mipmap.home_ic_fatbodyweight);
                viewHolderSon.tvBMI.setText(R.string.noFatWeight_describe);
                viewHolderSon.tvBMI.setText(R.string.leanBodyMass);
                // Lean mass is weight times the non-fat share, e.g. 70 kg at 20% fat gives 70 ×
                // 0.8 = 56 kg.
                double fatBodyWeight = bodyFat.getWeightKg() * (1 - bodyFat.getFat() / 100);
                viewHolderSon.tvCount.setText(MyUtil.getWeight(settingManager, fatBodyWeight));
                // These remaining metrics have no level, so the label is hidden but keeps its
                // space.
                viewHolderSon.tvMeasure.setVisibility(View.INVISIBLE);

                break;
            case 11:
                viewHolderSon.iv_Icon.setImageResource(R.mipmap.home_ic_bodyage);
                viewHolderSon.tvBMI.setText(R.string.bodyAge);
                viewHolderSon.tvCount.setText(bodyFat.getBodyAge() + "");
                viewHolderSon.tvMeasure.setVisibility(View.INVISIBLE);

                break;
            case 12:
                viewHolderSon.iv_Icon.setImageResource(R.mipmap.home_ic_bodytype);
                viewHolderSon.tvBMI.setText(R.string.bodyType);
                // The shown value is the text StripedStand gives for the record's body type code.
                viewHolderSon.tvCount.setText(StripedStand.getInstance(mContext).getBodyfatType(bodyFat.getBodyType()));
                viewHolderSon.tvMeasure.setVisibility(View.INVISIBLE);

                break;
            case 13:
                viewHolderSon.iv_Icon.setImageResource(R.mipmap.home_ic_standardweight);
                viewHolderSon.tvBMI.setText(R.string.standardWeight);
                // The division by 10000 turns a height in centimetres into metres squared, e.g.
                // 170 gives 21.75 × 28900 / 10000 ≈ 62.86 kg.
                double standardWeight = 21.75 * bodyFat.getHeight() * bodyFat.getHeight() / 10000;
                viewHolderSon.tvCount.setText(MyUtil.getWeight(settingManager, standardWeight));
                viewHolderSon.tvMeasure.setVisibility(View.INVISIBLE);

                break;
            case 14:
                viewHolderSon.iv_Icon.setImageResource(R.mipmap.home_ic_physicalscore_1);
                viewHolderSon.tvBMI.setText(R.string.bodyScore);
                // The score is shown as a bare number with no unit or level.
                viewHolderSon.tvCount.setText(bodyFat.getBodyScore() + "");
                viewHolderSon.tvMeasure.setVisibility(View.INVISIBLE);

                break;

        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, including rows of any metric.
        return true;
    }

    /**
     * Holds the header row's views; ButterKnife.bind fills the annotated fields through
     * HistoryAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.view_item_group)
        View viewItemGroup;
        @BindView(R.id.ll_item_group)
        LinearLayout ll_item_group;
        @BindView(R.id.tv_history_data)
        TextView tvHistoryData;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_history_Weight)
        TextView tvHistoryWeight;
        @BindView(R.id.ivDown)
        ImageView ivDown;
        @BindView(R.id.tv_historyTitle)
        TextView tvHistoryTitle;
        @BindView(R.id.rlItemGroupHistory)
        RelativeLayout rlItemGroupHistory;

        ViewHolder(View view) {
            // The returned Unbinder is not kept, so the fields stay bound for as long as the
            // holder lives in the row's tag.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one metric row's views, filled through HistoryAdapter$ViewHolderSon_ViewBinding.
     */
    static class ViewHolderSon {
        @BindView(R.id.view_item_child)
        View viewItemChild;
        @BindView(R.id.iv_Icon)
        ImageView iv_Icon;
        @BindView(R.id.tv_BMI)
        TextView tvBMI;
        @BindView(R.id.tv_Count)
        TextView tvCount;
        @BindView(R.id.tv_Measure)
        TextView tvMeasure;

        ViewHolderSon(View view) {
            ButterKnife.bind(this, view);

        }
    }


}
