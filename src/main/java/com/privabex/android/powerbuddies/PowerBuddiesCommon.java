package com.privabex.android.powerbuddies;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.audio.sound.SoundManager;

/**
 * PowerBuddies Common Static Code
 * 
 */
public class PowerBuddiesCommon {
    /* Calculate current status based on intent */
    public static Uri deviceStatusToUri(final Context context, final PowerBuddiesWidgetInstance instance, final Intent batteryIntent) {    
        // A null intent counts as not plugged with percentage -1, which selects "bitmap_unknown".
        final boolean flagPlugged = batteryIntent != null && PowerBuddiesService.getBatteryPlugged(batteryIntent) > 0;
        int percentage = -1;
        if (batteryIntent != null) {
            percentage = PowerBuddiesService.getBatteryLevel(batteryIntent);
        }
        String status;
        if (flagPlugged) { //Charging
            // Buckets of ten, upper bound inclusive: 0 to 10 gives the 10 image and 55 gives the
            // 60 image. Values below 0 or above 100 give "bitmap_unknown".
            if (percentage >= 0 && percentage <= 10) {
                status = "bitmap_charge_10";
            } else if (percentage > 10 && percentage <= 20) {
                status = "bitmap_charge_20";
            } else if (percentage > 20 && percentage <= 30) {
                status = "bitmap_charge_30";
            } else if (percentage > 30 && percentage <= 40) {
                status = "bitmap_charge_40";
            } else if (percentage > 40 && percentage <= 50) {
                status = "bitmap_charge_50";
            } else if (percentage > 50 && percentage <= 60) {
                status = "bitmap_charge_60";
            } else if (percentage > 60 && percentage <= 70) {
                status = "bitmap_charge_70";
            } else if (percentage > 70 && percentage <= 80) {
                status = "bitmap_charge_80";
            } else if (percentage > 80 && percentage <= 90) {
                status = "bitmap_charge_90";
            } else if (percentage > 90 && percentage <= 100) {
                status = "bitmap_charge_100";
            } else {
                status = "bitmap_unknown";
            }
        } else { //Discharging
            if (percentage >= 0 && percentage <= 10) {
                status = "bitmap_no_charge_10";
            } else if (percentage > 10 && percentage <= 20) {
                status = "bitmap_no_charge_20";
            } else if (percentage > 20 && percentage <= 30) {
                status = "bitmap_no_charge_30";
            } else if (percentage > 30 && percentage <= 40) {
                status = "bitmap_no_charge_40";
            } else if (percentage > 40 && percentage <= 50) {
                status = "bitmap_no_charge_50";
            } else if (percentage > 50 && percentage <= 60) {
                status = "bitmap_no_charge_60";
            } else if (percentage > 60 && percentage <= 70) {
                status = "bitmap_no_charge_70";
            } else if (percentage > 70 && percentage <= 80) {
                status = "bitmap_no_charge_80";
            } else if (percentage > 80 && percentage <= 90) {
                status = "bitmap_no_charge_90";
            } else if (percentage > 90 && percentage <= 100) {
                status = "bitmap_no_charge_100";
            } else {
                status = "bitmap_unknown";
            }
        }
        // The chosen key is looked up in the buddy data for this instance, and the value is cast
        // to Uri.
        return (Uri)instance.getBuddyData(context).get(status);
    }
    
    /**
     * Opens buffered input stream to uri and returns it.
     * @param context
     * @param uri
     * @return
     * @throws FileNotFoundException
     */
    public static BufferedInputStream uriToBufferedInputStream(final Context context, final Uri uri) throws FileNotFoundException {
        // openInputStream throws FileNotFoundException when the URI cannot be opened. The caller
        // owns the returned stream and must close it.
        return new BufferedInputStream(context.getContentResolver().openInputStream(uri));
    }
    
