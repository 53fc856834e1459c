/*
 * Builds signed POST requests to the learning-service API and delivers the parsed replies to an
 * Android Handler. A caller gets the shared instance through getInstance(handler), which rebinds
 * the Handler and refreshes the user id, and then calls one request method such as wordlist or
 * payorder. Each request method fills a fresh parameter map and passes it to setCallback, with its
 * endpoint path and an HTTP_FUNC id. setCallback adds identity, time, nonce and signature fields
 * and sends the map as one JSON body through xUtils. When the reply's id and nonce match, its
 * payload is posted to the Handler captured at send time.
 */
package com.nordetor.dmxgnyytbkt.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nordetor.dmxgnyytbkt.application.MyApplication;
import com.nordetor.dmxgnyytbkt.application.NewUserInfo;
import com.nordetor.dmxgnyytbkt.util.Transformfunc;
import com.nordetor.dmxgnyytbkt.view.ToastMaker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AsyncHttpPost {
    /**
     * Every request URL is this root with a path appended, so changing it retargets all endpoints
     * at once; it can be overridden with the "app.apiroot" system property before the class loads.
     */
    public static final String ApirootUrl = System.getProperty("app.apiroot", "https://api.learning-app.example/v3/");

    /**
     * Each request method passes one of these ids to setCallback. The id is sent as "funcid",
     * bounds the id accepted in the reply, and becomes Message.what for the Handler (negated when
     * the body is empty). Ids of 100 or less, such as 97 for login, are the only ones that may be
     * sent before a user id is known.
     */
    public static final int HTTP_FUNC_GETHTML = 96;
    public static final int HTTP_FUNC_APPLOGIN = 97;
    public static final int HTTP_FUNC_DOWNLOADUPDATE = 99;
    public static final int HTTP_FUNC_LINE = 100;
    public static final int HTTP_FUNC_BOOKS = 102;
    public static final int HTTP_FUNC_BOOK_STATUS = 103;
    public static final int HTTP_FUNC_BOOK_TYPE = 104;
    public static final int HTTP_FUNC_BOOK_LIST = 105;
    public static final int HTTP_FUNC_BOOKDETAIL = 106;
    public static final int HTTP_FUNC_WXQUERYORDER = 107;
    public static final int HTTP_FUNC_ALIQUERYORDER = 108;
    public static final int HTTP_FUNC_WXQUERYPAY = 109;
    public static final int HTTP_FUNC_ALIQUERYPAY = 110;
    public static final int HTTP_FUNC_ACTIVE_BYCODE = 111;

    public static final int HTTP_FUNC_GETWXCODE = 112;
    public static final int HTTP_FUNC_GETALICODE = 113;
    public static final int HTTP_FUNC_COMFIRM_WXPAY = 114;
    public static final int HTTP_FUNC_COMFIRM_ALIPAY = 115;

    public static final int HTTP_FUNC_ORDERLIST = 120;
    public static final int HTTP_FUNC_APPINFO = 121;
    public static final int HTTP_FUNC_WXFINDPAY = 122;


    public static final int HTTP_FUNC_WXCODE = 123;
    public static final int HTTP_FUNC_ALIFINDAUTH = 124;
    public static final int HTTP_FUNC_ALIFINDPAY = 125;
    public static final int HTTP_FUNC_SERVICECODE = 126;
    public static final int HTTP_FUNC_DDCATALOGUE = 128;
    public static final int HTTP_FUNC_STT = 129;

    public static final int HTTP_FUNC_WORDUNIT = 130;
    public static final int HTTP_FUNC_WORDLIST = 131;
    public static final int HTTP_FUNC_WORDTASK = 132;

    public static final int HTTP_FUNC_TEXTUNIT = 133;   //文本学习-单元列表
    public static final int HTTP_FUNC_TEXTLIST = 134;   //文本学习-具体内容
    public static final int HTTP_FUNC_TESTUNIT = 135;   //测试-单元
    public static final int HTTP_FUNC_TESTLIST = 136;   //测试-内容
    public static final int HTTP_FUNC_TESTHISTORY = 137;
    public static final int HTTP_FUNC_SUBMITTEST = 138;
    public static final int HTTP_FUNC_OLDEXERLIST = 139;
    public static final int HTTP_FUNC_WORDBOOK = 140;
    public static final int HTTP_FUNC_ADDFAVORITE = 141;

    public static final int HTTP_FUNC_SPOKENUNIT = 142;
    public static final int HTTP_FUNC_SPOKENLIST = 143;
    public static final int HTTP_FUNC_BIJIUNIT = 144;
    public static final int HTTP_FUNC_BIJIITEMS = 145;

    public static final int HTTP_FUNC_ADDEXERCISE = 146;
    public static final int HTTP_FUNC_NEWDICT = 147;
    public static final int HTTP_FUNC_DICTTRANSLATE = 148;
    public static final int HTTP_FUNC_BOOKINBOOK = 149;
    public static final int HTTP_FUNC_HBWORDS = 150;
    public static final int HTTP_FUNC_VIDEOSONGUNIT = 151;
    public static final int HTTP_FUNC_SONGLIST = 152;
    public static final int HTTP_FUNC_GAMEUNIT = 153;
    public static final int HTTP_FUNC_GAMEWORDS = 154;
    public static final int HTTP_FUNC_GETQCODE = 155;
    public static final int HTTP_FUNC_SIMILAR = 156;
    public static final int HTTP_FUNC_WORDGROUP = 157;
    public static final int HTTP_FUNC_EXERBOOKCATA = 158;
    public static final int HTTP_FUNC_EXERBOOKLIST = 159;
    public static final int HTTP_FUNC_GHUNIT = 160;
    public static final int HTTP_FUNC_LESSONLIST = 161;
    public static final int HTTP_FUNC_VIDEOTRACK = 162;
    public static final int HTTP_FUNC_PATTERNUNIT = 163;
    public static final int HTTP_FUNC_PATTERNLIST = 164;
    public static final int HTTP_FUNC_GHSLIDE = 165;
    public static final int HTTP_FUNC_GHEXER = 166;

    public static final int HTTP_FUNC_GETWORDBYID = 169;
    public static final int HTTP_FUNC_WORDEXERCISES = 170;


    /**
     * Decimal text of the user id, refreshed by every setAsyncHttpPost call and sent as "userid".
     * It is always parsed from an int, so the Integer.parseInt in setCallback cannot fail on it.
     */
    public String m_userid;

    /**
     * Lazily created singleton that holds the Handler of the next request.
     */
    private static AsyncHttpPost instance = null;

    /**
     * Handler for the next request only; setCallback copies it into each request, so rebinding it
     * later does not redirect replies already in flight.
     */
    private Handler handler;


    /**
     * Package name sent as "appid"; read once when the singleton is constructed.
     */
    public String m_packagename = MyApplication.getInstance().getApplicationInfo().packageName;
    /**
     * Version code sent as "appversion", computed once from the package name when the singleton is
     * constructed, so it depends on the field above being initialized first.
     */
    public String m_appversion =String.valueOf (Transformfunc.getAppVersionCode(MyApplication.applicationContext, m_packagename));


    /**
     * Private so the only instance comes from getInstance.
     */
    private AsyncHttpPost(){ }

    /**
     * Replaces the Handler on every call. Each request keeps the Handler set when it was sent.
     */
    public void setAsyncHttpPost(Handler hInstance) {
        // Rebinding here, rather than per request, is why each request must be issued right after
        // the getInstance call that set its Handler.
        handler = hInstance;
        NewUserInfo m_User = MyApplication.m_User;
        // A non-positive in-memory id is reloaded from the "UserID" entry of the app's private
        // preferences and written back into the shared user object; if that entry is missing too,
        // the id stays 0 and later requests with ids above 100 are refused.
        if( m_User.m_ID<=0 ) {
            SharedPreferences shared = MyApplication.getInstance().getSharedPreferences("kaouyu",Context.MODE_PRIVATE);
            m_User.m_ID = shared.getInt("UserID", 0);
        }
        m_userid = String.valueOf(m_User.m_ID);
    }

    /**
     * Creates the instance on first use, then rebinds the Handler and user id on every call; the
     * intended use is getInstance(handler).someRequest(...).
     */
    public static AsyncHttpPost getInstance(Handler hInstance) {
        if (instance == null) {
            instance = new AsyncHttpPost();
        }
        instance.setAsyncHttpPost(hInstance);
        return instance;
    }

    /**
     * Adds common fields to the caller's map, signs it, posts it as a single "JSONData" body
     * field, and routes the reply to the captured Handler. The file and filename are sent as extra
     * multipart fields only when file is non-null. arg1 is copied unchanged onto the reply
     * Message.
     */
    private void setCallback(String strURL, Map<String, String> myparm, final int funcid, File file, String filename, final int arg1) {
        // The reply goes to the Handler of this request, not to whichever one was set last.
        final Handler handler = this.handler;

        // Refuses to send when no user is known, except for ids of 100 or less. With userid "0", a
        // login (97) goes out, but a book list (105) only shows a toast naming the user id and
        // function id, and no Message is sent.
        if( funcid>100 && Integer.parseInt(m_userid)==0 ) {
            ToastMaker.showShort("用户信息无效，请退出App后重试。"+m_userid+":"+funcid);
            return;
        }

        // These fields overwrite any same-named keys the request method set, so callers cannot
        // override the user, app or version sent.
        myparm.put("userid", m_userid);
        myparm.put("appid", m_packagename);
        myparm.put("appversion", m_appversion);

        myparm.put("api", "3");
        // Request time in whole seconds since the epoch, cast to int.
        myparm.put("time", String.valueOf((int)(System.currentTimeMillis()/1000)));
        myparm.put("funcid", String.valueOf(funcid));
        // Eight-character random string; the reply must echo it in element 3 or it is rejected,
        // which ties each reply to the request that produced it.
        final String randstr = Transformfunc.randomString(8);
        myparm.put("nonce", randstr);
        String sign="";
        try {
            // The signature is computed over every field gathered so far, including time, funcid
            // and nonce, and is added as "signal" only afterwards, so it is not part of its own
            // input.
            sign = Transformfunc.buildSignedQuery(myparm,0);
        }catch (Exception e) {
            e.printStackTrace();
        }

        final RequestParams requestParams = new RequestParams();
        // Only the audio-scoring methods pass a file; for them the body becomes multipart with the
        // recording under "AudioScore" and its text under "FileText", alongside the JSON field.
        if( file!=null ) {
            requestParams.setMultipart(true);
            requestParams.addBodyParameter("AudioScore", file);
            requestParams.addBodyParameter("FileText", filename);
        }
        // Added after the file parts, but still before the map is serialized below, so "signal" is
        // inside "JSONData".
        myparm.put("signal", sign);

        // All parameters, including the signature, travel as one JSON string in a single body
        // field rather than as separate form fields.
        requestParams.addBodyParameter("JsonData", JSON.toJSONString(myparm));
        requestParams.setUri(strURL);
        // Both connect and read wait up to 30 seconds before the request fails into onError.
        requestParams.setReadTimeout(30*1000);
        requestParams.setConnectTimeout(30*1000);

        x.http().post(requestParams, new Callback.CacheCallback<String>() {
            private boolean hasError = false;
            private String result = null;
            @Override
            public void onSuccess(String result) {
                // A non-empty reply must be a JSON array shaped as [code, message, funcid, nonce,
                // payload]; an empty reply instead sends a Message whose what is the negated
                // request id.
                if( !TextUtils.isEmpty(result) ) {
                    this.result = result;
                    JSONArray jarr = null;
                    try {
                        // A reply that is not a JSON array only shows a parse-error toast, and the
                        // Handler gets no Message.
                        jarr = new JSONArray(result);
                    }catch (JSONException e) {
                        Toast.makeText(x.app(), "解析数据错误。", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                        return;
                    }
                    // Missing or non-integer elements fall back to these defaults, so a reply
                    // without a code counts as -1 and is shown as an error toast.
                    int code = jarr.optInt(0, -1);
                    String Output_str = jarr.optString(1, "");
                    // Only code 0 is success; any other code shows the server's message text and
                    // sends nothing to the Handler.
                    if (code == 0) {
                        int ret_funcid = jarr.optInt(2, 0);
                        String ret_nonce = jarr.optString(3, "");
                        // 返回的功能号须在请求功能号之后5个以内，且随机串一致
                        if( ret_funcid>=funcid && ret_funcid<=(funcid+5) && ret_nonce.equals(randstr) ) {
                            if (handler != null) {
                                // The Message carries the id returned by the server, not the one
                                // requested. A wordlist request (131) accepts replies with ids 131
                                // to 136, so a reply id of 134 reaches the Handler as 134, the
                                // same value as HTTP_FUNC_TEXTLIST.
                                Message msg = handler.obtainMessage(ret_funcid, "");
                                // The payload must itself be a JSON array; if element 4 is missing
                                // or of another type, obj is null, so Handler code has to allow
                                // for that.
                                msg.obj = jarr.optJSONArray(4);
                                // Carries the caller's tag through unchanged, so several audio
                                // scorings in flight can be told apart; every sender except
                                // audioscore2 passes 0.
                                msg.arg1 = arg1;
                                handler.sendMessage(msg);
                            }
                        }else {
                            // An id outside the window or a nonce mismatch is treated like a
                            // server error: the message text is toasted and the Handler is not
                            // told.
                            Toast.makeText(x.app(), Output_str, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(x.app(), Output_str, Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    if (handler != null) {
                        // Negating the id lets the Handler tell an empty reply from a real one,
                        // e.g. -131 for an empty wordlist reply; obj is the empty string here.
                        Message msg = handler.obtainMessage(0-funcid, "");
                        handler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hasError = true;

                String mess = ex.getMessage();
                Toast.makeText(x.app(), mess, Toast.LENGTH_LONG).show();

                boolean isHttpError = ex instanceof HttpException;
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // Cancellation only shows a toast, so the Handler receives no Message for a
                // cancelled request.
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public boolean onCache(String result) {
                // 不使用缓存数据
                return false;
            }
        });

    }

    /**
     * Login carries id 97, which is at most 100, so it is sent even while the user id is still 0;
     * this is how a first run can obtain an id.
     */
    public void transform_login() {

        String deviceid = MyApplication.getInstance().m_DeviceID;
        String mobinfo = Transformfunc.getDeviceInfo();
        String marketid = "E";
        String url = ApirootUrl + "Serve/userlogin2";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("deviceid", deviceid);
        myparm.put("mobileinfo", mobinfo);
        myparm.put("marketid", marketid);

        setCallback(url, myparm, HTTP_FUNC_APPLOGIN, null, "", 0);
    }

    /**
     * Requests book info for one book id with the fixed market id "E", which most catalogue
     * requests also send.
     */
    public void new_books(int bookid) {

        String url = ApirootUrl + "bookdata/bookinfo2";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("marketid", "E");
        myparm.put("bookid", String.valueOf(bookid));

        setCallback(url, myparm, HTTP_FUNC_BOOKS, null, "", 0);
    }

    /**
     * Book status takes the id as text and sends no market id.
     */
    public void new_book_status(String bookid) {
        String url = ApirootUrl + "Transform/book_status";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("bookid", bookid);

        setCallback(url, myparm, HTTP_FUNC_BOOK_STATUS, null, "", 0);
    }

    public void book_type() {
        String url = ApirootUrl + "bookdata/getbooktype";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("marketid", "E");

        setCallback(url, myparm, HTTP_FUNC_BOOK_TYPE, null, "", 0);
    }

    /**
     * The channel id is sent under "bookname", with querytype fixed to "1".
     */
    public void book_list(String channelID) {
        String url = ApirootUrl + "bookdata/getbooklist";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("marketid", "E");

        myparm.put("bookname", channelID);
        myparm.put("querytype", "1");
        setCallback(url, myparm, HTTP_FUNC_BOOK_LIST, null, "", 0);
    }


    /**
     * Queries an order for a book on the first payment channel; new_aliqueryorder below is the
     * same request sent to the other channel's path.
     */
    public void new_wxqueryorder(int bookid) {
        String url = ApirootUrl + "WXpay/querypay";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("bookid", String.valueOf(bookid));
        setCallback(url, myparm, HTTP_FUNC_WXQUERYORDER, null, "", 0);
    }

    public void new_aliqueryorder(int bookid) {
        String url = ApirootUrl + "ALIpay/querypay";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("bookid", String.valueOf(bookid));
        setCallback(url, myparm, HTTP_FUNC_ALIQUERYORDER, null, "", 0);
    }

    public void bookdetail(String bookid) {
        String url = ApirootUrl + "bookdata/bookdetail";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("bookid", bookid);
        setCallback(url, myparm, HTTP_FUNC_BOOKDETAIL, null, "", 0);
    }

    /**
     * paytype selects both the endpoint and the reply id: 0 uses the first channel and
     * HTTP_FUNC_WXQUERYPAY, while any other value, e.g. 1 or -1, uses the second channel and
     * HTTP_FUNC_ALIQUERYPAY.
     */
    public void payorder(int paytype, String truebookid, String price) {
        String deviceid = MyApplication.getInstance().m_DeviceID;

        String url="";
        if (paytype == 0) {
            url = ApirootUrl + "WXpay/wxreqpay";
        } else {
            url = ApirootUrl + "ALIpay/alireqpay";
        }
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("bookid", truebookid);
        myparm.put("marketid", "E");
        myparm.put("deviceid", deviceid);
        myparm.put("saleprice", String.valueOf(price));

        // The id must follow the same paytype split as the URL above, since the reply window is
        // checked against it.
        if (paytype == 0)
            setCallback(url, myparm, HTTP_FUNC_WXQUERYPAY, null, "", 0);
        else
            setCallback(url, myparm, HTTP_FUNC_ALIQUERYPAY, null, "", 0);
    }


    /**
     * Requests a payment code for a book and price on the first channel, with the device id;
     * getalicode below differs only in path and reply id.
     */
    public void getwxcode(int truebookid, String price) {
        String deviceid = MyApplication.getInstance().m_DeviceID;
        String url = ApirootUrl + "WXpay/getpaycode";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("bookid", String.valueOf(truebookid));
        myparm.put("marketid", "E");
        myparm.put("saleprice", price);
        myparm.put("deviceid", deviceid);
        setCallback(url, myparm, HTTP_FUNC_GETWXCODE, null, "", 0);
    }

    public void getalicode(int truebookid, String price) {
        String deviceid = MyApplication.getInstance().m_DeviceID;
        String url = ApirootUrl + "ALIpay/getpaycode";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("bookid", String.valueOf(truebookid));
        myparm.put("marketid", "E");
        myparm.put("saleprice", price);
        myparm.put("deviceid", deviceid);
        setCallback(url, myparm, HTTP_FUNC_GETALICODE, null, "", 0);
    }

    /**
     * Confirms a code payment by trade number on the same path as new_wxqueryorder but with a
     * different id, so its reply is routed to HTTP_FUNC_COMFIRM_WXPAY instead.
     */
    public void comfirm_wxcodepay(int truebookid, String tradeno) {
        String url = ApirootUrl + "WXpay/querypay";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("bookid", String.valueOf(truebookid));
        myparm.put("marketid", "E");
        myparm.put("tradeno", tradeno);
        setCallback(url, myparm, HTTP_FUNC_COMFIRM_WXPAY, null, "", 0);
    }

    public void comfirm_alicodepay(int truebookid, String tradeno) {
        String url = ApirootUrl + "ALIpay/querypay";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("bookid", String.valueOf(truebookid));
        myparm.put("marketid", "E");
        myparm.put("tradeno", tradeno);
        setCallback(url, myparm, HTTP_FUNC_COMFIRM_ALIPAY, null, "", 0);
    }

    /**
     * Sends no fields of its own; the user's orders are selected by the common userid field that
     * setCallback adds.
     */
    public void new_myorder() {
        String url = ApirootUrl + "userdata/getpays";
        final Map<String, String> myparm = new HashMap<>();
        setCallback(url, myparm, HTTP_FUNC_ORDERLIST, null, "", 0);
    }

    public void appinfo() {
        String url = ApirootUrl + "Serve/appinfo";
        final Map<String, String> myparm = new HashMap<>();
        setCallback(url, myparm, HTTP_FUNC_APPINFO, null, "", 0);
    }

    /**
     * Sends the code given by the caller to the first channel's findpay path.
     */
    public void wxfindpay(String code) {
        String url = ApirootUrl + "WXpay/findpay";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("code", code);
        setCallback(url, myparm, HTTP_FUNC_WXFINDPAY, null, "", 0);
    }

    /**
     * Takes no arguments; the reply id is HTTP_FUNC_WXCODE, not HTTP_FUNC_GETWXCODE.
     */
    public void qrcode() {
        String url = ApirootUrl + "WXpay/qrcode";

        final Map<String, String> myparm = new HashMap<>();
        setCallback(url, myparm, HTTP_FUNC_WXCODE, null, "", 0);
    }

    public void findaliauth() {
        String url = ApirootUrl + "ALIpay/findaliauth";

        final Map<String, String> myparm = new HashMap<>();
        setCallback(url, myparm, HTTP_FUNC_ALIFINDAUTH, null, "", 0);
    }

    /**
     * Sends the caller's id under "aliuserid".
     */
    public void alifindpay(String aliid) {
        String url = ApirootUrl + "ALIpay/findpay";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("aliuserid", aliid);
        setCallback(url, myparm, HTTP_FUNC_ALIFINDPAY, null, "", 0);
    }

    /**
     * Reports device, SDK, resource and data versions, the current book and a fresh random service
     * code; every field is read at call time from the shared user object and the device.
     */
    public void servicecode() {
        NewUserInfo m_User = MyApplication.m_User;
        String mobinfo = Transformfunc.getDeviceInfo();

        // A new random code is drawn on each call, so two calls send different values.
        int servcode = Transformfunc.randomInt(100000, 999999);
        String marketid = "E";
        String bookid = String.valueOf(m_User.m_CurBookid);
        String url = ApirootUrl + "Serve/servicecode";

        String versdk = String.valueOf(Build.VERSION.SDK_INT);
        String verres = String.valueOf(m_User.m_verResource);
        String verdata = String.valueOf(m_User.m_verData);
        String deviceid = MyApplication.getInstance().m_DeviceID;

        final Map<String, String> myparm = new HashMap<>();

        myparm.put("marketid", marketid);
        myparm.put("bookid", bookid);

        myparm.put("versdk", versdk);
        myparm.put("verres", verres);
        myparm.put("verdata", verdata);
        myparm.put("mobileinfo", mobinfo);
        myparm.put("deviceid", deviceid);
        myparm.put("servcode", String.valueOf(servcode));

        // Fixed value sent unchanged on every call.
        String inner_version = "10000000";
        myparm.put("innerversion", inner_version);

        setCallback(url, myparm, HTTP_FUNC_SERVICECODE, null, "", 0);
    }

    /**
     * Uploads a recording for scoring with its text; the reply id is HTTP_FUNC_STT and arg1 is 0,
     * so replies to overlapping calls look the same to the Handler.
     */
    public void audioscore(File scorefile, String filetext) {
        String url = ApirootUrl + "Ufiles/audioscore";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("format", "Samr");
        setCallback(url, myparm, HTTP_FUNC_STT, scorefile, filetext, 0);
    }

    /**
     * Same upload as audioscore, but the caller's arg1 comes back on the Message, e.g. an item
     * index of 3 arrives as msg.arg1 == 3.
     */
    public void audioscore2(File scorefile, String filetext, int arg1) {
        String url = ApirootUrl + "Ufiles/audioscore";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("format", "Samr");
        setCallback(url, myparm, HTTP_FUNC_STT, scorefile, filetext, arg1);
    }

    public void wordunits(String bookid) {
        String url = ApirootUrl + "bookdata/wordunit2";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("marketid", "E");
        myparm.put("bookid", bookid);
        setCallback(url, myparm, HTTP_FUNC_WORDUNIT, null, "", 0);
    }

    /**
     * With position 0 or less only the unit id is sent; a positive position also asks for
     * exercises, e.g. position 2 sends exercise "2", types "(1,2,3,4,5,6)", count "2" and random
     * "1".
     */
    public void wordlist(String unitid, int position) {
        String url = ApirootUrl + "bookdata/wordlist3";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("unitid", unitid);

        if( position>0 ) {
            myparm.put("exercise", String.valueOf(position));
            myparm.put("type", "(1,2,3,4,5,6)");
            myparm.put("count", "2");
            myparm.put("random", "1");
        }

        setCallback(url, myparm, HTTP_FUNC_WORDLIST, null, "", 0);
    }

    /**
     * The three completed_task methods share path and reply id and differ only in which score
     * field they send: examplescore here, readscore and writescore below.
     */
    public void completed_task1(String unitid, String index, String excount, String examplescore) {
        String url = ApirootUrl + "Transform/word_task";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("unitid", unitid);
        myparm.put("wordid", index);
        myparm.put("excount", excount);
        myparm.put("examplescore", examplescore);
        setCallback(url, myparm, HTTP_FUNC_WORDTASK, null, "", 0);
    }

    public void completed_task2(String unitid, String index, String excount, String readscore) {
        String url = ApirootUrl + "Transform/word_task";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("unitid", unitid);
        myparm.put("wordid", index);
        myparm.put("excount", excount);
        myparm.put("readscore", readscore);
        setCallback(url, myparm, HTTP_FUNC_WORDTASK, null, "", 0);
    }

    public void completed_task3(String unitid, String index, String excount, String writescore) {
        String url = ApirootUrl + "Transform/word_task";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("unitid", unitid);
        myparm.put("wordid", index);
        myparm.put("excount", excount);
        myparm.put("writescore", writescore);
        setCallback(url, myparm, HTTP_FUNC_WORDTASK, null, "", 0);
    }


    public void textunits(String bookid) {
        String url = ApirootUrl + "bookdata/textbookunit";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("marketid", "E");
        myparm.put("bookid", bookid);
        setCallback(url, myparm, HTTP_FUNC_TEXTUNIT, null, "", 0);
    }

    public void sentancelist(String unitid) {
        String url = ApirootUrl + "bookdata/sentancelist";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("unitid", unitid);
        setCallback(url, myparm, HTTP_FUNC_TEXTLIST, null, "", 0);
    }

    public void testunits(String bookid) {
        String url = ApirootUrl + "exerdata/exerunit";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("marketid", "E");
        myparm.put("bookid", bookid);
        setCallback(url, myparm, HTTP_FUNC_TESTUNIT, null, "", 0);
    }

    /**
     * Always asks for 20 randomized exercises drawn from the fixed type list.
     */
    public void get_testlist(String unitid) {
        String url = ApirootUrl + "exerdata/exerlist";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("unitid", unitid);
        myparm.put("count", "20");
        myparm.put("typelist", "(1,2,3,4,5,6,9,10,11,12,13,16)");
        myparm.put("random", "1");
        setCallback(url, myparm, HTTP_FUNC_TESTLIST, null, "", 0);
    }

    public void testhistory(String unitid) {
        String url = ApirootUrl + "exerdata/getexerrecord";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("unitid", unitid);
        setCallback(url, myparm, HTTP_FUNC_TESTHISTORY, null, "", 0);
    }

    public void getoldexer(String unitid, String recordid) {
        String url = ApirootUrl + "exerdata/getoldexer";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("unitid", unitid);
        myparm.put("recordid", recordid);
        setCallback(url, myparm, HTTP_FUNC_OLDEXERLIST, null, "", 0);
    }

    /**
     * Sends the answers as a JSON string prepared by the caller, with score, time used and right
     * rate, all as text.
     */
    public void submittest(String bookid, String unitid, String jsonexer, String usescore,
                           String usetimes, String rightrate) {
        String url = ApirootUrl + "exerdata/submitjsontest";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("bookid", bookid);
        myparm.put("unitid", unitid);
        myparm.put("score", usescore);
        myparm.put("usetimes", usetimes);
        myparm.put("rightrate", rightrate);
        myparm.put("answers", jsonexer);
        setCallback(url, myparm, HTTP_FUNC_SUBMITTEST, null, "", 0);
    }

    /**
     * gametype is sent as its decimal text together with the book and market id.
     */
    public void gameunits(String bookid, int gametype) {
        String url = ApirootUrl + "game/gameunit";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("marketid", "E");
        myparm.put("bookid", bookid);
        myparm.put("gametype", String.valueOf(gametype));
        setCallback(url, myparm, HTTP_FUNC_GAMEUNIT, null, "", 0);
    }

    public void gamewords(String unitid) {
        String url = ApirootUrl + "game/gameword";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("unitid", unitid);
        setCallback(url, myparm, HTTP_FUNC_GAMEWORDS, null, "", 0);
    }

    public void service_qcode() {
        String url = ApirootUrl + "Ufiles/getqcode";
        final Map<String, String> myparm = new HashMap<>();
        setCallback(url, myparm, HTTP_FUNC_GETQCODE, null, "", 0);
    }

    public void patternunit(String bookid) {
        String url = ApirootUrl + "Lesson/patternunit";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("marketid", "E");
        myparm.put("bookid", bookid);
        setCallback(url, myparm, HTTP_FUNC_PATTERNUNIT, null, "", 0);
    }

    public void patternlist(String unitid) {
        String url = ApirootUrl + "Lesson/patternlist";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("unitid", unitid);
        setCallback(url, myparm, HTTP_FUNC_PATTERNLIST, null, "", 0);
    }

    /**
     * Its id (96) is at most 100, so this request is sent even when no user id is known.
     */
    public void gethtml(String filename) {
        String url = ApirootUrl + "Ufiles/gethtml";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("filename", filename);
        setCallback(url, myparm, HTTP_FUNC_GETHTML, null, "", 0);
    }

    public void spokenunit(String bookid) {

        String url = ApirootUrl + "bookdata/spokenunit";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("bookid", bookid);

        setCallback(url, myparm, HTTP_FUNC_SPOKENUNIT, null, "", 0);
    }

    public void spokenlist(String unitid) {

        String url = ApirootUrl + "bookdata/spokenlist";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("marketid", "E");
        myparm.put("unitid", unitid);

        setCallback(url, myparm, HTTP_FUNC_SPOKENLIST, null, "", 0);
    }

    public void bijiunits(String bookid) {
        String url = ApirootUrl + "bookdata/noteunit";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("marketid", "E");
        myparm.put("bookid", bookid);
        setCallback(url, myparm, HTTP_FUNC_BIJIUNIT, null, "", 0);
    }

    public void bijiitems(String unitid) {
        String url = ApirootUrl + "bookdata/XBNotes";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("unitid", unitid);
        setCallback(url, myparm, HTTP_FUNC_BIJIITEMS, null, "", 0);
    }

    /**
     * The seq argument is sent under "unitid".
     */
    public void addfavorite(int bookid, String wordid, int wordtype,int seq) {
        String url = ApirootUrl + "wordbook/addword";

        final Map<String, String> myparm = new HashMap<>();
        myparm.put("wordtype", String.valueOf(wordtype));
        myparm.put("wordid", wordid);
        myparm.put("unitid", String.valueOf(seq));
        myparm.put("bookid", String.valueOf(bookid));
        setCallback(url, myparm, HTTP_FUNC_ADDFAVORITE, null, "", 0);
    }

    public void GetWord_ByID(String wordid) {
        String url = ApirootUrl + "bookdata/oneword";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("wordid", wordid);
        setCallback(url, myparm, HTTP_FUNC_GETWORDBYID, null, "", 0);
    }

    /**
     * Fixed exercise types "(4,8,17)" with count "0" and random "0".
     */
    public void WordExercises(String index) {
        String url = ApirootUrl + "exerdata/wordexercises";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("wordid", index);
        myparm.put("type", "(4,8,17)");
        myparm.put("count", "0");
        myparm.put("random", "0");

        setCallback(url, myparm, HTTP_FUNC_WORDEXERCISES, null, "", 0);
    }

    public void getwordbook(int bookid, int position) {
        String url = ApirootUrl + "wordbook/getwordbook";
        final Map<String, String> myparm = new HashMap<>();

        myparm.put("pageindex", String.valueOf(bookid));
        myparm.put("pagesize", String.valueOf(position));
        setCallback(url, myparm, HTTP_FUNC_WORDBOOK, null, "", 0);
    }

    public void getsimilar(int groupid) {
        String url = ApirootUrl + "bookdata/wordsimilar";
        final Map<String, String> myparm = new HashMap<>();

        myparm.put("similarid", String.valueOf(groupid));
        setCallback(url, myparm, HTTP_FUNC_SIMILAR, null, "", 0);
    }

    public void getwordgroup(int groupid) {
        String url = ApirootUrl + "bookdata/wordgroup";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("groupid", String.valueOf(groupid));
        setCallback(url, myparm, HTTP_FUNC_WORDGROUP, null, "", 0);
    }

    public void exerbookcata() {
        String url = ApirootUrl + "exerdata/exerbookcata";
        final Map<String, String> myparm = new HashMap<>();
        setCallback(url, myparm, HTTP_FUNC_EXERBOOKCATA, null, "", 0);
    }

    public void exerbooklist(int catalog, int cateid) {
        String url = ApirootUrl + "exerdata/exerbooklist";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("bookid", String.valueOf(catalog));
        myparm.put("exertype", String.valueOf(cateid));
        setCallback(url, myparm, HTTP_FUNC_EXERBOOKLIST, null, "", 0);
    }

    public void Addexercise(String bookid, String unitid, String index) {
        String url = ApirootUrl + "exerdata/addexercise";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("bookid", bookid);
        myparm.put("unitid", unitid);
        myparm.put("exerid", index);
        setCallback(url, myparm, HTTP_FUNC_ADDEXERCISE, null, "", 0);
    }

    /**
     * Sends the word with "hanz" fixed to "0".
     */
    public void newdict(String index) {
        String url = ApirootUrl + "Ufiles2/newdict";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("word", index);
        myparm.put("hanz", "0");
        setCallback(url, myparm, HTTP_FUNC_NEWDICT, null, "", 0);
    }

    /**
     * Sends the word and the caller's source value as "from".
     */
    public void dicttranslate(String index,String from) {
        String url = ApirootUrl + "Picturedict/dicttranslate";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("word", index);
        myparm.put("from", from);
        setCallback(url, myparm, HTTP_FUNC_DICTTRANSLATE, null, "", 0);
    }

    public void book_inbook(int bookid,int groupid) {
        String url = ApirootUrl + "bookdata/bookinbook";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("marketid", "E");
        myparm.put("bookid", String.valueOf(bookid));
        myparm.put("groupid", String.valueOf(groupid));
        setCallback(url, myparm, HTTP_FUNC_BOOKINBOOK, null, "", 0);
    }

    public void hbwords(String bookid,String unitid) {
        String url = ApirootUrl + "Transform/hbwords";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("bookid", bookid);
        myparm.put("wordtype", unitid);
        setCallback(url, myparm, HTTP_FUNC_HBWORDS, null, "", 0);
    }

    public void songlist(String unitid,String type) {
        String url = ApirootUrl + "Lesson/songlist";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("bookid", unitid);
        myparm.put("unitid", type);
        setCallback(url, myparm, HTTP_FUNC_SONGLIST, null, "", 0);
    }

    /**
     * Fetches video units for a book, sending the type under "videotype" with the market id.
     */
    public void videounit(String bookid,int type) {
        String url = ApirootUrl + "bookdata/videounit";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("marketid", "E");
        myparm.put("bookid", bookid);
        myparm.put("videotype", String.valueOf(type));
        setCallback(url, myparm, HTTP_FUNC_VIDEOSONGUNIT, null, "", 0);
    }

    /**
     * The first argument is sent as "unitid", with the type under "videotype".
     */
    public void videotrack(String index,int type) {
        String url = ApirootUrl + "Transform/videotrack";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("unitid", index);
        myparm.put("videotype", String.valueOf(type));
        setCallback(url, myparm, HTTP_FUNC_VIDEOTRACK, null, "", 0);
    }

    public void gh_units(String bookid) {
        String url = ApirootUrl + "Lesson/lessonunit";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("marketid", "E");
        myparm.put("bookid", bookid);
        setCallback(url, myparm, HTTP_FUNC_GHUNIT, null, "", 0);
    }

    public void lessonlist(String bookid,String unitid) {
        String url = ApirootUrl + "Lesson/lessonlist2";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("marketid", "E");
        myparm.put("bookid", bookid);
        myparm.put("unitid", unitid);
        setCallback(url, myparm, HTTP_FUNC_LESSONLIST, null, "", 0);
    }

    /**
     * The unit id argument is sent as "lessonid".
     */
    public void gh_slide(String unitid) {
        String url = ApirootUrl + "Lesson/slide";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("lessonid", unitid);
        setCallback(url, myparm, HTTP_FUNC_GHSLIDE, null, "", 0);
    }

    /**
     * Same lesson id field as gh_slide, plus a fixed type list "(1,2,3,4,5,6)".
     */
    public void gh_slideexer(String unitid) {
        String url = ApirootUrl + "Lesson/slideexer";
        final Map<String, String> myparm = new HashMap<>();
        myparm.put("lessonid", unitid);
        myparm.put("typelist", "(1,2,3,4,5,6)");
        setCallback(url, myparm, HTTP_FUNC_GHEXER, null, "", 0);
    }

}
