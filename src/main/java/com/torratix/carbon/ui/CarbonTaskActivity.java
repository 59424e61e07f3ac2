/*
 * Runs the carbon-coin task page. On every resume, refresh or successful share, the presenter
 * reloads the task list and the completion info. showTasks then fills the three header counts and
 * stacks one CarbonTaskView per non-empty group, with this activity as the click listener.
 * onTaskClick dispatches on the task number to tracking, navigation, presenter calls or the
 * storage-permission share flow. For some unfinished tasks it stores a CarbonTaskDoneEvent under
 * the CacheManager key "carbontask_data". Each click and onDestroy reset that key to null.
 * showTaskComplete shows the reward as a toast and submits the completed item's id.
 */
package com.torratix.carbon.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.carbon.R;
import com.torratix.carbon.R2;
import com.torratix.carbon.ui.view.CarbonTaskView;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.dtcommon.bean.CarbonTaskCompleteInfo;
import com.torratix.dtcommon.bean.UserCarbonCoinTaskInfo;
import com.torratix.dtcommon.bean.UserTaskNewInfo;
import com.torratix.dtcommon.event.CarbonTaskDoneEvent;
import com.torratix.dtcommon.rx.rxpage.PermissionStatus;
import com.torratix.ui.iconfont.IconFontView;
import com.google.gson.Gson;

import app.bean.AppSettings;
import app.advert.CarbonTaskContract;
import app.advert.CarbonTaskPresenter;
import app.common.ShareDataProvider;
import app.core.AppManager;
import app.rx.BaseErrorObserver;
import app.permission3.RxPermissions;
import app.permission3.PermissionState;
import app.analytics.RouteNavigator;
import app.util2.AppUtils;
import app.util2.CacheManager;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;

import io.reactivex.ObservableSource;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.EventBus;

import share.ShareBuilder;

/**
 * 碳任务
 */
@Route(path = "/carbon/carbontask")
public class CarbonTaskActivity extends BaseMvpActivity<CarbonTaskPresenter> implements CarbonTaskContract.View2, CarbonTaskView.OnTaskClickListener {

    @BindView(R2.id.ifv_back)
    public IconFontView mIfvBack;
    @BindView(R2.id.tv_headerTitle)
    public TextView mTvHeaderTitle;
    @BindView(R2.id.tv_carbon_count)
    public TextView mTvCount;
    @BindView(R2.id.tv_count_task_done)
    public TextView mTvDoneCount;
    @BindView(R2.id.tv_count_task_undo)
    public TextView mTvUndoCount;
    @BindView(R2.id.ll_content)
    public LinearLayout mTaskContentLayout;
    /**
     * Number of the task last clicked, set at the start of onTaskClick.
     */
    public int taskNo;
    /**
     * Completion flag of the task last clicked; the switch in onTaskClick reads it, not the info
     * object.
     */
    public boolean completed;
    /**
     * Filled in initView and read only by jumpToTask.
     */
    public WeakReference<Activity> activityRef = null;
    public long lastTime = 0;


    /**
     * Lets each CarbonTaskView child run refreshTasks before all children are detached; onDestroy
     * calls this.
     */
    public final void clearTaskViews() {
        for (int i = 0; i < mTaskContentLayout.getChildCount(); i++) {
            View child = mTaskContentLayout.getChildAt(i);
            if (child instanceof CarbonTaskView) {
                ((CarbonTaskView) child).refreshTasks();
            }
        }

        mTaskContentLayout.removeAllViews();
    }

    @Override
    public void showTasks(UserCarbonCoinTaskInfo userCarbonCoinTaskInfo) {
        // A null result leaves the header counts and existing groups untouched.
        if (userCarbonCoinTaskInfo == null) {
            return;
        }

        mTvCount.setText(String.valueOf(userCarbonCoinTaskInfo.getUserCarbonCoinCountCur()));
        mTvDoneCount.setText(String.valueOf(userCarbonCoinTaskInfo.getCompleted()));
        mTvUndoCount.setText(String.valueOf(userCarbonCoinTaskInfo.getUnCompleted()));

        // Old groups are removed first so that each reload replaces the list instead of appending
        // duplicate groups.
        mTaskContentLayout.removeAllViews();

        //加载限时任务、新手任务、每日任务
        List<UserTaskNewInfo> timeLimitedTasks = userCarbonCoinTaskInfo.getTimeLimitedTasks();
        List<UserTaskNewInfo> noviceTasks = userCarbonCoinTaskInfo.getNoviceTasks();
        List<UserTaskNewInfo> dailyTasks = userCarbonCoinTaskInfo.getDailyTasks();

        // Groups are added in a fixed order: time-limited, then novice, then daily. A null or
        // empty list adds no view for that group.
        if (timeLimitedTasks != null && timeLimitedTasks.size() > 0) {
            // Built on the application context rather than this activity.
            CarbonTaskView timeLimitedTaskView = new CarbonTaskView(AppUtils.getAppContext());
            // A new ArrayList copy is passed, so the view does not share the presenter's list
            // object.
            timeLimitedTaskView.setData(new ArrayList<>(timeLimitedTasks));
            // Only the time-limited group calls setType; the other two keep whatever type the view
            // starts with.
            timeLimitedTaskView.setType(1);
            timeLimitedTaskView.setTitle("限时任务");
            timeLimitedTaskView.setCarbonTaskItemClickListener(this);
            mTaskContentLayout.addView(timeLimitedTaskView);
        }

        if (noviceTasks != null && noviceTasks.size() > 0) {
            CarbonTaskView noviceTaskView = new CarbonTaskView(AppUtils.getAppContext());
            noviceTaskView.setData(new ArrayList<>(noviceTasks));
            noviceTaskView.setTitle("新手任务");
            noviceTaskView.setCarbonTaskItemClickListener(this);
            mTaskContentLayout.addView(noviceTaskView);
        }

        if (dailyTasks != null && dailyTasks.size() > 0) {
            CarbonTaskView dailyTaskView = new CarbonTaskView(AppUtils.getAppContext());
            dailyTaskView.setData(new ArrayList<>(dailyTasks));
            dailyTaskView.setTitle("每日任务");
            dailyTaskView.setCarbonTaskItemClickListener(this);

            mTaskContentLayout.addView(dailyTaskView);
        }
    }

