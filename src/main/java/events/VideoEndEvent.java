package events;

import org.elmeza.database.entities.Krunch;

/**
 * Posted when the help video with the given id ends. The feed's lesson videos carry their krunch's
 * id, so it is the feed's card update for that krunch.
 */
public class VideoEndEvent extends UpdateHomeCardEvent {

    public VideoEndEvent(long videoId) {
        super(new Krunch());
        getCard().setId(videoId);
    }
}
