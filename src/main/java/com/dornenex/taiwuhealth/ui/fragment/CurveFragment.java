/*
 * Draws a line chart of one body measurement (weight, BMI, body fat, water or muscle) over a day,
 * week, month or year period. The measurement is chosen with a radio group and the period with
 * four text tabs. Every reload goes through loadSLData, which asks the server when the user is
 * logged in and online and otherwise reads local BodyFat rows. Server rows are first copied into
 * BodyFat objects, so both paths end in loadLocalData. loadLocalData picks the Y value for each
 * row, stores the count and bounds of the non-zero points in fields, and hands the entries and
 * time labels to setLineDataSet, which then sets up both axes from those fields. Reloads happen on
 * resume, on any tab or radio change, and shortly after three EventBus string events; the
 * subscription opens in initData and closes in onDestroy.
 */
package com.dornenex.taiwuhealth.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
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
import com.dornenex.taiwuhealth.base.BaseFragment;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.BodyFat;
import com.dornenex.taiwuhealth.entity.WeightHistory;
import com.dornenex.taiwuhealth.ui.activity.CurveActivity;
import com.dornenex.taiwuhealth.ui.widget.CustomMarkerView;
import com.dornenex.taiwuhealth.utils.FastJsonUtils;
import com.dornenex.taiwuhealth.utils.MyUtil;
import com.dornenex.taiwuhealth.utils.NetworkUtil;
import com.dornenex.taiwuhealth.utils.TimeUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered as its own radio group's listener in initEvent and as the chart's value listener in
 * initLineChart.
 */
