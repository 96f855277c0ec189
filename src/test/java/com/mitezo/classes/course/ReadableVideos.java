package com.mitezo.classes.course;

import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The test device reads a downloaded video's size and length (the stand-in serves bytes, not a real video). */
@Implements(MediaMetadataRetriever.class)
public class ReadableVideos extends ShadowMediaMetadataRetriever {

    @Implementation
    @Override
    protected String extractMetadata(int keyCode) {
        switch (keyCode) {
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH:
                return "320";
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT:
                return "180";
            case MediaMetadataRetriever.METADATA_KEY_DURATION:
                return "1000";
            default:
                return super.extractMetadata(keyCode);
        }
    }
}
