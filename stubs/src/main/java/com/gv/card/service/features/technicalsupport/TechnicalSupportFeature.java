// Stand-in of the card-service host's feature library; the service only names the class in its codebase.
package com.gv.card.service.features.technicalsupport;

public class TechnicalSupportFeature {
}
