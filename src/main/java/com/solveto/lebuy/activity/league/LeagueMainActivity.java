/*
 * Shows a league page made of a banner carousel, a business category grid, a two-level category
 * menu and a paged shop list that can show either a "recent" or a "praise" ordering. Startup,
 * pull-to-refresh and network reconnect all go through getLocation. It checks a stored permission
 * flag and then asks for coordinates. With coordinates, getData loads the banner, the categories
 * and the first shop page. Without them, getBanner loads only the banner and the categories. Each
 * request runs on a new thread, and its result is parsed and applied on the UI thread. The fields
 * page, isRecentNotPraise, listRecent and listPraise are shared between these loaders, the
 * load-more listeners and the click handlers.
 */
package com.solveto.lebuy.activity.league;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.activity.BaseActivity;
import com.solveto.lebuy.activity.ToolBarActivity;
import com.solveto.lebuy.activity.home.HomeSearchResultActivity;
import com.solveto.lebuy.adapter.HomeMenuAdapter1;
import com.solveto.lebuy.adapter.HomeMenuAdapter2;
import com.solveto.lebuy.adapter.LeagueCategoryAdapter;
import com.solveto.lebuy.adapter.LeagueRecentAndPraiseAdapter;
import com.solveto.lebuy.bean.BannerBean;
import com.solveto.lebuy.bean.BusTypeBean;
import com.solveto.lebuy.bean.OkGoBean;
import com.solveto.lebuy.bean.ShopBean;
import com.solveto.lebuy.controller.BannerController;
import com.solveto.lebuy.controller.BusTypeController;
import com.solveto.lebuy.controller.LeagueBusinessController;
import com.solveto.lebuy.utils.GlideImgManager;
import com.solveto.lebuy.utils.JsonHelper;
import com.solveto.lebuy.utils.PermissionHelper;
import com.solveto.lebuy.utils.ValidationUtil;
import com.solveto.lebuy.widget.GridViewForScrollView;
import com.solveto.lebuy.widget.ListenScrollView;
import com.solveto.lebuy.widget.banner.XBanner;
import com.tencent.map.geolocation.TencentLocation;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/*
*乐购联盟
*/
public class LeagueMainActivity extends ToolBarActivity{
	/**
	 * Self reference, set in initView, used as the Context inside anonymous listeners, where
	 * "this" would mean the listener.
	 */
	private LeagueMainActivity activity;
	@BindView(R.id.league_pfl)
	PtrClassicFrameLayout leaguePfl;//下拉刷新
	@BindView(R.id.league_lsv)
	ListenScrollView leagueLsv;// 加载更多ListView
	@BindView(R.id.league_ll_title1)
	LinearLayout ll_title1;
	@BindView(R.id.league_bt_search)
	TextView tv_search1;//搜索按钮
	@BindView(R.id.league_bt_searchbox)
	LinearLayout ll_search1;
	@BindView(R.id.league_bt_backtop)
	ImageView iv_top;//返回顶部按钮
	@BindView(R.id.league_ll_title2)
	LinearLayout ll_title2;
	@BindView(R.id.league_bt_search2)
	TextView tv_search2;//搜索按钮2
	@BindView(R.id.league_bt_searchbox2)
	LinearLayout ll_search2;//搜索框2
	@BindView(R.id.league_ll_title3)
	LinearLayout ll_title3;
	@BindView(R.id.league_bt_search3)
	TextView tv_search3;//搜索按钮3
	@BindView(R.id.league_ed_search)
	EditText ll_search3;//搜索框3
	@BindView(R.id.league_banner)
	XBanner banner;//顶部轮播
	@BindView(R.id.league_category_gv)
	GridViewForScrollView leagueCategory;//分类
	@BindView(R.id.league_bt_recent)
	TextView tv_recent;//最近
	@BindView(R.id.league_bt_praise)
	TextView tv_praise;//好评
	@BindView(R.id.league_recent_praice)
	GridViewForScrollView leagueRecAndPraLsv;//最近/好评商家列表
	@BindView(R.id.league_ll_menu)
	LinearLayout leagueLlMenu;//菜单
	@BindView(R.id.league_lv_menu1)
	ListView lsv1;
	@BindView(R.id.league_lv_menu2)
	ListView lsv2;
	Unbinder unbinder;

