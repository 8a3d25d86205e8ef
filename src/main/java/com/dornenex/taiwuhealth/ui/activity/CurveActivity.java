/*
 * Shows one body measure over time as a line chart, for a chosen period tab and measure button.
 * Taps on the period tabs and changes in the radio group set dateType and bType, then loadSLData
 * picks the source: the server when logged in and online, otherwise the local database. Either
 * path ends in loadLocalData, which turns the BodyFat rows into chart entries, and setLineDataSet
 * then installs the data and rebuilds both axes. The x-axis formatter reads dateType and
 * serverRows at draw time, so those fields must match the rows last drawn.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.api.LFApi;
import com.dornenex.taiwuhealth.base.BaseActivity;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.BodyFat;
import com.dornenex.taiwuhealth.entity.WeightHistory;
import com.dornenex.taiwuhealth.ui.widget.CustomMarkerView;
import com.dornenex.taiwuhealth.utils.CommonKit;
import com.dornenex.taiwuhealth.utils.FastJsonUtils;
import com.dornenex.taiwuhealth.utils.LogUtil;
import com.dornenex.taiwuhealth.utils.MyUtil;
import com.dornenex.taiwuhealth.utils.NetworkUtil;
import com.dornenex.taiwuhealth.utils.TimeUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own radio group for measure changes and to the chart for point selection; the
 * selection callbacks do nothing.
 */
public class CurveActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, OnChartValueSelectedListener {


    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;

    @BindView(R.id.rb_weight)
    RadioButton rbWeight;
    @BindView(R.id.rb_bmi)
    RadioButton rbBmi;
    @BindView(R.id.rb_fat)
    RadioButton rbFat;
    @BindView(R.id.rb_moisturerate)
    RadioButton rbMoisturerate;
    @BindView(R.id.rb_muscle)
    RadioButton rbMuscle;
    @BindView(R.id.rg_cuver)
    RadioGroup rgCurve;
    @BindView(R.id.lc_lineChart)
    LineChart mChart;
    @BindView(R.id.tv_weight)
    TextView tvWeight;

    /**
     * Static, so it is shared by every instance; initData resets it to 0 and loadLocalData reads
     * it to choose which field of each row is plotted.
     */
    public static int bType;// 0 体重 1 Bmi 2 fat 3 water 4 muscm

    /**
     * Shared by the loaders and the x-axis formatter. A server reply for another dateType than
     * the current one is dropped.
     */
    private int dateType = 0;//0-day,1-week,2-month,3-year
    /**
     * Smallest and largest plotted values of the last load, reset to 0 before each one; setYAxis
     * scales them into the y-axis range.
     */
    private double minValue = 0;
    private double maxValue = 0;
    /**
     * True while the chart shows the server's rows, whose dates sit in the age and infoId fields;
     * the x-axis formatter reads the labels from where the rows came from.
     */
    private boolean serverRows;

    /**
     * The day tab starts selected to match the initial dateType of 0; the chart is configured once
     * here, before any data arrives.
     */
    @Override
    protected void initView() {

        tvWeight.setText(R.string.bodyWeight);
        tvDay.setSelected(true);
        tvWeek.setSelected(false);
        tvMonth.setSelected(false);
        tvYear.setSelected(false);

        initLineChart();

    }


    @Override
    protected void initEvent() {
        // Measure changes go through onCheckedChanged, which reloads with the new bType.
        rgCurve.setOnCheckedChangeListener(this);
    }


