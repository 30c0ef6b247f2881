package events;

/**
 * Posted when the help video with the given id starts.
 */
public class VideoStartEvent {

    private final long mVideoId;

    public VideoStartEvent(long videoId) {
        mVideoId = videoId;
    }
}
