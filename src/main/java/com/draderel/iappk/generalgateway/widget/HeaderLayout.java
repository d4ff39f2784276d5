/*
 * A reusable title bar that inflates a header layout into itself and exposes setters to configure
 * a left group (back button, label), a title, a logo, three right buttons and save and sure
 * buttons. Most setters only switch their target, and where needed its enclosing group, to
 * VISIBLE, so calls reveal rather than hide; setIndexLogo, setBtnRight2Gone and setGoneBtnRight3
 * are the calls that hide parts. setDefultBack wires the left button to optionally open ActIndex
 * based on the shared F.BACK_TO_INDEX_TITLE flag, hide the keyboard and finish the given activity.
 */
package com.draderel.iappk.generalgateway.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.mobile.widget.MImageView;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.act.ActIndex;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

public class HeaderLayout extends LinearLayout {

    private Button btn_right_1;
    public Button btn_right_2;
    public Button btn_right_3;
    private Button btn_left;
    private Button btn_save;
    private Button btn_sure;
    private TextView tv_lable;
    private TextView tv_title;
    private RelativeLayout rl_content;
    private MImageView img_logo;
    private LinearLayout ll_group_left;
    private LinearLayout ll_group_right;
    private Context mContext;
    private Activity mActivity;
    private String mActID;

