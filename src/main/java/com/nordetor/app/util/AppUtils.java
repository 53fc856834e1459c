/*
 * Collects stateless static helpers for an Android app: request signing, PCM-to-WAV conversion,
 * hex and hash formatting, bitmap composition, device and brand detection, and opening app-store
 * pages. Brand handling runs through getBrandTag, whose tag strings gotoAppDetail and
 * openAppComment compare to pick a store intent. Signing chains getSignatures, getSignatureMd5,
 * buildSignedQuery and hmacSha1Base64, and reads the key and application instance held by
 * MyApplication. getUniqueId combines getBuildSignature and, on older platforms, getWlanMacAddress
 * into a UUID string. No method keeps state between calls, so they can be called in any order.
 */
package com.nordetor.app.util;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.nordetor.dmxgnyytbkt.application.MyApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Declared abstract and given only static members, so callers use it through the class name and
 * never create an instance.
 */
public abstract class AppUtils {
    /**
     * Returns {parent directory with a trailing separator, file name}. For example "/a/b/c.txt"
     * gives {"/a/b/", "c.txt"}, a bare "c.txt" gives {"", "c.txt"}, and null or empty input gives
     * {"", ""}.
     */
    public static String[] splitPath(String str) {
        if (str != null && !str.isEmpty()) {
            File file = new File(str);
            String name = file.getName();
            String parent = file.getParent();
            String sep=File.separator;
            if (parent != null) {
                // A root parent such as "/" already ends with the separator, so the check stops it
                // from being doubled.
                if (!parent.endsWith(sep)) {
                    parent = parent + sep;
                }
            } else {
                parent = "";
            }
            return new String[]{parent, name};
        }
        return new String[]{"", ""};
    }
    /**
     * Builds the signed form of a parameter map. The TreeMap sorts keys in natural order, so the
     * same map always produces the same string to sign, whatever order the caller inserted the
     * entries in.
     */
    public static String buildSignedQuery(Map map, int encodeUrl) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        TreeMap treeMap = new TreeMap(map);
        StringBuilder sb = new StringBuilder();
        // Keys and values are cast to String, so the map must hold only String keys and non-null
        // String values, or the loop throws.
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // The existing "signal" entry is left out, so an already signed map can be signed
            // again without its old signature feeding into the new one. Empty values are dropped
            // as well.
            if (!key.equals("signal") && !value.equals("")) {
                sb.append(key);
                sb.append("=");
                sb.append(value);
                // Each pair ends with "&". For {b:"2", a:"1"} the query is "a=1&b=2&", and the
                // string signed becomes "a=1&b=2&appsignature=<md5>".
                sb.append("&");
            }
        }
        String query = sb.toString();
        // Mixes the MD5 of this app's own signing certificate into the signed text, so a different
        // certificate produces a different signature. If no signature can be read, an empty string
        // is used.
        String signatureMd5 = getSignatureMd5();
        String signSource = query + "appsignature=" + signatureMd5;
        // With encodeUrl == 1 the caller receives a full query string with the URL-encoded
        // signature appended. Any other value returns only the bare Base64 signature.
        if (encodeUrl == 1) {
            String signal = hmacSha1Base64(signSource, MyApplication.signKey, encodeUrl);
            return "?" + query + "&signal=" + signal;
        }
        return hmacSha1Base64(signSource, MyApplication.signKey, encodeUrl);
    }


    /**
     * Prepends a 44-byte WAV header to raw PCM data and copies the samples after it. The format is
     * fixed at 16 kHz, mono, 16-bit integer PCM, so the input must already be in that format.
     * Returns false on a missing input, an unexpected header size, an undeletable output, an I/O
     * error, or a failed deletion of the PCM file.
     */
    public static boolean convertPcmToWav(String pcmFileName, String wavFileName, boolean deletePcm) {
        File file = new File(pcmFileName);
        if (!file.exists()) {
            return false;
        }
        // The file length is cast to int, so it is taken as the data size in bytes.
        int length = (int) file.length();
        WavHeader wavHeader = new WavHeader();
        // The RIFF chunk size counts everything after its own 8-byte id and size fields: 36 more
        // header bytes plus the data. For example, 32000 PCM bytes give 32036.
        wavHeader.chunkSize = length + 36;
        wavHeader.fmtSize = 16;
        wavHeader.bitsPerSample = 16;
        wavHeader.numChannels = 1;
        wavHeader.audioFormat = (short) 1;
        wavHeader.sampleRate = 16000;
        // Block align is bytes per frame: 16 bits / 8 = 2 bytes for one channel. Byte rate is then
        // 2 * 16000 = 32000 bytes per second.
        wavHeader.blockAlign = (short) (16 / 8);
        wavHeader.byteRate = wavHeader.blockAlign * 16000;
        wavHeader.dataSize = length;
        try {
            byte[] bytes = wavHeader.toBytes();
            // A standard PCM WAV header is exactly 44 bytes. Any other size means the header would
            // misdescribe the data, so the output file is not written.
            if (bytes.length != 44) {
                return false;
            }
            File wavFile = new File(wavFileName);
            // An existing output file is removed first. If removal fails the method stops instead
            // of writing over it.
            if (wavFile.exists() && !wavFile.delete()) {
                return false;
            }
            try {
                byte[] buffer = new byte[4096];
                OutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(wavFileName));
                bufferedOutputStream.write(bytes, 0, bytes.length);
                InputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                // Copies in 4 KB chunks until read returns -1 at end of stream, writing only the
                // number of bytes actually read each time.
                int read = bufferedInputStream.read(buffer);
                while (read != -1) {
                    bufferedOutputStream.write(buffer, 0, read);
                    read = bufferedInputStream.read(buffer);
                }
                bufferedInputStream.close();
                bufferedOutputStream.close();
                // When deletePcm is false this succeeds right away. Otherwise success also
                // requires that the source PCM file is deleted.
                if (!deletePcm || file.delete()) {
                    Log.i("PcmToWav", "makePCMFileToWAVFile  success!" + new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.getDefault()).format(new Date()));
                    return true;
                }
                return false;
            } catch (IOException e) {
                String message = e.getMessage();
                if (message != null) {
                    Log.e("PcmToWav", message);
                } else {
                    Log.e("PcmToWav", "NULL MESSAGE");
                }
                return false;
            }
        } catch (IOException headerException) {
            String headerMessage = headerException.getMessage();
            if (headerMessage != null) {
                Log.e("PcmToWav", headerMessage);
            } else {
                Log.e("PcmToWav", "NULL MESSAGE");
            }
            return false;
        }
    }

    /**
     * Lower-case hex of each byte, two characters per byte, so a 16-byte digest gives 32
     * characters. Returns null for null input.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 turns the signed byte into 0..255 before formatting. For example,
            // byte -1 becomes 255, which gives "ff".
            String hexString = Integer.toString(bytes[i] & 255, 16);
            if (hexString.length() == 1) {
                // Single-digit values are zero-padded: 10 formats as "a" and is stored as "0a".
                hexString = '0' + hexString;
            }
            sb.append(hexString);
        }
        return sb.toString();
    }


    /**
     * Same two-digits-per-byte encoding as bytesToHex, with the whole result upper-cased at the
     * end: {10, -1} gives "0AFF". The array must not be null.
     */
    public static String bytesToHexUpper(byte[] bytData) {

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bytData.length; i++) {
            int v = bytData[i] & 0xFF;
            String hexStr = Integer.toHexString(v);
            if (hexStr.length() == 1) {
                stringBuilder.append("0").append(hexStr);
            } else {
                stringBuilder.append(hexStr);
            }
        }
        return stringBuilder.toString().toUpperCase();
    }

    /**
     * Returns the installed version code of packageName, or -1 when the package is not installed.
     * On API 28 and above the long version code is used; older releases have only the int field.
     */
    public static long getAppVersionCode(Context context, String packageName) {
        long longVersionCode = -1L;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                if (Build.VERSION.SDK_INT >= 28) {
                    longVersionCode = packageInfo.getLongVersionCode();
                } else {
                    longVersionCode = (long) packageInfo.versionCode;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return longVersionCode;
    }

    /**
     * Maps the lower-cased Build.BRAND to one of the tag strings that gotoAppDetail and
     * openAppComment compare against. Some cases share a tag, and an unknown or null brand gives
     * "". The value depends only on the brand string.
     */
    public static String getBrandTag() {
        String brand = Build.BRAND;
        if (brand == null) {
            return "";
        }
        String lowerCase = brand.toLowerCase();
        switch (lowerCase) {
            case "zte":
                return "isZte";
            case "xiaomi":
            case "redmi":
                return "isXiaomi";
            case "vivo":
                return "isVivo";
            case "sony":
                return "isSony";
            case "smartisan":
                return "isChuizi";
            case "samsung":
                return "isSamsung";
            case "realme":
                return "isRealme";
            case "oppo":
                return "isOppo";
            case "oneplus":
                return "isOnePlus";
            case "nova":
            case "huawei":
                return "isHuawei";
            case "meizu":
                return "isMeizu";
            case "lg":
                return "isLg";
            case "letv":
            case "lemobile":
                return "isLetv";
            case "lenovo":
                return "isLenovo";
            case "htc":
                return "isHtc";
            case "harmony":
                return "isHarmony";
            case "honor":
                return "isHonor";
            case "coolpad":
                return "isCoolpad";
            default:
                return "";

        }
    }

    /**
     * Maps the lower-cased brand to a short letter code in two steps: brand to an intermediate
     * char code, then code to letters. Unknown or null brands give "".
     */
    public static String getBrandCode() {
        String brand = Build.BRAND;
        if (brand == null) {
            return "";
        }
        String lowerCase = brand.toLowerCase();
        char c;
        switch (lowerCase) {
            case "zte":
                c = 33;
                break;
            case "xiaomi":
            case "redmi":
                c = 34;
                break;
            case "vivo":
                c = 35;
                break;
            case "sony":
                c = 36;
                break;
            case "smartisan":
                c = 37;
                break;
            case "samsung":
                c = 38;
                break;
            case "realme":
                c = 39;
                break;
            case "oppo":
                c = 40;
                break;
            case "oneplus":
                c = 41;
                break;
            case "nova":
            case "huawei":
                c = 42;
                break;
            case "meizu":
                c = 43;
                break;
            case "lg":
                c = 44;
                break;
            case "letv":
            case "lemobile":
                c = 45;
                break;
            case "lenovo":
                c = 46;
                break;
            case "htc":
                c = 47;
                break;
            case "harmony":
                c = 48;
                break;
            case "honor":
                c = 49;
                break;
            case "coolpad":
                // The char literal '2' has the value 50, so it is matched by case 50 in the second
                // switch below.
                c = '2';
                break;
            default:
                return "";
        }
        // Several codes map to the same letters (40 and 41 both give "B", 42 and 48 both give
        // "A"), so one letter code can stand for more than one brand.
        switch (c) {
            case 33:
                return "U";
            case 34:
                return "D";
            case 35:
                return "C";
            case 36:
                return "Q";
            case 37:
                return "AA";
            case 38:
                return "I";
            case 39:
                return "S";
            case 40:
                return "B";
            case 41:
                return "B";
            case 42:
                return "A";
            case 43:
                return "G";
            case 44:
                return "AB";
            case 45:
                return "W";
            case 46:
                return "T";
            case 47:
                return "AC";
            case 48:
                return "A";
            case 49:
                return "L";
            case 50:
                return "AD";
            default:
                return "";

        }
    }

    /**
     * MD5 of the first signing certificate of the fixed package, as 32 lower-case hex characters.
     * If getSignatures returns null or an empty array, the index access throws and the catch
     * returns "".
     */
    public static String getSignatureMd5() {
        Signature[] signatures = getSignatures(MyApplication.getInstance().getApplicationContext(), "com.nordetor.dmxgnyytbkt");
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(signatures[0].toByteArray());
            return bytesToHex(instance.digest());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Draws overlay centered on a copy of bitmap, scaled to percent of the base width and height.
     * Out-of-range percent falls back to 0.2. Null overlay returns the original bitmap unchanged,
     * not a copy.
     */
    public static Bitmap overlayBitmap(Bitmap bitmap, Bitmap overlay, float percent) {
        if (bitmap == null) {
            return null;
        }
        if (overlay == null) {
            return bitmap;
        }
        if (percent < 0.0f || percent > 1.0f) {
            percent = 0.2f;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int overlayWidth = overlay.getWidth();
        int overlayHeight = overlay.getHeight();
        float f = width;
        float f2 = height;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        // The scale pivots on the canvas center, and the overlay is then drawn centered in
        // unscaled coordinates, so it stays centered after scaling. For example, base 1000x800,
        // overlay 200x100 and percent 0.2 give scale factors 1.0 and 1.6, so the overlay ends up
        // 200x160. Its aspect ratio follows the base, not the overlay.
        canvas.scale((f * percent) / overlayWidth, (percent * f2) / overlayHeight, f / 2.0f, f2 / 2.0f);
        canvas.drawBitmap(overlay, (width / 2) - (overlayWidth / 2), (height / 2) - (overlayHeight / 2), null);
        return result;
    }

    /**
     * Returns a value in [min, max): randomInt(5, 10) yields 5 to 9. Any call with max <= min
     * returns 0 instead of throwing.
     */
    public static int randomInt(int min, int max) {
        if (max > min) {
            return new Random().nextInt(max - min) + min;
        }
        return 0;
    }

    /**
     * Builds "language#release#model#brand", for example "en#13#<model>#<brand>". When isHarmonyOs
     * is true, a fixed OS tag followed by Build.DISPLAY is appended after another "#".
     */
    public static String getDeviceInfo() {
        String language = Locale.getDefault().getLanguage();
        StringBuilder sb = new StringBuilder();
        sb.append(language);
        sb.append("#");
        sb.append(Build.VERSION.RELEASE);
        sb.append("#");
        sb.append(Build.MODEL);
        sb.append("#");
        sb.append(Build.BRAND);
        if (isHarmonyOs()) {
            sb.append("#");
            sb.append("HarmonyOS");
            sb.append(getBuildDisplay());
        }
        return sb.toString();
    }


    public static String getBuildDisplay() {
        return Build.DISPLAY;
    }

    /**
     * Detects the OS through reflection, so it runs on any device. If the class or method is
     * missing, the Throwable is swallowed and the result is false. It is true only when the
     * reported OS brand equals "harmony", ignoring case.
     */
    public static boolean isHarmonyOs() {
        boolean isHarmony = false;
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // The method is invoked with the Class object as receiver. For a static method the
            // receiver is ignored.
            Object osBrand = buildExClass.getMethod("getOsBrand", new Class[0]).invoke(buildExClass, new Object[0]);
            if (osBrand != null) {
                isHarmony = "harmony".equalsIgnoreCase(osBrand.toString());
            }
        } catch (Throwable ignored) {
        }
        return isHarmony;
    }

    public static void gotoAppDetail(Context context, String packageName, int huaweiMarket, int oppoMarket, int vivoMarket, int xiaomiMarket, int honorMarket) {
        String brandTag = getBrandTag();
        if ((brandTag.equals("isHuawei") || brandTag.equals("isHarmony")) && huaweiMarket > 0) {
            try {
                Intent intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
                intent.setPackage("com.huawei.appmarket");
                intent.putExtra("APP_PACKAGENAME", packageName);
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                Toast.makeText(context, "华为应用市场暂未上架，或您的手机没有安装华为应用市场", Toast.LENGTH_SHORT).show();
                Log.d("gotoAppDetail", "NO Huawei Market", e);
            }
        } else if (brandTag.equals("isHonor") && honorMarket > 0) {
            try {
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.hihonor.appmarket");
                // Needed when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The explicit market is started only when it can resolve the intent, otherwise
                // the honormarket scheme is tried.
                if (!context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                    context.startActivity(intent);
                    return;
                }
                Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("honormarket://details?id=" + packageName));
                fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(fallbackIntent);
                return;
            } catch (Exception e) {
                Toast.makeText(context, "荣耀应用市场暂未上架，或您的手机没有安装荣耀应用市场", Toast.LENGTH_SHORT).show();
                Log.d("gotoAppDetail", "NO Honor Market", e);
            }
        } else if ((brandTag.equals("isOppo") || brandTag.equals("isOnePlus") || brandTag.equals("isRealme")) && oppoMarket > 0) {
            try {
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.setPackage("com.oppo.market");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (!context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                    context.startActivity(intent);
                    return;
                }
                intent.setPackage("com.heytap.market");
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                Toast.makeText(context, "OPPO应用市场暂未上架，或您的手机没有安装OPPO应用市场", Toast.LENGTH_SHORT).show();
                Log.d("gotoAppDetail", "NO OPPO Market", e);
            }
        } else if (brandTag.equals("isVivo") && vivoMarket > 0) {
            try {
                // The extra query parameter is passed to the store unchanged along with the
                // package id. If the store is missing, startActivity throws and the catch falls
                // through to the generic intent.
                Uri uri = Uri.parse("market://details?id=" + packageName + "&th_name=need_comment");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.bbk.appstore");
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                Toast.makeText(context, "vivo应用市场暂未上架，或您的手机没有安装Vivo应用市场", Toast.LENGTH_SHORT).show();
                Log.d("gotoAppDetail", "NO vivo Market", e);
            }
        } else if (brandTag.equals("isXiaomi") && xiaomiMarket > 0) {
            try {
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.setPackage("com.xiaomi.market");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // When the detail intent cannot be resolved, a comments-page URI in the same
                // store's own scheme is tried, marked BROWSABLE.
                if (!context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                    context.startActivity(intent);
                    return;
                }
                Intent commentIntent = new Intent("android.intent.action.VIEW");
                commentIntent.setData(Uri.parse("mimarket://comments?id=" + packageName));
                commentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                commentIntent.addCategory("android.intent.category.BROWSABLE");
                commentIntent.setPackage("com.xiaomi.market");
                context.startActivity(commentIntent);
                return;
            } catch (Exception e) {
                Toast.makeText(context, "小米应用市场暂未上架，或您的手机没有安装小米应用市场", Toast.LENGTH_SHORT).show();
                Log.d("gotoAppDetail", "NO Mi Market", e);
            }
        }
        try {
            Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        } catch (Exception e) {
            Toast.makeText(context, "应用市场暂未上架，或您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
            Log.d("gotoAppDetail", "NO Android Market", e);
        }
    }

    /**
     * Treats the device as a tablet if any test passes, in order: a large or xlarge screen layout,
     * TV or watch UI mode, smallest width of at least 600dp, or a physical diagonal of at least 7
     * inches.
     */
    public static boolean isTablet(Context context) {
        // 15 is the screen-size mask of screenLayout. Values 3 and 4 are the large and xlarge size
        // classes.
        if ((context.getResources().getConfiguration().screenLayout & 15) >= 3) {
            return true;
        }
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION || uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_WATCH) {
            return true;
        }
        if (context.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            return true;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // 按屏幕对角线英寸数判断
        float widthInches = displayMetrics.widthPixels / displayMetrics.xdpi;
        float heightInches = displayMetrics.heightPixels / displayMetrics.ydpi;
        // Example: 1080x1920 pixels at 400 dpi on both axes is 2.7 by 4.8 inches, about 5.5 inches
        // diagonal, so the result is false.
        return Math.sqrt(widthInches * widthInches + heightInches * heightInches) >= 7.0;
    }


    /**
     * SHA-1 of the string's bytes in the platform default charset, returned as 40 upper-case hex
     * characters. Returns "" only if the algorithm is unavailable.
     */
    public static String sha1Hex(String str) {
        byte[] digest = null;
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-1");
            instance.update(str.getBytes());
            digest = instance.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (digest != null) {
            return bytesToHexUpper(digest);
        }
        return "";
    }

    /**
     * Renders a drawable resource into a new ARGB bitmap of the given size. The drawable is
     * stretched to fill the whole bitmap. A null drawable leaves the bitmap fully transparent.
     */
    public static Bitmap createDrawableBitmap(Context context, int resId, int width, int height, boolean roundBackground) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        if (width < 0) {
            width = canvas.getWidth();
        }
        if (height < 0) {
            height = canvas.getHeight();
        }
        if (drawable != null) {
            Paint paint;
            // The optional background is an opaque white (-1 is 0xFFFFFFFF) rounded rectangle with
            // corner radii of 30% of each side, so a 100x100 bitmap gets 30px corners. It is drawn
            // before the drawable so it sits underneath.
            if (roundBackground) {
                paint = new Paint();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setColor(-1);
                canvas.drawRoundRect(0.0f, 0.0f, (float) width, (float) height, ((float) width) * 0.3f, ((float) height) * 0.3f, paint);
            }
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        return createBitmap;
    }


    /**
     * Returns the signing certificates of packageName using GET_SIGNATURES. Returns null for a
     * null or empty name, a package that is not installed, or missing package info.
     */
    public static Signature[] getSignatures(Context context, String packageName) {
        if (packageName == null || packageName.length() == 0) {
            return null;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                return packageInfo.signatures;
            }
            return null;
        } catch (PackageManager.NameNotFoundException ignored) {
            return null;
        }
    }

    /**
     * Each of the length characters is independently a lower-case letter or a digit, each with
     * probability one half. Length 0 or less gives "".
     */
    public static String randomString(int length) {
        StringBuilder stringBuilder = new StringBuilder();
        Random random = new Random();

        for (int i = 0; i < length; i++) {
            // 奇偶判断，偶数，产生小写字母，奇数，产生数字
            if (random.nextInt(2) % 2 == 0) {
                // a 97 z 122 , 小写
                stringBuilder.append((char) (random.nextInt(122 - 97 + 1) + 97));
            } else {
                // 数字 0123456789
                stringBuilder.append(random.nextInt(10));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * True only when lastDate, in yyyy-MM-dd form, is strictly earlier than the current day.
     * Today's date gives false because equal is not before, and yesterday's gives true.
     * Unparseable input logs a stack trace and gives false.
     */
    public static boolean isDateBeforeToday(String lastDate) {
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            // Formatting now and parsing it back drops the time of day, so both dates are compared
            // at midnight in the default time zone.
            return simpleDateFormat.parse(lastDate).before(simpleDateFormat.parse(simpleDateFormat.format(new Date())));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * HMAC-SHA1 of data keyed with the UTF-8 bytes of key, then Base64. Flag 0 is Base64.DEFAULT,
     * which inserts line breaks, so CR and LF are stripped to get one line. With encodeUrl == 1,
     * the '+', '/' and '=' characters are also URL-encoded.
     */
    public static String hmacSha1Base64(String data, String key, int encodeUrl) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1");
        Mac instance = Mac.getInstance("HmacSHA1");
        instance.init(secretKeySpec);
        byte[] doFinal = instance.doFinal(data.getBytes(StandardCharsets.UTF_8));
        if (encodeUrl == 1) {
            return URLEncoder.encode(Base64.encodeToString(doFinal, 0).replaceAll("[\r\n]", ""), "UTF-8");
        }
        return Base64.encodeToString(doFinal, 0).replaceAll("[\r\n]", "");
    }

    /**
     * Starts a VIEW intent for uri, restricted to the given store package. Returns true once
     * startActivity does not throw. On failure it shows a fixed toast and returns false.
     */
    public static boolean openMarketPackage(Activity activity, Uri uri, String packageName) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage(packageName);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            ToastUtil.showShort("您的手机没有安装Oppo应用市场");
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Derives a device id string from two hash codes: the most significant 64 bits come from
     * getBuildSignature, the least significant from a serial-based string. Each int hashCode is
     * widened to long with sign extension. The same inputs always give the same UUID.
     */
    public static String getUniqueId(Context context) {
        int BUILD = Build.VERSION.SDK_INT;

        String comboStr1 = getBuildSignature();

        String serial;
        // Below API 26 the serial is read reflectively and the wlan0 MAC, if available, is
        // prepended. From API 26 on, the serial part is empty and is replaced by the constant
        // fallback below, so only the build signature varies.
        if (BUILD < 26) {
            serial = "serial"; // 随便一个初始化
            try {
                Object serialValue = Build.class.getField("SERIAL").get(null);
                if (serialValue != null) {
                    serial = serialValue.toString();
                } else {
                    serial = "kaouyu";
                }
            } catch (Exception exception) {
            }
            final String macAddress = getWlanMacAddress();
            if (TextUtils.isEmpty(macAddress) == false) {
                serial = macAddress + serial;
            }
        } else {
            serial = "";
        }

        String comboStr2 = serial;

        // Empty parts are replaced by fixed strings, so hashCode always gets a non-empty value.
        if (TextUtils.isEmpty(comboStr1) == true) {
            comboStr1 = "PsuedoID";
        }
        if (TextUtils.isEmpty(comboStr2) == true) {
            comboStr2 = "kaouyu";
        }

        UUID deviceUuid = new UUID(comboStr1.hashCode(), comboStr2.hashCode());
        return deviceUuid.toString();

    }

    /**
     * Builds a short string with one hex digit per Build field: each field's length mod 16. For
     * example, a 20-character BOARD adds "4". The ABI digit comes from the length of all supported
     * ABIs joined together. Null fields are skipped, so the result has at most 10 characters.
     */
    public static String getBuildSignature() {
        String[] szAbis = Build.SUPPORTED_ABIS;
        StringBuilder szBuildStr = new StringBuilder();
        try {
            for (int i = 0; i < szAbis.length; i++) {
                szBuildStr.append(szAbis[i]);
            }
        } catch (Exception exception) {
            szBuildStr = null;
        }

        String m_szJavaSignature = "";

        if (Build.BOARD != null) {
            int nKey = Build.BOARD.length() % 16;
            String szKey = Integer.toHexString(nKey);
            m_szJavaSignature += szKey;
        }

        if (Build.BRAND != null) {
            int ni = Build.BRAND.length() % 16;
            String szi = Integer.toHexString(ni);
            m_szJavaSignature += szi;
        }

        if (szBuildStr != null) {
            String szAbi = Integer.toHexString(szBuildStr.length() % 16);
            m_szJavaSignature += szAbi;
        }

        if (Build.DEVICE != null) {
            int ni = Build.DEVICE.length() % 16;
            String szi = Integer.toHexString(ni);
            m_szJavaSignature += szi;
        }

        if (Build.MANUFACTURER != null) {
            int ni = Build.MANUFACTURER.length() % 16;
            String szi = Integer.toHexString(ni);
            m_szJavaSignature += szi;
        }

        if (Build.MODEL != null) {
            int ni = Build.MODEL.length() % 16;
            String szi = Integer.toHexString(ni);
            m_szJavaSignature += szi;
        }

        if (Build.PRODUCT != null) {
            int ni = Build.PRODUCT.length() % 16;
            String szi = Integer.toHexString(ni);
            m_szJavaSignature += szi;
        }

        if (Build.DISPLAY != null) {
            int ni = Build.DISPLAY.length() % 16;
            String szi = Integer.toHexString(ni);
            m_szJavaSignature += szi;
        }

        if (Build.ID != null) {
            int ni = Build.ID.length() % 16;
            String szi = Integer.toHexString(ni);
            m_szJavaSignature += szi;
        }

        if (Build.FINGERPRINT != null) {
            int ni = Build.FINGERPRINT.length() % 16;
            String szi = Integer.toHexString(ni);
            m_szJavaSignature += szi;
        }


        return m_szJavaSignature;
    }

    /**
     * Opens a rating or details page for this app's fixed package id, chosen by getBrandTag. There
     * are no enable flags. Each branch catches its own launch failure and shows a toast, with no
     * further fallback except in the branch group below.
     */
    public static void openAppComment(Activity activity) {
        //跳转到应用市场-封装方法：getBrandTag()能获取华为、荣耀、OPPO、VIVO、小米品牌机；
        String brandTag = getBrandTag();//判断是哪个品牌的手机
        if (brandTag.equals("isHuawei") || brandTag.equals("isHarmony")) {//华为手机-跳转到华为应用市场详情页面
            try {
                Intent i = new Intent("com.huawei.appmarket.intent.action.AppDetail");
                i.setPackage("com.huawei.appmarket");
                i.putExtra("APP_PACKAGENAME", "com.nordetor.dmxgnyytbkt");
                activity.startActivity(i);
            } catch (Exception e) {
                ToastUtil.showShort("您的手机没有安装华为应用市场");
                e.printStackTrace();
            }

        } else if (brandTag.equals("isHonor")) {//荣耀手机-跳转到荣耀应用市场详情页面
            try {
                Uri uri = Uri.parse("honormarket://details?id=com.nordetor.dmxgnyytbkt");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showShort("您的手机没有安装荣耀应用市场");
                e.printStackTrace();
            }
        } else if (brandTag.equals("isOppo") ||
                brandTag.equals("isOnePlus") ||
                brandTag.equals("isRealme")) {//OPPO、一加、真我手机-跳转到OPPO应用市场评论界面
            Uri uri = null;
            // getAppVersionCode returns -1 for a store that is not installed, so each version
            // check also tests that the store is installed. Both store packages are checked
            // independently. The else branch runs whenever the second store is absent or below the
            // threshold, whatever happened in the first check.
            if (AppUtils.getAppVersionCode(activity, "com.heytap.market") >= 84000) {
                uri = Uri.parse("oaps://mk/developer/comment?pkg=com.nordetor.dmxgnyytbkt");
                AppUtils.openMarketPackage(activity, uri, "com.heytap.market");
            }
            if (AppUtils.getAppVersionCode(activity, "com.oppo.market") >= 84000) {
                uri = Uri.parse("oaps://mk/developer/comment?pkg=com.nordetor.dmxgnyytbkt");
                AppUtils.openMarketPackage(activity, uri, "com.oppo.market");
            } else {
                try {
                    uri = Uri.parse("market://details?id=com.nordetor.dmxgnyytbkt");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showShort("您的手机没有安装Android应用市场");
                    e.printStackTrace();
                }
            }


        } else if (brandTag.equals("isVivo")) {//VIVO手机-跳转到VIVO应用市场详情页面评论界面
            try {
                Uri uri = Uri.parse("market://details?id=com.nordetor.dmxgnyytbkt&th_name=need_comment");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.bbk.appstore");
                activity.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showShort("您的手机没有安装Vivo应用市场");
                e.printStackTrace();
            }
        } else if (brandTag.equals("isXiaomi")) {//小米手机-跳转到小米应用市场评论界面
            try {
                Uri uri = Uri.parse("mimarket://comments?id=com.nordetor.dmxgnyytbkt");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setPackage("com.xiaomi.market");
                activity.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showShort("您的手机没有安装小米应用市场");
                e.printStackTrace();
            }
        } else {
            try {
                Uri uri = Uri.parse("market://details?id=com.nordetor.dmxgnyytbkt");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showShort("您的手机没有安装Android应用市场");
                e.printStackTrace();
            }

        }
    }


    /**
     * Returns the hardware address of the first interface named wlan0 as colon-separated two-digit
     * lower-case hex pairs, for example a byte 10 becomes "0a". Returns null when there is no such
     * interface or listing fails.
     */
    public static String getWlanMacAddress() {
        String Mac = null;
        try {
            String patten = ":"; // mac address separator
            Enumeration<NetworkInterface> ifcs = NetworkInterface.getNetworkInterfaces();
            while (ifcs.hasMoreElements()) {
                NetworkInterface iface = ifcs.nextElement();
                if (iface.getName().equals("wlan0")) {
                    byte[] bytes = iface.getHardwareAddress();
                    StringBuilder strBuilder = new StringBuilder();
                    int i = 0;
                    // The first byte is written without a leading colon, and every later byte is
                    // preceded by one, so separators fall only between pairs.
                    String s = Integer.toHexString(bytes[i] & 0xFF);
                    if (s.length() == 1) {
                        strBuilder.append('0');
                    }
                    strBuilder.append(s);
                    for (i = 1; i < bytes.length; i++) {
                        strBuilder.append(patten);
                        s = Integer.toHexString(bytes[i] & 0xFF);
                        if (s.length() == 1) {
                            strBuilder.append('0');
                        }
                        strBuilder.append(s);
                    }
                    Mac = strBuilder.toString();
                    break;
                }
            }
        } catch (SocketException e) {
        }
        return Mac;
    }
    /**
     * An Activity is treated as alive only when it is non-null, not finishing and not destroyed.
     * Callers can check this before touching UI.
     */
    public static boolean isActivityAlive(Activity activity) {
        if (activity == null){
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        } else if (activity.isDestroyed()) {
            return false;
        }
        return true;
    }
}
