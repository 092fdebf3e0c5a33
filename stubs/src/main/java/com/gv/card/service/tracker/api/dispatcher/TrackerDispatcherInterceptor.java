// Stand-in of the card-service host's tracker API: an object that sees the tracker's dispatches.
package com.gv.card.service.tracker.api.dispatcher;

public interface TrackerDispatcherInterceptor {
}