    public HeaderLayout(Context context) {
        super(context);
        initView(context);
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors call this, so every child reference is set before any setter runs; a
     * setter on an unfound id would throw on null.
     */
    private void initView(Context context) {
        mContext = context;
        // Inflating with this as root attaches the layout's children to this view and returns
        // this, so the lookups below search the inflated hierarchy.
        View view = LayoutInflater.from(context).inflate(R.layout.header_veiw, this);
        rl_content = (RelativeLayout) view.findViewById(R.head.rl_content);
        img_logo = (MImageView) view.findViewById(R.head.img_logo);
        ll_group_left = (LinearLayout) view.findViewById(R.head.ll_group_left);
        ll_group_right = (LinearLayout) view.findViewById(R.head.ll_group_right);
        btn_left = (Button) view.findViewById(R.head.btn_left);
        tv_lable = (TextView) view.findViewById(R.head.tv_lable);
        tv_title = (TextView) view.findViewById(R.head.tv_title);
        btn_right_2 = (Button) view.findViewById(R.head.btn_right_2);
        btn_right_1 = (Button) view.findViewById(R.head.btn_right_1);
        btn_right_3 = (Button) view.findViewById(R.head.btn_right_3);
        btn_save = (Button) view.findViewById(R.head.btn_save);
        btn_sure = (Button) view.findViewById(R.head.btn_sure);
    }

    public void setActID(String id) {
        this.mActID = id;
    }

    /**
     * Calling again replaces both the stored activity and the left button's listener.
     */
    public void setDefultBack(final Activity activity) {
        mActivity = activity;
        setLeftBtn(R.drawable.btn_title_back, new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The flag is one-shot: it is cleared before ActIndex starts, so only the first
                // back press after it is set opens the index, and the current activity still
                // finishes afterwards.
                if (F.BACK_TO_INDEX_TITLE) {
                    F.BACK_TO_INDEX_TITLE = false;
                    Intent intent = new Intent(activity, ActIndex.class);
                    activity.startActivity(intent);
                }
                // Runs before finish so the focused view and its window token still exist.
                closeSoftInputWindow(mActivity);
                mActivity.finish();

            }
        });
    }

    /**
     * Set Left button
     */
    public void setLeftBtn(int resId, OnClickListener listener) {
        ll_group_left.setVisibility(VISIBLE);
        btn_left.setVisibility(VISIBLE);
        btn_left.setBackgroundResource(resId);
        // A null listener keeps whatever listener was set earlier rather than clearing it; the
        // same holds for the other button setters.
        if (listener != null)
            btn_left.setOnClickListener(listener);
    }

    public void setSaveBtn(int resId, OnClickListener listener) {
        btn_save.setVisibility(VISIBLE);
        btn_save.setBackgroundResource(resId);
        if (listener != null)
            btn_save.setOnClickListener(listener);
    }

    /**
     * Only changes the text and does not make the button visible, so the other overload must be
     * called to show it.
     */
    public void setSaveBtn(String text) {
        btn_save.setText(text);
    }

    public void setSureBtn(String str, int resId, OnClickListener listener) {
        btn_sure.setVisibility(VISIBLE);
        btn_sure.setText(str);
        btn_sure.setBackgroundResource(resId);
        if (listener != null)
            btn_sure.setOnClickListener(listener);
    }

    /**
     * A null label changes nothing; a non-null one also reveals the left group in case
     * setIndexLogo hid it.
     */
    public void setLable(String lable) {
        if (lable != null) {
            ll_group_left.setVisibility(VISIBLE);
            tv_lable.setText(lable);
            tv_lable.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the whole left group, including the back button and label, and shows the logo in its
     * place.
     */
    public void setIndexLogo(String logoUrl) {
        ll_group_left.setVisibility(View.GONE);
        img_logo.setVisibility(VISIBLE);
        img_logo.setObj(logoUrl);
    }

    public void setTitle(String title) {
        if (title != null) {
            tv_title.setVisibility(VISIBLE);
            tv_title.setText(title);
        }
    }

    public void setTitleAndColor(String title, int color) {
        if (title != null) {
            tv_title.setTextColor(color);
            tv_title.setVisibility(VISIBLE);
            tv_title.setText(title);
        }
    }

    /**
     * Paints the inner content container rather than this view, so the outer layout keeps its own
     * background.
     */
    @Override
    public void setBackground(Drawable drawable) {
        rl_content.setBackgroundDrawable(drawable);
    }

    public void setBtnRight1(int resId, OnClickListener listener) {
        ll_group_right.setVisibility(VISIBLE);
        btn_right_1.setVisibility(VISIBLE);
        // Resolves the drawable through the stored context, whereas setLeftBtn passes the resource
        // id directly.
        btn_right_1.setBackgroundDrawable(mContext.getResources().getDrawable(resId));
        if (listener != null) {
            btn_right_1.setOnClickListener(listener);
        }
    }

    public void setBtnRight1(String str, int resId, OnClickListener listener) {
        ll_group_right.setVisibility(VISIBLE);
        btn_right_1.setVisibility(VISIBLE);
        btn_right_1.setBackgroundDrawable(mContext.getResources().getDrawable(resId));
        if (listener != null) {
            btn_right_1.setOnClickListener(listener);
        }
        // A null text keeps the button's existing text.
        if (str != null) {
            btn_right_1.setText(str);
        }
    }

    public void setBtnRight2(int resId, OnClickListener listener) {
        ll_group_right.setVisibility(VISIBLE);
        btn_right_2.setVisibility(VISIBLE);
        btn_right_2.setBackgroundDrawable(mContext.getResources().getDrawable(resId));
        if (listener != null)
            btn_right_2.setOnClickListener(listener);

    }

    /**
     * Unlike the button 1 and 3 variants, the text is set even when str is null.
     */
    public void setBtnRight2(String str, int resId, OnClickListener listener) {
        setBtnRight2(resId, listener);
        btn_right_2.setText(str);
    }

    /**
     * Hiding the right group also hides buttons 1 and 3; any later setBtnRight call makes the
     * group visible again.
     */
    public void setBtnRight2Gone() {
        ll_group_right.setVisibility(View.GONE);
        btn_right_2.setVisibility(View.GONE);
    }

    public void setBtnRight3(String str, int resId, OnClickListener listener) {
        ll_group_right.setVisibility(VISIBLE);
        btn_right_3.setVisibility(VISIBLE);
        btn_right_3.setBackgroundDrawable(mContext.getResources().getDrawable(resId));
        if (listener != null)
            btn_right_3.setOnClickListener(listener);

        if (str != null) {
            btn_right_3.setText(str);
        }
    }
    public void setBtnRightName(String str){
        btn_right_3.setText(str);
    }

    /**
     * Only button 3 is hidden; the right group and its other buttons stay as they are.
     */
    public void setGoneBtnRight3() {
        btn_right_3.setVisibility(View.GONE);
    }

    protected void closeSoftInputWindow(Activity act) {
        if (act != null) {
            InputMethodManager inputmanger = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus is null when no view has focus, in which case nothing is hidden;
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
            if (inputmanger != null && act.getCurrentFocus() != null)
                inputmanger.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
