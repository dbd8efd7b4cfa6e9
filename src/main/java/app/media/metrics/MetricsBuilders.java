/*
 * Static helpers that each forward one value to an Android media metrics builder, or read one
 * value from a translation response. The TrackChangeEvent setters return nothing, so a caller
 * fills one builder through several calls and builds it afterwards. The two PlaybackMetrics
 * helpers that return the builder can be chained. No helper checks its arguments, so ranges and
 * nulls are left to the platform builders.
 */
package app.media.metrics;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

public abstract class MetricsBuilders {
    public static void setTrackWidth(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }

    public static void setCodecName(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }

    public static void setTrackHeight(TrackChangeEvent.Builder builder, int height) {
        builder.setHeight(height);
    }

    public static void setChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }

    /**
     * Always writes the same fixed player name, so every PlaybackMetrics built through this helper
     * reports one identical name whatever the caller passes.
     */
    public static PlaybackMetrics.Builder withPlayerName(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("AndroidXMedia3");
    }

    /**
     * Reads only the entry stored under the fixed key android:text and ignores any other entries
     * of the response.
     */
    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse response) {
        return response.getValue("android:text");
    }

    public static void setDrmType(PlaybackMetrics.Builder builder, int drmType) {
        builder.setDrmType(drmType);
    }

    /**
     * Passes the constant 1 as the track state; this helper has no parameter for any other state,
     * so other states need a direct builder call.
     */
    public static void setTrackStateActive(TrackChangeEvent.Builder builder) {
        builder.setTrackState(1);
    }

    public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int reason) {
        builder.setTrackChangeReason(reason);
    }

    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setContainerMimeType(mimeType);
    }

    /**
     * Like withPlayerName, writes a fixed version string and returns the same builder, so the two
     * calls can be chained.
     */
    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.5.1");
    }

    public static void setAudioUnderrunCount(PlaybackMetrics.Builder builder, int count) {
        builder.setAudioUnderrunCount(count);
    }

    public static void setBitrate(TrackChangeEvent.Builder builder, int bitrate) {
        builder.setBitrate(bitrate);
    }

    public static void setSampleMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setSampleMimeType(mimeType);
    }

    public static void setVideoFramesDropped(PlaybackMetrics.Builder builder, int frames) {
        builder.setVideoFramesDropped(frames);
    }
}