    @Override
    public void onTaskClick(UserTaskNewInfo info) {
        // taskNo and completed are kept in fields, so the last click stays readable after this
        // method returns.
        taskNo = info.getTaskNo();
        // Clears any pending event from an earlier click. Only cases 9 and 10 store a new one, so
        // every other task leaves the key null.
        CacheManager.getInstance().put("carbontask_data", null);
        // Built for every click but used only when case 9 or 10 caches it.
        CarbonTaskDoneEvent eventData = new CarbonTaskDoneEvent(taskNo);
        completed = info.isCompleted();
        switch (taskNo) {
            // Task number 61 is handed to jumpToTask with the clicked completion flag.
            case 61:
                jumpToTask(taskNo, completed);
                break;
            case 1:
                AppUtils.trackEvent("CarbonTaskPersonal");
                RouteNavigator.openPersonalInformation();

                break;
            case 2:
                AppUtils.trackEvent("CarbonTaskSetPassword");
                RouteNavigator.openSystemSetting();
                break;
            case 3:
                AppUtils.trackEvent("CarbonTaskUsuallyPlace");
                RouteNavigator.openPersonalInformation();

                break;
            case 4:
                AppUtils.trackEvent("CarbonTaskShare");
                // Sharing goes through the permission and share-check chain; the presenter is told
                // to share only if that chain emits true.
                checkPermission();
                break;
            case 5:
                mPresenter.openCustomBus();
                break;
            case 6:
                AppUtils.trackEvent("CarbonTaskAuthBusCode");
                // Passes true to routeTask while the task is unfinished and false once it is done;
                // case 7 follows the same rule.
                if (!completed) {
                    mPresenter.routeTask(true, 6);
                } else {
                    mPresenter.routeTask(false, 6);
                }

                break;
            case 7:
                AppUtils.trackEvent("CarbonTaskUseBusCode");
                if (!completed) {
                    mPresenter.routeTask(true, 7);
                } else {
                    mPresenter.routeTask(false, 7);
                }

                break;
            case 8:
                AppUtils.trackEvent("CarbonTaskCarbon");
                // An unfinished task is confirmed before navigating. The main screen opens at
                // index 3 whether or not it was confirmed, and this page then closes.
                if (!completed) {
                    mPresenter.confirmTask(taskNo);
                }
                RouteNavigator.openMainWithIndex(3);
                finish();
                break;
            case 9:
                AppUtils.trackEvent("CarbonTaskGreenMall");
                // Posts an AppSettings event on the default bus whether or not the task is done.
                EventBus.getDefault().post(new AppSettings());
                if (!completed) {
                    // 如果未完成任务，则缓存数据
                    CacheManager.getInstance().put("carbontask_data", eventData);
                }

                break;
            case 10:
                AppUtils.trackEvent("CarbonTaskBindAlipay");
                // Confirms at once only when a non-empty "user_alipayuid" preference is stored.
                // Otherwise the event is cached for later. System settings open in every case.
                if (!completed) {
                    if (!TextUtils.isEmpty(PrefsUtils.getString("user_alipayuid", ""))) {
                        mPresenter.confirmTask(taskNo);
                    } else {
                        // 如果未完成任务，则缓存数据
                        CacheManager.getInstance().put("carbontask_data", eventData);
                    }
                }
                RouteNavigator.openSystemSetting();
                break;
            default:
                // 其他任务：按跳转类型打开小程序或网页
                String url = info.getUrl();
                // Jump type 1 launches a WeChat mini program and confirms an unfinished task.
                // Every other jump type opens the URL through the bridge.
                switch (info.getJumpType()) {
                    case 1:
                        AppUtils.launchMiniProgram(info.getWechatOriginalId(), info.getWechatHomePageUrl(), info.getMiniprogramType());
                        if (!completed) {
                            mPresenter.confirmTask(taskNo);
                        }
                        break;
                    default:
                        // Needs a non-empty URL and a positive task number. For example, taskNo 0
                        // with a URL, or taskNo 12 with an empty URL, does nothing.
                        if (!TextUtils.isEmpty(url) && taskNo > 0) {
                            AppUtils.trackEventWithClass(info.getTitle(), "CarbonTaskTimeLimit");
                            if (!completed) {
                                mPresenter.confirmTask(taskNo);
                            }
                            RouteNavigator.openBridgeWithCarbonToken(url);
                        }
                        break;
                }
                break;
        }
    }


