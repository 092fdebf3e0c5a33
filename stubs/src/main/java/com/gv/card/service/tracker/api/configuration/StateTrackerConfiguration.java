// Stand-in of the card-service host's tracker API: a configuration a behaviour gives the tracker.
package com.gv.card.service.tracker.api.configuration;

public interface StateTrackerConfiguration {
}
