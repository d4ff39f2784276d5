/*
 * Shows one saved-items category as a text row. When tapped, it opens the collection list screen
 * for that category, passing the name, column id and type id given to setTextInfo.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.iappk.generalgateway.act.ActMyCollectionList;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

public class ItemMyCollection extends LinearLayout {
	private TextView mTextView;

    private String infoName;
    private String columnId;
    private String typeId;
    
    public ItemMyCollection(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    public ItemMyCollection(Context context) {
        super(context);
        initView();
    }
    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_mycollection, this);
        mTextView = (TextView)view.findViewById(R.itemcate.tv);
        // The bundle is built at tap time from the fields, so it carries the latest values from
        // setTextInfo, or nulls if that was never called; each String is put as a Serializable.
        view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getContext(), ActMyCollectionList.class);
				Bundle bundle=new Bundle();
				bundle.putSerializable("infoName", infoName);
				bundle.putSerializable("columnId", columnId);
				bundle.putSerializable("typeId", typeId);
				intent.putExtras(bundle);
				getContext().startActivity(intent);
			}
		});
    }

    /**
     * Sets the shown text together with the three values the tap handler sends; it may be called
     * again to show another category.
     */
    public void setTextInfo(String infoName,String columnId,String typeId) {
    	mTextView.setText(infoName);
    	this.infoName=infoName;
    	this.columnId=columnId;
    	this.typeId=typeId;
    }
   
}
