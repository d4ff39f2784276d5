/*
 * ImageView used as a pull-refresh arrow: set(int) turns it half a turn over 250 ms whenever the
 * state changes, and set(0) drops the rotation.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class PullRefreshView extends ImageView {
	/**
	 * State of the last animation started; it starts at 2 and set(0) puts it back to 2, so a call
	 * with 2 after either point animates nothing.
	 */
	private int lastType = 2;

	public PullRefreshView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PullRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullRefreshView(Context context) {
		super(context);
	}

	public void set(int type) {
		if (type==0) {
			// Clearing the fill-after animation snaps the image back to its unrotated pose.
			this.clearAnimation(); 
			lastType=2;
			return;
		}else{
			// Only a change of state animates, so repeating a type leaves the arrow where
			// fillAfter holds it.
			if(lastType != type){
				RotateAnimation ra = null;
				// Any nonzero type but 2 turns 0 to 180 degrees; type 2 turns -180 back to 0. Both
				// pivot on the view's centre (0.5 of its width and height).
				if (type != 2) {
					ra = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
				} else {
					ra = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				}
				ra.setInterpolator(new LinearInterpolator());
				ra.setDuration(250);
				ra.setFillAfter(true);
				if(type != lastType){
					lastType = type;
					startAnimation(ra); 
				}
			}
		}
	}

	public void set(int e, int h, int b) {
	}
}
