/*
 * Static string tokens: four named event tokens (register, tutorial complete, create role,
 * purchase) and one ad tracking app token.
 */
package com.alsalin.SDK;

public class Constants {
    public static final String registerToken = "jq3f1b";
    public static final String tutorialCompleteToken = "tmw9l0";
    public static final String createRoleToken = "3me5zo";
    public static final String purchaseToken = "hlpmut";

    //ad tracking
    public static final String adjustToken = "YOUR_ADJUST_APP_TOKEN";


}
