// Stand-in of the card-service host's lifecycle API: what the host starts for a behaviour.
package com.gv.card.service.core.api;

public interface ServiceLifecycleFollower {

	void init();

	String getInfo();
}
