package com.privabex.android.powerbuddies;

import android.app.ListActivity;
import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Configuration activity the widget host launches when a widget is placed. It lists every buddy
 * row offered by the packages that share this app's UID, and stores the chosen buddy for the
 * widget id.
 */
public class PowerBuddiesWidgetConfigureActivity extends ListActivity {

    /** Instance information for current widget ID whose configuration is now being edited */
    private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    /** List that holds entries of all AppWidget compatible applications */
    private ArrayList<HashMap<String, String>> mPowerBuddiesList = null;

    /** ViewBinder that loads bitmaps from preview images */
    private final SimpleAdapter.ViewBinder mViewBinder = new SimpleAdapter.ViewBinder() {

        // Returns true only for an ImageView given an android.resource URI, which means the view
        // was handled here. Every other view and value pair returns false, so SimpleAdapter
        // applies its own default binding.
        @Override
        public boolean setViewValue(View view, Object data, String textRepresentation) {
            PowerBuddiesLogger.logMethodCall();

            int     dimensionX;
            int     dimensionY;
            Bitmap  bitmap;
            Context context;
            Uri     uri;

            if((view instanceof ImageView) && (textRepresentation.startsWith(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"))) {
                context = getApplicationContext();

                /* Get bitmap and scale into memory */
                uri = Uri.parse(textRepresentation);

                // The decoded image is scaled to fit a 160 x 200 dp box, converted to pixels for
                // this device.
                dimensionX = PowerBuddiesCommon.dpToPx(context, 160);
                dimensionY = PowerBuddiesCommon.dpToPx(context, 200);

                try {
                    PowerBuddiesLogger.logDebug("Setting ImageView of SimpleAdapter to URI '" + uri.toString() + "'.");

                    BitmapFactory.Options options = new BitmapFactory.Options();

                    // load the bitmap without density scaling
                    options.inScaled = false;

                    bitmap = PowerBuddiesCommon.scaleBitmap(
                            PowerBuddiesCommon.uriToBitmap(context, uri, options),
                            dimensionX,
                            dimensionY,
                            true,
                            false,
                            true,
                            true
                    );

                    ((ImageView)view).setImageBitmap(bitmap);
                } catch (IOException e) {
                    // If decoding fails, the view keeps its previous image. True is still returned
                    // below, so SimpleAdapter does not try to bind the raw URI string itself.
                    PowerBuddiesLogger.logError("Could not create bitmap from URI '" + uri.toString() + "':" + e.toString());
                }

                return true;
            }

            return false;
        } // setViewValue()
    }; // mViewBinder

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PowerBuddiesLogger.logMethodCall();

        super.onCreate(savedInstanceState);

        Intent resultIntent = null;

        setContentView(R.layout.power_buddies_widget_configure_activity);

        // get appwidget id
        mAppWidgetId = getIntent().getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
        );

        // set result in preparation of bailing out if error
        resultIntent = new Intent();
        resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        // RESULT_CANCELED with the widget id is set before anything else. Leaving the activity
        // without a choice, by the back key or an early finish, then makes the host discard the
        // widget rather than keep an unconfigured one.
        setResult(RESULT_CANCELED, resultIntent);

        // force finish if widget id could not be determined
        if(mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            PowerBuddiesLogger.logError("Got invalid AppWidget id, aborting widget configuration!");

            finish();
        }

        // build adapter which lists all available PowerBuddy packages
        mPowerBuddiesList = getPowerBuddiesList(
                PowerBuddiesWidgetConfigureActivity.this,
                new String[] {
                        "_id",
                        "_package",
                        "bitmap_chooser"
                }
        );

        // Only "bitmap_chooser" is bound to a row view. "_id" and "_package" stay in each map for
        // the click handler.
        SimpleAdapter adapter = new SimpleAdapter(
                // context
                this,

                // data
                mPowerBuddiesList,

                // one line per data item
                R.layout.power_buddies_widget_configure_activity_row,

                // data which will be used
                new String[] {
                        "bitmap_chooser"
                },

                // views which will read data defined above
                new int[] {
                        R.id.bitmap_chooser
                }
        );

        // custom binder for all views needed which handles conversion to views that ListView controls
        adapter.setViewBinder(mViewBinder);

        setListAdapter(adapter);

        // register click event handler
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            /**
             * Reacts on a click in the list, registers the clicked buddy and terminates
             * the activity.
             */
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                PowerBuddiesLogger.logMethodCall();

                // id serves as the list index because SimpleAdapter uses row positions as
                // item ids. parseInt throws NumberFormatException if a provider returned a
                // non-numeric or null "_id".
                Context            context          = PowerBuddiesWidgetConfigureActivity.this;
                AppWidgetManager   appWidgetManager = AppWidgetManager.getInstance(context);
                int                idBuddy  = 0;
                String             buddyPackage     = null;
                Intent             resultIntent     = null;

                // parse Id array into int and lookup array to locate PowerBuddy package
                idBuddy = Integer.parseInt(mPowerBuddiesList.get((int)id).get("_id"));
                buddyPackage = mPowerBuddiesList.get((int)id).get("_package");

                PowerBuddiesLogger.logDebug("Widget configured, choosed buddy " + idBuddy + " from packge " + buddyPackage);

                PowerBuddiesWidget.registerAppWidget(
                        context,
                        mAppWidgetId,
                        idBuddy,
                        buddyPackage
                );
                PowerBuddiesWidget.updateAppWidget(
                        context,
                        appWidgetManager,
                        mAppWidgetId
                );

                // clear current result data and re-add new extra param flagging new AppWidget Id
                resultIntent = new Intent();
                // The host expects EXTRA_APPWIDGET_ID in the RESULT_OK intent. This result
                // replaces the canceled one set in onCreate.
                resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);

