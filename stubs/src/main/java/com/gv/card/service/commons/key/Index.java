// Stand-in of the card-service host's key API: the index part of a key name.
package com.gv.card.service.commons.key;

public interface Index {
	String indexName();
}
