/*
 * Lets the user pick a place by typing a keyword, choosing a search result or a saved history
 * entry, asking for their own position, or opening a map screen. Handlers subscribed on the search
 * box call PositionPresenter, which answers through showSearchResult, showCacheHistory,
 * showLoading and onPositionSelected. Those callbacks refill two lists and switch which of the
 * results list, history list and empty view is visible. A chosen place is posted as a
 * PositionResultEvent when mFromMapResult is set, or as a PositionSelectEvent otherwise, and the
 * screen then finishes.
 */
package com.torratix.core.ui;

import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torratix.core.R;
import com.torratix.core.R2;
import com.torratix.core.adapter.CacheHistoryAdapter;
import com.torratix.core.adapter.SearchResultAdapter;
import com.torratix.core.mvp.PositionContract;
import com.torratix.core.mvp.PositionPresenter;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.base.BaseObserver;
import com.torratix.dtcommon.base.BasePresenter;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.HistoryExtraBean;
import com.torratix.dtcommon.bean.HistoryInfo;
import com.torratix.dtcommon.event.CloseEvent;
import com.torratix.dtcommon.event.PositionResultEvent;
import com.torratix.dtcommon.event.PositionSelectEvent;
import com.torratix.dtcommon.event.SelectPositionFromMapEvent;
import com.torratix.dtcommon.listener.DialogClickListener;
import com.torratix.dtcommon.manager.NavigationManager;
import com.torratix.dtcommon.ui.view.ConfirmDialog;
import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.LogUtils;
import com.torratix.dtcommon.utils.RxLifecycleUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索并选择位置
 */
@Route(path = "/core/searchposition")
public class SearchPositionActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, PositionContract.PositionView {

	@BindView(R2.id.tv_cancel)
	TextView mTvCancel;
	@BindView(R2.id.et_search)
	EditText mEtSearch;
	@BindView(R2.id.ll_remove)
	LinearLayout mLlRemove;
	@BindView(R2.id.ll_myposiiton)
	LinearLayout mLlMyPosition;
	@BindView(R2.id.ll_map2position)
	LinearLayout mLlMap2position;
	@BindView(R2.id.recy_search)
	RecyclerView mRecySearch;
	@BindView(R2.id.ll_empty)
	LinearLayout mLlEmpty;
	@BindView(R2.id.recy_cache)
	RecyclerView mRecyCache;
	@BindView(R2.id.view_divider)
	View mViewDivider;
	/**
	 * Each adapter is built over one of the lists below. The lists are cleared and refilled in
	 * place and never reassigned, so each adapter keeps working on the same list object.
	 */
	private SearchResultAdapter mSearchAdapter;
	private CacheHistoryAdapter mCacheAdapter;
	private ArrayList<HistoryInfo.ItemsBean> mCacheList = new ArrayList<>();
	private ArrayList<PoiItem> mSearchList = new ArrayList<>();
	/**
	 * 缓存历史页面Foot
	 */
	private View mCacheFooterView;
	/**
	 * 用户点击的是否时地图选点跳转过来的
	 */
	private boolean mFromMapResult = false;

	/**
	 * Every later cast of mPresenter to PositionPresenter depends on this returning the instance
	 * built by createPresenter.
	 */
	@Override
	protected BasePresenter initPresenter() {
		return createPresenter();
	}

	/**
	 * A protected hook that keeps the presenter type in one place; it passes this activity as the
	 * view that receives the presenter's results.
	 */
	protected PositionPresenter createPresenter() {

		return new PositionPresenter(this);
	}


	@Override
	public int initLayout() {
		return R.layout.activity_search_position;
	}

	@Override
	public void initView() {
		EventBus.a().a(this);

		// INVISIBLE rather than GONE keeps the clear button's space reserved in the layout while
		// it is hidden.
		mLlRemove.setVisibility(View.INVISIBLE);
		mViewDivider.setVisibility(View.GONE);
		// Must run before bindSearchEvents, because it creates mCacheFooterView and both adapters.
		// It also asks the presenter for history, so history can fill before any typing.
		initRecyclerViews();

		bindSearchEvents();
	}

