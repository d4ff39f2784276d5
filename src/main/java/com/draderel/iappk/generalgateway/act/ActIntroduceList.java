/*
 * Shows a list of recommended apps fetched by a single MEAllianceList request sent from create. A
 * reply with a body becomes a new AdaIntroduce set on the ListView. A null message or a missing
 * body clears the adapter.
 */
package com.draderel.iappk.generalgateway.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.adapter.AdaIntroduce;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MEAppAliance;

public class ActIntroduceList extends MActivity {
	private HeaderLayout head;//导航头部
	private ListView lv_content;
	private AdaIntroduce mAdapter;
	
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.act_introduce_list);
		initView();
		View viewfoot = LayoutInflater.from(this).inflate(R.layout.no_more,
				null);
		// The footer is added before any adapter is set, which older ListView versions require.
		lv_content.addFooterView(viewfoot);
		dataLoad(null);
	}
	
	@Override
	public void dataLoad(int[] types) {
		// create passes null, so only that call sends the request.
		if (types == null) {
			this.loadData(new Updateone[] { new Updateone(
					"MEAllianceList", new String[][] {}) });
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// A reply for another method with a body leaves the list untouched; a null message or a
		// missing body removes the adapter.
		if ((son != null) && (son.build != null)) {
			if (son.mgetmethod.equals("MEAllianceList")) {
				MEAppAliance.MsgAppAlianceList.Builder builder = (MEAppAliance.MsgAppAlianceList.Builder) son
						.getBuild();
				mAdapter = new AdaIntroduce(ActIntroduceList.this,
						builder.getAppAlianceList());
				lv_content.setAdapter(mAdapter);
			}
		} else {
			lv_content.setAdapter(null);
		}
	}
	
	public void initView() {
		head = (HeaderLayout) findViewById(R.id.head);
		lv_content = (ListView) findViewById(R.id.lv_content);
		head.setDefultBack(this);
		// The header title is fixed here instead of coming from the intent.
		head.setTitle("推荐应用");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ActIntroduceList");
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ActIntroduceList");
		MobclickAgent.onPause(this);
	}
}
