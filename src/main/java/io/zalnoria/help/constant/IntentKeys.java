/*
 * Groups string constants in an interface, so they are implicitly public, static and final and any
 * class can read them without an instance. Values are case-sensitive and kept exactly as written,
 * so REQUEST_LIST is "REquestList" and a lookup with other casing will not match.
 */
package io.zalnoria.help.constant;

public interface IntentKeys {
    String TITLE = "title";
    String URL = "url";
    String LOCAL_APPO = "Service";
    String LOCAL_APPO_ID = "appId";
    String LOCAL_VERSION_ID = "versionId";
    String FORM = "Form";
    String DATA_LIST = "DataList";
    String DATA_LIST_ITEM = "DataListItem";
    String TASK = "Task";
    String GRID_VIEW = "GridView";
    String WEB_VIEW = "WebView";
    String LOCAL_MESSAGE = "LocalMessage";

    String APPLICATION_ID = "serviceId";
    String REGISTERATION_INFO = "registrationInfo";
    String POLL_QUESTIONS = "POLL_QUESTIONS";
    String REQUEST_LIST = "REquestList";
    String REQUEST_REPORT = "RequestReport";
    String STATUS = "status";
    String IMAGE_FILE = "ImageFile";
    String SURVEY = "Survey";
    String Action = "Action";
}
