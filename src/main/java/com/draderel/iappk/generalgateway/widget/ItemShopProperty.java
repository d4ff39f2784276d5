/*
 * An editable custom store property row whose values are pushed into the hosting ActStoreAdd
 * through setProperty. setVaule loads an existing property and reports it. Each later edit
 * rebuilds a MsgPropertyInfo from the shown name, the typed value and the stored id, and reports
 * it again. The context must be an ActStoreAdd, or the casts throw ClassCastException.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draderel.iappk.generalgateway.act.ActStoreAdd;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPInfoList;

/**
 * 商家自定义属性
 */
public class ItemShopProperty extends LinearLayout {

	private TextView tv_name;
	private EditText et_property;
	private String properyId;
	private Context context;

	public ItemShopProperty(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview(context);
	}

	public ItemShopProperty(Context context) {
		super(context);
		initview(context);
	}

	private void initview(Context context) {
		this.context = context;
		View view = LayoutInflater.from(getContext()).inflate(R.layout.item_property, this);
		tv_name = (TextView) view.findViewById(R.itemproperty.tv_name);
		et_property = (EditText) view.findViewById(R.itemproperty.et_property);
		et_property.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Values over 50 characters only show a toast and are not reported, so the
				// activity keeps the last reported value; typing a 51st character toasts and
				// leaves the 50-character value in place.
				if (et_property.getText().toString().length() > 50) {
					Toast.makeText(getContext(), "自定义属性值不能超过50字", Toast.LENGTH_SHORT).show();
				} else {
					MPInfoList.MsgPropertyInfo.Builder builder = MPInfoList.MsgPropertyInfo.newBuilder();
					builder.setCode(tv_name.getText().toString());
					builder.setValue(et_property.getText().toString());
					builder.setId(properyId);
					((ActStoreAdd) ItemShopProperty.this.context).setProperty(builder.build());
				}
			}
		});
	}

	public void setVaule(MPInfoList.MsgPropertyInfo propertyInfo) {
		// Id and name are set before setText, because setText fires the watcher above, which reads
		// both to build its report.
		properyId = propertyInfo.getId();
		tv_name.setText(propertyInfo.getCode());
		et_property.setText(propertyInfo.getValue());

		// This report runs whatever the length, so a loaded value over 50 characters is still
		// reported here, while the watcher fired by setText only shows the toast.
		MPInfoList.MsgPropertyInfo.Builder builder = MPInfoList.MsgPropertyInfo.newBuilder();
		builder.setCode(tv_name.getText().toString());
		builder.setValue(et_property.getText().toString());
		builder.setId(properyId);
		((ActStoreAdd) context).setProperty(builder.build());
	}
}
