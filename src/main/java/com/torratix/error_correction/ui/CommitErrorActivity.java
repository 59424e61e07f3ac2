/*
 * Shows a menu of error categories and opens the matching report screen when a row is tapped,
 * while the back icon finishes the activity. Views are bound to the annotated fields, initOnClick
 * registers this activity as the listener for each one, and onClick dispatches on the view id.
 */
package com.torratix.error_correction.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.rx.MvpPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torratix.dtcommon.base.BaseMvpActivity;
import com.torratix.error_correction.R;
import com.torratix.ui.iconfont.IconFontView;

import java.util.Calendar;

import app.analytics.RouteNavigator;

@Route(path = "/error/commiterror")
public class CommitErrorActivity extends BaseMvpActivity<MvpPresenter> {

  @BindView(R.id.ifv_back)
  public IconFontView mIfvBack;
  @BindView(R.id.tv_headerTitle)
  public TextView mTvHeaderTitle;
  @BindView(R.id.rl_line)
  public RelativeLayout mRlLine;
  @BindView(R.id.rl_miss)
  public RelativeLayout mRlMiss;
  @BindView(R.id.rl_ghost)
  public RelativeLayout mRlGhost;
  @BindView(R.id.rl_incorrect)
  public RelativeLayout mRlIncorrect;
  @BindView(R.id.rl_metro)
  public RelativeLayout mRlMetro;

  @Override
  public int initLayout() {
    return R.layout.activity_commit_error;
  }

  @Override
  public MvpPresenter initPresenter() {
    return new MvpPresenter();
  }

  @Override
  public void initView() {
    mTvHeaderTitle.setText(getString(R.string.error));
  }

  @Override
  public void initOnClick() {
    // Every bound view shares this activity as its listener, so each id must have a branch in
    // onClick to do anything.
    mIfvBack.setOnClickListener(this);
    mRlLine.setOnClickListener(this);
    mRlMiss.setOnClickListener(this);
    mRlGhost.setOnClickListener(this);
    mRlIncorrect.setOnClickListener(this);
    mRlMetro.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    // Taps within 1000 ms of the last accepted one are dropped, back included. With lastClickTime
    // 4500, a tap at 5200 is ignored (700 ms), while a tap at 5600 is accepted and moves
    // lastClickTime to 5600. super.onClick still runs for every tap.
    long currentTime = Calendar.getInstance().getTimeInMillis();
    if (currentTime - lastClickTime > 1000) {
      lastClickTime = currentTime;
      int id = v.getId();
      if (id == R.id.rl_line) {
        RouteNavigator.openCommitBusLineError();
      } else if (id == R.id.rl_miss) {
        RouteNavigator.openCommitMissCarError();
      } else if (id == R.id.rl_ghost) {
        RouteNavigator.openCommitGhostCarError();
      } else if (id == R.id.rl_incorrect) {
        RouteNavigator.openCommitIncorrectCarError();
      } else if (id == R.id.rl_metro) {
        RouteNavigator.openCommitMetroCarError();
      } else if (id == R.id.ifv_back) {
        finish();
      }
    }
  }
}
