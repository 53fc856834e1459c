/*
 * Reads the system property ro.build.version.emui by reflection on android.os.SystemProperties,
 * and reports true only when the value is exactly "EmotionUI 3" or contains "EmotionUI_3.1".
 */
package statusbar;

import java.lang.reflect.Method;

/**
 * Whether the status bar must be set up again on resume: only on Huawei EMUI 3.x ROMs
 * (ImmersionBar's OSUtils.isEMUI3_1()).
 */
public class SystemState {

    public static boolean isReady() {
        // Starting empty means a failed lookup falls through to false, with no null check needed.
        String emui = "";
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            emui = (String) get.invoke(null, "ro.build.version.emui", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "EmotionUI 3".equals(emui) || emui.contains("EmotionUI_3.1");
    }
}
