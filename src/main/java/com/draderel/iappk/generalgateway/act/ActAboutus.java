/*
 * Shows an "about us" screen for a merchant: create requests the MPAboutUs message once, and a
 * successful reply fills the logo, name, address and phone labels and loads the about page into a
 * JavaScript-enabled WebView. The reply builder is kept in a field that the address and phone taps
 * and the page's JSBridge calls all read, so before a successful reply those actions only show a
 * toast or do nothing. Address actions open ActDrawWay with the coordinates. Phone actions ask for
 * confirmation before placing a call.
 */
package com.draderel.iappk.generalgateway.act;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.MImageView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPAboutUs;

public class ActAboutus extends MActivity
{
	private HeaderLayout head;
	private MImageView img;
	private WebView webview;
	private TextView tv_address;
	private TextView tv_title;
	private TextView tv_name;
	private TextView tv_phone; 
	@Override
	protected void create(Bundle savedInstanceState)
	{	
		setContentView(R.layout.act_aboutus);
		// Images load on any network while this screen is open; pause sets the flag again from
		// F.getInfo.
		Frame.OnlyWifiLoadImage=false; 
		initView();
		dataLoad(null);
	}

	@Override
	public void dataLoad(int[] requestCodes)
	{
		// Only the call from create, with null, sends the request; a call with any request codes
		// does nothing.
		if(requestCodes==null){
			loadData(new Updateone[] { new Updateone("MPAboutUs", new String[][] {}, 0, MPAboutUs.MsgAboutUsInfo.newBuilder()) });
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception
	{
		// Error 0 means success; on any other code the views keep their layout defaults and the
		// builder field is not replaced.
		if (son.getError() == 0)
		{
				// Kept in the field so the click handlers and the JavaScript bridge can read the
				// same data later.
				builder= (MPAboutUs.MsgAboutUsInfo.Builder) son.build;
			if(builder!=null){
				// The returned about URL is appended to the configured base URI with no separator
				// added, so one of the two must supply the slash.
				webview.loadUrl(Frame.INITCONFIG.getUri()+builder.getAboutUrl());
				img.setObj(builder.getLogoImg());
				tv_title.setText(builder.getName());
				tv_address.setText(builder.getContactAddress());
				tv_name.setText(builder.getContactUserName());
				tv_phone.setText(builder.getMobile());
			}
			
		}
	}
	public void initView()
	{
		
		head=(HeaderLayout)this.findViewById(R.commentslist.head);
		head.setDefultBack(this);
		webview=(WebView) this.findViewById(R.aboutus.webview);
		img=(MImageView) this.findViewById(R.id.aboutus_img);
		tv_address=(TextView) this.findViewById(R.id.aboutus_address);
		tv_title=(TextView) this.findViewById(R.id.tv_a);
		tv_name=(TextView) this.findViewById(R.id.aboutus_name);
		tv_phone=(TextView) this.findViewById(R.id.aboutus_phone);
		// setFlags replaces every paint flag, so anti-aliasing is switched back on right after.
		tv_address.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线   
		tv_address.getPaint().setAntiAlias(true);//抗锯齿   
		tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线   
		tv_phone.getPaint().setAntiAlias(true);//抗锯齿 
		head.setTitle("关于我们");
		webview.getSettings().setJavaScriptEnabled(true);
		webview.addJavascriptInterface(new MobileJSBridge(this), "JSBridge");
		
		tv_address.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v)
			{
			
				// Both coordinate strings must be non-empty; if either is empty, or no reply has
				// arrived yet, only the toast is shown.
				if(builder != null && builder.getLat().length()>0 && builder.getLng().length()>0)
				{
    				Intent intent=new Intent();
    				intent.setClass(ActAboutus.this, ActDrawWay.class);
    				intent.putExtra("lat", builder.getLat());
    				intent.putExtra("lng", builder.getLng());
    				startActivity(intent);
				}else{
					Toast.makeText(ActAboutus.this, "暂无详细路径", Toast.LENGTH_LONG).show();
				}	
			}
		});	
		tv_phone.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				if(builder != null){
					// Dials the trimmed label text, which disposeMessage set from getMobile.
					showdialog(tv_phone.getText().toString().trim());
				}
				
			}
		});

	}
	private void showdialog(final String phone) {
		AlertDialog alertDialog = new AlertDialog.Builder(this)
		.setTitle("是否呼叫电话？")
		.setMessage(phone)
		.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {		
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));
				startActivity(intent);
				dialog.dismiss();
			}
		})
		.setNegativeButton("取消", null)
		.create();
		alertDialog.show();
	}
	/**
	 * Null until the first successful reply; all readers run on the UI thread.
	 */
	private MPAboutUs.MsgAboutUsInfo.Builder builder;
	// Exposed to the page's JavaScript as "JSBridge"
	public class MobileJSBridge
	{
		public MobileJSBridge(Context c)
		{
		}
		/**
		 * Recognises only the actions "gotoAddress" and "gotoMobile"; any other action, or null,
		 * does nothing.
		 */
		@JavascriptInterface
		public void AndroidMobileJSBridge(final String action, String obj, String callback)
		{
			// 页面脚本在 WebView 的线程里调用：提示和对话框要回到界面线程
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if(action != null && action.equals("gotoAddress"))
					{
						if(builder != null && builder.getLat().length()>0 && builder.getLng().length()>0)
						{
		    				Intent intent=new Intent();
		    				intent.setClass(ActAboutus.this, ActDrawWay.class);
		    				intent.putExtra("lat", builder.getLat());
		    				intent.putExtra("lng", builder.getLng());
		    				startActivity(intent);
						}else{
							Toast.makeText(ActAboutus.this, "暂无详细路径", Toast.LENGTH_LONG).show();
						}
					}else if(action != null && action.equals("gotoMobile")){
						// An empty mobile number shows a toast instead of opening the call dialog.
						if(builder != null && builder.getMobile().length()>0){
							showdialog(builder.getMobile());	
						}else{
							Toast.makeText(ActAboutus.this, "商家没有留下电话", Toast.LENGTH_LONG).show();
						}
				

					}
				}
			});
		}
	}
	
	
	@Override
	protected void pause() {
		MobclickAgent.onPageEnd("about us"); 
	    MobclickAgent.onPause(this);
		if (F.getInfo(getApplicationContext())) {
			Frame.OnlyWifiLoadImage=true;
		}else {
			Frame.OnlyWifiLoadImage=false;
		}	 
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("about us"); 
	    MobclickAgent.onResume(this);
	}
}
