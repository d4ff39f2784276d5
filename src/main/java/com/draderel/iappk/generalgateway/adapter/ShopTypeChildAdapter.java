/*
 * Adapter for a second-level list of shop types that keeps one selected row and reports taps to an
 * optional listener. getView fills each choose_item row from the MsgShopTypeInfo at its position,
 * highlights the row whose name equals selectedTypeInfo's, and attaches one shared click listener.
 * That listener reads the row position back from the name view's tag, so the setTag call in
 * getView is what makes clicks resolve to the right row.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPShopType.MsgShopTypeInfo;

import java.util.List;

public class ShopTypeChildAdapter extends ArrayAdapter<MsgShopTypeInfo> {

    private int selectedPos = -1;// 表示未选中 当前被选择的项目
    private int type =0;
    
    private List<MsgShopTypeInfo> mListData;

    private String[] mArrayData;
    private Context mContext;
    private Drawable selectedDrawble;
    private int normalDrawbleId;
    private MsgShopTypeInfo selectedTypeInfo;
    private View.OnClickListener onClickListener;
    private OnItemClickListener mOnItemClickListener;
    private float textSize;
    
    /**
     * Besides the data, only the selected drawable is resolved up front. The normal background is
     * resolved again for each row.
     */
    public ShopTypeChildAdapter(Context context, List<MsgShopTypeInfo> data, int selectedDrawableId,
            int normalDrawbleId) {
        super(context, R.string.no_data, data);
        this.mContext = context;
        this.mListData = data;
        selectedDrawble = mContext.getResources().getDrawable(selectedDrawableId);
        this.normalDrawbleId = normalDrawbleId;

     
        init();
    }

    private void init() {
        // One listener serves every row. It updates the selection, which redraws the list, before
        // calling mOnItemClickListener, so the callback already sees the new selection.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPos = (Integer) view.findViewById(R.choose_item.tv_name).getTag();
                setSelectedPosition(selectedPos);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, selectedPos);
                }
            }
        };
    }

    /**
     * Positions at or past the list size are ignored with no redraw. A negative position makes
     * mListData.get throw, so callers must pass zero or more.
     */
    public void setSelectedPosition(int position) {
        if (mListData != null && position < mListData.size()) {
            selectedPos = position;
            selectedTypeInfo = mListData.get(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Set selected position without notify data set changed
     *
     * @param position The position of the list item
     */
    public void setSelectedPositionNoNotify(int position) {
        // Unlike setSelectedPosition, selectedPos is stored even when out of range, and the caller
        // must trigger the redraw itself.
        selectedPos = position;
        if (mListData != null && position < mListData.size()) {
            selectedTypeInfo = mListData.get(position);
        }
    }

    /**
     * Returns selectedPos only while it is below the data size. With 3 items and selectedPos 5 the
     * result is -1.
     */
    public int getSelectedPosition() {
        if (mArrayData != null && selectedPos < mArrayData.length) {
            return selectedPos;
        } else if (mListData != null && selectedPos < mListData.size()) {
            return selectedPos;
        } else {
            return -1;
        }
    }

    /**
     * Set text size of the item
     *
     * @param size The text size will be set
     */
    public void setTextSize(float size) {
        // Applied in sp to each row's text on the next getView, so set it before the list draws or
        // refresh afterwards.
        textSize = size;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout layout = null;
        TextView textView = null;
        ImageView imgItem = null;
        if (convertView == null) {
            layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.choose_item, parent, false);
            textView = (TextView) layout.findViewById(R.choose_item.tv_name);
			imgItem = (ImageView) layout.findViewById(R.choose_item.img_right);
        } else {
            layout = (RelativeLayout) convertView;
            textView = (TextView) layout.findViewById(R.choose_item.tv_name);
			imgItem = (ImageView) layout.findViewById(R.choose_item.img_right);
        }
        // The shared click listener reads this tag to learn which row was tapped.
        textView.setTag(position);
        MsgShopTypeInfo typeInfo =null;
        if (mListData != null && position < mListData.size()) {
             typeInfo = mListData.get(position);
        }
        // A name containing the literal collapses to just the literal and hides the arrow,
        // whatever its child count.
        if(typeInfo.getName().contains("全部")){
			textView.setText("全部");
			imgItem.setVisibility(View.GONE);
		}else{
			if(typeInfo.getChildTypeInfoCount()>0){
				imgItem.setVisibility(View.VISIBLE);
			}else{
				imgItem.setVisibility(View.GONE);
			}

			// With type 1 the name gets a KM suffix, so "3" shows as "3KM". Any other type shows
			// the name unchanged.
			if(type==1){
				textView.setText(typeInfo.getName()+"KM");
			}else{
			textView.setText(typeInfo.getName());
			}
		}

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // Matching is by name, so rows sharing a name with the selected type are all highlighted.
        if (selectedTypeInfo != null && selectedTypeInfo.getName().equals(typeInfo.getName())) {

            layout.setBackgroundDrawable(selectedDrawble);
        } else {

            layout.setBackgroundDrawable(mContext.getResources().getDrawable(normalDrawbleId));
        }

        // Padding follows the background because a background drawable can reset the view's
        // padding.
        layout.setPadding(20, 2, 0, 2);
        layout.setOnClickListener(onClickListener);
        return layout;
    }

    /**
     * Only the value 1 changes the display, and it takes effect on the next getView.
     */
    public void settype(int type){
    	this.type=type;
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
