/*
 * Runs a form screen that either adds a new store entry or, when a businessId extra is present,
 * loads and edits an existing one. create wires the views and asks dataLoad for the property list
 * (type 0) or the store detail (type 2), and disposeMessage fills the form from whichever response
 * arrives. Pictures live in three fixed slots (bs1, bs2, bs3) that are filled by the photo picker
 * through disposeMsg types 10/20/30 or by downloading the detail's picture URLs. On submit,
 * checkinfo validates the fields, a MsgShopInfo builder is assembled from the form, slots and the
 * properties kept by setProperty, and dataLoad type 1 sends it; on success the store list screens
 * are refreshed and the activity finishes.
 */
package com.draderel.iappk.generalgateway.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.ByteString;
import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.MImageView;
import com.mdx.mobile.widget.PageListView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.adapter.AdaShopPropertyList;
import com.draderel.iappk.generalgateway.pop.PopAddStorePhoto;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPInfoList;
import com.alvinor.wifi.probuffer.portal.MPPropertyList;
import com.alvinor.wifi.probuffer.portal.MPShop;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 黄页--我要添加
 */
public class ActStoreAdd extends MActivity {
	private EditText ed_name, ed_phone, ed_address, ed_intro;
	/**
	 * lat and lng stay null until the map screen result or the loaded detail sets them; checkinfo
	 * turns a remaining null into an empty string before the builder reads them.
	 */
	private String strname, strmobile, straddress, strintro, lat, lng;

	private MImageView img1, img2, img3;
	private MImageView del_img1, del_img2, del_img3;
	/**
	 * A null slot means "no picture"; submit adds only non-null slots in order 1, 2, 3, so with
	 * slot 1 empty the slot 2 picture becomes the first uploaded picture.
	 */
	private ByteString bs1 = null, bs2 = null, bs3 = null;//上传图片的byte

	private LinearLayout lay, ll_type;
	private HeaderLayout head;
	private Button map;
	/**
	 * Stays an empty string when the intent has no columnId extra, and is sent with every request
	 * this screen makes.
	 */
	private String columnId = "";
	/**
	 * A non-null value switches the screen into edit mode: it changes the title and button label,
	 * makes the first request a detail load, and is set as the id on the submitted message.
	 */
	private String businessId = null;//用户添加后返回的id ，用于详情的唯一查询

	/**
	 * Filled from the type picker (disposeMsg type 100) or from the loaded detail; an empty value
	 * is still sent on submit.
	 */
	private String typeid = "";
	private String typename = "";

	/**
	 * Rebuilt on every submit tap and read by dataLoad type 1, so it must be assigned before that
	 * call.
	 */
	private MPShop.MsgShopInfo.Builder newShop;
	private MPShop.MsgShopInfo.Builder shopinfo;
	private PopAddStorePhoto pop;
	private PageListView list;

	private TextView tv_type;
	private EditText edit_qq,edit_nickName;
	/**
	 * Holds at most one property per code; setProperty keeps it that way and the submit handler
	 * copies every entry into the message.
	 */
	private List<MPInfoList.MsgPropertyInfo> pros = new ArrayList<MPInfoList.MsgPropertyInfo>();

	@SuppressLint("NewApi")
	@Override
	protected void create(Bundle savedInstanceState) {
		// The thread policy only logs violations, while the VM policy kills the process
		// (penaltyDeath) if a leaked SQLite object is detected.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
				.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
				.build());//StrictMode是用来检查代码不规范的地方，比如在主线程中访问网络

		this.setId("ActStoreAdd");
		// A missing extra leaves the field at its default (empty columnId, null businessId).
		this.columnId = getIntent().getStringExtra("columnId") == null ? this.columnId
				: getIntent().getStringExtra("columnId");
		this.businessId = getIntent().getStringExtra("businessId") == null ? this.businessId
				: getIntent().getStringExtra("businessId");//只有 在详情界面转过来businessId不为空，其他则为空
		setContentView(R.layout.act_store_add);
		head = (HeaderLayout) findViewById(R.addstore.head);

		ed_name = (EditText) findViewById(R.addstore.editname);
		ed_phone = (EditText) findViewById(R.addstore.editphone);
		ed_address = (EditText) findViewById(R.addstore.editaddress);
		ed_intro = (EditText) findViewById(R.addstore.editintro);
		map = (Button) findViewById(R.addstore.biaozhu);

