/*
 * Lists the user's miners in diamonyState "3" inside a scroll view that loads another page when
 * scrolled to the end. initView only attaches the adapter; lazyLoadOnly starts the first load, and
 * onNetReConnected and a matching activity result reload from page 1. getData calls the server on
 * a new thread, then on the UI thread parses the reply, installs or clears the scroll view's
 * load-more listener, and merges the records into list2 before disPlay. page2 is shared by these
 * paths and by the load-more listener, which raises it before each fetch.
 */
package com.solveto.lebuy.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.home.MyMinerActivity;
import com.solveto.lebuy.adapter.MyMinerAdapter;
import com.solveto.lebuy.bean.DiamondMinerBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.controller.BlockChainController;
import com.solveto.lebuy.fragment.BaseFragment;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

import java.util.ArrayList;
import java.util.List;

public class MyMinerExpiredFragment extends BaseFragment
{
    /**
     * Used for the user id, adapter context, error handling and returning replies to the UI
     * thread.
     */
    private MyMinerActivity activity;
    @BindView(R.id.lsv_miner_scroll2)
    ListenScrollView lsv2;
    @BindView(R.id.lv_miner2)
    ListViewForScrollView lv2;
    private Unbinder unbinder;
    private MyMinerAdapter adapter2;
    private List<DiamondMinerBean.RecordsBean> list2=new ArrayList<>();
    /**
     * One-based page sent as "current"; only the load-more listener raises it, and reloads set it
     * back to 1.
     */
    private int page2 =1;
    private boolean haveMore2=true;

    public static MyMinerExpiredFragment getInstance(MyMinerActivity activity)
    {
        MyMinerExpiredFragment fragment=new MyMinerExpiredFragment();
        fragment.activity=activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_my_miner_expired, null);
        unbinder = ButterKnife.bind(this, view);
        // The host is read here when the system recreated the fragment without getInstance; the
        // cast requires a MyMinerActivity.
        if (activity == null)
        {
            activity = (MyMinerActivity) getActivity();
        }
        initView();
        return view;
    }

    @Override
    protected void lazyLoadOnly()
    {
        super.lazyLoadOnly();
        getData();
    }

    public void onNetReConnected()
    {
        // Starts over from the first page, so the reply replaces list2 instead of appending.
        page2 = 1;
        getData();
    }

    private void initView()
    {
        // Unlike the scroll listener, the adapter is set once; loading starts from lazyLoadOnly,
        // not here.
        adapter2=new MyMinerAdapter(activity);
        lv2.setAdapter(adapter2);
    }

    private void getData()
    {
        showLoadingLater(activity);
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                JSONObject jsonObject=new JSONObject();
                JSONObject object=new JSONObject();
                // The condition map is put into the body before its keys are added; fastjson keeps
                // the map itself, so the later keys still appear in toJSONString.
                jsonObject.put("current",page2);
                jsonObject.put("condition",object);
                object.put("diamonyState","3");
                object.put("userId",activity.getUser_2().getId());
                jsonObject.put("size",10);

                // Blocking call, run off the main thread; null marks a failed request.
                String data1= BlockChainController.getMyMinerStaus(jsonObject.toJSONString(), getTokenId(), activity.getUser_2().getId());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Drops the reply when the view has been unbound, because both views are
                        // needed below.
                        if (lsv2 == null || lv2 == null) {
                            return;
                        }
                        List<DiamondMinerBean.RecordsBean> recordList=new ArrayList<>();
                        if (data1 != null) {
                            OkGoBean okGoBean = JsonHelper.parse(data1, new TypeReference<OkGoBean<DiamondMinerBean>>(){
                            });
                            // An unparsable reply goes to the activity's backend check and returns
                            // before disPlay.
                            if (okGoBean == null) {
                                activity.checkBackService();
                                return;
                            }
                            // Non-"200" codes are handed to the activity and also skip disPlay.
                            if (!"200".equals(okGoBean.getCode())) {
                                activity.checkError(okGoBean.getCode());
                                return;
                            }
                            recordList=((DiamondMinerBean)okGoBean.getData()).getRecords();
                            // Uses the local page2 rather than the server's page: with page2 2 and
                            // total 25, 20 < 25 so the listener stays; with page2 3, 30 >= 25
                            // clears it.
                            if (page2*10>=((DiamondMinerBean)okGoBean.getData()).getTotal())
                            {
                                haveMore2=false;
                                // With no listener, scrolling to the end stops requesting pages.
                                lsv2.clearOnLoadMoreListener();
                            }
                            else
                            {
                                // Each reply that leaves more records installs a fresh listener,
                                // so it always calls getData with the incremented page2.
                                lsv2.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                                    @Override
                                    public void load() {
                                        page2++;
                                        getData();
                                    }
                                });
                            }
                            // Page 1 replaces list2, so a reload from onNetReConnected or the
                            // activity result, which resets page2, shows only the first page.
                            if(page2==1)
                            {
                                list2=recordList;
                            }
                            else
                            {
                                list2.addAll(recordList);
                            }
                        }
                        // Also runs for a null reply, so the scroll view's loading state still
                        // ends.
                        disPlay();
                    }
                });
            }
        }).start();
    }

    private void disPlay()
    {
        adapter2.setList(list2);
        // Ends the load-more state so the scroll view can request again.
        lsv2.loadMoreComplete();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 111 with result code 9 triggers a reload from page 1.
        if (requestCode == 111 && resultCode == 9) {
            page2 = 1;
            getData();
        }
    }
}
