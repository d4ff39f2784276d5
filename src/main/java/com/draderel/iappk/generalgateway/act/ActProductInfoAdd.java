/*
 * Screen for adding or editing a product. It collects a title, a description, one main image, up
 * to five gallery images and a set of properties, and sends them as one MsgInfo in an "MPInfoAdd"
 * request. An infoId extra switches it to edit mode, where "MPShopInformation" fills the fields
 * and downloads the existing images; otherwise "MPProperty" only loads the property list. Gallery
 * images live in the static Bimp lists, which the adapter's background loader thread shares under
 * a lock on Bimp.class: drr holds paths, bytes holds the upload data at the same index, and bmp
 * holds decoded thumbnails for the first max paths. Server replies arrive in disposeMessage, and
 * picked file paths arrive in disposeMsg.
 */
package com.draderel.iappk.generalgateway.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.protobuf.ByteString;
import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.MImageView;
import com.mdx.mobile.widget.PageListView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.adapter.AdaProductPropertyList;
import com.draderel.iappk.generalgateway.pop.PopProductInfoAdd;
import com.draderel.iappk.generalgateway.widget.Bimp;
import com.draderel.iappk.generalgateway.widget.FileUtils;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.draderel.iappk.generalgateway.widget.NestGridView;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPInfoList;
import com.alvinor.wifi.probuffer.portal.MPPropertyList;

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
 * 添加商品
 */
public class ActProductInfoAdd extends MActivity {
    private MImageView img;
    private HeaderLayout head;
    private EditText edittitle, editintro;
    /**
     * Main image bytes sent on submit; null means no main image is sent. For a local pick (what
     * 10) this holds the raw file bytes, but for an image downloaded in edit mode it holds a JPEG
     * re-encoding.
     */
    private ByteString imgMainByte = null;
    private LinearLayout lay;
    private PopProductInfoAdd pop;
    private PageListView list;
    private String strtitle;

    private GridAdapter adapter;// 自定义的适配器
    public NestGridView gd_noScroll;
    /**
     * Request body that checkinfo builds on each submit and dataLoad type 1 sends.
     */
    private MPInfoList.MsgInfo.Builder newInfo;
    /**
     * Chosen properties, at most one per code as setProperty keeps them; each one is added to the
     * request on submit.
     */
    private List<MPInfoList.MsgPropertyInfo> pros = new ArrayList<MPInfoList.MsgPropertyInfo>();
    private MImageView del_img;
    /**
     * Record returned by MPShopInformation in edit mode.
     */
    private MPInfoList.MsgInfo.Builder infoBuilder;
    /**
     * Extras from the launching Intent. A non-null infoId means edit mode and becomes the id of
     * the submitted record. columnId may be replaced by the loaded record's column.
     */
    private String shopId, columnId, infoId = null;

