package kr.co.alsalin.bsg;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.st.warship2.zhtw";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.1.1";

  public  static final  String FLAVOR = "zhtwgoogle";
  public static final String GooglePayKey = "YOUR_GOOGLE_PLAY_LICENSE_KEY";

  public static final String GameKey = "YOUR_GAME_KEY";
  public static final String CrashlysticsAppId = "YOUR_BUGLY_APP_ID";
  public static final boolean DEBUG = false;

}
