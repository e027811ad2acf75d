/*
 * Holds shared string constants, which are implicitly public static final as interface fields.
 * They name view kinds, action kinds, login post fields and assorted keys.
 */
package io.zalnoria.help;

public interface ViewsConstant {
    String image = "image";
    String file = "file";
    String edittext = "edittext";

    String action = "action";
    /**
     * The value is "id", not "actionId".
     */
    String actionId = "id";
    String call = "call";
    String link = "link";
    String view = "view";
    String views = "views";
    String profile="profile";
    String application="application";
    String form="form";
    String login="login";
    String loggedinKey="loggedin";
    String textColor="textColor";
    String chartTitlePositionTop="top";
    String err="err";
    /**
     * These are the field names sent with the login request.
     */
    String loginUsernamePost="username";
    String loginPasswordPost="password";
    String centerCrop="centerCrop";
    String xml="xml";
}