		img1 = (MImageView) findViewById(R.addstroe.img1);
		img2 = (MImageView) findViewById(R.addstroe.img2);
		img3 = (MImageView) findViewById(R.addstroe.img3);

		del_img1 = (MImageView) findViewById(R.addstroe.del_img1);
		del_img2 = (MImageView) findViewById(R.addstroe.del_img2);
		del_img3 = (MImageView) findViewById(R.addstroe.del_img3);

		lay = (LinearLayout) findViewById(R.addstore.lay);
		ll_type = (LinearLayout) findViewById(R.addstore.ll_type);
		ll_type.setOnClickListener(new onclick());
		tv_type = (TextView) findViewById(R.addstore.tv_type);
		list = (PageListView) findViewById(R.addstore.list);
		edit_qq = (EditText) findViewById(R.addstore.edit_qq);
		edit_nickName = (EditText) findViewById(R.addstore.edit_nickName);

		// The photo popup is anchored on lay and is shown from the three image slot clicks.
		pop = new PopAddStorePhoto(this, lay);

		head.setDefultBack(this);
		head.setBtnRight3("", R.drawable.btn_yes_selector,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//点击完成
						strname = ed_name.getText().toString();
						strmobile = ed_phone.getText().toString();
						straddress = ed_address.getText().toString();
						strintro = ed_intro.getText().toString();

						// checkinfo may also replace null lat/lng with empty strings, which the
						// setLat/setLng calls below depend on.
						if (checkinfo()) {
							newShop = MPShop.MsgShopInfo.newBuilder();
							newShop.setInfo(strintro);
							newShop.setLat(lat);
							newShop.setLng(lng);
							newShop.setName(strname);
							newShop.setPhone(strmobile);
							newShop.setAddress(straddress);
							newShop.setColumnId(columnId);
							newShop.setTypeId(typeid);
							newShop.setTypeName(typename);
							newShop.setQq(edit_qq.getText().toString());
							newShop.setNickName(edit_nickName.getText().toString());
							// Only in edit mode does the message carry an id; without it the same
							// MPShopAdd request creates a new entry.
							if (businessId != null) {
								newShop.setId(businessId);
							}
							if (bs1 != null) {
								newShop.addPicByte(bs1);
							}
							if (bs2 != null) {
								newShop.addPicByte(bs2);
							}
							if (bs3 != null) {
								newShop.addPicByte(bs3);
							}
							
							// Every collected property is appended; an empty list adds nothing.
							if(pros.size()>0)
							{
								for (int i = 0; i < pros.size(); i++) {
									newShop.addPropertyList(pros.get(i));
								}
							}
							// With no stored user id the login screen opens instead and nothing is
							// sent; a later tap rebuilds the message and tries again.
							if (!F.USER_ID.equals("")) {
								// The stored user id and verify value are handed to F.setLogin
								// right before the request that needs them.
								F.setLogin(F.USER_ID, F.VERIFY);
								dataLoad(new int[] { 1 });
							} else {
								Intent in = new Intent(ActStoreAdd.this,
										ActLogin.class);
								startActivity(in);
							}
						}
					}
				});
		map.setOnClickListener(new onclick());

		img1.setOnClickListener(new onclick());
		img2.setOnClickListener(new onclick());
		img3.setOnClickListener(new onclick());

		del_img1.setOnClickListener(new onclick());
		del_img2.setOnClickListener(new onclick());
		del_img3.setOnClickListener(new onclick());

		if (businessId != null) {
			head.setTitle("门店信息");
			head.setBtnRightName("修改");
		} else {
			head.setTitle("我要添加");
			head.setBtnRightName("提交");
		}

		// Edit mode loads the store detail instead of the property list; the detail response
		// supplies its own property list.
		if (businessId != null) {
			dataLoad(new int[] { 2 });
		} else {
			dataLoad(new int[] { 0 });
		}
	}

	@Override
	public void dataLoad(int[] updateType) {
		// Only the first array element selects the request, and values other than 0, 1 or 2 send
		// nothing; each Updateone names the remote method and its key/value parameters.
		if (updateType[0] == 0) {// 初始化数据
			loadData(new Updateone[] {
					new Updateone("MPProperty", new String[][] {
							new String[] { "columnId", columnId }
					}) });
		} else if (updateType[0] == 1) {

			// The add/update call carries no parameters and sends newShop as its body.
			loadData(new Updateone[] {
					new Updateone("MPShopAdd", new String[0][], newShop) });
		} else if (updateType[0] == 2) {// 加载门店详情
			loadData(new Updateone[] {
					new Updateone("MPShopDetail", new String[][] {
							new String[] { "id", businessId },
							new String[] { "columnId", columnId }
					}) });
		}

	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// Responses are told apart by method name; the three checks are independent ifs, so each
		// response hits at most one branch.
		if(son.getMetod().equals("MPProperty"))
		{
			// A property response with no payload is ignored and the list stays empty.
			if (son.build != null) {

				MPPropertyList.MsgPropertyList.Builder build = (MPPropertyList.MsgPropertyList.Builder) son.build;
				AdaShopPropertyList ada = new AdaShopPropertyList(this, build.getPropertyListList());

				list.addData(ada);
				list.endPage();
				// The height is recomputed after the adapter is attached, because the helper
				// measures the adapter's rows.
				setListViewHeightBasedOnChildren(list);
			}
		}
		
		if (son.getMetod().equals("MPShopAdd")) {
			// A non-zero error code does nothing here, so the form stays open with the user's
			// input intact.
			if (son.getError() == 0) {
				// 刷新商户列表
				Frame.HANDLES.reloadOne("ActStore");//独立刷新商户大厅列表ActStore

				// Other open store list screens are notified through Frame.HANDLES so they can
				// refresh before this screen closes.
				Frame.HANDLES.sentAll("ActStoreList", 0, null);
				if (businessId != null) {
					Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();// 修改成功
				} else {
					Toast.makeText(getApplicationContext(), "门店添加成功", Toast.LENGTH_SHORT).show();// 添加成功！
				}

				finish();
			}

		}
		if (son.getMetod().equals("MPShopDetail")) {
			// The payload is cast without a null check, unlike the property branch.
			shopinfo = (MPShop.MsgShopInfo.Builder) son.build;
			lng = shopinfo.getLng();
			lat = shopinfo.getLat();
			ed_name.setText(shopinfo.getName());
			ed_phone.setText(shopinfo.getPhone());
			ed_address.setText(shopinfo.getAddress());
			ed_intro.setText(shopinfo.getInfo());
			
			edit_qq.setText(shopinfo.getQq());
			edit_nickName.setText(shopinfo.getNickName());
			
			typeid = shopinfo.getTypeId();
			typename = shopinfo.getTypeName();
			tv_type.setText(typename);
			
			// The stored properties are shown in the list, but pros is left untouched here.
			AdaShopPropertyList ada = new AdaShopPropertyList(this, shopinfo.getPropertyListList());
			list.addData(ada);
			list.endPage();
			setListViewHeightBasedOnChildren(list);

			// Picture index i goes to slot i + 1; a fourth or later URL falls to the default case
			// and is ignored.
			List<String> pics = shopinfo.getPicsList();
			for (int i = 0; i < pics.size(); i++) {
				switch (i) {
				case 0:
					if (pics.get(0) != null && !TextUtils.isEmpty(pics.get(0))) {
						String uri = pics.get(0);
						if (uri != null) {
							// The view is given the URL with type 0 and its delete button is shown
							// before the download, so the picture is displayed even when its bytes
							// are never fetched.
							img1.setObj(uri);
							img1.setType(0);
							del_img1.setVisibility(View.VISIBLE);
							// A relative path gets the configured base URI in front, e.g.
							// "img/a.jpg" becomes getUri() + "img/a.jpg"; values starting with
							// "http" are used as they are.
							if(!uri.startsWith("http"))
							{
								uri = Frame.INITCONFIG.getUri() + uri;
							}
							// returnBitMap does a blocking network download on whatever thread
							// delivers this response.
							Bitmap bmp = returnBitMap(uri);
							if (bmp == null) {
								break;// 图片下载或解码失败，不上传该图
							}
							//根据图片的URL获取以流的形式获取图片
							ByteString.Output byteo = ByteString.newOutput();
							try {
								// The downloaded picture is re-encoded by Bitmap2Bytes as JPEG, so
								// the resubmitted bytes are not the server's original file bytes.
								byteo.write(Bitmap2Bytes(bmp));
							} catch (IOException e) {
								e.printStackTrace();
							}
							bs1 = byteo.toByteString();
						}
					}
					break;
				case 1:
					if (pics.get(1) != null && !TextUtils.isEmpty(pics.get(1))) {
						String uri = pics.get(1);
						if (uri != null) {
							
							img2.setObj(uri);
							img2.setType(0);
							del_img2.setVisibility(View.VISIBLE);
							if(!uri.startsWith("http"))
							{
								uri = Frame.INITCONFIG.getUri() + uri;
							}

							Bitmap bmp = returnBitMap(uri);
							if (bmp == null) {
								break;// 图片下载或解码失败，不上传该图
							}
							ByteString.Output byteo = ByteString.newOutput();
							try {
								byteo.write(Bitmap2Bytes(bmp));
							} catch (IOException e) {
								e.printStackTrace();
							}
							bs2 = byteo.toByteString();
						}
					}
					break;
				case 2:

					if (pics.get(2) != null && !TextUtils.isEmpty(pics.get(2))) {
						String uri = pics.get(2);
						if (uri != null) {
							
							img3.setObj(uri);
							img3.setType(0);
							del_img3.setVisibility(View.VISIBLE);
							if(!uri.startsWith("http"))
							{
								uri = Frame.INITCONFIG.getUri() + uri;
							}
							Bitmap bmp = returnBitMap(uri);
							if (bmp == null) {
								break;// 图片下载或解码失败，不上传该图
							}
							ByteString.Output byteo = ByteString.newOutput();
							try {
								byteo.write(Bitmap2Bytes(bmp));
							} catch (IOException e) {
								e.printStackTrace();
							}
							bs3 = byteo.toByteString();
						}
					}
					break;
				default:
					break;
				}
			}

		}
	}

	/**
	 * Opens the URL with HttpURLConnection and decodes the body; it returns null for a malformed
	 * URL, an IOException, or data BitmapFactory cannot decode, and closes the stream and
	 * connection in every case.
	 */
	public Bitmap returnBitMap(String url) {
		URL myFileUrl = null;
		Bitmap bitmap = null;
		try {
			myFileUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

		return bitmap;
	}

	/**
	 * Compresses the whole bitmap to JPEG at quality 100 in memory; JPEG keeps no alpha channel,
	 * so transparency is lost.
	 */
	public byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return baos.toByteArray();
	}

	@Override
	public void disposeMsg(int type, Object obj) {
		// Types 10, 20 and 30 deliver a chosen file path for slots 1, 2 and 3; the three branches
		// differ only in which view, delete button and slot they touch.
		if (type == 10) {
			pop.hide();// 点击pop中的选择图片后将图片放到ImageView中
			String path = obj.toString();
			if (path != null) {
				// The raw file bytes are uploaded as they are, without re-encoding; if reading
				// fails a toast is shown and the slot keeps its previous value.
				byte[] data = getImgData(path);
				if (data == null) {
					Toast.makeText(ActStoreAdd.this, "图片读取失败", Toast.LENGTH_SHORT).show();
					return;
				}

				// Decoding is only for the preview; if it fails the slot still gets the file bytes
				// but the delete button is not shown.
				Bitmap bm = BitmapFactory.decodeFile(path);

				img1.setObj(null);// 必须重置
				img1.setImageBitmap(bm);
				if (bm != null) {
					del_img1.setVisibility(View.VISIBLE);
				}
				
				ByteString.Output byteo = ByteString.newOutput();
				try {
					byteo.write(data);
				} catch (IOException e) {
					e.printStackTrace();
				}
				bs1 = byteo.toByteString();
			}

		} else if (type == 20) {
			pop.hide();
			String path = obj.toString();
			if (path != null) {
				byte[] data = getImgData(path);
				if (data == null) {
					Toast.makeText(ActStoreAdd.this, "图片读取失败", Toast.LENGTH_SHORT).show();
					return;
				}
				Bitmap bm = BitmapFactory.decodeFile(path);
				
				img2.setObj(null);
				img2.setImageBitmap(bm);
				if (bm != null) {
					del_img2.setVisibility(View.VISIBLE);
				}
				
				ByteString.Output byteo = ByteString.newOutput();
				try {
					byteo.write(data);
				} catch (IOException e) {
					e.printStackTrace();
				}
				bs2 = byteo.toByteString();
			}
		} else if (type == 30) {
			pop.hide();
			String path = obj.toString();
			if (path != null) {
				byte[] data = getImgData(path);
				if (data == null) {
					Toast.makeText(ActStoreAdd.this, "图片读取失败", Toast.LENGTH_SHORT).show();
					return;
				}
				Bitmap bm = BitmapFactory.decodeFile(path);
				
				img3.setObj(null);
				img3.setImageBitmap(bm);
				if (bm != null) {
					del_img3.setVisibility(View.VISIBLE);
				}
				
				ByteString.Output byteo = ByteString.newOutput();
				try {
					byteo.write(data);
				} catch (IOException e) {
					e.printStackTrace();
				}
				bs3 = byteo.toByteString();
			}
		}else if (type == 100) {
			// Type 100 delivers the chosen type as a String array of id then name.
			String[] selection = (String[]) obj;
			if (selection.length > 0) {

				typeid= selection[0];
				typename = selection[1];
				tv_type.setText(typename);

			}
		}
	}
	
	/**
	 * Drops any stored property whose code equals the new one and then appends the new one, so the
	 * latest choice per code wins; e.g. [a(code 1), b(code 2)] plus c(code 1) gives [b, c].
	 */
	public void setProperty(MPInfoList.MsgPropertyInfo pro)
	{
		if(pros.size()<=0)
		{
			pros.add(pro);
		}
		else
		{
			for (int i = 0; i < pros.size(); i++) {
				if(pros.get(i).getCode().equals(pro.getCode()))
				{
					pros.remove(i);
				}
			}
			pros.add(pro);
		}
		
	}
	
	//解决listview在Scrollview的适配显示问题
	public static void setListViewHeightBasedOnChildren(ListView listView) { 
		    // 获取ListView对应的Adapter 
		    ListAdapter listAdapter = listView.getAdapter(); 
		    if (listAdapter == null) { 
		        return; 
		    } 
		    // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height
		    // regardless of the list's width.
		    int totalHeight = 0; 
		    for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目 
		        View listItem = listAdapter.getView(i, null, listView); 
		        listItem.measure(0, 0); // 计算子项View 的宽高 
		        totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度 
		    } 
		 
		    ViewGroup.LayoutParams params = listView.getLayoutParams(); 
		    // The height is the row total plus one divider between each pair of rows, e.g. three
		    // rows of 100 px with a 2 px divider give 300 + 2 * 2 = 304.
		    params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		    // listView.getDividerHeight()获取子项间分隔符占用的高度 
		    // params.height最后得到整个ListView完整显示需要的高度 
		    listView.setLayoutParams(params); 
		}

	/**
	 * 回调方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the map screen started from the marker button; result code 1 is that
		// screen's own success code.
		if (requestCode == 1) {
			if (resultCode == 1) {
				// An empty or missing address leaves the address, lat and lng unchanged; the
				// longitude arrives under the "lon" key.
				if (data.getStringExtra("address") != null&& !data.getStringExtra("address").equals("")) {

					straddress = data.getStringExtra("address");

					ed_address.setText(straddress);
					lat = data.getStringExtra("lat");
					lng = data.getStringExtra("lon");
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The camera screen is started with type "2" and the slot count but without a request code, so
	 * nothing comes back through onActivityResult.
	 */
	public void onPaiZhao(int count) {
		Intent intent = new Intent(this, ActStreamCamera.class);
		intent.putExtra("type", "2");// 拍照
		intent.putExtra("count", count);
		startActivity(intent);
	}

	/**
	 * Same as onPaiZhao, but type "1" opens local image selection.
	 */
	public void onBengDi(int count) {
		Intent intent = new Intent(this, ActStreamCamera.class);
		intent.putExtra("type", "1");// 本地图片
		intent.putExtra("count", count);
		startActivity(intent);
	}

	/**
	 * Reads the whole file into memory in 1 KB chunks; it returns null when the file cannot be
	 * opened or read, which disposeMsg reports with a toast.
	 */
	private byte[] getImgData(String filename) {
		byte[] ret = null;
		ByteArrayOutputStream outs = new ByteArrayOutputStream();
		InputStream ins = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options(); 
			options.inJustDecodeBounds = true; 
			ins = new FileInputStream(filename);
			byte[] data = new byte[1024];
			if (ins != null) {
				int len;
				while ((len = ins.read(data, 0, data.length)) != -1) {
					outs.write(data, 0, len);
				}
				outs.flush();
				ret = outs.toByteArray();
			}
		} catch (IOException e) {
			Log.e("log", "get img", e);
		} finally {
			try {
				if (ins != null) {
					ins.close();
				}
			} catch (IOException e) {
				Log.e("log", "get img", e);
			}
		}
		return ret;
	}

	/**
	 * 点击添加按钮的所有的校验逻辑
	 * 
	 * @return
	 */
	private boolean checkinfo() {
		// Checks run in a fixed order and the first failure shows its toast and returns false, so
		// only one message appears per tap.
		boolean flag = false;

		if (strname != null && !TextUtils.isEmpty(strname)) {

			// Lengths count UTF-16 chars, so a 31-character name fails and a 30-character one
			// passes.
			if (strname.length() > 30) {
				Toast.makeText(this, "名称不能超过30字", Toast.LENGTH_SHORT).show();
				return flag;
			}
		} else {
			Toast.makeText(this, "名称不能为空", Toast.LENGTH_SHORT).show();
			return flag;
		}

		if (strmobile != null && !TextUtils.isEmpty(strmobile)) {

			// The phone must be 7 to 20 characters: "123456" fails, "1234567" passes.
			if (strmobile.length() < 7) {
				Toast.makeText(this, "电话不能少于7位", Toast.LENGTH_SHORT).show();
				return flag;
			}
			if (strmobile.length() > 20) {
				Toast.makeText(this, "电话不能大于20位", Toast.LENGTH_SHORT).show();
				return flag;
			}
		} else {
			Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
			return flag;
		}

		if (straddress != null && !TextUtils.isEmpty(straddress)) {

		} else {
			Toast.makeText(this, "地址不能为空", Toast.LENGTH_SHORT).show();
			return flag;
		}
		// This passes when either coordinate is set; only the case of both being null is rejected.
		if (lat != null || lng != null) {

		} else {
			Toast.makeText(this, "地图标注不能为空", Toast.LENGTH_SHORT).show();
			return flag;
		}

		if (straddress.length() > 150) {
			Toast.makeText(this, "地址不能超过150字", Toast.LENGTH_SHORT).show();
			return flag;
		}

		// strintro comes from getText().toString() in the submit handler, so it is non-null when
		// this runs.
		if (strintro.length() > 300) {
			Toast.makeText(this, "简介不能超过300字", Toast.LENGTH_SHORT).show();
			return flag;
		}

		// At least one of the three picture slots must hold bytes.
		if (bs1 == null && bs2 == null && bs3 == null) {
			Toast.makeText(this, "至少添加一张图片", Toast.LENGTH_SHORT).show();
			return flag;
		}

		// Generated protobuf string setters throw on null, so a missing coordinate is replaced
		// with an empty string before setLat/setLng run.
		if (lat == null) {
			lat = "";
		}
		if (lng == null) {
			lng = "";
		}

		flag = true;
		return flag;

	}

	/**
	 * One listener class serves every clickable view on the screen and dispatches on the view id.
	 */
	public class onclick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.addstore.biaozhu:// 地图标注
				Intent intent = new Intent(ActStoreAdd.this, MapView.class);
				// Request code 1 here is what onActivityResult checks for when reading the map
				// result.
				ActStoreAdd.this.startActivityForResult(intent, 1);
				break;
			case R.addstroe.img1:
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden before the popup opens, using the focused view's window
				// token.
				imm.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏软键盘

				pop.show();
				// The popup is told which slot (1, 2 or 3) the picked photo belongs to.
				pop.setType(1);
				
				break;
			case R.addstroe.del_img1:
				// Clearing the preview and setting the slot to null removes this picture from the
				// next submit.
				img1.setImageBitmap(null);
				bs1 = null;
				del_img1.setVisibility(View.GONE);
				break;
			case R.addstroe.img2:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏软键盘

				pop.show();
				pop.setType(2);
				
				break;
			case R.addstroe.del_img2:
				img2.setImageBitmap(null);
				bs2 = null;
				del_img2.setVisibility(View.GONE);
				break;
			case R.addstroe.img3:
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏软键盘

				pop.show();
				pop.setType(3);
				
				break;
			case R.addstroe.del_img3:
				img3.setImageBitmap(null);
				bs3 = null;
				del_img3.setVisibility(View.GONE);
				break;
			case R.addstore.ll_type:
				Intent inten = new Intent(ActStoreAdd.this,
						ActStoreType.class);
				// The type picker gets the same columnId this screen was opened with.
				inten.putExtra("columnId", columnId);
				startActivity(inten);
				break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page start here pairs with the page end in onPause so the analytics agent records
		// time spent on this screen.
		MobclickAgent.onPageStart("StoreAdd");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("StoreAdd");
		MobclickAgent.onPause(this);
	}

}
