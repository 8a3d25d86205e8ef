/*
 * Shows the detail page for one body-composition measurement that arrives as a Parcelable in the
 * fragment arguments. newInstance stores the item, onCreateView inflates the layout and binds the
 * view fields through ButterKnife, and initComp then reads the item back and fills the views.
 * initComp picks the metric by comparing the item's name with localized string resources, and for
 * the metric it finds it sets the description, the icon, the graded bar and the advice and
 * standard texts computed by BodyLevelUtils. The bindings live in unbinder from onCreateView until
 * onDestroyView releases them.
 */
package com.dornenex.taiwuhealth.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.entity.BodyItem;
import com.dornenex.taiwuhealth.ui.widget.SlideLineBarView;
import com.dornenex.taiwuhealth.utils.BodyLevelUtils;
import com.dornenex.taiwuhealth.utils.LogUtil;
import com.dornenex.taiwuhealth.utils.MyUtil;

/**
 * desc   :体成分详情
 */
public class BodyFatDetailFragment extends Fragment {

    @BindView(R.id.ivBodyIcon)
    ImageView ivBodyIcon;
    @BindView(R.id.tvBodyName)
    TextView tvBodyName;
    @BindView(R.id.tvBodyValue)
    TextView tvBodyValue;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.slideLineBarView)
    SlideLineBarView slideLineBarView;

    /**
     * The measurement on show; it is read from the arguments inside initComp, so it stays null
     * until the view has been created.
     */
    private BodyItem bodyItem;
    @BindView(R.id.tv_measure_status)
    TextView tv_measure_status;
    @BindView(R.id.tv_measure_describe)
    TextView tv_measure_describe;
    @BindView(R.id.tv_coups)
    TextView tv_coups;
    @BindView(R.id.tv_bestWays)
    TextView tv_bestWays;
    /**
     * Handle from ButterKnife.bind for the current view; onDestroyView uses it to clear the bound
     * view fields.
     */
    private Unbinder unbinder;
    /**
     * The framework needs a public no-argument constructor to recreate the fragment, which is why
     * the item travels in the arguments Bundle and not through a constructor.
     */
    public BodyFatDetailFragment() {
    }

    /**
     * Stores the item under "body_fat_detail", the same key initComp reads it from; the two keys
     * must be changed together.
     */
    public static BodyFatDetailFragment newInstance(BodyItem bodyItem) {
        BodyFatDetailFragment fragment = new BodyFatDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("body_fat_detail", bodyItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bodyfat_detail, container,false);
        // Binding has to happen before initComp, because initComp writes straight into the bound
        // view fields.
        unbinder = ButterKnife.bind(this,view);
        initComp();
        return view;
    }

    /**
     * Fills every bound view from the item. The metric is chosen by exact string equality between
     * the item's name and a localized resource, so a name that matches no resource only gets its
     * name, value and status set. The branches are separate ifs, and at most one of them matches
     * as long as the resource strings differ from each other.
     */
    private void initComp() {
        bodyItem = getArguments().getParcelable("body_fat_detail");
        LogUtil.e("**bodyItem**"+bodyItem);
        String sBodyName = bodyItem.getName();
        tvBodyName.setText(sBodyName);
        // The unit is left off both when it is null and when it is the literal text "null". For
        // example, value "65.2" with unit "kg" shows "65.2kg", and with unit "null" it shows
        // "65.2".
        if(bodyItem.getUnit()==null||bodyItem.getUnit().equals("null")){
            tvBodyValue.setText(bodyItem.getValue());
        }else {
            tvBodyValue.setText(bodyItem.getValue() + bodyItem.getUnit());
        }

        // Tip text is switched on once, before any branch hands data to the bar.
        slideLineBarView.setShowTipText(true);
        // The status shows the item's index text when there is one and falls back to the raw
        // value.
        if(bodyItem.getBodyIndex()!=null){
            tv_measure_status.setText(bodyItem.getBodyIndex());
        }else {
            tv_measure_status.setText(bodyItem.getValue());
        }
        // Each graded branch below follows the same pattern: a band list goes to the bar with the
        // measured number, and the advice call also receives slideLineBarView and
        // tv_measure_describe along with that number.
        if(sBodyName.equals(getString(R.string.weight))){
            tv_describe.setText(R.string.weight_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_weight);
            // Weight bands depend on sex and height, and the weight in kg is the value placed on
            // the bar.
            slideLineBarView.setBMIData(BodyLevelUtils.getWeightList(getContext(),bodyItem.getHtSex(),bodyItem.getHtHeightCm()),bodyItem.getHtWeightKg(),1);
            tv_bestWays.setText(BodyLevelUtils.getWeightAdvice(getContext(),bodyItem.getHtSex(),bodyItem.getHtHeightCm(),bodyItem.getHtWeightKg(),slideLineBarView,tv_measure_describe));
            // tv_coups gets the weight standard only when the app language is "en"; otherwise it
            // keeps whatever the layout gives it.
            if(MyUtil.getLanguage(getActivity()).equals("en")){
                tv_coups.setText(BodyLevelUtils.getWeightStandard(getContext(),bodyItem.getHtSex(),bodyItem.getHtHeightCm(),bodyItem.getHtWeightKg()));
            }
        }

        // BMI bands take no sex or age, and the same BMI value drives the bar, the advice and the
        // standard.
        if(sBodyName.equals(getString(R.string.bmi))){
            tv_describe.setText(R.string.bmi_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_bmi_1);
            slideLineBarView.setBMIData(BodyLevelUtils.getBMIList(getContext()),bodyItem.getHtBMI(),0);
            tv_bestWays.setText(BodyLevelUtils.getBmiAdvice(getContext(),bodyItem.getHtBMI(),slideLineBarView,tv_measure_describe));
            tv_coups.setText(BodyLevelUtils.getBMIStandard(getContext(),bodyItem.getHtBMI()));
        }

        // BMR bands depend on sex, age and weight, and they also take the measured BMR itself.
        if(sBodyName.equals(getString(R.string.basicMetabolism))){
            tv_describe.setText(R.string.bmr_describe);
            ivBodyIcon.setImageResource(R.mipmap.history_ic_bmr);
            slideLineBarView.setBMIData(BodyLevelUtils.getBMRList(getContext(),bodyItem.getHtSex(),bodyItem.getHtAge(),bodyItem.getHtWeightKg(),bodyItem.getHtBMR()),bodyItem.getHtBMR(),3);
            tv_bestWays.setText(BodyLevelUtils.getBMRAdvice(getContext(),bodyItem.getHtSex(),bodyItem.getHtAge(),bodyItem.getHtWeightKg(),bodyItem.getHtBMR(),slideLineBarView,tv_measure_describe));
            tv_coups.setText(BodyLevelUtils.getBMRStandard(getContext(),bodyItem.getHtSex(),bodyItem.getHtAge(),bodyItem.getHtWeightKg(),bodyItem.getHtBMR()));
        }

        // Water percentage is graded against bands chosen by sex alone.
        if(sBodyName.equals(getString(R.string.BodyMoistureRate))){
            tv_describe.setText(R.string.water_describe);
            ivBodyIcon.setImageResource(R.mipmap.history_ic_moisturerate);
            slideLineBarView.setBMIData(BodyLevelUtils.getWaterList(getContext(),bodyItem.getHtSex()),bodyItem.getHtWaterPercentage(),2);
            tv_bestWays.setText(BodyLevelUtils.getWaterAdvice(getContext(),bodyItem.getHtSex(),bodyItem.getHtWaterPercentage(),slideLineBarView,tv_measure_describe));
            tv_coups.setText(BodyLevelUtils.getBodyWaterStandards(getContext(),bodyItem.getHtSex(),bodyItem.getHtWaterPercentage()));
        }

        // Body-fat percentage is graded against bands chosen by sex and age.
        if(sBodyName.equals(getString(R.string.bodyFat))){
            tv_describe.setText(R.string.fat_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_fat);
            slideLineBarView.setBMIData(BodyLevelUtils.getFatList(getContext(),bodyItem.getHtSex(),bodyItem.getHtAge()),bodyItem.getHtBodyfatPercentage(),2);
            tv_bestWays.setText(BodyLevelUtils.getFatAdvice(getContext(),bodyItem.getHtSex(),bodyItem.getHtAge(),bodyItem.getHtBodyfatPercentage(),slideLineBarView,tv_measure_describe));
            tv_coups.setText(BodyLevelUtils.getBodyFatStandard(getContext(),bodyItem.getHtSex(),bodyItem.getHtAge(),bodyItem.getHtBodyfatPercentage()));
        }

        // Muscle mass in kg is graded against bands chosen by sex and height.
        if(sBodyName.equals(getString(R.string.muscleMass))){
            tv_describe.setText(R.string.muscle_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_muscle);
            slideLineBarView.setBMIData(BodyLevelUtils.getMuscleList(getContext(),bodyItem.getHtSex(),bodyItem.getHtHeightCm()),bodyItem.getHtMuscleKg(),1);
            tv_bestWays.setText(BodyLevelUtils.getMuscleAdvice(getContext(),bodyItem.getHtSex(),bodyItem.getHtHeightCm(),bodyItem.getHtMuscleKg(),slideLineBarView,tv_measure_describe));
            tv_coups.setText(BodyLevelUtils.getMuscalMassStandard(getContext(),bodyItem.getHtSex(),bodyItem.getHtHeightCm(),bodyItem.getHtMuscleKg()));
        }

        // Visceral fat uses a fixed band list and the VFAL value.
        if(sBodyName.equals(getString(R.string.visceralFat))){
            tv_describe.setText(R.string.visceralFat_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_visceralfat);
            slideLineBarView.setBMIData(BodyLevelUtils.getVFALList(getContext()),bodyItem.getHtVFAL(),0);
            tv_bestWays.setText(BodyLevelUtils.getVFALAdvice(getContext(),bodyItem.getHtVFAL(),slideLineBarView,tv_measure_describe));
            tv_coups.setText(BodyLevelUtils.getVisceralFatStandard(getContext(),bodyItem.getHtVFAL()));
        }

        if(sBodyName.equals(getString(R.string.boneMass))){
            tv_describe.setText(R.string.boneAge_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_bonemass);
            // The band list takes weight before sex, while the advice and standard calls take sex
            // before weight.
            slideLineBarView.setBMIData(BodyLevelUtils.getBoneList(getContext(),bodyItem.getHtWeightKg(),bodyItem.getHtSex()),bodyItem.getHtBoneKg(),1);
            tv_bestWays.setText(BodyLevelUtils.getBoneAdvice(getContext(),bodyItem.getHtSex(),bodyItem.getHtWeightKg(),bodyItem.getHtBoneKg(),slideLineBarView,tv_measure_describe));
            tv_coups.setText(BodyLevelUtils.getBoneMassStandard(getContext(),bodyItem.getHtSex(),bodyItem.getHtWeightKg(),bodyItem.getHtBoneKg()));

        }

        // Protein gets a bar and advice but no standard text, so tv_coups is left as the layout
        // gives it.
        if(sBodyName.equals(getString(R.string.protein))){
            tv_describe.setText(R.string.protein_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_protein_1);
            slideLineBarView.setBMIData(BodyLevelUtils.getProteinList(getContext()),bodyItem.getHtProteinPercentage(),2);
            tv_bestWays.setText(BodyLevelUtils.getProteinAdvice(getContext(),bodyItem.getHtProteinPercentage(),slideLineBarView,tv_measure_describe));
        }

        // Lean body mass, body age, body score, body type and standard weight hide the bar and set
        // only the description and the icon.
        if(sBodyName.equals(getString(R.string.leanBodyMass))){
            tv_describe.setText(R.string.noFatWeight_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_fatbodyweight);
            slideLineBarView.setVisibility(View.GONE);
        }

        // Obesity level is graded from the BMI against its own band list, not the BMI list.
        if(sBodyName.equals(getString(R.string.obesityLevels))){
            tv_describe.setText(R.string.obesity_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_obesityrating);
            slideLineBarView.setBMIData(BodyLevelUtils.getObsLevelList(getContext()),bodyItem.getHtBMI(),0);
            tv_bestWays.setText(BodyLevelUtils.getObsAdvice(getContext(),bodyItem.getHtBMI(),slideLineBarView,tv_measure_describe));
        }

        if(sBodyName.equals(getString(R.string.subcutaneousFat))){
            tv_describe.setText(R.string.subFat_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_subcutaneousfatrate);
            // Subcutaneous fat is two thirds of the body fat percentage, as the app stores it, for
            // both the bar and the advice.
            slideLineBarView.setBMIData(BodyLevelUtils.getSubFatList(getContext(),bodyItem.getHtSex()),bodyItem.getHtBodyfatPercentage() * 2 / 3,2);
            tv_bestWays.setText(BodyLevelUtils.getSubFatAdvice(getContext(),bodyItem.getHtSex(),bodyItem.getHtBodyfatPercentage() * 2 / 3,slideLineBarView,tv_measure_describe));
        }

        if(sBodyName.equals(getString(R.string.bodyAge))){
            tv_describe.setText(R.string.bodyAge_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_bodyage);
            slideLineBarView.setVisibility(View.GONE);
        }

        if(sBodyName.equals(getString(R.string.bodyScore))){
            tv_describe.setText(R.string.bodyGrade_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_physicalscore_1);
            slideLineBarView.setVisibility(View.GONE);
        }

        if(sBodyName.equals(getString(R.string.bodyType))){
            tv_describe.setText(R.string.bodyType_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_bodytype);
            slideLineBarView.setVisibility(View.GONE);
        }

        // The last branch in the chain; a name reaching past here unmatched leaves the description
        // and icon at their layout defaults.
        if(sBodyName.equals(getString(R.string.standardWeight))){
            tv_describe.setText(R.string.standardWeight_describe);
            ivBodyIcon.setImageResource(R.mipmap.home_ic_standardweight);
            slideLineBarView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view's bindings are released with it; onCreateView binds the next view again.
        unbinder.unbind();
    }

    /**
     * Only calls the superclass; the view bindings are already cleared by onDestroyView by this
     * point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
