/*
 * Builds and sends signed POST requests to a fixed set of server endpoints, then hands each parsed
 * reply to an Android Handler. Each public request method fills a new map with its own fields and
 * passes it to setCallback, together with an endpoint path and a numeric function id. setCallback
 * adds the shared identity, time, nonce and signature fields, serializes the map as JSON and posts
 * it through xUtils. A reply reaches the Handler only if its status code is zero, its function id
 * is in range and it echoes the nonce. The class is a singleton: getInstance refreshes the user id
 * on each call, and the Handler stored by getInstance(Handler) serves every later request until it
 * is replaced.
 */
package com.nordetor.app.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.nordetor.dmxgnyytbkt.application.MyApplication;

import json.JsonUtil;

import app.util.AppSettings;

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
     * Base for every endpoint path below. It is taken from the app.apiroot system property when
     * that is set, otherwise from the built-in default, and is read once when the class loads.
     */
    public static final String ApirootUrl=System.getProperty("app.apiroot", "https://app.example/v3/");
    /**
     * Function ids are sent as funcid and come back as the Message what. Ids above 100 need a
     * nonzero user id, so only 96, 97, 99 and 100 can be sent while the user id is 0. A reply for
     * id n is accepted with any id from n to n+5, so WXQUERYORDER (107) can be answered with the
     * value of GETWXCODE (112).
     */
    public static final int HTTP_FUNC_DOWNLOADUPDATE=99;
    public static final int HTTP_FUNC_LINE=100;

    public static final int HTTP_FUNC_GETHTML=96;
    public static final int HTTP_FUNC_APPLOGIN = 97;
    public static final int HTTP_FUNC_BOOKS = 102;
    public static final int HTTP_FUNC_BOOK_STATUS = 103;
    public static final int HTTP_FUNC_BOOK_TYPE = 104;

    public static final int HTTP_FUNC_BOOK_LIST = 105;
    public static final int HTTP_FUNC_BOOKDETAIL = 106;
    public static final int HTTP_FUNC_WXQUERYORDER = 107;
    public static final int HTTP_FUNC_ALIQUERYORDER = 108;
    public static final int HTTP_FUNC_WXQUERYPAY = 109;
    public static final int HTTP_FUNC_ALIQUERYPAY = 110;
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
    public static final int HTTP_FUNC_STT = 129;

    public static final int HTTP_FUNC_WORDUNIT = 130;
    public static final int HTTP_FUNC_WORDLIST = 131;
    public static final int HTTP_FUNC_WORDTASK = 132;
    public static final int HTTP_FUNC_TEXTUNIT = 133;
    public static final int HTTP_FUNC_TEXTLIST = 134;
    public static final int HTTP_FUNC_TESTUNIT = 135;
    public static final int HTTP_FUNC_TESTLIST = 136;
    public static final int HTTP_FUNC_TESTHISTORY = 137;
    public static final int HTTP_FUNC_SUBMITTEST = 138;
    public static final int HTTP_FUNC_OLDEXERLIST = 139;
    public static final int HTTP_FUNC_WORDBOOK = 140;
    public static final int HTTP_FUNC_ADDFAVORITE = 141;

    public static final int HTTP_FUNC_SPOKENUNIT = 142;
    public static final int HTTP_FUNC_SPOKENLIST = 143;
    public static final int HTTP_FUNC_BIJIUNIT = 144;
    public static final int HTTP_FUNC_BIJIITEMS = 145;
    public static final int HTTP_FUNC_ADDEXERCISE =146;

    public static final int HTTP_FUNC_NEWDICT = 147;
    public static final int HTTP_FUNC_DICTTRANSLATE = 148;
    public static final int HTTP_FUNC_UNITWORDS_STUDIED=149;
    public static final int HTTP_FUNC_VIDEOSONGUNIT=151;
    public static final int HTTP_FUNC_SONGLIST=152;

    public static final int HTTP_FUNC_GAMEUNIT=153;
    public static final int HTTP_FUNC_GAMEWORDS=154;
    public static final int HTTP_FUNC_GETQCODE=155;
    public static final int HTTP_FUNC_SIMILAR=156;
    public static final int HTTP_FUNC_WORDGROUP=157;
    public static final int HTTP_FUNC_EXERBOOKCATA=158;
    public static final int HTTP_FUNC_EXERBOOKLIST=159;
    public static final int HTTP_FUNC_GHUNIT=160;
    public static final int HTTP_FUNC_LESSONLIST=161;
    public static final int HTTP_FUNC_VIDEOTRACK=162;
    public static final int HTTP_FUNC_PATTERNUNIT=163;
    public static final int HTTP_FUNC_PATTERNLIST=164;

    public static final int HTTP_FUNC_GHSLIDE=165;
    public static final int HTTP_FUNC_GHEXER=166;
    public static final int HTTP_FUNC_GETWORDBYID=169;
    public static final int HTTP_FUNC_WORDEXERCISES=170;
    public static final int HTTP_FUNC_GETURL=171;
    public static final int HTTP_FUNC_SAVEUSERINFO=172;
    public static final int HTTP_FUNC_GETLASTDEVICE=173;


    /**
     * Sent as appid and appversion with every request, and both are covered by the signature.
     */
    public String m_packagename="com.example.app";
    public String m_appversion=String.valueOf(100006);
    /**
     * Decimal string of MyApplication.appSettings.pageIndex, rewritten by each getInstance call.
     * setCallback parses it with Integer.parseInt, so it must stay an integer string.
     */
    public String m_userid;

    /**
     * Default receiver for replies. Each request captures it when the request is sent, so
     * replacing it later does not reroute requests already in flight.
     */
    private Handler handler;

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AsyncHttpPost instance = null;

    private AsyncHttpPost() {
    }

    /**
     * Returns the shared instance after refreshing the user id, and makes mHandler the receiver
     * for all later requests from any caller. Passing null means later replies produce no
     * messages.
     */
    public static AsyncHttpPost getInstance(Handler mHandler) {
        instance=getInstance();
        instance.handler= mHandler;

        return instance;
    }

    /**
     * Creates the instance on first use, then loads the user id. When appSettings.pageIndex is
     * zero or negative, it is replaced by the UserID int from the kaouyu preferences, or 0 if none
     * is stored. For example, a stored UserID of 5821 gives m_userid "5821"; with nothing stored
     * it stays "0", and setCallback then refuses every id above 100.
     */
    public static AsyncHttpPost getInstance(){
        if(instance==null)
            instance = new AsyncHttpPost();
        if(MyApplication.appSettings.pageIndex <=0)
            MyApplication.appSettings.pageIndex = MyApplication.getAppContext().getSharedPreferences("kaouyu", Context.MODE_PRIVATE).getInt("UserID", 0);

        instance.m_userid=String.valueOf(MyApplication.appSettings.pageIndex);

        return instance;
    }

    /**
     * Sends with whichever Handler the field holds at this moment.
     */
    private void setCallback(String urlstr, Map<String, String> m_json,int funcid, File AudioScore, String FileText,final int buf) {
        setCallback(urlstr,m_json,funcid,AudioScore,FileText,buf,handler);
    }

    /**
     * Adds the common fields, signs the map, posts it and routes the reply. buf is passed
     * unchanged to msg.arg1 so a caller can tell parallel replies apart. The caller's map is
     * modified in place.
     */
    private void setCallback(String urlstr, Map<String, String> m_json,int funcid, File AudioScore, String FileText,final int buf, final Handler mHandler) {
        // Refuses ids above 100 while the user id is 0: a toast shows the user id and funcid, and
        // no request or Handler message follows. Ids 96 to 100 pass, so gethtml and
        // transform_login can run first.
        if((funcid>100)&&(Integer.parseInt(m_userid)==0)) {
            ToastUtil.showShort("用户信息无效，请退出App后重试。"+m_userid+":"+funcid);
            return;
        }
        // These common keys overwrite any same-named key a request method already put in the map.
        m_json.put("userid", m_userid);
        m_json.put("appid", m_packagename);
        m_json.put("appversion", m_appversion);
        m_json.put("api", "3");
        // Unix time in whole seconds, cast to int.
        m_json.put("time", String.valueOf((int) (System.currentTimeMillis() / 1000)));
        m_json.put("funcid", String.valueOf(funcid));
        // Eight random characters. The reply must echo this exact string, which ties each reply to
        // its own request.
        final String  randstr= AppUtils.randomString(8);
        m_json.put("nonce", randstr);

        // The signature covers every field put so far, so all fields must be added before this
        // point. If signing throws, signal stays empty and the request is still sent.
        String signal="";
        try {
            signal = AppUtils.buildSignedQuery(m_json,0);
        }catch(Exception e){
            e.printStackTrace();
        }
        RequestParams params= new RequestParams();
        // A file switches the body to multipart, carrying the file and its text beside the JSON.
        // Without a file, FileText is not sent.
        if(AudioScore!=null) {
            params.setMultipart(true);
            params.addBodyParameter("AudioScore", AudioScore);
            params.addBodyParameter("FileText",FileText);
        }

        // Added after signing, so the signature is not computed over itself.
        m_json.put("signal",signal);
        // Every field, signal included, travels as one JSON string in the JsonData body parameter.
        params.addBodyParameter("JsonData", JsonUtil.toJson(m_json));
        params.setUri(urlstr);
        // A server slower than 30 seconds to connect or to send data ends in onError.
        params.setReadTimeout(30000);
        params.setConnectTimeout(30000);
        // The anonymous callback keeps its own result and hasError for each request.
        x.http().post(params, new Callback.CacheCallback<String>() {

            String result = null;
            boolean hasError=false;
            // Returning false declines any cached copy.
            @Override
            public boolean onCache(String s) {
                return false;
            }

            @Override
            public void onSuccess(String s) {
                // An empty or null body is reported as what = -funcid with an empty string obj,
                // for example -131 for a word list. Handlers can therefore read negative ids as no
                // data.
                if(!TextUtils.isEmpty(s)){
                    result = s;
                }else{
                    if(mHandler!=null){
                        Message msg = mHandler.obtainMessage(-funcid, "");
                        mHandler.sendMessage(msg);
                    }
                    return;
                }
                JSONArray jsonresult = null;
                try {
                    // The body must be a JSON array; anything else shows a toast, and the Handler
                    // receives nothing.
                    jsonresult = new JSONArray(result);
                }catch (JSONException e){
                    Toast.makeText(x.app(),"解析数据错误。",Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                    return;
                }
                // Response layout: [code, message, funcid, nonce, data]
                int respcode = jsonresult.optInt(0,-1);
                String respmsg = jsonresult.optString(1,"");
                // A nonzero code, or a first element that is absent or not numeric (read as -1),
                // shows the server message and stops here.
                if(respcode!=0){
                    Toast.makeText(x.app(),respmsg,Toast.LENGTH_LONG).show();
                    return;
                }
                int respfunc = jsonresult.optInt(2,0);
                String respnonce = jsonresult.optString(3,"");
                // respfunc is accepted from funcid to funcid+5. A request with funcid 131 accepts
                // 131 to 136 and drops 130 or 137. A nonce that differs from randstr is also
                // dropped. Rejected replies only show respmsg.
                if((respfunc<funcid) || (respfunc > funcid+5) || (!respnonce.equals(randstr))){
                    Toast.makeText(x.app(),respmsg,Toast.LENGTH_LONG).show();
                    return;
                }
                // what is the reply's own id, not funcid, so the handler switch must cover every
                // id the server may answer with. obj is element 4 when that is a JSON array,
                // otherwise null.
                if(mHandler!=null) {
                    Message msg = mHandler.obtainMessage(respfunc, "");
                    msg.obj = jsonresult.optJSONArray(4);
                    msg.arg1 = buf;
                    mHandler.sendMessage(msg);
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Transport failures and HTTP error statuses end here with only a toast. The
                // Handler gets no message, so a caller waiting on it is not told.
                hasError=true;
                Toast.makeText(x.app(),throwable.getMessage(),Toast.LENGTH_LONG).show();
                if( throwable instanceof HttpException) {
                    HttpException httpEx = (HttpException) throwable;
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                // Cancellation also shows only a toast and sends nothing to the Handler.
                Toast.makeText(x.app(),"cancelled",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * Uses id 96, which is below the user id check, so it works while the user id is 0.
     */
    public void gethtml(String FileName)
    {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("filename", FileName);
        setCallback(ApirootUrl + "Ufiles/gethtml", m_json,HTTP_FUNC_GETHTML,null,"",0);
    }

    /**
     * Uploads an audio file with its text. Replies arrive with what in 129 to 134 and arg1 = 0.
     */
    public void audioscore(File AudioScore, String FileText, String format) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("format",format);
        setCallback(ApirootUrl + "Ufiles/audioscore", m_json, HTTP_FUNC_STT, AudioScore, FileText,0);
    }

    /**
     * Same upload as audioscore, but passes i through to msg.arg1, so a reply with arg1 = 3 can be
     * matched to item 3.
     */
    public void audioscore2(File AudioScore, String FileText, String format,int i) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("format",format);
        setCallback(ApirootUrl + "Ufiles/audioscore", m_json, HTTP_FUNC_STT, AudioScore, FileText,i);
    }

    /**
     * Login request with id 97, allowed while the user id is 0. The device info, userindex and
     * fixed market and version fields are all covered by the signature.
     */
    public void transform_login(String userindex) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("mobileinfo", AppUtils.getDeviceInfo());
        m_json.put("marketid", "A");
        m_json.put("userindex", userindex);
        m_json.put("advs", "1");
        m_json.put("innerversion", "10000600");
        setCallback(ApirootUrl + "Serve/userlogin3", m_json, HTTP_FUNC_APPLOGIN, null, "", 0);
    }

    /**
     * Sends only the common fields.
     */
    public void qrcode() {
        Map<String, String> m_json = new HashMap<String, String>();
        setCallback(ApirootUrl + "WXpay/qrcode", m_json, HTTP_FUNC_WXCODE, null, "",0);
    }

    public void appinfo() {
        Map<String, String> m_json = new HashMap<String, String>();
        setCallback(ApirootUrl + "Serve/appinfo", m_json, HTTP_FUNC_APPINFO, null, "",0);
    }

    public void service_qcode() {
        Map<String, String> m_json = new HashMap<String, String>();
        setCallback(ApirootUrl + "Ufiles/getqcode2", m_json, HTTP_FUNC_GETQCODE, null, "",0);
    }

    /**
     * Sends openid under the key code, together with the application's device id.
     */
    public void wxfindpay(String openid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("code", openid);
        m_json.put("deviceid",MyApplication.getInstance().m_DeviceID);
        setCallback(ApirootUrl + "WXpay/findpay", m_json, HTTP_FUNC_WXFINDPAY, null, "",0);

    }

    public void alifindpay(String aliuserid, String authcode) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("aliuserid",aliuserid);
        m_json.put("authcode", authcode);
        m_json.put("deviceid",MyApplication.getInstance().m_DeviceID);
        setCallback(ApirootUrl + "ALIpay/findpay", m_json, HTTP_FUNC_ALIFINDPAY, null, "",0);

    }

    /**
     * Sends only the common fields; the reply comes back with id 124 to 129.
     */
    public void findaliauth() {
        Map<String, String> m_json = new HashMap<String, String>();
        setCallback(ApirootUrl + "ALIpay/findaliauth", m_json, HTTP_FUNC_ALIFINDAUTH, null, "",0);

    }

    /**
     * Sends a servcode drawn by AppUtils.randomInt between 100000 and 999999, along with the
     * current book, resource and data versions, SDK level and device details. The code is not
     * stored here, so it lives on only in the request.
     */
    public void servicecode() {
        AppSettings settings=MyApplication.appSettings;
        String mobileinfo=AppUtils.getDeviceInfo();
        int servicecode= AppUtils.randomInt(100000,999999);
        String deviceid=MyApplication.getInstance().m_DeviceID;
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("marketid", "A");
        m_json.put("bookid", String.valueOf(settings.curBook));
        m_json.put("versdk", String.valueOf(Build.VERSION.SDK_INT));
        m_json.put("verres",String.valueOf(settings.verResource));
        m_json.put("verdata",String.valueOf(settings.verData));
        m_json.put("mobileinfo",mobileinfo);
        m_json.put("deviceid",deviceid);
        m_json.put("servcode",String.valueOf(servicecode));
        m_json.put("innerversion","10000600");
        setCallback(ApirootUrl + "Serve/servicecode", m_json, HTTP_FUNC_SERVICECODE, null, "",0);

    }

    /**
     * bookid is sent as its decimal string.
     */
    public void new_books(int bookid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("marketid", "A");
        m_json.put("bookid", String.valueOf(bookid));
        setCallback(ApirootUrl + "bookdata/bookinfo2", m_json, HTTP_FUNC_BOOKS, null, "",0);
    }

    public void new_myorder() {
        Map<String, String> m_json = new HashMap<String, String>();
        setCallback(ApirootUrl + "userdata/getpays", m_json, HTTP_FUNC_ORDERLIST, null, "",0);
    }

    public void book_type() {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("marketid", "A");
        setCallback(ApirootUrl + "bookdata/getbooktype", m_json, HTTP_FUNC_BOOK_TYPE, null, "",0);
    }

    public void book_list(String booktype) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("marketid", "A");
        m_json.put("bookname", booktype);
        m_json.put("querytype", "1");
        setCallback(ApirootUrl + "bookdata/getbooklist", m_json, HTTP_FUNC_BOOK_LIST, null, "",0);
    }

    /**
     * bookid is sent as the string given, with no conversion.
     */
    public void bookdetail(String bookid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("bookid", bookid);
        setCallback(ApirootUrl + "bookdata/bookdetail", m_json, HTTP_FUNC_BOOKDETAIL, null, "",0);
    }

    /**
     * Shares WXpay/querypay with comfirm_wxcodepay. Only the function id (107 vs 114) and the
     * tradeno field tell the two replies apart.
     */
    public void new_wxqueryorder(int bookid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("bookid", String.valueOf(bookid));
        setCallback(ApirootUrl + "WXpay/querypay", m_json, HTTP_FUNC_WXQUERYORDER, null, "",0);
    }

    /**
     * Shares ALIpay/querypay with comfirm_alicodepay; id 108 here against 115 there.
     */
    public void new_aliqueryorder(int bookid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("bookid", String.valueOf(bookid));
        setCallback(ApirootUrl + "ALIpay/querypay", m_json, HTTP_FUNC_ALIQUERYORDER, null, "",0);
    }

    public void getwxcode(int bookid, String fee) {
        String deviceid=MyApplication.getInstance().m_DeviceID;
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("bookid", String.valueOf(bookid));
        m_json.put("marketid","A");
        m_json.put("saleprice", fee);
        m_json.put("deviceid",deviceid);
        m_json.put("mobileinfo", AppUtils.getDeviceInfo());
        setCallback(ApirootUrl + "WXpay/getpaycode", m_json, HTTP_FUNC_GETWXCODE, null, "",0);
    }

    /**
     * wxali 0 selects the WXpay request with id 109. Any other value, such as 1, selects ALIpay
     * with id 110. Both carry the same fields.
     */
    public void payorder(int wxali, String bookid, String fee) {
        String deviceid=MyApplication.getInstance().m_DeviceID;
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("bookid", bookid);
        m_json.put("marketid","A");
        m_json.put("deviceid",deviceid);
        m_json.put("mobileinfo", AppUtils.getDeviceInfo());
        m_json.put("saleprice", String.valueOf(fee));
        if(wxali==0) {
            setCallback(ApirootUrl + "WXpay/wxreqpay", m_json, HTTP_FUNC_WXQUERYPAY, null, "",0);
        }
        else
            setCallback(ApirootUrl + "ALIpay/alireqpay", m_json, HTTP_FUNC_ALIQUERYPAY, null, "",0);
    }

    public void getalicode(int bookid, String fee) {
        String deviceid=MyApplication.getInstance().m_DeviceID;
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("bookid", String.valueOf(bookid));
        m_json.put("marketid","A");
        m_json.put("saleprice", fee);
        m_json.put("deviceid",deviceid);
        m_json.put("mobileinfo", AppUtils.getDeviceInfo());
        setCallback(ApirootUrl + "ALIpay/getpaycode", m_json, HTTP_FUNC_GETALICODE, null, "",0);
    }

    /**
     * Confirms a code payment by trade number on the same endpoint that new_wxqueryorder uses.
     */
    public void comfirm_wxcodepay(int bookid, String tradeno) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("bookid", String.valueOf(bookid));
        m_json.put("marketid","A");
        m_json.put("tradeno", tradeno);
        setCallback(ApirootUrl + "WXpay/querypay", m_json, HTTP_FUNC_COMFIRM_WXPAY, null, "",0);
    }

    public void comfirm_alicodepay(int bookid, String tradeno) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("bookid", String.valueOf(bookid));
        m_json.put("marketid","A");
        m_json.put("tradeno", tradeno);
        setCallback(ApirootUrl + "ALIpay/querypay", m_json, HTTP_FUNC_COMFIRM_ALIPAY, null, "",0);
    }

    /**
     * Sends the book id as given along with the fixed market field.
     */
    public void wordunits(String bookid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("marketid","A");
        m_json.put("bookid", bookid);
        setCallback(ApirootUrl + "bookdata/wordunit2", m_json, HTTP_FUNC_WORDUNIT, null, "",0);
    }

    /**
     * A level above 0 adds exercise = level, type (1,2,3,4,5,6), count 2 and random 1. A level of
     * 0 or below sends only unitid.
     */
    public void wordlist(String subunitid, int level) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("unitid", subunitid);
        if(level>0) {
            m_json.put("exercise", String.valueOf(level));
            m_json.put("type", "(1,2,3,4,5,6)");
            m_json.put("count", "2");
            m_json.put("random","1");
        }
        setCallback(ApirootUrl + "bookdata/wordlist3", m_json, HTTP_FUNC_WORDLIST, null, "",0);
    }

    /**
     * The three completed_task methods post to the same word_task endpoint with id 132 and differ
     * only in the key of the last score. Here examplescore goes out as excount and readscore goes
     * out as examplescore.
     */
    public void completed_task1(String subunitid,String wordid, String examplescore,String readscore) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("unitid", subunitid);
        m_json.put("wordid", wordid);
        m_json.put("excount", examplescore);
        m_json.put("examplescore", readscore);
        setCallback(ApirootUrl + "Transform/word_task", m_json, HTTP_FUNC_WORDTASK, null, "",0);
    }

    /**
     * Sends the last score under readscore.
     */
    public void completed_task2(String subunitid,String wordid, String examplescore,String readscore) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("unitid", subunitid);
        m_json.put("wordid", wordid);
        m_json.put("excount", examplescore);
        m_json.put("readscore", readscore);
        setCallback(ApirootUrl + "Transform/word_task", m_json, HTTP_FUNC_WORDTASK, null, "",0);
    }

    /**
     * Sends the last score under writescore.
     */
    public void completed_task3(String subunitid,String wordid, String examplescore,String writescore) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("unitid", subunitid);
        m_json.put("wordid", wordid);
        m_json.put("excount", examplescore);
        m_json.put("writescore", writescore);
        setCallback(ApirootUrl + "Transform/word_task", m_json, HTTP_FUNC_WORDTASK, null, "",0);
    }

    public void unitwordstudied(String subunitid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("unitid", subunitid);
        setCallback(ApirootUrl + "bookdata/wordstudied", m_json, HTTP_FUNC_UNITWORDS_STUDIED, null, "",0);
    }


    /**
     * gametype is sent as its decimal string alongside the book.
     */
    public void gameunits(String bookid,int gametype) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("marketid","A");
        m_json.put("bookid", bookid);
        m_json.put("gametype", String.valueOf(gametype));
        setCallback(ApirootUrl + "game/gameunit", m_json, HTTP_FUNC_GAMEUNIT, null, "",0);
    }

    public void gamewords(String subunitid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("unitid", subunitid);
        setCallback(ApirootUrl + "game/gameword", m_json, HTTP_FUNC_GAMEWORDS, null, "",0);
    }

    /**
     * Replies use id 151, so a handler may see 151 to 156, a range that includes SONGLIST,
     * GAMEUNIT and GAMEWORDS.
     */
    public void videounit(String bookid, int videotype) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("marketid","A");
        m_json.put("bookid", bookid);
        m_json.put("videotype", String.valueOf(videotype));
        setCallback(ApirootUrl + "bookdata/videounit", m_json, HTTP_FUNC_VIDEOSONGUNIT, null, "",0);
    }

    public void gh_units(String bookid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("marketid","A");
        m_json.put("bookid", bookid);
        setCallback(ApirootUrl + "Lesson/lessonunit", m_json, HTTP_FUNC_GHUNIT, null, "",0);
    }

    /**
     * lessonInfo is sent as unitid.
     */
    public void lessonlist(String bookid, String lessonInfo) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("marketid","A");
        m_json.put("bookid", bookid);
        m_json.put("unitid", lessonInfo);
        setCallback(ApirootUrl + "Lesson/lessonlist2", m_json, HTTP_FUNC_LESSONLIST, null, "",0);
    }

    public void patternunit(String bookid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("marketid","A");
        m_json.put("bookid", bookid);
        setCallback(ApirootUrl + "Lesson/patternunit", m_json, HTTP_FUNC_PATTERNUNIT, null, "",0);
    }

    /**
     * lessonInfo is sent as unitid.
     */
    public void patternlist(String lessonInfo) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("unitid", lessonInfo);
        setCallback(ApirootUrl + "Lesson/patternlist", m_json, HTTP_FUNC_PATTERNLIST, null, "",0);
    }
    public void bijiunits(String bookid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("marketid","A");
        m_json.put("bookid", bookid);
        setCallback(ApirootUrl + "bookdata/noteunit", m_json, HTTP_FUNC_BIJIUNIT, null, "",0);
    }

    /**
     * lessonInfo is sent as unitid.
     */
    public void bijiitems(String lessonInfo) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("unitid", lessonInfo);
        setCallback(ApirootUrl + "bookdata/XBNotes", m_json, HTTP_FUNC_BIJIITEMS, null, "",0);
    }

    public void spokenunit(String bookid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("bookid", bookid);
        setCallback(ApirootUrl + "bookdata/spokenunit", m_json, HTTP_FUNC_SPOKENUNIT, null, "",0);
    }

    /**
     * All three ids are sent as the strings given.
     */
    public void Addexercise(String bookid, String unitid, String exerid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("bookid", bookid);
        m_json.put("unitid", unitid);
        m_json.put("exerid", exerid);
        setCallback(ApirootUrl + "exerdata/addexercise", m_json, HTTP_FUNC_ADDEXERCISE, null, "",0);
    }

    public void spokenlist(String spokenid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("marketid","A");
        m_json.put("unitid", spokenid);
        setCallback(ApirootUrl + "bookdata/spokenlist", m_json, HTTP_FUNC_SPOKENLIST, null, "",0);
    }

    /**
     * Uses the TEXTLIST id (134), so replies from sentancelist reach the handler as text-list
     * messages.
     */
    public void sentancelist(String pageid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("unitid", pageid);
        setCallback(ApirootUrl + "bookdata/sentancelist", m_json, HTTP_FUNC_TEXTLIST, null, "",0);
    }

    public void textunits(String bookid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("marketid","A");
        m_json.put("bookid", bookid);
        setCallback(ApirootUrl + "bookdata/textbookunit", m_json, HTTP_FUNC_TEXTUNIT, null, "",0);
    }

    public void songlist(String bookid,String pageid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("bookid",bookid);
        m_json.put("unitid", pageid);
        setCallback(ApirootUrl + "Lesson/songlist", m_json, HTTP_FUNC_SONGLIST, null, "",0);
    }

    public void videotrack(String unitid,int videotype) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("unitid",unitid);
        m_json.put("videotype", String.valueOf(videotype));
        setCallback(ApirootUrl + "Transform/videotrack", m_json, HTTP_FUNC_VIDEOTRACK, null, "",0);
    }

    public void testunits(String bookid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("marketid","A");
        m_json.put("bookid", bookid);
        setCallback(ApirootUrl + "exerdata/exerunit2", m_json, HTTP_FUNC_TESTUNIT, null, "",0);
    }

    /**
     * Asks for 20 random items. When appSettings.curBook is 125 or 187, typelist leaves out 7 and
     * 9; for any other book it includes them.
     */
    public void get_testlist(String subunitid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("unitid", subunitid);
        m_json.put("count","20");
        if(MyApplication.appSettings.curBook==125 ||MyApplication.appSettings.curBook==187)
            m_json.put("typelist","(1,2,3,4,5,6,10,11,12,13,16)");
        else
            m_json.put("typelist","(1,2,3,4,5,6,7,9,10,11,12,13,16)");
        m_json.put("random","1");
        setCallback(ApirootUrl + "exerdata/exerlist", m_json, HTTP_FUNC_TESTLIST, null, "",0);
    }

    /**
     * Sends types 4, 8 and 17 with count 0 and random 0.
     */
    public void WordExercises(String wordid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("wordid", wordid);
        m_json.put("type","(4,8,17)");
        m_json.put("count","0");
        m_json.put("random","0");
        setCallback(ApirootUrl + "exerdata/wordexercises", m_json, HTTP_FUNC_WORDEXERCISES, null, "",0);
    }

    public void exerbookcata() {
        Map<String, String> m_json = new HashMap<String, String>();
        setCallback(ApirootUrl + "exerdata/exerbookcata", m_json, HTTP_FUNC_EXERBOOKCATA, null, "",0);
    }

    /**
     * Both ints are sent as decimal strings, catid under exertype.
     */
    public void exerbooklist(int bookid,int catid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("bookid", String.valueOf(bookid));
        m_json.put("exertype", String.valueOf(catid));
        setCallback(ApirootUrl + "exerdata/exerbooklist", m_json, HTTP_FUNC_EXERBOOKLIST, null, "",0);
    }

    public void getwordgroup(int groupid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("groupid", String.valueOf(groupid));
        setCallback(ApirootUrl + "bookdata/wordgroup", m_json, HTTP_FUNC_WORDGROUP, null, "",0);
    }

    public void getsimilar(int wordid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("similarid", String.valueOf(wordid));
        setCallback(ApirootUrl + "bookdata/wordsimilar", m_json, HTTP_FUNC_SIMILAR, null, "",0);
    }

    public void testhistory(String subunitid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("unitid", subunitid);
        setCallback(ApirootUrl + "exerdata/getexerrecord", m_json, HTTP_FUNC_TESTHISTORY, null, "",0);
    }

    /**
     * All values are passed as strings; answers carries whatever serialized form the caller built.
     */
    public void submittest(String bookid, String unitid, String answers, String score, String usetimes, String rightrate) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("bookid", bookid);
        m_json.put("unitid", unitid);
        m_json.put("score", score);
        m_json.put("usetimes", usetimes);
        m_json.put("rightrate", rightrate);
        m_json.put("answers", answers);
        setCallback(ApirootUrl + "exerdata/submitjsontest", m_json, HTTP_FUNC_SUBMITTEST, null, "",0);
    }

    /**
     * bookid goes out as unitid and rightcount as recordid.
     */
    public void getoldexer(String bookid, String rightcount) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("unitid", bookid);
        m_json.put("recordid",rightcount);
        setCallback(ApirootUrl + "exerdata/getoldexer", m_json, HTTP_FUNC_OLDEXERLIST, null, "",0);
    }

    /**
     * pageid and pagecount become pageindex and pagesize.
     */
    public void getwordbook(int pageid,int pagecount) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("pageindex", String.valueOf(pageid));
        m_json.put("pagesize", String.valueOf(pagecount));
        setCallback(ApirootUrl + "wordbook/getwordbook", m_json, HTTP_FUNC_WORDBOOK, null, "",0);
    }

    /**
     * The ints are sent as decimal strings and wordid as given.
     */
    public void addfavorite(int bookid, String wordid, int wordtype,int unitid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("wordtype", String.valueOf(wordtype));
        m_json.put("wordid", wordid);
        m_json.put("unitid",  String.valueOf(unitid));
        m_json.put("bookid", String.valueOf(bookid));
        setCallback(ApirootUrl + "wordbook/addword", m_json, HTTP_FUNC_ADDFAVORITE, null, "",0);
    }

    /**
     * hanz is always 0 for this call.
     */
    public void newdict(String word) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("word", word);
        m_json.put("hanz","0");
        setCallback(ApirootUrl + "Ufiles2/newdict", m_json, HTTP_FUNC_NEWDICT, null, "",0);
    }

    /**
     * lanid is sent under the key from.
     */
    public void dicttranslate(String word, String lanid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("word", word);
        m_json.put("from",lanid);
        setCallback(ApirootUrl + "Picturedict/dicttranslate", m_json, HTTP_FUNC_DICTTRANSLATE, null, "",0);
    }

    public void gh_slide(String lessonid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("lessonid", lessonid);
        setCallback(ApirootUrl + "Lesson/slide", m_json, HTTP_FUNC_GHSLIDE, null, "",0);
    }

    /**
     * Limits the exercises to typelist (1,2,3,4,5,6).
     */
    public void gh_slideexer(String lessonid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("lessonid", lessonid);
        m_json.put("typelist","(1,2,3,4,5,6)");
        setCallback(ApirootUrl + "Lesson/slideexer", m_json, HTTP_FUNC_GHEXER, null, "",0);
    }

    /**
     * Sends phonetic 1 with the word id.
     */
    public void GetWord_ByID(String wordid) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("wordid", wordid);
        m_json.put("phonetic","1");
        setCallback(ApirootUrl + "bookdata/oneword", m_json, HTTP_FUNC_GETWORDBYID, null, "",0);
    }

    /**
     * Reply id 171 lets 171 to 176 through.
     */
    public void getURL(String mp3file) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("filename", mp3file);
        setCallback(ApirootUrl + "Ufiles/getdownloadurl", m_json, HTTP_FUNC_GETURL, null, "",0);
    }

    /**
     * token is sent as openid, together with the device id.
     */
    public void saveuserinfo(String token) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("openid", token);
        m_json.put("deviceid",MyApplication.getInstance().m_DeviceID);
        setCallback(ApirootUrl + "Serve/saveuserinfo", m_json, HTTP_FUNC_SAVEUSERINFO, null, "",0);
    }

    /**
     * Sends through the given handler for this request only. The shared handler field is not
     * changed, so other requests keep their receiver.
     */
    public void getlastdevice(Handler handler, String token) {
        Map<String, String> m_json = new HashMap<String, String>();
        m_json.put("userindex", token);
        setCallback(ApirootUrl + "Serve/getlastdevice2", m_json, HTTP_FUNC_GETLASTDEVICE, null, "",0,handler);
    }

}
