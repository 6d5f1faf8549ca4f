/*
 * Shows the user's consigned diamond orders as a paged list that fetches the next page when its
 * last row appears. initView attaches the adapter and last-item listener and starts a load;
 * lazyLoadOnly and onNetReConnected load again. getConfignmentData sends the user id, payState
 * "2", page and a size of 10 to the consignment endpoint on a new thread, then on the UI thread
 * parses the reply and updates haveConfignmentMore, page and recordsList. The adapter receives the
 * list before the null check on lv2, and only the scrolling and refresh-state steps are skipped
 * when the view is gone.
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
import com.solveto.lebuy.adapter.EnjoyOrderConfignmentAdapter;
import com.solveto.lebuy.bean.EnjoyDiamondConfignmentBean;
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
 *
 * 钻石订单/已委托/筛选已委托
 */
public class EnjoyDiamondOrderFragment4 extends BaseFragment
{
    /**
     * unbind in onDestroyView sets lv2 to null, which the reply handler checks.
     */
    private Unbinder unbinder;
    @BindView(R.id.do_lv2)
    ListenListView lv2;
    /**
     * Supplies the user id, the adapter context, error handling and the UI thread for replies.
     */
    private EnjoyDiamonOrderActivity activity;
    /**
     * One-based page sent as "current"; raised by the last-item listener and rolled back when a
     * later page returns null.
     */
    private int page=1;
    /**
     * Page 1 replaces this with the parsed records list; later pages append to it.
     */
    private List<EnjoyDiamondConfignmentBean.RecordsBean> recordsList=new ArrayList<>();
    /**
     * False until a successful reply sets it, so scrolling to the end fetches nothing before the
     * first page arrives.
     */
    private boolean haveConfignmentMore;
    private EnjoyOrderConfignmentAdapter confignmentAdapter;

    /**
     * Same factory pattern as the holding list; if the system recreates the fragment, the activity
     * field is taken from the host when the view is created.
     */
    public static EnjoyDiamondOrderFragment4 getInstance(EnjoyDiamonOrderActivity activity)
    {
        EnjoyDiamondOrderFragment4 enjoyDiamondOrderFragment4=new EnjoyDiamondOrderFragment4();
        enjoyDiamondOrderFragment4.activity=activity;
        return enjoyDiamondOrderFragment4;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        if (activity == null)
        {
            // Covers a fragment recreated by the system, where getInstance never set the field;
            // the host must be an EnjoyDiamonOrderActivity for the cast to succeed.
            activity = (EnjoyDiamonOrderActivity) getActivity();
        }
        View view = inflater.inflate(R.layout.fragment_enjoy_diamond_order4, null);
        // Binding precedes initView because initView uses lv2.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void lazyLoadOnly()
    {
        super.lazyLoadOnly();
        // Loads the current page again; initView already started a load when the view was created.
        getConfignmentData();
    }

    public void onNetReConnected()
    {
        getConfignmentData();
    }

    private void initView()
    {
        confignmentAdapter=new EnjoyOrderConfignmentAdapter(activity);
        lv2.setAdapter(confignmentAdapter);
        lv2.setOnLastItemVisibleListener(new ListenListView.OnreOnLastItemVisibleListener()
        {
            @Override
            public void beforeRefresh()
            {

            }

            @Override
            public void doRefresh()
            {
                // Fetches only while the previous reply reported records beyond the pages
                // requested so far.
                if(haveConfignmentMore)
                {
                    page++;
                    getConfignmentData();
                }
            }
        });
        getConfignmentData();
    }

    private void getConfignmentData()
    {
        // Each branch of the UI-thread handler dismisses this before anything else.
        showLoadingLater(activity);
        new Thread(new Runnable()
        {
            @Override
            public void run() 
            {
                // Body shape: {"condition":{"userId":…,"payState":"2"},"current":page,"size":10}.
                JSONObject jsonObject=new JSONObject();
                JSONObject object=new JSONObject();
                try
                {
                    object.put("userId",activity.getUser_2().getId());
                    object.put("payState","2");
                    jsonObject.put("condition",object);
                    jsonObject.put("current",page);
                    jsonObject.put("size",10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Blocking call kept off the main thread; null means the request failed.
                String data= BlockChainController.getEnjoyDiamonOrderConsignment(jsonObject.toString(),getTokenId(),activity.getUser_2().getId());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (data != null) {
                            List<EnjoyDiamondConfignmentBean.RecordsBean> recordList1=new ArrayList<>();
                            OkGoBean okGoBean= JsonHelper.parse(data, new TypeReference<OkGoBean<EnjoyDiamondConfignmentBean>>(){
                            });
                            // An unparsable reply is sent to the activity's backend check and
                            // returns before the adapter or refresh state is touched.
                            if (okGoBean == null) {
                                activity.checkBackService();
                                return;
                            }
                            // Non-"200" codes go to the activity and likewise stop here with the
                            // list unchanged.
                            if (!"200".equals(okGoBean.getCode())) {
                                activity.checkError(okGoBean.getCode());
                                return;
                            }
                            recordList1=((EnjoyDiamondConfignmentBean)okGoBean.getData()).getRecords();
                            // Compares the server's current page times the size of 10 with the
                            // total: current 1 with total 8 gives 10 >= 8, so no further pages are
                            // requested.
                            if (((EnjoyDiamondConfignmentBean)okGoBean.getData()).getCurrent()*10>=((EnjoyDiamondConfignmentBean)okGoBean.getData()).getTotal())
                            {
                                haveConfignmentMore=false;
                            }
                            else
                            {
                                haveConfignmentMore=true;
                            }
                            if(page==1)
                            {
                                recordsList = recordList1;
                            }
                            else
                            {
                                recordsList.addAll(recordList1);
                            }
                        }
                        else if(page>1)
                        {
                            // Returns page to the last one that loaded, so a failed page 2 is
                            // asked for again on the next scroll.
                            page--;
                        }
                        // Runs for a null reply as well, resetting the adapter to the list it
                        // already had.
                        confignmentAdapter.setList(recordsList);
                        if (lv2 == null) {
                            return;
                        }
                        if(page==1)
                        {
                            // Only a first page scrolls the list back to the top.
                            lv2.scrollTo(0,0);
                        }
                        // Ends the list's loading state after each reply that gets this far.
                        lv2.completeRefresh();
                    }
                });
            }
        }).start();

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }
}
