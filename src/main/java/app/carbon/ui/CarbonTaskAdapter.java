/*
 * Shows carbon tasks in two row layouts: type 0 for ordinary tasks and type 1 for time-limited
 * tasks with a live countdown. convert fills the title, the reward and the done or undone state,
 * loads the icon with Glide and dims finished tasks to 0.4 alpha. For type 1 rows it cancels the
 * holder's previous CountDownTimer before starting a new one, because holders are reused. Each
 * timer is also stored in countDownTimers, keyed by the time view's hash, so cancelAllTimers can
 * stop all of them at once.
 */
package app.carbon.ui;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.torratix.carbon.R;
import com.torratix.carbon.adapter.TimerHolder;
import com.torratix.dtcommon.bean.UserTaskNewInfo;

import java.util.ArrayList;

import app.util2.AppUtils;

public class CarbonTaskAdapter extends BaseMultiItemQuickAdapter<UserTaskNewInfo,TimerHolder> {

    /**
     * Seconds per day, hour and minute; formatCountdown uses these to split a difference into
     * units.
     */
    public static final int SECONDS_PER_DAY = 24 * 60 * 60;
    public static final int SECONDS_PER_HOUR  = 60 * 60;
    public static final int SECONDS_PER_MINUTE = 60;

    /**
     * Keyed by the hash code of each row's time view. A reused view overwrites its earlier entry
     * instead of adding a new one.
     */
    public SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();

    @Override
    public void convert(TimerHolder helper, UserTaskNewInfo item) {
        boolean dataIsNotNull = item != null;
        // A null item returns early, so the recycled row keeps showing whatever it last displayed.
        if (!dataIsNotNull) {
            return;
        }

        boolean isCompleted = item.isCompleted();
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_carbon_count, "+" + item.getCarbonCoinCount() + "碳币");
        helper.setText(
                R.id.tv_complete, isCompleted ? R.string.string_empty : R.string.uncomplete);
        // Hides the divider under the last row only.
        helper.setVisible(
                R.id.divider,
                helper.getAdapterPosition() != this.mData.size() - 1);
        // Undone tasks show the pending area, and done tasks show the done mark instead.
        helper.setVisible(R.id.ll_task_undo, !isCompleted);
        helper.setVisible(R.id.iv_task_done, isCompleted);
        helper.setAlpha(R.id.iv_carbon_small, !isCompleted ? 1f : 0.4f);
        helper.setTextColor(
                R.id.tv_carbon_count,
                mContext.getResources()
                        .getColor(
                                !isCompleted
                                        ? R.color.C333333
                                        : R.color.C5C333333));
        helper.setTextColor(
                R.id.tv_title,
                mContext.getResources()
                        .getColor(
                                !isCompleted
                                        ? R.color.C333333
                                        : R.color.C5C333333));
        // 图标
        final ImageView icon = helper.getView(R.id.iv_task);
        // When there is an icon URL, Glide loads it. When there is none, the pending request on
        // this view is cleared before the default image is set, so a late load from an earlier
        // item cannot overwrite the reused view.
        if (!TextUtils.isEmpty(item.getIcon())) {
            RequestOptions options =
                    new RequestOptions()
                            .placeholder(R.drawable.iv_cardbon_default)
                            .override(AppUtils.dpToPx(40.0F), AppUtils.dpToPx(40.0F));
            // Loads a 40dp bitmap into a target bound to the icon view. Alpha is
            // applied only once the bitmap arrives.
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.getIcon())
                    .apply(options)
                    .into(
                            new BitmapImageViewTarget(icon) {
                                @Override
                                public void onResourceReady(
                                        @NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {
                                    super.onResourceReady(resource, transition);
                                    // Uses the isCompleted value captured at bind time to dim a
                                    // finished task's icon to 0.4.
                                    icon.setAlpha(!isCompleted ? 1f : 0.4f);
                                }
                            });
        } else {
            Glide.with(mContext).clear(icon);
            icon.setImageResource(R.drawable.iv_cardbon_default);
            icon.setAlpha(isCompleted ? 0.4f : 1f);
        }

