/*
 * Gathers app-wide string keys and fixed values shared across classes: keys for stored values,
 * event names for app, music-player and Bluetooth state, server endpoints, a page size and one
 * mutable device slot. Most string values repeat their constant's name, but some do not, so code
 * must go by the value, not the name. The static final literals are compile-time constants that
 * javac copies into every class that uses them, so changing a value means rebuilding those classes
 * too.
 */
package com.valriren.talnotia.constant;

import com.clj.fastble.data.BleDevice;

/**
 * Has only static members, so none of them needs an instance.
 */
public class Constant {
    /**
     * Server base address ending in a slash; any path joined onto it has to fit that ending.
     */
    public static final String APP_HOST_URL = "https://api.example/gate-way/";

    public static final String SP_KEY_TOKEN = "SP_KEY_TOKEN";
    public static final String SP_KEY_ISSTART = "SP_KEY_ISSTART";
    /**
     * The stored key is the string value, which differs from the constant's name. Renaming the
     * constant keeps saved data reachable, but editing the string would leave earlier saved data
     * under the old key.
     */
    public static final String SP_KEY_DREAM_TEST_QUESTION_LIST = "DREAM_TEST_PAGE_INDEX_CHANGED";
    public static final String SP_KEY_LAST_USER = "SP_KEY_LAST_USER";

    /**
     * These key values are lowercase; lookups by exact string make case significant.
     */
    public static final String SP_KEY_AGREE_SERVICE = "sp_key_agree_service";
    public static final String SP_KEY_NEW_MESSAGE = "sp_key_new_message";
    public static final String EVENT_KEY_USER_INFO_UPDATEED = "EVENT_KEY_USER_INFO_UPDATEED";

    public static final String EVENT_KEY_MUSIC_PLAYED_COUNT_CHANGED = "EVENT_KEY_MUSIC_PLAYED_COUNT_CHANGED";
    public static final String EVENT_KEY_MUSIC_PLAYER_STATE_ENDED = "EVENT_KEY_MUSIC_PLAYER_STATE_ENDED";
    public static final String EVENT_KEY_MUSIC_FAVORITE_STATUS_CHANGED = "EVENT_KEY_MUSIC_FAVORITE_STATUS_CHANGED";
    public static final String EVENT_KEY_MUSIC_PLAYER_STATE_PLAY = "EVENT_KEY_MUSIC_PLAYER_STATE_PLAY";
    public static final String EVENT_KEY_MUSIC_PLAYER_STATE_STARTED = "EVENT_KEY_MUSIC_PLAYER_STATE_STARTED";
    public static final String EVENT_KEY_MUSIC_PLAYER_STATE_STARTED_BEAN = "EVENT_KEY_MUSIC_PLAYER_STATE_STARTED_BEAN";
    public static final String EVENT_KEY_MUSIC_PLAYER_UPLOAD_DURATION = "EVENT_KEY_MUSIC_PLAYER_UPLOAD_DURATION";

    public static final String EVENT_KEY_MUSIC_PLAYER_STATE_PAUSE = "EVENT_KEY_MUSIC_PLAYER_STATE_PAUSE";
    public static final String EVENT_KEY_MUSIC_PLAYER_STATE_FAILED = "EVENT_KEY_MUSIC_PLAYER_STATE_FAILED";
    public static final String EVENT_KEY_CHOOSE_CITY = "EVENT_KEY_CHOOSE_CITY";
    public static final String EVENT_KEY_SWITCH_PROMOTE = "EVENT_KEY_SWITCH_PROMOTE";
    public static final String EVENT_KEY_RANGER_DATE_SELECTED = "EVENT_KEY_RANGER_DATE_SELECTED";
    public static final String EVENT_KEY_MONTH_DATE_SELECTED = "EVENT_KEY_MONTH_DATE_SELECTED";

    public static final String PHONE_HAS_OPEN_BACKGROUND = "phone_has_open_background";
    public static final String REMEMBER_PASSWORD_STATUS = "remember_password_status";
    public static final String UPDATE_FILE_PATH = "UPDATE_FILE_PATH";

    public static final String UPDATE_FILE_DOWNLOAD_SEC = "UPDATE_FILE_DOWNLOAD_SEC";