                // set result Intent and instantly close activity
                setResult(RESULT_OK, resultIntent);
                finish();
            } // onItemClick
        }); // setOnItemClickListener
    } // onCreate

    /**
     * Queries "<package>.provider" of every package sharing this process's UID with the given
     * projection. Returns one map per row, mapping column name to string value. Packages whose
     * query gives a null cursor are skipped with a warning. If no package returns rows, the list
     * is empty.
     */
    private ArrayList<HashMap<String, String>> getPowerBuddiesList(Context context, String[] columnsWanted) {
        ArrayList<HashMap<String,String>> listRet             = new ArrayList<HashMap<String,String>>();

        PackageManager                    packageManager      = context.getPackageManager();
        // Passing this app's own UID yields this package plus any package installed under the same
        // shared user id. Other buddy packages appear only if they share that UID.
        String[]                          appwidgetPackages   = packageManager.getPackagesForUid(android.os.Process.myUid());
        Uri                               uriToQuery          = null;
        HashMap<String,String>            curData             = null;
        ContentResolver                   contentResolver     = context.getContentResolver();
        Cursor                            cursor              = null;

        // send simple query to all packages
        for (String curPackage : appwidgetPackages) {
            PowerBuddiesLogger.logDebug("Sending query to package " + curPackage + "...");

            uriToQuery = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + curPackage + ".provider");
            cursor = contentResolver.query(uriToQuery, columnsWanted, null, null, null);

            if(cursor != null) {
                // create one entry for each row
                while(cursor.moveToNext()) {
                    curData = new HashMap<String,String>();

                    for(int numCurCol = 0; numCurCol < cursor.getColumnCount(); numCurCol++) {
                        // Every value is read with getString, so numeric columns arrive as their
                        // text form and SQL NULL arrives as null.
                        curData.put(cursor.getColumnName(numCurCol), cursor.getString(numCurCol));
                    }

                    listRet.add(curData);
                }

                cursor.close();
            } else {
                PowerBuddiesLogger.logWarning("Package " + curPackage + " does not seem to have functional content provider, ignoring package!");
            }
        }

        return listRet;
    } // getPowerBuddiesList
}