    /**
     * The tv_weight title is bound here but has no case below, so tapping it does nothing.
     */
    @OnClick({R.id.tv_weight, R.id.tv_day, R.id.tv_week, R.id.tv_month, R.id.tv_year, R.id.iv_quanping})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The iv_quanping icon closes this screen.
            case R.id.iv_quanping:
                CommonKit.finishActivity(context);
                break;
            // Each period tab sets dateType, marks only itself selected and reloads; dateType must
            // be set before loadSLData because the loaders and the x-axis labels read it.
            case R.id.tv_day:
                dateType = 0;
                tvDay.setSelected(true);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvYear.setSelected(false);
                loadSLData();
                break;
            case R.id.tv_week:
                dateType = 1;
                tvWeek.setSelected(true);
                tvDay.setSelected(false);
                tvMonth.setSelected(false);
                tvYear.setSelected(false);
                loadSLData();
                break;
            case R.id.tv_month:
                dateType = 2;
                tvMonth.setSelected(true);
                tvWeek.setSelected(false);
                tvDay.setSelected(false);
                tvYear.setSelected(false);
                loadSLData();
                break;
            case R.id.tv_year:
                dateType = 3;
                tvYear.setSelected(true);
                tvMonth.setSelected(false);
                tvWeek.setSelected(false);
                tvDay.setSelected(false);
                loadSLData();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.curve_activity;
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Each button sets bType and the title, then reloads from the source, so switching measure
        // fetches the rows again rather than reusing the last ones.
        switch (checkedId) {
            case R.id.rb_weight:
                bType = 0;
                tvWeight.setText(R.string.bodyWeight);
                loadSLData();
                break;
            case R.id.rb_bmi:
                bType = 1;
                tvWeight.setText(R.string.bmi);
                loadSLData();
                break;
            case R.id.rb_fat:
                bType = 2;
                tvWeight.setText(R.string.bodyFat);
                loadSLData();
                break;
            case R.id.rb_moisturerate:
                bType = 3;
                tvWeight.setText(R.string.BodyMoistureRate);
                loadSLData();
                break;
            case R.id.rb_muscle:
                bType = 4;
                tvWeight.setText(R.string.muscleMass);
                loadSLData();
                break;
        }

    }


    @Override
    protected void initData() {
        // Starts on weight whatever a previous instance left in the static field.
        bType = 0;
        loadSLData();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    //网络判断及其加载
    private void loadSLData() {
        // Without a login or network the local rows are used: the day tab reads queryBodyFatTo
        // with 0, every other tab queryBodyFatAll with the dateType.
        if (settingManager.getLoginStatus() && NetworkUtil.isConnectNet(this)) {//有网络和登录状态-加载网络数据
            loadServiceData();
        } else {
            // Cleared before loading so the x-axis labels come from the rows' timestamps.
            serverRows = false;
            if (dateType == 0) {
                loadLocalData(DBManager.queryBodyFatTo(settingManager.getUid(), 0));
            } else {
                loadLocalData(DBManager.queryBodyFatAll(settingManager.getUid(), dateType));
            }
        }
    }


    /**
     * 获取服务器端的体重数据
     */

    public void loadServiceData() {
        //（0-天、1-周、2-月、3-年）
        // A reply for a tab that is no longer selected is dropped, so it cannot replace the
        // current one.
        final int requestDateType = dateType;
        // The uid and the dateType as a string go to the server, with this activity passed along
        // with the callback.
        LFApi.getInstance().weightHistory(settingManager.getUid(), dateType + "", this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Example: tap week then month quickly; the week reply arrives with
                // requestDateType 1 while dateType is 2, so it is ignored.
                if (requestDateType != dateType) {
                    return;
                }
                WeightHistory weightH = FastJsonUtils.getJson(response.body(), WeightHistory.class);
                // Only code 200 with a non-empty obj list is drawn; an empty list clears the
                // chart.
                if (weightH != null && weightH.getCode() == 200) {
                    List<WeightHistory.ObjBean> result = weightH.getObj();
                    if (result != null && !result.isEmpty()) {
                        List<BodyFat> bodyStatisticsWeights = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            BodyFat bodyStatisticsWeight = new BodyFat();
                            WeightHistory.ObjBean datasEntity = result.get(i);
                            bodyStatisticsWeight.setWeightKg(datasEntity.getWeightKg());//体重的值
                            bodyStatisticsWeight.setBmi(datasEntity.getBmi());
                            bodyStatisticsWeight.setFat(datasEntity.getFat());
                            bodyStatisticsWeight.setWatercontent(datasEntity.getWaterContent());
                            bodyStatisticsWeight.setMuscleKg(datasEntity.getMuscle());
                            // getDate goes into age and becomes the week label number;
                            // getCreateTime goes into infoId and is cut up by convertDate for the
                            // day, month and year labels.
                            bodyStatisticsWeight.setAge(datasEntity.getDate());
                            bodyStatisticsWeight.setInfoId(datasEntity.getCreateTime());//显示时间
                            bodyStatisticsWeights.add(bodyStatisticsWeight);
                        }
                        // Set before drawing, since the formatter built in setXAxis reads it
                        // whenever labels are drawn.
                        serverRows = true;
                        loadLocalData(bodyStatisticsWeights);//网络加载来获取所有的数据
                    } else {
                        // serverRows is left as it was, which has no effect here because the null
                        // list only clears the chart.
                        loadLocalData(null);
                    }
                } else {
                    // A reply that is not a usable list falls back to the local rows, as an
                    // error does.
                    onError(response);
                }
            }

            // Also called from onSuccess for an unusable reply; super.onError runs first, then a
            // stale reply is dropped as in onSuccess.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (requestDateType != dateType) {
                    return;
                }
                // This fallback reads queryBodyFatAll for the current dateType, the day tab
                // included, unlike the offline path in loadSLData.
                List<BodyFat> bodyFats = DBManager.queryBodyFatAll(settingManager.getUid(), dateType);
                serverRows = false;
                loadLocalData(bodyFats);
            }
        });


    }


    /**
     * 初始化曲线图
     */

    private void initLineChart() {
        // Only x-axis zoom is allowed, up to 4 times; y scaling is turned off and also capped at
        // 2.
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);
        // no description text
        mChart.getDescription().setEnabled(false);
        // enable touch gestures
        mChart.setTouchEnabled(true);
        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setScaleXEnabled(true);
        mChart.setScaleYEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(false);
        //基本设置
        mChart.setNoDataText(getString(R.string.noData));
        mChart.setNoDataTextColor(Color.RED);
        mChart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);
        mChart.setDrawBorders(false);

        // A CustomMarkerView is drawn at the highlighted point when the user touches the curve.
        CustomMarkerView mv = new CustomMarkerView(this, 1);
        // set the marker to the chart
        mv.setChartView(mChart);
        mChart.setMarker(mv);

        // Both y-axes start disabled; setYAxis turns the left one back on once data is set, so an
        // empty chart shows no y-axis.
        YAxis axis_right = mChart.getAxisRight();
        axis_right.setEnabled(false);
        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
        mChart.getAxis(YAxis.AxisDependency.LEFT).setEnabled(false);
        mChart.getAxis(YAxis.AxisDependency.RIGHT).setEnabled(false);
        mChart.getViewPortHandler().setMaximumScaleY(2f);
        mChart.getViewPortHandler().setMaximumScaleX(4f);
        // The 600 ms x animation runs once here, at setup, not on each reload.
        mChart.animateX(600);
        mChart.getLegend().setEnabled(false);//隐藏图例描述
    }

    /**
     * @param weightStatisticsWeight bType =0; 体重 ,=1: bmi ;=2: 脂肪；=3: 水分；=4: 肌肉
     */
    private void loadLocalData(List<BodyFat> weightStatisticsWeight) {
        // Both start at 0 before the scan below, so the range always includes 0: maxValue only
        // rises for positive values and minValue only drops for negative ones.
        maxValue = 0;
        minValue = 0;
        if (weightStatisticsWeight == null || weightStatisticsWeight.isEmpty()) {
            // No rows: the previous curve is cleared, so the no-data text shows under the title.
            mChart.clear();
            return;
        }
        ArrayList<Entry> yValues = new ArrayList();
        ArrayList<Long> tempDates = new ArrayList<>();
        for (int i = 0; i < weightStatisticsWeight.size(); i++) {
            float value;
            // Weight and muscle go through MyUtil.getWeightValue with the settings; BMI, fat and
            // water are plotted as stored. An unknown bType falls back to weight.
            switch (bType) {
                case 0://体重
                    value = MyUtil.getWeightValue(settingManager, weightStatisticsWeight.get(i).getWeightKg());
                    break;
                case 1: //bmi
                    value = (float) weightStatisticsWeight.get(i).getBmi();
                    break;
                case 2://脂肪
                    value = (float) weightStatisticsWeight.get(i).getFat();
                    break;
                case 3://水分
                    value = (float) weightStatisticsWeight.get(i).getWatercontent();
                    break;
                case 4://肌肉
                    value = MyUtil.getWeightValue(settingManager, weightStatisticsWeight.get(i).getMuscleKg());
                    break;
                default:
                    value = MyUtil.getWeightValue(settingManager, weightStatisticsWeight.get(i).getWeightKg());
                    break;
            }
            // x is the row index, so points are evenly spaced by order rather than by time; the
            // x-axis formatter maps the index back to a date.
            yValues.add(new Entry(i, value));
            // tempDates stays parallel to the entries: tempDates.get(i) is the timestamp of the
            // point at x = i.
            tempDates.add(weightStatisticsWeight.get(i).getTimeStamp());
            if (value > maxValue) {
                maxValue = value;
            }
            if (value < minValue) {
                minValue = value;
            }
        }
        setLineDataSet(yValues, weightStatisticsWeight, tempDates);
    }

    /**
     * 设置曲线 DataSet
     */
    private void setLineDataSet(ArrayList<Entry> yValues, List<BodyFat> bodyStatisticsWeights, ArrayList<Long> tempDates) {

        if (yValues == null || yValues.isEmpty()) {
            return;
        }
        LineDataSet set1;

        set1 = new LineDataSet(yValues, "");
        set1.setDrawIcons(false);
        set1.setCircleColor(getResources().getColor(R.color.color_curve_date_tv));//不同点颜色
        set1.setColor(getResources().getColor(R.color.color_curve_date_tv)); //曲线颜色
        set1.setLineWidth(2f);//设置线宽大小
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setValueTextColor(getResources().getColor(R.color.back_font));//设置字颜色
        set1.setDrawValues(false);// 设置标值
        set1.setDrawFilled(true);//填充
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);// 圆滑曲线
        set1.setFormLineWidth(1f);
        set1.enableDashedHighlightLine(10f, 5f, 0f);
        set1.setHighLightColor(Color.parseColor("#508bdd"));//设置十字交叉线颜色
        set1.setHighlightLineWidth((float) 1.0);//十字交叉线的宽度
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawVerticalHighlightIndicator(true);
        set1.setFormSize(15.f);

        // API 18 and up get the fade_bg drawable as fill under the curve; older versions get a
        // plain colour.
        if (Utils.getSDKInt() >= 18) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_bg);
            set1.setFillDrawable(drawable);
        } else {
            set1.setFillColor(getResources().getColor(R.color.color_profile_text));
        }
        LineData data = new LineData(set1);
        // The typeface is loaded from assets on each call, though values are hidden by
        // setDrawValues(false).
        data.setValueTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf"));
        data.setValueTextSize(9f);
        data.setDrawValues(false);
        if (mChart != null) {
            LineData lineData = mChart.getData();
            // Old values are cleared before the new data is set.
            if (lineData != null && lineData.getDataSets() != null) {
                mChart.clearValues();
            }
            mChart.setData(data);
            // The axes are rebuilt after setData, and moveViewToX runs last, so the view scrolls
            // to the highest x, the last row, of the new data.
            setXAxis(tempDates, bodyStatisticsWeights);
            setYAxis();
            mChart.moveViewToX(data.getXMax());
        }
    }

    private void setXAxis(ArrayList<Long> tempDates, List<BodyFat> bodyFats) {
        if (mChart == null) {
            return;
        }
        final XAxis xAxis = mChart.getXAxis();
        xAxis.setEnabled(true);//启用或禁用所有轴标签与轴线。
        xAxis.setDrawAxisLine(true);//是否绘制轴线
        xAxis.setDrawGridLines(true);//设置x轴上每个点对应的线
        xAxis.setDrawLabels(true);//绘制标签  指x轴上的对应数值
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//設置X軸數值在底端
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        // Example: 3 rows give 3 labels, 8 rows give 5.
        if (tempDates.size() < 5) {
            xAxis.setLabelCount(tempDates.size());
        } else {
            xAxis.setLabelCount(5);
        }
        xAxis.setGranularity(1f);// one label per entry at most
        // The formatter captures this load's lists but reads serverRows and dateType each time it
        // is called, so labels stay right only while those fields match the data.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                try {
                    if (serverRows) {
                        // Values outside 0 to size-1 get an empty label, as does any exception,
                        // such as a time string too short for convertDate's substrings.
                        if (value >= 0 && (int) value < bodyFats.size() && bodyFats.size() > 0) {
                            int index = (int) value % bodyFats.size();
                            LogUtil.e("***index***" + index + "***value-->" + (int) value + "***size***" + bodyFats.size());
                            // Server rows are labelled from the age and infoId fields.
                            return convertDate(bodyFats.get((int) value).getAge(), bodyFats.get(index).getInfoId(), dateType);
                        } else {
                            return "";
                        }
                    } else {
                        if (value >= 0 && (int) value < tempDates.size() && tempDates.size() > 0) {
                            int index = (int) value % tempDates.size();
                            LogUtil.e("***index***" + index + "***value-->" + (int) value + "***size***" + bodyFats.size());
                            // Local rows are labelled from the timestamp at the same index.
                            return convertDate(tempDates.get((int) value), dateType);
                        } else {
                            return "";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

        });
        xAxis.setAvoidFirstLastClipping(true);//可以避免图中第一个和最后一个标签被裁剪
    }

    //设置Y轴
    private void setYAxis() {
        if (mChart == null) {
            return;
        }

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawTopYLabelEntry(false);
        // Example: values peaking at 62 give an axis top of 74.4; with minValue 0 the bottom is 0.
        leftAxis.setAxisMaximum((float) (maxValue * 1.2));
        leftAxis.setAxisMinimum((float) (minValue * 0.8));
        leftAxis.setDrawLimitLinesBehindData(false);
        leftAxis.setDrawGridLines(false);
        //左边的字样
        leftAxis.setTextSize(12);
        leftAxis.setTextColor(getResources().getColor(R.color.cuv_text_color));
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels are cut to int, so 22.7 shows as 22.
                return String.valueOf((int) value);
            }
        });
    }


    /**
     * Label for a local timestamp via TimeUtils: day and week give month and day, month gives year
     * and month, year gives the year; any other dateType gives an empty string.
     */
    private String convertDate(long timeStamp, int dateType) {
        String date = "";
        switch (dateType) {
            case 0:
                date = TimeUtils.dateToMD(timeStamp);
                break;
            case 1://1W
                date = TimeUtils.dateToMD(timeStamp);
                break;
            case 2:
                date = TimeUtils.dateToYM(timeStamp);
                break;
            case 3:
                date = TimeUtils.stampToYear(timeStamp) + "";
                break;
        }
        return date;
    }

    /**
     * Label for a server row, cut from the time string by position. Day takes characters 5 to 9
     * and joins characters 0–1 and 3–4 of that with a slash; week shows type and W, so 3 gives 3W;
     * month joins characters 0–3 and 5–6 with a slash; year keeps the first four.
     */
    private String convertDate(int type, String time, int dateType) {
        String date = "";
        switch (dateType) {
            case 0:
                date = time.substring(5, 10);
                date = date.substring(0, 2) + "/" + date.substring(3, 5);
                break;
            case 1://1W
                date = type + "W";
                break;
            case 2:
                String temp = time.substring(0, 7);
                date = temp.substring(0, 4) + "/" + temp.substring(5, 7);
                break;
            case 3:
                date = time.substring(0, 4);
                break;
        }
        return date;
    }

    /**
     * The chart draws its marker on selection by itself; nothing else reacts to it here.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

}
