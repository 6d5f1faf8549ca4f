/*
 * Shows a paged list of the user's account log entries inside an IncomeActivity. It asks
 * AppController.selectAccLog for changeType "12" and changeSource "7". Unlike the detail lists, it
 * does not map records directly to a bean. It builds each IncomeBean from nested order and
 * business objects as display strings. lazyLoadOnly fetches the first page, and reaching the last
 * visible item loads the next page while haveMore is true. The request and parsing run on a new
 * thread, and the adapter is updated on the UI thread. page, haveMore and listData are shared
 * across those threads and callbacks.
 */
package com.solveto.lebuy.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.mine.IncomeActivity;
import com.solveto.lebuy.adapter.IncomeAdapter1;
import com.solveto.lebuy.bean.IncomeBean;
import com.solveto.lebuy.controller.AppController;
import com.solveto.lebuy.fragment.BaseFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

public class IncomeFragment1 extends BaseFragment {

    @BindView(R.id.lv)
    ListenListView lv;

    private IncomeActivity activity;
    private Unbinder unbinder;

    private IncomeAdapter1 adapter;

    /**
     * Set false once page times 10 reaches the server total, which stops further loads from
     * doRefresh.
     */
    private boolean haveMore = true;
    /**
     * The "current" page sent to the server. It starts at 1 and only increases.
     */
    private int page = 1;

    private List<IncomeBean> listData = new ArrayList<>();

    /**
     * The activity is held in this field; after a system recreation of the fragment it is taken
     * from the host in onCreateView.
     */
    public static IncomeFragment1 getInstance(IncomeActivity activity){
        IncomeFragment1 fragment = new IncomeFragment1();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_income, null);
        unbinder = ButterKnife.bind(this, v);

        if (activity == null) {
            activity = (IncomeActivity) getActivity();
        }
        // Runs only after lv is bound and activity is set, because the adapter and listener need
        // both.
        initView();

        return v;
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        // This hook sends the first request, not onCreateView.
        getData();
    }

    private void initView() {
        adapter = new IncomeAdapter1(activity);
        lv.setAdapter(adapter);

        lv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {
            @Override
            public void beforeRefresh() {
            }

            @Override
            public void doRefresh() {
                // Once the last page is reached, later scrolls to the end start no request.
                if(haveMore){
                    page ++;
                    getData();
                }
            }
        });
    }

    private void getData() {
        // Shows the loading indicator on the calling thread. The UI runnable below dismisses it.
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                JSONObject jsonCondition = new JSONObject();
                try{
                    jsonCondition.put("userId", activity.getUser_2().getId());
                    jsonCondition.put("changeType", "12");
                    jsonCondition.put("changeSource", "7");
                    json.put("condition", jsonCondition);
                    json.put("current", page);
                    json.put("size", 10);

                }catch (JSONException e1){
                    e1.printStackTrace();
                }

                // A null reply skips parsing, and the UI runnable shows listData unchanged.
                String data = AppController.selectAccLog(activity.getUser_2().getId(), activity.getTokenId(), json.toString());

                if(data != null){
                    JSONObject jsonData = JsonHelper.parseObject(data, JSONObject.class);
                    LogUtils.i("data = " + data);

                    // This early return also skips posting the UI runnable.
                    if(jsonData == null){
                        activity.checkBackService();
                        return;
                    }

                    int total = 0;
                    List<IncomeBean> pageList = new ArrayList<>();
                    // Declared once, but the loop creates a new IncomeBean for each record, so
                    // every row is a separate object.
                    IncomeBean bean = null;

                    if("200".equals(jsonData.getString("code"))){
                        // The records and their total come from inside the "data" object. A reply
                        // with any other code leaves total 0, which makes the check below set
                        // haveMore false.
                        JSONArray array = jsonData.getJSONObject("data").getJSONArray("records");
                        total = jsonData.getJSONObject("data").getInteger("total");

                        // Each record must hold rhBusinessOrder and rhBusiness objects, because
                        // the chained getString calls read from both.
                        for (int i = 0; i < array.size(); i++) {
                            bean = new IncomeBean();
                            bean.setStr1("订单编号：" + array.getJSONObject(i).getJSONObject("rhBusinessOrder").getString("orderNo"));
                            bean.setStr2("商家名称：" + array.getJSONObject(i).getJSONObject("rhBusiness").getString("busName"));
                            // The servicePrice value is shown as it comes, with a "%" appended.
                            bean.setStr3("返佣比例：" + array.getJSONObject(i).getJSONObject("rhBusinessOrder").getString("servicePrice") + "%");
                            // Joins orderNum and changeNum into one string with two <font color>
                            // tags. Example: orderNum "100" and changeNum "5" give the label, then
                            // "100元" in the first colour, four spaces, then the bracketed share
                            // text with "5元" in the second colour.
                            bean.setStr4("订单金额：" + "<font color='#EB4854'>" + array.getJSONObject(i).getJSONObject("rhBusinessOrder").getString("orderNum") + "元" + "</font>" + "    " + "<font color='#FFB045'>" + "（分润金额" + array.getJSONObject(i).getString("changeNum") + "元" + "）" + "</font>");
                            // createTime is stored as returned, with no label and no formatting.
                            bean.setStr5(array.getJSONObject(i).getJSONObject("rhBusinessOrder").getString("createTime"));
                            pageList.add(bean);
                        }
                    }

                    // Example: with total 8, page 1 gives 10 >= 8, so there is no second page even
                    // though the first reply held all 8 rows.
                    if (page * 10 >= total) {
                        haveMore = false;
                    } else {
                        haveMore = true;
                    }

                    LogUtils.i("data = " + pageList.size());

                    // Page 1 replaces the list and later pages append to it.
                    if(page == 1){
                        listData = pageList;
                    }else{
                        listData.addAll(pageList);
                    }
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(listData);
                        dismissLoading();
                        // A reply that arrives after onDestroyView finds lv null and skips
                        // completeRefresh.
                        if (lv != null) {
                            lv.completeRefresh();
                        }
                    }
                });
            }
        }).start();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets lv back to null through the binding. A second unbind would throw.
        unbinder.unbind();
    }
}
