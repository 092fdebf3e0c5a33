// Stand-in of the card-service host's key API: the filter part of a key name.
package com.gv.card.service.commons.key;

public interface Filter {
	String filterName();
}