	private LeagueCategoryAdapter leagueCategoryAdapter;
	private LeagueRecentAndPraiseAdapter leagueAdapter;
	private HomeMenuAdapter1 adapterMenu1;
	private HomeMenuAdapter2 adapterMenu2;
	private List<BannerBean> listDataBanner=new ArrayList<>();//轮播数据
	private List<BusTypeBean> listDataBustype=new ArrayList<>();//分类数据
	/**
	 * Replaced by the response list when page is 1 and appended to on later pages, so after the
	 * first page it is the same object the parser returned.
	 */
	private List<ShopBean> listRecent=new ArrayList<>();//最近商家列表
	private List<ShopBean> listPraise=new ArrayList<>();//好评商家列表
	/**
	 * Reset to empty on each tab switch and sent as "orderByField" in every shop request.
	 */
	private String sort="";//排序
	private boolean haveMore=true;//是否还有更多
	/**
	 * One-based page sent as "current". The load-more listeners increment it, while refresh and
	 * both tab clicks reset it to 1 so the next response replaces the list instead of appending.
	 */
	private int page=1;//查询页数
	private int p=0;
	private String type="";//分类编码
	/**
	 * Chooses which shop list an item click reads from, so it must match the list last passed to
	 * leagueAdapter.
	 */
	private boolean isRecentNotPraise=true;//是否最近
	private boolean isHasPermission;//是否有定位权限
	/**
	 * Decimal strings filled from the location callback. The tab handlers send a request only when
	 * both are non-empty.
	 */
	private String strLat;
	private String strLong;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_league_main;
	}

	@Override
	protected void initView() {
		activity=this;
		setToolBarTitle("乐购联盟");

		//顶部轮播
		banner.setmAdapter(new XBanner.XBannerAdapter() {
			@Override
			public void loadBanner(XBanner banner, Object model, View view, int position) {
				String url = ((BannerBean) model).getPicUrl();
				GlideImgManager.loadImage(activity,url,(ImageView) view);
			}
		});

		//分类适配器
		adapterMenu1=new HomeMenuAdapter1(activity);
		lsv1.setAdapter(adapterMenu1);
		adapterMenu2=new HomeMenuAdapter2(activity);
		lsv2.setAdapter(adapterMenu2);
		leagueCategoryAdapter=new LeagueCategoryAdapter(activity);
		leagueCategory.setAdapter(leagueCategoryAdapter);
		leagueCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes listDataBustype directly, which works because the same list
				// is handed to leagueCategoryAdapter in getBanner and getData. The search opens
				// with the parent type's name and code and an empty name.
				openSearchResult(listDataBustype.get(position).getParent().getTypeName(),
						listDataBustype.get(position).getParent().getTypeNum(),"");
			}
		});
		
		//乐购联盟适配器
		leagueAdapter=new LeagueRecentAndPraiseAdapter(activity);
		leagueRecAndPraLsv.setAdapter(leagueAdapter);
		leagueRecAndPraLsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(activity,LeagueShopsDetailsActivity.class);
				// Picks the id from the list currently shown, for example position 3 of listPraise
				// after the praise tab was tapped.
				if(isRecentNotPraise){
					intent.putExtra("id",listRecent.get(position).getId());
				}else{
					intent.putExtra("id",listPraise.get(position).getId());
				}
				startActivity(intent);
			}
		});
		
		//下拉刷新
		leaguePfl.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A refresh repeats the whole location and load path. The tab is forced back to
				// "recent" because getData only fetches the recent list.
				getLocation();
				//返回第一页
				page=1;
				tv_recent.setTextColor(getResources().getColor(R.color.txt_grey2));
				tv_praise.setTextColor(getResources().getColor(R.color.txt_grey3));
				isRecentNotPraise=true;
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Pull-down is allowed only when the scroll view is already at its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, leagueLsv, header);
			}
		});
		
		//添加监听事件
		leagueLsv.setScrollViewListener(new ListenScrollView.ScrollViewListener() {
			@Override
			public void onScrollChanged(ListenScrollView scrollView, int x, int y, int oldX, int oldY) {
				// With y = 100, the second title bar is shown and the back-to-top button stays
				// hidden. The button appears only past 200.
				if (y > 30) {
					ll_title2.setVisibility(View.VISIBLE);
				} else {
					ll_title2.setVisibility(View.GONE);
				}
				if (y > 200) {
					iv_top.setVisibility(View.VISIBLE);
				} else {
					iv_top.setVisibility(View.GONE);
				}
			}

			@Override
			public void onScrollStart() {}
			@Override
			public void onScrollEnd() {}
		});
		
		//菜单项选择监听
		lsv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Keeps a single checked top-level category, then fills the second menu with the
				// tapped type's child nodes.
				for(BusTypeBean bean:listDataBustype){
					bean.setChecked(false);
				}
				listDataBustype.get(position).setChecked(true);
				adapterMenu1.notifyDataSetChanged();
				adapterMenu2.setList(listDataBustype.get(position).getNode());
			}
		});
		
		lsv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Same single-selection rule on the second level. The chosen sub-type's name and
				// code then open the search results, and the menu closes.
				for(BusTypeBean bean:adapterMenu2.getList()){
					bean.setChecked(false);
				}
				adapterMenu2.getList().get(position).setChecked(true);
				adapterMenu2.notifyDataSetChanged();
				String title= adapterMenu2.getList().get(position).getTypeName();
				String code=adapterMenu2.getList().get(position).getTypeNum();
				openSearchResult(title,code,"");
				hideMenu();
			}
		});
		getLocation();
	}

	/*
	 *定位
	 * */
	public void getLocation() {
		// The loading dialog opened here is dismissed either in a permission callback or later by
		// getBanner or getData.
		showLoading();
		// The permission result is cached under "locPermission". Once it is true, the request is
		// skipped and coordinates are fetched directly.
		if(!SPUtils.getInstance().getBoolean("locPermission")){
			PermissionHelper.requestLocation(new PermissionHelper.OnPermissionListener() {
				@Override
				public void onPermissionGranted() {
					// Posted to the UI thread so that the dialog and the following loads run on
					// the main thread, whichever thread the helper calls back on.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							SPUtils.getInstance().put("locPermission",true);
							dismissLoading();
							getLatAndLong();
						}
					});
				}

				@Override
				public void onPermissionDenied() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Storing false means the next getLocation asks again. Without
							// coordinates, only the banner and categories are loaded.
							SPUtils.getInstance().put("locPermission",false);
							dismissLoading();
							getBanner();
						}
					});
				}
			});
		}else {
			getLatAndLong();
		}
	}

	/**
	 * On success, the coordinates are stored as strings and the full page load starts. On error,
	 * only banner and categories are loaded and no shop list appears.
	 */
	private void getLatAndLong(){
		getLoc(new BaseActivity.OnLocListenner() {
			@Override
			public void sucess(TencentLocation tencentLocation) {
				// String concatenation keeps the full double text, for example 31.2 becomes
				// "31.2". It is sent as "busLat" and "busLong".
				strLat = tencentLocation.getLatitude()+"";
				strLong = tencentLocation.getLongitude()+"";
				getData();
			}

			@Override
			public void error() {
				getBanner();
			}
		});
	}

	private void getBanner(){
		// Both requests run one after the other off the main thread. Only parsing and view updates
		// are posted back to the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String bannerData= BannerController.query("2");
				final String busTypeData= BusTypeController.selectAll("0");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissLoading();
						// A null response string skips that section. A string that fails to parse
						// calls checkBackService and returns, so the later sections, initMenu and
						// display are not reached on that path.
						if(bannerData!=null) {
							OkGoBean<List<BannerBean>> okGoBean = JsonHelper.parse(bannerData, new TypeReference<OkGoBean<List<BannerBean>>>() {
							});
							if(okGoBean==null){
								checkBackService();
								return;
							}
							// Only code "200" replaces the list. Any other code keeps the previous
							// data.
							if ("200".equals(okGoBean.getCode())) {
								listDataBanner = okGoBean.getData();
							}
						}

						//商家分类
						if(busTypeData!=null) {
							OkGoBean<List<BusTypeBean>> okGoBean1 = JsonHelper.parse(busTypeData, new TypeReference<OkGoBean<List<BusTypeBean>>>() {
							});
							if(okGoBean1==null){
								checkBackService();
								return;
							}
							if ("200".equals(okGoBean1.getCode())) {
								listDataBustype = okGoBean1.getData();
							}
							// The first top-level category is pre-checked so that initMenu shows
							// its children in the second menu.
							if(listDataBustype!=null&&listDataBustype.size()>0)
								listDataBustype.get(0).setChecked(true);
						}
						leagueCategoryAdapter.setList(listDataBustype);
						initMenu();
						display();
					}
				});
			}
		}).start();
	}

	/**
	 * 是否有经纬度
	 */
	private boolean isHasLocation(){
		return !(TextUtils.isEmpty(strLat)||TextUtils.isEmpty(strLong));
	}


	/*
	 *联网获取数据
	 */
	private void getData(){
		//加载页面
		showLoading();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String bannerData= BannerController.query("2");
				final String busTypeData= BusTypeController.selectAll("0");

				// The body is
				// {"current":page,"size":10,"orderByField":sort,"condition":{"busLat","busLong","sortTwo":type}}.
				// The size 10 is the same 10 used in the has-more test below.
				JSONObject json= new JSONObject();
				JSONObject json1= new JSONObject();
				json1.put("busLat", strLat);
				json1.put("busLong", strLong);
				json1.put("sortTwo", type);
				json.put("current", page);
				json.put("condition",json1);
				json.put("size", 10);
				json.put("orderByField", sort);
				//联网获取最近商家列表
				final String shopData=LeagueBusinessController.getRenct(json.toJSONString());
				//判断是否显示加载更多
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissLoading();
						if(bannerData!=null) {
							// Same null and parse rules as in getBanner. Banner and categories are
							// fetched again on every refresh along with the first shop page.
							OkGoBean<List<BannerBean>> okGoBean = JsonHelper.parse(bannerData, new TypeReference<OkGoBean<List<BannerBean>>>() {});
							if(okGoBean==null){
								checkBackService();
								return;
							}
							if ("200".equals(okGoBean.getCode())) {
								listDataBanner = okGoBean.getData();
							}
						}

						//商家分类
						if(busTypeData!=null) {
							OkGoBean<List<BusTypeBean>> okGoBean1 = JsonHelper.parse(busTypeData, new TypeReference<OkGoBean<List<BusTypeBean>>>() { });
							if(okGoBean1==null){
								checkBackService();
								return;
							}
							if ("200".equals(okGoBean1.getCode())) {
								listDataBustype = okGoBean1.getData();
							}
							if(listDataBustype!=null&&listDataBustype.size()>0)
								listDataBustype.get(0).setChecked(true);
						}

						List<ShopBean> list = new ArrayList<>();
						if(shopData!=null) {
							OkGoBean<List<ShopBean>> okGoBean2 = JsonHelper.parse(shopData, new TypeReference<OkGoBean<List<ShopBean>>>() {});
							if(okGoBean2==null){
								checkBackService();
								return;
							}
							if ("200".equals(okGoBean2.getCode())) {
								list = okGoBean2.getData();
							}
							// The page is the last one when current*10 reaches count. With count
							// 25, current 2 gives 20 < 25, so a listener is installed; current 3
							// gives 30 >= 25, so it is cleared. The listener moves to the next
							// page through getRecnetData.
							if ((okGoBean2.getCurrent() * 10) >= okGoBean2.getCount()) {
								haveMore = false;
								leagueLsv.clearOnLoadMoreListener();
							} else {
								leagueLsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
									@Override
									public void load() {
										page++;
										getRecnetData();
									}
								});
							}
							// The first page replaces listRecent, and later pages are appended to
							// it.
							if (page == 1) {
								listRecent = list;
							} else {
								listRecent.addAll(list);
							}

						}

						// getData always shows the recent list, matching the isRecentNotPraise =
						// true set by the refresh handler.
						leagueAdapter.setList(listRecent);
						leagueCategoryAdapter.setList(listDataBustype);
						//设置菜单分类
						initMenu();
						display();
					}
				});
			}
		}).start();
	}

	/*
	 *联网获取数据
	 */
	private void getPraiseData(){
		//加载页面
		showLoading();
		// Builds the same request body as the recent list but calls getPraise, and skips banner
		// and categories. Load-more on this list keeps calling getPraiseData.
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject json= new JSONObject();
				JSONObject json1= new JSONObject();
				json1.put("busLat", strLat);
				json1.put("busLong", strLong);
				json1.put("sortTwo", type);
				json.put("current", page);
				json.put("condition",json1);
				json.put("size", 10);
				json.put("orderByField", sort);
				//联网获取好评商家列表
				final String praiseData=LeagueBusinessController.getPraise(json.toJSONString());
				//判断是否显示加载更多
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissLoading();
						List<ShopBean> list = new ArrayList<>();
						if(praiseData!=null) {
							OkGoBean<List<ShopBean>> okGoBean = JsonHelper.parse(praiseData, new TypeReference<OkGoBean<List<ShopBean>>>() { });
							// When parsing fails, the list and adapter are left untouched and
							// checkBackService runs instead. A null response string changes
							// nothing apart from closing the dialog.
							if(okGoBean!=null) {
								if ("200".equals(okGoBean.getCode())) {
									list = okGoBean.getData();
								}

								if ((okGoBean.getCurrent() * 10) >= okGoBean.getCount()) {
									haveMore = false;
									leagueLsv.clearOnLoadMoreListener();
								} else {
									leagueLsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
										@Override
										public void load() {
											page++;
											getPraiseData();
										}
									});
								}
								// The first page replaces listPraise, and later pages are appended
								// to it.
								if (page == 1) {
									listPraise = list;
								} else {
									listPraise.addAll(list);
								}

								leagueAdapter.setList(listPraise);
								// Ends the load-more indicator so the next scroll to the bottom
								// can trigger another page.
								leagueLsv.loadMoreComplete();
							} else {
								activity.checkBackService();
							}

						}
					}
				});
			}
		}).start();
	}

	/*
	 *联网获取数据
	 */
	private void getRecnetData(){
		// Used by the recent-tab click and by load-more. It does not open the loading dialog
		// itself; the tab handler opens it before calling.
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject json= new JSONObject();
				JSONObject json1= new JSONObject();
				json1.put("busLat", strLat);
				json1.put("busLong", strLong);
				json1.put("sortTwo", type);
				json.put("current", page);
				json.put("condition",json1);
				json.put("size", 10);
				json.put("orderByField", sort);
				//联网获取最近商家列表
				final String shopData=LeagueBusinessController.getRenct(json.toJSONString());
				//判断是否显示加载更多
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissLoading();

						// Unlike getData, only the shop list is updated here, so banner,
						// categories and menu stay as they are.
						if(shopData!=null) {
							List<ShopBean> list = new ArrayList<>();
							OkGoBean<List<ShopBean>> okGoBean2 = JsonHelper.parse(shopData, new TypeReference<OkGoBean<List<ShopBean>>>() {});
							if(okGoBean2==null){
								activity.checkBackService();
								return;
							}

							if ("200".equals(okGoBean2.getCode())) {
								list = okGoBean2.getData();
							}

							if ((okGoBean2.getCurrent() * 10) >= okGoBean2.getCount()) {
								haveMore = false;
								leagueLsv.clearOnLoadMoreListener();
							} else {
								leagueLsv.setOnLoadMoreListener(new ListenScrollView.OnLoadMoreListener() {
									@Override
									public void load() {
										page++;
										getRecnetData();
									}
								});
							}
							if (page == 1) {
								listRecent = list;
							} else {
								listRecent.addAll(list);
							}

							leagueAdapter.setList(listRecent);
							leagueLsv.loadMoreComplete();

						}
					}
				});
			}
		}).start();
	}


	//初始化分类菜单
	private void initMenu(){
		// An empty or null category list leaves both menus at their layout sizes.
		if(listDataBustype==null||listDataBustype.size()==0){return;}
		// Both menu lists get a fixed height of category count × u88, so 5 categories give 5 × u88
		// pixels, which lets every row show inside the scrolling page.
		int height=listDataBustype.size()*getResources().getDimensionPixelSize(R.dimen.u88);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lsv1.getLayoutParams();
		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) lsv2.getLayoutParams();
		params.height=height;
		params2.height=height;
		lsv1.setLayoutParams(params);
		lsv2.setLayoutParams(params2);
		adapterMenu1.setList(listDataBustype);
		if(listDataBustype!=null&&listDataBustype.size()>0)
			adapterMenu2.setList(listDataBustype.get(0).getNode());

	}

	private void display(){
		// Closes both the pull-to-refresh and the load-more indicators, whichever of them started
		// the load.
		leaguePfl.refreshComplete();
		leagueLsv.loadMoreComplete();
		//banner图
		if(listDataBanner!=null&&listDataBanner.size()>0){
			banner.setData(listDataBanner, null);
		}


	}

	@OnClick({R.id.league_bt_search,R.id.league_bt_searchbox,R.id.league_ll_menu,R.id.league_bt_search2,R.id.league_bt_searchbox2,
			R.id.league_bt_recent,R.id.league_bt_praise,R.id.league_bt_search3,R.id.league_bt_backtop})
	public void onClick(View v){
		switch (v.getId()) {
			// All four search triggers only open the overlay menu. The search happens from the
			// menu or from the third search box.
			case R.id.league_bt_search:
			case R.id.league_bt_searchbox:
			case R.id.league_bt_search2:
			case R.id.league_bt_searchbox2:
				showMenu();
				break;
			case R.id.league_bt_search3:
				// Typed text is sent as both the title and the name, with an empty category code.
				if(TextUtils.isEmpty(ll_search3.getText().toString())){
					showToast("请输入商家名称");
				}else {
					openSearchResult(ll_search3.getText().toString(),"",ll_search3.getText().toString());
					hideMenu();
				}
				break;
			case R.id.league_ll_menu:
				hideMenu();
				break;
			case R.id.league_bt_backtop://返回顶部
				leagueLsv.smoothScrollTo(0,0);
				break;
			case R.id.league_bt_recent://最近
				// A second tap within 1000 ms is ignored, which avoids two overlapping first-page
				// requests.
				if(ValidationUtil.isFastDoubleClick(1000)){return;}
				// Highlights the tapped tab, resets paging and clears the list before refetching
				// page 1.
				tv_recent.setTextColor(getResources().getColor(R.color.txt_grey2));
				tv_praise.setTextColor(getResources().getColor(R.color.txt_grey3));
				sort="";
				page=1;
				haveMore=true;
				isRecentNotPraise=true;
				listRecent.clear();
				// The request is sent only when both coordinates exist. Without them, no loading
				// dialog is shown and the cleared list remains empty.
				if(!TextUtils.isEmpty(strLong)&&!TextUtils.isEmpty(strLat)){
					showLoading();
					getRecnetData();
				}
				break;
			case R.id.league_bt_praise://好评
				if(ValidationUtil.isFastDoubleClick(1000)){return;}
				// Mirror of the recent tab. The praise list is cleared and refetched through
				// getPraiseData.
				tv_praise.setTextColor(getResources().getColor(R.color.txt_grey2));
				tv_recent.setTextColor(getResources().getColor(R.color.txt_grey3));
				sort="";
				page=1;
				haveMore=true;
				isRecentNotPraise=false;
				listPraise.clear();
				if(!TextUtils.isEmpty(strLong)&&!TextUtils.isEmpty(strLat)){
					showLoading();
					getPraiseData();
				}

				break;


		}
	}

	/**
	 * Category paths pass an empty name and text search passes an empty code. The target reads the
	 * extras "title", "code" and "name".
	 */
	private void openSearchResult(String title,String code,String name){
		Intent intent=new Intent(activity,HomeSearchResultActivity.class);
		intent.putExtra("title",title);
		intent.putExtra("code",code);
		intent.putExtra("name",name);
		startActivity(intent);
	}
	/*
	*显示菜单
	*/
	private void showMenu(){
		// Shows the third title bar and the menu overlay, and moves the keyboard to the search
		// box. hideMenu reverses all three.
		ll_title3.setVisibility(View.VISIBLE);
		leagueLlMenu.setVisibility(View.VISIBLE);
		KeyboardUtils.showSoftInput(ll_search3);
	}

	/*
	 *影藏菜单
	 */
	private void hideMenu(){
		ll_title3.setVisibility(View.GONE);
		leagueLlMenu.setVisibility(View.GONE);
		KeyboardUtils.hideSoftInput(ll_search3);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Banner auto-play runs only while the page is in the foreground and stops in onPause.
		banner.startAutoPlay();
	}

	@Override
	public void onPause() {
		super.onPause();
		banner.stopAutoPlay();
	}

	@Override
	public void onNetReConnected() {
		super.onNetReConnected();
		// After a reconnect, the same location and full load path runs as at startup.
		getLocation();
	}
}
