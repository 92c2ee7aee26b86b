package com.veltevan.tag;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** ViewPager that lets a ProductImageHolder child decide whether it can scroll horizontally.
 */
public class ExtendedViewPager extends ViewPager {
 
  public ExtendedViewPager(Context context) {
    super(context);
  }
  public ExtendedViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
 
  /**
   * Override canScroll to see if it is the ProductImageHolder
   * otherwise, just do usual thing
   */
  @Override
  protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
    if (v instanceof ProductImageHolder) {
      ProductImageHolder imageHolder = (ProductImageHolder) v;
      return imageHolder.canPanHorizontally(-dx);
    }
    else{
      return super.canScroll(v, checkV, dx, x, y);
    }
    

   
  }

}
