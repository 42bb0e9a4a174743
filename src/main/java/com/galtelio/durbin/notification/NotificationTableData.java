/*
 * Holds fixed names for a notification database, its table and title, time and message columns.
 */
package com.galtelio.durbin.notification;

import android.provider.BaseColumns;

public class NotificationTableData {

    public NotificationTableData() {

    }

    /**
     * Implementing BaseColumns adds its _ID and _COUNT column names beside the constants declared
     * here.
     */
    public static abstract class NotificationTableInfo implements BaseColumns {


        public static final String DATABASE_NAME = "notification_database";
        public static final String TABLE_NAME = "notification_table";
        public static final String TITLE = "title";
        public static final String TIME = "time";
        public static final String MESSAGE = "message";



    }
}