	/**
	 * 绑定输入框、列表滚动及清空历史的事件
	 */
	private void bindSearchEvents() {
		// Values from the box are debounced by 300 ms on the main thread and trimmed before the
		// handler sees them. If three values arrive within 300 ms, only the last reaches the
		// handler. A value of only spaces trims to "" and takes the empty branch.
		RxTextView.c(mEtSearch)
				/**
				 * 延迟300毫秒处理，防止数据频繁触发
				 */
				.debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
				.map(new Function() {
					@Override
					public Object apply(@NonNull Object o) throws Exception {
						return trim((CharSequence) o);
					}

					public String trim(@NonNull CharSequence charSequence) throws Exception {
						return charSequence.toString().trim();
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer() {
					@Override
					public void accept(@NonNull Object o) throws Exception {
						onSearchTextChanged((String) o);
					}

					public void onSearchTextChanged(@NonNull String str) throws Exception {

						//输入框有文字时，显示一键清空按钮
						mLlRemove.setVisibility(str.length() > 0 ? View.VISIBLE : View.INVISIBLE);

						// For empty text, the presenter's search state is cleared first and
						// history is reloaded after it. The history callback then decides
						// visibility in updateCacheVisibility.
						if (TextUtils.isEmpty(str)) {
							//触发数据库查询，然后显示数据
							((PositionPresenter) mPresenter).clearSearchResult();
							loadCacheHistory();
						} else {
							searchKeyword(str);
						}
					}
				}, new Consumer() {
					@Override
					public void accept(Object o) throws Exception {
						onError((Throwable) o);
					}

					public void onError(Throwable th) throws Exception {
						LogUtils.e("Throwable", th == null || th.getMessage() == null ? "" : th.getMessage());

					}
				});

		// Values other than IME_ACTION_SEARCH are dropped. This subscription searches straight
		// away, separately from the debounced one above.
		RxTextView.a(mEtSearch).filter(new Predicate<Integer>() {
			@Override
			public boolean test(@NonNull Integer integer) throws Exception {

				// 搜索事件
				return EditorInfo.IME_ACTION_SEARCH == integer.intValue();
			}
		})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer() {
					@Override
					public void accept(@NonNull Object o) throws Exception {
						onSearchAction((Integer) o);
					}

					public void onSearchAction(@NonNull Integer num) throws Exception {
						// The box is read again at this moment and trimmed. Blank input starts
						// nothing and leaves whatever list is already shown.
						String key = mEtSearch.getText().toString().trim();
						//启动搜索
						if (!TextUtils.isEmpty(key)) {
							searchKeyword(key);
						}

					}
				}, new Consumer() {
					@Override
					public void accept(Object o) throws Exception {
						onError((Throwable) o);
					}

					public void onError(Throwable th) throws Exception {
						LogUtils.e("Throwable", th == null || th.getMessage() == null ? "" : th.getMessage());

					}
				});

		// Any value other than 0 hides the keyboard; the subscription below does the same for the
		// history list. Both are bound to the activity lifecycle through RxLifecycleUtils, unlike
		// the two search-box subscriptions above.
		RxRecyclerView.c(mRecySearch).filter(new Predicate<Integer>() {
			@Override
			public boolean test(@NonNull Integer i) throws Exception {
				// 列表滚动（非空闲状态）时隐藏软键盘
				return i != 0;
			}
		})
				.observeOn(AndroidSchedulers.mainThread())
				.compose(RxLifecycleUtils.bindToLifecycle(this))
				.subscribe(new Consumer() {
					@Override
					public void accept(@NonNull Object o) throws Exception {
						onScrollStateChanged((Integer) o);
					}

					public void onScrollStateChanged(@NonNull Integer num) throws Exception {
						hideInput(mEtSearch);
					}
				}, new Consumer() {
					@Override
					public void accept(Object o) throws Exception {
						onError((Throwable) o);
					}

					public void onError(Throwable th) throws Exception {
						LogUtils.e("Throwable", th == null || th.getMessage() == null ? "" : th.getMessage());

					}
				});

		RxRecyclerView.c(mRecyCache).filter(new Predicate<Integer>() {
			@Override
			public boolean test(@NonNull Integer i) throws Exception {
				return i != 0;
			}
		})
				.observeOn(AndroidSchedulers.mainThread())
				.compose(RxLifecycleUtils.bindToLifecycle(this))
				.subscribe(new Consumer() {
					@Override
					public void accept(@NonNull Object o) throws Exception {
						onScrollStateChanged((Integer) o);
					}

					public void onScrollStateChanged(@NonNull Integer num) throws Exception {
						hideInput(mEtSearch);
					}
				}, new Consumer() {
					@Override
					public void accept(Object o) throws Exception {
						onError((Throwable) o);
					}

					public void onError(Throwable th) throws Exception {
						LogUtils.e("Throwable", th == null || th.getMessage() == null ? "" : th.getMessage());

					}
				});

		// The footer action hides the keyboard and asks for confirmation. Only the confirm button
		// calls clearHistory on the presenter; cancel does nothing.
		RxView.d(mCacheFooterView)
				.observeOn(AndroidSchedulers.mainThread())
				.compose(RxLifecycleUtils.bindToLifecycle(this))
				.subscribe(new BaseObserver<Object>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onNext(Object o) {
						hideInput(mEtSearch);
						new ConfirmDialog(SearchPositionActivity.this, -1, getString(R.string.clear_all_history), "", getString(R.string.clear_all), getString(R.string.cancel), null, new DialogClickListener() {
							@Override
							public void onConfirm(View v) {
								((PositionPresenter) mPresenter).clearHistory(1);
							}

							@Override
							public void onCancel(View v) {
							}
						}).show();
					}

					@Override
					public void onComplete() {
					}
				});
	}


