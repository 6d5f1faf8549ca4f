/*
 * Shows one user's diamond orders with pay state "2" as a paged list that grows when the last row
 * scrolls into view. initView attaches the adapter and the last-item listener and starts a load;
 * lazyLoadOnly and onNetReConnected load again. getData sends the request on a new thread, then on
 * the UI thread parses the reply, updates haveMore, page and listData, and hands the list to
 * disPlay. The page counter is shared by the scroll callback and the reply handler, and each
 * request sends whatever page is current when its thread runs.
 */
package com.solveto.lebuy.activity.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.home.EnjoyDiamonOrderActivity;
import com.solveto.lebuy.adapter.EnjoyOrderAdapter;
import com.solveto.lebuy.bean.EnjoyDiamondBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.fragment.BaseFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListenListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钻石订单/持有中/筛选支付中
 */
public class EnjoyDiamondOrderFragment3 extends BaseFragment
{
    /**
     * Released in onDestroyView, which sets lv1 to null; the reply path checks lv1 for null
     * because a reply can arrive after that.
     */
    private Unbinder unbinder;
    @BindView(R.id.do_lv1)
    ListenListView lv1;

    /**
     * Used for the adapter, the current user's id, error handling and posting replies back to the
     * UI thread.
     */
    private EnjoyDiamonOrderActivity activity;
    /**
     * One-based page sent as "current"; doRefresh raises it before a fetch, and a failed later
     * page lowers it again.
     */
    private int page = 1;
    /**
     * Page 1 replaces this with the parsed records list itself; later pages append to that same
     * list.
     */
    private List<EnjoyDiamondBean.RecordsBean> listData=new ArrayList<>();
    private String payStatu="2";
    /**
     * Starts false and is set only by a successful reply, so the last-item listener fetches
     * nothing until one arrives.
     */
    private boolean haveMore;
    private EnjoyOrderAdapter enjoyOrderAdapter;

    /**
     * Builds the fragment with a direct reference to the host activity; if the system recreates the
     * fragment, the activity field is taken from the host when the view is created.
     */
    public static EnjoyDiamondOrderFragment3 getInstance(EnjoyDiamonOrderActivity activity)
    {
        EnjoyDiamondOrderFragment3 enjoyDiamondOrderFragment3=new EnjoyDiamondOrderFragment3();
        enjoyDiamondOrderFragment3.activity=activity;
        return enjoyDiamondOrderFragment3;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // A fragment recreated by the system was not built by getInstance, so the host is read
        // here; the cast fails if the host is another activity type.
        if (activity == null)
        {
            activity = (EnjoyDiamonOrderActivity) getActivity();
        }
        View view = inflater.inflate(R.layout.fragment_enjoy_diamond_order1, null);
        // Must run before initView, which sets the adapter on lv1.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void lazyLoadOnly()
    {
        super.lazyLoadOnly();
        // Loads the current page; initView has already started one load when the view was created.
        getData();
    }

    public void onNetReConnected()
    {
        getData();
    }

    private void initView()
    {
        enjoyOrderAdapter=new EnjoyOrderAdapter(activity);
        lv1.setAdapter(enjoyOrderAdapter);
        // doRefresh asks for the next page only while the last reply reported more records than
        // have been requested.
        lv1.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener()
        {
            @Override
            public void beforeRefresh()
            {

            }

            @Override
            public void doRefresh()
            {
                if(haveMore)
                {
                    page++;
                    getData();
                }
            }
        });
        getData();
    }

    private void getData()
    {
        // Every path of the UI-thread reply handler dismisses this first.
        showLoadingLater(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Request shape:
                // {"condition":{"userId":…,"payState":"2"},"current":page,"size":10}.
                JSONObject jsonObject=new JSONObject();
                JSONObject object=new JSONObject();
                try {
                    object.put("userId",activity.getUser_2().getId());
                    object.put("payState",payStatu);
                    jsonObject.put("condition",object);
                    jsonObject.put("current",page);
                    jsonObject.put("size",10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Blocking server call, which is why it runs off the main thread; a null result is
                // treated as a failed load.
                String data=BlockChainController.getEnjoyDiamonOrder(jsonObject.toString(),getTokenId(), activity.getUser_2().getId());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (data != null) {
                            List<EnjoyDiamondBean.RecordsBean> recordList=new ArrayList<>();
                            OkGoBean okGoBean= JsonHelper.parse(data, new TypeReference<OkGoBean<EnjoyDiamondBean>>(){
                            });
                            // A reply that cannot be parsed goes to the activity's backend check
                            // and returns before disPlay, leaving the list and page as they were.
                            if (okGoBean == null) {
                                activity.checkBackService();
                                return;
                            }
                            // Any code other than "200" is passed to the activity and also skips
                            // disPlay.
                            if (!"200".equals(okGoBean.getCode())) {
                                activity.checkError(okGoBean.getCode());
                                return;
                            }
                            recordList=((EnjoyDiamondBean)okGoBean.getData()).getRecords();
                            // The 10 matches the request size: with current 2 and total 25, 20 <
                            // 25 so more remain; with current 3, 30 >= 25 ends paging.
                            if (((EnjoyDiamondBean)okGoBean.getData()).getCurrent()*10>=((EnjoyDiamondBean)okGoBean.getData()).getTotal())
                            {
                                haveMore=false;
                            }
                            else
                            {
                                haveMore=true;
                            }
                            if(page==1)
                            {
                                listData=recordList;
                            }
                            else
                            {
                                listData.addAll(recordList);
                            }
                        }
                        else if (page > 1)
                        {
                            // Undoes the increment from doRefresh, so a failed page 3 sets page
                            // back to 2 and the next scroll asks for page 3 again.
                            page--;
                        }
                        disPlay();
                    }
                });
            }
        }).start();
    }

    private void disPlay()
    {
        // The view may be unbound by the time a reply arrives.
        if (lv1 == null)
        {
            return;
        }
        enjoyOrderAdapter.setList(listData);
        if(page==1)
        {
            // A first page, whether initial or reloaded, is shown from the top.
            lv1.scrollTo(0,0);
        }
        // Runs after every reply that reaches disPlay, including a null one, so the list leaves
        // its loading state.
        lv1.completeRefresh();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }
}
