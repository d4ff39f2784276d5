/*
 * ScrollView that takes a touch stream from its children only when both the base class would
 * intercept it and the gesture is mostly vertical, so sideways drags stay with inner views such as
 * a pager.
 */
package com.draderel.iappk.generalgateway.widget.dragview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/** 
 * @Description: 
 * 解决ScrollView嵌套图片和文字的冲突
 * 和拖拽View的冲突 
*/
public class ItemMScrollView extends ScrollView{

	/**
	 * Fed only the events that reach the detector step of onInterceptTouchEvent.
	 */
	private GestureDetector mGestureDetector;
	
	public ItemMScrollView(Context context) {
		super(context);
		mGestureDetector=new GestureDetector(context,new VerticalScrollDetector());
	}

	public ItemMScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mGestureDetector=new GestureDetector(context,new VerticalScrollDetector());
	}
	
	public ItemMScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector=new GestureDetector(context,new VerticalScrollDetector());
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// && short-circuits, so the detector sees an event only when super returns true. Example:
		// a scroll with dx 10, dy 4 gives false, so the child keeps the event.
		return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
	}

	class VerticalScrollDetector extends GestureDetector.SimpleOnGestureListener{
		
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,float distanceX, float distanceY) {
			return Math.abs(distanceY)>Math.abs(distanceX);
		}
	}
}
