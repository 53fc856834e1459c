package app.res;

import com.nordetor.dmxgnyytbkt.R;

public abstract class ResIntegers {

    /**
     * Mutable statics: an assignment anywhere changes what every later reader sees.
     */
    public static int integer01 = 2131755082;
    public static int integer02 = 2131755401;
    public static int integer03 = 2131755413;
    public static int integer04 = 2131755349;
    public static int integer05 = 2131755414;
    public static int integer06 = 2131755013;

    public static int Theme_InstallDialog = R.style.Theme_InstallDialog;
    public static int theme = R.style.theme;
}
