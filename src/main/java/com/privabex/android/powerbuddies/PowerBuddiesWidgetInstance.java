package com.privabex.android.powerbuddies;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;

/**
 * Identifies one placed widget by its AppWidget id, the buddy row id, and the package whose
 * provider serves that row. Buddy data read from the provider is cached per instance.
 */
public class PowerBuddiesWidgetInstance {

    /** Id of this AppWidget instance which has been passed from system */
    private int mAppwidgetId   = -1;

    /** Id of PowerBuddy to display, specifying this instance of host package defined by
     * mBuddyPackage */
    private int mBuddyId       = -1;

    /** Name of package hosting PowerBuddy */
    private String mBuddyPackage = null;

    /** Every data read once is buffered here */
    private HashMap<String,Object> mBuddyData = null;

    PowerBuddiesWidgetInstance(int appwidgetId, int buddyId, String buddyPackage) {
        mAppwidgetId   = appwidgetId;
        mBuddyId       = buddyId;
        mBuddyPackage  = buddyPackage;
    } // PowerBuddiesWidgetInstance()

    /**
     * This method creates a PowerBuddiesWidgetInstance from an Intent object. The
     * intent is queried for the three extra data items and if these
     * are all found, an object of that class is returned. Otherwise null.
     *
     * @param   intent      Intent to query.
     * @return              Either an object created correctly or null.
     */
    public static PowerBuddiesWidgetInstance createFromIntent(Intent intent) {
        PowerBuddiesWidgetInstance          instanceRet     = null;
        int                                 idAppWidget    = -1;
        int                                 idBuddy        = -1;
        String                              buddyPackage   = null;

        if(intent != null) {
            // These keys must match those written by addExtrasToIntent. -1 marks a missing extra,
            // so an instance whose widget or buddy id is -1, or whose package is null, cannot be
            // rebuilt and yields null.
            idAppWidget  = intent.getIntExtra("appwidgetId",  -1);
            idBuddy      = intent.getIntExtra("buddyId",      -1);
            buddyPackage = intent.getStringExtra("buddyPackage");

            if(
                (idAppWidget != -1) &&
                (idBuddy     != -1) &&
                (buddyPackage != null)
            ) {
                instanceRet = new PowerBuddiesWidgetInstance(idAppWidget, idBuddy, buddyPackage);
            }
        }

        return(instanceRet);
    }

    /**
     * This method adds extra value elements to an Intent object. These data can be
     * read later by any PowerBuddiesWidgetInstance.createFromIntent() call.
     *
     * @param   intent      Intent to enrich.
     */
    public void addExtrasToIntent(Intent intent) {
        intent.putExtra("appwidgetId", mAppwidgetId);
        intent.putExtra("buddyId", mBuddyId);
        intent.putExtra("buddyPackage", mBuddyPackage);
    }

    /**
     * This method returns the AppWidget id for this instance.
     *
     * @return Id for this instance.
     */
    public int getAppwidgetId() {
        return(mAppwidgetId);
    } // getAppwidgetId()

    /**
     * This method returns the PowerBuddyId.
     *
     * @return  PowerBuddyId.
     */
    public int getBuddyId() {
        return(mBuddyId);
    } // getBuddyId()

    /**
     * This method returns PowerBuddy host package.
     *
     * @return  Package name.
     */
    public String getBuddyPackage() {
        return(mBuddyPackage);
    } // getBuddyPackage()