	/**
	 * Uses the adapters created in initRecyclerViews, so they must already exist. The activity
	 * itself handles view clicks, routed by id in onClick, and the long-click listener is set only
	 * on the history adapter.
	 */
	@Override
	public void initOnClick() {
		mTvCancel.setOnClickListener(this);
		mLlMap2position.setOnClickListener(this);
		mLlMyPosition.setOnClickListener(this);
		// 结果响应点击
		mSearchAdapter.setOnItemClickListener(this);
		// 历史记录点击
		mCacheAdapter.setOnItemClickListener(this);
		// 历史记录长按
		mCacheAdapter.setOnItemLongClickListener(this);

		mLlRemove.setOnClickListener(this);
	}

	/**
	 * 初始化Recyclerviews
	 */
	private void initRecyclerViews() {

		// Both lists start hidden, and the first presenter callback decides which one appears.
		mRecyCache.setVisibility(View.GONE);
		mRecySearch.setVisibility(View.GONE);

		//搜索
		mSearchAdapter = new SearchResultAdapter(mSearchList);
		mRecySearch.setHasFixedSize(true);
		LinearLayoutManager searchManager = new LinearLayoutManager(AppUtils.getContext());

		mRecySearch.setLayoutManager(searchManager);

		// The header is inflated against the list's parent with attachToRoot false, so it takes
		// that parent's layout params while the adapter, not the parent, holds the view.
		View view = getLayoutInflater().inflate(R.layout.item_search_title, (ViewGroup) mRecySearch.getParent(), false);
		((TextView) view.findViewById(R.id.tv_search_title)).setText("搜索结果");
		mSearchAdapter.addHeaderView(view);
		mRecySearch.setAdapter(mSearchAdapter);

		//缓存历史
		mCacheAdapter = new CacheHistoryAdapter(mCacheList);
		mRecyCache.setHasFixedSize(true);
		LinearLayoutManager manager = new LinearLayoutManager(AppUtils.getContext());

		mRecyCache.setLayoutManager(manager);
		mRecyCache.setAdapter(mCacheAdapter);

		//缓存foot
		mCacheFooterView = LayoutInflater.from(AppUtils.getContext()).
				inflate(R.layout.item_search_cache_foot,
						(ViewGroup) mRecyCache
								.getParent(),
						false);

		//头布局
		mCacheAdapter.addHeaderView(LayoutInflater.from(AppUtils.getContext())
				.inflate(R.layout.item_search_cache_header, (ViewGroup) mRecyCache
						.getParent(), false));

		// The footer is kept in a field because bindSearchEvents subscribes to its clicks.
		mCacheAdapter.addFooterView(mCacheFooterView);

		loadCacheHistory();
	}

	/**
	 * 加载最近访问缓存历史数据
	 */
	private void loadCacheHistory() {
		((PositionPresenter) mPresenter).queryCacheHistory();
	}

	/**
	 * The keyboard is hidden on every pause and shown again on every resume, so it stays paired
	 * with the search box each time the screen comes back.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		hideInput(mEtSearch);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showInput(mEtSearch);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.a().d();
		EventBus.a().c(this);
	}


	/**
	 * 搜索关键词
	 *
	 * @param key
	 */
	private void searchKeyword(String key) {
		requestSearch(key);
	}