    /**
     * Replaces the main-thread policy with log-only penalties, so disk and network access there is
     * logged rather than rejected, while leaked SQLite objects still kill the process. The first
     * request depends on whether an infoId extra was passed.
     */
    @SuppressLint("NewApi")
    protected void create(Bundle savedInstanceState) {
        //在主线程里做网络请求不抛出异常
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads().detectDiskWrites().detectNetwork()
                .penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
                .build());
        setId("ActProductInfoAdd");
        setContentView(R.layout.act_product_add);
        if (getIntent().getStringExtra("shopId") != null)
            shopId = getIntent().getStringExtra("shopId");
        if (getIntent().getStringExtra("columnId") != null)
            columnId = getIntent().getStringExtra("columnId");
        if (getIntent().getStringExtra("infoId") != null)
            infoId = getIntent().getStringExtra("infoId");
        // The Bimp lists are static and outlive this screen, so they are reset before initView
        // starts the loader thread that reads them.
        Bimp.bmp.clear();
        Bimp.drr.clear();
        Bimp.bytes.clear();
        Bimp.max = 0;
        initView();
        // Edit mode loads the existing record (type 2); add mode loads only the property list
        // (type 0).
        if (infoId != null) {
            dataLoad(new int[]{2});
        } else {
            dataLoad(new int[]{0});
        }
    }

    /**
     * Binds the views and makes the header's right button the submit action through checkinfo. The
     * picker popup is anchored to lay and opened with type 40 from a grid tap and type 41 from a
     * main-image tap.
     */
    private void initView() {
        head = (HeaderLayout) findViewById(R.productadd.head);
        editintro = (EditText) findViewById(R.productadd.editintro);
        lay = (LinearLayout) findViewById(R.productadd.lay);
        pop = new PopProductInfoAdd(this, lay);
        head.setTitle("添加产品");
        head.setDefultBack(this);
        head.setBtnRight3("发布", R.drawable.btn_yes_selector,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkinfo();
                    }
                });
        edittitle = (EditText) findViewById(R.productadd.edittitle);
        gd_noScroll = (NestGridView) findViewById(R.productadd.gd_noScroll);
        gd_noScroll.setSelector(new ColorDrawable(Color.TRANSPARENT));

        adapter = new GridAdapter(this);
        // update starts the loader thread, which posts a refresh once max equals the number of
        // paths; with the lists just cleared, it finishes at once.
        adapter.update();
        gd_noScroll.setAdapter(adapter);
        gd_noScroll.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Hides the soft keyboard of the focused view before the picker popup opens.
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                pop.show();
                pop.setType(40);
            }
        });
        img = (MImageView) findViewById(R.productadd.img);
        del_img = (MImageView) findViewById(R.productadd.del_img);
        img.setOnClickListener(new onclick());
        del_img.setOnClickListener(new onclick());
        list = (PageListView) findViewById(R.productadd.list);

    }

    /**
     * Maps a request code to a server call: 0 loads properties for shopId, 1 posts newInfo as
     * MPInfoAdd with no parameters, and 2 loads the record identified by shopId and infoId. Any
     * other code sends nothing. Replies come back to disposeMessage, keyed by method name.
     */
    public void dataLoad(int[] type) {
        if (type[0] == 0) {
            loadData(new Updateone[]{new Updateone("MPProperty", new String[][]{{"columnId", shopId}})});
        } else if (type[0] == 1) {
            loadData(new Updateone[]{new Updateone("MPInfoAdd", new String[0][], newInfo)});
        } else if (type[0] == 2) {
            loadData(new Updateone[]{new Updateone("MPShopInformation",
                    new String[][]{{"shopId", shopId}, {"infoId", infoId}})});
        }
    }

    @Override
    public void disposeMessage(Son son) throws Exception {
        if (son.getMetod().equals("MPProperty")) {
            if (son.build != null) {
                MPPropertyList.MsgPropertyList.Builder build = (MPPropertyList.MsgPropertyList.Builder) son.build;
                AdaProductPropertyList adapterInfo = new AdaProductPropertyList(this, build.getPropertyListList());
                list.addData(adapterInfo);
                list.endPage();
                setListViewHeightBasedOnChildren(list);
            }
        }
        if (son.getMetod().equals("MPInfoAdd")) {
            if (son.getError() == 0) {
                Toast.makeText(getApplicationContext(), "发布成功", Toast.LENGTH_SHORT).show();
                // Notifies ActProductManage with what 0 before closing; a reply with a non-zero
                // error leaves the screen open.
                Frame.HANDLES.sentAll("ActProductManage", 0, null);
                finish();
            }
        }
        if (son.getMetod().equals("MPShopInformation")) {
            if (son.build != null) {
                infoBuilder = (MPInfoList.MsgInfo.Builder) son.getBuild();
                // Takes the record's column so the resubmitted record keeps it.
                columnId = infoBuilder.getColumnId();
                edittitle.setText(infoBuilder.getTitle());
                editintro.setText(infoBuilder.getInfo());
                if (infoBuilder.getImgMain() != null && !TextUtils.isEmpty(infoBuilder.getImgMain())) {
                    // Downloads the main image so an unchanged edit resends it; if the download
                    // fails, imgMainByte becomes null.
                    imgMainByte = getByteString(infoBuilder.getImgMain(), img, del_img);
                }
                if (infoBuilder.getImgShowList() != null && infoBuilder.getImgShowList().size() > 0) {
                    // Each gallery URL is the configured base URI plus the stored path. Images
                    // stop being added once drr holds five paths, and a failed download is
                    // skipped.
                    for (int i = 0; i < infoBuilder.getImgShowList().size(); i++) {
                        String imgpath = Frame.INITCONFIG.getUri() + infoBuilder.getImgShowList().get(i);
                        synchronized (Bimp.class) {
                            if (Bimp.drr.size() < 5) {
                                Bitmap bmp = returnBitMap(imgpath);
                                if (bmp == null) {
                                    continue;
                                }
                                Bimp.bmp.add(bmp);
                                // Counting the image as decoded before inserting keeps it out of
                                // the loader's queue. For example, drr = [local1] with max = 0
                                // becomes max = 1 and drr = [remote, local1], so the loader next
                                // decodes local1 at index 1.
                                Bimp.max += 1;
                                ByteString.Output output = ByteString.newOutput();
                                try {
                                    output.write(Bitmap2Bytes(bmp));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // 与它的缩小图同位，排在还待载入的选图之前
                                Bimp.drr.add(Bimp.max - 1, imgpath);
                                // bytes stays index-aligned with drr and holds the JPEG
                                // re-encoding of the downloaded bitmap.
                                Bimp.bytes.add(Bimp.max - 1, output.toByteString());
                            }
                        }
                    }
                    // Setting the adapter again rebuilds the grid, so the new cell count takes
                    // effect.
                    adapter.update();
                    gd_noScroll.setAdapter(adapter);
                }
                AdaProductPropertyList adapterInfo = new AdaProductPropertyList(this, infoBuilder.getPropertyListList());
                list.addData(adapterInfo);
                list.endPage();
                setListViewHeightBasedOnChildren(list);
            }
        }
    }

    /**
     * Shows the remote main image through setObj and reveals its delete button, then downloads the
     * same image from the base URI and re-encodes it as JPEG at quality 100. Returns null when
     * imgMain is null or the download or decode fails; in the failure case the view and delete
     * button have still been updated.
     */
    private ByteString getByteString(String imgMain, MImageView img, MImageView del_img) {
        ByteString bsimg = null;
        if (imgMain != null) {
            img.setObj(imgMain);
            img.setType(0);
            del_img.setVisibility(View.VISIBLE);
            Bitmap bmp_imgMain = returnBitMap(Frame.INITCONFIG.getUri()
                    + imgMain);
            if (bmp_imgMain == null) {
                return null;
            }
            ByteString.Output output_imgMain = ByteString.newOutput();
            try {
                output_imgMain.write(Bitmap2Bytes(bmp_imgMain));
            } catch (IOException e) {
                e.printStackTrace();
            }
            bsimg = output_imgMain.toByteString();
        }
        return bsimg;
    }

    // 从网络地址下载图片并解码为Bitmap
    public Bitmap returnBitMap(String url) {
        // Blocks the calling thread. Returns null for a malformed URL, an I/O error, or data
        // BitmapFactory cannot decode; once the URL parses, the finally block closes the stream
        // and disconnects.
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
            conn = (HttpURLConnection) myFileUrl.openConnection();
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
     * Always encodes as JPEG at quality 100, whatever the source format, so any alpha channel is
     * dropped and the output can be larger than the original file.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Receives a picked file path: what 1 adds it to the gallery and what 10 makes it the main
     * image. Both first read the whole file and stop with a toast if it cannot be read.
     */
    @Override
    public void disposeMsg(int what, Object msg) {
        if (what == 1) {
            pop.hide();
            String path = msg.toString();
            byte[] data = getImgData(path);
            if (data == null) {
                Toast.makeText(ActProductInfoAdd.this, "图片读取失败", Toast.LENGTH_SHORT).show();
                return;
            }
            synchronized (Bimp.class) {
                // A sixth image is dropped without notice. Only the path and bytes are appended
                // here; the loader thread started by update decodes the bitmap later and advances
                // max.
                if (Bimp.drr.size() < 5) {
                    ByteString.Output output = ByteString.newOutput();
                    try {
                        output.write(data);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Bimp.drr.add(path);
                    Bimp.bytes.add(output.toByteString());
                }
            }
            adapter.update();
            gd_noScroll.setAdapter(adapter);
        }
        if (what == 10) {
            pop.hide();
            String path = msg.toString();
            if (path != null) {
                byte[] data = getImgData(path);
                if (data == null) {
                    Toast.makeText(ActProductInfoAdd.this, "图片读取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The full file is decoded only for display; the upload uses the raw bytes read
                // above, not this bitmap.
                Bitmap bmp = BitmapFactory.decodeFile(path);
                // Clears the remote image reference set in edit mode before the local bitmap is
                // shown.
                img.setObj(null);
                img.setImageBitmap(bmp);
                if (bmp != null)
                    del_img.setVisibility(View.VISIBLE);
                ByteString.Output output = ByteString.newOutput();
                try {
                    output.write(data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                imgMainByte = output.toByteString();
            }
        }
    }

    /**
     * Requires a non-empty title, then builds newInfo from the fields and the shared image lists
     * and sends it with dataLoad type 1. Add and edit use the same MPInfoAdd call; only the
     * presence of the id marks an edit.
     */
    private void checkinfo() {
        strtitle = edittitle.getText().toString();
        if (strtitle == null || TextUtils.isEmpty(strtitle)) {
            Toast.makeText(this, "产品名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!(strtitle == null || TextUtils.isEmpty(strtitle))) {
            newInfo = MPInfoList.MsgInfo.newBuilder();

            if (infoId != null) {
                newInfo.setId(infoId);
            }

            newInfo.setShopId(shopId);
            newInfo.setColumnId(columnId);
            newInfo.setTitle(strtitle);


            if (imgMainByte != null)
                newInfo.addImgMainByte(imgMainByte);

            // Gallery bytes are added in drr order, the order the grid shows, including paths the
            // loader has not yet decoded.
            if (Bimp.bytes.size() > 0) {
                for (int i = 0; i < Bimp.bytes.size(); i++) {
                    newInfo.addPicByte(Bimp.bytes.get(i));
                }
            }
            if (pros.size() > 0) {
                for (int j = 0; j < pros.size(); j++) {
                    newInfo.addPropertyList(pros.get(j));
                }
            }
            newInfo.setInfo(editintro.getText().toString());
            dataLoad(new int[]{1});
        } else {
            Toast.makeText(this, "产品名称不能超过100字", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Removes any property with the same code and appends the new one, so a changed property moves
     * to the end. For example, with [A(code 1), B(code 2)], passing A' with code 1 gives [B, A'].
     */
    public void setProperty(MPInfoList.MsgPropertyInfo property) {

        if (pros.size() <= 0) {
            pros.add(property);
        } else {
            for (int i = 0; i < pros.size(); i++) {
                if (pros.get(i).getCode().equals(property.getCode()))
                    pros.remove(i);
            }
            pros.add(property);
        }
    }

    /**
     * Shows one cell per decoded thumbnail, plus an add tile while fewer than five are decoded. A
     * cell's delete button removes that image from all three Bimp lists.
     */
    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater; // 视图容器
        private int selectedPosition = -1;// 选中的位置
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update() {
            loading();
        }

        public int getCount() {
            // For example, 3 bitmaps give 4 cells, the last one being the add tile; 5 bitmaps give
            // 5 cells and no add tile.
            return (Bimp.bmp.size() < 5 ? Bimp.bmp.size() + 1 : Bimp.bmp.size());
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * GridView Item设置
         */
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_photo_add,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (MImageView) convertView
                        .findViewById(R.id.item_grida_image);
                holder.del_img = (MImageView) convertView.findViewById(R.id.del_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The cell just past the last bitmap is the add tile, with its delete icon hidden;
            // tapping it reaches the picker through the grid's item click.
            if (position == Bimp.bmp.size()) {
                if (position != 5) {
                    holder.image.setImageBitmap(BitmapFactory.decodeResource(
                            getResources(), R.drawable.bg_send_pic));
                    holder.del_img.setVisibility(View.GONE);
                }
            } else {
                holder.image.setImageBitmap(Bimp.bmp.get(position));
                holder.del_img.setVisibility(View.VISIBLE);
                holder.del_img.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        synchronized (Bimp.class) {
                            if (Bimp.drr.size() == 1) {// 还有待载入的选图时只删这一张
                                // Removing the only path clears all three lists, resets max and
                                // deletes the saved thumbnail directory.
                                Bimp.bmp.clear();
                                Bimp.drr.clear();
                                Bimp.bytes.clear();
                                Bimp.max = 0;
                                FileUtils.deleteDir();
                                adapter.update();
                                gd_noScroll.setAdapter(adapter);
                            } else {
                                // The position is below bmp.size(), so it names a decoded entry;
                                // removing it from all three lists and lowering max keeps the
                                // decoded-prefix count right.
                                Bimp.bmp.remove(position);
                                Bimp.drr.remove(position);
                                Bimp.bytes.remove(position);
                                Bimp.max = Bimp.max - 1;
                                adapter.update();
                                gd_noScroll.setAdapter(adapter);
                            }
                        }

                    }
                });
            }


            return convertView;
        }

        public class ViewHolder {
            public MImageView image, del_img;
        }

        /**
         * Built on the thread that creates the adapter, so refresh messages from the loader thread
         * run notifyDataSetChanged on that thread.
         */
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        /**
         * Starts a thread that decodes the pending paths drr[max..] one at a time under the
         * Bimp.class lock. For each path it adds the thumbnail to bmp, saves it through FileUtils
         * under the file's base name, advances max and posts a refresh. It posts a final refresh
         * and exits once max equals drr.size(). Every update starts another such thread, and the
         * lock keeps them from decoding the same index twice.
         */
        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        synchronized (Bimp.class) {
                            if (Bimp.max == Bimp.drr.size()) {
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                                break;
                            } else {
                                try {
                                    String path = Bimp.drr.get(Bimp.max);
                                    Bitmap bm = Bimp.revitionImageSize(path);
                                    Bimp.bmp.add(bm);
                                    // Base name between the last slash and the last dot:
                                    // /sdcard/DCIM/a.jpg gives a.
                                    String newStr = path.substring(
                                            path.lastIndexOf("/") + 1,
                                            path.lastIndexOf("."));
                                    FileUtils.saveBitmap(bm, "" + newStr);
                                    Bimp.max += 1;
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // 读不出的图片不再重试，从已选中去掉
                                    Bimp.drr.remove(Bimp.max);
                                    // bytes is removed at the same index to stay aligned. max is
                                    // not advanced, so the next pass reads the entry that moved
                                    // into this slot.
                                    Bimp.bytes.remove(Bimp.max);
                                }
                            }
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Sets the list height to the sum of each row's natural height plus the dividers between rows;
     * for example, 3 rows of 60 px with 2 px dividers give 184. Each row is built fresh, with no
     * recycled view, and measured with unspecified constraints.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        //这个为获取ListView对应的适配器
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Handles the main image and its delete button. The image opens the picker popup with type 41;
     * the delete button clears the image, drops imgMainByte so no main image is sent, and hides
     * itself.
     */
    public class onclick implements OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.productadd.img:
                    InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    pop.show();
                    pop.setType(41);
                    break;
                case R.productadd.del_img:
                    img.setImageBitmap(null);
                    imgMainByte = null;
                    del_img.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 通过拍照获取数据
     */
    public void onPaiZhao(int count) {
        // Opens ActStreamCamera with type "2" and passes count through as an extra.
        Intent intent = new Intent(this, ActStreamCamera.class);
        intent.putExtra("type", "2");
        intent.putExtra("count", count);
        startActivity(intent);
    }

    /**
     * 获取本地相册数据
     */
    public void onBengDi(int count) {
        // Opens the same screen with type "1" instead, passing count the same way.
        Intent intent = new Intent(this, ActStreamCamera.class);
        intent.putExtra("type", "1");
        intent.putExtra("count", count);
        startActivity(intent);
    }

    /**
     * get img bytes
     */
    private byte[] getImgData(String path) {
        // Copies the whole file into memory in 1 KB chunks. Returns null if the file cannot be
        // opened or read, which both callers turn into a read-failure toast.
        ByteArrayOutputStream outputS = new ByteArrayOutputStream();
        InputStream in = null;
        try {
            BitmapFactory.Options op = new BitmapFactory.Options();
            op.inJustDecodeBounds = true;

            in = new FileInputStream(path);
            int len = -1;
            final int BUFFER_SIZE = 1024;
            byte[] buffer = new byte[BUFFER_SIZE];
            if (in != null) {
                while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                    outputS.write(buffer, 0, len);
                }
                outputS.flush();
                return outputS.toByteArray();
            }
        } catch (IOException e) {
            Log.e("log", "get img", e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                Log.e("log", "get img", e);
            }
        }
        return null;
    }

    /**
     * 友盟
     */
    public void onResume() {
        // Umeng page tracking uses the same name as setId; onPause ends that page, so the two
        // calls must stay paired.
        super.onResume();
        MobclickAgent.onPageStart("ActProductInfoAdd");
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ActProductInfoAdd");
        MobclickAgent.onPause(this);
    }

}
