/*
 * Picks a camera, album or chooser intent by source type and adds the action type and any extras.
 * It then starts the intent for a result through the Fragment when one is given, otherwise through
 * the Activity.
 */
package com.yy.mobile.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * Opens the camera or the album for the user to take or pick a photo. The result comes back to
 * the Activity (or Fragment) under the request code; the action type tells it what to do with
 * the photo.
 */
public final class PhotoPickerUtils {
    public static final int SOURCE_CAMERA = 1;
    public static final int SOURCE_ALBUM = 2;
    public static final String EXTRA_ACTION_TYPE = "photo_action_type";

    private PhotoPickerUtils() {
    }

    /** sourceType: 1 the camera, 2 the album, any other the user's choice of the two. */
    public static void openCameraOrAlbum(Activity activity, Fragment fragment, int requestCode, int sourceType,
                                         int actionType, Bundle extras) {
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Intent album = new Intent(Intent.ACTION_PICK).setType("image/*");
        // For any other source, the album pick is the chooser's main target and the camera is
        // added as an extra choice, so sourceType 0 offers both.
        Intent intent = sourceType == SOURCE_CAMERA ? camera : sourceType == SOURCE_ALBUM ? album
                : Intent.createChooser(album, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        // On the chooser path, the action type and extras go on the chooser intent itself, not on
        // the camera or album intent.
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // A non-null Fragment wins, so the Activity may then be null; otherwise the Activity must
        // not be null.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Starts from the Activity, with no Fragment and no extras.
     */
    public static void openPhotoPicker(Activity activity, int requestCode, int sourceType, int actionType) {
        openCameraOrAlbum(activity, null, requestCode, sourceType, actionType, null);
    }
}