	/**
	 * super.onClick runs first. Ids without a branch here get no further handling.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);

		int i = v.getId();
		if (i == R.id.tv_cancel) {
			finish();
		} else if (i == R.id.ll_remove) {//一键清空
			// Only the box text is cleared here; results and history are not touched directly.
			mEtSearch.setText("");
		} else if (i == R.id.ll_myposiiton) {//我的位置
			requestMyPosition();
		} else if (i == R.id.ll_map2position) {//地图
			NavigationManager.openMapPosition();
		}
	}


	/**
	 * 查询我的位置
	 */
	private void requestMyPosition() {
		// The keyboard is hidden before the presenter query, whose answer arrives in
		// onPositionSelected.
		hideInput(mEtSearch);
		((PositionPresenter) mPresenter).queryMyPosition();
	}


	/**
	 * 搜索
	 *
	 * @param keyword
	 */
	public void requestSearch(String keyword) {
		((PositionPresenter) mPresenter).search(keyword);
	}


	/**
	 * 更新缓存历史错误页面
	 */
	private void updateCacheVisibility() {
		// History shows whenever the box has text or history has entries. Only an empty box with
		// no history hides all three views, and the empty view never shows on this path.
		if (TextUtils.isEmpty(mEtSearch.getText().toString().trim()) && mCacheList.isEmpty()) {
			mRecySearch.setVisibility(View.GONE);
			mRecyCache.setVisibility(View.GONE);
			mLlEmpty.setVisibility(View.GONE);
		} else {
			mRecyCache.setVisibility(View.VISIBLE);
			mRecySearch.setVisibility(View.GONE);
			mLlEmpty.setVisibility(View.GONE);
			mCacheAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 更新搜索错误页面
	 */
	private void updateSearchVisibility() {
		// A non-empty result list replaces every other view. An empty one shows mLlEmpty and hides
		// history even when history has entries.
		if (!mSearchList.isEmpty()) {
			mLlEmpty.setVisibility(View.GONE);
			mRecyCache.setVisibility(View.GONE);
			mRecySearch.setVisibility(View.VISIBLE);
			mSearchAdapter.notifyDataSetChanged();
		} else {
			mRecySearch.setVisibility(View.GONE);
			mRecyCache.setVisibility(View.GONE);
			mLlEmpty.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The entries are copied into mCacheList instead of keeping the given list, so the adapter's
	 * backing list stays the same object.
	 */
	@Override
	public void showCacheHistory(ArrayList<HistoryInfo.ItemsBean> list) {
		mCacheList.clear();
		mCacheList.addAll(list);
		updateCacheVisibility();
	}

	@Override
	public void showLoading(boolean loading) {
		if (loading) {
			showDialog();
		} else {
			dismissDialog();
		}
	}

	/**
	 * A null item is ignored and the screen stays open. Unlike returnPosition, this path saves
	 * nothing to history, and in the non-map case it marks the event as the user's own position.
	 */
	@Override
	public void onPositionSelected(CommonPositionInfo.ItemsBean itemsBean) {

		if (itemsBean == null) {
			return;
		}
		if (mFromMapResult) {//从地图选择地点跳转过来
			PositionResultEvent event = new PositionResultEvent();
			event.setPosition(itemsBean);
			EventBus.a().d(event);
		} else {
			PositionSelectEvent event = new PositionSelectEvent();
			event.setPosition(itemsBean);
			event.setMyPosition(true);
			EventBus.a().d(event);
		}
		finish();

	}

	@Override
	public void showSearchResult(ArrayList<PoiItem> resultList) {
		// A null list is ignored, keeping the previous results and visibility. An empty list still
		// clears the results and shows the empty view.
		if (resultList != null) {
			mSearchList.clear();
			mSearchList.addAll(resultList);
			updateSearchVisibility();
		}
	}

	/**
	 * Both lists route their clicks here and are told apart by adapter type.
	 */
	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		if (adapter instanceof SearchResultAdapter) {
			// Positions at or past the list size are ignored, as are results without a
			// LatLonPoint, since returnPosition needs latitude and longitude.
			if (position < mSearchList.size()) {
				PoiItem poiItem = mSearchList.get(position);
				if (poiItem == null) {
					return;
				}
				if (poiItem.getLatLonPoint() == null) {
					return;
				}
				returnPosition(poiItem.getTitle(), poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
			}

		} else if (adapter instanceof CacheHistoryAdapter) {
			hideInput(mEtSearch);
			// The keyboard is hidden first, even when the position turns out to be out of range.
			if (position >= mCacheList.size()) {
				return;
			}
			HistoryInfo.ItemsBean ib = mCacheList.get(position);
			if (ib == null) {
				return;
			}
			// An entry without info only refills the box and puts the cursor after the text. Info
			// that parses to type 3, the form saveToHistory writes, returns the stored coordinates
			// at once. Any other type refills the box like the no-info case.
			String info = ib.getInfo();
			if (TextUtils.isEmpty(info)) {
				//没有info时填充输入框文字
				mEtSearch.setText(ib.getContent());
				mEtSearch.setSelection(ib.getContent().length());
			} else {
				//type为3时,表示此地址可以直接返回
				HistoryExtraBean beanbean = new Gson().fromJson(info, HistoryExtraBean.class);
				// A null parse result makes the click do nothing.
				if (beanbean == null) {
					return;
				}
				if (beanbean.getType() == 3) {
					returnPosition(ib.getContent(), beanbean.getLatitude(), beanbean.getLongitude());
				} else {
					mEtSearch.setText(ib.getContent());
					mEtSearch.setSelection(ib.getContent().length());
				}
			}


		}

	}

	/**
	 * Builds the chosen place and saves it to history. It then posts the place using the same
	 * flag-based choice of event as onPositionSelected and finishes.
	 */
	private void returnPosition(String title, double latitude, double longitude) {
		CommonPositionInfo.ItemsBean item = new CommonPositionInfo.ItemsBean();
		item.setName(title);
		item.setLat(latitude);
		item.setLng(longitude);

		//缓存起来
		saveToHistory(item);

		if (mFromMapResult) {//从地图选择地点跳转过来

			PositionResultEvent event = new PositionResultEvent();
			event.setPosition(item);
			EventBus.a().d(event);
		} else {
			PositionSelectEvent event = new PositionSelectEvent();
			event.setPosition(item);
			EventBus.a().d(event);
		}

		finish();
	}

	/**
	 * 缓存到历史地址
	 *
	 * @param item
	 */
	private void saveToHistory(CommonPositionInfo.ItemsBean item) {
		// Stores the coordinates in a HistoryExtraBean with type 3, so a later click on this
		// history entry in onItemClick returns the place directly. Example: a place named Station
		// at 31.2, 121.5 becomes type "1", content "Station", and info holding that bean as JSON.
		if (item == null) {
			return;
		}

		HistoryExtraBean info = new HistoryExtraBean();
		info.setLatitude(item.getLat());
		info.setLongitude(item.getLng());
		info.setType(3);
		ArrayMap<String, String> params = new ArrayMap<>();
		params.put("type", String.valueOf(1));
		params.put("content", item.getName());
		params.put("info", new Gson().toJson(info));

		((PositionPresenter) mPresenter).saveHistory(params);
	}

	/**
	 * History is reloaded only when the box is empty, so results for a typed keyword are not
	 * replaced by the history list.
	 */
	@Subscribe
	public void onEventMainThread(CloseEvent closeEvent) {
		//刷新
		if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
			loadCacheHistory();
		}
	}

	/**
	 * This handler and the next close this screen for either selection event, whoever posted it,
	 * including this activity's own posts. Priority 1 places them ahead of handlers left at the
	 * default priority.
	 */
	@Subscribe(priority = 1)
	public void onEventMainThread(PositionSelectEvent event) {
		finish();
	}

	@Subscribe(priority = 1)
	public void onEventMainThread(PositionResultEvent event) {
		finish();
	}

	/**
	 * Being sticky, this handler can receive an event posted before the activity subscribed. The
	 * flag is never reset here, so every later selection posts PositionResultEvent.
	 */
	@Subscribe(sticky = true)
	public void onEventMainThread(SelectPositionFromMapEvent event) {
		mFromMapResult = true;
	}


	/**
	 * Only the history adapter calls this. The position is captured when the dialog opens and
	 * checked again on confirm, because showCacheHistory may refill mCacheList in between.
	 */
	@Override
	public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {

		hideInput(mEtSearch);
		//删除本条历史记录
		ConfirmDialog dialog = new ConfirmDialog(SearchPositionActivity.this, -1, getString(R.string.prompt), getString(R.string.is_delete), new DialogClickListener() {
			@Override
			public void onConfirm(View v) {
				if (position >= mCacheList.size()) {
					return;
				}
				HistoryInfo.ItemsBean itemsBean = mCacheList.get(position);
				if (itemsBean == null) {
					return;
				}
				((PositionPresenter) mPresenter).deleteHistory(itemsBean);
			}

			@Override
			public void onCancel(View v) {
			}
		});
		dialog.show();

		// Returning true marks the long click as handled.
		return true;
	}
}
