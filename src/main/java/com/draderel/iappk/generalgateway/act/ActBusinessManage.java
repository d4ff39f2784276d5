/*
 * Builds a merchant management screen from the MsgShopInfo passed under the "businessInfo" intent
 * extra, which must be present because initview reads it unconditionally. The shop's check status
 * decides the status label and its color. It also decides whether the appointment and product rows
 * respond to taps, and the scan-code row additionally needs the shop's scan-code flag. onClick
 * then opens the matching screen, passing the shop id cached in businessId and, where needed, the
 * column id.
 */
package com.draderel.iappk.generalgateway.act;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.mobile.activity.MActivity;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPShop;

/**
 * 商户中心功能模块
 */
public class ActBusinessManage extends MActivity implements View.OnClickListener {
	private HeaderLayout head;
	private TextView tv_state, tv_appointcnt, tv_bappoint, tv_bmanage;
	private RelativeLayout ray_binfo, ray_bappoint, ray_promanage, ray_code;
	private ImageView img_code;
	/**
	 * Shop record from the launching intent; set once in create and read by both initview and
	 * onClick.
	 */
	private MPShop.MsgShopInfo businessInfo;
	/**
	 * Copied from businessInfo in initview and sent as "businessId" or "shopId" to every screen
	 * opened from onClick.
	 */
	private String businessId;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.act_businessmanage);
		if (getIntent().getSerializableExtra("businessInfo") != null)
			businessInfo = (MPShop.MsgShopInfo) getIntent().getSerializableExtra("businessInfo");
		initview();
	}

	private void initview() {
		head = (HeaderLayout) findViewById(R.businessmanage.head);
		tv_state = (TextView) findViewById(R.businessmanage.state);
		tv_appointcnt = (TextView) findViewById(R.businessmanage.appointcnt);
		tv_bappoint = (TextView) findViewById(R.businessmanage.tv_busiappoint);
		tv_bmanage = (TextView) findViewById(R.businessmanage.tv_busimanage);
		ray_binfo = (RelativeLayout) findViewById(R.businessmanage.businessinfo);
		ray_bappoint = (RelativeLayout) findViewById(R.businessmanage.businessappoint);
		ray_promanage = (RelativeLayout) findViewById(R.businessmanage.productmanage);
		ray_code = (RelativeLayout) findViewById(R.businessmanage.code);
		img_code = (ImageView) findViewById(R.businessmanage.img_code);
		head.setDefultBack(this);
		head.setTitle("商户管理");
		// Counts below 100 are shown as they are and larger ones are capped, so 7 shows "7" and
		// 150 shows "99+".
		if (businessInfo.getResercationCnt() < 100)
			tv_appointcnt.setText(businessInfo.getResercationCnt() + "");
		else
			tv_appointcnt.setText("99+");
		ray_binfo.setOnClickListener(this);
		// The code row and its image appear, and the row becomes clickable, only for an approved
		// shop (status 1) that also has the scan-code flag set to 1.
		if (businessInfo.getCheckStatus() == 1 && businessInfo.getIsShopScanCode() == 1) {
			ray_code.setVisibility(View.VISIBLE);
			img_code.setVisibility(View.VISIBLE);
			ray_code.setOnClickListener(this);
		} else {
			ray_code.setVisibility(View.GONE);
			img_code.setVisibility(View.GONE);
		}
		businessId = businessInfo.getId();
		// Status 0 gets a gray "not passed" label, 1 a green "passed" label plus row icons, a
		// visible count and listeners, and 2 a red "pending review" label. Any other value leaves
		// the label as the layout defines it.
		if (businessInfo.getCheckStatus() == 0) {
			tv_state.setText("未通过");
			tv_state.setTextColor(Color.rgb(143, 143, 143));
		} else if (businessInfo.getCheckStatus() == 1) {
			tv_state.setText("已通过");
			tv_state.setTextColor(Color.rgb(111, 184, 39));
			Drawable icon = getResources().getDrawable(R.drawable.ico_business_manage);
			// setCompoundDrawables draws nothing for a drawable without bounds, so each icon is
			// sized to its minimum width and height first.
			icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
			tv_bappoint.setCompoundDrawables(icon, null, null, null);
			icon = getResources().getDrawable(R.drawable.ico_business_product);
			icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
			tv_bmanage.setCompoundDrawables(icon, null, null, null);
			tv_appointcnt.setVisibility(View.VISIBLE);
			ray_bappoint.setOnClickListener(this);
			ray_promanage.setOnClickListener(this);
		} else if (businessInfo.getCheckStatus() == 2) {
			tv_state.setText("待审核");
			tv_state.setTextColor(Color.rgb(205, 21, 34));
		}
	}

	@Override
	public void onClick(View v) {
		// Only rows given this listener in initview reach this switch; the intent declared in the
		// first case stays in scope for the later cases and is reassigned in each.
		switch (v.getId()) {
		case R.businessmanage.businessinfo:
			Intent intent = new Intent(this, ActStoreAdd.class);
			intent.putExtra("columnId", businessInfo.getColumnId());
			intent.putExtra("businessId", businessId);
			startActivity(intent);
			break;
		case R.businessmanage.businessappoint:
			intent = new Intent(this, ActBusinessAppointManage.class);
			intent.putExtra("shopId", businessId);
			startActivity(intent);
			break;
		case R.businessmanage.productmanage:
			intent = new Intent(this, ActProductManage.class);
			intent.putExtra("shopId", businessId);
			intent.putExtra("columnId", businessInfo.getColumnId());
			startActivity(intent);
			break;
		case R.businessmanage.code:
			intent = new Intent(this, ActTwoDimenCodeDeal.class);
			intent.putExtra("shopId", businessId);
			startActivity(intent);
			break;
		}
	}
}
