// Stand-in of the card-service host's key API: the token, last part of a key name.
package com.gv.card.service.commons.key;

public interface Token {
	String tokenName();
}