        // 可限时完成
        if (item.getItemType() == 1) {
            //倒计时
            if (helper.countDownTimer != null) {
                // Holders are recycled, so the old timer has to stop here. Otherwise it would keep
                // writing another item's time into this row.
                helper.countDownTimer.cancel();
            }
            // A non-positive end time starts no timer. The time text then stays as the layout or
            // the previous bind left it.
            if (item.getEndTime() > 0) {
                helper.countDownTimer =
                        new CountDownTimer(item.getEndTime() - System.currentTimeMillis(), 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The tick's own remaining value is not used. Instead, the text is
                                // recomputed each second from the end time and the current clock.
                                helper.setText(
                                        R.id.tv_time,
                                        CarbonTaskAdapter.formatRemaining(item.getEndTime()));
                            }

                            @Override
                            public void onFinish() {
                                // When the timer expires, the text shows zero and the whole
                                // countdown area is hidden.
                                helper.setText(R.id.tv_time, "0天0小时00分00秒");
                                helper.setVisible(R.id.ll_time, false);
                            }
                        }.start();
                this.countDownTimers.put(
                        helper.getView(R.id.tv_time).hashCode(),
                        helper.countDownTimer);
            }
        }
    }

    /**
     * Splits the seconds from now until the target into days, hours, minutes and seconds. Example:
     * 90,061 seconds ahead gives 1 day, 1 hour, 1 minute and 1 second, shown as "1天01时01分01秒".
     * Days are not padded; the other units get a leading zero when below 10. A past target fails
     * every check and leaves all units at 0.
     */
    public static String formatCountdown(long targetTimestampInMilliseconds) {
        StringBuilder sb = new StringBuilder();
        long currentTimestamp = System.currentTimeMillis();
        // Integer division drops the partial second, so 1,999 ms left counts as 1 second.
        long diffInSeconds = (targetTimestampInMilliseconds - currentTimestamp) / 1000;

        long days = 0;
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        if (SECONDS_PER_DAY <= diffInSeconds) {
            days = diffInSeconds / SECONDS_PER_DAY;
            diffInSeconds -= SECONDS_PER_DAY * days;
        }
        if (SECONDS_PER_HOUR <= diffInSeconds) {
            hours = diffInSeconds / SECONDS_PER_HOUR;
            diffInSeconds -= SECONDS_PER_HOUR * hours;
        }
        if (SECONDS_PER_MINUTE <= diffInSeconds) {
            minutes = diffInSeconds / SECONDS_PER_MINUTE;
            diffInSeconds -= SECONDS_PER_MINUTE * minutes;
        }
        if (0 <= diffInSeconds) {
            seconds = diffInSeconds;
        }
        sb.append("");
        sb.append(days);
        sb.append("天");
        if (hours < 10) {
            sb.append("0");
            sb.append(hours);
            sb.append("时");
        } else {
            sb.append("");
            sb.append(hours);
            sb.append("时");
        }
        if (minutes < 10) {
            sb.append("0");
            sb.append(minutes);
            sb.append("分");
        } else {
            sb.append("");
            sb.append(minutes);
            sb.append("分");
        }
        if (seconds < 10) {
            sb.append("0");
            sb.append(seconds);
            sb.append("秒");
        } else {
            sb.append("");
            sb.append(seconds);
            sb.append("秒");
        }
        return sb.toString();
    }

    public static String formatRemaining(long targetTimestampInMilliseconds) {
        return formatCountdown(targetTimestampInMilliseconds);
    }

    /**
     * Cancels each stored timer but leaves the entries in the map.
     */
    public void cancelAllTimers() {
        for (int i = 0, length = countDownTimers.size(); i < length; i++) {
            int key = countDownTimers.keyAt(i);
            CountDownTimer timer = countDownTimers.get(key);
            if (timer != null) {
                timer.cancel();
            }
        }
    }


    /**
     * Registers the two view types. Each item's getItemType picks its layout, and type 1 also
     * turns on the countdown in convert.
     */
    public CarbonTaskAdapter(ArrayList<UserTaskNewInfo> data) {
        super(data);
        addItemType(0, R.layout.item_carbon_task);
        addItemType(1, R.layout.item_carbon_task_time_limit);
    }
}
