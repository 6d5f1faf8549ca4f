/*
 * Shows one activity's detail page: a banner and an HTML description fetched on a background
 * thread, plus three tabs that page through order lists from the server. Two rows of four tab
 * buttons, one inline and one pinned that appears on scroll, are kept in the same state by recover
 * and the change methods, and type records the selected tab. Each list tab owns a page counter, a
 * has-more flag, a list and an adapter. Its getData method fetches a page off the main thread,
 * replaces or extends the list, and installs or clears the scroll view's single load-more
 * listener. The register button opens one of two order screens depending on the loaded activity's
 * type.
 */
package com.solveto.lebuy.activity.enjoy;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.adapter.EnjoyDetailAdapter1;
import com.solveto.lebuy.adapter.EnjoyDetailAdapter2;
import com.solveto.lebuy.adapter.EnjoyDetailAdapter3;
import com.solveto.lebuy.bean.ActBean;
import com.solveto.lebuy.bean.GoodsOrderBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.ActivityController;
import com.solveto.lebuy.controller.GoodsOrderController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.HtmlUtil;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;
import com.solveto.lebuy.widget.WebViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class EnjoyDetailActivity extends BaseActivity {
    @BindView(R.id.enjoydetail_bt_back)
    ImageView enjoydetailBtBack;
    @BindView(R.id.enjoydetail_lsv)
    ListenScrollView enjoydetailLsv;
    @BindView(R.id.enjoydetail_bt1)
    LinearLayout enjoydetailBt1;
    @BindView(R.id.enjoydetail_tv1)
    TextView enjoydetailTv1;
    @BindView(R.id.enjoydetail_v1)
    View enjoydetailV1;
    @BindView(R.id.enjoydetail_bt2)
    LinearLayout enjoydetailBt2;
    @BindView(R.id.enjoydetail_tv2)
    TextView enjoydetailTv2;
    @BindView(R.id.enjoydetail_v2)
    View enjoydetailV2;
    @BindView(R.id.enjoydetail_bt3)
    LinearLayout enjoydetailBt3;
    @BindView(R.id.enjoydetail_tv3)
    TextView enjoydetailTv3;
    @BindView(R.id.enjoydetail_v3)
    View enjoydetailV3;
    @BindView(R.id.enjoydetail_bt4)
    LinearLayout enjoydetailBt4;
    @BindView(R.id.enjoydetail_tv4)
    TextView enjoydetailTv4;
    @BindView(R.id.enjoydetail_v4)
    View enjoydetailV4;
    @BindView(R.id.enjoydetail_ll_menu)
    LinearLayout enjoydetailLlMenu;
    @BindView(R.id.enjoydetail_bt_registernuw)
    TextView enjoydetailBtRegisternuw;
    @BindView(R.id.enjoydetailmenu_bt1)
    LinearLayout enjoydetailmenuBt1;
    @BindView(R.id.enjoydetailmenu_tv1)
    TextView enjoydetailmenuTv1;
    @BindView(R.id.enjoydetailmenu_v1)
    View enjoydetailmenuV1;
    @BindView(R.id.enjoydetailmenu_bt2)
    LinearLayout enjoydetailmenuBt2;
    @BindView(R.id.enjoydetailmenu_tv2)
    TextView enjoydetailmenuTv2;
    @BindView(R.id.enjoydetailmenu_v2)
    View enjoydetailmenuV2;
    @BindView(R.id.enjoydetailmenu_bt3)
    LinearLayout enjoydetailmenuBt3;
    @BindView(R.id.enjoydetailmenu_tv3)
    TextView enjoydetailmenuTv3;
    @BindView(R.id.enjoydetailmenu_v3)
    View enjoydetailmenuV3;
    @BindView(R.id.enjoydetailmenu_bt4)
    LinearLayout enjoydetailmenuBt4;
    @BindView(R.id.enjoydetailmenu_tv4)
    TextView enjoydetailmenuTv4;
    @BindView(R.id.enjoydetailmenu_v4)
    View enjoydetailmenuV4;
    @BindView(R.id.enjoydetail_iv_banner)
    ImageView enjoydetailIvBanner;
    @BindView(R.id.enjoy_web)
    WebViewForScrollView enjoyWeb;
    @BindView(R.id.enjoydetail_ll1)
    LinearLayout enjoydetailLl1;
    @BindView(R.id.enjoydetail_lv2)
    ListViewForScrollView enjoydetailLv2;
    @BindView(R.id.enjoydetail_ll2)
    LinearLayout enjoydetailLl2;
    @BindView(R.id.enjoydetail_lv3)
    ListViewForScrollView enjoydetailLv3;
    @BindView(R.id.enjoydetail_ll3)
    LinearLayout enjoydetailLl3;
    @BindView(R.id.enjoydetail_lv4)
    ListViewForScrollView enjoydetailLv4;
    @BindView(R.id.enjoydetail_ll4)
    LinearLayout enjoydetailLl4;

    /**
     * Adapters are numbered after the list view and tab they serve, not after their class:
     * adapter2 is an EnjoyDetailAdapter1 bound to enjoydetailLv2, and so on up to adapter4 with
     * EnjoyDetailAdapter3.
     */
    private EnjoyDetailAdapter1 adapter2;
    private EnjoyDetailAdapter2 adapter3;
    private EnjoyDetailAdapter3 adapter4;

    /**
     * Selected tab, from 1 to 4. It starts at 1, and the click handler returns early when the
     * tapped tab equals it, so a repeat tap neither restyles nor refetches.
     */
    private int type = 1;

    private ActBean actBean;
    private UserBean userBean;

    /**
     * Per-tab paging state. page is the 1-based page number sent to the server. haveMore turns
     * false once a response shows the last page was reached, and after that, revisiting the tab no
     * longer installs a load-more listener.
     */
    private boolean haveMore2 = true;
    private int page2 = 1;

    private boolean haveMore3 = true;
    private int page3 = 1;

    private boolean haveMore4 = true;
    private int page4 = 1;

    /**
     * Each list stays null until its tab's first response arrives. The change methods use null to
     * choose between a first fetch and only restoring the load-more listener. Page 1 replaces the
     * list, and later pages are appended to it.
     */
    private List<GoodsOrderBean> listData2 = null;
    private List<GoodsOrderBean> listData3 = null;
    private List<GoodsOrderBean> listData4 = null;

    /**
     * Activity id from the launching intent. It is sent with every request here and forwarded to
     * the order screens.
     */
    private String id;

    private int scrollY = 0;
    /**
     * Launch source from the intent. The value 4 makes getActInfo switch to tab 4 once the
     * activity details have loaded.
     */
    private int from = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enjoydetail;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        from = getIntent().getIntExtra("from", 0);

        // Each adapter is attached before any data exists. The matching getData method hands it
        // the list later, on the UI thread.
        adapter2 = new EnjoyDetailAdapter1(this);
        enjoydetailLv2.setAdapter(adapter2);

        adapter3 = new EnjoyDetailAdapter2(this);
        enjoydetailLv3.setAdapter(adapter3);

        adapter4 = new EnjoyDetailAdapter3(this);
        enjoydetailLv4.setAdapter(adapter4);

        // Show the pinned tab bar once the inline tabs have scrolled past the banner
        enjoydetailLsv.setScrollViewListener(new ListenScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ListenScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y > getResources().getDimensionPixelSize(R.dimen.u440)) {
                    enjoydetailLlMenu.setVisibility(View.VISIBLE);
                } else {
                    enjoydetailLlMenu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollEnd() {

            }

            @Override
            public void onScrollStart() {

            }
        });

        // Only activity and user data load at start. A list tab fetches its first page when it is
        // first selected, and tab 4 also loads this way when from is 4.
        getActInfo();
    }

    /**
     * Called at start and again from onActivityResult. It runs both requests one after another on
     * a new thread and touches views only inside runOnUiThread.
     */
    private void getActInfo() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both requests block this worker thread, and the UI is updated only after both
                // have returned.
                String actSelect = ActivityController.select(id);
                // This calls getUser_2().getId() without a login check, so getUser_2() must return
                // non-null here.
                String returnUser = UserCenterController.userMess(getTokenId(), getUser_2().getId());

                // A null response is skipped, and the activity request is still handled. An
                // unparseable body or a non-200 code returns without reaching runOnUiThread;
                // checkBackService and checkError dismiss the loading on that path.
                if (returnUser != null) {
                    // Cleared before parsing, so after a failed reload userBean is null rather
                    // than holding the previous user.
                    userBean = null;
                    OkGoBean<UserBean> goBean = JsonHelper.parse(returnUser, new TypeReference<OkGoBean<UserBean>>() {
                    });
                    if (goBean == null) {
                        checkBackService();
                        return;
                    } else if (!"200".equals(goBean.getCode())) {
                        checkError(goBean.getCode());
                        return;
                    }
                    userBean = goBean.getData();
                }

                // A 200 code fills actBean. Any other code leaves it null without calling
                // checkError, so the loading is dismissed and nothing is drawn.
                if (actSelect != null) {
                    // Reset for the same reason as userBean. While it is null, the register button
                    // does nothing until a later load succeeds.
                    actBean = null;
                    OkGoBean<ActBean> goBean = JsonHelper.parse(actSelect, new TypeReference<OkGoBean<ActBean>>() {
                    });
                    if (goBean == null) {
                        checkBackService();
                        return;
                    } else if ("200".equals(goBean.getCode())) {
                        actBean = goBean.getData();
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // The banner and HTML description are drawn only when the activity parsed.
                        // With from == 4 the page then opens on tab 4, which itself requires
                        // login.
                        if (actBean != null) {
                            GlideImgManager.loadImage(EnjoyDetailActivity.this, actBean.getDetailsPic(), enjoydetailIvBanner);
                            enjoyWeb.loadDataWithBaseURL(null, HtmlUtil.getNewContent(actBean.getRemark()), "text/html", "utf-8", null);
                            if (from == 4) {
                                change4();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Inline and pinned tab buttons share cases, so a tap in either row restyles both. Tab 1 is
     * handled inline because it has no list to load. Tabs 2 to 4 go through change methods, which
     * getActInfo can also call.
     */
    @OnClick({R.id.enjoydetail_bt_back, R.id.enjoydetail_bt1, R.id.enjoydetail_bt2, R.id.enjoydetail_bt3, R.id.enjoydetail_bt4, R.id.enjoydetailmenu_bt1, R.id.enjoydetailmenu_bt2, R.id.enjoydetailmenu_bt3, R.id.enjoydetailmenu_bt4, R.id.enjoydetail_bt_registernuw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enjoydetail_bt_registernuw:
                // Login is checked before actBean is read. If the button is tapped before
                // getActInfo finishes, or after it failed, actBean is null and nothing happens.
                if(!checkLoggedIn(true)){
                    break;
                }
                if (actBean == null) {
                    break;
                }
                // Member types "0" and "1" route the same way. Type "1" opens
                // CreateEnjoyOrderActivity, any other type opens CreateActOrderActivity, and each
                // carries the activity id. Any other member type value opens nothing.
                switch (actBean.getMemberType()) {
                    case "0":
                        if ("1".equals(actBean.getType())) {
                            Intent intent = new Intent(EnjoyDetailActivity.this, CreateEnjoyOrderActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(EnjoyDetailActivity.this, CreateActOrderActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        }
                        break;
                    case "1":
                        if ("1".equals(actBean.getType())) {
                            Intent intent = new Intent(EnjoyDetailActivity.this, CreateEnjoyOrderActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(EnjoyDetailActivity.this, CreateActOrderActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        }
                        break;
                }
                break;
            case R.id.enjoydetail_bt_back:
                finish();
                break;
            case R.id.enjoydetail_bt1:
            case R.id.enjoydetailmenu_bt1:
                // Tab 1 restores only styling and its container. recover has already cleared the
                // load-more listener, so reaching the bottom loads nothing on this tab.
                if (type == 1) return;
                type = 1;
                recover();

                enjoydetailTv1.setTextColor(getResources().getColor(R.color.txt_red));
                enjoydetailmenuTv1.setTextColor(getResources().getColor(R.color.txt_red));
                enjoydetailV1.setVisibility(View.VISIBLE);
                enjoydetailmenuV1.setVisibility(View.VISIBLE);
                enjoydetailLl1.setVisibility(View.VISIBLE);

                break;
            case R.id.enjoydetail_bt2:
            case R.id.enjoydetailmenu_bt2:
                if (type == 2) return;
                change2();
                break;
            case R.id.enjoydetail_bt3:
            case R.id.enjoydetailmenu_bt3:
                if (type == 3) return;
                change3();
                break;
            case R.id.enjoydetail_bt4:
            case R.id.enjoydetailmenu_bt4:
                if (type == 4) return;
                change4();
                break;
        }

    }

    /**
     * Selects tab 2 and restyles both rows. recover always clears the shared load-more listener,
     * so on a revisit it is reinstalled here if more pages remain. On a first visit, getData2
     * decides that from the response.
     */
    private void change2() {
        type = 2;
        recover();

        enjoydetailTv2.setTextColor(getResources().getColor(R.color.txt_red));
        enjoydetailmenuTv2.setTextColor(getResources().getColor(R.color.txt_red));
        enjoydetailV2.setVisibility(View.VISIBLE);
        enjoydetailmenuV2.setVisibility(View.VISIBLE);
        enjoydetailLl2.setVisibility(View.VISIBLE);

        if (listData2 == null) {
            getData2();
        } else {
            if (haveMore2) {
                enjoydetailLsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                    @Override
                    public void load() {
                        page2++;
                        getData2();
                    }
                });
            }
        }
    }

    /**
     * Same steps as change2, for tab 3 and its own page3, haveMore3 and listData3.
     */
    private void change3() {
        type = 3;
        recover();

        enjoydetailTv3.setTextColor(getResources().getColor(R.color.txt_red));
        enjoydetailmenuTv3.setTextColor(getResources().getColor(R.color.txt_red));
        enjoydetailV3.setVisibility(View.VISIBLE);
        enjoydetailmenuV3.setVisibility(View.VISIBLE);
        enjoydetailLl3.setVisibility(View.VISIBLE);

        if (listData3 == null) {
            getData3();
        } else {
            if (haveMore3) {
                enjoydetailLsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                    @Override
                    public void load() {
                        page3++;
                        getData3();
                    }
                });
            }
        }
    }

    /**
     * Like change3 for tab 4, but it returns without changing tab when checkLoggedIn(true) fails.
     * This matters because getData4 sends the user's token and getUser_2().getId().
     */
    private void change4() {
        if(!checkLoggedIn(true)){
            return;
        }
        type = 4;
        recover();

        enjoydetailTv4.setTextColor(getResources().getColor(R.color.txt_red));
        enjoydetailmenuTv4.setTextColor(getResources().getColor(R.color.txt_red));
        enjoydetailV4.setVisibility(View.VISIBLE);
        enjoydetailmenuV4.setVisibility(View.VISIBLE);
        enjoydetailLl4.setVisibility(View.VISIBLE);

        if (listData4 == null) {
            getData4();
        } else {
            if (haveMore4) {
                enjoydetailLsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                    @Override
                    public void load() {
                        page4++;
                        getData4();
                    }
                });
            }
        }
    }

    /**
     * Fetches page2 of list kind "1" with page size "20" on a new thread. The "20" in the request
     * must match the 20 in the last-page test below. When the response string is null, no state
     * changes and the adapter gets the existing list again, which is still null after a failed
     * first load.
     */
    private void getData2() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String string = GoodsOrderController.rankingHaChangeListPage(id, "1", "20", page2 + "");

                List<GoodsOrderBean> data = null;
                if (string != null) {
                    OkGoBean<List<GoodsOrderBean>> goBean = JsonHelper.parse(string, new TypeReference<OkGoBean<List<GoodsOrderBean>>>() {
                    });
                    if (goBean != null && "200".equals(goBean.getCode())) {
                        data = goBean.getData();
                    }
                    // The last page is reached once current * 20 covers total. With total 45,
                    // current 2 gives 40, so a listener is set for page 3; current 3 gives 60,
                    // which clears it. An unparseable body also ends paging.
                    if (goBean == null || goBean.getCurrent() * 20 >= goBean.getTotal()) {
                        haveMore2 = false;
                        enjoydetailLsv.clearOnLoadMoreListener();
                    } else {
                        enjoydetailLsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                            @Override
                            public void load() {
                                page2++;
                                getData2();
                            }
                        });
                    }
                    // A non-200 code still runs the paging test but adds an empty list. Page 1
                    // assigns the list outright, so later pages can append to it without a null
                    // check.
                    if (data == null) data = new ArrayList<>();
                    if (page2 == 1) {
                        listData2 = data;
                    } else {
                        listData2.addAll(data);
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        adapter2.setList(listData2);

                        enjoydetailLsv.loadMoreComplete();

                        scroll();
                    }
                });
            }
        }).start();
    }

    /**
     * Same as getData2, but it requests list kind "2" with page3 and fills listData3 for tab 3.
     */
    private void getData3() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String string = GoodsOrderController.rankingHaChangeListPage(id, "2", "20", page3 + "");

                List<GoodsOrderBean> data = null;
                if (string != null) {
                    OkGoBean<List<GoodsOrderBean>> goBean = JsonHelper.parse(string, new TypeReference<OkGoBean<List<GoodsOrderBean>>>() {
                    });
                    if (goBean != null && "200".equals(goBean.getCode())) {
                        data = goBean.getData();
                    }
                    if (goBean == null || goBean.getCurrent() * 20 >= goBean.getTotal()) {
                        haveMore3 = false;
                        enjoydetailLsv.clearOnLoadMoreListener();
                    } else {
                        enjoydetailLsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                            @Override
                            public void load() {
                                page3++;
                                getData3();
                            }
                        });
                    }
                    if (data == null) data = new ArrayList<>();
                    if (page3 == 1) {
                        listData3 = data;
                    } else {
                        listData3.addAll(data);
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        adapter3.setList(listData3);

                        enjoydetailLsv.loadMoreComplete();

                        scroll();
                    }
                });
            }
        }).start();
    }

    /**
     * Like getData2, but it calls myparticipationPage with the token and getUser_2().getId(), so
     * getUser_2() must be non-null. change4 checks login before the first call, while load-more
     * calls come back here directly.
     */
    private void getData4() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String string = GoodsOrderController.myparticipationPage(id, getTokenId(), getUser_2().getId(), "20", page4 + "");

                List<GoodsOrderBean> data = null;
                if (string != null) {
                    OkGoBean<List<GoodsOrderBean>> goBean = JsonHelper.parse(string, new TypeReference<OkGoBean<List<GoodsOrderBean>>>() {
                    });
                    if (goBean != null && "200".equals(goBean.getCode())) {
                        data = goBean.getData();
                    }
                    if (goBean == null || goBean.getCurrent() * 20 >= goBean.getTotal()) {
                        haveMore4 = false;
                        enjoydetailLsv.clearOnLoadMoreListener();
                    } else {
                        enjoydetailLsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
                            @Override
                            public void load() {
                                page4++;
                                getData4();
                            }
                        });
                    }
                    if (data == null) data = new ArrayList<>();
                    if (page4 == 1) {
                        listData4 = data;
                    } else {
                        listData4.addAll(data);
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        adapter4.setList(listData4);

                        enjoydetailLsv.loadMoreComplete();

                        scroll();
                    }
                });
            }
        }).start();
    }

    /**
     * Resets both tab rows to grey, hides all indicator views and all four content containers, and
     * clears the load-more listener. Every tab change calls this first and then re-enables only
     * its own tab.
     */
    private void recover() {
        enjoydetailTv1.setTextColor(getResources().getColor(R.color.txt_grey5));
        enjoydetailTv2.setTextColor(getResources().getColor(R.color.txt_grey5));
        enjoydetailTv3.setTextColor(getResources().getColor(R.color.txt_grey5));
        enjoydetailTv4.setTextColor(getResources().getColor(R.color.txt_grey5));
        enjoydetailmenuTv1.setTextColor(getResources().getColor(R.color.txt_grey5));
        enjoydetailmenuTv2.setTextColor(getResources().getColor(R.color.txt_grey5));
        enjoydetailmenuTv3.setTextColor(getResources().getColor(R.color.txt_grey5));
        enjoydetailmenuTv4.setTextColor(getResources().getColor(R.color.txt_grey5));
        enjoydetailV1.setVisibility(View.GONE);
        enjoydetailV2.setVisibility(View.GONE);
        enjoydetailV3.setVisibility(View.GONE);
        enjoydetailV4.setVisibility(View.GONE);
        enjoydetailmenuV1.setVisibility(View.GONE);
        enjoydetailmenuV2.setVisibility(View.GONE);
        enjoydetailmenuV3.setVisibility(View.GONE);
        enjoydetailmenuV4.setVisibility(View.GONE);
        enjoydetailLl1.setVisibility(View.GONE);
        enjoydetailLl2.setVisibility(View.GONE);
        enjoydetailLl3.setVisibility(View.GONE);
        enjoydetailLl4.setVisibility(View.GONE);

        enjoydetailLsv.clearOnLoadMoreListener();
    }

    /**
     * Either result pair reloads only the activity details and user. Tab lists such as listData4
     * keep their current contents. Request 500 is the one started by redeemNow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == 9) {
            getActInfo();
        }
        if (requestCode == 500 && resultCode == 250) {
            getActInfo();
        }
    }

    /**
     * Opens RedeemNowActivity for the tab-4 row at position, passing its busId and orderNo.
     * listData4 must already be loaded and position must be in range. The result comes back to
     * onActivityResult under request 500.
     */
    public void redeemNow(int position) {
        Intent intent = new Intent(this, RedeemNowActivity.class);
        intent.putExtra("busId", listData4.get(position).getBusId());
        intent.putExtra("orderNo", listData4.get(position).getOrderNo());
        startActivityForResult(intent, 500);
    }

    private void scroll(){
    }
}