    /**
     * Create a bitmap from uri
     * @param context
     * @param uri
     * @param bitmapFactoryOptions
     * @return
     * @throws IOException
     */
    public static Bitmap uriToBitmap(final Context context, final Uri uri, final BitmapFactory.Options bitmapFactoryOptions) throws IOException {
        final InputStream is = uriToBufferedInputStream(context, uri);
        final Bitmap bitmap = BitmapFactory.decodeStream(is, null, bitmapFactoryOptions);
        // The stream is closed before the result is checked. A null bitmap means the data could
        // not be decoded and is reported through logErrorAndThrow.
        is.close();

        if (bitmap == null) {
            PowerBuddiesLogger.logErrorAndThrow("BitmapFactory could not create bitmap from URI '" + uri.toString() + "'!");
        }
        return bitmap;
    }
    
    /**
     * Create sound from uri
     * @param context
     * @param soundManager
     * @param uri
     * @return
     * @throws IOException
     */
    public static Sound uriToSound(final Context context, final SoundManager soundManager, final Uri uri) throws IOException{
        // Opened read-only. The start offset and length are passed on because the descriptor may
        // cover only part of a larger file.
        final AssetFileDescriptor assetFileDescriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
       
        try {
            return SoundFactory.createSoundFromFileDescriptor(soundManager, assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength()); 
        } finally {
            assetFileDescriptor.close(); //Not needed anymore at this point, and closed when the sound fails too
        }
    }
    
    /**
     * Scale bitmap fit in width and height
     * @param bitmap
     * @param outWidth
     * @param outHeight
     * @param downScale
     * @param upScale
     * @param maintainAspectRatio
     * @param filter
     * @return
     */
    public static Bitmap scaleBitmap(final Bitmap bitmap,final int outWidth,final int outHeight,final boolean downScale,final boolean upScale, final boolean maintainAspectRatio, final boolean filter) {
            // Returns the input bitmap itself when no scaling happens, so callers cannot assume a
            // new bitmap.
            final int inWidth = bitmap.getWidth();
            final int inHeight = bitmap.getHeight();
            final float outRatio = (float) outWidth / outHeight;
            final float inRatio = (float) inWidth / inHeight;
            Bitmap buffer = bitmap;
            // Equal dimensions need no work and the input is returned as is.
            if (inWidth != outWidth || inHeight != outHeight) { //Attempt processing
	            	// Without aspect ratio, the bitmap is stretched to exactly outWidth x
	            	// outHeight whatever upScale and downScale say.
	            	if (!maintainAspectRatio) {
	            		//Take the bitmap to the new dimension
	            		buffer = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, filter);
	            	} else {
	            		//Skip when an up scale is needed but not allowed, or a down scale is needed but not allowed
	            		if ((upScale || inWidth > outWidth || inHeight > outHeight) && (downScale || inWidth < outWidth || inHeight < outHeight)) {
	                        // Scaling is skipped when only an up scale is needed and upScale is
	                        // false (50x50 into 100x100 stays 50x50), and likewise for downScale.
	                        // A wider input fits the width: 400x200 into 100x100 becomes 100x50.
	                        if (inRatio > outRatio) {
	                                buffer = Bitmap.createScaledBitmap(bitmap, outWidth, Math.round(outWidth / inRatio), filter);
	                        } else if (inRatio < outRatio) {
	                                // A taller input fits the height: 200x400 into 100x100 becomes
	                                // 50x100.
	                                buffer = Bitmap.createScaledBitmap(bitmap, Math.round(outHeight * inRatio), outHeight, filter);
	                        } else {
	                                //Same ratio, fit exactly
	                                buffer = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, filter);
	                        }
	            		}
	                }
	            }
            return buffer;
    }
    
    /**
     * Convert from DP metric units to PX
     * In order to create the proper touch typography and feeling regardless of the screen size, sizes are defined in DP, which is current touched object size / standard physical size of DPI 160 devices
     * @param context
     * @param dpSize
     * @return
     */
    public static int dpToPx(final Context context, final int dpSize) {
        // Density is the ratio to a 160 dpi screen; 48 dp at density 1.5 gives 72 px.
        return Math.round(dpSize * context.getResources().getDisplayMetrics().density);
    }
}
