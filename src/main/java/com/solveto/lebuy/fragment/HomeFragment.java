/*
 * Builds the home screen: onCreateView binds the views, initView wires adapters and listeners, and
 * getData fetches four server replies on a worker thread before applying them on the UI thread.
 * Those replies fill the two-level category menu, the two banners, the activity grid and the goods
 * grid. Pull-to-refresh and onNetReConnected run the same getData load again. Banner taps are
 * routed by a prefix in their link, and scrolling toggles a compact title bar and a back-to-top
 * button. The search controls open a category overlay with the keyboard.
 */
package com.solveto.lebuy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.MainActivity;
import com.solveto.lebuy.activity.enjoy.EnjoyDetailActivity;
import com.solveto.lebuy.activity.home.DiamondBuyShareActivity;
import com.solveto.lebuy.activity.home.HomeBannerUrlActivity;
import com.solveto.lebuy.activity.home.HomeQuestionAndAnswerActivity;
import com.solveto.lebuy.activity.home.HomeSearchResultActivity;
import com.solveto.lebuy.activity.league.LeagueMainActivity;
import com.solveto.lebuy.activity.league.LeagueShopsDetailsActivity;
import com.solveto.lebuy.activity.leshop.ChosenGoodsActivity;
import com.solveto.lebuy.activity.leshop.EnjoySpaceActivity;
import com.solveto.lebuy.activity.leshop.EnjoySpaceDiscountActivity;
import com.solveto.lebuy.activity.leshop.TescoGoodsDetailActivity;
import com.solveto.lebuy.adapter.HomeActAdapter;
import com.solveto.lebuy.adapter.HomeBuyAdapter;
import com.solveto.lebuy.adapter.HomeEnjoyAdapter;
import com.solveto.lebuy.adapter.HomeMenuAdapter1;
import com.solveto.lebuy.adapter.HomeMenuAdapter2;
import com.solveto.lebuy.adapter.ShopAdapter;
import com.solveto.lebuy.bean.BannerBean;
import com.solveto.lebuy.bean.BusTypeBean;
import com.solveto.lebuy.bean.GoodsBean;
import com.solveto.lebuy.bean.HomeBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.RecordsBean;
import com.solveto.lebuy.bean.ShopBean;
import com.solveto.lebuy.bean.UserBean;
import com.solveto.lebuy.controller.ActivityController;
import com.solveto.lebuy.controller.BannerController;
import com.solveto.lebuy.controller.BusTypeController;
import com.solveto.lebuy.controller.BusinessCommentController;
import com.solveto.lebuy.controller.UserCenterController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.widget.GridViewForScrollView;
import com.solveto.lebuy.widget.ListViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;
import com.solveto.lebuy.widget.banner.XBanner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {

    private MainActivity activity;

    @BindView(R.id.home_bt_search)
    TextView homeBtSearch;
    @BindView(R.id.home_pfl)
    PtrClassicFrameLayout homePfl;
    @BindView(R.id.home_tv_city1)
    TextView homeTvCity1;
    @BindView(R.id.home_bt_city1)
    LinearLayout homeBtCity1;
    @BindView(R.id.home_bt_searchbox)
    LinearLayout homeBtSearchbox;
    @BindView(R.id.home_tv_city2)
    TextView homeTvCity2;
    @BindView(R.id.home_bt_city2)
    LinearLayout homeBtCity2;
    @BindView(R.id.home_bt_search2)
    TextView homeBtSearch2;
    @BindView(R.id.home_bt_searchbox2)
    LinearLayout homeBtSearchbox2;
    @BindView(R.id.home_lsv)
    ListenScrollView homeLsv;
    @BindView(R.id.home_banner)
    XBanner homeBanner;
    @BindView(R.id.home_banner2)
    XBanner homeBanner2;
    @BindView(R.id.home_bt_moreshop)
    LinearLayout homeBtMoreshop;
    @BindView(R.id.home_bt1)
    LinearLayout homeBt1;
    @BindView(R.id.home_bt2)
    LinearLayout homeBt2;
    @BindView(R.id.home_bt3)
    LinearLayout homeBt3;
    @BindView(R.id.home_bt4)
    LinearLayout homeBt4;
    @BindView(R.id.home_bt5)
    LinearLayout homeBt5;
    @BindView(R.id.home_bt_moreenjoy)
    LinearLayout homeBtMoreenjoy;
    @BindView(R.id.home_bt_morebuy)
    LinearLayout homeBtMorebuy;
    @BindView(R.id.home_lv_shop)
    ListViewForScrollView homeLvShop;
    @BindView(R.id.home_gv_activity)
    GridViewForScrollView homeGvActivity;
    @BindView(R.id.home_gv_buy)
    GridViewForScrollView homeGvBuy;
    @BindView(R.id.home_gv_enjoy)
    GridViewForScrollView homeGvEnjoy;
    @BindView(R.id.home_bt_backtop)
    ImageView homeBtBacktop;
    @BindView(R.id.home_ll_title1)
    LinearLayout homeLlTitle1;
    @BindView(R.id.home_ll_title2)
    LinearLayout homeLlTitle2;
    @BindView(R.id.home_ed_search)
    EditText homeEdSearch;
    @BindView(R.id.home_bt_search3)
    TextView homeBtSearch3;
    @BindView(R.id.home_ll_title3)
    LinearLayout homeLlTitle3;
    @BindView(R.id.home_lv_menu1)
    ListView homeLvMenu1;
    @BindView(R.id.home_lv_menu2)
    ListView homeLvMenu2;
    @BindView(R.id.home_ll_menu)
    LinearLayout homeLlMenu;
    /**
     * Held from onCreateView so that onDestroy can release the bound views.
     */
    Unbinder unbinder;

    /**
     * The adapters are created once in initView and are never replaced. Each later load swaps in
     * new data only through their setList calls in initMenu and display.
     */
    private HomeMenuAdapter1 adapterMenu1;
    private HomeMenuAdapter2 adapterMenu2;
    private HomeActAdapter adapterAct;
    private ShopAdapter adapterShop;
    private HomeBuyAdapter adapterBuy;
    private HomeEnjoyAdapter adapterEnjoy;

    /**
     * Replaced on every load by getData. It can be null after a reply whose code is not "200", and
     * initMenu handles that case.
     */
    private List<BusTypeBean> listDataBustype = new ArrayList<>();
    private List<ShopBean> listDataShop = new ArrayList<>();
    /**
     * The same list is given to adapterBuy and indexed by the buy grid's click handler. A grid
     * position therefore maps straight to an element here.
     */
    private List<GoodsBean> listDataGoodsbuy = new ArrayList<>();
    /**
     * Feeds homeBanner through display. The banner click handler reads the linkUrl of the tapped
     * position from this list.
     */
    private List<BannerBean> listDataBanner = new ArrayList<>();
    private List<GoodsBean> listDataGoodsfree = new ArrayList<>();
    private List<BannerBean> listDataBanner0 = new ArrayList<>();

    /**
     * An index into listDataBustype. initMenu resets it to 0 whenever a non-empty category list
     * arrives.
     */
    private int selectedCategoryIndex = 0;

    /**
     * Its records feed both homeBanner2 and the activity grid, and both of their click handlers.
     * It is null before the first successful load and after a failed one.
     */
    private HomeBean hb;

    /**
     * Written on the UI thread by the two banners' down and up touch callbacks.
     */
    private boolean isTouchingBanner = false,isTouchingBanner2 = false;

    /**
     * activity is set here, and from getActivity() in onCreateView for a fragment the system
     * recreated through its no-arg constructor. Every adapter, image load and request callback
     * uses this reference.
     */
    public static HomeFragment getInstance(MainActivity activity){
        HomeFragment hf = new HomeFragment();
        hf.activity = activity;

        return hf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // With a null parent, the root element's layout_ attributes are not turned into layout
        // params. The fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_home,null);
        // This must run before initView and getData, because both use the bound fields. It also
        // connects the @OnClick ids to onViewClicked.
        unbinder = ButterKnife.bind(this, root);
        if (activity == null) {
            activity = (MainActivity) getActivity();
        }

        // initView has to come first. The reply from getData calls setList on adapters that
        // initView creates.
        initView();
        getData();

        return root;
    }

    private void initView() {
        // homeBanner's models are BannerBean objects, because display passes it listDataBanner.
        // The cast in loadBanner depends on that.
        homeBanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                String iconPath = ((BannerBean) model).getPicUrl();
                GlideImgManager.loadImage(activity, iconPath,(ImageView) view);
            }
        });

        // homeBanner2's models are the RecordsBean entries of hb.getRecords(). That is why this
        // adapter reads getIndexPic rather than getPicUrl.
        homeBanner2.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                String iconPath = ((RecordsBean) model).getIndexPic();
                GlideImgManager.loadImage(activity, iconPath,(ImageView) view);
            }
        });

        // Each adapter takes the host activity as its context and starts out empty until initMenu
        // or display gives it a list.
        adapterMenu1 = new HomeMenuAdapter1(activity);
        homeLvMenu1.setAdapter(adapterMenu1);

        adapterMenu2 = new HomeMenuAdapter2(activity);
        homeLvMenu2.setAdapter(adapterMenu2);

        adapterAct = new HomeActAdapter(activity);
        homeGvActivity.setAdapter(adapterAct);

        adapterShop = new ShopAdapter(activity);
        homeLvShop.setAdapter(adapterShop);

        adapterBuy = new HomeBuyAdapter(activity);
        homeGvBuy.setAdapter(adapterBuy);

        homePfl.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is refused while a finger is down on the first banner. A horizontal
                // banner swipe then cannot also start a pull-to-refresh. Only isTouchingBanner is
                // read here, so touches on homeBanner2 do not block a refresh.
                return !isTouchingBanner && PtrDefaultHandler.checkContentCanBePulledDown(frame, homeLsv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Starts the same four-request load as onCreateView does.
                getData();
            }
        });

        homeLsv.setScrollViewListener(new ListenScrollView.ScrollViewListener() {
            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollChanged(ListenScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The thresholds are scroll offsets in pixels. For example, y = 31 shows the
                // compact title, y = 201 shows the back-to-top button as well, and y = 30 hides
                // both.
                if (y > 30) {
                    homeLlTitle2.setVisibility(View.VISIBLE);
                }else{
                    homeLlTitle2.setVisibility(View.GONE);
                }

                if (y > 200) {
                    homeBtBacktop.setVisibility(View.VISIBLE);
                }else{
                    homeBtBacktop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollEnd() {

            }
        });

        homeLvMenu1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // selectedCategoryIndex remembers the chosen top-level category. The second
                // menu's click handler reads it to find which node list the tapped row belongs to.
                selectedCategoryIndex = i;//记录当前选择的中类
                // Every row is cleared first, so only the tapped category stays checked.
                // notifyDataSetChanged then redraws the first menu with that state.
                for (BusTypeBean bt:listDataBustype) {
                    bt.setChecked(false);
                }
                listDataBustype.get(i).setChecked(true);

                adapterMenu1.notifyDataSetChanged();
                // The second menu switches to the tapped category's nodes at once. This keeps the
                // list in step with selectedCategoryIndex.
                adapterMenu2.setList(listDataBustype.get(i).getNode());
            }
        });

        homeLvMenu2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //关闭菜单
                hideMenu();

                Intent intent = new Intent(activity, HomeSearchResultActivity.class);
                // The index i refers to the node list of category selectedCategoryIndex, which
                // is the list most recently given to adapterMenu2.
                intent.putExtra("title",listDataBustype.get(selectedCategoryIndex).getNode().get(i).getTypeName());
                intent.putExtra("code",listDataBustype.get(selectedCategoryIndex).getNode().get(i).getTypeNum());
                // Category picks pass a type code and an empty name. The typed search in
                // onViewClicked does the reverse, with an empty code and the text as the name.
                intent.putExtra("name","");
                startActivity(intent);
            }
        });

        homeLvShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(activity, LeagueShopsDetailsActivity.class);//商家详情
                // Position i is taken as an index into listDataShop, and that shop's id is passed
                // on.
                intent.putExtra("id", listDataShop.get(i).getId());
                startActivity(intent);
            }
        });

        homeGvActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(activity, EnjoyDetailActivity.class);
                // display gives this grid hb's records, so position i indexes that same list.
                intent.putExtra("id", hb.getRecords().get(i).getId());
                startActivity(intent);
            }
        });

        homeGvBuy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, TescoGoodsDetailActivity.class);
                intent.putExtra("id", listDataGoodsbuy.get(position).getId());
                // The goods' goId is passed under the key "shopId", next to the goods id.
                intent.putExtra("shopId", listDataGoodsbuy.get(position).getGoId());
                startActivity(intent);
            }
        });

        homeBanner2.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                Intent intent = new Intent(activity, EnjoyDetailActivity.class);
                // Shares hb.getRecords() with the activity grid, so both open the same detail page
                // for the same record.
                intent.putExtra("id",hb.getRecords().get(position).getId());
                startActivity(intent);
            }
        });

        //banner监听
        homeBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                // A null or empty link does nothing, and it also skips the login check below.
                if (!StringUtils.isEmpty(listDataBanner.get(position).getLinkUrl())) {

                    // The link is read as a three-character type prefix followed by the target.
                    // For example, "03^5821" gives linkType = "03^" and itemId = "5821". The link
                    // must therefore be at least three characters long.
                    String linkType = listDataBanner.get(position).getLinkUrl().substring(0,3);
                    final String itemId = listDataBanner.get(position).getLinkUrl().substring(3,listDataBanner.get(position).getLinkUrl().length());
                    Intent intent = null;
                    // shareId stays null for every prefix except "04^", and checkLogin opens the
                    // share page only when shareId is non-null.
                    String shareId = null;
                    // The prefixes "01^", "02^" and "03^" open a shop, an article or a goods
                    // detail, passing itemId as "id"; "04^" opens the diamond-buy share page for a
                    // logged-in user (see below). "99^" treats itemId as a URL. Any other prefix
                    // opens nothing.
                    switch (linkType) {
                        case "01^":
                            //商家
                            intent = new Intent(activity, LeagueShopsDetailsActivity.class);
                            intent.putExtra("id", itemId);
                            startActivity(intent);
                            break;
                        case "02^":
                            //文章
                            intent = new Intent(activity, EnjoyDetailActivity.class);
                            intent.putExtra("id", itemId);
                            startActivity(intent);
                            break;
                        case "03^":
                            //商品
                            intent = new Intent(activity, TescoGoodsDetailActivity.class);
                            intent.putExtra("id", itemId);
                            startActivity(intent);
                            break;
                        case "04^":
                            // The user fetch below opens the share page for itemId once the user
                            // has come in.
                            shareId = itemId;
                            break;
                        case "99^":
                            intent = new Intent(activity, HomeBannerUrlActivity.class);
                            intent.putExtra("url", itemId);
                            startActivity(intent);
                            break;
                    }
                    // This runs for every non-empty link, whatever its prefix. It starts a user
                    // fetch, so userBean is refreshed, and a "04^" link's share page opens with it.
                    checkLogin(shareId);
                }

            }
    });

        homeBanner.setOnTListener(new XBanner.OnTListener() {
            @Override
            public void down() {
                // Set on touch down and cleared on up, so that checkCanDoRefresh sees the current
                // state on each pull.
                isTouchingBanner = true;
                LogUtils.i("-------ACTION_DOWN");
            }

            @Override
            public void up() {
                isTouchingBanner = false;
                LogUtils.i("-------ACTION_UP");
            }
        });
        homeBanner2.setOnTListener(new XBanner.OnTListener() {
            @Override
            public void down() {
                // Tracks touches on the second banner in the same way.
                isTouchingBanner2 = true;
                LogUtils.i("-------ACTION_DOWN");
            }

            @Override
            public void up() {
                isTouchingBanner2 = false;
                LogUtils.i("-------ACTION_UP");
            }
        });

    }

    /**
     * Holds the user from the latest checkLogin reply. If a fetch returns null, the previous value
     * is kept and used for the share page.
     */
    private UserBean userBean;
    private void checkLogin(final String shareId){
        // When MainActivity's check fails, this returns before showing the loader or sending any
        // request.
        if(activity.checkLoggedIn(true) == false)
            return;

        // The loader is shown here and dismissed on the UI thread when the reply arrives, so the
        // two calls always pair up.
        activity.showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The blocking request runs off the UI thread. Its result string is handed back
                // through runOnUiThread, because only the UI thread may start activities or touch
                // views.
                final String s = UserCenterController.userMess(getTokenId(), getUser(activity).getId());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissLoading();

                        if(s != null){
                            userBean = null;

                            // A "200" code stores the user. Any other code goes to
                            // activity.checkError, and an unparsable reply leaves userBean null,
                            // so no share page opens.
                            OkGoBean<UserBean> result = JsonHelper.parse(s,new TypeReference<OkGoBean<UserBean>>(){});
                            if(result != null && "200".equals(result.getCode()))
                                userBean = result.getData();
                            else if(result != null) activity.checkError(result.getCode());
                        }
                        // Both conditions must hold: the tap carried a "04^" link, and this reply
                        // produced a user.
                        if (shareId != null && userBean != null) {
                            Intent intent = new Intent(activity, DiamondBuyShareActivity.class);
                            intent.putExtra("id", shareId);
                            intent.putExtra("realname", userBean.getReal_name());
                            intent.putExtra("phone", userBean.getMobile());
                            activity.startActivity(intent);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Loads every section of the page. The loader is shown here and dismissed in the UI-thread
     * callback, which then applies all four replies together.
     */
    private void getData() {
        activity.showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The four requests run one after another on this thread. The UI therefore changes
                // only after the last of them has returned.
                final String s1 = BusTypeController.selectAll("0");
                final String s2 = BusinessCommentController.query("31");
                final String s5 = BannerController.query("1");//首页Banner

                // 获取权益图文接口
                JSONObject jsonObject1 = new JSONObject();
                JSONObject jsonObject2 = new JSONObject();
                try {
                    jsonObject2.put("state",1);
                    jsonObject2.put("isShow",1);
                    jsonObject2.put("sortord","ASC");
                    jsonObject1.put("condition",jsonObject2);
                    jsonObject1.put("current",0);
                    jsonObject1.put("size",4);
                    jsonObject1.put("orderByField","show_index");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String s8 = ActivityController.queryListPage(jsonObject1.toString());//权益图文接口

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissLoading();
                        // After onDestroy has unbound the views, a late reply finds homePfl null.
                        // It stops here before touching any view.
                        if (homePfl == null)
                            return;

                        if (s1 != null) {
                            // The list is set to null before parsing. It stays null when the code
                            // is not "200", and initMenu then empties the menus.
                            listDataBustype = null;
                            OkGoBean<List<BusTypeBean>> result = JsonHelper.parse(s1, new TypeReference<OkGoBean<List<BusTypeBean>>>() {


                            });

                            // An unparsable response only skips its own section; the later
                            // responses, initMenu and display still run.
                            if (result == null){
                                activity.checkBackService();
                            } else if ("200".equals(result.getCode())) {
                                listDataBustype = result.getData();
                            }
                            // The first category is checked to match initMenu, which fills the
                            // second menu from category 0.
                            if(listDataBustype != null && listDataBustype.size() > 0)
                                listDataBustype.get(0).setChecked(true);
                        }

                        if (s2 != null) {
                            // The list is reset to empty before parsing. A failed reply then
                            // clears the goods grid instead of leaving the previous goods on
                            // screen.
                            listDataGoodsbuy = new ArrayList<>();
                            OkGoBean<List<GoodsBean>> result = JsonHelper.parse(s2, new TypeReference<OkGoBean<List<GoodsBean>>>() {
                            });
                            if (result == null){
                                activity.checkBackService();
                            } else if ("200".equals(result.getCode())) {
                                listDataGoodsbuy = result.getData();
                            }
                        }

                        if(s5 != null) {
                            // A non-"200" code leaves an empty list, and display then empties the
                            // banner.
                            listDataBanner = new ArrayList<>();
                            OkGoBean<List<BannerBean>> result = JsonHelper.parse(s5,new TypeReference<OkGoBean<List<BannerBean>>>(){});
                            if (result == null){
                                activity.checkBackService();
                            } else if ("200".equals(result.getCode())) {
                                listDataBanner = result.getData();
                            }
                        }


                        if (s8 != null) {
                            // hb is reset so a failed reply does not keep showing stale records.
                            hb = null;
                            OkGoBean<HomeBean> result = JsonHelper.parse(s8, new TypeReference<OkGoBean<HomeBean>>() {
                            });

                            if (result == null){
                                activity.checkBackService();
                            } else if ("200".equals(result.getCode())) {
                                hb = result.getData();
                            }
                        }
                        // The menu and display run even when the records failed; display then
                        // empties what depends on hb.
                        initMenu();
                        display();
                    }
                });
            }
        }).start();
    }

    /**
     * Sizes both menu lists and fills them from listDataBustype. getData calls it on every reply,
     * after all four replies are parsed.
     */
    private void initMenu() {
        if(listDataBustype != null && listDataBustype.size() != 0){
            //动态设置业务大类菜单高度，以及二级菜单第一组数据
            int height = listDataBustype.size() * getResources().getDimensionPixelSize(R.dimen.u88);
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)homeLvMenu1.getLayoutParams();
            LinearLayout.LayoutParams llp2 = (LinearLayout.LayoutParams)homeLvMenu2.getLayoutParams();
            llp.height = height;
            llp2.height = height;
            homeLvMenu1.setLayoutParams(llp);
            homeLvMenu2.setLayoutParams(llp2);
            // The first category's nodes fill the second menu, matching the checked first row, so
            // selectedCategoryIndex goes back to 0.
            adapterMenu1.setList(listDataBustype);
            if(listDataBustype != null && listDataBustype.size() > 0)
            adapterMenu2.setList(listDataBustype.get(0).getNode());
            selectedCategoryIndex = 0;
        } else {
            // No categories came: both menus are emptied, as their click handlers index this list.
            adapterMenu1.setList(listDataBustype);
            adapterMenu2.setList(null);
        }
    }


    /**
     * Pushes the parsed data into the banners and grids. It runs only from getData's UI callback,
     * after the homePfl null check.
     */
    private void display() {

        // The refresh indicator is closed here, on every reply.
        homePfl.refreshComplete();

        // Each banner and the grid show just what their click handlers index, so a failed reply
        // empties them. homeBanner2 and adapterAct share hb.getRecords().
        homeBanner.setData(listDataBanner, null);
        homeBanner2.setData(hb != null ? hb.getRecords() : null, null);

        adapterAct.setList(hb != null ? hb.getRecords() : null);
        // The same list reference is kept in listDataGoodsbuy, which the buy grid's click handler
        // indexes.
        adapterBuy.setList(listDataGoodsbuy);
    }

    //开启自动轮播
    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only while the fragment is resumed. onPause stops both banners again.
        homeBanner.startAutoPlay();
        homeBanner2.startAutoPlay();
    }

    //关闭自动轮播
    @Override
    public void onPause() {
        super.onPause();
        homeBanner.stopAutoPlay();
        homeBanner2.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind clears every bound field. getData's reply checks homePfl for null because of
        // this.
        unbinder.unbind();
    }

    /**
     * One handler serves every listed id. Several of them lead to the same action, as the switch
     * shows.
     */
    @OnClick({R.id.home_ll_title3, R.id.home_ll_menu, R.id.home_bt_search2, R.id.home_bt_search, R.id.home_bt_city1, R.id.home_bt_moreshop, R.id.home_bt1, R.id.home_bt2, R.id.home_bt3, R.id.home_bt4, R.id.home_bt5, R.id.home_bt_moreenjoy, R.id.home_bt_morebuy, R.id.home_bt_backtop, R.id.home_bt_search3, R.id.iv_bt_play_lglx, R.id.home_bt_searchbox, R.id.home_bt_searchbox2})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Both search buttons and both search boxes call showMenu. Tapping home_ll_menu itself
            // closes the overlay.
            case R.id.home_bt_search://打开商品categroy
                showMenu();
                break;
            case R.id.home_ll_menu:
                hideMenu();
                break;
            case R.id.home_bt_search3: //执行查询
                hideMenu();
                intent = new Intent(activity, HomeSearchResultActivity.class);
                // The trimmed text is used as both title and name, with an empty code. An empty
                // entry still starts the search page.
                intent.putExtra("title", homeEdSearch.getText().toString().trim());
                intent.putExtra("code", "");
                intent.putExtra("name", homeEdSearch.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.home_bt_search2:
                showMenu();
                break;
            case R.id.home_bt_morebuy://更多精选商品
                intent = new Intent(activity, ChosenGoodsActivity.class);
                startActivity(intent);
                break;
            case R.id.home_bt1:
                // home_bt1 and home_bt_moreshop both pass 1 to activity.setCurrentItem, so they
                // lead to the same page.
                activity.setCurrentItem(1);
                break;
            case R.id.home_bt2://精选商品
                startActivity(new Intent(activity, ChosenGoodsActivity.class));
                break;
            case R.id.home_bt3:
                startActivity(new Intent(activity, EnjoySpaceDiscountActivity.class));
                break;
            case R.id.home_bt4://加入我们
                startActivity(new Intent(activity, LeagueMainActivity.class));
                break;
            case R.id.home_bt5:
                activity.setCurrentItem(3);
                break;
            case R.id.home_bt_moreenjoy://更多美好
                startActivity(new Intent(activity, EnjoySpaceActivity.class));
                break;
            case R.id.home_bt_moreshop:
                activity.setCurrentItem(1);
                break;
            case R.id.home_bt_backtop:
                // Once the scroll offset falls back to 200 or below, the scroll listener hides
                // this button again, and at 30 or below it hides the compact title.
                homeLsv.smoothScrollTo(0,0);
                break;
            case R.id.iv_bt_play_lglx:
                startActivity(new Intent(activity, HomeQuestionAndAnswerActivity.class));
                break;
            case R.id.home_bt_searchbox:
                showMenu();
                break;
            case R.id.home_bt_searchbox2:
                showMenu();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the search title bar and the category overlay together, and gives homeEdSearch the
     * keyboard.
     */
    private void showMenu() {
        homeLlTitle3.setVisibility(View.VISIBLE);
        homeLlMenu.setVisibility(View.VISIBLE);
        //自动弹出键盘
        KeyboardUtils.showSoftInput(homeEdSearch);
    }

    /**
     * Undoes showMenu step by step. It runs on an overlay tap, a typed search and a second-level
     * category pick.
     */
    private void hideMenu() {
        homeLlTitle3.setVisibility(View.GONE);
        homeLlMenu.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(homeEdSearch);
    }

    /**
     * Reloads all four sections in the same way as pull-to-refresh.
     */
    public void onNetReConnected() {
        getData();
    }
}
