// Stand-in of the card-service host's behaviour API: the labels and value texts a service gives its UI.
package com.gv.card.service.behaviour.api;

public interface UiMetadataProvider {

	String getLabel(String key);

	String getValue(String key, String businessValue);

	int getOrderPriority(String key, String businessValue);
}
