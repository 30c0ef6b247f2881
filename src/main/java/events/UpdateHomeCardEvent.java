package events;

import org.elmeza.database.entities.Krunch;

/**
 * Tells the feed that the lesson card of a krunch has changed, e.g. once its video was watched.
 */
public class UpdateHomeCardEvent {

    private final Krunch mCard;

    public UpdateHomeCardEvent(Krunch card) {
        mCard = card;
    }

    public Krunch getCard() {
        return mCard;
    }
}
