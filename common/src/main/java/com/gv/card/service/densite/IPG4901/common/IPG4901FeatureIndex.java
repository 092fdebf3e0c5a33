/*
 * Names the interface, input, output and gateway feature indexes, each returning its lowercase key
 * string through Index.indexName.
 */
package com.gv.card.service.densite.IPG4901.common;

import com.gv.card.service.commons.key.Index;

public enum IPG4901FeatureIndex implements Index {

    INTERFACE ("interface"),
    INPUT ("input"),
    OUTPUT ("output"),
    GATEWAY ("gateway");


    private String index;

    IPG4901FeatureIndex(String index) {
        this.index = index;
    }
    @Override
    public String indexName() {
        return index;
    }
}
