/*
 * Shows the store tied to the current user's id. On start, a background thread queries the store
 * and its goods. Using the store id from that reply, it then asks whether the user follows the
 * store and how many followers it has. Finally it fills the header, follow button and goods grid
 * on the UI thread. The fields below are written by worker threads and read by UI-thread
 * callbacks, so share, more and follow act on whatever getData last stored. changeCollect toggles
 * following and updates the icon and count locally, and a successful login reported through
 * onActivityResult reloads everything.
 */
package com.solveto.lebuy.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.activity.leshop.ShopMoreActivity;
import com.solveto.lebuy.activity.leshop.TescoGoodsDetailActivity;
import com.solveto.lebuy.adapter.ShopBuyAdapter;
import com.solveto.lebuy.bean.CollectBean;
import com.solveto.lebuy.bean.GoodsBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.ShopBean;
import com.solveto.lebuy.controller.MineStoreController;
import com.solveto.lebuy.controller.UserCollectionController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.GridViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineStoreActivity extends ToolBarActivity {
    @BindView(R.id.shopdetail_iv_bg)
    ImageView shopdetailIvBg;
    @BindView(R.id.shopdetail_iv_logo)
    ImageView shopdetailIvLogo;
    @BindView(R.id.shopdetail_tv_name)
    TextView shopdetailTvName;
    @BindView(R.id.shopdetail_tv_area)
    TextView shopdetailTvArea;
    @BindView(R.id.shopdetail_iv_head)
    ImageView shopdetailIvHead;
    @BindView(R.id.shopdetail_tv_manager)
    TextView shopdetailTvManager;
    @BindView(R.id.shopdetail_iv_care)
    ImageView shopdetailIvCare;
    @BindView(R.id.shopdetail_tv_care)
    TextView shopdetailTvCare;
    @BindView(R.id.shopdetail_bt_care)
    LinearLayout shopdetailBtCare;
    @BindView(R.id.shopdetail_iv_share)
    ImageView shopdetailIvShare;
    @BindView(R.id.shopdetail_tv_share)
    TextView shopdetailTvShare;
    @BindView(R.id.shopdetail_bt_share)
    LinearLayout shopdetailBtShare;
    @BindView(R.id.shopdetail_tv_detail)
    TextView shopdetailTvDetail;
    @BindView(R.id.shopdetail_bt_more)
    LinearLayout shopdetailBtMore;
    @BindView(R.id.shopdetail_gv)
    GridViewForScrollView shopdetailGv;
    @BindView(R.id.goodsdetail_lsv)
    ListenScrollView goodsdetailLsv;
    @BindView(R.id.parent)
    LinearLayout parent;

    /**
     * Store returned by the first query; it stays null until a "200" reply arrives, and the header
     * drawing, share and more actions all check it before use.
     */
    private ShopBean shopBean;
    /**
     * Follow state for the current user; it starts false and keeps its value for a guest, because
     * its query runs only after checkLoggedIn(false) succeeds, and changeCollect flips it after
     * each successful toggle.
     */
    private Boolean isCare = false;
    private String id;
    /**
     * Goods of the store; the same list is handed to the adapter with setList, so a grid position
     * indexes it directly in the item click handler.
     */
    private List<GoodsBean> listData;
    /**
     * Follower count shown as "N人关注"; changeCollect moves it by one instead of asking the server
     * again.
     */
    private int numCare;
    private ShopBuyAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_store;
    }

    @Override
    protected void initView() {
        setToolBarTitle("我的店铺");
        adapter = new ShopBuyAdapter(this);
        shopdetailGv.setAdapter(adapter);
        // Tapping a goods cell opens its detail page with the goods id under "id" and its getGoId
        // value under "shopId".
        shopdetailGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MineStoreActivity.this, TescoGoodsDetailActivity.class);
                intent.putExtra("id", listData.get(position).getId());
                intent.putExtra("shopId", listData.get(position).getGoId());
                startActivity(intent);
            }
        });
        getData();
    }

    /**
     * Runs three requests one after another on a worker thread: store and goods, follow state,
     * then follower count. A null reply is skipped, and a parsed reply whose code is not "200" is
     * ignored while the next request still runs.
     */
    private void getData() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String s = MineStoreController.query(getTokenId(),getUser_2().getId());
                String s2 = null;
                if (s != null) {
                    OkGoBean bean = JsonHelper.parse(s, new TypeReference<OkGoBean<String>>() {
                    });
                    if (bean != null) {
                        if ("200".equals(bean.getCode())) {
                            shopBean = bean.getQuery();
                            listData=bean.getList();
                        }
                    } else {
                        // A body that cannot be parsed ends the whole refresh here;
                        // checkBackService dismisses the loading indicator.
                        checkBackService();
                        return;
                    }
                }
                // id is taken from the store query so that the follow state, the follower count,
                // the share link and changeCollect all refer to this store.
                if (shopBean != null) {
                    id = shopBean.getId();
                }
                // The follow-state query is sent only when checkLoggedIn(false) returns true;
                // otherwise s2 stays null, the block below is skipped and isCare keeps its current
                // value.
                if (checkLoggedIn(false)) {
                    s2 = UserCollectionController.iscollection(getUser_2().getId(), "4", id, getTokenId());
                }
                if (s2 != null) {
                    OkGoBean<Boolean> bean = JsonHelper.parse(s2, new TypeReference<OkGoBean<Boolean>>() {
                    });
                    if (bean != null) {
                        if ("200".equals(bean.getCode())) {
                            isCare = bean.getData();
                        }
                    } else {
                        checkBackService();
                        return;
                    }
                }
                // The follower count is fetched whether or not the user is logged in.
                String s3 = UserCollectionController.collectionCount(id, "4");
                if (s3 != null) {
                    OkGoBean<Integer> bean = JsonHelper.parse(s3, new TypeReference<OkGoBean<Integer>>() {
                    });
                    if (bean != null) {
                        if ("200".equals(bean.getCode())) {
                            numCare = bean.getData();
                        }
                    } else {
                        checkBackService();
                        return;
                    }
                }
                // All view updates are posted to the UI thread, and dismissLoading runs first, so
                // the indicator goes away even when no store was loaded.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Without a store nothing is drawn and the layout keeps its defaults.
                        if (shopBean != null) {
                            //初始化店铺信息
                            GlideImgManager.loadImage(MineStoreActivity.this, shopBean.getGoPic(), shopdetailIvBg);
                            GlideImgManager.loadImage(MineStoreActivity.this, shopBean.getGoLogo(), shopdetailIvLogo);
                            GlideImgManager.loadCircleImage(MineStoreActivity.this, shopBean.getGoLogo(), shopdetailIvHead);
                            setToolBarTitle(shopBean.getGoName());
                            // The area is set only when both province and city are non-empty; each
                            // is parsed with Integer.valueOf, so "11" and "101" become getCity(11,
                            // 101).
                            if (!shopBean.getProvince().equals("") && !shopBean.getCity().equals("")) {
                                shopdetailTvArea.setText(getCity(Integer.valueOf(shopBean.getProvince()), Integer.valueOf(shopBean.getCity())));
                            }
                            // The icon mirrors isCare as read above; changeCollect later switches
                            // between the same two drawables.
                            if(isCare){
                                shopdetailIvCare.setImageResource(R.drawable.ico_buscare_checked);
                            } else {
                                shopdetailIvCare.setImageResource(R.drawable.ico_buscare);
                            }
                            shopdetailTvCare.setText(numCare + "人关注");
                            shopdetailTvDetail.setText(shopBean.getGoDesc());
                            adapter.setList(listData);
                        }
                    }
                });
            }
        }).

                start();

    }

    /**
     * Follow first asks for login with checkLoggedIn(true), while share and more do nothing until
     * getData has stored a store.
     */
    @OnClick({R.id.shopdetail_bt_care, R.id.shopdetail_bt_share, R.id.shopdetail_bt_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopdetail_bt_care:
                if(!checkLoggedIn(true)){
                    return;
                }
                changeCollect();
                break;
            case R.id.shopdetail_bt_share:
                if(shopBean!=null) {
                    // The share link carries the store id and the current user's id as query
                    // parameters.
                    showShare(parent, shopBean.getShareTitle(),shopBean.getShareContent(), "https://shop.example/shop/shopDetails.html?goId="+id+"&regCode="+ getUser_2().getId(),null);
                }
                break;
            case R.id.shopdetail_bt_more:
                if(shopBean!=null) {
                    Intent intent = new Intent(MineStoreActivity.this, ShopMoreActivity.class);
                    // shopBean.getId() is the same value getData copied into id.
                    intent.putExtra("id",shopBean.getId());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Toggles follow on the server, then flips the local flag and adjusts the count by one without
     * refetching. Like the state and count queries, it uses colleType "4" (shop).
     */
    private void changeCollect() {
        showLoadingLater();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Request body: colleType, the store id under the key goodsId, and the current
                // user's id.
                JSONObject json = new JSONObject();
                try {
                    json.put("colleType", "4");
                    json.put("goodsId", id);
                    json.put("userId", getUser_2().getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String s = UserCollectionController.collecttoggle(json.toString(), getTokenId());
                if (s != null) {
                    OkGoBean<CollectBean> bean = JsonHelper.parse(s, new TypeReference<OkGoBean<CollectBean>>() {
                    });
                    if (bean != null) {
                        if ("200".equals(bean.getCode())) {
                            // isCare is flipped on the worker thread before the UI runnable reads
                            // it, so the icon and count below follow the new state.
                            isCare = !isCare;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    if (isCare) {
                                        shopdetailIvCare.setImageResource(R.drawable.ico_buscare_checked);
                                        // Following adds one: a count of 12 becomes 12 + 1 = 13
                                        // and the label reads "13人关注".
                                        numCare = numCare + 1;
                                        shopdetailTvCare.setText(numCare + "人关注");
                                    } else {
                                        shopdetailIvCare.setImageResource(R.drawable.ico_buscare);
                                        numCare = numCare - 1;
                                        // Unfollowing subtracts one, but the label never shows a
                                        // negative number: from 0 the field becomes -1 while the
                                        // text reads "0人关注".
                                        if (numCare < 0) {
                                            shopdetailTvCare.setText("0人关注");
                                        } else {
                                            shopdetailTvCare.setText(numCare + "人关注");
                                        }
                                    }
                                }
                            });
                        } else {
                            // Any other code is handed to checkError, and isCare and the count are
                            // left unchanged.
                            checkError(bean.getCode());
                            return;
                        }
                    } else {
                        checkBackService();
                        return;
                    }
                } else {
                    // A null reply changes nothing and only hides the loading indicator.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 with result 9 is the login screen (opened by checkLoggedIn/checkError)
        // reporting a successful login. That result triggers a full reload.
        if (requestCode == 111 && resultCode == 9) {
            getData();
        }
    }
}
