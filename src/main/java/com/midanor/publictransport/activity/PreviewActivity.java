/*
 * Image preview screen. A PreviewViewPager shows entries from an ArrayList of strings through the
 * inner PreviewPagerAdapter, and the activity acts as the pager's OnPageChangeListener for scrolls
 * and selections. Title, index and save TextViews sit beside the pager. Layout, window, listener
 * and data setup, click handling and all three page callbacks are native.
 */
package com.midanor.publictransport.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.fixHelper;
import com.midanor.publictransport.base.BaseActivity;
import com.midanor.publictransport.view.PreviewViewPager;

import java.util.ArrayList;

public class PreviewActivity
  extends BaseActivity
  implements ViewPager.OnPageChangeListener
{
  private TextView indexText;
  private ArrayList<String> imageList;
  private TextView saveText;
  private TextView titleText;
  private PreviewViewPager viewPager;

  // Native method bodies are bound by the hot-fix helper.
  static
  {
    fixHelper.fixfunc(new int[]{7477, 7478, 7479, 7480, 7481, 7482, 7483, 7484, 7485, 7486, 7487});
  }

  /**
   * Returns the list itself, not a copy, so a caller that adds or removes entries changes what the
   * activity holds.
   */
  static ArrayList access$4500(PreviewActivity activity)
  {
    return activity.imageList;
  }
  
  private native void setupViewPager();
  
  @Override
  public native int getLayoutId();
  
  @Override
  public native void initViews();
  
  @Override
  public native void initWindow();
  
  @Override
  public native void initListeners();
  
  @Override
  public native void initData();
  
  @Override
  public native void onClick(View view);
  
  @Override
  public native void onPageScrollStateChanged(int state);
  
  @Override
  public native void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
  
  @Override
  public native void onPageSelected(int position);
  
  /**
   * Pager adapter whose count, page creation, page removal and view-to-object matching are all
   * native. Each instance declares its own activity field.
   */
  class PreviewPagerAdapter
    extends PagerAdapter
  {
    PreviewActivity activity;

    static
    {
      fixHelper.fixfunc(new int[]{7602, 7603, 7604, 7605, 7606});
    }

    PreviewPagerAdapter() {}
    
    @Override
    public native void destroyItem(ViewGroup container, int position, Object object);
    
    @Override
    public native int getCount();
    
    @Override
    public native Object instantiateItem(ViewGroup container, int position);
    
    @Override
    public native boolean isViewFromObject(View view, Object object);
  }
}
