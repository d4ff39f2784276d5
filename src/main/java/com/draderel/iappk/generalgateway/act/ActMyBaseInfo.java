/*
 * Shows the signed-in user's profile form, lets the user edit it, and sends changes to the server.
 * create asks for the profile with the "MEUserInfo" request, and disposeMessage fills the form
 * from the reply and keeps that copy in userinfoS. The save button checks the fields, builds
 * userinfo and sends it as "MEUserRegister". A picked avatar path arrives through disposeMsg step
 * 10 and goes out through that same request, with the file bytes and the server copy's text
 * fields. The area field opens three linked wheels fed from F.ADDRESSBUILD or an "MEAddress"
 * request, and the wheel listeners keep proInt, cityInt and areaInt in step so that setAddress can
 * write the chosen names.
 */
package com.draderel.iappk.generalgateway.act;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.protobuf.ByteString;
import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.MImageView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.data.MyBaseInfoData;
import com.draderel.iappk.generalgateway.pop.PopUpdataPhoto;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.draderel.iappk.generalgateway.widget.wheel.ArrayWheelAdapter;
import com.draderel.iappk.generalgateway.widget.wheel.OnWheelChangedListener;
import com.draderel.iappk.generalgateway.widget.wheel.WheelView;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MEAddress.MsgAddress;
import com.alvinor.wifi.probuffer.portal.MEAddress.MsgAddressList.Builder;
import com.alvinor.wifi.probuffer.portal.MPUserInfo.MsgUserInfo;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * dataLoad codes 0, 1 and 2 mean fetch profile, save profile and fetch address tree; every reply
 * comes back to disposeMessage, which tells them apart by method name.
 */
public class ActMyBaseInfo extends MActivity implements OnClickListener {

    private HeaderLayout header;
    private MImageView mimg;
    private EditText musercode, mnick, mbirthday, marea, memail, mqq, mmobile;
    private RadioGroup mgender_group;
    private RadioButton man, woman;
    /**
     * Built anew on each save or avatar upload; after a successful save disposeMessage copies it
     * into userinfoS.
     */
    private MsgUserInfo.Builder userinfo;// 本地修改
    /**
     * Stays null until the profile reply arrives, and disposeMsg refuses an avatar upload while it
     * is null.
     */
    private MsgUserInfo.Builder userinfoS;// 服务器
    /**
     * "1" for the man button and "0" for the woman button; the default "1" is sent if neither
     * button has been checked.
     */
    private String mgender = "1";
    private String imgpath;// 本地图片
    /**
     * Hold the values from the last profile reply; usercode is what save sends as the account,
     * because the account field can't be edited.
     */
    private String usercode = "", usernike = "", usersex = "", userbirthday = "", userarea = "",
            useremail = "", userqq = "", usermobile = "";
    private PopUpdataPhoto pop;
    private LinearLayout mlay;
    private RelativeLayout updata_rela;
    private LinearLayout llWheel;
    private Button btnCancel;
    private Button btnSure;

    private WheelView wvProv;
    private WheelView wvCity;
    private WheelView wvArea;
    /**
     * These three indexes point into provinces, cities and areas, and setAddress reads all three
     * when the sure button is pressed.
     */
    private int proInt = 0;// 当前省级地址的下标
    private int cityInt = 0;// 当前市级地址的下标
    private int areaInt = 0;// 当前县级地址的下标
    private List<MsgAddress> areas;
    /**
     * Rebuilt by showWheelData and, on wheel changes, by setCityData and setAreaData.
     */
    List<MsgAddress> provinces;
    List<MsgAddress> cities;

    @Override
    protected void create(Bundle savedInstanceState) {
        setId("ActMyBaseInfo");
        setContentView(R.layout.act_mybaseinfo);
        // Lets header images load on any network while this screen is open; pause sets the flag
        // again from F.getInfo.
        Frame.OnlyWifiLoadImage = false;
        initView();
        // The profile is fetched only when F.USER_ID and F.VERIFY are both non-null and non-empty;
        // otherwise the form stays blank and userinfoS stays null, which blocks avatar uploads.
        if (F.USER_ID != null && !F.USER_ID.equals("") && F.VERIFY != null && !F.VERIFY.equals("")) {
            F.setLogin(F.USER_ID, F.VERIFY);
            dataLoad(new int[]{0});
        }
    }