    /**
     * This method converts current data into PowerBuddy Uri.
     *
     * @return          Uri.
     */
    public Uri getBuddyUri() {
       return (ContentUris.withAppendedId(
               Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + mBuddyPackage + ".provider"),
               mBuddyId)
       );
    } // getBuddyUri()

    /**
     * This method tries to get all data items of the specified PowerBuddy.
     *
     * @param   context     Ref to valid Context.
     * @return              HashMap with all data columns queried.
     */
    public HashMap<String,Object> getBuddyData(Context context) {
        // Only a read that returns exactly one row is cached. A null cursor, or a row count other
        // than one, returns null without caching, so the next call queries again. Once cached, the
        // same map is returned for the life of this object and is never re-queried.
        PowerBuddiesLogger.logMethodCall();

        ContentResolver                contentResolver     = null;
        Cursor                         cursor              = null;
        Uri                            uriBuddy            = null;
        HashMap<String,Object>         retVal              = null;

        // data already buffered?
        if(mBuddyData != null) {
            retVal = mBuddyData;
        } else {
            contentResolver = context.getContentResolver();

            // query PowerBuddy
            uriBuddy = getBuddyUri();

            PowerBuddiesLogger.logDebug("Sending query to URI " + uriBuddy + "...");

            cursor = contentResolver.query(
                    uriBuddy,
                    null,
                    null,
                    null,
                    null
            );

            // if provider query was not ok...
            if(cursor == null) {
                PowerBuddiesLogger.logWarning("URI " + uriBuddy + " does not seem to point to functional content provider!");
            } else {

                // if no or more than one result was returned...
                if(cursor.getCount() != 1) {
                    PowerBuddiesLogger.logWarning("URI " + uriBuddy + " returned " + cursor.getCount() + " rows, while expected one!");

                // provide result
                } else {
                    mBuddyData = new HashMap<String, Object>();

                    // copy data into HashMap
                    cursor.moveToFirst();

                    for(int numColumn = 0; numColumn < cursor.getColumnCount(); numColumn++) {
                        String    columName     = cursor.getColumnName(numColumn);
                        // The stored type comes from the flag bits in
                        // PowerBuddiesProvider.COLUMNS: 8 is Uri, 4 is String, 2 is Integer, 1 is
                        // Float.
                        Integer   columnFlags   = PowerBuddiesProvider.COLUMNS.get(columName);

                        // Bits are tested from 8 downward, so a column carrying several bits takes
                        // the highest one. For example, flags 6 (4|2) store a String. SQL NULL
                        // stays null for every type.
                        if((columnFlags & PowerBuddiesProvider.COLUMN_TYPE_URI) == PowerBuddiesProvider.COLUMN_TYPE_URI) {
                            mBuddyData.put(
                                    columName,
                                    (cursor.isNull(numColumn) ? null : Uri.parse(cursor.getString(numColumn)))
                            );
                        } else if((columnFlags & PowerBuddiesProvider.COLUMN_TYPE_STRING) == PowerBuddiesProvider.COLUMN_TYPE_STRING) {
                            mBuddyData.put(
                                    columName,
                                    (cursor.isNull(numColumn) ? null : cursor.getString(numColumn))
                            );
                        } else if((columnFlags & PowerBuddiesProvider.COLUMN_TYPE_INTEGER) == PowerBuddiesProvider.COLUMN_TYPE_INTEGER) {
                            mBuddyData.put(
                                    columName,
                                    (cursor.isNull(numColumn) ? null : cursor.getInt(numColumn))
                            );
                        } else if((columnFlags & PowerBuddiesProvider.COLUMN_TYPE_FLOAT) == PowerBuddiesProvider.COLUMN_TYPE_FLOAT) {
                            mBuddyData.put(
                                    columName,
                                    (cursor.isNull(numColumn) ? null : cursor.getFloat(numColumn))
                            );
                        } else {
                            // Flags with none of the four bits, such as 0 or 16, are stored as
                            // null, so the key still exists in the map.
                            PowerBuddiesLogger.logWarning(
                                    "Unsupported datatype for column '"
                                            + columName
                                            + "' in package '"
                                            + mBuddyPackage
                                            + "' and row "
                                            + mBuddyId
                                            + "! Using null."
                            );
                            mBuddyData.put(columName, null);
                        } // if(columnFlags)
                    } // foreach(Column)

                    retVal = mBuddyData;
                } // if(cursor valid)

                cursor.close();
            } // if(cursor != null)
        } // if(data in mBuddyData)

        return(retVal);
    } // getBuddyData()

    /**
     * This method compares two PowerBuddiesWidgetInstance elements. Null pointers
     * will be handled well.
     *
     * @param bi1       Any instance reference or null.
     * @param bi2       Any instance reference or null.
     * @return          True if both point to same instance, null or equal values,
     *                  false if not.
     */
    public static boolean compare(PowerBuddiesWidgetInstance bi1, PowerBuddiesWidgetInstance bi2) {
        // Two nulls count as equal. Both single-null branches run before any getter, so a null
        // side is never dereferenced. Otherwise the instances are equal when widget id, buddy id
        // and package string all match; cached buddy data is not compared.
        boolean retVal = true;

        // any difference?
        if(!(bi1 == null && bi2 == null)) {
            if(bi1 == null && bi2 != null)
                retVal = false;
            else if(bi1 != null && bi2 == null)
                retVal = false;
            else if(
                    (
                            bi1.getAppwidgetId() != bi2.getAppwidgetId()
                    ) || (
                            bi1.getBuddyId() != bi2.getBuddyId()
                    ) || (
                            !bi1.getBuddyPackage().equals(bi2.getBuddyPackage())
                    )
            ) {
                retVal = false;
            }
        }

        return (retVal);
    }
} // PowerBuddiesWidgetInstance
