/*
 * Shows the stored body-fat records for the current uid as an expandable list, with
 * pull-to-refresh and load-more paging read from the local database. initData and onRefresh load
 * the first page into bodyFats, and HistoryAdapter shares that list, so removals and appends
 * followed by notifyDataSetChanged show up in the list. A long press on a collapsed row asks
 * whether to delete that record: the delete goes through the server when logged in and online, or
 * straight to the database when logged out. Tapping a child row builds eight BodyItem entries for
 * its record and opens the detail screen with them. Expanding a group collapses the others and
 * flags the adapter so long presses are ignored.
 */
package com.dornenex.taiwuhealth.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornenex.taiwuhealth.R;
import com.dornenex.taiwuhealth.adapter.HistoryAdapter;
import com.dornenex.taiwuhealth.api.LFApi;
import com.dornenex.taiwuhealth.base.BaseActivity;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.BodyFat;
import com.dornenex.taiwuhealth.entity.BodyItem;
import com.dornenex.taiwuhealth.entity.ComMsgCode;
import com.dornenex.taiwuhealth.utils.CommonKit;
import com.dornenex.taiwuhealth.utils.LogUtil;
import com.dornenex.taiwuhealth.utils.MyUtil;
import com.dornenex.taiwuhealth.utils.NetworkUtil;
import com.dornenex.taiwuhealth.utils.StripedStand;
import com.dornenex.taiwuhealth.utils.FastJsonUtils;
import com.dornenex.taiwuhealth.utils.ToastUtils;
import com.dornenex.taiwuhealth.view.CommonDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 历史记录
 */

