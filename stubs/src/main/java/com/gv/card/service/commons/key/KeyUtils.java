// Stand-in of the card-service host's key utilities; the service only names the class in its codebase.
package com.gv.card.service.commons.key;

public final class KeyUtils {
}