    /**
     * Bluetooth connection lifecycle events. Each value must stay distinct from every other event
     * name, since code that compares strings cannot tell equal ones apart.
     */
    public static final String BLE_EVENT_DEVICES_STATUS_DISCONNECTED = "BLE_EVENT_DEVICES_STATUS_DISCONNECTED";
    public static final String BLE_EVENT_DEVICES_STATUS_CONNECT_FAILED = "BLE_EVENT_DEVICES_STATUS_CONNECT_FAILED";
    public static final String BLE_EVENT_DEVICES_STATUS_CONNECT_SUCCESS = "BLE_EVENT_DEVICES_STATUS_CONNECT_SUCCESS";
    public static final String BLE_EVENT_DEVICES_STATUS_START_CONNECT = "BLE_EVENT_DEVICES_STATUS_START_CONNECT";

    //经颅微电流
    public static final String BLE_EVENT_DEVICES_STATUS_CES_CONNECTED = "BLE_EVENT_DEVICES_STATUS_CES_CONNECTED";
    public static final String BLE_EVENT_DEVICES_STATUS_CES_DISCONNECTED = "BLE_EVENT_DEVICES_STATUS_CES_DISCONNECTED";
    public static final String BLE_EVENT_DEVICES_STATUS_CES_CONNECT_ENABLE = "BLE_EVENT_DEVICES_STATUS_CES_CONNECT_ENABLE";
    public static final String BLE_EVENT_DEVICES_STATUS_BLE_DISCONNECTED = "BLE_EVENT_DEVICES_STATUS_BLE_DISCONNECTED";
    //脑电
    public static final String BLE_EVENT_DEVICES_STATUS_EEG_CONNECTED = "BLE_EVENT_DEVICES_STATUS_EEG_CONNECTED";
    /**
     * Same three-state set as the CES group above: connected, disconnected and connect-enable.
     */
    public static final String BLE_EVENT_DEVICES_STATUS_EEG_DISCONNECTED = "BLE_EVENT_DEVICES_STATUS_EEG_DISCONNECTED";
    public static final String BLE_EVENT_DEVICES_STATUS_EEG_CONNECT_ENABLE = "BLE_EVENT_DEVICES_STATUS_EEG_CONNECT_ENABLE";

    public static final String SP_KEY_BLE_DEVICES_CES_RECOMMEND_NOMOREPROMPTS = "SP_KEY_BLE_DEVICES_CES_RECOMMEND_NOMOREPROMPTS";
    public static final String SP_KEY_BLE_DEVICES_EEG_CHECK_DIALOG_NOMOREPROMPTS = "SP_KEY_BLE_DEVICES_EEG_CHECK_DIALOG_NOMOREPROMPTS";

    public static final String BLE_EVENT_DEVICES_STATUS_EEG_WRITE_FAILED = "BLE_EVENT_DEVICES_STATUS_EEG_WRITE_FAILED";
    public static final String BLE_EVENT_EEG_BATTERY_PERCENTAGE = "BLE_EVENT_EEG_BATTERY_PERCENTAGE";
    public static final String BLE_EVENT_EEG_RSSI = "BLE_EVENT_EEG_RSSI";
    public static final String BLE_EVENT_CES_RSSI = "BLE_EVENT_CES_RSSI";

    public static final String BLE_EVENT_DEVICES_STATUS_EEG_STOP = "BLE_EVENT_DEVICES_STATUS_EEG_STOP";
    public static final String BLE_EVENT_DEVICES_STATUS_CES_STOP = "BLE_EVENT_DEVICES_STATUS_CES_STOP";


    public static final String BLE_EVENT_ON_CES_NOTIFY_FAILURE_EXCEPTION = "BLE_EVENT_ON_CES_NOTIFY_FAILURE_EXCEPTION";
    public static final String BLE_EVENT_ON_EEG_NOTIFY_FAILURE_EXCEPTION = "BLE_EVENT_ON_EEG_NOTIFY_FAILURE_EXCEPTION";
    public static final String SP_KEY_BLE_DEVICES_CES_LAST_STRENGTH = "SP_KEY_BLE_DEVICES_CES_LAST_STRENGTH";


