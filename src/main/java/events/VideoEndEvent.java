package events;

/**
 * Posted when the help video with the given id ends.
 */
public class VideoEndEvent {

    private final long mVideoId;

    public VideoEndEvent(long videoId) {
        mVideoId = videoId;
    }
}
