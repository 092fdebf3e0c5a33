// Stand-in of the card-service host's event API.
package com.gv.card.service.tracker.api.event.client;

public interface StatelessEventObserver {
}