    /**
     * Requests storage permission and parses the returned message as JSON into a PermissionStatus.
     * The flow stops there unless the status is HAVE_PERMISSION.
     */
    public final void checkPermission() {

        RxPermissions.requestStorage()
                .map(new Function<PermissionState, PermissionStatus>() {
                    @Override
                    public PermissionStatus apply(PermissionState permissionState) throws Exception {
                        return new Gson().fromJson(permissionState.getMessage(), PermissionStatus.class);
                    }
                })
                .filter(new Predicate<PermissionStatus>() {
                    @Override
                    public boolean test(PermissionStatus permissionState) throws Exception {
                        return permissionState == PermissionStatus.HAVE_PERMISSION;
                    }
                })
                .flatMap(new Function<PermissionStatus, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(PermissionStatus permissionState) throws Exception {
                        // "carbon_share" marks a share that has already been rewarded. Sharing is
                        // enabled only for a non-tourist user whose flag is still false.
                        boolean success = PrefsUtils.getBoolean("carbon_share", false);
                        return new ShareBuilder()
                                .setShareEnabled(!mPresenter.isTourist() && !success)
                                .setCheckValid(false)
                                .setCheckReceived(false)
                                .setShareData(new ShareDataProvider())
                                .check(AppUtils.getAppContext());

                    }
                })
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean passed) throws Exception {
                        // A false result from the share check ends the flow without calling the
                        // presenter.
                        return passed;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mPresenter.shareCarbon();
                    }
                });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_carbon_task;
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first. Here only the back icon is acted on, by closing
        // the page.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.ifv_back) {
            finish();
        }
    }

    @Override
    public void initView() {
        // Keeps a weak handle so the reference held in the field does not by itself keep the
        // activity alive.
        activityRef = new WeakReference<Activity>(this);
        mTvHeaderTitle.setText(R.string.carbon_task);
    }

    @Override
    public void initOnClick() {
        mIfvBack.setOnClickListener(this);

    }

    @Override
    public CarbonTaskPresenter initPresenter() {
        return new CarbonTaskPresenter(this);
    }

    @Override
    public void onDestroy() {
        // Task views are cleared and the pending-task cache is reset before the base class tears
        // down.
        clearTaskViews();
        // 当退出碳币任务页面时清空碳币未完成任务的缓存数据
        CacheManager.getInstance().put("carbontask_data", null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismisses any dialog left open before the two reloads start.
        dismissDialog();
        mPresenter.loadTasks();
        mPresenter.loadCompleteInfo();
    }

    @Override
    public void refresh() {
        mPresenter.loadTasks();
        mPresenter.loadCompleteInfo();
    }

    @Override
    public void statusBarColor(boolean isDark) {
        // Always uses the primary app colour and passes false to applyStatusBar, whatever isDark
        // holds.
        int colorResId = AppManager.getInstance().getResourceColor(this, R.color.appColorPrimary);
        AppManager.getInstance().applyStatusBar(this, colorResId, false);
    }

    @Override
    public void showShareSuccess() {
        // After a successful share, both the task list and the completion info are reloaded so the
        // counts and group states update.
        mPresenter.loadTasks();
        mPresenter.loadCompleteInfo();
    }

    @Override
    public void showTaskComplete(CarbonTaskCompleteInfo carbonTaskCompleteInfo) {
        // Missing info or a missing item skips both the toast and the submit.
        if (carbonTaskCompleteInfo == null) {
            return;
        }

        CarbonTaskCompleteInfo.ItemBean itemBean = carbonTaskCompleteInfo.getItem();
        if (itemBean == null) {
            return;
        }

        // With a coin count of 5, the toast reads "已完成任务 +5碳币".
        ToastUtils.showToast(AppUtils.getAppContext(), "已完成任务 +" + itemBean.getCarbonCoinCount() + "碳币");
        // 任务已做，开始提交
        mPresenter.submitTask(itemBean.getId());
    }

    /**
     * Called only for task number 61.
     */
    public final void jumpToTask(int taskNo, boolean complete) {
        if (activityRef != null) {
            Activity activity = activityRef.get();
        }
    }
}
