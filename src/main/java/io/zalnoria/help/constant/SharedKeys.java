/*
 * Collects string keys as interface constants, implicitly public, static and final. A constant's
 * name and its value often differ, so callers must use the constant rather than retype a string:
 * MEMBER_INFO is "RegisterInfo", USER_INFO2 is "RegisterInfo2", SAVE_TOKEN is "token" and
 * REQUIRE_UPDATE is "reqireUpdate". Changing a value changes the key itself, so anything looked up
 * under the old string is no longer found.
 */
package io.zalnoria.help.constant;

public interface SharedKeys {

    String THEME_COLOR = "themeColor";
    String TEST_BASE_URL = "TestBaseUrl";
    String APP_MODE = "AppMode";
    String MSG_FIRST_TIME = "msg_Time";
    String SURVEY_INFO = "SurveyInfo";
    String SURVEY_QUESTION_IMAGE = "SurveyQuestionImage";
    String SURVEY_LIST = "SurveyList";
    String REQUIRE_UPDATE = "reqireUpdate";
    String MESSENGER_NOTIFICATION = "messengerNotification";
    String APPO_VERSION = "appoVersion";
    String SAVE_TOKEN = "token";
    String SOCKET_TOKEN = "socketToken";
    String SURVEY_VERSION = "SurveyVersion";
    String FCM_TOKEN = "fcmToken";
    String UNREAD_NOTIFICATIONS = "UnreadNotifications";
    String MUTE_STATE = "MuteState";
    String VIBRATE_STATE = "VibrateState";
    String LOCK_SCREEN = "lockScreen";
    String LANGUAGE = "language";
    String MOBILE_USER = "mobileUser";
    String CPAY_USER_ID = "cpayUser";
    String CPAY_TOKEN = "cpayToken";
    String CPAY_TOKEN_EXPIRE_TIME = "cpayTokenExpireToken";
    String STATE_TEST_BASE_URL = "StateTestBaseUrl";
    String STATE_KARMAND = "stateKarmand";
    String MEMBER_INFO = "RegisterInfo";
    String USER_INFO2 = "RegisterInfo2";
    String WELCOME_MESSAGE = "WelcomeMessage";
    String APPLICATION_CONFIG = "ApplicationConfig";
    String DEVELOPER_MODE = "pref_dev";
    String CASE_VIEW_MAIN_FAB = "caseViewMAINFab";
    String CASE_VIEW_SEARCH_APP_SCANNER = "caseViewSearchAppScanner";
    String CASE_VIEW_SETTING_MODE_DEV = "caseViewSettingModeDev";
    String TRACKER_STATUS = "trackerStatus";
    /**
     * The tracker keys share the "trackerStatus" prefix and differ only in their suffix, so each
     * one must stay distinct from its neighbours.
     */
    String TRACKER_STATUS_RUN = "trackerStatusRun";
    String TRACKER_STATUS_Time = "trackerStatusTime";
    String TRACKER_STATUS_LAT = "trackerStatusLat";
    String TRACKER_STATUS_LNG = "trackerStatusLng";
    String PROTECTED_APP = "ProtectedApp";
    String USE_FINGER_PRINT = "userFingerPrint";
    String FONT = "font";
}
