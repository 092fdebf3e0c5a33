// Stand-in of the card-service host's feature library: a part of a UI that a panel may hide.
package com.gv.card.service.features.common.utils;

public interface Hideable {
}