public class CurveFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, OnChartValueSelectedListener {
    /**
     * Static, so the choice is shared by every instance and kept when the view is rebuilt;
     * loadLocalData draws any code outside 0 to 4 as weight.
     */
    public static int bType; //默认是查询体重的 (0体重 1BMI 2体脂 3水分 4肌肉)
    /**
     * Static like bType and read again by the X formatter each time labels are drawn, so labels
     * follow the current period; a value outside 0 to 3 yields empty labels in both convertDate
     * overloads.
     */
    public static int dateType; //默认是查询当天的 (0天 1周 2月 3年)
    @BindView(R.id.iv_explain)
    ImageView ivExplain;
    @BindView(R.id.char_view)
    LineChart mChart;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.rg_curve)
    RadioGroup rgCurve;
    /**
     * minValue, maxValue and sizeOfChart are reset and filled by loadLocalData from non-zero
     * points only, and setYAxis reads them to size the Y range, so they are meaningful only after
     * a load.
     */
    private double minValue = 0; // set minimum value 
    private double maxValue = 0; // set maximum value
    private int sizeOfChart = 0;
    private PopupWindow popupWindow; //显示框
    private View contentView;
    private TextView tvTitleDialog;
    private TextView tvExplain; //说明
    /**
     * String resource ids for the explanation popup; onCheckedChanged swaps them together with the
     * measurement, and the defaults match the weight radio.
     */
    private int titleDialog = R.string.weight;
    private int explain = R.string.weight_describe;
    /**
     * True while the chart shows the server's rows, whose dates sit in the age and infoId fields;
     * the X formatter reads the labels from where the rows came from.
     */
    private boolean serverRows;

    /**
     * Builds the chart and the popup once per view; the popup has to exist before any click on
     * iv_explain, because showPopWindow does nothing while popupWindow is null.
     */
    @Override
    protected void initView() {
        // dateType is static and outlives the view, so the selected tab follows it.
        tvDay.setSelected(dateType == 0);
        tvWeek.setSelected(dateType == 1);
        tvMonth.setSelected(dateType == 2);
        tvYear.setSelected(dateType == 3);
        //实例化图表
        initLineChart();
        //弹框
        initPopWindow();

    }

    /**
     * Subscribes this fragment for onRefreshCurveData; onDestroy unsubscribes, so the two calls
     * must stay paired.
     */
    @Override
    protected void initData() {
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvent() {
        rgCurve.setOnCheckedChangeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_curve;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSLData();
    }

    /**
     * 初始化图表
     */
    private void initLineChart() {
        // Widens the first view 1.5 times along X and leaves Y unscaled; the viewport refresh
        // further down applies it.
        Matrix matrix = new Matrix();
        //设置xy轴缩放比例
        matrix.postScale(1.5f, 1.0f);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setScaleXEnabled(true);
        // Only horizontal drag and zoom are allowed, so the user moves through time while the Y
        // range set by setYAxis stays fixed.
        mChart.setScaleYEnabled(false);
        //禁用两指同时缩放
        mChart.setPinchZoom(false);
        //没有数据时的提示文字
        mChart.setNoDataText(getString(R.string.noData));
        mChart.setNoDataTextColor(Color.RED);
        mChart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);
        //设置是否显示所有边框
        mChart.setDrawBorders(false);

        //设置marker
        CustomMarkerView marker = new CustomMarkerView(getContext(), 0);
        marker.setChartView(mChart);
        mChart.setMarker(marker);
        //禁用右边的y坐标，主轴
        mChart.getAxisRight().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        //禁用左右两边Y轴 作为背景透明
        mChart.getAxis(YAxis.AxisDependency.LEFT).setEnabled(false);
        // Both Y axes start hidden; setYAxis enables the left one again when data is set.
        mChart.getAxis(YAxis.AxisDependency.RIGHT).setEnabled(false);
        //设置X轴缩放比例
        mChart.getViewPortHandler().refresh(matrix, mChart, false);
        mChart.animateX(1000);
        // 设置不显示图例
        mChart.getLegend().setEnabled(false);
    }

    /**
     * 显示弹框
     */
    private void showPopWindow(int titleId, int contentId) {
        // Works as a toggle: a showing popup is dismissed, a hidden one gets the texts and is
        // shown centred, and with no popup nothing happens.
        if (popupWindow == null || popupWindow.isShowing()) {
            if (null != popupWindow) {
                popupWindow.dismiss();
            }
        } else {
            tvTitleDialog.setText(titleId);
            tvExplain.setText(contentId);
            popupWindow.showAtLocation(contentView,
                    Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 弹窗布局初始化
     */
    private void initPopWindow() {
        // Inflated without a parent, so the popup itself gives the view its full-screen size.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.bind_problem_dialog, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Outside touches do not close the popup, so it is closed with the delete icon wired below
        // or with a second tap on iv_explain.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        ImageView ivDel = contentView.findViewById(R.id.iv_scale_del);
        tvTitleDialog = contentView.findViewById(R.id.tv_TitleDialog);
        tvExplain = contentView.findViewById(R.id.tv_Explain);
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disPopWindow();
            }
        });

    }

    /**
     * 关闭弹窗
     */
    private void disPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    /**
     * 从本地或服务器加载数据
     */
    private void loadSLData() {
        // Server data is used only when both conditions hold; otherwise the local database is read
        // for the current user id.
        if (settingManager.getLoginStatus() && NetworkUtil.isConnectNet(getContext())) {
            loadServiceData();
        } else {
            // Cleared before the load so that the X formatter labels these local rows from their
            // timestamps.
            serverRows = false;
            if (dateType == 0) {
                loadLocalData(DBManager.queryBodyFatTo(settingManager.getUid(), 0));
            } else {
                loadLocalData(DBManager.queryBodyFatAll(settingManager.getUid(), dateType));
            }

        }

    }

    @OnClick({R.id.iv_explain, R.id.tv_day, R.id.tv_week, R.id.tv_month, R.id.tv_year, R.id.iv_screen_transfer, R.id.rl_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //切换到横屏显示
            case R.id.iv_screen_transfer:
                // Opens CurveActivity with a fade; no extras go into the Intent.
                Intent pIntent = new Intent(getActivity(), CurveActivity.class);
                startActivity(pIntent);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.iv_explain:
                // titleDialog and explain hold the texts of the last chosen measurement, or of
                // weight before any choice.
                if (titleDialog > 0 && explain > 0) {
                    showPopWindow(titleDialog, explain);
                }
                break;
            // Each period tab stores its code in dateType, marks only itself selected and reloads;
            // the measurement in bType is left unchanged.
            case R.id.tv_day:
                dateType = 0; //天
                tvDay.setSelected(true);
                tvWeek.setSelected(false);
                tvMonth.setSelected(false);
                tvYear.setSelected(false);
                loadSLData();
                break;
            case R.id.tv_week:
                dateType = 1; //星期1
                tvWeek.setSelected(true);
                tvDay.setSelected(false);
                tvMonth.setSelected(false);
                tvYear.setSelected(false);
                loadSLData();
                break;
            case R.id.tv_month:
                dateType = 2; //月标识2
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
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        //查询数据要和天 周 年对应
        switch (checkedId) {
            // Each radio sets bType and the popup texts, then reloads; for weight the reload runs
            // before the texts change, which does not matter because loading does not read them.
            case R.id.rb_weight:
                bType = 0;
                tvWeight.setText(R.string.weight);
                loadSLData();
                titleDialog = R.string.weight;
                explain = R.string.weight_describe;
                break;
            case R.id.rb_fat:
                bType = 2;
                tvWeight.setText(R.string.bodyFat);
                titleDialog = R.string.bodyFat;
                explain = R.string.fat_describe;
                loadSLData();
                break;
            case R.id.rb_moisturerate:
                tvWeight.setText(R.string.BodyMoistureRate);
                titleDialog = R.string.BodyMoistureRate;
                explain = R.string.water_describe;
                bType = 3;
                loadSLData();
                break;
            case R.id.rb_bmi:
                bType = 1;
                tvWeight.setText(R.string.bmi);
                titleDialog = R.string.bmi;
                explain = R.string.bmi_describe;
                loadSLData();
                break;
            case R.id.rb_muscle:
                bType = 4;
                tvWeight.setText(R.string.muscleMass);
                titleDialog = R.string.muscleMass;
                explain = R.string.muscle_describe;
                loadSLData();
                break;
        }

    }

    /**
     * 从服务器获取数据
     */
    public void loadServiceData() {
        // The period goes to the server as its numeric string, "0" to "3". A reply for a period
        // that is no longer selected is dropped, so it cannot replace the current one.
        final int requestDateType = dateType;
        LFApi.getInstance().weightHistory(settingManager.getUid(), dateType + "", getContext(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (requestDateType != dateType) {
                    return;
                }
                WeightHistory weightHistory = FastJsonUtils.getJson(response.body(), WeightHistory.class);
                // A null parse or a code other than 200 falls back to the local rows, as an error
                // does. An empty or missing obj list clears the chart.
                if (weightHistory != null && weightHistory.getCode() == 200) {
                    List<WeightHistory.ObjBean> objBeans = weightHistory.getObj();
                    if (objBeans != null && !objBeans.isEmpty()) {
                        List<BodyFat> bodyFatList = new ArrayList<>();
                        // Copies each server row into a BodyFat so that loadLocalData treats both
                        // sources alike; the server's date goes into age and its creation time
                        // into infoId, where the server branch of the X formatter reads them back.
                        for (int i = 0; i < objBeans.size(); i++) {
                            BodyFat bodyFat = new BodyFat();
                            WeightHistory.ObjBean objBean = objBeans.get(i);
                            bodyFat.setWeightKg(objBean.getWeightKg());
                            bodyFat.setBmi(objBean.getBmi());
                            bodyFat.setFat(objBean.getFat());
                            bodyFat.setWatercontent(objBean.getWaterContent());
                            bodyFat.setMuscleKg(objBean.getMuscle());
                            bodyFat.setAge(objBean.getDate());
                            bodyFat.setInfoId(objBean.getCreateTime());
                            bodyFatList.add(bodyFat);
                        }
                        // Set before loadLocalData so that the formatter installed by setXAxis
                        // reads labels from these rows; no timestamp is copied into them.
                        serverRows = true;
                        loadLocalData(bodyFatList);
                    } else {
                        loadLocalData(null);
                    }
                } else {
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (requestDateType != dateType) {
                    return;
                }
                // On failure, the rows for the current period come from queryBodyFatAll for every
                // period, day included.
                List<BodyFat> list = DBManager.queryBodyFatAll(settingManager.getUid(), dateType);
                serverRows = false;
                loadLocalData(list);

            }
        });

    }


    /**
     * 本地显示数据
     */
    private void loadLocalData(List<BodyFat> list) {
        // Reset on every load so that setYAxis never sees bounds from a previous measurement or
        // period.
        sizeOfChart = 0;
        maxValue = 0.0;
        minValue = 0.0;
        if (list != null && !list.isEmpty()) {
            ArrayList<Entry> values = new ArrayList<>();
            ArrayList<Long> labels = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                float Y = 0f;
                //判断需要显示的类型
                switch (bType) {
                    case 0:
                        Y = MyUtil.getWeightValue(settingManager, list.get(i).getWeightKg());
                        break;
                    case 2:
                        Y = (float) list.get(i).getFat();
                        break;
                    case 3:
                        Y = (float) list.get(i).getWatercontent();
                        break;
                    case 1:
                        Y = (float) list.get(i).getBmi();
                        break;
                    case 4:
                        Y = MyUtil.getWeightValue(settingManager, list.get(i).getMuscleKg());
                        break;
                    default:
                        Y = MyUtil.getWeightValue(settingManager, list.get(i).getWeightKg());
                        break;
                }
                // A zero Y is treated as "not measured" and is skipped, so the line never dips to
                // 0. The entry's X is still the list position i, so skipped rows leave gaps in X;
                // labels holds every row, so the label at X is that row's time.
                //X坐标轴显示的时间戳
                labels.add(list.get(i).getTimeStamp());
                if (Y != 0f) {
                    // For Y values 60, 0 and 58.5 this gives entries (0, 60) and (2, 58.5), three
                    // labels, a sizeOfChart of 2, a maxValue of 60 and a minValue of 58.5.
                    sizeOfChart++;
                    //这里要注意线Y值不显示0值
                    values.add(new Entry(i, Y));
                    //记录Y的最大值
                    if (Y > maxValue) {
                        maxValue = Y;
                    }
                    //记录Y的最小值，第一次取到的值作为初始值
                    if (minValue == 0 && Y != 0f) {
                        // minValue starts at 0 and doubles as an unset marker: the first non-zero
                        // Y replaces it, and later values replace it only when they are smaller.
                        minValue = Y;
                    } else {
                        if (Y < minValue) {
                            minValue = Y;
                        }
                    }
                } else {
                    // A zero row clears the chart and sets the no-data text; if other rows are
                    // non-zero, setLineDataSet draws them again, so this text only stays when
                    // every Y is zero.
                    mChart.clear();
                    //设置图表中没有数据时显示文本
                    mChart.setNoDataText(getString(R.string.noData));
                }

            }
            // With no non-zero entries setLineDataSet returns at once, leaving the cleared chart
            // and its no-data text.
            setLineDataSet(values, list, labels);
        } else {
            // 没有数据时要显示字体
            if (mChart.getData() != null && mChart.getData().getDataSets() != null) {
                // clearValues runs only when a data set exists; clear then drops the data so that
                // the no-data text is drawn, and the day view gets its own message.
                mChart.clearValues();
            }
            mChart.clear();
            if (dateType == 0) {
                mChart.setNoDataText(getString(R.string.dayNoData));
            } else {
                mChart.setNoDataText(getString(R.string.noData));
            }
        }
    }

    /**
     * 设置曲线数据
     */
    private void setLineDataSet(ArrayList<Entry> values, List<BodyFat> list, ArrayList<Long> labels) {
        try {
            // Returns early when there is nothing to draw or the fragment has left its activity,
            // because the styling below needs resources and a context.
            if (values == null || values.isEmpty() || getActivity() == null
                    || getActivity().isDestroyed() || !isAdded()) {
                return;
            }
            //绘制线条和点
            LineDataSet set1 = new LineDataSet(values, "");
            //不绘制图标
            set1.setDrawIcons(false);
            //设置曲线的颜色
            set1.setCircleColor(getResources().getColor(R.color.color_curve_date_tv));
            set1.setColor(getResources().getColor(R.color.color_curve_date_tv));
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            //设置节点是否为空心 不是
            set1.setDrawCircleHole(false);
            //设置数值的字号
            set1.setValueTextSize(9f);
            //设置数值的颜色
            set1.setValueTextColor(getResources().getColor(R.color.back_font));
            //是否在转折点显示数值
            set1.setDrawValues(false);
            //是否在线下绘制填充色
            set1.setDrawFilled(true);
            //曲线模型
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setFormLineWidth(1f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setHighLightColor(Color.parseColor("#508bdd"));
            set1.setHighlightLineWidth(1f);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawVerticalHighlightIndicator(true);
            //设置图例的大小
            set1.setFormSize(15.f);
            //填充背景框
            if (Utils.getSDKInt() >= 18) {
                // 填充背景只支持18以上
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.fade_bg);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(getResources().getColor(R.color.color_profile_text));
            }
            //添加数据
            LineData data = new LineData(set1);
            //设置坐标数字的类型
            data.setValueTypeface(Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Light.ttf"));
            data.setValueTextSize(9f);
            data.setDrawValues(false);
            if (mChart != null) {
                // Old values are cleared before setData so that the chart is rebuilt from this set
                // alone.
                if (mChart.getData() != null && mChart.getData().getDataSets() != null) {
                    mChart.clearValues();
                }
                mChart.setData(data);
                // The axes are configured after setData, with setYAxis using the bounds
                // loadLocalData just stored. The view then moves to X equal to the last row index,
                // which is the last label even when that row was skipped as zero, and shows
                // between 3 and 7 X units at a time.
                setXAxis(labels, list);
                setYAxis();
                //将显示的内容移动到最后一条数据的位置
                mChart.moveViewToX(list.size() - 1);
                //一屏最多显示7个单位
                mChart.setVisibleXRangeMaximum(7f);
                //放大到3个单位之后就不能再放大了
                mChart.setVisibleXRangeMinimum(3f);
            }
        } catch (Exception e) {
            // Any exception while styling, loading the typeface or configuring the axes is only
            // logged, and the chart stays as far as the steps got.
            e.printStackTrace();
        }
    }

    //设置x轴
    private void setXAxis(final ArrayList<Long> labels, final List<BodyFat> list) {
        // Configures the bottom X axis, whose values are row indexes, and installs a formatter
        // that turns an index back into a date label.
        XAxis xAxis = mChart.getXAxis();
        //是否启用x轴绘制
        xAxis.setEnabled(true);
        //设置是否绘制轴线
        xAxis.setDrawAxisLine(true);
        //设置绘制网格线
        xAxis.setDrawGridLines(true);
        //设置绘制标签
        xAxis.setDrawLabels(true);
        // 设置x轴值的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置网格虚线的间隔
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        //设置x坐标间隔个数
        if (labels.size() < 5) {
            // At most five labels are requested, or one per row when there are fewer: 3 rows give
            // 3, 12 rows give 5. Granularity 1 keeps labels on whole indexes, each of which maps
            // to one row.
            xAxis.setLabelCount(labels.size());
        } else {
            xAxis.setLabelCount(5);
        }
        //防止当放大时候缩小造成重复
        xAxis.setGranularity(1f);
        //通过判断dateType的值来对x轴进行相应效果
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // value is the entry's X, which loadLocalData set to the row index; the fields
                // serverRows and dateType are read at draw time, so the labels match the last
                // load.
                try {
                    // The label source follows where the rows came from. Local rows use the
                    // millisecond timestamps in labels; server rows use the date strings and
                    // week numbers stored in the BodyFat rows.
                    if (!serverRows) {
                        // The cast truncates, so 2.7 reads row 2; negative values and indexes past
                        // the end give an empty label.
                        if (value < 0 || (int) value >= labels.size() || labels.size() <= 0) {
                            return "";
                        }
                        int value1 = ((int) value % labels.size());
                        return convertDate(labels.get((int) value), dateType);
                    } else {
                        if (value < 0 || (int) value >= list.size() || list.size() <= 0) {
                            return "";
                        } else {
                            int value1 = ((int) value % list.size());
                            // Server rows pass the int kept in age and the string kept in infoId;
                            // any exception, such as a string too short for the substrings in
                            // convertDate, is caught below and gives an empty label.
                            return convertDate(list.get((int) value).getAge(), list.get((int) value).getInfoId(), dateType);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
        // 左右轴显示完整数据不至于被屏幕切断
        xAxis.setAvoidFirstLastClipping(true);
    }

    //设置y轴
    private void setYAxis() {
        // setLineDataSet has already checked getActivity() for null before calling this.
        if (getActivity().isDestroyed() || !isAdded()) {
            return;
        }
        // The Y range comes from the non-zero bounds of the last load: with two or more points it
        // pads 8 units on each side, so points 58.5 and 60 give 50.5 to 68.
        YAxis yl = mChart.getAxisLeft();
        yl.setEnabled(true);
        //是否绘制0轴描述线 默认true
        yl.setDrawZeroLine(false);

        // 是不是把高于上限值顶部那个值省略了   false 为省略
        yl.setDrawTopYLabelEntry(false);
        // 设置最大值并允许在自定义轴上
        if (sizeOfChart > 1) {
            //设置最大值
            yl.setAxisMaximum((float) (maxValue + 8.0));
            //设置最小值
            yl.setAxisMinimum((float) (minValue - 8.0));
        } else {
            // With one point the bounds are scaled instead, so a single 60 gives 48 to 72 around
            // it.
            yl.setAxisMaximum((float) (maxValue * 1.2));
            yl.setAxisMinimum((float) (minValue * 0.8));
        }
        yl.setDrawLimitLinesBehindData(false);
        yl.setDrawGridLines(false);
        yl.setTextSize(12f);
        yl.setTextColor(getResources().getColor(R.color.cuv_text_color));
        yl.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast drops the fraction, so 58.9 is labelled 58 and -1.5 is labelled -1.
                return ((int) value) + "";
            }
        });
    }


    /**
     * 转换日期
     */
    private String convertDate(long timeStamp, int dateType) {
        String type = "";
        // Day and week share dateToMD, month uses dateToYM and year uses stampToYear; any other
        // code returns an empty label.
        switch (dateType) {
            case 0:
                type = TimeUtils.dateToMD(timeStamp);
                break;
            case 1:
                type = TimeUtils.dateToMD(timeStamp);
                break;
            case 2:
                type = TimeUtils.dateToYM(timeStamp);
                break;
            case 3:
                type = TimeUtils.stampToYear(timeStamp) + "";
                break;
        }
        return type;
    }

    /**
     * Formats server rows: the week view shows the int with a W suffix, so 12 becomes 12W, and the
     * other views cut fixed positions from date; an empty date gives an empty label.
     */
    private String convertDate(int weakth, String date, int dateType) {
        String type = "";
        switch (dateType) {
            case 0:
                // Takes characters 5 to 9 and joins their first two and last two with a slash; a
                // date shorter than 10 characters throws, and the X formatter catches it.
                if (!TextUtils.isEmpty(date)) {
                    type = date.substring(5, 10);
                }
                if (!TextUtils.isEmpty(type)) {
                    type = type.substring(0, 2) + "/" + type.substring(3, 5);
                }
                break;
            case 1:
                type = weakth + "W";
                break;
            case 2:
                if (!TextUtils.isEmpty(date)) {
                    // Keeps characters 0 to 6 and joins the first four with the two at positions 5
                    // and 6 by a slash, dropping the character at position 4.
                    type = date.substring(0, 7);
                    if (!TextUtils.isEmpty(type)) {
                        type = type.substring(0, 4) + "/" + type.substring(5, 7);
                    }
                }

                break;
            case 3:
                if (!TextUtils.isEmpty(date)) {
                    // Keeps only the first four characters; a shorter date throws and is caught by
                    // the X formatter.
                    type = date.substring(0, 4);
                }
                break;
        }
        return type;
    }

    @Override
    public void onDestroy() {
        // Unsubscribes in onDestroy, matching the register call in initData, so events still reach
        // the fragment while its view is gone.
        super.onDestroy();
        //取消注册事件
        EventBus.getDefault().unregister(this);
    }

    //接收事件通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCurveData(String event) {
        // Only these three strings trigger a reload; any other String posted on the bus is
        // ignored.
        if (event.equals("WEIGHT_UNIT_SWITCH") || event.equals("UPDATE_ADD_DELETE_USER")
                || event.equals("REFRESH_CURVE_DATA")) {
            // The reload waits 300 ms on mHandler, and several events inside that window each
            // schedule their own reload.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadSLData();
                }
            }, 300);

        }
    }

}