public class HistoryActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tv_loginBack)
    ImageView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.list)
    ExpandableListView expandableListView;
    @BindView(R.id.refreshHistoricData)
    SmartRefreshLayout refreshHistoricData;
    @BindView(R.id.iv_title_share)
    ImageView iv_title_share;

    /**
     * Multiplier that turns the page counter into the row offset passed to DBManager.queryBodyFat:
     * page 0 starts at offset 0, page 1 at 10 and page 2 at 20.
     */
    private final int offSet = 10;
    private final int pageSize = 20;
    /**
     * pageNow is the page counter; onRefresh resets it to 0 and onLoadMore increments it.
     */
    private int pageNow = 0, pageNo = 1;


    /**
     * Backing list shared with the adapter; it may be null when the query returns null, and then
     * the no-data text is shown instead of the list.
     */
    List<BodyFat> bodyFats;
    private HistoryAdapter adapter;
    /**
     * Reused on every child click: initBodyIndex empties it and refills it before it is handed to
     * the detail screen.
     */
    private ArrayList<BodyItem> bodyItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initView() {
        tvLoginBack.setVisibility(View.VISIBLE);
        iv_title_share.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.history_title));

        //添加下拉刷新和上拉加载
        refreshHistoricData.setRefreshHeader(new ClassicsHeader(this));
        // The header and footer draw the pull-down and pull-up indicators, which call onRefresh
        // and onLoadMore once initEvent registers the listeners.
        refreshHistoricData.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    protected void initData() {
        // First page: pageNow is 0, so the offset is 0.
        bodyFats = DBManager.queryBodyFat(settingManager.getUid(), pageNow * offSet);
        // With nothing stored, the whole refresh layout is hidden and the no-data text is shown;
        // the adapter is still created below, so later calls on it have an instance.
        if (bodyFats == null || bodyFats.isEmpty()) {
            refreshHistoricData.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }

        adapter = new HistoryAdapter(bodyFats, this);
        expandableListView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        refreshHistoricData.setOnRefreshListener(this);
        refreshHistoricData.setOnLoadMoreListener(this);
        //长按删除该条记录
        expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                // Acts only when no group is expanded; then each flat row is a group, so position
                // indexes bodyFats directly.
                if (!adapter.isInGroupStatus()) {
                    // The weight in the prompt is formatted by MyUtil.getWeight with the current
                    // settings, so it matches the unit shown elsewhere.
                    showDialog(getString(R.string.deleteTheData) + "(" + MyUtil.getWeight(settingManager, bodyFats.get(position).getWeightKg()) + ")", new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // Result per state: logged in and online deletes through the server
                            // via deleteBodyFat; logged out deletes the row from the database and
                            // the list at once; logged in but offline shows only a network-error
                            // toast. Nothing is deleted unless confirm is true, and the dialog is
                            // dismissed in every case.
                            if (settingManager.getLoginStatus() && NetworkUtil.isConnectNet(getApplication())) {
                                if (confirm) {
                                    if (!settingManager.getLoginStatus()) {
                                        // remove(position) returns the removed record, so one call
                                        // takes it out of the list and passes it to the database
                                        // delete.
                                        DBManager.deleteBodyFat(bodyFats.remove(position));
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        BodyFat bodyFat = bodyFats.get(position);
                                        deleteBodyFat(bodyFat);
                                    }
                                }
                            } else if (!settingManager.getLoginStatus()) {
                                if (confirm) {

                                    if (!settingManager.getLoginStatus()) {
                                        DBManager.deleteBodyFat(bodyFats.remove(position));
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        BodyFat bodyFat = bodyFats.get(position);
                                        deleteBodyFat(bodyFat);
                                    }
                                }
                            } else {
                                ToastUtils.showShort(getApplication(), getString(R.string.netError));
                            }
                            dialog.dismiss();
                        }
                    });
                }

                // Returning true consumes the long press, so it does not also count as a click.
                return true;
            }
        });


        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps at most one group open.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (groupPosition != i) { // 判断是否是自身
                        expandableListView.collapseGroup(i); // 收缩 自身以外 的group
                    }
                }
                // Set after the loop because collapsing another group fires the collapse listener,
                // which clears the flag; setting it first would be undone.
                adapter.setInGroupStatus(true);
            }
        });
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // With every group collapsed again, long-press delete is active again.
                adapter.setInGroupStatus(false);
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The tapped child's group position selects the record, and its metrics are
                // rebuilt into bodyItems before the detail screen starts.
                BodyFat bodyFat = bodyFats.get(groupPosition);
                initBodyIndex(bodyFat);
                Intent intent = new Intent(HistoryActivity.this, BodyFatDetailsActivity.class);
                intent.putParcelableArrayListExtra("body_fat_detail", bodyItems);
                // The child row id plus one is passed as the current item, so child id 0 arrives
                // as 1.
                intent.putExtra("body_fat_current", (int) (id + 1));
                startActivity(intent);
                return false;
            }
        });

    }

    /**
     * Deletes one record on the server. Only a reply whose parsed code is 200 removes it from the
     * database and from bodyFats; any other reply, or a network error, leaves the record in place
     * and shows a toast. The loading dialog is closed on both paths.
     */
    private void deleteBodyFat(final BodyFat remove) {
        showLoadingDialog(getString(R.string.dataDeleting));
        // The server takes the id as a one-element JSON array string; for example, id 42 becomes
        // ["42"].
        final String infoIds = "[\"" + remove.getInfoId() + "\"]";
        LFApi.getInstance().deleteOneBodyFat(infoIds, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                closeLoadingDialog();
                ComMsgCode comMsgCode = FastJsonUtils.getJson(response.body(), ComMsgCode.class);
                if (comMsgCode != null && comMsgCode.getCode() == 200) {
                    DBManager.deleteBodyFat(remove);
                    ToastUtils.showShort(HistoryActivity.this, R.string.deleteSuccess);
                    // Removes by object rather than by index, so the same record is removed even
                    // if positions changed while the request was running.
                    bodyFats.remove(remove);
                    adapter.notifyDataSetChanged();
                    LogUtil.e("=======response=======" + response.body());
                    LogUtil.e("=======infoIds=======" + infoIds);
                } else {
                    ToastUtils.showShort(HistoryActivity.this, R.string.deleteFail);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(HistoryActivity.this, R.string.netError);
                closeLoadingDialog();

            }
        });
    }

    /**
     * Rebuilds bodyItems for one record as eight entries in this list order: weight, BMI, body
     * fat, muscle, water, visceral fat, bone and BMR. The ids set on them (0, 1, 4, 5, 3, 6, 7, 2)
     * differ from those list positions. Each entry gets a level string from StripedStand, a
     * background derived from that level, and the raw inputs the level was computed from.
     */
    private void initBodyIndex(BodyFat bodyFat) {

        if (!bodyItems.isEmpty() || bodyItems != null) {
            // Emptied first so entries from an earlier tap do not pile up.
            bodyItems.clear();
        }
        //体重
        BodyItem weight = new BodyItem();
        weight.setId(0);
        weight.setName(getString(R.string.weight));
        // Height is cast to float for weightLevel; the level depends on sex, height and weight.
        String weightIndex = StripedStand.getInstance(HistoryActivity.this).weightLevel(bodyFat.getSex(), (float) bodyFat.getHeight(), bodyFat.getWeightKg());
        weight.setBodyIndex(weightIndex);
        // The display value goes through MyUtil.getWeight, while setHtWeightKg keeps the raw
        // kilogram figure.
        weight.setValue(MyUtil.getWeight(settingManager, bodyFat.getWeightKg()));
        weight.setImgId(R.mipmap.home_ic_weight);
        weight.setHtWeightKg(bodyFat.getWeightKg());
        weight.setHtSex(bodyFat.getSex());
        weight.setHtHeightCm(bodyFat.getHeight());
        weight.setBodyId(StripedStand.getBackgroundByDetail(weightIndex, HistoryActivity.this));
        bodyItems.add(weight);

        //bmi
        BodyItem bmi = new BodyItem();
        bmi.setId(1);
        bmi.setName(getString(R.string.bmi));
        bmi.setHtBMI(bodyFat.getBmi());
        String bmiIndex = StripedStand.getInstance(HistoryActivity.this).bmiLevel(bodyFat.getBmi());
        bmi.setBodyIndex(bmiIndex);
        // Locale.UK forces a dot as the decimal separator whatever the device locale; for example,
        // 22.46 is shown as 22.5.
        bmi.setValue(String.format(Locale.UK,"%.1f", bodyFat.getBmi()));
        bmi.setImgId(R.mipmap.home_ic_bmi_1);
        bmi.setBodyId(StripedStand.getBackgroundByDetail(bmiIndex, HistoryActivity.this));
        bodyItems.add(bmi);

        //体脂率
        BodyItem bodyFatData = new BodyItem();
        bodyFatData.setId(4);
        bodyFatData.setHtSex(bodyFat.getSex());
        bodyFatData.setHtAge(bodyFat.getAge());
        bodyFatData.setHtHeightCm(bodyFat.getHeight());
        bodyFatData.setHtBodyfatPercentage(bodyFat.getFat());
        bodyFatData.setName(getString(R.string.bodyFat));
        String bodyFatIndex = StripedStand.getInstance(HistoryActivity.this).bftLevel(bodyFat.getSex(), bodyFat.getAge(), bodyFat.getFat());
        bodyFatData.setBodyIndex(bodyFatIndex);
        // The percent sign is appended after formatting; for example, 18.04 becomes "18.0%".
        bodyFatData.setValue(String.format(Locale.UK,"%.1f", bodyFat.getFat()) + "%");
        bodyFatData.setImgId(R.mipmap.home_ic_fat);
        bodyFatData.setBodyId(StripedStand.getBackgroundByDetail(bodyFatIndex, HistoryActivity.this));
        bodyItems.add(bodyFatData);


        //肌肉量
        BodyItem muscleData = new BodyItem();
        muscleData.setId(5);
        muscleData.setHtSex(bodyFat.getSex());
        muscleData.setHtHeightCm(bodyFat.getHeight());
        muscleData.setHtMuscleKg(bodyFat.getMuscleKg());
        muscleData.setName(getString(R.string.muscleMass));
        String muscleIndex = StripedStand.getInstance(HistoryActivity.this).muscleLevel(bodyFat.getSex(), bodyFat.getHeight(), bodyFat.getMuscleKg());
        muscleData.setBodyIndex(muscleIndex);
        muscleData.setValue(MyUtil.getWeight(settingManager, bodyFat.getMuscleKg()));
        muscleData.setImgId(R.mipmap.home_ic_muscle);
        muscleData.setBodyId(StripedStand.getBackgroundByDetail(muscleIndex, HistoryActivity.this));
        bodyItems.add(muscleData);

        //水分
        BodyItem waterData = new BodyItem();
        waterData.setId(3);
        waterData.setName(getString(R.string.BodyMoistureRate));
        waterData.setHtSex(bodyFat.getSex());
        waterData.setHtWaterPercentage(bodyFat.getWatercontent());
        String waterIndex = StripedStand.getInstance(HistoryActivity.this).waterLevel(bodyFat.getSex(), bodyFat.getWatercontent());
        waterData.setBodyIndex(waterIndex);
        waterData.setValue(String.format(Locale.UK,"%.1f", bodyFat.getWatercontent()) + "%");
        waterData.setImgId(R.mipmap.history_ic_moisturerate);
        waterData.setBodyId(StripedStand.getBackgroundByDetail(waterIndex, HistoryActivity.this));
        bodyItems.add(waterData);

        //内脏脂肪
        BodyItem visceralData = new BodyItem();
        visceralData.setId(6);
        // Visceral fat is truncated to an int for both the stored value and the display; for
        // example, 9.8 becomes 9.
        visceralData.setHtVFAL((int) bodyFat.getVisceralfat());
        visceralData.setName(getString(R.string.visceralFat));
        String visceralIndex = StripedStand.getInstance(HistoryActivity.this).visceralLevel(bodyFat.getVisceralfat());
        visceralData.setBodyIndex(visceralIndex);
        visceralData.setValue("" + (int) bodyFat.getVisceralfat());
        visceralData.setImgId(R.mipmap.home_ic_visceralfat);
        visceralData.setBodyId(StripedStand.getBackgroundByDetail(visceralIndex, HistoryActivity.this));
        bodyItems.add(visceralData);

        //骨量
        BodyItem boneData = new BodyItem();
        boneData.setId(7);
        boneData.setHtSex(bodyFat.getSex());
        boneData.setHtBoneKg(bodyFat.getBoneKg());
        boneData.setHtWeightKg(bodyFat.getWeightKg());
        boneData.setHtBMI(bodyFat.getBmi());
        boneData.setName(getString(R.string.boneMass));
        String boneIndex = StripedStand.getInstance(HistoryActivity.this).boneLevel(bodyFat.getSex(), bodyFat.getWeightKg(), bodyFat.getBoneKg());
        boneData.setBodyIndex(boneIndex);
        boneData.setValue(MyUtil.getWeight(settingManager, bodyFat.getBoneKg()));
        boneData.setImgId(R.mipmap.home_ic_bonemass);
        boneData.setBodyId(StripedStand.getBackgroundByDetail(boneIndex, HistoryActivity.this));
        bodyItems.add(boneData);


        //基础代谢

        BodyItem bmrData = new BodyItem();
        bmrData.setHtSex(bodyFat.getSex());
        bmrData.setHtAge(bodyFat.getAge());
        bmrData.setHtHeightCm(bodyFat.getHeight());
        bmrData.setHtWeightKg(bodyFat.getWeightKg());
        bmrData.setHtBMR(bodyFat.getMetabolize());
        bmrData.setId(2);
        bmrData.setName(getString(R.string.basicMetabolism));
        String bmrIndex = StripedStand.getInstance(HistoryActivity.this).bmrLevel(bodyFat.getSex(), bodyFat.getAge(), bodyFat.getWeightKg(), bodyFat.getMetabolize());
        bmrData.setBodyIndex(bmrIndex);
        // The metabolism value is joined to the kcal string as it stands, without the one-decimal
        // formatting used above.
        bmrData.setValue(bodyFat.getMetabolize() + getString(R.string.kcal));
        bmrData.setImgId(R.mipmap.history_ic_bmr);
        bmrData.setBodyId(StripedStand.getBackgroundByDetail(bmrIndex, HistoryActivity.this));
        bodyItems.add(bmrData);


    }


    @OnClick({R.id.tv_loginBack, R.id.iv_title_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                CommonKit.finishActivity(context);
                break;
            case R.id.iv_title_share:
                //三方分享
                MyUtil.shareData(this, settingManager);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the no-more-data flag so load-more works again after the end was reached.
        refreshLayout.setNoMoreData(false);
        // 当下拉刷新的时候做的操作
        pageNow = 0;
        if (bodyFats != null) {
            // The old list is emptied and redrawn before the new query, so the previous rows are
            // gone even if the query returns nothing.
            bodyFats.clear();
            adapter.notifyDataSetChanged();
        }

        this.bodyFats = DBManager.queryBodyFat(settingManager.getUid(), pageNow * offSet);
        if (bodyFats == null || bodyFats.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            refreshHistoricData.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            refreshHistoricData.setVisibility(View.VISIBLE);
            // A new adapter is needed because bodyFats now refers to a different list from the one
            // the old adapter holds.
            adapter = new HistoryAdapter(bodyFats, this);
            expandableListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        // Ends the header's refreshing state.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // The counter advances before the query, so the first load-more reads from offset 10.
        pageNow++;
        final List<BodyFat> bodyFatList;
        bodyFatList = DBManager.queryBodyFat(settingManager.getUid(), pageNow * offSet);
        if (bodyFatList != null && !bodyFatList.isEmpty()) {
            // The rows are appended 600 ms later on mHandler, and finishLoadMore runs only after
            // they are in the list.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bodyFats.addAll(bodyFatList);
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMore();
                }
            }, 600);
        } else {
            // An empty page marks the end, so the footer stops offering more; pageNow stays
            // incremented until onRefresh resets it.
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishLoadMore();
        }

    }
}
