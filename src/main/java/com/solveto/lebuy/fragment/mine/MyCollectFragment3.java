/*
 * Shows the collection entries of type "4" returned by UserCollectionController in a
 * ListenListView, one page of ten after another, and lets a row open ShopDetailActivity or be
 * removed after confirmation. The first page is fetched from the base fragment's lazy-load hook.
 * Each time the list's last-item listener fires while haveMore is set, page is advanced and the
 * next page is appended. Requests run on a plain background thread and their results are applied
 * on the UI thread, which is where page-dependent state and listData are updated. Removal runs
 * through doDel, which confirms, then upDel, which sends the toggle request and drops the row.
 */
package com.solveto.lebuy.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.leshop.ShopDetailActivity;
import com.solveto.lebuy.activity.mine.MyCollectActivity;
import com.solveto.lebuy.adapter.MyCollectAdapter3;
import com.solveto.lebuy.bean.CollectBean;
import com.solveto.lebuy.bean.CollectBean3;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.UserCollectionController;
import com.solveto.lebuy.fragment.BaseFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectFragment3 extends BaseFragment {

    /**
     * Package-visible so the binding class in this package can assign it and later set it back to
     * null after onDestroyView.
     */
    @BindView(R.id.lv)
    ListenListView lv;
    private MyCollectAdapter3 adapter;
    private MyCollectActivity activity;
    /**
     * Whether another page may exist; it is recomputed from the length of each page received and
     * checked before page is advanced.
     */
    private boolean haveMore = true;
    /**
     * One-based page number sent as "current"; while it is 1, the next result replaces listData
     * instead of being appended.
     */
    private int page = 1;
    /**
     * Rows shown so far; item clicks and upDel index it directly by the position they receive.
     */
    private List<CollectBean3.DataBean.RecordsBean> listData = new ArrayList<>();
    private Unbinder unbinder;

    /**
     * The activity is handed in here rather than through arguments; a fragment recreated by the
     * system takes it from its host in onCreateView.
     */
    public static MyCollectFragment3 getInstance(MyCollectActivity activity){
        MyCollectFragment3 fragment = new MyCollectFragment3();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_mycollect1,null);
        unbinder = ButterKnife.bind(this,v);
        if (activity == null) {
            activity = (MyCollectActivity) getActivity();
        }
        // Must run after binding and after activity is resolved, because it registers on lv and
        // passes activity to the adapter.
        initView();
        return v;
    }

    @Override
    protected void lazyLoadOnly() {
        super.lazyLoadOnly();
        // Fetches whichever page is current, which is 1 until scrolling has advanced it.
        getData();
    }

    private void initView() {
        adapter = new MyCollectAdapter3(activity,this);
        lv.setAdapter(adapter);
        lv.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener() {

            @Override
            public void doRefresh() {
                // Once a short page has cleared haveMore, reaching the end again sends no request.
                if(haveMore){
                    page++;
                    getData();
                }
            }

            @Override
            public void beforeRefresh() {

            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns early when no rows are loaded, so get(position) is never called on an
                // empty list.
                if(listData == null || listData.size() == 0)
                    return;
                Intent intent = new Intent(activity, ShopDetailActivity.class);
                intent.putExtra("id",listData.get(position).getRhHappygo().getId());
                startActivity(intent);
            }
        });
    }

    private void getData() {

        // Loading is shown here on the calling thread and dismissed at the start of the UI-thread
        // callback.
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                JSONObject jo = new JSONObject();
                try {
                    // Builds {"condition":{"userId":…,"colleType":"4"},"current":page,"size":10};
                    // the user id is read from the activity on the worker thread.
                    jo.put("userId",activity.getUser_2().getId());
                    jo.put("colleType","4");
                    object.put("condition",jo);
                    object.put("current",page);
                    // Page size is fixed at 10; the last-page check below compares the page length
                    // with the same 10, so both must change together.
                    object.put("size", 10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Blocking call made off the UI thread; a null result leads to checkBackService
                // below with listData untouched.
                String data = UserCollectionController.queryListPage(activity.getTokenId(), object.toString());

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if(data != null){
                            List<CollectBean3.DataBean.RecordsBean> list = new ArrayList<>();
                            CollectBean3 cb3 = JsonHelper.parse(data, new TypeReference<CollectBean3<CollectBean3>>() {});
                            if(cb3 != null){
                                // On any code other than "200" the code goes to checkError and
                                // list stays the empty list made above, so haveMore becomes false
                                // and, on page 1, the shown rows are cleared.
                                if("200".equals(cb3.getCode())){
                                    list = cb3.getData().getRecords();
                                }else{
                                    activity.checkError(cb3.getCode());
                                }
                                // A page shorter than 10 rows is the last one.
                                if(list.size() < 10){
                                    haveMore = false;
                                }else{
                                    haveMore = true;
                                }
                                // Page 1 replaces listData with the parsed list itself and later
                                // pages append to it; pages of 10, 10 and 4 rows give 24 rows and
                                // stop paging after the third.
                                if(page == 1){
                                    listData = list;
                                }else{
                                    listData.addAll(list);
                                }
                                adapter.setList(listData);
                                // lv is null once onDestroyView has unbound the view, which can
                                // happen while the request is still running.
                                if (lv != null) {
                                    lv.completeRefresh();
                                }
                            }else{
                                // A body that cannot be parsed is handled like a null response,
                                // without updating listData or the adapter.
                                activity.checkBackService();
                            }
                        }else{
                            activity.checkBackService();
                        }
                    }
                });
            }
        }).start();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setDel(boolean isDel) {
        // Forwards the delete-mode flag to the adapter, which exists only after onCreateView has
        // run.
        adapter.setDel(isDel);
    }

    public void doDel(final int position){
        // Only the ok() branch sends a request; cancel leaves the list as it is.
        activity.showInfo("确定取消收藏吗", new BaseActivity.OnClickInfoListener() {
            @Override
            public void ok() {
                upDel(position);
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void upDel(final int position) {
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Builds the body with org.json rather than fastjson, taking colleType, goodsId
                // and id from the row at position.
                org.json.JSONObject o = new org.json.JSONObject();
                try {
                    o.put("colleType",listData.get(position).getColleType());
                    o.put("goodsId",listData.get(position).getGoodsId());
                    o.put("userId",activity.getUser_2().getId());
                    o.put("id",listData.get(position).getId());
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                // collecttoggle takes the body first and the token second, the reverse order of
                // queryListPage; the token here comes from the base fragment.
                final String data = UserCollectionController.collecttoggle(o.toString(),getTokenId());
                if(data != null){
                    final OkGoBean<CollectBean> ogb = JsonHelper.parse(data, new TypeReference<OkGoBean<CollectBean>>() {});
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            if(ogb != null){
                                if("200".equals(ogb.getCode())){
                                    // The row leaves listData only on code "200"; the adapter is
                                    // told to redraw in either case.
                                    listData.remove(position);
                                }

                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }).start();
    }
}
