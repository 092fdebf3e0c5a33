// Stand-in of the card-service host's topology API: the card's rear.
package com.gv.card.service.topology.api.card;

public interface GvNodeCardRearInformation {

	String getName();
}