    public void initView() {
        header = (HeaderLayout) this.findViewById(R.baseinfo.head);
        header.setDefultBack(this);
        header.setTitle("基本信息");
        // Checks run in this order: nickname, email, QQ, mobile. The first failure shows a toast,
        // focuses that field where a focus call follows, and sends nothing.
        header.setSureBtn("保存", R.drawable.btn_save_seletor, new OnClickListener() {

            @Override
            public void onClick(View view) {
                userinfo = MsgUserInfo.newBuilder();
                userinfo.setId(F.USER_ID);
                userinfo.setAccount(usercode);
                userinfo.setVerify(F.VERIFY);
                // An empty nickname passes, and only a length of 1 to 3 is rejected here, so "abc"
                // fails and "abcd" passes.
                if (!TextUtils.isEmpty(mnick.getText().toString().trim())
                        && mnick.getText().toString().trim().length() < 4) {
                    Toast.makeText(ActMyBaseInfo.this, "昵称字数为4-16位", Toast.LENGTH_SHORT).show();
                    mnick.requestFocus();
                } else {
                    userinfo.setNickName(mnick.getText().toString().trim());
                    userinfo.setSex(mgender);
                    userinfo.setBirthday(mbirthday.getText().toString().trim());
                    userinfo.setLocation(marea.getText().toString().trim());
                    // An empty email is refused with error_email; an email that fails the pattern
                    // or holds a multibyte character is refused with error_email_a.
                    if (!memail.getText().toString().trim().equals("")) {
                        if (isEmail(memail.getText().toString().trim())
                                && isSingleByte(memail.getText().toString().trim())) {
                            userinfo.setEmail(memail.getText().toString().trim());

                            // QQ may be empty, but a value shorter than 5 such as "1234" is
                            // rejected.
                            if (!TextUtils.isEmpty(mqq.getText().toString().trim())
                                    && mqq.getText().toString().trim().length() < 5) {
                                Toast.makeText(ActMyBaseInfo.this, "QQ号码5-12位", Toast.LENGTH_SHORT).show();
                                mqq.requestFocus();
                            } else if (!TextUtils.isEmpty(mmobile.getText().toString().trim())
                                    && (mmobile.getText().toString().trim().length() < 11 || mmobile
                                    .getText().toString().trim().length() > 11)) {
                                Toast.makeText(ActMyBaseInfo.this, "请输入11位手机号码", Toast.LENGTH_SHORT)
                                        .show();
                                mmobile.requestFocus();
                            } else {
                                userinfo.setQq(mqq.getText().toString().trim());
                                userinfo.setMobile(mmobile.getText().toString().trim());
                                // Only when every check passes is userinfo sent, holding the
                                // form's values together with the id and verify from F.
                                dataLoad(new int[]{1});
                            }
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.error_email_a), Toast.LENGTH_LONG)
                                    .show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_email),
                                Toast.LENGTH_LONG).show();
                    }

                }

            }
        });

        updata_rela = (RelativeLayout) findViewById(R.baseinfo.updata_rela);
        updata_rela.setOnClickListener(this);

        mimg = (MImageView) findViewById(R.baseinfo.img_head);
        musercode = (EditText) findViewById(R.baseinfo.user_code);

        mgender_group = (RadioGroup) findViewById(R.baseinfo.rg_gender);
        man = (RadioButton) findViewById(R.baseinfo.rb_man);
        woman = (RadioButton) findViewById(R.baseinfo.rb_woman);
        mnick = (EditText) findViewById(R.baseinfo.nack_name);
        mbirthday = (EditText) findViewById(R.baseinfo.birthday);
        marea = (EditText) findViewById(R.baseinfo.area);

        memail = (EditText) findViewById(R.baseinfo.email);
        mqq = (EditText) findViewById(R.baseinfo.qq);
        mmobile = (EditText) findViewById(R.baseinfo.mobile);
        // The account field can't take focus, so the account sent on save always comes from the
        // server reply.
        musercode.setFocusable(false);
        mlay = (LinearLayout) findViewById(R.baseinfo.all_lay);
        pop = new PopUpdataPhoto(this, mlay);

        // This also fires when disposeMessage checks a button in code, so the sex loaded from the
        // server ends up in mgender.
        mgender_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.baseinfo.rb_man:
                        mgender = "1";
                        break;
                    case R.baseinfo.rb_woman:
                        mgender = "0";
                        break;

                }
            }
        });
        // The area field gets both listeners: the first tap gives it focus and the focus listener
        // opens the wheels, and later taps while it is focused reach onClick.
        marea.setOnFocusChangeListener(focusChangeListener);
        marea.setOnClickListener(this);

        mnick.setOnFocusChangeListener(focusChangeListener);
        mbirthday.setOnFocusChangeListener(focusChangeListener);

        memail.setOnFocusChangeListener(focusChangeListener);
        mqq.setOnFocusChangeListener(focusChangeListener);
        mmobile.setOnFocusChangeListener(focusChangeListener);

        llWheel = (LinearLayout) findViewById(R.id.llWheel);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnSure = (Button) findViewById(R.id.btnSure);
        wvProv = (WheelView) findViewById(R.id.wvProv);
        // Each wheel shows five rows at a time.
        wvProv.setVisibleItems(5);
        wvCity = (WheelView) findViewById(R.id.wvCity);
        wvCity.setVisibleItems(5);
        wvArea = (WheelView) findViewById(R.id.wvArea);
        wvArea.setVisibleItems(5);

        btnCancel.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        mbirthday.setOnClickListener(this);

    }

    @Override
    public void dataLoad(int[] type) {
        // Only the first element matters, and values other than 0, 1 and 2 send nothing.
        switch (type[0]) {
            case 0:
                loadData(new Updateone[]{new Updateone("MEUserInfo", new String[][]{
                        {"accountId", F.USER_ID}, {"verify", F.VERIFY}})});
                break;
            case 1:
                // Profile save and avatar upload share this "MEUserRegister" call, with an empty
                // captcha and userinfo as the body.
                loadData(new Updateone[]{new Updateone("MEUserRegister", new String[][]{{"captcha", ""}}, userinfo)});
                break;
            case 2:
                loadData(new Updateone[]{new Updateone("MEAddress", new String[][]{})});
                break;
        }
    }

    @Override
    public void disposeMessage(Son son) throws Exception {
        // A reply with a non-zero error is ignored, with no toast.
        if (son.getError() == 0) {
            if (son.getMetod().equals("MEUserRegister")) {
                Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                // When the reply carries a user, its id, verify and head image replace the values
                // in F, F.setLoginData stores them, and message 100 goes to the handlers
                // registered as "ActMyHomeInfo".
                MsgUserInfo.Builder user = (MsgUserInfo.Builder) son.build;
                if (user != null) {
                    F.USER_ID = user.getId();
                    F.VERIFY = user.getVerify();
                    F.headImg = user.getHeadImg();
                    F.setLoginData(this);
                    Frame.HANDLES.sentAll("ActMyHomeInfo",100, null);
                }
                // userinfoS now mirrors what was sent, so a later avatar upload copies the
                // just-saved fields. The avatar row, disabled during an upload, is enabled again.
                userinfoS = userinfo;
                updata_rela.setEnabled(true);
                F.setAutoPost();

            }
            if (son.getMetod().equals("MEUserInfo")) {
                // The reply is copied into the string fields and then into the form; a sex of "0"
                // checks woman, "1" checks man, and any other value leaves the group unchanged.
                userinfoS = (MsgUserInfo.Builder) son.build;
                usercode = userinfoS.getAccount();
                usernike = userinfoS.getNickName();
                usersex = userinfoS.getSex();
                userbirthday = userinfoS.getBirthday();
                userarea = userinfoS.getLocation();
                useremail = userinfoS.getEmail();
                userqq = userinfoS.getQq();
                usermobile = userinfoS.getMobile();

                mimg.setObj(userinfoS.getHeadImg());
                musercode.setText(usercode);
                mnick.setText(usernike);
                if (usersex.equals("0")) {
                    woman.setChecked(true);
                } else if (usersex.equals("1")) {
                    man.setChecked(true);
                }
                mbirthday.setText(userbirthday);
                marea.setText(userarea);
                memail.setText(useremail);
                mqq.setText(userqq);
                mmobile.setText(usermobile);

            }
            if (son.getMetod().equals("MEAddress")) {
                if (son.build != null) {
                    // showWheelData also stores the tree in F.ADDRESSBUILD, so later taps on the
                    // area field skip this request.
                    showWheelData((Builder) son.build);
                } else {
                    Toast.makeText(this, "无法获取地址信息", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void disposeMsg(int step, Object obj) {
        // Step 10 carries the chosen image path in obj. The order is: hide the popup, require
        // userinfoS, read the file bytes, show the decoded preview, then send the upload and
        // disable the avatar row until the save reply arrives.
        if (step == 10) {
            pop.hide();
            Log.d("ActMyBaseInfo", obj.toString());
            imgpath = obj.toString();
            if (userinfoS == null) {// 用户信息还没取到
                Toast.makeText(this, "用户信息未获取，无法设置头像", Toast.LENGTH_SHORT).show();
                return;
            }
            byte[] img = getImgData(imgpath);
            if (img == null) {
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                return;
            }
            if (imgpath != null) {
                Bitmap bmp = BitmapFactory.decodeFile(imgpath);
                MyBaseInfoData.bitmap = bmp;
                mimg.setObj(null);
                mimg.setImageBitmap(bmp);
                if (imgpath != null) {
                    F.headImg = imgpath;
                    // Collects the file bytes into a ByteString for the protobuf head image field.
                    ByteString.Output outputStream = ByteString.newOutput();
                    try {
                        outputStream.write(img);
                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                    userinfo = MsgUserInfo.newBuilder();
                    userinfo.setId(F.USER_ID);
                    userinfo.setVerify(F.VERIFY);
                    userinfo.setHeadImgByte(outputStream.toByteString());
                    // The text fields come from userinfoS, not from the form, so edits not yet
                    // saved are not sent with the avatar; empty server values are sent as "".
                    userinfo.setAccount(TextUtils.isEmpty(userinfoS.getAccount())?"":userinfoS.getAccount());
                    userinfo.setNickName(TextUtils.isEmpty(userinfoS.getNickName())?"":userinfoS.getNickName());
                    userinfo.setSex(TextUtils.isEmpty(userinfoS.getSex())?"":userinfoS.getSex());
                    userinfo.setBirthday(TextUtils.isEmpty(userinfoS.getBirthday())?"":userinfoS.getBirthday());
                    userinfo.setLocation(TextUtils.isEmpty(userinfoS.getLocation())?"":userinfoS.getLocation());
                    userinfo.setEmail(TextUtils.isEmpty(userinfoS.getEmail())?"":userinfoS.getEmail());
                    userinfo.setQq(TextUtils.isEmpty(userinfoS.getQq())?"":userinfoS.getQq());
                    userinfo.setMobile(TextUtils.isEmpty(userinfoS.getMobile())?"":userinfoS.getMobile());

                    dataLoad(new int[]{1});
                    updata_rela.setEnabled(false);
                    Toast.makeText(this, "正在设置头像...", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Routes taps on the avatar row, birthday and area fields and the two wheel buttons.
        switch (v.getId()) {
            case R.baseinfo.updata_rela:
                pop.show();
                break;
            case R.baseinfo.birthday:
                showDatePickerDialog();
                break;
            case R.id.btnCancel:
                llWheel.setVisibility(View.GONE);
                break;
            case R.id.btnSure:
                // Sure writes the address from the current indexes and then hides the wheels;
                // cancel hides them and leaves the field unchanged.
                setAddress();
                llWheel.setVisibility(View.GONE);
                break;
            case R.baseinfo.area:
                if (F.ADDRESSBUILD != null) {
                    showWheelData(F.ADDRESSBUILD);
                } else {
                    dataLoad(new int[]{2});
                }
                break;
        }
    }

    /**
     * Joins the province, city and area names with single spaces and skips any level whose list is
     * empty or whose name is empty. With proInt 2, cityInt 0 and areaInt 1 the text becomes the
     * third province's name, a space, the first city's name, a space and the second area's name.
     */
    private void setAddress() {
        String address = "";
        if (provinces != null && provinces.size() > 0) {
            if (provinces.get(proInt) != null) {
                if (!TextUtils.isEmpty(provinces.get(proInt).getName())) {
                    address = address + provinces.get(proInt).getName();
                }
            }
        }

        if (cities != null && cities.size() > 0) {
            if (cities.get(cityInt) != null) {
                if (!TextUtils.isEmpty(cities.get(cityInt).getName())) {
                    address = address + " " + cities.get(cityInt).getName();
                }
            }
        }
        if (areas != null && areas.size() > 0) {
            if (areas.get(areaInt) != null) {
                if (!TextUtils.isEmpty(areas.get(areaInt).getName())) {
                    address = address + " " + areas.get(areaInt).getName();
                }
            }
        }
        marea.setText(address);

    }

    /**
     * Loads the cities under the province at proInt and centres the wheel on index size/2, so 7
     * cities gives item 3.
     */
    private void setCityData() {
        cities = F.ADDRESSBUILD.getAddressList().get(proInt).getChildAddressList();
        wvCity.setViewAdapter(new ArrayWheelAdapter<MsgAddress>(ActMyBaseInfo.this, cities));
        if (cities.size() > 0) {
            wvCity.setCurrentItem(cities.size() / 2);
        }
    }

    /**
     * Uses cityInt under the province at proInt; when the province has no cities the area list
     * becomes empty, which clears the wheel.
     */
    private void setAreaData() {
        if (cities.size() > 0) {
            areas = F.ADDRESSBUILD.getAddressList().get(proInt).getChildAddressList().get(cityInt)
                    .getChildAddressList();
        } else {
            areas = new ArrayList<>();
        }
        wvArea.setViewAdapter(new ArrayWheelAdapter<MsgAddress>(ActMyBaseInfo.this, areas));
        if (areas.size() > 0) {
            wvArea.setCurrentItem(areas.size() / 2);
        }
    }

    /**
     * Caches the tree, then fills all three wheels, each centred on size/2. With 34 provinces,
     * proInt becomes 17, and that index picks the city list whose middle then picks the area list.
     */
    private void showWheelData(Builder addressList) {
        F.ADDRESSBUILD = addressList;
        if (F.ADDRESSBUILD != null) {
            provinces = F.ADDRESSBUILD.getAddressList();
            wvProv.setViewAdapter(new ArrayWheelAdapter<MsgAddress>(ActMyBaseInfo.this, provinces));
            wvProv.setCurrentItem(provinces.size() / 2);
            proInt = provinces.size() / 2;

            cities = F.ADDRESSBUILD.getAddressList().get(proInt).getChildAddressList();
            wvCity.setViewAdapter(new ArrayWheelAdapter<MsgAddress>(ActMyBaseInfo.this, cities));
            wvCity.setCurrentItem(cities.size() / 2);
            cityInt = cities.size() / 2;

            // Uses cities.size()/2, the same value just stored in cityInt.
            areas = F.ADDRESSBUILD.getAddressList().get(proInt).getChildAddressList().get(cities.size() / 2)
                    .getChildAddressList();
            wvArea.setViewAdapter(new ArrayWheelAdapter<MsgAddress>(ActMyBaseInfo.this, areas));
            wvArea.setCurrentItem(areas.size() / 2);
            areaInt = areas.size() / 2;
        }
        // Listeners are attached after the initial centring, and the wheel panel is then made
        // visible.
        wvProv.addChangingListener(changedProvinceListener);
        wvCity.addChangingListener(changedCityListener);
        wvArea.addChangingListener(changedAreaListener);
        if (llWheel.getVisibility() == View.GONE) {
            llWheel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the area field gains focus, the wheels open, or the tree is fetched if not yet cached,
     * and the keyboard is hidden. A focus change on the nickname, birthday, email or QQ field
     * hides the wheels; the mobile field is not handled, so focusing it leaves them as they are.
     */
    private OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.baseinfo.area:
                    if (hasFocus) {
                        if (F.ADDRESSBUILD != null) {
                            showWheelData(F.ADDRESSBUILD);
                        } else {
                            dataLoad(new int[]{2});
                        }
                        hiddenSoftInput();
                    }
                    break;
                case R.baseinfo.nack_name:
                    if (llWheel.getVisibility() == View.VISIBLE) {
                        llWheel.setVisibility(View.GONE);
                    }
                    break;
                case R.baseinfo.birthday:
                    if (llWheel.getVisibility() == View.VISIBLE) {
                        llWheel.setVisibility(View.GONE);
                    }
                    if (hasFocus) {
                        // The date dialog opens as soon as the birthday field gains focus, not
                        // only on a tap.
                        showDatePickerDialog();
                    }
                    break;
                case R.baseinfo.email:
                    if (llWheel.getVisibility() == View.VISIBLE) {
                        llWheel.setVisibility(View.GONE);
                    }
                    break;
                case R.baseinfo.qq:
                    if (llWheel.getVisibility() == View.VISIBLE) {
                        llWheel.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    // 中国地址列表滚轮改变时的监听
    private OnWheelChangedListener changedProvinceListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // A province change rebuilds the city list, then the area list under the new city
            // index.
            proInt = newValue;
            setCityData();
            setAreaData();
        }
    };
    // 当城市滚轮改变时，动态改变区滚轮数据
    private OnWheelChangedListener changedCityListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // A city change rebuilds only the area list, using the province still at proInt.
            cityInt = newValue;
            setAreaData();
        }
    };
    private OnWheelChangedListener changedAreaListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // An area change only records the index; setAddress reads it later.
            areaInt = newValue;
        }
    };

    public void onPaiZhao() {
        // Starts ActStreamCamera tagged with this screen's id and type "2"; onBengDi below does
        // the same with type "1".
        Intent intent = new Intent(ActMyBaseInfo.this, ActStreamCamera.class);
        intent.putExtra("from", "ActMyBaseInfo");
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    public void onBengDi() {
        Intent intent = new Intent(ActMyBaseInfo.this, ActStreamCamera.class);
        intent.putExtra("from", "ActMyBaseInfo");
        intent.putExtra("type", "1");
        startActivity(intent);

    }

    // ----------上传头像----------
    private byte[] getImgData(String imgPath) {
        // Reads the whole file into memory in 1024-byte chunks; any IOException, such as a missing
        // file, is logged and the method returns null, which disposeMsg reports with a toast.
        byte[] ret = null;

        InputStream in = null;
        int len = 0;
        byte[] buf = new byte[1024];
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            in = new FileInputStream(imgPath);
            if (in != null) {
                while ((len = in.read(buf, 0, buf.length)) != -1) {
                    outputStream.write(buf, 0, len);
                }
                outputStream.flush();
                ret = outputStream.toByteArray();
            }

        } catch (IOException io) {
            Log.e("log", "get img", io);
        } finally {
            // The stream is closed in finally so it is released whether the read succeeds or
            // fails.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException io) {
                Log.e("log", "get img", io);
            }
        }
        return ret;

    }

    // 时间取得++++++++++
    private void showDatePickerDialog() {
        Calendar c = Calendar.getInstance();
        // The dialog opens on the day before today.
        c.add(Calendar.DAY_OF_MONTH, -1);
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear counts from 0, hence the +1, and no zero padding is added, so
                // monthOfYear 0 and dayOfMonth 9 give text ending in "-1-9"; the yyyy-MM-dd parser
                // still accepts such one-digit fields.
                String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                long picked = getTimeStamp(date);
                long now = System.currentTimeMillis();

                // A date later than now is replaced by today's date in yyyy-MM-dd form.
                if (picked > now) {
                    Toast.makeText(ActMyBaseInfo.this, "生日不能设置超过当前时间", Toast.LENGTH_SHORT).show();
                    mbirthday.setText(getTimeDate(now));
                } else {
                    mbirthday.setText(date);
                }

            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();

    }

    private long getTimeStamp(String date) {
        // Turns the "y-m-d" text into milliseconds at local midnight of that day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Date d = null;
        try {
            d = format.parse(date);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return d.getTime();
    }

    private String getTimeDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Date d = null;
        d = new Date(time);
        return format.format(d);
    }

    // 验证邮箱++++
    public static boolean isEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        String str = "^(\\w|\\.|-|\\+)+@(\\w|-)+(\\.(\\w|-)+)+$";
        return email.matches(str);
    }

    // 检查是否只含单字节字符
    private boolean isSingleByte(String str) {
        boolean re = false;
        // Compares the character count with the byte count in the platform default encoding; any
        // character that needs more than one byte makes the byte count larger, so the result is
        // false.
        if (str.length() >= str.getBytes().length) {
            re = true;
        }
        return re;
    }

    // 隐藏软键盘++
    private void hiddenSoftInput() {
        // The focused view is cast to EditText and its input type is set to TYPE_NULL, so the area
        // field does not raise the keyboard again on later taps.
        EditText editText = (EditText) this.getCurrentFocus();
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 10000);
            editText.setInputType(InputType.TYPE_NULL);
        }

    }

    @Override
    protected void pause() {
        // Ends the analytics page that onResume starts, and sets the image-loading flag from
        // F.getInfo once this screen leaves.
        MobclickAgent.onPageEnd("MyBaseInfo");
        MobclickAgent.onPause(this);
        if (F.getInfo(getApplicationContext())) {
            Frame.OnlyWifiLoadImage = true;
        } else {
            Frame.OnlyWifiLoadImage = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page that pause ends.
        MobclickAgent.onPageStart("MyBaseInfo");
        MobclickAgent.onResume(this);
    }

}
