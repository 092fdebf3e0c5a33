// Stand-in of the card-service host's key API: builds a key name as filter[.extra][.index[n]].token.
package com.gv.card.service.commons.key;

public final class KeyWorker {

	private final String prefix;

	private KeyWorker(String prefix) {
		this.prefix = prefix;
	}

	public static KeyWorker filter(Filter filter, String extra) {
		return new KeyWorker(extra == null ? filter.filterName() : filter.filterName() + "." + extra);
	}

	public KeyWorker index(Index index, int n) {
		return new KeyWorker(prefix + "." + index.indexName() + "[" + n + "]");
	}

	public Key token(Token token) {
		return new Key(prefix + "." + token.tokenName());
	}
}