    public static final String BLE_EVENT_CES_STATUS_TIME_STRENGHT = "BLE_EVENT_CES_STATUS_TIME_STRENGHT";
    public static final String BLE_EVENT_CES_STATUS_TIME = "BLE_EVENT_CES_STATUS_TIME";
    public static final String BLE_EVENT_CES_STATUS_STRENGHT = "BLE_EVENT_CES_STATUS_STRENGHT";
    public static final String BLE_EVENT_CES_STATUS_START = "BLE_EVENT_CES_STATUS_START";
    public static final String BLE_EVENT_CES_STATUS_53ERROR = "BLE_EVENT_CES_STATUS_53ERROR";
    public static final String BLE_EVENT_CES_STATUS_SUCCESS = "BLE_EVENT_CES_STATUS_SUCCESS";
    public static final String BLE_EVENT_CES_STATUS_FINISH = "BLE_EVENT_CES_STATUS_FINISH";


    /**
     * Headset contact events come as a pair: one for falling off, one for back to normal.
     */
    public static final String BLE_EVENT_CES_STATUS_HEADSET_FALLOFF = "BLE_EVENT_CES_STATUS_HEADSET_FALLOFF";
    public static final String BLE_EVENT_CES_STATUS_HEADSET_NORMAL = "BLE_EVENT_CES_STATUS_HEADSET_NORMAL";

    /**
     * The only non-final member and not a compile-time constant: a single shared device reference
     * that any class can read or replace. It starts as null and is read at run time rather than
     * copied into callers.
     */
    public static BleDevice M_DEVICE;

    public static final String SP_KEY_BLE_DEVICES_CES_LAST_ACTIONTIME_MIN = "SP_KEY_BLE_DEVICES_CES_LAST_ACTIONTIME_MIN";
    public static final String SP_KEY_BLE_DEVICES_CES_LAST_ACTIONTIME_SECONDS = "SP_KEY_BLE_DEVICES_CES_LAST_ACTIONTIME_SECONDS";
    public static final String EVENT_BLE_SHOW_DIALOG = "EVENT_BLE_SHOW_DIALOG";

    //经颅微电流
    public static final String BLE_EVENT_ON_CES_NOTIFY_FAILURE_TIME_AND_STRENGTH_EXCEPTION = "BLE_EVENT_ON_CES_NOTIFY_FAILURE_TIME_AND_STRENGTH_EXCEPTION";
    /**
     * Differs from the constant above only by OR versus AND, in both name and value, so mixing the
     * two up still compiles.
     */
    public static final String BLE_EVENT_ON_CES_NOTIFY_FAILURE_TIME_OR_STRENGTH_EXCEPTION = "BLE_EVENT_ON_CES_NOTIFY_FAILURE_TIME_OR_STRENGTH_EXCEPTION";



    /**
     * Four command strings sharing one prefix: previous, next, cycle and cancel.
     */
    public static final String YYCF_PREVIOUS = "YYCF_PREVIOUS";
    public static final String YYCF_NEXT = "YYCF_NEXT";
    public static final String YYCF_CYCLE = "YYCF_CYCLE";
    public static final String YYCF_CANCEL = "YYCF_CANCEL";
    public static final String MAIN_TAB_SELECT_INDEX = "MAIN_TAB_SELECT_INDEX";
    public static final String DATA_HEART_OXYGEN = "DATA_HEART_OXYGEN";

    public static final String SMJC_NOTIFICATION = "SMJC_NOTIFICATION";

    /**
     * Short generic values such as these could clash with other keys of the same text if they are
     * used in one store or bundle.
     */
    public static final String MAC = "MAC";
    public static final String NAME = "NAME";

    /**
     * Items per page, 20. As an int compile-time constant it is also copied into callers at build
     * time.
     */
    public static final int PAGE_SIZE_CONSTANT = 20;

    public static final String DIALOG = "DIALOG";
    public static final String BLE_EVENT_EEG_COLLECT_ANALYSIS_TASK = "BLE_EVENT_EEG_COLLECT_ANALYSIS_TASK";

    public static final String REUPLOAD_DATA = "REUPLOAD_DATA";
    public static final String SOCKET_XL = "SOCKET_XL";

    /**
     * Secure WebSocket endpoint addressed by IP and explicit port rather than by host name.
     */
    public static final String WEBSOCKET_URL = "wss://203.0.113.10:8765";


    /**
     * Foreground and background status strings; code comparing them must use these exact values.
     */
    public static final String APP_STATUS_FOREGROUND = "APP_STATUS_FOREGROUND";
    public static final String APP_STATUS_BACKGROUND = "APP_STATUS_BACKGROUND";


}
